/*
 * Checks the shared rules the screen tests build on by calling the API wrapper, BaseObserver,
 * SpUtils, ScheduleUtil and a list adapter directly rather than through screens. The first two
 * tests talk to the server. One covers how the wrapper turns a response code into data, a message
 * or an ApiException. The other covers how BaseObserver routes success and errors, and how a 201
 * clears the stored session and starts LoginActivity. The date test compares against the device
 * clock, so its expected values are built from today with Calendar, and the last test binds
 * DailyCheckAdapter rows into a throwaway RecyclerView to read the empty row and the foot.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.api.util.ExceptionHandle.ApiException;
import com.telbevo.probus.base.BaseAdapter;
import com.telbevo.probus.base.BaseObserver;
import com.telbevo.probus.bean.DailyCheckBean;
import com.telbevo.probus.bean.DriverBean;
import com.telbevo.probus.utils.ScheduleUtil;
import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.LoginActivity;
import com.telbevo.probus.view.adapter.DailyCheckAdapter;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: the server envelope, BaseObserver's branches, the stored session, dates, list rows. */
public class CoreRulesTest extends AppTest {

    /**
     * Subscribes a TestObserver, waits up to ten seconds for the call to end, and demands that
     * nothing was emitted. It then returns the first error cast to ApiException. A call that
     * completes without an error throws on get(0), so this fits only calls meant to fail.
     */
    private static ApiException failure(Observable<?> call) {
        TestObserver<?> t = call.test();
        t.awaitTerminalEvent(10, TimeUnit.SECONDS);
        t.assertNoValues();
        return (ApiException) t.errors().get(0);
    }

    @Test
    public void theWrapperGivesDataOrMessageOn200AndTheServersCodeAndMessageOtherwise() throws Exception {
        ServerApiWrapper api = ServerApiWrapper.getInstance();
        String phone = newPhone();
        // 200 read for its message (ServerResponseMsgFunc)
        assertEquals("验证码已发送", api.getSmsCode(phone, 1).blockingFirst());
        // another code: an ApiException with the server's own code and message
        String code = smsCode(phone, 1);
        // Appending a digit makes the code differ from the one sent, so the login is refused with
        // 400 and the server's wrong-code message.
        ApiException wrong = failure(api.driverLogin(phone, code + "9"));
        assertEquals(400, wrong.code);
        assertEquals("验证码错误", wrong.message);
        // A three-digit string is no phone number, so the code request itself fails with 400.
        assertEquals(400, failure(api.getSmsCode("123", 1)).code);
        // 200 read for its data (ServerResponseFunc)
        DriverBean bean = api.driverLogin(phone, code).blockingFirst();
        assertFalse(bean.token.isEmpty());
        // no token at all: the server's 201 passes through unchanged
        assertEquals(201, failure(api.getDriverInfo()).code);
    }

