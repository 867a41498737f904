/*
 * Looks up five views of a TxjlFra in its inflated layout and stores them in the fragment's
 * fields, then clears them again on unbind. ButterKnife.bind creates this object, and the fragment
 * is expected to call unbind once its view is torn down. The stored target is the only state, and
 * once it is null a further unbind throws.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TxjlFra_ViewBinding<T extends TxjlFra> implements Unbinder {
  protected T target;

  @UiThread
  public TxjlFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The layout id xRecyclerView differs from the field name recyclerView, so renaming either
    // side must keep this lookup in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
