/*
 * Drives the driver's task screens through the app's UI under Robolectric, with small helpers on
 * top of AppTest's tap, follow and waitFor. Lists are read two ways. beans gives an adapter's data
 * for counts, while row waits for a bound view holder before reading views. Dialogs, permission
 * grants, the camera's result and started intents all go through Robolectric shadows instead of a
 * device. Jobs change the stub server's state for later ones, so each opens its screens again from
 * the login. reading learns the car's odometer value from the app's own refusal toast, which keeps
 * trip distances independent of the seed.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.OrderCompletedActivity;
import com.telbevo.probus.view.activity.OrderFormActivity;
import com.telbevo.probus.view.activity.RouteCompletedActivity;
import com.telbevo.probus.view.activity.ShowCarActivity;
import com.telbevo.probus.view.activity.TaskActivity;
import com.telbevo.probus.view.activity.TouringOrderDetailActivity;
import com.telbevo.probus.view.activity.WaterCameraActivity;
import com.telbevo.probus.view.fragment.TaskTabFragment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * TASK-01..10 (but TASK-08) and the new-task event, driven from the login of the seed driver 13800138001. They share
 * the stub server's state and run in name order: TASK-01..03 see the schedule and the charter waiting, TASK-04/05
 * confirm them, TASK-06/07 run today's charter, TASK-09/10 open its record. Today's run of the schedule is left as
 * it is (the route map's test opens it).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TaskJobsTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    static MainActivity loginMain() throws Exception {
        // Lands on the main screen after the driver's login.
        loginDriver(DRIVER);
        return follow(MainActivity.class);
    }

    /**
     * Logs in again on each call, so every job starts from a fresh main screen whatever the
     * previous one left open.
     */
    static TaskActivity openTasks() throws Exception {
        tap(loginMain(), R.id.table_task);
        return follow(TaskActivity.class);
    }

    static Application app() {
        // The Robolectric application, whose shadow records started activities and granted
        // permissions across all screens.
        return RuntimeEnvironment.getApplication();
    }

    /** A request to the stub server with the logged-in driver's token. */
    static void api(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", (String) SpUtils.get("token", ""));
        assertEquals(200, c.getResponseCode());
    }

    static View row(RecyclerView list, int position) throws Exception {
        // A holder exists only once the list has bound that position. Off-screen positions need a
        // scroll first, as task01 does for the date strip.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<?> beans(RecyclerView list) {
        // Uses the adapter's data, not its item count. An empty list still shows one empty-notice
        // row, which task01 reads at position 0, so the count can't tell empty from one task.
        return ((BaseAdapter<?>) list.getAdapter()).getBeans();
    }

    /** The dialog DialogHelper shows last, once it is up. */
    static AlertDialog dialog() throws Exception {
        // A one-slot array lets the lambda hand the found dialog back out.
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            // Scans from the newest shown dialog backwards and takes the first AlertDialog still
            // showing. Dismissed dialogs and other dialog types are skipped.
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i) instanceof AlertDialog && all.get(i).isShowing()) {
                    shown[0] = (AlertDialog) all.get(i);
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static void grant(String... permissions) {
        // Granted permissions let the app's later permission checks pass, so this must run before
        // the action that asks for them.
        shadowOf(app()).grantPermissions(permissions);
    }

    /**
     * Answers WaterCameraActivity's camera request as the device's camera would: a small picture at the output it
     * asked for, then RESULT_OK. The activity posts the photo's path as EventBean(1) and closes.
     */
    static void takePhoto() throws Exception {
        WaterCameraActivity camera = follow(WaterCameraActivity.class);
        // The camera activity starts the capture intent for a result. Its EXTRA_OUTPUT uri is
        // where the picture has to be readable.
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small 16x12 JPEG written by ImageIO is enough content for the app to read back.
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Registers those bytes with the shadow content resolver, so opening the output uri
        // returns them.
        shadowOf(camera.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(app()).getNextStartedActivity(); // the camera intent is on the app's list too
        // Answers that same intent with RESULT_OK. The activity then handles the photo and
        // finishes, which the wait below detects.
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(camera::isFinishing);
    }

    static boolean refreshing(View list) {
        // Each list sits directly inside a SwipeRefreshLayout, whose refreshing flag shows a load
        // still in flight. Waits pair this flag with the data count, so they don't read a list
        // midway through a load.
        return ((SwipeRefreshLayout) list.getParent()).isRefreshing();
    }

    static int iconRes(TaskActivity tasks) {
        // Robolectric records the resource each drawable was created from, so the icon's state is
        // compared by mipmap id.
        return shadowOf(((ImageView) tasks.findViewById(R.id.task_type_img)).getDrawable()).getCreatedFromResId();
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Uses the yyyy-MM-dd pattern, so callers take substring(0, 7) for the month and
        // substring(5) for the MM-dd part.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Selects a status tab (after the task icon switched to them) and returns its list fragment, once shown. */
    static Fragment tab(TaskActivity tasks, int index) throws Exception {
        // The activity's first fragment is taken to be TaskTabFragment, which holds the TabLayout
        // and hosts the pages as child fragments.
        TaskTabFragment tabs = (TaskTabFragment) tasks.getSupportFragmentManager().getFragments().get(0);
        ((TabLayout) tabs.getView().findViewById(R.id.tab_tab)).getTabAt(index).select();
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                // A page qualifies once it has a view and its user-visible hint is set. If several
                // do, the loop keeps the last one.
                if (f.getUserVisibleHint() && f.getView() != null) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    static RecyclerView list(Fragment page) {
        // Every page uses the same base_recycler id, so it is looked up inside that page's own
        // view.
        return page.getView().findViewById(R.id.base_recycler);
    }

    /** The day list's commuter run, opened: the app fetches its schedule and shows the month. */
    static CommuterScheduleDetailActivity openTodaysRun(TaskActivity tasks) throws Exception {
        RecyclerView rows = tasks.findViewById(R.id.base_recycler);
        // Waits for the day's data before tapping, since row 0 is the commuter run only after
        // loading.
        waitFor(() -> !beans(rows).isEmpty());
        tap(row(rows, 0));
        return follow(CommuterScheduleDetailActivity.class);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void task01TasksOfADay() throws Exception {
        TaskActivity tasks = openTasks();
        RecyclerView rows = tasks.findViewById(R.id.base_recycler);
        // Today has two tasks: the commuter run at row 0 and the charter at row 1, an order the
        // later jobs also rely on.
        waitFor(() -> beans(rows).size() == 2);
        assertEquals("科技园—福田中心通勤线", text(row(rows, 0), R.id.line_name));
        assertEquals("07:30发车", text(row(rows, 0), R.id.run_time));
        assertEquals("深圳市华南科技有限公司", text(row(rows, 1), R.id.line_name));
        // Unconfirmed tasks wait: the task icon turns red.
        waitFor(() -> iconRes(tasks) == R.mipmap.ic_task_type_renwu_red);

        // The strip holds this month's days; another day lists only the schedule's run.
        RecyclerView strip = tasks.findViewById(R.id.date_recycler);
        Calendar now = Calendar.getInstance();
        // The strip has one cell per day of the current month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), strip.getAdapter().getItemCount());
        // offset picks a neighbouring day inside the month: the next day unless today is the last
        // one. For example, on day 30 of a 30-day month it is -1, giving day 29.
        int today = now.get(Calendar.DAY_OF_MONTH), offset = today < strip.getAdapter().getItemCount() ? 1 : -1;
        // Cell index is day number minus one.
        assertEquals("今天", text(row(strip, today - 1), R.id.date_week));
        // Scrolls first, so the neighbour's view holder is bound before row waits for it.
        strip.scrollToPosition(today - 1 + offset);
        tap(row(strip, today - 1 + offset));
        // Any other day lists only the schedule's run. Waiting for refreshing to end as well
        // avoids reading the list mid-load.
        waitFor(() -> beans(rows).size() == 1 && !refreshing(rows));
        assertTrue(text(row(rows, 0), R.id.run_date).startsWith(day(offset)));

        // The month picker: last month starts on its day 1, with no tasks.
        tap(tasks, R.id.date_month);
        // The tap's month dialog is the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar last = (Calendar) now.clone();
        // The expected strip starts on the 1st of the previous month, so last is moved to day 1
        // before stepping back.
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        // The first picker found is used as the year and the second as the month. The month wheel
        // gets Calendar's zero-based value, while the label check below adds 1; for June that is 5
        // on the wheel and "6-1" in the cell.
        turn(wheels.get(0), last.get(Calendar.YEAR));
        turn(wheels.get(1), last.get(Calendar.MONTH));
        // button1 is the dialog's positive button.
        picker.findViewById(android.R.id.button1).performClick();
        // The strip length becomes the previous month's day count, the sign that the pick took
        // effect.
        waitFor(() -> strip.getAdapter().getItemCount() == last.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals((last.get(Calendar.MONTH) + 1) + "-1", text(row(strip, 0), R.id.date_short));
        waitFor(() -> beans(rows).isEmpty() && !refreshing(rows));
        // With no tasks, the list still shows one row: the empty notice with the none_data string.
        assertEquals(tasks.getString(R.string.none_data), text(row(rows, 0), R.id.empty_notice));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        // Walks the tree depth-first in child order, so the pickers come out in layout order.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue doesn't notify the listener, so the listener is called by hand
        // with the old and new values, as a user's turn would.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void task02TasksByStatus() throws Exception {
        TaskActivity tasks = openTasks();
        // The icon switches the screen from the day view to the status tabs, and now shows the
        // calendar icon.
        tap(tasks, R.id.task_type_img);
        assertEquals(R.mipmap.ic_task_type_rili, iconRes(tasks));
        // To confirm: the schedule (from its month's 1st), then today's charter and the one in 3 days; confirmed: none.
        RecyclerView toConfirm = list(tab(tasks, 0));
        waitFor(() -> beans(toConfirm).size() == 3);
        assertEquals("科技园—福田中心通勤线", text(row(toConfirm, 0), R.id.line_name));
        // Row 1, a charter, shows its confirm button while it waits.
        assertEquals(View.VISIBLE, row(toConfirm, 1).findViewById(R.id.confirm).getVisibility());
        RecyclerView confirmed = list(tab(tasks, 1));
        // Nothing is confirmed yet, because TASK-04 and TASK-05 run later in name order.
        waitFor(() -> !refreshing(confirmed) && beans(confirmed).isEmpty());

        // Done: eleven charters, ten a page; a drag at the list's end loads the next, a pull down page 1 again.
        Fragment donePage = tab(tasks, 2);
        RecyclerView done = list(donePage);
        // The first page holds ten of the eleven done charters.
        waitFor(() -> beans(done).size() == 10);
        // Scrolls to the end until the list can't move further down. The drag then pulls past the
        // end, which loads page 2 and brings the count to 11.
        done.scrollToPosition(10);
        waitFor(() -> !done.canScrollVertically(1));
        drag(done);
        waitFor(() -> beans(done).size() == 11);
        ((SwipeRefreshLayout.OnRefreshListener) donePage).onRefresh();
        // Calling onRefresh on the fragment directly, as a pull-down would, reloads page 1 and
        // drops the list back to ten.
        waitFor(() -> beans(done).size() == 10);
    }

    private static void drag(RecyclerView list) {
        // Builds a synthetic finger: down at the centre, up by 100 and then 200 pixels 20 ms
        // apart, and lifted at t+60. Moving the finger upward asks the list to scroll further
        // down.
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void task03CommuterMonth() throws Exception {
        // Opens row 0 of today's list, the commuter run.
        CommuterScheduleDetailActivity detail = openTodaysRun(openTasks());
        View v = detail.getWindow().getDecorView();
        assertEquals("早班", text(v, R.id.shift_name));
        assertEquals("07:30发车", text(v, R.id.start_time));
        assertEquals("预计36公里", text(v, R.id.expect_kilometer));
        assertEquals("行程备注：请提前10分钟到达首站", text(v, R.id.remark));
        // The month label is today's yyyy-MM part.
        assertEquals(day(0).substring(0, 7), text(v, R.id.schedule_month));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_sites).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.change_notice).getVisibility());
        TextView action = detail.findViewById(R.id.action);
        // Until TASK-04 confirms the schedule, the action offers confirmation.
        assertEquals("确认任务", action.getText().toString());

        // The grid: blank cells up to the 1st's weekday, then the days; a day not yet run offers its departure.
        RecyclerView month = detail.findViewById(R.id.month_recycler);
        // getFirstDayOfMonth is used as a 1-based weekday, so weekday 1 means no blank cell. For
        // example, weekday 4 in a 30-day month gives 3 + 30 = 33 cells.
        int blanks = ScheduleUtil.getFirstDayOfMonth(day(0)) - 1, last = ScheduleUtil.getCurrentMonthMaxDay(day(0));
        assertEquals(blanks + last, month.getAdapter().getItemCount());
        // offset 1 picks tomorrow. On the month's last day it stays 0 and uses today, since the
        // grid ends there.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), offset = today < last ? 1 : 0;
        tap(row(month, blanks + today - 1 + offset));
        // Tapping a day not yet run shows its MM-dd, then two spaces and the departure label.
        assertEquals(day(offset).substring(5) + "  发车", action.getText().toString());
    }

    @Test
    public void task04ConfirmSchedule() throws Exception {
        CommuterScheduleDetailActivity detail = openTodaysRun(openTasks());
        TextView action = detail.findViewById(R.id.action);
        assertEquals("确认任务", action.getText().toString());
        tap(action);
        // After confirming, the action shows today's MM-dd with the departure label. The stub's
        // log line shows that the confirm POST reached it and succeeded.
        waitFor(() -> "确认成功".equals(lastToast()));
        assertEquals(day(0).substring(5) + "  发车", action.getText().toString());
        assertTrue(serverLog().contains("POST api/order/confirm -> 200 确认成功"));
    }

    @Test
    public void task05ConfirmCharter() throws Exception {
        TaskActivity tasks = openTasks();
        RecyclerView rows = tasks.findViewById(R.id.base_recycler);
        waitFor(() -> beans(rows).size() == 2);
        // Row 1 is today's charter. Its detail asks for a 14:00 departure, with the weekday
        // formatted by ScheduleUtil.
        tap(row(rows, 1));
        TouringOrderDetailActivity detail = follow(TouringOrderDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("客户名称:深圳市华南科技有限公司", text(v, R.id.customer_name));
        assertEquals("请于" + ScheduleUtil.getDayWeekByDate(day(0)) + " 14:00准时发车", text(v, R.id.run_status));
        TextView action = detail.findViewById(R.id.action);
        assertEquals("确认任务", action.getText().toString());
        tap(action);
        waitFor(() -> "确认成功".equals(lastToast()));
        // Once confirmed, the action offers departure, which TASK-06 expects to find.
        assertEquals("发车", action.getText().toString());
    }

    /** The trip form's dashboard photo through the watermark camera, with the permissions granted. */
    private static void dashboardPhoto(OrderFormActivity form) throws Exception {
        // Grants camera, storage and location before the tap, so the watermark camera goes
        // straight to the capture intent that takePhoto answers.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(form, R.id.dashboard_img_add);
        takePhoto();
        // The dashboard picture shows once the photo's path has come back to the form.
        waitFor(() -> form.findViewById(R.id.dashboard_img).isShown());
    }

    /** Enters a reading below any car's, and reads the car's reading from the refusal. */
    private static int reading(OrderFormActivity form) throws Exception {
        // 0 is below any car's reading, so the form refuses it and names the car's current value
        // in the toast.
        type(form, R.id.kilometer, "0");
        tap(form, R.id.submit);
        waitFor(() -> lastToast().startsWith("填写的公里数不正确，当前车辆公里数为："));
        // Parses what follows the full-width colon; a toast ending in "：12345" yields 12345.
        return Integer.parseInt(lastToast().substring(lastToast().indexOf('：') + 1));
    }

    /** Today's charter (confirmed in TASK-05), opened from the day list. */
    private static TouringOrderDetailActivity openCharter(TaskActivity tasks) throws Exception {
        RecyclerView rows = tasks.findViewById(R.id.base_recycler);
        // Same two-task day as TASK-01, with the charter at row 1.
        waitFor(() -> beans(rows).size() == 2);
        tap(row(rows, 1));
        return follow(TouringOrderDetailActivity.class);
    }

    @Test
    public void task06StartATrip() throws Exception {
        TouringOrderDetailActivity detail = openCharter(openTasks());
        TextView action = detail.findViewById(R.id.action);
        // TASK-05 left the charter confirmed, so the action now offers departure.
        assertEquals("发车", action.getText().toString());
        tap(action);
        // More than 15 minutes before its start the driver is asked first.
        if (ScheduleUtil.getTimeInterval(day(0) + " 14:00") >= 15) {
            AlertDialog early = dialog();
            assertEquals("未到发车时间，确认发车？", message(early));
            early.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        OrderFormActivity form = follow(OrderFormActivity.class);
        View v = form.getWindow().getDecorView();
        assertEquals("发车单", text(v, R.id.toolbar_title));
        assertEquals("陈先生(13700137001)", text(v, R.id.shift_name));
        tap(form, R.id.submit);
        // Submitting with no dashboard photo is refused before any reading is checked.
        assertEquals("请添加仪表盘图片", lastToast());
        dashboardPhoto(form);
        // A value 10 above the car's reading passes the odometer check.
        type(form, R.id.kilometer, String.valueOf(reading(form) + 10));
        tap(form, R.id.submit);
        // The form closes on success. The detail underneath switches to the driving state, and its
        // action now offers arrival.
        waitFor(form::isFinishing);
        assertEquals("行驶中...", text(detail.getWindow().getDecorView(), R.id.run_status));
        assertEquals("到达终点", action.getText().toString());
    }

    @Test
    public void task07FinishATrip() throws Exception {
        TouringOrderDetailActivity detail = openCharter(openTasks());
        TextView action = detail.findViewById(R.id.action);
        assertEquals("到达终点", action.getText().toString());
        tap(action);
        OrderFormActivity form = follow(OrderFormActivity.class);
        // The same form opens in its return mode, shown by the title.
        assertEquals("收车单", text(form.getWindow().getDecorView(), R.id.toolbar_title));
        dashboardPhoto(form);
        // The reading is 80 above the car's value. The completion message's 80 km, and TASK-09's
        // span between the two readings, both come from this offset.
        type(form, R.id.kilometer, String.valueOf(reading(form) + 80));
        tap(form, R.id.submit);
        // The completion screen follows, and both the form and the charter detail are already
        // closing behind it.
        RouteCompletedActivity done = follow(RouteCompletedActivity.class);
        String msg = text(done.getWindow().getDecorView(), R.id.route_completed_msg);
        assertTrue(msg, msg.startsWith("尊敬的张伟，感谢您的辛勤工作，您服务的客户：深圳市华南科技有限公司包车任务已于"));
        assertTrue(msg, msg.endsWith("顺利结束，全程80公里。"));
        assertTrue(form.isFinishing());
        assertTrue(detail.isFinishing());
        // The completion screen's button just closes it.
        tap(done, R.id.route_completed);
        assertTrue(done.isFinishing());
    }

    @Test
    public void task09FinishedTripRecord() throws Exception {
        // Today's charter, finished in TASK-07: the day list opens its record.
        RecyclerView rows = openTasks().findViewById(R.id.base_recycler);
        waitFor(() -> beans(rows).size() == 2);
        // Now that the charter is finished, the same row opens the completed record and not the
        // order detail.
        tap(row(rows, 1));
        OrderCompletedActivity record = follow(OrderCompletedActivity.class);
        View v = record.getWindow().getDecorView();
        assertEquals("客户名称:深圳市华南科技有限公司", text(v, R.id.line_name));
        assertEquals("往返东莞松山湖，客户20人", text(v, R.id.remark));
        int begin = Integer.parseInt(text(v, R.id.begin_kilometer).replace("KM", ""));
        // The record's end reading is expected to be exactly 80 above its begin reading, matching
        // the trip finished in TASK-07.
        assertEquals((begin + 80) + "KM", text(v, R.id.end_kilometer));
        assertTrue(text(v, R.id.begin_time).startsWith(day(0)));
        // Its dashboard photo opens full size.
        tap(record, R.id.end_img);
        // The full-size viewer receives the picture's URL in the IMG extra, served from the stub
        // server's files path.
        assertTrue(follow(ShowCarActivity.class).getIntent().getStringExtra("IMG").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void task10CallDispatcherAndCustomer() throws Exception {
        // The dispatcher, from the schedule: the call waits for the CALL_PHONE grant, then dials.
        TaskActivity tasks = openTasks();
        CommuterScheduleDetailActivity detail = openTodaysRun(tasks);
        tap(detail, R.id.call_dispatcher);
        AlertDialog ask = dialog();
        // The confirmation dialog names the dispatcher's number before anything is dialled.
        assertEquals("呼叫调度 13900139001", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the click handler time to run and ask for CALL_PHONE.
        idle(100);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(app()).getNextStartedActivity().getAction()); // the grant's screen
        grant(Manifest.permission.CALL_PHONE);
        // After granting, the result is delivered by hand with request code 100 and 0,
        // PackageManager.PERMISSION_GRANTED. The activity then places the call.
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes out as ACTION_CALL with a tel: uri built from the dispatcher's number.
        assertEquals("tel:13900139001", call.getDataString());

        // The customer, from the finished charter's record.
        tap(row(tasks.findViewById(R.id.base_recycler), 1));
        // tasks is still the list opened at the start. Row 1 is the charter finished in TASK-07,
        // so its completed record opens.
        OrderCompletedActivity record = follow(OrderCompletedActivity.class);
        tap(record, R.id.call_contact);
        ask = dialog();
        assertEquals("是否呼叫 13700137001", message(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // CALL_PHONE was granted above, so confirming this dialog dials the customer at once, with
        // no second permission step.
        idle(100);
        assertEquals("tel:13700137001", shadowOf(app()).getNextStartedActivity().getDataString());
    }

}
