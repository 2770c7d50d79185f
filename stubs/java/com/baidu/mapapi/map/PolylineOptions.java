// Stand-in for the Baidu map SDK (not served here): the options of a polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Builds a Polyline, black unless coloured; width and textureIndex are ignored here, unlike the
 * SDK, which keeps them.
 */
public final class PolylineOptions extends OverlayOptions {
    private int color = 0xFF000000;
    private List<LatLng> points;
    private boolean dottedLine;
    private List<BitmapDescriptor> customTextureList;

    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> customTextureList) {
        this.customTextureList = customTextureList;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        return this;
    }

    @Override
    Overlay create() {
        return new Polyline(points, color, dottedLine, customTextureList);
    }
}
