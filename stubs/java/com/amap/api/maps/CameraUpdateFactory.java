// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a plain stand-in: no map renderer exists here, so the map
// keeps its markers, lines and camera without drawing them. Only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom));
    }

    /** Centres on the bounds, at the zoom (3..19) where their larger span fills one 256-px tile; padding is not needed then. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        double span = Math.max(Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude), 1e-5);
        float zoom = (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
        return newLatLngZoom(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2), zoom);
    }
}
