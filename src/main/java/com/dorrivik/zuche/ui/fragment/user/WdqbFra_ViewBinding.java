/*
 * Binds WdqbFra's six views by id, failing at bind time if the layout lacks one or holds a
 * different widget class, and nulls them all on unbind. WdqbFra calls unbind from onDestroyView,
 * so the fields are valid only between onCreateView and that call.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class WdqbFra_ViewBinding<T extends WdqbFra> implements Unbinder {
  protected T target;

  @UiThread
  public WdqbFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tvBlance, "field 'tvBlance'", TextView.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tvTx, "field 'tvTx'", TextView.class);
    target.tvSyjl = Utils.findRequiredViewAsType(source, R.id.tvSyjl, "field 'tvSyjl'", TextView.class);
    target.tvDmoney = Utils.findRequiredViewAsType(source, R.id.tvDmoney, "field 'tvDmoney'", TextView.class);
    target.tvDsyjl = Utils.findRequiredViewAsType(source, R.id.tvDsyjl, "field 'tvDsyjl'", TextView.class);
    target.llDmoney = Utils.findRequiredViewAsType(source, R.id.llDmoney, "field 'llDmoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind clears target at the end, so calling it a second time for the same binding throws
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBlance = null;
    target.tvTx = null;
    target.tvSyjl = null;
    target.tvDmoney = null;
    target.tvDsyjl = null;
    target.llDmoney = null;

    this.target = null;
  }
}
