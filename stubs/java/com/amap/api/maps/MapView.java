// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a plain stand-in: no map renderer exists here, so the map
// keeps its markers and lines without drawing them. Only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to restore: the map keeps no saved state. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to draw here: the map has no renderer to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
