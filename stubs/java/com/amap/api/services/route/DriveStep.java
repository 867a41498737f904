// Stand-in for the AMap search SDK (com.amap.api.services), a plain stand-in: no route server exists here, so a drive
// route is the straight line from start to end. Only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {
    private final List<LatLonPoint> polyline;

    DriveStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
