// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a plain stand-in: no map renderer exists here, so the map
// keeps its markers and lines without drawing them. Only the members this app calls.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
