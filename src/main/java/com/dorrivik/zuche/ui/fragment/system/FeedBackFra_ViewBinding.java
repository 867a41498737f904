/*
 * Assigns FeedBackFra's etContent and tvSubmit from the inflated view by id. Unbind nulls them so
 * the fragment no longer holds the views.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class FeedBackFra_ViewBinding<T extends FeedBackFra> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackFra_ViewBinding(T target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing quietly, since target is cleared at the end of the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
