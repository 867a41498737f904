// Stand-in for the AMap location SDK (com.amap.api.location), a plain stand-in: no location device exists here, so the
// position comes from the setting amap.location ("lat,lng"). Only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
