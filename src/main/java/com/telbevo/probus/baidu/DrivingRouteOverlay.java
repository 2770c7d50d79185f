/*
 * Draws a driving route with its stations: a start marker, an end marker, a marker for each pass
 * node matched to a route step, and a single dotted polyline made from all the step way points
 * with an arrow texture. setData must be called before options are built, and without a route
 * getOverlayOptions returns null. The station list mZdsBeen supplies the marker positions and the
 * info-window text, and each marker's "index" is a station position: 0 for the start, i+1 for the
 * i-th pass node, and the last position for the end. Clicking a marker shows that station's name
 * and time and centres the map on it at zoom 15.
 */
package com.telbevo.probus.baidu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.SiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一条驾车路线的覆盖物
 *
 */
public class DrivingRouteOverlay extends OverlayManager {
    /**
     * Null until setData; while it is null the overlay produces no options.
     */
    private DrivingRouteLine mRouteLine = null;
    /**
     * The i-th pass node is drawn at station i+1, so mZdsBeen must hold at least passNodes.size()
     * + 2 entries when the start and end markers are also drawn.
     */
    private List<PlanNode> passNodes = new ArrayList<>();
    private List<SiteBean> mZdsBeen = new ArrayList<>();

    /**
     * 通过一个BaiduMap 对象构造
     *
     */
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        if (mRouteLine == null) {
            return null;
        }
        List<OverlayOptions> overlayList = new ArrayList<>();
        if (mRouteLine.getAllStep() != null && mRouteLine.getAllStep() .size() > 0) {
            // Each call to getPassNodeSteps runs the nearest-step search again for every pass
            // node; the result is used only to check that the matched step has an entrance.
            for (int i = 0; i < getPassNodeSteps().size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", i + 1);
                // The marker position comes from the station list, not from the matched step; the
                // step only decides whether a marker is drawn.
                if (getPassNodeSteps().get(i).getEntrance() != null) {
                    overlayList.add(new MarkerOptions()
                            .position(new LatLng(mZdsBeen.get(i + 1).lat,
                                    mZdsBeen.get(i + 1).lon))
                            .anchor(0.5f, 0.8f)
                            .zIndex(5).extraInfo(bundle)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_line_node)));
                }

            }
        }
        if (mRouteLine.getStarting() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            // The start marker is placed at station 0, not at the route's own starting location.
            overlayList.add(new MarkerOptions().position(new LatLng(mZdsBeen.get(0).lat, mZdsBeen.get(0).lon))
                    .extraInfo(bundle)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start)).zIndex(5));
        }
        if (mRouteLine.getTerminal() != null) {
            Bundle bundle = new Bundle();
            // The end marker takes the last station, so an empty station list throws here whenever
            // the route has a terminal.
            bundle.putInt("index", mZdsBeen.size() - 1);
            overlayList.add(new MarkerOptions().position(new LatLng(mZdsBeen.get(mZdsBeen.size() - 1).lat,
                    mZdsBeen.get(mZdsBeen.size() - 1).lon))
                    .extraInfo(bundle)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end)).zIndex(5));
        }

        if (mRouteLine.getAllStep() != null && mRouteLine.getAllStep().size() > 0) {
            List<DrivingRouteLine.DrivingStep> steps;
            steps = mRouteLine.getAllStep();
            int len = steps.size();
            List<LatLng> points = new ArrayList<>();
            ArrayList<Integer> realIndexes = new ArrayList<Integer>();
            // The way points of all steps are joined into one list, leaving out the last point of
            // every step except the final one. For example, steps with 3, 4 and 2 points give 2 +
            // 3 + 2 = 7 points.
            for (int i = 0; i < len; i++) {
                if (i == len - 1) {
                    points.addAll(steps.get(i).getWayPoints());
                } else {
                    points.addAll(
                            steps.get(i).getWayPoints().subList(0,steps.get(i).getWayPoints().size()-1));
                }
                // Each traffic value from every step adds one texture index into the list from
                // getCustomTextureList; all use index 0, its only texture.
                if (steps.get(i).getTrafficList() != null && steps.get(i).getTrafficList().length > 0) {
                    for (int w = 0; w < steps.get(i).getTrafficList().length; w++) {
                        realIndexes.add(0);
                    }
                }
            }
            // When no step has traffic data, a single index is added so that the texture index
            // list is never empty.
            if (realIndexes.size() == 0) {
                realIndexes.add(0);
            }
            overlayList.add(new PolylineOptions().width(10)
                    .points(points)
                    .dottedLine(true)
                    .customTextureList(getCustomTextureList())
                    .textureIndex(realIndexes));
        }
        return overlayList;
    }

    public void setData(DrivingRouteLine route, List<PlanNode> passNodes, List<SiteBean> zdsBeen) {
        this.mRouteLine = route;
        this.passNodes = passNodes;
        this.mZdsBeen = zdsBeen;
    }

    /**
     * 返回路线所用的纹理列表
     */
    public List<BitmapDescriptor> getCustomTextureList() {
        List<BitmapDescriptor> customTextureList = new ArrayList<>();
        // The arrow texture is loaded from the app's assets each time this is called, and the list
        // holds only that one entry.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromAsset("Icon_road_blue_arrow.png");
        customTextureList.add(bitmapDescriptor);
        return customTextureList;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // A clicked marker that equals an entry in the inherited mOverlayList and carries extra
        // info opens a window for the station at its index.
        for (Overlay mMarker : mOverlayList) {
            // 找到了被点击的marker
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                if (marker.getExtraInfo() != null) {
                    View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.map_info_window, null);
                    int index = marker.getExtraInfo().getInt("index");
                    ((TextView) view.findViewById(R.id.info_window_site_name)).setText("站点名称：" + mZdsBeen.get(index).name);
                    ((TextView) view.findViewById(R.id.info_window_site_time)).setText((index == 0 ? "发车" : "到站") + "时间：" + mZdsBeen.get(index).time);
                    LatLng latLng = new LatLng(mZdsBeen.get(index).lat, mZdsBeen.get(index).lon);
                    InfoWindow infoWindow = new InfoWindow(view, latLng, -50);

                    mBaiduMap.showInfoWindow(infoWindow);
                    setUserMapCenter(mZdsBeen.get(index).lat, mZdsBeen.get(index).lon);
                }
            }
        }
        // Every marker click is reported as handled, whether or not it matched.
        return true;
    }

    private void setUserMapCenter(final double lat, final double lng) {
        LatLng cenpt = new LatLng(lat, lng);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(15f)
                .build();

        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return true;
    }

    /**
     * Returns one step per pass node in the same order, so position i here matches passNodes
     * position i.
     */
    private List<DrivingRouteLine.DrivingStep> getPassNodeSteps() {
        List<DrivingRouteLine.DrivingStep> list = new ArrayList<>();
        for (PlanNode n : passNodes) {
            list.add(nearlyNode(n));
        }
        return list;
    }

    /**
     * A linear scan keeps the step whose entrance is nearest to the node, replacing the current
     * best only when a later step is strictly closer, so ties keep the earlier step. With
     * distances 300, 120, 120 and 500 the result is step 1. Every step needs a non-null entrance,
     * and a one-step route always returns step 0.
     */
    private DrivingRouteLine.DrivingStep nearlyNode(PlanNode node) {
        int index = 0;

        for (int i = 0; i < mRouteLine.getAllStep().size() - 1; i++) {
            if (getDistance(node.getLocation(), mRouteLine.getAllStep().get(index).getEntrance().getLocation()) >
                    getDistance(node.getLocation(), mRouteLine.getAllStep().get(i + 1).getEntrance().getLocation())) {
                index = i + 1;
            }
        }

        return mRouteLine.getAllStep().get(index);
    }

    /**
     * Straight-line distance between the two points, computed by the Baidu map utility.
     */
    private double getDistance(LatLng from, LatLng to) {
        return DistanceUtil.getDistance(from, to);
    }

    /**
     * The map-status callbacks here are empty, so camera changes do not affect the route.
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
