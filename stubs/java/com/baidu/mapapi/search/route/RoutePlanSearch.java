// Stand-in for the Baidu search SDK (not served here): plans a driving route that runs straight from the start through each
// pass-by point to the end, one step per leg, instead of asking Baidu's servers; the result reaches the listener later on
// the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        for (int i = 0; i + 1 < nodes.size(); i++) {
            steps.add(new DrivingRouteLine.DrivingStep(RouteNode.location(nodes.get(i).getLocation()),
                    Arrays.asList(nodes.get(i).getLocation(), nodes.get(i + 1).getLocation())));
        }
        DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines = Collections.singletonList(new DrivingRouteLine(RouteNode.location(option.from.getLocation()),
                RouteNode.location(option.to.getLocation()), steps));
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /** Drops the listener: results still pending are not delivered. */
    public void destroy() {
        listener = null;
    }
}
