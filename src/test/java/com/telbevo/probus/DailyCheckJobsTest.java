/*
 * Runs the daily vehicle check screens from a login, reusing the login, list, dialog and camera
 * helpers of TaskJobsTest. One test writes a check straight through the API, then reads it back in
 * the history row and the detail screen. The other two submit checks through the add form. One
 * does this for the driver's own car with select-all; the other first switches to another plate in
 * the change dialog. Each submission is confirmed by reopening the history and waiting for its top
 * row, since the list fills asynchronously.
 */
package com.telbevo.probus;

import static com.telbevo.probus.TaskJobsTest.api;
import static com.telbevo.probus.TaskJobsTest.beans;
import static com.telbevo.probus.TaskJobsTest.dialog;
import static com.telbevo.probus.TaskJobsTest.grant;
import static com.telbevo.probus.TaskJobsTest.loginMain;
import static com.telbevo.probus.TaskJobsTest.row;
import static com.telbevo.probus.TaskJobsTest.takePhoto;
import static com.telbevo.probus.TaskJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.view.activity.DailyCheckActivity;
import com.telbevo.probus.view.activity.DailyCheckAddActivity;
import com.telbevo.probus.view.activity.DailyCheckDetailActivity;
import com.telbevo.probus.view.activity.MainActivity;

import org.junit.Test;

/** DC-01..03, from the login of the seed driver 13800138001 (car 粤B12345). */
public class DailyCheckJobsTest extends AppTest {

    /**
     * The twenty safety checkbox ids of the add form; select-all must tick every one of them.
     */
    private static final int[] ITEMS = {R.id.safety_steering, R.id.safety_tyre, R.id.safety_braking, R.id.safety_light,
            R.id.safety_wipe, R.id.safety_belt, R.id.safety_hammer, R.id.safety_extinguisher, R.id.safety_door,
            R.id.safety_top_window, R.id.safety_monitor, R.id.safety_tire_pressure, R.id.safety_dashboard, R.id.safety_horn,
            R.id.safety_field, R.id.safety_parking_brake, R.id.safety_dangerous, R.id.safety_power, R.id.safety_baggage,
            R.id.safety_battery};

    /**
     * Opens the check history from the workbench tile and returns the activity that tap started.
     */
    private static DailyCheckActivity openChecks(MainActivity main) throws Exception {
        tap(main, R.id.table_daily_check);
        return follow(DailyCheckActivity.class);
    }

