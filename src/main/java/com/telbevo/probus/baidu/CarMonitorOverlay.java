/*
 * Draws two markers per car on a Baidu map at the same point: a car icon anchored at its bottom
 * centre and a rendered number-plate label anchored at its top centre, so the label hangs just
 * below the icon. The car list comes from setData, and getOverlayOptions rebuilds every option
 * from it on each call. Both markers of a car store its list position under "index", which is how
 * a click on either one finds the car to show in an info window before the map is recentred on it.
 * Each label is drawn on the fly: the plate background is copied into a new bitmap, and then the
 * plate text is drawn at a size scaled to the screen.
 */
package com.telbevo.probus.baidu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.baidu.mapapi.model.LatLng;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarLocationBean;
import com.telbevo.probus.utils.ScheduleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一些列车辆信息的Overlay
 */
public class CarMonitorOverlay extends OverlayManager {

    /**
     * Used for loading the background resource and reading display metrics while drawing labels.
     */
    private Context mContext;
    /**
     * Replaced as a whole by setData; positions in this list are the "index" values stored in
     * marker bundles, so its order must stay the same between building the overlay and handling a
     * click.
     */
    private List<CarLocationBean> carNodes = new ArrayList<>();

    private List<Overlay> textOverlayList = new ArrayList<>();


