package com.telbevo.probus.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.bean.LocationBean;
import com.telbevo.probus.bean.SiteBean;
import com.telbevo.probus.utils.ScheduleUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's overlays (car monitor, driving route, points) on the stand-in map. */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final BaiduMap map = new MapView(app).getMap();

    private <T extends Overlay> List<T> on(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (type.isInstance(o)) out.add(type.cast(o));
        return out;
    }

    private String info(int id) {
        return ((TextView) map.getInfoWindow().getView().findViewById(id)).getText().toString();
    }

    private static void near(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
    }

    private static CarLocationBean car(String plate, double lat, double lng) {
        CarLocationBean car = new CarLocationBean();
        car.numberPlate = plate;
        car.point = new LocationBean();
        car.point.lat = lat;
        car.point.lng = lng;
        car.point.address = plate + "停车场";
        car.point.gpsTime = 1700000000000L;
        return car;
    }

    @Test
    public void carMonitorPutsAPinAndAPlateLabelOnEachCar() {
        CarMonitorOverlay overlay = new CarMonitorOverlay(map, app);
        map.setOnMarkerClickListener(overlay);
        overlay.setData(Arrays.asList(car("粤B12345", 22.54, 113.94), car("粤B67890", 22.55, 114.06)));
        overlay.addToMap();

        // per car, in list order: the pin standing on the point, then the plate label hanging below it
        List<Marker> markers = on(Marker.class);
        assertEquals(4, markers.size());
        for (int i = 0; i < 4; i++) {
            Marker m = markers.get(i);
            near(i < 2 ? 22.54 : 22.55, i < 2 ? 113.94 : 114.06, m.getPosition());
            assertEquals(i / 2, m.getExtraInfo().getInt("index"));
            assertEquals(i % 2 == 0 ? 1f : 0f, m.getAnchorY(), 0);
            if (i % 2 == 0) assertEquals(R.mipmap.ic_car_location, m.getIcon().getResourceId());
            else assertNotNull(m.getIcon().getBitmap());
        }

        // tapping either marker of a car shows that car's plate, place and GPS time, and centres on it
        assertTrue(map.getOnMarkerClickListener().onMarkerClick(markers.get(3)));
        assertEquals("粤B67890", info(R.id.car_number));
        assertEquals("粤B67890停车场", info(R.id.car_location));
        assertEquals(ScheduleUtil.formatTime(1700000000000L), info(R.id.car_location_time));
        assertEquals(-100, map.getInfoWindow().getYOffset());
        near(22.55, 114.06, map.getMapStatus().target);
        map.getOnMarkerClickListener().onMarkerClick(markers.get(0));
        assertEquals("粤B12345", info(R.id.car_number));

        // new data replaces the markers put before
        overlay.setData(Collections.singletonList(car("粤B24680", 22.63, 113.82)));
        overlay.addToMap();
        assertEquals(2, map.getOverlays().size());
    }

    private static SiteBean site(String name, double lat, double lon, String time) {
        SiteBean s = new SiteBean();
        s.name = name;
        s.lat = lat;
        s.lon = lon;
        s.time = time;
        return s;
    }

    @Test
    public void drivingRoutePutsItsLineAndAMarkerPerSite() {
        List<SiteBean> sites = Arrays.asList(site("科技园", 22.5405, 113.9435, "07:30"), site("深大北门", 22.5429, 113.9365, "07:40"),
                site("车公庙", 22.5374, 114.0215, "08:05"), site("市民中心", 22.5431, 114.0579, "08:20"));
        List<PlanNode> pass = new ArrayList<>();
        for (SiteBean s : sites.subList(1, 3)) pass.add(PlanNode.withLocation(new LatLng(s.lat, s.lon)));
        // the route as the route search answers it (start, pass points, end)
        DrivingRouteLine[] route = new DrivingRouteLine[1];
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener((OnGetRoutePlanResultListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnGetRoutePlanResultListener.class}, (proxy, method, args) -> {
                    if (args[0] instanceof DrivingRouteResult) route[0] = ((DrivingRouteResult) args[0]).getRouteLines().get(0);
                    return null;
                }));
        search.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(new LatLng(22.5405, 113.9435)))
                .passBy(pass).to(PlanNode.withLocation(new LatLng(22.5431, 114.0579))));
        shadowOf(Looper.getMainLooper()).idle();

        DrivingRouteOverlay overlay = new DrivingRouteOverlay(map);
        overlay.addToMap();
        assertTrue(map.getOverlays().isEmpty()); // no route yet: nothing
        map.setOnMarkerClickListener(overlay);
        overlay.setData(route[0], pass, sites);
        overlay.addToMap();
        overlay.zoomToSpan();

        // the pass sites, then start and end, each marked with its index in the site list
        List<Marker> markers = on(Marker.class);
        assertEquals(4, markers.size());
        int[] index = {1, 2, 0, 3};
        int[] icon = {R.mipmap.icon_line_node, R.mipmap.icon_line_node, R.mipmap.icon_start, R.mipmap.icon_end};
        for (int i = 0; i < 4; i++) {
            assertEquals(index[i], markers.get(i).getExtraInfo().getInt("index"));
            assertEquals(icon[i], markers.get(i).getIcon().getResourceId());
            near(sites.get(index[i]).lat, sites.get(index[i]).lon, markers.get(i).getPosition());
        }
        // one dotted line through the steps' points, each junction once, drawn with the arrow texture
        Polyline line = on(Polyline.class).get(0);
        assertEquals(4, line.getPoints().size());
        for (int i = 0; i < 4; i++) near(sites.get(i).lat, sites.get(i).lon, line.getPoints().get(i));
        assertTrue(line.isDottedLine());
        assertEquals(Collections.singletonList(0), line.getTextureIndex());
        assertEquals("Icon_road_blue_arrow.png", line.getCustomTextureList().get(0).getAssetName());
        // the view holds every site
        near((22.5374 + 22.5431) / 2, (113.9365 + 114.0579) / 2, map.getMapStatus().target);

        // a site's marker tells its name and time: departure for the start, arrival for the others
        map.getOnMarkerClickListener().onMarkerClick(markers.get(2));
        assertEquals("站点名称：科技园", info(R.id.info_window_site_name));
        assertEquals("发车时间：07:30", info(R.id.info_window_site_time));
        map.getOnMarkerClickListener().onMarkerClick(markers.get(1));
        assertEquals("站点名称：车公庙", info(R.id.info_window_site_name));
        assertEquals("到站时间：08:05", info(R.id.info_window_site_time));
        near(22.5374, 114.0215, map.getMapStatus().target);
        assertEquals(15f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void poiOverlayShowsTheGivenMarkersAndLeavesTheirClicks() {
        PoiOverlay overlay = new PoiOverlay(map);
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new MarkerOptions().position(new LatLng(22.54, 113.94)).title("start").draggable(true));
        options.add(new MarkerOptions().position(new LatLng(22.60, 114.10)).title("end").draggable(true));
        overlay.setData(options);
        overlay.addToMap();
        overlay.zoomToSpan();
        assertEquals(2, on(Marker.class).size());
        near(22.57, 114.02, map.getMapStatus().target);
        // markers without extras are left to the map's other listeners (the drag listener)
        assertFalse(overlay.onMarkerClick(on(Marker.class).get(0)));
        // the list set again is drawn again, the old markers removed
        options.remove(1);
        overlay.addToMap();
        assertEquals(1, map.getOverlays().size());
        assertEquals("start", on(Marker.class).get(0).getTitle());
        assertNull(map.getInfoWindow());
    }
}
