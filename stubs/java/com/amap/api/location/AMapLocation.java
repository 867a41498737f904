// Stand-in for the AMap location SDK (com.amap.api.location), a plain stand-in: no location device exists here, so the
// position comes from the setting amap.location ("lat,lng"). Only the members this app calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(double latitude, double longitude) {
        super("amap");
        setLatitude(latitude);
        setLongitude(longitude);
    }

    /** 0: a good fix. */
    public int getErrorCode() {
        return 0;
    }
}
