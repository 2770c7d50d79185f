// Stand-in for the Baidu map SDK (not served here): a marker on the map; setPosition is what a drag does.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private final Bundle extraInfo;
    private final BitmapDescriptor icon;
    private final String title;

    Marker(LatLng position, Bundle extraInfo, BitmapDescriptor icon, String title) {
        this.position = position;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
