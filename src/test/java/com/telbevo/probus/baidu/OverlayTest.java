package com.telbevo.probus.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The points overlay on the stand-in map (the car monitor and the driving route are in the map jobs' tests). */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final BaiduMap map = new MapView(app).getMap();

    private <T extends Overlay> List<T> on(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (type.isInstance(o)) out.add(type.cast(o));
        return out;
    }

    private static void near(double lat, double lng, LatLng p) {
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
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
