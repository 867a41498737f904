/*
 * Fills SelectTypeFra's list and confirm-button fields from the inflated view by id, failing if
 * either view is missing or of the wrong type, and clears them again on unbind.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SelectTypeFra_ViewBinding<T extends SelectTypeFra> implements Unbinder {
  protected T target;

  @UiThread
  public SelectTypeFra_ViewBinding(T target, View source) {
    this.target = target;

    target.lvType = Utils.findRequiredViewAsType(source, R.id.lvType, "field 'lvType'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvType = null;
    target.tvConfirm = null;

    this.target = null;
  }
}
