// Stand-in for the Baidu map SDK (not served here): a point of interest tapped on the map (the app only receives it).
package com.baidu.mapapi.map;

public final class MapPoi {
}
