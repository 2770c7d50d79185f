// Stand-in for the Baidu search SDK (not served here): a walking route result (the app only receives the type).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
