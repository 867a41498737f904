// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a plain stand-in: no map renderer exists here, so the map
// keeps its markers and lines without drawing them. Only the members this app calls.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final List<Polyline> map;
    private final PolylineOptions options;

    /** Made by AMap.addPolyline; map is the map's line list. */
    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        map.remove(this);
    }
}
