// Stand-in for the Baidu map SDK (not served here): something put on the map; remove() takes it off again.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
