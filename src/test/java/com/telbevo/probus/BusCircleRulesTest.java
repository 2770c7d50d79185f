/*
 * Robolectric tests for the bus-circle screens, built on BusCircleTest's helpers (busCircle,
 * follow, tap, type, answerMap, pickYear, lastToast). Each form test opens a release form from
 * MainActivity's menu as DRIVER. It then taps release over and over, filling one more field each
 * time, and expects the toast naming the next missing or bad field, so the order of steps mirrors
 * the order of the form's checks. contactChecks and salaryChecks run last and leave their fields
 * in the state the next step needs. The remaining tests cover the filter's ranges and what it
 * keeps, the 501 notice, the publish and call gates, and push routing.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.telbevo.probus.view.activity.CarPooleDetailActivity;
import com.telbevo.probus.view.activity.CarPooleFilterActivity;
import com.telbevo.probus.view.activity.CarPooleReleaseActivity;
import com.telbevo.probus.view.activity.JobDetailActivity;
import com.telbevo.probus.view.activity.JobReleaseActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.RecruitmentDetailActivity;
import com.telbevo.probus.view.activity.RecruitmentReleaseActivity;
import com.telbevo.probus.view.activity.UseCarDetailActivity;
import com.telbevo.probus.view.activity.UseCarReleaseActivity;
import com.telbevo.probus.view.fragment.CarPooleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** The rules the bus-circle jobs rest on: each release form's checks in order, the filter's ranges, the 501 notice, the gates. */
public class BusCircleRulesTest extends BusCircleTest {

    /** Taps release and expects the toast. */
    static void release(Activity form, String toast) {
        tap(form, R.id.release_release);
        // Gives the click 100 ms of idle time before the toast is read.
        idle(100);
        assertEquals(toast, lastToast());
    }