    @Test
    public void baseObserverTreatsNullDataAsSuccessAndA201AsALogout() throws Exception {
        String phone = newPhone();
        loginDriver(phone);
        // the login stored the session
        String token = (String) SpUtils.get("token", "");
        assertFalse(token.isEmpty());
        assertEquals(phone, SpUtils.get("phone", ""));
        assertEquals(phone, SpUtils.getDriver().phone);
        assertEquals(phone, ServerApiWrapper.getInstance().getDriverInfo().blockingFirst().phone); // sent with each request
        // Clears the activities started so far, so the one read at the end is the screen the 201
        // opened and not an earlier start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        List<String> seen = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // Records each BaseObserver callback as a line in seen, in call order, so the assertions
        // can tell success, onError and silence apart.
        class Record<T> extends BaseObserver<T> {
            Record() {
                super(app, false);
            }

            @Override
            protected void onHandleSuccess(T t) {
                seen.add("success " + t);
            }

            @Override
            protected void onError(ApiException e) {
                seen.add("error " + e.code);
            }
        }
        // code 1001: a new driver has no company to join, the server's data is null, and that counts as success
        ServerApiWrapper.getInstance().getValidCompany().subscribe(new Record<>());
        // String concatenation turns the null data into "success null", which proves
        // onHandleSuccess ran with null.
        assertEquals(Arrays.asList("success null"), seen);
        // other codes reach onError
        ServerApiWrapper.getInstance().changeCity(999L).subscribe(new Record<>());
        // Index 1 because the company call left one entry. Each assertion follows its subscribe at
        // once, so the result must already be delivered by then.
        assertEquals("error 400", seen.get(1));

        // code 201: not the subscriber's error; the app drops the session and opens the login
        SpUtils.put("token", "expired" + token);
        // With the prefixed token the server no longer knows the session and answers 201.
        ServerApiWrapper.getInstance().getDriverInfo().subscribe(new Record<>());
        // Gives the main looper time for the toast and the start of LoginActivity.
        idle(100);
        // Still two entries: the 201 reached neither onHandleSuccess nor onError.
        assertEquals(2, seen.size());
        assertEquals("", SpUtils.get("token", ""));
        assertEquals("", SpUtils.get("phone", ""));
        assertNull(SpUtils.getDriver());
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns today shifted by offset days as yyyy-MM-dd. Calendar.add rolls over months and
     * years, so day(-1) on 1 March gives the last day of February.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void scheduleDaysAndTimesCompareWithToday() {
        // the departure date against today: before, today, later
        assertEquals(-1, ScheduleUtil.compareToday(day(-1)));
        assertEquals(0, ScheduleUtil.compareToday(day(0)));
        assertEquals(1, ScheduleUtil.compareToday(day(1)));
        // A time after the date is allowed and the comparison still goes by the day alone.
        assertEquals(0, ScheduleUtil.compareToday(day(0) + " 23:59:00"));
        // minutes until the departure "yyyy-MM-dd HH:mm": the 15-minute early-departure prompt reads this
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 20);
        // The format drops seconds, so with now at 10:00:30 the target is 10:20 and the interval
        // lies just under 20 minutes. Either 19 or 20 is accepted.
        long left = ScheduleUtil.getTimeInterval(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime()));
        assertTrue(left == 19 || left == 20);
        // Yesterday 08:00 is at least 16 hours back (960 minutes when now is midnight), so the
        // value is far below -60.
        assertTrue(ScheduleUtil.getTimeInterval(day(-1) + " 08:00") < -60);
        // the month grid of a commuter schedule: February 2020 starts on a Saturday and has 29 days
        assertEquals(Calendar.SATURDAY, ScheduleUtil.getFirstDayOfMonth("2020-02-10"));
        assertEquals(29, ScheduleUtil.getCurrentMonthMaxDay("2020-02-10"));
        assertTrue(ScheduleUtil.getDateContainsDay("2020-02-10", 10));
        assertFalse(ScheduleUtil.getDateContainsDay("2020-02-10", 11));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertTrue(ScheduleUtil.getDateEqualToday(day(0), today));
        assertFalse(ScheduleUtil.getDateEqualToday("2020-02-10", today));
        // 8 August 2018 was a Wednesday, written as its Chinese weekday after a space.
        assertEquals("2018-08-08 周三", ScheduleUtil.getDayWeekByDate("2018-08-08"));
    }

    /**
     * Inflates and binds the row at the given position into a throwaway RecyclerView with a
     * LinearLayoutManager. Once the adapter holds beans it reads the foot's notice, so callers
     * must then pass only the foot position. For the empty row it returns the notice, plus the
     * button text in brackets when the button is visible.
     */
    private static String row(BaseAdapter<?> adapter, int position) {
        Context app = RuntimeEnvironment.getApplication();
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        if (!adapter.getBeans().isEmpty()) return ((TextView) holder.itemView.findViewById(R.id.foot_notice)).getText().toString();
        TextView button = (TextView) holder.itemView.findViewById(R.id.empty_button);
        return ((TextView) holder.itemView.findViewById(R.id.empty_notice)).getText()
                + (button.getVisibility() == View.VISIBLE ? " [" + button.getText() + "]" : "");
    }

    @Test
    public void aListShowsOneEmptyRowAndEndsWithAFootOnceFilled() {
        List<DailyCheckBean> beans = new ArrayList<>();
        DailyCheckAdapter adapter = new DailyCheckAdapter(beans);
        Context app = RuntimeEnvironment.getApplication();
        // empty: one row, loading while a refresh runs, else no data; the bind-company button on demand
        assertEquals(1, adapter.getItemCount());
        adapter.load(true);
        assertEquals(app.getString(R.string.progress_loading), row(adapter, 0));
        adapter.load(false);
        assertEquals(app.getString(R.string.none_data), row(adapter, 0));
        adapter.showEmptyButton(true);
        // The notice and the visible button's label, joined by row() as "notice [button]".
        assertEquals("当前没有绑定企业，请前往绑定 [绑定企业]", row(adapter, 0));
        // filled: the items, then the foot in its three states
        adapter.addAll(Arrays.asList(new DailyCheckBean(), new DailyCheckBean()));
        // Two beans plus the foot make three rows, and the empty row is gone, so the foot sits at
        // position 2.
        assertEquals(3, adapter.getItemCount());
        assertEquals("上拉加载更多", row(adapter, 2));
        // Status 1 shows loading and status 2 shows no more data. Before any change the foot reads
        // pull up to load more.
        adapter.changeFootStatus(1);
        assertEquals("正在加载...", row(adapter, 2));
        adapter.changeFootStatus(2);
        assertEquals("没有更多了", row(adapter, 2));
        adapter.clear();
        // Clearing the beans returns the adapter to the single empty row.
        assertEquals(1, adapter.getItemCount());
    }
}
