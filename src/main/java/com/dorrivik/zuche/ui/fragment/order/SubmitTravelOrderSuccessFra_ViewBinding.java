/*
 * Binds SubmitTravelOrderSuccessFra's single tvSeeOrder text view in the constructor and nulls it
 * in unbind. The lookup throws if R.id.tvSeeOrder is absent or is not a TextView. Calling unbind a
 * second time throws IllegalStateException because target is then null.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SubmitTravelOrderSuccessFra_ViewBinding<T extends SubmitTravelOrderSuccessFra> implements Unbinder {
  protected T target;

  @UiThread
  public SubmitTravelOrderSuccessFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSeeOrder = Utils.findRequiredViewAsType(source, R.id.tvSeeOrder, "field 'tvSeeOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSeeOrder = null;

    this.target = null;
  }
}
