package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.baidu.mapapi.model.LatLng;
import com.telbevo.probus.api.ServerApiWrapper;
import com.telbevo.probus.base.BaseMvpRecyclerFragment;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.bean.MapPosition;
import com.telbevo.probus.bean.RecruitmentJobBean;
import com.telbevo.probus.bean.UseCarBean;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.fragment.BusGroupFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Steps shared by the bus-circle tests: the 巴士圈 tab and its lists, the pickers, and posts arranged through the app's requests. */
abstract class BusCircleTest extends AppTest {

    static final long DAY = 24 * 3600 * 1000L;

    /** Logs the driver in and opens the 巴士圈 tab (a controller, to come back to the main screen later). */
    static ActivityController<MainActivity> busCircle(String phone) throws Exception {
        loginDriver(phone);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        screens.add(main);
        tap(main.get(), R.id.navigation_group);
        return main;
    }


    /** Selects a tab of the bus circle and returns its list page. */
    @SuppressWarnings("unchecked")
    static <T extends BaseMvpRecyclerFragment> T tab(Activity host, Class<T> cls, int position) {
        TabLayout tabs = host.findViewById(R.id.group_tab);
        tabs.getTabAt(position).select();
        idle(100);
        List<Fragment> pages = ((FragmentActivity) host).getSupportFragmentManager().getFragments();
        if (host instanceof MainActivity) {
            for (Fragment f : pages) if (f instanceof BusGroupFragment) pages = f.getChildFragmentManager().getFragments();
        }
        for (Fragment f : pages) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Waits until the page's refresh has ended; the ids of the posts it shows. */
    static List<Long> listed(BaseMvpRecyclerFragment<?, ?, ?> page) throws Exception {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.base_swipe);
        waitFor(() -> !swipe.isRefreshing());
        List<Long> ids = new ArrayList<>();
        for (Object bean : page.mAdapter.getBeans()) ids.add((Long) bean.getClass().getMethod("getId").invoke(bean));
        return ids;
    }

    /** The row of the post on the page as it is listed now. */
    static View row(BaseMvpRecyclerFragment<?, ?, ?> page, long id) throws Exception {
        int position = listed(page).indexOf(id);
        assertTrue(position >= 0);
        RecyclerView list = page.getView().findViewById(R.id.base_recycler);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Pulls the page down to refresh it, and taps the row of the post. */
    static void openRow(BaseMvpRecyclerFragment<?, ?, ?> page, long id) throws Exception {
        listed(page);
        page.onRefresh();
        tap(row(page, id));
    }

    /** Opens the post from the list of the tab: its detail screen. */
    static <T extends Activity> T open(Activity host, Class<? extends BaseMvpRecyclerFragment> page, int position, long id,
                                       Class<T> detail) throws Exception {
        openRow(tab(host, page, position), id);
        return follow(detail);
    }

    /** Picks a city on the city screen the view opens, and hands the city screen's answer back. */
    static void pickCity(Activity caller, int viewId, String name) throws Exception {
        tap(caller, viewId);
        Intent asked = next();
        CityActivity city = start(CityActivity.class, asked);
        RecyclerView rows = city.findViewById(R.id.rv_city);
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (name.equals(((TextView) rows.getChildAt(i)).getText().toString())) row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0]);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(city::isFinishing);
        shadowOf(caller).receiveResult(asked, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }

