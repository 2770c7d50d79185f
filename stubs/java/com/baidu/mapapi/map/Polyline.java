// Stand-in for the Baidu map SDK (not served here): a polyline on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Holds the points, colour, dotted flag and texture list that PolylineOptions.create passes in.
 */
public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final boolean dottedLine;
    private final List<BitmapDescriptor> customTextureList;

    Polyline(List<LatLng> points, int color, boolean dottedLine, List<BitmapDescriptor> customTextureList) {
        this.points = points;
        this.color = color;
        this.dottedLine = dottedLine;
        this.customTextureList = customTextureList;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return customTextureList;
    }
}
