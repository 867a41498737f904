// Stand-in for the AMap search SDK (com.amap.api.services), a plain stand-in: no route server exists here, so a drive
// route is the straight line from start to end. Only the members this app calls.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(LatLonPoint start, LatLonPoint end) {
        steps = Collections.singletonList(new DriveStep(Arrays.asList(start, end)));
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
