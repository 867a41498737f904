/*
 * Takes coordinates in degrees and treats the earth as a sphere.
 */
package com.dorrivik.zuche.utils;

public class LocationUtils {
    private static final double EARTH_RADIUS = 6378137;

    // great-circle distance in metres (haversine)
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double angle = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        // Points one degree of latitude apart give an angle of about 0.017453 radians, so about
        // 111319 metres.
        return angle * EARTH_RADIUS;
    }
}