    /** Forgets the activities started so far. */
    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Logs DRIVER in, clicks the menu item on the bus-circle tab, and returns the activity that
     * click started, typed as the caller asks.
     */
    static <T extends Activity> T form(int menuItem, Class<T> cls) throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        shadowOf(main).clickMenuItem(menuItem);
        return follow(cls);
    }

    @Test
    public void carPooleFormChecksInOrder() throws Exception {
        CarPooleReleaseActivity form = form(R.id.release_car_poole, CarPooleReleaseActivity.class);
        release(form, "请选择出发地");
        tap(form, R.id.release_origin);
        // A null destination makes answerMap hand back an empty MapPosition, so the next release
        // still asks for the destination.
        answerMap(form, "规则起点", null);
        release(form, "请选择目的地");
        tap(form, R.id.daily_check_add_number);
        // The second map answer supplies both places, so the form moves on to the departure time.
        answerMap(form, "规则起点", "规则终点");
        release(form, "请选择出发时间");
        tap(form, R.id.release_departureTime);
        // pickYear(0) confirms the wheel as it opens, a time the form refuses as earlier than now;
        // the following release still asks for a time, so the refused value was not kept.
        pickYear(0);
        assertEquals("出发时间不能早于当前时间", lastToast());
        release(form, "请选择出发时间");
        tap(form, R.id.release_departureTime);
        pickYear(1);
        contactChecks(form, R.id.release_contact, "请输入联系人", "12800138000");
        type(form, R.id.release_phone, "13800138000");
        release(form, "请添加车辆");
        // The vehicle dialog's own checks, in order.
        tap(form, R.id.details_head_action);
        Dialog car = ShadowDialog.getLatestDialog();
        // Each row is {view id, text to type or null, expected toast or null}. A row with a null
        // toast only types, so car_number "2" is in place when the car_price "0" row taps OK.
        Object[][] steps = {{0, null, "请输入车辆品牌"}, {R.id.car_brand, "宇通", "请输入座位数"}, {R.id.car_seat, "0", "座位数应大于0"},
                {R.id.car_seat, "45", "请输入车辆数"}, {R.id.car_number, "0", "车辆数应大于0"}, {R.id.car_number, "2", null},
                {R.id.car_price, "0", "要价应大于0"}};
        for (Object[] step : steps) {
            // The first row types nothing, so its id 0 is never looked up.
            if (step[1] != null) type(car, (Integer) step[0], (String) step[1]);
            if (step[2] != null) {
                tap(car.findViewById(R.id.dialog_ok));
                assertEquals(step[2], lastToast());
                // A refused OK leaves the vehicle dialog open for the next row.
                assertTrue(car.isShowing());
            }
        }
    }

    @Test
    public void useCarFormChecksInOrder() throws Exception {
        UseCarReleaseActivity form = form(R.id.release_use_car, UseCarReleaseActivity.class);
        release(form, "请选择出发地");
        tap(form, R.id.release_origin);
        answerMap(form, "规则起点", null);
        release(form, "请选择目的地");
        tap(form, R.id.release_origin);
        answerMap(form, "规则起点", "规则终点");
        release(form, "请选择出发时间");
        tap(form, R.id.release_departureTime);
        pickYear(1);
        release(form, "请输入用车人数");
        type(form, R.id.release_people_number, "0");
        release(form, "用车人数应大于0");
        type(form, R.id.release_people_number, "5");
        type(form, R.id.release_price, "0");
        release(form, "出价应大于0");
        // Clearing the price lets the next release skip past it to the contact toast, so an empty
        // price is accepted.
        type(form, R.id.release_price, "");
        // A 10-digit number, one short, gets the format toast.
        contactChecks(form, R.id.release_contact, "请输入联系人", "1380013800");
    }

    @Test
    public void recruitmentFormChecksInOrder() throws Exception {
        RecruitmentReleaseActivity form = form(R.id.release_recruitment, RecruitmentReleaseActivity.class);
        release(form, "请选择驾照类型");
        check(form, R.id.release_license_type_A1);
        release(form, "请选择业务类型");
        check(form, R.id.release_business_3);
        salaryChecks(form);
        // Starts with 2, so it fails the 13 to 19 prefix rule.
        contactChecks(form, R.id.release_name, "请输入联系人", "23800138000");
    }

    /** Contact (or name) and phone: each required, the phone 11 digits from 13-19. */
    static void contactChecks(Activity form, int name, String nameToast, String badPhone) {
        type(form, name, "");
        release(form, nameToast);
        type(form, name, "李四");
        type(form, R.id.release_phone, "");
        release(form, "请输入联系电话");
        type(form, R.id.release_phone, badPhone);
        release(form, "联系电话格式错误");
    }

    /** The salary pair: both empty or both above 0, the minimum below the maximum. */
    static void salaryChecks(Activity form) {
        // Rows are {min, max, toast}, typed into both fields before each release. For example,
        // 8000 with 5000 is refused because the minimum exceeds the maximum, and 5000 with 5000
        // because they are equal.
        String[][] steps = {{"0", "", "月薪最小值应大于0"}, {"8000", "", "请输入月薪最大值"}, {"", "0", "月薪最大值应大于0"},
                {"", "5000", "请输入月薪最小值"}, {"8000", "5000", "月薪最小值应小于月薪最大值"},
                {"5000", "5000", "月薪最小值应小于月薪最大值"}};
        for (String[] step : steps) {
            type(form, R.id.release_salary_min, step[0]);
            type(form, R.id.release_salary_max, step[1]);
            release(form, step[2]);
        }
        // Leaves 3000 to 5000, a valid pair, so the contact checks that follow get their own
        // toasts.
        type(form, R.id.release_salary_min, "3000");
    }

    @Test
    public void jobFormChecksInOrder() throws Exception {
        JobReleaseActivity form = form(R.id.release_job, JobReleaseActivity.class);
        release(form, "请选择驾照类型");
        check(form, R.id.release_license_type_A2);
        release(form, "请选择驾龄");
        tap(form, R.id.release_driving);
        choose(0);
        release(form, "请选择业务类型");
        check(form, R.id.release_business_1);
        release(form, "请选择年龄");
        tap(form, R.id.release_age);
        choose(0);
        salaryChecks(form);
        contactChecks(form, R.id.release_name, "请输入姓名", "23800138000");
    }

    @Test
    public void carPooleFilterRangeChecks() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        tap(main, R.id.group_filter_img);
        CarPooleFilterActivity filter = follow(CarPooleFilterActivity.class);
        // Rows are {field, value, expected toast or null}, checked as each value is typed. Tracing
        // them: min 0 is refused, max 5 is kept, min 8 is refused against 5, max 0 is refused, min
        // 3 is kept, and max 2 is refused against 3.
        String[][] seats = {{"min", "0", "最小值不能为0"}, {"max", "5", null}, {"min", "8", "最小值应小于最大值"},
                {"max", "0", "最大值不能为0"}, {"min", "3", null}, {"max", "2", "最大值应大于最小值"}};
        for (String[] step : seats) {
            // A row with a null toast must leave the last toast unchanged, meaning no new toast
            // appeared.
            String before = lastToast();
            type(filter, step[0].equals("min") ? R.id.filter_seats_min : R.id.filter_seats_max, step[1]);
            assertEquals(step[2] == null ? before : step[2], lastToast());
        }
        // Dates: the start wheel opens at 2019-09-01; an end before the start, or a start after the end, is refused.
        tap(filter, R.id.filter_departureTime_start);
        pickYear(2);
        tap(filter, R.id.filter_departureTime_end);
        pickYear(0);
        assertEquals("结束时间应晚于开始时间", lastToast());
        tap(filter, R.id.filter_departureTime_end);
        pickYear(3);
        tap(filter, R.id.filter_departureTime_start);
        pickYear(5);
        assertEquals("出发时间应早于结束时间", lastToast());
        tap(filter, R.id.filter_submit);
        // What was refused was not kept.
        tap(main, R.id.group_filter_img);
        // Reopened from the same main screen; it shows only the values that were accepted: 3 to 5
        // seats and 2021 to 2022.
        CarPooleFilterActivity again = follow(CarPooleFilterActivity.class);
        assertEquals("3", text(again, R.id.filter_seats_min));
        assertEquals("5", text(again, R.id.filter_seats_max));
        assertEquals("2021-09-01", text(again, R.id.filter_departureTime_start));
        assertEquals("2022-09-01", text(again, R.id.filter_departureTime_end));
    }

    /** A post like one of mine still valid (server code 501) is published only once the notice is confirmed. */
    @Test
    public void similarPostAsksFirst() throws Exception {
        MainActivity main = busCircle(DRIVER).get();
        UseCarReleaseActivity first = useCarForm(main);
        // The first post has no earlier match, so release publishes it and opens its detail
        // screen, whose ID is kept.
        tap(first, R.id.release_release);
        long id = follow(UseCarDetailActivity.class).getIntent().getLongExtra("ID", 0);
        // Same places as the first post, so the server answers 501 and the notice is shown
        // instead.
        UseCarReleaseActivity second = useCarForm(main);
        for (int round = 0; round < 2; round++) {
            tap(second, R.id.release_release);
            // The request is asynchronous; wait until the notice dialog with its content view
            // exists.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.release_notice_content) != null);
            Dialog notice = ShadowDialog.getLatestDialog();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.release_notice_use_car),
                    text(notice.findViewById(R.id.release_notice_content)));
            // Round 0 cancels and round 1 confirms; either way the notice closes.
            tap(notice.findViewById(round == 0 ? R.id.release_notice_cancel : R.id.release_notice_sure));
            assertFalse(notice.isShowing());
        }
        // Confirming publishes a separate post, so the new detail screen carries a different ID.
        assertNotEquals(id, follow(UseCarDetailActivity.class).getIntent().getLongExtra("ID", 0));
    }

    static UseCarReleaseActivity useCarForm(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.release_use_car);
        UseCarReleaseActivity form = follow(UseCarReleaseActivity.class);
        tap(form, R.id.release_origin);
        // Fixed places, so a second form built here matches a post published from the first.
        answerMap(form, "相似起点", "相似终点");
        tap(form, R.id.release_departureTime);
        pickYear(1);
        type(form, R.id.release_people_number, "8");
        return form;
    }

    /** Publishing needs a full profile; calling also a passed vehicle licence, and then a well-formed number. */
    @Test
    public void publishAndCallGates() throws Exception {
        loginDriver(DRIVER);
        // The driver's post carries DRIVER's phone; the manager's carries 10086, five digits, used
        // later for the bad-number case.
        long drivers = carPoole("司机起点", "司机终点", DRIVER);
        loginManager(MANAGER);
        long managers = carPoole("经理起点", "经理终点", "10086");
        MainActivity main = follow(MainActivity.class);
        tap(main, R.id.navigation_group);
        drain();
        shadowOf(main).clickMenuItem(R.id.release_car_poole);
        // With an incomplete profile, the manager gets the toast and no form opens.
        assertEquals(main.getString(R.string.please_input_full_info_release), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        CarPooleDetailActivity detail = open(main, CarPooleFragment.class, 0, drivers, CarPooleDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.detail_phone_call).isShown());
        tap(detail, R.id.detail_phone_call);
        Dialog fullInfo = ShadowDialog.getLatestDialog();
        // For the manager, calling shows the full-info warning, which the OK button dismisses.
        tap(fullInfo.findViewById(R.id.warning_ok));
        assertFalse(fullInfo.isShowing());

        // The driver logs in again and opens the manager's post.
        CarPooleDetailActivity other = open(busCircle(DRIVER).get(), CarPooleFragment.class, 0, managers, CarPooleDetailActivity.class);
        waitFor(() -> other.findViewById(R.id.detail_phone_call).isShown());
        tap(other, R.id.detail_phone_call);
        drain();
        // 0 is PackageManager.PERMISSION_GRANTED; request code 100 matches the one the call helper
        // uses.
        other.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.release_notice_sure));
        // Confirming the call rejects 10086 as malformed, and the dialer is never started.
        assertEquals(other.getString(R.string.input_phone_error), lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Each post kind a notification names opens its own screen, from the application context; other messages open nothing. */
    @Test
    public void pushKindsOpenTheirScreens() throws Exception {
        Object[][] kinds = {{"useCar", UseCarDetailActivity.class}, {"recruitment", RecruitmentDetailActivity.class},
                {"job", JobDetailActivity.class}};
        for (Object[] kind : kinds) {
            // A notification-opened broadcast whose JSON names the kind and id 7.
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"kind\":\"" + kind[0] + "\",\"id\":7}");
            Intent opened = next();
            assertEquals(((Class<?>) kind[1]).getName(), opened.getComponent().getClassName());
            assertEquals(7, opened.getLongExtra("ID", 0));
            // The screen must be started as a new task, since it starts from the application
            // context, and marked as coming from a notification.
            assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && opened.getBooleanExtra("FromNotification", false));
        }
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{\"kind\":\"useCar\",\"id\":7}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "not json");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
