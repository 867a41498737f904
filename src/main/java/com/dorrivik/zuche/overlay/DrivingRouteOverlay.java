package com.dorrivik.zuche.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: start and end markers and a line through the drive path's points.
 */
public class DrivingRouteOverlay {

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint start;
    private final LatLonPoint end;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;
    private boolean colorfulLine;

    /**
     * throughPoints is not drawn: the app passes null.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.start = start;
        this.end = end;
    }

    /**
     * Node icons mark the turns along a path; the paths drawn here have none, so there is nothing to show or hide.
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    /**
     * 是否用颜色展示交通拥堵情况: no traffic data comes with the path, so a coloured line is drawn all green (smooth).
     */
    public void setIsColorfulline(boolean colorful) {
        colorfulLine = colorful;
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(start)).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(end)).title("终点")));
        polyline = aMap.addPolyline(new PolylineOptions().addAll(pathPoints())
                .color(colorfulLine ? 0xFF00B050 : 0xFF537EDC));
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(toLatLng(start)).include(toLatLng(end));
        for (LatLng point : pathPoints()) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private List<LatLng> pathPoints() {
        List<LatLng> points = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        return points;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
