package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevo.probus.utils.SpUtils;
import com.telbevo.probus.view.activity.AutResultActivity;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.SplashActivity;
import com.telbevo.probus.view.adapter.PickCityAdapter;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the account and settings tests. */
public abstract class AccountBase extends AppTest {

    /** 深圳 in the seed's areas. */
    static final int SHENZHEN = 4;

    @Before
    public void grantPhotoPermissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void clearStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Presses a button of the latest (support) AlertDialog. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle(100);
    }

    static void ok() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A call to the stub server with the app's stored token, for setting up an account's state. */
    static String api(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", (String) SpUtils.get("token", ""));
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * A new driver account, logged in through the app; its city and, if asked, its name, gender and birthday are set on
     * the server; then the app is opened again from the splash onto the main screen's "mine" tab.
     */
    static MainActivity newDriver(boolean fullInfo) throws Exception {
        loginDriver(newPhone());
        api("POST", "api/driver/changeCity?cityId=" + SHENZHEN);
        if (fullInfo) api("POST", "api/driver/userInfo?realName=" + enc("赵六") + "&gender=1&birthday=631152000000");
        return reopen();
    }

    /** Opens the app from its launcher with the stored session and goes to the "mine" tab. */
    static MainActivity reopen() throws Exception {
        clearStarted();
        start(SplashActivity.class);
        MainActivity main = follow(MainActivity.class);
        mine(main);
        return main;
    }

    /** Shows the "mine" tab (again, so it reloads the profile) and waits for the profile. */
    static void mine(MainActivity main) throws Exception {
        TextView status = main.findViewById(R.id.mine_company_status);
        status.setText(""); // filled again by the reload
        tap(main, R.id.navigation_working);
        tap(main, R.id.navigation_mine);
        waitFor(() -> status.length() > 0);
    }

    /** Server log lines that start with the request. */
    /** Answers the picture selector that the activity started, with a small PNG as the picked image. */
    static void pickImage(Activity a) throws Exception {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        File png = File.createTempFile("pick", ".png");
        png.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(android.util.Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0));
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Scrolls the city list to the city and taps it. */
    static void pickCity(CityActivity city, String name) throws Exception {
        RecyclerView list = city.findViewById(R.id.rv_city);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        PickCityAdapter adapter = (PickCityAdapter) list.getAdapter();
        int position = 0;
        while (!adapter.getItem(position).getName().equals(name)) position++;
        int p = position;
        list.scrollToPosition(p);
        waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
        tap(list.findViewHolderForAdapterPosition(p).itemView);
    }

    static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks and uploads the front and back photos of a licence form. */
    static void photos(Activity aut, int frontTv, int frontImg, int backTv, int backImg) throws Exception {
        tap(aut, frontTv);
        pickImage(aut);
        waitFor(() -> aut.findViewById(frontImg).isShown());
        tap(aut, backTv);
        pickImage(aut);
        waitFor(() -> aut.findViewById(backImg).isShown());
        assertEquals("上传成功", lastToast());
    }

    static int status(AutResultActivity result) {
        return shadowOf(((ImageView) result.findViewById(R.id.result_status_img)).getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
    }
}
