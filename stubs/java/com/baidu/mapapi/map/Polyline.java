// Stand-in for the Baidu map SDK (not served here): a polyline on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int width, color;
    private final boolean dottedLine;
    private final List<BitmapDescriptor> customTextureList;
    private final List<Integer> textureIndex;

    Polyline(List<LatLng> points, int width, int color, boolean dottedLine, List<BitmapDescriptor> customTextureList,
             List<Integer> textureIndex) {
        this.points = points;
        this.width = width;
        this.color = color;
        this.dottedLine = dottedLine;
        this.customTextureList = customTextureList;
        this.textureIndex = textureIndex;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getWidth() {
        return width;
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

    public List<Integer> getTextureIndex() {
        return textureIndex;
    }
}
