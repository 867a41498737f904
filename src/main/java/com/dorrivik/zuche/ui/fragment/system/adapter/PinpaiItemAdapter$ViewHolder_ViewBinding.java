/*
 * Binds the ivSelect, ivImage and tvName fields of a PinpaiItemAdapter.ViewHolder to the matching
 * views in a grid cell. It throws if a view is missing or has the wrong type. unbind sets them to
 * null and drops the target, so it can run only once.
 */
package com.dorrivik.zuche.ui.fragment.system.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class PinpaiItemAdapter$ViewHolder_ViewBinding<T extends PinpaiItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PinpaiItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelect = null;
    target.ivImage = null;
    target.tvName = null;

    this.target = null;
  }
}
