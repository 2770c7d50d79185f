package com.telbevo.probus;

import static com.telbevo.probus.TaskJobsTest.app;
import static com.telbevo.probus.TaskJobsTest.day;
import static com.telbevo.probus.TaskJobsTest.dialog;
import static com.telbevo.probus.TaskJobsTest.message;
import static com.telbevo.probus.TaskJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telbevo.probus.bean.CommuterDetailBean;
import com.telbevo.probus.bean.EventBean;
import com.telbevo.probus.bean.TaskBean;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.RxBus;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.DailyCheckAddActivity;
import com.telbevo.probus.view.activity.OrderFormActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The rules the trip and daily-check jobs rest on: departure dates and times, kilometres, missing photos. */
public class TaskRulesTest extends AppTest {

    /** A confirmed commuter schedule with one run, in the form the server sends it (startDate: its month's 1st). */
    private static TaskBean schedule(String runDate, String startTime) {
        CommuterDetailBean run = new CommuterDetailBean();
        run.runDate = runDate;
        run.numberPlate = "粤B12345";
        run.checkStatus = 1;
        TaskBean bean = new TaskBean();
        bean.orderType = 1;
        bean.taskType = 1;
        bean.startDate = runDate.substring(0, 8) + "01";
        bean.startTime = startTime;
        bean.firstNumberPlate = "粤B12345";
        bean.commuterDetails = new ArrayList<>(Collections.singletonList(run));
        bean.sites = new ArrayList<>();
        return bean;
    }

    /** Opens the schedule as the task list does, picks its run's day in the month grid and taps its action. */
    private static CommuterScheduleDetailActivity depart(String runDate, String startTime) throws Exception {
        TaskBean bean = schedule(runDate, startTime);
        CommuterScheduleDetailActivity detail = start(CommuterScheduleDetailActivity.class,
                new Intent(app(), CommuterScheduleDetailActivity.class).putExtra("TaskBean", bean));
        int cell = ScheduleUtil.getFirstDayOfMonth(bean.startDate) - 2 + Integer.parseInt(runDate.substring(8));
        tap(row((RecyclerView) detail.findViewById(R.id.month_recycler), cell));
        TextView action = detail.findViewById(R.id.action);
        assertEquals(runDate.substring(5) + "  发车", action.getText().toString());
        tap(action);
        return detail;
    }

    private static String minutesFromNow(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(System.currentTimeMillis() + minutes * 60000L);
    }

    @Test
    public void departureDateAndTimeChecks() throws Exception {
        // The day of the run against today, and the minutes left to its start (15 or more: asked first).
        assertEquals(-1, ScheduleUtil.compareToday(day(-1)));
        assertEquals(0, ScheduleUtil.compareToday(day(0)));
        assertEquals(1, ScheduleUtil.compareToday(day(1)));
        long in20 = ScheduleUtil.getTimeInterval(minutesFromNow(20));
        assertTrue(in20 >= 15 && in20 <= 20);
        assertTrue(ScheduleUtil.getTimeInterval(minutesFromNow(10)) < 15);
        assertTrue(ScheduleUtil.getTimeInterval(minutesFromNow(-5)) < 0);

        loginDriver(DRIVER);
        // A day not yet come: refused on the spot.
        int checks = count("POST api/order/departureValid");
        depart(day(1), "07:30");
        assertEquals("日期未到，无法发车", lastToast());
        // A past day, and today after its start time: checked with the server at once.
        depart(day(-1), "23:59");
        waitFor(() -> count("POST api/order/departureValid") == checks + 1);
        depart(day(0), "00:00");
        waitFor(() -> count("POST api/order/departureValid") == checks + 2);
        // Today before its start time (by the run's date, not the schedule's first day): asked first; cancel keeps it.
        if (ScheduleUtil.getTimeInterval(day(0) + " 23:59") >= 15) {
            CommuterScheduleDetailActivity detail = depart(day(0), "23:59");
            AlertDialog early = dialog();
            assertEquals("未到发车时间，确认发车？", message(early));
            early.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle(100);
            assertTrue(detail.findViewById(R.id.action).isClickable());
            assertEquals(checks + 2, count("POST api/order/departureValid"));
        }
    }

