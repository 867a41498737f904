/*
 * Binds SelectServicePointFra's RecyclerView (id xRecyclerView), refresh layout and no-data text
 * from the inflated view, failing on a missing or mistyped view, and nulls them on unbind. The
 * generic target accepts any subclass, such as ServicePointFra.
 */
package com.dorrivik.zuche.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectServicePointFra_ViewBinding<T extends SelectServicePointFra> implements Unbinder {
  protected T target;

  @UiThread
  public SelectServicePointFra_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvNoData = null;

    this.target = null;
  }
}