    @Test
    public void dc01HistoryAndDetail() throws Exception {
        MainActivity main = loginMain();
        // An earlier check with two photos, as the app sends it: only the steering is faulty.
        String photo = server.baseUrl() + "files/";
        // Both photo URLs point at the same server and are joined by a comma into hygienicImg; the
        // detail must show both. The safety remark is sent empty, which the detail shows as its
        // no-remark text.
        StringBuilder check = new StringBuilder("api/dailyCheck?deptId=11&driverId=201&carId=1&hygienicRemark=%E5%B9%B2%E5%87%80"
                + "&safetyRemark=&hygienicImg=" + photo + "a.jpg," + photo + "b.jpg");
        // Nineteen items are set true and steering is left out. Steering therefore stays unchecked
        // in the detail and the row reads partly abnormal.
        for (String item : new String[]{"braking", "tyre", "light", "wiper", "belt", "hammer", "door", "extinguisher",
                "topWindow", "monitor", "tirePressure", "horn", "field", "dashboard", "parkingBrake", "dangerous", "power",
                "battery", "baggage"}) {
            check.append('&').append(item).append("=true");
        }
        // Posted directly, so the history has a check without going through the form.
        api("POST", check.toString());

        DailyCheckActivity checks = openChecks(main);
        RecyclerView rows = checks.findViewById(R.id.base_recycler);
        // The history loads asynchronously, so the row is read only once the adapter has beans.
        waitFor(() -> !beans(rows).isEmpty());
        View first = row(rows, 0);
        assertEquals("粤B12345", text(first, R.id.daily_check_number));
        assertEquals("安全情况：部分异常", text(first, R.id.daily_check_safe));
        // No hygiene score has been given yet, so the row shows the not-yet-rated text and the
        // detail shows hygienic_score_none.
        assertEquals("卫生情况评分：管理员尚未评价", text(first, R.id.daily_check_hygienic));
        tap(first.findViewById(R.id.daily_check_detail));

        DailyCheckDetailActivity detail = follow(DailyCheckDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("张伟", text(v, R.id.driver));
        assertEquals("干净", text(v, R.id.hygienic_remark));
        assertEquals("无备注", text(v, R.id.safety_remark));
        assertFalse(((CheckBox) detail.findViewById(R.id.safety_steering)).isChecked());
        assertTrue(((CheckBox) detail.findViewById(R.id.safety_wipe)).isChecked());
        assertTrue(((CheckBox) detail.findViewById(R.id.safety_extinguisheer)).isChecked());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hygienic_score_none).getVisibility());
        RecyclerView photos = detail.findViewById(R.id.hygienic_recycle);
        // Both photo URLs become cells of the detail's photo list.
        waitFor(() -> photos.getChildCount() == 2);
    }

    @Test
    public void dc02SubmitCheck() throws Exception {
        MainActivity main = loginMain();
        DailyCheckActivity checks = openChecks(main);
        tap(checks, R.id.daily_check_add);
        DailyCheckAddActivity add = follow(DailyCheckAddActivity.class);
        assertEquals("张伟", text(add.getWindow().getDecorView(), R.id.driver));
        assertEquals("粤B12345", text(add.getWindow().getDecorView(), R.id.number_plate));

        // A hygiene photo through the watermark camera, then all twenty items by "select all".
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        RecyclerView photos = add.findViewById(R.id.hygienic_recycle);
        // The photo cell is tapped only after camera, storage and location have been granted.
        tap(row(photos, 0).findViewById(R.id.item_notice));
        takePhoto();
        // The photo list grows from one cell to two once the picture is back.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        add.findViewById(R.id.safety_all).performClick(); // a checkbox: toggles, with no click listener
        for (int item : ITEMS) assertTrue(((CheckBox) add.findViewById(item)).isChecked());
        type(add, R.id.hygienic_remark, "车内整洁");
        tap(add, R.id.submit);
        waitFor(() -> "提交成功".equals(lastToast()));
        // A successful submit closes the form.
        assertTrue(add.isFinishing());

        // The history, opened again, starts with it.
        DailyCheckActivity again = openChecks(main);
        RecyclerView rows = again.findViewById(R.id.base_recycler);
        // Waits for the just-written remark at the top. An older check would already make the list
        // non-empty before the new one arrives.
        waitFor(() -> !beans(rows).isEmpty() && "车内整洁".equals(((DailyCheckBean) beans(rows).get(0)).getHygienicRemark()));
        // All twenty items ticked, so the safety state reads normal.
        assertEquals("安全情况：正常", text(row(rows, 0), R.id.daily_check_safe));
    }

    @Test
    public void dc03SwitchVehicle() throws Exception {
        MainActivity main = loginMain();
        DailyCheckActivity checks = openChecks(main);
        tap(checks, R.id.daily_check_add);
        DailyCheckAddActivity add = follow(DailyCheckAddActivity.class);
        tap(add, R.id.change_plate);
        // The change-plate dialog, taken as the latest AlertDialog shown.
        AlertDialog plate = dialog();
        assertEquals("更换车辆", ((TextView) plate.findViewById(R.id.submit_title)).getText().toString());
        ((TextView) plate.findViewById(R.id.submit_edit)).setText("粤B00000");
        tap(plate.findViewById(R.id.submit_action));
        // An unknown plate is refused with a toast, and the dialog stays open for another try.
        waitFor(() -> "车辆不存在".equals(lastToast()));
        assertTrue(plate.isShowing());
        ((TextView) plate.findViewById(R.id.submit_edit)).setText("粤B24680");
        tap(plate.findViewById(R.id.submit_action));
        // A known plate closes the dialog and replaces the plate on the form.
        waitFor(() -> !plate.isShowing());
        assertEquals("粤B24680", text(add.getWindow().getDecorView(), R.id.number_plate));
        // The check is then made for that car.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(row(add.findViewById(R.id.hygienic_recycle), 0).findViewById(R.id.item_notice));
        takePhoto();
        waitFor(() -> ((RecyclerView) add.findViewById(R.id.hygienic_recycle)).getAdapter().getItemCount() == 2);
        // No safety items are ticked here, yet the submit still closes the form.
        tap(add, R.id.submit);
        waitFor(add::isFinishing);
        RecyclerView rows = openChecks(main).findViewById(R.id.base_recycler);
        waitFor(() -> !beans(rows).isEmpty());
        // The newest check in the history carries the switched plate.
        assertEquals("粤B24680", text(row(rows, 0), R.id.daily_check_number));
    }
}