    /**
     * 通过一个BaiduMap 对象构造
     *
     */
    public CarMonitorOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
        mContext = context;
    }


    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // For n cars this returns 2n options, with the icon followed by the label for each car,
        // both tagged with the same index.
        List<OverlayOptions> overlayOptionsList = new ArrayList<>();

        for (int i = 0; i < carNodes.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            overlayOptionsList.add(new MarkerOptions()
                    .position(new LatLng(carNodes.get(i).point.lat, carNodes.get(i).point.lng))
                    .anchor(0.5f, 1.0f)
                    .zIndex(5).extraInfo(bundle)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_car_location)));
            // Both intermediate bitmaps are recycled in the finally block whether or not building
            // the label throws.
            Bitmap bitmap = null;
            Bitmap bp1 = null;
            try {
                bp1 = drawBitmap();
                bitmap = drawText(bp1, carNodes.get(i).numberPlate);
                BitmapDescriptor bitmapValue = BitmapDescriptorFactory.fromBitmap(bitmap);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("index", i);
                overlayOptionsList.add(new MarkerOptions()
                        .position(new LatLng(carNodes.get(i).point.lat, carNodes.get(i).point.lng))
                        .icon(bitmapValue)
                        .zIndex(5)
                        .extraInfo(bundle1)
                        .anchor(0.5f, 0.0f));
            } finally {
                if (bp1 != null) {
                    bp1.recycle();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return overlayOptionsList;
    }


    /**
     * 为每辆车添加车牌号覆盖物
     */
    private void initTextOverlay(List<OverlayOptions> overlayOptionsList) {
        for (int i = 0; i < carNodes.size(); i++) {
            Bitmap bitmap = null;
            Bitmap bp1 = null;
            try {
                bp1 = drawBitmap();
                bitmap = drawText(bp1, carNodes.get(i).numberPlate);
                BitmapDescriptor bitmapValue = BitmapDescriptorFactory.fromBitmap(bitmap);
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                overlayOptionsList.add(new MarkerOptions()
                        .position(new LatLng(carNodes.get(i).point.lat, carNodes.get(i).point.lng))
                        .icon(bitmapValue)
                        .zIndex(5)
                        .extraInfo(bundle)
                        .anchor(0.5f, 0.0f));
            } finally {
                if (bp1 != null) {
                    bp1.recycle();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * 绘制背景图片
     */
    private Bitmap drawBitmap() {
        // 得到新的图片
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_number_plate_map);
        // Canvas drawing needs a mutable bitmap, so the decoded background is copied into a fresh
        // ARGB_8888 bitmap of the same size.
        Bitmap newBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        // 画背景图片
        canvas.drawBitmap(bm, 0, 0, new Paint());
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 在背景图片上绘制车牌号
     */
    private Bitmap drawText(Bitmap bm, String num) {
        //获取图片的宽度和高度
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 创建一个指定高度,宽度的空的bitmap然后将其交由Canvas,这样绘制在Canvas上的内容都会被画到bitmap中
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint mPaint = new Paint();
        // 设置抗抖动和位图过滤
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        // 画背景图片
        // 前一个Rect参数表示,指定bm中哪一块位图区域需要画
        // 后一个Rect参数表示,要绘制到屏幕Canvas中的哪一块
        canvas.drawBitmap(bm, new Rect(0, 0, bm.getWidth(), bm.getHeight()), new Rect(
                0, 0, width, height), mPaint);

        final DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int mWidth = dm.widthPixels;
        int mHeight = dm.heightPixels;
        // The scale is the smaller of the width and height ratios to a 720x1080 reference. For a
        // 1080x1920 screen the ratios are 1.5 and about 1.78, so the scale is 1.5, giving a text
        // size of 38, a top padding of 36 and a left padding of 24.
        float scaleWidth = mWidth / 720.0f;
        float scaleHeight = mHeight / 1080.0f;
        float scale = Math.min(scaleWidth, scaleHeight);

        final int textSize = Math.round(25.f * scale);
        int topPadding = Math.round(24.f * scale);
        int leftPadding = Math.round(16.f * scale);

        // 画自定义文字
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(textSize);


        // 将"粗体"和"斜体"样式去掉.
        textPaint.setTypeface(Typeface.DEFAULT);
        // 将文字颜色修改为深灰色
        textPaint.setColor(Color.parseColor("#333333"));
        // 画车牌号
        canvas.drawText(num, leftPadding, topPadding, textPaint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * Stores the caller's list itself; it must be set before the overlay builds its options, or no
     * car markers are produced.
     */
    public void setData(List<CarLocationBean> carNodes) {
        this.carNodes = carNodes;
    }


    @Override
    public final boolean onMarkerClick(final Marker marker) {
        // A clicked marker that equals an entry in the inherited mOverlayList opens its car's info
        // window.
        for (Overlay mMarker : mOverlayList) {
            // 找到了被点击的marker
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                showMarker(marker);
            }
        }

        for (Overlay mMarker : textOverlayList) {
            // 找到了被点击的marker
            if (mMarker instanceof Marker && mMarker.equals(marker)) {
                showMarker(marker);
            }
        }

        // Returns true for every marker click, even for markers in neither list, so the map treats
        // all of them as handled.
        return true;
    }

    private void showMarker(Marker marker) {
        // Markers without an extra-info bundle are ignored, because they carry no car index.
        if (marker.getExtraInfo() != null) {

            View view = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.car_info_window, null);
            // The icon and label markers of a car share this index, so clicking either opens the
            // same car's window.
            int index = marker.getExtraInfo().getInt("index");
            ((TextView) view.findViewById(R.id.car_number)).setText(carNodes.get(index).numberPlate);
            ((TextView) view.findViewById(R.id.car_location)).setText(carNodes.get(index).point.address);
            ((TextView) view.findViewById(R.id.car_location_time)).setText(ScheduleUtil.formatTime(carNodes.get(index).point.gpsTime));
            LatLng latLng = new LatLng(carNodes.get(index).point.lat, carNodes.get(index).point.lng);
            InfoWindow infoWindow = new InfoWindow(view, latLng, -100);

            mBaiduMap.showInfoWindow(infoWindow);
            // Only the target is set on the new map status, unlike the route overlay's version,
            // which also fixes the zoom at 15.
            setUserMapCenter(carNodes.get(index).point.lat, carNodes.get(index).point.lng);
        }
    }

    public void setUserMapCenter(final double lat, final double lng) {
        LatLng cenpt = new LatLng(lat, lng);

        //定义地图状态
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();

        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Polyline clicks are reported as handled, and nothing else happens.
     */
    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return true;
    }

    /**
     * The map-status callbacks here are empty, so panning or zooming does not change these
     * markers.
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
