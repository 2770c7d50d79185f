// Stand-in for the Baidu map SDK (not served here): a plain view group holding one BaiduMap; nothing is drawn. Children as in
// the SDK: 0 the map surface, 1 the logo (an ImageView, which the app hides), 2 the zoom buttons, 3 the scale bar.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private final ZoomControls zoomControls;
    private final View scaleBar;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View surface = new View(context);
        surface.setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xEF));
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.zoomBy(1));
        zoomControls.setOnZoomOutClickListener(v -> map.zoomBy(-1));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        scaleBar = new View(context);
        scaleBar.setBackgroundColor(Color.DKGRAY);
        float density = context.getResources().getDisplayMetrics().density;
        addView(scaleBar, new LayoutParams(Math.round(60 * density), Math.round(2 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        scaleBar.setVisibility(show ? VISIBLE : GONE);
    }

    /** Nothing is rendered, so there is no drawing to resume or pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Releases what the map holds. */
    public void onDestroy() {
        map.clear();
    }
}
