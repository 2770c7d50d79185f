// Stand-in for the Baidu map SDK (not served here): a marker on the map; setPosition is what a drag does.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private LatLng position;
    private final float anchorX, anchorY;
    private final int zIndex;
    private final Bundle extraInfo;
    private final BitmapDescriptor icon;
    private final String title;
    private final boolean draggable;

    Marker(LatLng position, float anchorX, float anchorY, int zIndex, Bundle extraInfo, BitmapDescriptor icon, String title,
           boolean draggable) {
        this.position = position;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.zIndex = zIndex;
        this.extraInfo = extraInfo;
        this.icon = icon;
        this.title = title;
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public int getZIndex() {
        return zIndex;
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

    public boolean isDraggable() {
        return draggable;
    }
}