    /** A charter run's departure form, as its detail screen opens it; car 3 (粤B24680) has no seeded run of its own. */
    private static OrderFormActivity form() {
        CommuterDetailBean run = new CommuterDetailBean();
        run.carId = 3;
        TaskBean bean = new TaskBean();
        bean.orderType = 2;
        bean.startDate = day(0);
        bean.startTime = "14:00";
        bean.charterDetails = Collections.singletonList(run);
        return start(OrderFormActivity.class, new Intent(app(), OrderFormActivity.class)
                .putExtra("FormType", 1).putExtra("TaskDailyBean", new TaskDailyBean(bean, 0)));
    }

    /** A photo as WaterCameraActivity hands it on: its path, posted as EventBean(1). */
    private static void photo() throws Exception {
        File file = new File(app().getCacheDir(), "rules_" + System.nanoTime() + ".jpg");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", file);
        RxBus.getInstance().post(new EventBean(EventBean.HANDLER_WATERMARK_PHONE, file.getPath()));
    }

    @Test
    public void kilometreChecks() throws Exception {
        loginDriver(DRIVER);
        OrderFormActivity form = form();
        photo();
        waitFor(() -> form.findViewById(R.id.dashboard_img).isShown());
        // Below the car's reading: refused, naming the reading.
        type(form, R.id.kilometer, "0");
        tap(form, R.id.submit);
        waitFor(() -> lastToast().startsWith("填写的公里数不正确，当前车辆公里数为："));
        int current = Integer.parseInt(lastToast().substring(lastToast().indexOf('：') + 1));
        assertTrue(form.findViewById(R.id.submit).isClickable());
        // 300 or more above: asked first; cancel sends nothing.
        int forms = count("POST api/order/form");
        type(form, R.id.kilometer, String.valueOf(current + 300));
        tap(form, R.id.submit);
        AlertDialog large = dialog();
        assertEquals("您填写的发车公里数过大,\n是否继续提交?", message(large));
        large.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(form.findViewById(R.id.submit).isClickable());
        assertEquals(forms, count("POST api/order/form"));
        // Up to 299 above: sent as it is (this made-up run is then unknown to the server).
        type(form, R.id.kilometer, String.valueOf(current + 299));
        tap(form, R.id.submit);
        waitFor(() -> count("POST api/order/form") == forms + 1);
        waitFor(() -> "任务不存在".equals(lastToast()));
        // None given: sent without looking the reading up.
        int readings = count("POST api/order/car/currentKilometer");
        type(form, R.id.kilometer, "");
        tap(form, R.id.submit);
        waitFor(() -> count("POST api/order/form") == forms + 2);
        assertEquals(readings, count("POST api/order/car/currentKilometer"));
    }

    @Test
    public void missingPhotoChecks() throws Exception {
        loginDriver(DRIVER);
        // The trip form: no dashboard photo, or the photo taken and deleted again.
        OrderFormActivity form = form();
        int forms = count("POST api/order/form");
        tap(form, R.id.submit);
        assertEquals("请添加仪表盘图片", lastToast());
        photo();
        waitFor(() -> form.findViewById(R.id.dashboard_img).isShown());
        tap(form, R.id.img_delete);
        assertFalse(form.findViewById(R.id.dashboard_img).isShown());
        tap(form, R.id.submit);
        assertEquals("请添加仪表盘图片", lastToast());
        assertEquals(forms, count("POST api/order/form"));

        // The daily check: no hygiene photo, or one taken and deleted again.
        DailyCheckAddActivity check = start(DailyCheckAddActivity.class);
        int checks = count("POST api/dailyCheck");
        tap(check, R.id.submit);
        assertEquals("至少上传1张卫生情况图片", lastToast());
        RecyclerView photos = check.findViewById(R.id.hygienic_recycle);
        photo();
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        tap(row(photos, 0).findViewById(R.id.item_delete));
        assertEquals(1, photos.getAdapter().getItemCount());
        tap(check, R.id.submit);
        assertEquals("至少上传1张卫生情况图片", lastToast());
        assertEquals(checks, count("POST api/dailyCheck"));
    }
}