    /** The shown time picker: turns the year wheel by the given years and confirms. */
    static void pickYear(int years) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker year = pickers(d.getWindow().getDecorView(), new ArrayList<>()).get(0);
        int old = year.getValue();
        year.setValue(old + years);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        tap(d.findViewById(android.R.id.button1));
    }

    private static List<NumberPicker> pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Chooses an entry of the shown single-choice dialog. */
    static void choose(int position) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        idle(600);
        items.performItemClick(null, position, position);
    }

    /** Answers the map screen the form opened as MarkerPositionActivity does: both places, result code 0. */
    static void answerMap(Activity form, String origin, String destination) throws Exception {
        Intent asked = next();
        assertEquals("com.telbevo.probus.view.activity.MarkerPositionActivity", asked.getComponent().getClassName());
        MapPosition end = destination == null ? new MapPosition() : place(destination, 23.02, 113.75);
        shadowOf(form).receiveResult(asked, 0, new Intent().putExtra("startMapPosition", place(origin, 22.54, 113.94))
                .putExtra("endMapPosition", end));
    }

    static MapPosition place(String description, double lat, double lng) {
        MapPosition p = new MapPosition();
        p.description = description;
        p.latLng = new LatLng(lat, lng);
        p.cityName = "深圳市";
        p.code = 440300;
        return p;
    }

    /** A small picture in the app's files, as the system picker hands it back. */
    static Uri picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0));
        }
        return Uri.fromFile(f);
    }

    /** Taps call on a detail screen, grants the call permission and confirms: the dialer is asked to call the number. */
    static void call(Activity detail, String phone) throws Exception {
        tap(detail, R.id.detail_phone_call);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否呼叫 " + phone, text(confirm.findViewById(R.id.release_notice_content)));
        tap(confirm.findViewById(R.id.release_notice_sure));
        Intent dial = next();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** Taps complete or cancel on my post's detail screen and confirms; the buttons go. */
    static void changeStatus(Activity detail, int button) throws Exception {
        waitFor(() -> detail.findViewById(button).isShown());
        tap(detail, button);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "更改成功".equals(lastToast()));
        assertTrue(!detail.findViewById(R.id.detail_complete).isShown() && !detail.findViewById(R.id.detail_cancel).isShown());
    }

    /** Ticks a check box or radio button. */
    static void check(Activity a, int id) {
        CompoundButton box = a.findViewById(id);
        idle(600);
        box.performClick();
        assertTrue(box.isChecked());
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    // Posts arranged for a test through the app's own requests, as the logged-in user, departing tomorrow.

    static long carPoole(String origin, String destination, String phone) {
        CarPooleBean b = new CarPooleBean();
        b.setOrigin(origin);
        b.setDestination(destination);
        b.setDepartureTime(System.currentTimeMillis() + DAY);
        b.setContact("联系人");
        b.setPhone(phone);
        b.setRemark("");
        b.setImages("");
        CarPooleBean.DetailsBean car = new CarPooleBean.DetailsBean();
        car.setBrand("金龙");
        car.setSeating(30);
        car.setCarNumber(1);
        car.setPrice(260);
        b.setDetails(Arrays.asList(new CarPooleBean.DetailsBean(), car));
        return ServerApiWrapper.getInstance().releaseCarPoole(b).blockingFirst();
    }

    static long useCar(String origin, String destination, String phone) {
        UseCarBean b = new UseCarBean();
        b.setOrigin(origin);
        b.setDestination(destination);
        b.setDepartureTime(System.currentTimeMillis() + DAY);
        b.setNumberOfPeople(20);
        b.setContact("联系人");
        b.setPhone(phone);
        b.setRemark("");
        return ServerApiWrapper.getInstance().releaseUseCar(b).blockingFirst();
    }

    /** A recruitment ad (type 1) or job-seeker post (type 2). */
    static long recruit(int type, long areaId, String phone) {
        RecruitmentJobBean b = new RecruitmentJobBean();
        b.setType(type);
        b.setAreaId(areaId);
        b.setLicenseType("A1");
        b.setBeenDriving(2);
        b.setBusinessType("1");
        b.setAge(2);
        b.setName("联系人");
        b.setGender(1);
        b.setPhone(phone);
        b.setRemark("");
        return ServerApiWrapper.getInstance().releaseRecruitmentOrJob(b).blockingFirst();
    }

    /** The broadcast JPush delivers to the app. */
    static void push(String action, String json) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.telbevo.probus")
                .setPackage("com.telbevo.probus").putExtra(JPushInterface.EXTRA_EXTRA, json));
        idle(100);
    }
}
