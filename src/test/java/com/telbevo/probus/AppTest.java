package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telbevo.probus.stubserver.Server;
import com.telbevo.probus.utils.DialogHelper;
import com.telbevo.probus.utils.StaticListener;
import com.telbevo.probus.view.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests that drive the app as a user would, against the stub server on this machine
 * (started once, at the port of the app's base_url setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;

    /** Seed accounts of stubs/server/seed.json. */
    protected static final String DRIVER = "13800138001", MANAGER = "manager01", PASSWORD = "probus2024";

    private static int phones;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = Server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        }
        // Static state outlives a test: StaticListener's and ButterKnife's click debounces (ButterKnife's is
        // let go by a post that dies with an ended test's looper) and DialogHelper's shared dialog.
        ReflectionHelpers.setStaticField(StaticListener.class, "clicked", false);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DialogHelper.class, "mDialog", null);
    }

    /** A phone number no other test has used, for a new driver account. */
    protected static String newPhone() {
        return String.format("1370000%04d", ++phones);
    }

    /** Runs the main looper, moving its clock on, until the condition holds (10 s of real time at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The screens this test started; none outlives it (their requests and bus subscriptions end with them). */
    protected static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void destroyScreens() {
        idle(100); // lets the last tap's debounce end
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            if (!c.get().isFinishing()) c.get().finish();
            c.pause().stop().destroy();
        }
        screens.clear();
    }

    /** Starts an activity as its launcher or caller would. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the app to start an activity; returns the intent the app built. */
    protected static Intent next() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the app to start an activity, and starts it with the intent the app built. */
    protected static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap; the debounce window of the last tap is let pass first. */
    protected static void tap(View v) {
        idle(600);
        assertTrue(v.isShown());
        assertTrue(v.performClick());
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        tap(v);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code that the stub server logged for the phone (the log stands in for the gateway). */
    protected static String smsCode(String phone, int type) {
        Pattern p = Pattern.compile("SMS code for " + phone + " \\(type " + type + "\\): (\\d+)");
        String code = null;
        for (String line : new ArrayList<>(server.log())) {
            Matcher m = p.matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }

    /** Logs a driver in with phone and SMS code; returns the login screen after its request. */
    protected static LoginActivity loginDriver(String phone) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        String earlier = smsCode(phone, 1); // an earlier login's code is used up
        tap(login, R.id.login_code_btn);
        waitFor(() -> smsCode(phone, 1) != null && !smsCode(phone, 1).equals(earlier));
        type(login, R.id.login_code, smsCode(phone, 1));
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        return login;
    }

    /** Logs a manager in with account and password. */
    protected static LoginActivity loginManager(String account) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_title_manager);
        type(login, R.id.manager_login_phone, account);
        type(login, R.id.manager_login_password, PASSWORD);
        tap(login, R.id.login_btn);
        waitFor(login::isFinishing);
        return login;
    }

    protected static List<String> serverLog() {
        return new ArrayList<>(server.log());
    }

    /** How many times the app sent the request (e.g. "GET api/order/day") so far. */
    protected static int count(String request) {
        int n = 0;
        for (String line : serverLog()) if (line.startsWith(request + " ")) n++;
        return n;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
