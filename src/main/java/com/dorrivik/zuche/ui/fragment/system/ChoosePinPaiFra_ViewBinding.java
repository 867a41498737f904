/*
 * Wires a ChoosePinPaiFra's recyclerView and tvConfirm fields to views found by id under a given
 * root view, and clears them again on unbind. Each instance supports one unbind.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class ChoosePinPaiFra_ViewBinding<T extends ChoosePinPaiFra> implements Unbinder {
  protected T target;

  @UiThread
  public ChoosePinPaiFra_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
