/*
 * Binds PaySuccessFra's single tvConfirm text view from the inflated root and clears it in unbind.
 * The lookup throws if R.id.tvConfirm is missing or is not a TextView. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class PaySuccessFra_ViewBinding<T extends PaySuccessFra> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirm = null;

    this.target = null;
  }
}
