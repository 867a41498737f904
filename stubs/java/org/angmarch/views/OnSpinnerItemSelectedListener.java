// Stand-in for NiceSpinner's OnSpinnerItemSelectedListener (not served on Maven Central).
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
