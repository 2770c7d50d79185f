/*
 * Wraps a Baidu LocationClient in a lazily created singleton. startLocation builds the client on
 * first use, applies high-accuracy GPS options, registers the inner listener and starts it. Each
 * fix that falls inside a fixed latitude and longitude box is posted on RxBus as an EventBean with
 * code 2. stopLocation stops the client, unregisters the listener and drops both, so the next
 * start builds everything fresh.
 */
package com.telbevo.probus.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.telbevo.probus.MyApplication;
import com.telbevo.probus.bean.EventBean;

public class LocationHelper {

    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    /**
     * The holder class loads only on the first getInstance call, and class initialization
     * guarantees a single instance.
     */
    private static class Holder {
        private static final LocationHelper INSTANCE = new LocationHelper();
    }

    private LocationHelper() {

    }

    public static LocationHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 启动定位
     */
    public void startLocation() {
        // After stopLocation the client is null, so this rebuilds it with options and listener
        // before starting.
        if (mLocationClient == null) {
            initLoc();
        }
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * 初始化定位参数
     */
    private void initLoc() {
        // 初始化定位
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(MyApplication.getContext());
            // Options are applied before the listener is registered and before start() runs.
            initLocation();
        }
        // A listener is created once per client lifetime, because stopLocation clears it together
        // with the client.
        if (mBDLocationListener == null) {
            mBDLocationListener = new LocationHelper.MyBdLocationListener();
            if (mLocationClient != null) {
                mLocationClient.registerLocationListener(mBDLocationListener);
            }
        }
    }

    /**
     * 设置定位参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位模式

        option.setOpenGps(true); // 使用gps

        option.setCoorType("bd09ll"); // 返回的定位结果坐标系

        // Requests a fix every 3000 ms, so the listener keeps firing while the client runs.
        option.setScanSpan(3000); // 发起定位请求的间隔

        option.setIsNeedAddress(true); // 需要地址信息

        option.setNeedDeviceDirect(true); // 需要设备方向结果

        mLocationClient.setLocOption(option);

    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            mLocationClient = null;
        }
        if (mBDLocationListener != null) {
            mBDLocationListener = null;
        }
    }

    /***
     * 接收定位信息的监听者
     */
    private class MyBdLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location != null) {
                // 发送消息，更新用户定位信息
                double lat = location.getLatitude();
                double lng = location.getLongitude();

                // 坐标超出范围时不发送
                if ((lat < 3) || (lat > 54) || (lng < 73) || (lng > 134)) {
                } else {
                    RxBus.getInstance().post(new EventBean(2,location));
                }
            }
        }
    }
}
