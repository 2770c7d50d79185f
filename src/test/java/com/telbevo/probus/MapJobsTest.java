/*
 * Drives the map screens and reads the outcome off the BaiduMap each one draws on: its overlays,
 * map status target, info window and location data. The helpers at the top find RecyclerView rows
 * and filter overlays by type in drawing order. They also compare coordinates to within 1e-6
 * degrees and set the wheels of the time-picker dialog. Tests log in as manager or driver through
 * openMain and open a screen from the workbench or directly. Where one screen returns to another,
 * they hand the activity result back by hand. Several waits count the requests the server has
 * received, so a check can tell a request that was sent from one that was not.
 */
package com.telbevo.probus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.telbevo.probus.bean.MapPosition;
import com.telbevo.probus.bean.TaskDailyBean;
import com.telbevo.probus.utils.DateUtils;
import com.telbevo.probus.view.activity.CarMonitorActivity;
import com.telbevo.probus.view.activity.CarPooleReleaseActivity;
import com.telbevo.probus.view.activity.CityActivity;
import com.telbevo.probus.view.activity.CommuterOrderMapDetailActivity;
import com.telbevo.probus.view.activity.CommuterScheduleDetailActivity;
import com.telbevo.probus.view.activity.GpsHistoryActivity;
import com.telbevo.probus.view.activity.MainActivity;
import com.telbevo.probus.view.activity.MarkerPositionActivity;
import com.telbevo.probus.view.activity.TaskActivity;
import com.telbevo.probus.view.adapter.TaskDailyAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The map jobs (MON-01, MON-02, TASK-08 and the place picker), read from what the app put on its BaiduMap. */
public class MapJobsTest extends AppTest {

    /**
     * The map of the MapView with that id in the activity.
     */
    static BaiduMap map(Activity a, int id) {
        return ((MapView) a.findViewById(id)).getMap();
    }

