// Stand-in for the AMap search SDK (com.amap.api.services), a plain stand-in: no route server exists here, so a drive
// route is the straight line from start to end. Only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;
    private final float distance;

    DrivePath(LatLonPoint start, LatLonPoint end) {
        steps = Collections.singletonList(new DriveStep(Arrays.asList(start, end)));
        // Haversine distance in metres.
        double lat1 = Math.toRadians(start.getLatitude()), lat2 = Math.toRadians(end.getLatitude());
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.getLongitude() - start.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        distance = (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** In metres. */
    public float getDistance() {
        return distance;
    }
}
