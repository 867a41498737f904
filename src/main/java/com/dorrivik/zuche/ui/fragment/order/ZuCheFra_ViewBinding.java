/*
 * Binds ZuCheFra's six views in the constructor and nulls them in unbind. These are the two mode
 * tabs, the driver row and its label, the RecyclerView (looked up by id xRecyclerView) and the
 * no-data text. Each lookup throws if its id is missing or holds a different view class, so llSiji
 * must stay a LinearLayout and the others TextViews or a RecyclerView.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class ZuCheFra_ViewBinding<T extends ZuCheFra> implements Unbinder {
  protected T target;

  @UiThread
  public ZuCheFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvRz = Utils.findRequiredViewAsType(source, R.id.tvRz, "field 'tvRz'", TextView.class);
    target.tvYz = Utils.findRequiredViewAsType(source, R.id.tvYz, "field 'tvYz'", TextView.class);
    target.llSiji = Utils.findRequiredViewAsType(source, R.id.llSiji, "field 'llSiji'", LinearLayout.class);
    target.tvSiji = Utils.findRequiredViewAsType(source, R.id.tvSiji, "field 'tvSiji'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws. this.target is cleared only after all six
    // fields have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRz = null;
    target.tvYz = null;
    target.llSiji = null;
    target.tvSiji = null;
    target.recyclerView = null;
    target.tvNoData = null;

    this.target = null;
  }
}
