/*
 * Shows whatever OverlayOptions the caller gives to setData, unchanged, and passes marker clicks
 * to onPoiClick with the "index" stored in the marker's extra info. Subclasses override onPoiClick
 * to react to clicks; by default clicks are not consumed.
 */
package com.telbevo.probus.baidu;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一些列POI的Overlay
 *
 */
public class PoiOverlay extends OverlayManager {

    private List<OverlayOptions> overlayOptions = new ArrayList<>();


    /**
     * 通过一个BaiduMap 对象构造
     *
     */
    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(List<OverlayOptions> overlayOptions) {
        this.overlayOptions = overlayOptions;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {

        return overlayOptions;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Returns false when the marker is not in mOverlayList or has no extra info, and otherwise
        // returns whatever onPoiClick returns, which is false unless it is overridden.
        return !(!mOverlayList.contains(marker) || marker.getExtraInfo() == null)
                && onPoiClick(marker.getExtraInfo()
                .getInt("index"));
    }

    /**
     * 覆写此方法以改变默认点击行为
     *
     * @param index
     *            被点击的marker附带的索引
     * @return 是否处理了该点击事件
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Polyline clicks are left unhandled, so the map can pass them on.
        return false;
    }

    /**
     * The map-status callbacks are empty, so camera changes do not affect the POI markers.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

    }
}
