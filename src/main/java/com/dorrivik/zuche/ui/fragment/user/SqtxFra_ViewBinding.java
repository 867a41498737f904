/*
 * Assigns the four views of an SqtxFra from the inflated layout and clears them on unbind, which
 * SqtxFra calls in onDestroyView.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SqtxFra_ViewBinding<T extends SqtxFra> implements Unbinder {
  protected T target;

  @UiThread
  public SqtxFra_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or has the wrong view class, so the layout must contain
    // all four.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null when the first one finishes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMoney = null;
    target.tvMoney = null;
    target.tvAllMoney = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
