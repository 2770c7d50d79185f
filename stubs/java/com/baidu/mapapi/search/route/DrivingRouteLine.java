// Stand-in for the Baidu search SDK (not served here): a driving route, its start, end and steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {
    private final RouteNode starting, terminal;
    private final List<DrivingStep> steps;

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final RouteNode entrance;
        private final List<LatLng> wayPoints;

        DrivingStep(RouteNode entrance, List<LatLng> wayPoints) {
            this.entrance = entrance;
            this.wayPoints = wayPoints;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        /** No traffic data is known (the SDK gives it only when asked for with a traffic policy). */
        public int[] getTrafficList() {
            return null;
        }
    }
}