    /**
     * Null when the position has no bound view holder yet, being off screen or not laid out. This
     * is why callers wait for a non-null row.
     */
    static View row(RecyclerView list, int i) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    /** The row of the list whose text (or whose view with the id) reads so. */
    static View row(RecyclerView list, int id, String text) {
        // With id 0 the row view is itself the TextView. Positions without a bound holder are
        // skipped, so null means no bound row reads so, and a later pass may still find one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            TextView t = r == null ? null : id == 0 ? (TextView) r : (TextView) r.findViewById(id);
            if (t != null && t.getText().toString().equals(text)) return r;
        }
        return null;
    }

    /**
     * Keeps getOverlays' order, which the tests rely on when they index markers, such as one car's
     * pin and label at 4 and 5.
     */
    static <T extends Overlay> List<T> overlays(BaiduMap map, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (type.isInstance(o)) out.add(type.cast(o));
        return out;
    }

    static void near(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-6);
        assertEquals(expected.longitude, actual.longitude, 1e-6);
    }

    static MainActivity openMain(boolean manager) throws Exception {
        if (manager) loginManager(MANAGER); else loginDriver(DRIVER);
        return follow(MainActivity.class);
    }

    /** Sets the wheels of the open time picker (year to minute, each as the user turns it) and presses its submit. */
    static void pickTime(Calendar time) {
        // The dialog opened by the last tap, which must already be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in layout order and taken by position as year, month,
        // day, hour and minute.
        collect(d.getWindow().getDecorView(), wheels);
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        for (int i = 0; i < fields.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            // Calendar's month is zero-based, so the month wheel gets 0 for January. setValue
            // fires no listener, so the change listener is called by hand with the old and new
            // values, as a user's turn would.
            w.setValue(time.get(fields[i]));
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, time.get(fields[i]));
        }
        // button1 is the dialog's positive button; the idle lets the picked time reach the field.
        d.findViewById(android.R.id.button1).performClick();
        idle(100);
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static Calendar minutesAgo(int minutes) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, -minutes);
        return c;
    }

    /**
     * Works on a clone so the caller's Calendar stays put; plus(begin, 120) is two hours after
     * begin.
     */
    static Calendar plus(Calendar c, int minutes) {
        Calendar t = (Calendar) c.clone();
        t.add(Calendar.MINUTE, minutes);
        return t;
    }

    @Test
    public void mon01CarMonitor() throws Exception {
        MainActivity main = openMain(true);
        tap(main, R.id.table_monitor);
        CarMonitorActivity monitor = follow(CarMonitorActivity.class);
        BaiduMap map = map(monitor, R.id.monitor_map);
        // Centred on the manager's city (深圳), then each car's last GPS point gets a pin and a plate label.
        near(new LatLng(22.543099, 114.057868), map.getMapStatus().target);
        // Six markers, a pin and a label for each car. The pair at 4 and 5 share one point: the
        // pin has a resource icon and the label a drawn bitmap.
        waitFor(() -> overlays(map, Marker.class).size() == 6);
        List<Marker> markers = overlays(map, Marker.class);
        near(new LatLng(22.630287, 113.820674), markers.get(4).getPosition());
        assertEquals(R.mipmap.ic_car_location, markers.get(4).getIcon().getResourceId());
        assertNotNull(markers.get(5).getIcon().getBitmap());
        near(new LatLng(22.630287, 113.820674), markers.get(5).getPosition());

        // Typed part of a plate: suggestions only after the 100 ms throttle, matching by substring.
        RecyclerView plates = (RecyclerView) monitor.findViewById(R.id.monitor_plate_recycler);
        type(monitor, R.id.monitor_plate, "B6");
        // Two keystrokes in quick succession. Fifty milliseconds later the list is still hidden,
        // which shows the throttle at work.
        type(monitor, R.id.monitor_plate, "B67");
        idle(50);
        assertFalse(plates.isShown());
        waitFor(() -> plates.isShown() && row(plates, 0) != null);
        // Only one plate contains B67.
        assertEquals(1, plates.getAdapter().getItemCount());
        tap(row(plates, 0));
        // Lets the pick move the map and open the info window.
        idle(300);
        assertEquals("粤B67890", ((TextView) monitor.findViewById(R.id.monitor_plate)).getText().toString());
        assertFalse(plates.isShown());
        View info = map.getInfoWindow().getView();
        assertEquals("粤B67890", text(info, R.id.car_number));
        assertEquals("深圳市福田区皇岗路", text(info, R.id.car_location));
        // The time of the car's last point, in yyyy-MM-dd HH:mm:ss.
        assertTrue(text(info, R.id.car_location_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The map is now centred on the picked car's point.
        near(new LatLng(22.551235, 114.068392), map.getMapStatus().target);

        // A tap on a car's plate label does the same for that car.
        map.getOnMarkerClickListener().onMarkerClick(markers.get(5));
        // A click on the label marker selects its car, just as a pick from the suggestions does.
        assertEquals("粤B24680", text(map.getInfoWindow().getView(), R.id.car_number));
        near(new LatLng(22.630287, 113.820674), map.getMapStatus().target);

        // The city picker recentres the map on the picked city.
        tap(monitor, R.id.monitor_city);
        CityActivity cities = follow(CityActivity.class);
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.rv_city);
        waitFor(() -> row(list, 0, "广州") != null);
        tap(row(list, 0, "广州"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pick asks for confirmation, and the positive button accepts it.
        idle(100);
        assertTrue(cities.isFinishing());
        // The city list's result is handed to the monitor by hand, with the city list's own intent
        // as the request.
        shadowOf(monitor).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("广州", ((TextView) monitor.findViewById(R.id.monitor_city)).getText().toString());
        near(new LatLng(23.12911, 113.264385), map.getMapStatus().target);
    }

    @Test
    public void mon02GpsTrack() throws Exception {
        MainActivity main = openMain(true);
        tap(main, R.id.table_trajectory);
        GpsHistoryActivity history = follow(GpsHistoryActivity.class);
        BaiduMap map = map(history, R.id.history_map);
        // The begin sets the end to 2 h later; the end is then moved to 6 h after the begin (now).
        Calendar begin = minutesAgo(360);
        tap(history, R.id.history_begin_time);
        pickTime(begin);
        // Picking the begin moved the end to begin plus 120 minutes.
        assertEquals(DateUtils.getDateToString(plus(begin, 120).getTimeInMillis(), "yyyy-MM-dd HH:mm"),
                ((TextView) history.findViewById(R.id.history_end_time)).getText().toString());
        tap(history, R.id.history_end_time);
        // Six hours after a begin six hours back is the current minute, the widest window allowed.
        pickTime(plus(begin, 360));

        // The plate from the suggestions: the car's track comes back as a red line, and the map moves to its start.
        RecyclerView plates = (RecyclerView) history.findViewById(R.id.history_plate_recycler);
        // The suggestions come from the car list, so it must have been fetched before typing.
        waitFor(() -> count("GET api/location/cars") > 0);
        // Part of a plate, matched as a substring.
        type(history, R.id.history_plate, "12345");
        waitFor(() -> plates.isShown() && row(plates, 0) != null);
        tap(row(plates, 0));
        waitFor(() -> !overlays(map, Polyline.class).isEmpty());
        Polyline track = overlays(map, Polyline.class).get(0);
        // The track's four points in order; the map's target is the first of them.
        assertEquals(4, track.getPoints().size());
        assertEquals(0xAAFF0000, track.getColor());
        near(new LatLng(22.540503, 113.943543), track.getPoints().get(0));
        near(track.getPoints().get(0), map.getMapStatus().target);

        // A window with no points: the old line is cleared and "no track" is told.
        tap(history, R.id.history_begin_time);
        // A begin ten hours back gives a window with no points for this car.
        pickTime(minutesAgo(600));
        waitFor(() -> "无轨迹记录".equals(lastToast()));
        // The old line is removed and nothing else is drawn.
        assertTrue(map.getOverlays().isEmpty());
    }

    @Test
    public void task08CommuterRouteMap() throws Exception {
        // The device position the app reads, as latitude,longitude; the finally clears it so other
        // tests do not see it.
        System.setProperty("probus.location", "22.55,114.06");
        try {
            MainActivity main = openMain(false);
            tap(main, R.id.table_task);
            TaskActivity tasks = follow(TaskActivity.class);
            // Another day of the month than today (today's run may be driven by the trip jobs' tests).
            int day = Calendar.getInstance().get(Calendar.DATE) == 1 ? 2 : 1;
            RecyclerView days = (RecyclerView) tasks.findViewById(R.id.date_recycler);
            // Waits out the strip's scroll to today before scrolling to the chosen day's cell at
            // index day - 1.
            idle(1000); // the strip's scroll to today
            days.scrollToPosition(day - 1);
            waitFor(() -> row(days, day - 1) != null);
            tap(row(days, day - 1));
            // The chosen day of this month as yyyy-MM-dd. The list counts as loaded only when its
            // first bean starts on that day, so rows left from the earlier day cannot match.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DATE, day);
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
            RecyclerView rows = (RecyclerView) tasks.findViewById(R.id.base_recycler);
            List<TaskDailyBean> beans = ((TaskDailyAdapter) rows.getAdapter()).getBeans();
            waitFor(() -> !beans.isEmpty() && date.equals(beans.get(0).startDate)
                    && row(rows, R.id.line_name, "科技园—福田中心通勤线") != null);
            tap(row(rows, R.id.line_name, "科技园—福田中心通勤线"));
            CommuterScheduleDetailActivity schedule = follow(CommuterScheduleDetailActivity.class);
            // The stops need the location permission: asked for, granted, then the map opens.
            tap(schedule, R.id.action_sites);
            // Tapping the stops first asks for fine location.
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(schedule).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            // The grant is reported to the activity by hand, with request code 100, after which
            // the map opens.
            schedule.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            CommuterOrderMapDetailActivity detail = follow(CommuterOrderMapDetailActivity.class);
            BaiduMap map = map(detail, R.id.detail_map);
            // The schedule's distance, read before the route is drawn.
            assertEquals("预计36公里", text(detail, R.id.expect_kilometer));

            // The driving route from the first stop to the last through the middle ones, a marker for each stop.
            waitFor(() -> !overlays(map, Polyline.class).isEmpty() && map.getMyLocationData() != null);
            List<Marker> stops = overlays(map, Marker.class);
            // Four stops. Marker 2 has the start icon and marker 3 the end icon, so 0 and 1 are
            // the stops between them.
            assertEquals(4, stops.size());
            List<LatLng> line = overlays(map, Polyline.class).get(0).getPoints();
            assertEquals(4, line.size());
            near(new LatLng(22.540503, 113.943543), line.get(0));
            near(new LatLng(22.542936, 113.936516), line.get(1));
            near(new LatLng(22.543099, 114.057868), line.get(3));
            assertEquals(R.mipmap.icon_start, stops.get(2).getIcon().getResourceId());
            assertEquals(R.mipmap.icon_end, stops.get(3).getIcon().getResourceId());
            assertTrue(overlays(map, Polyline.class).get(0).isDottedLine());
            assertEquals("Icon_road_blue_arrow.png", overlays(map, Polyline.class).get(0).getCustomTextureList().get(0).getAssetName());
            map.getOnMarkerClickListener().onMarkerClick(stops.get(0));
            assertEquals("站点名称：深大北门", text(map.getInfoWindow().getView(), R.id.info_window_site_name));
            // A stop between start and end shows its arrival time, while the start stop shows its
            // departure time.
            assertEquals("到站时间：07:40", text(map.getInfoWindow().getView(), R.id.info_window_site_time));
            map.getOnMarkerClickListener().onMarkerClick(stops.get(2));
            assertEquals("发车时间：07:30", text(map.getInfoWindow().getView(), R.id.info_window_site_time));

            // Own position from the location stand-in, and it follows a move within the 3 s span.
            assertTrue(map.isMyLocationEnabled());
            assertEquals(22.55, map.getMyLocationData().latitude, 1e-9);
            System.setProperty("probus.location", "22.56,114.07");
            // Longer than the 3 s update span, so the new latitude must be shown.
            idle(3100);
            assertEquals(22.56, map.getMyLocationData().latitude, 1e-9);

            // The stop list toggle.
            View stopList = detail.findViewById(R.id.top_site_layout);
            RecyclerView sites = (RecyclerView) detail.findViewById(R.id.site_recycler);
            assertEquals(4, sites.getAdapter().getItemCount());
            assertTrue(stopList.isShown());
            // Each tap on the arrow toggles the stop list's visibility.
            tap(detail, R.id.detail_show_img);
            assertFalse(stopList.isShown());
            tap(detail, R.id.detail_show_img);
            assertTrue(stopList.isShown());
        } finally {
            System.clearProperty("probus.location");
        }
    }

    @Test
    public void placePickerForCarPool() throws Exception {
        openMain(false);
        // Opened straight after the login, not through the workbench.
        CarPooleReleaseActivity release = start(CarPooleReleaseActivity.class);
        tap(release, R.id.release_origin);
        MarkerPositionActivity picker = follow(MarkerPositionActivity.class);
        BaiduMap map = map(picker, R.id.market_position_map);
        RecyclerView starts = (RecyclerView) picker.findViewById(R.id.market_position_poi_start_recycler);
        RecyclerView ends = (RecyclerView) picker.findViewById(R.id.market_position_poi_end_recycler);

        // A typed place gives suggestions; the picked one becomes the start marker.
        type(picker, R.id.market_position_start, "深圳北");
        waitFor(() -> starts.isShown() && row(starts, 0) != null);
        tap(row(starts, 0));
        // The picked suggestion's name, with its city and district in brackets.
        assertEquals("深圳北站(深圳市龙华区)", ((TextView) picker.findViewById(R.id.market_position_start)).getText().toString());
        // Lets the start marker be drawn before the end is typed.
        idle(200);
        // Then the end, typed at once (as an input method commits a word).
        type(picker, R.id.market_position_end, "广州塔");
        waitFor(() -> ends.isShown() && row(ends, 0) != null);
        tap(row(ends, 0));
        idle(200);
        List<Marker> markers = overlays(map, Marker.class);
        // Start and end markers, with the end drawn second at index 1.
        assertEquals(2, markers.size());
        near(new LatLng(23.113019, 113.331008), markers.get(1).getPosition());

        // A dragged start marker gives the address of where it was dropped.
        Marker start = markers.get(0);
        // The dragged marker is found by its title, start.
        assertEquals("start", start.getTitle());
        start.setPosition(new LatLng(22.5472, 114.0925));
        // setPosition alone fires nothing, so the drag listener is called by hand, as a drag would
        // call it.
        map.getOnMarkerDragListener().onMarkerDrag(start);
        waitFor(() -> ((TextView) picker.findViewById(R.id.market_position_start)).getText().toString().startsWith("华强北"));
        // The address of the dropped point, with its distance to the nearest place.
        assertEquals("华强北附近53米(深圳市福田区)", ((TextView) picker.findViewById(R.id.market_position_start)).getText().toString());

        // Submit hands start and end back to the form.
        tap(picker, R.id.market_position_submit);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        MapPosition from = result.getParcelableExtra("startMapPosition");
        assertEquals(440304, from.code);
        // Handed back by hand, with the picker's own intent as the request; the form then shows
        // both places.
        shadowOf(release).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
        assertEquals("华强北附近53米(深圳市福田区)", ((TextView) release.findViewById(R.id.release_origin)).getText().toString());
        assertEquals("广州塔(广州市海珠区)", ((TextView) release.findViewById(R.id.daily_check_add_number)).getText().toString());
    }

    /** The begin and end checks of the GPS track, in order, each with its message; the plate counts only when picked. */
    @Test
    public void gpsHistoryTimeWindowChecks() throws Exception {
        // A begin later today must be possible: not within the day's last two minutes.
        Calendar now = Calendar.getInstance();
        // In the day's last two minutes it sleeps until just past midnight. At 23:58:20 that is
        // (60-58)*60000 - 20*1000 + 1000 = 101000 ms, ending at 00:00:01.
        if (now.get(Calendar.HOUR_OF_DAY) == 23 && now.get(Calendar.MINUTE) >= 58) {
            Thread.sleep((60 - now.get(Calendar.MINUTE)) * 60000L - now.get(Calendar.SECOND) * 1000L + 1000);
        }
        MainActivity main = openMain(true);
        tap(main, R.id.table_trajectory);
        GpsHistoryActivity history = follow(GpsHistoryActivity.class);
        TextView beginField = (TextView) history.findViewById(R.id.history_begin_time);
        TextView endField = (TextView) history.findViewById(R.id.history_end_time);
        // The count before this screen's requests, so the later checks compare against it.
        int asked = count("GET api/location/getHistory");
        waitFor(() -> count("GET api/location/cars") > 0);
        // Typed, not picked, so the plate does not count yet.
        type(history, R.id.history_plate, "粤B12345");

        tap(beginField);
        Calendar lateToday = Calendar.getInstance();
        lateToday.set(Calendar.HOUR_OF_DAY, 23);
        lateToday.set(Calendar.MINUTE, 59);
        // 23:59 today lies ahead of now, so the begin is refused and the field stays empty.
        pickTime(lateToday);
        assertEquals("开始时间不能晚于当前时间", lastToast());
        assertEquals("", beginField.getText().toString());

        Calendar begin = minutesAgo(480);
        tap(beginField);
        pickTime(begin);
        assertEquals(DateUtils.getDateToString(plus(begin, 120).getTimeInMillis(), "yyyy-MM-dd HH:mm"),
                endField.getText().toString());
        tap(endField);
        // An end equal to the begin is refused as earlier than it.
        pickTime(begin);
        assertEquals("结束时间不能早于开始时间", lastToast());
        tap(endField);
        // 361 minutes is past six hours; exactly 360 is accepted next.
        pickTime(plus(begin, 361));
        assertEquals("时间跨度不能超过6个小时", lastToast());
        tap(endField);
        pickTime(plus(begin, 360));
        assertEquals(DateUtils.getDateToString(plus(begin, 360).getTimeInMillis(), "yyyy-MM-dd HH:mm"),
                endField.getText().toString());
        tap(beginField);
        pickTime(minutesAgo(60));
        tap(endField);
        // With a begin an hour back and an end 30 minutes ahead, the end is refused for being in
        // the future.
        pickTime(plus(Calendar.getInstance(), 30));
        assertEquals("结束时间不能晚于当前时间", lastToast());

        // All set, but the plate was only typed: nothing is asked until it is picked from the suggestions.
        idle(300);
        // Nothing was fetched while the plate was only typed.
        assertEquals(asked, count("GET api/location/getHistory"));
        RecyclerView plates = (RecyclerView) history.findViewById(R.id.history_plate_recycler);
        type(history, R.id.history_plate, "粤B1234");
        idle(300); // the throttled suggestions replace the list shown for the earlier plate
        waitFor(() -> plates.isShown() && row(plates, 0) != null);
        tap(row(plates, 0));
        // Picking the plate sends exactly one history request.
        waitFor(() -> count("GET api/location/getHistory") == asked + 1);
    }

    /** The place picker's submit needs a start, then an end; clearing the start's text drops the start again. */
    @Test
    public void placePickerNeedsStartAndEnd() throws Exception {
        openMain(false);
        CarPooleReleaseActivity release = start(CarPooleReleaseActivity.class);
        tap(release, R.id.release_origin);
        MarkerPositionActivity picker = follow(MarkerPositionActivity.class);
        BaiduMap map = map(picker, R.id.market_position_map);
        // A submit with neither point is refused, and the start is asked for first.
        tap(picker, R.id.market_position_submit);
        assertEquals("起点没有设置", lastToast());

        RecyclerView starts = (RecyclerView) picker.findViewById(R.id.market_position_poi_start_recycler);
        type(picker, R.id.market_position_start, "世界之窗");
        waitFor(() -> starts.isShown() && row(starts, 0) != null);
        tap(row(starts, 0));
        tap(picker, R.id.market_position_submit);
        // With only a start set, the end is asked for.
        assertEquals("终点没有设置", lastToast());

        RecyclerView ends = (RecyclerView) picker.findViewById(R.id.market_position_poi_end_recycler);
        type(picker, R.id.market_position_end, "深圳湾公园");
        waitFor(() -> ends.isShown() && row(ends, 0) != null);
        tap(row(ends, 0));
        idle(200);
        assertEquals(2, overlays(map, Marker.class).size());
        // Clearing the start's text removes its marker, leaving only the end.
        type(picker, R.id.market_position_start, "");
        assertEquals(1, overlays(map, Marker.class).size());
        assertEquals("end", overlays(map, Marker.class).get(0).getTitle());
        tap(picker, R.id.market_position_submit);
        assertEquals("起点没有设置", lastToast());
        // The refused submit leaves the picker open.
        assertFalse(picker.isFinishing());
    }
}
