/*
 * Lets a page ask ContainerAct for a right-hand title-bar button, whose label is a string resource
 * id.
 */
package com.dorrivik.zuche.actlink;

import android.view.View;

public interface NaviRightListener {
    int rightText();

    void onRightClicked(View v);
}
