/*
 * Connects the seven view fields of SiJiAdapter.ViewHolder to views inside one list item, and
 * later releases them. The constructor looks up each view by id under the given source view and
 * casts it to the field's type, raising an error if an id is absent or the type differs. unbind
 * sets every field back to null and then drops the target, so a second unbind call fails.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SiJiAdapter$ViewHolder_ViewBinding<T extends SiJiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiJiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only used in the error ButterKnife raises when the id cannot be
    // found or has the wrong type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDriverage = Utils.findRequiredViewAsType(source, R.id.tvDriverage, "field 'tvDriverage'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is how a repeated unbind is detected, so a double release fails at once
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;
    target.tvName = null;
    target.tvDriverage = null;
    target.tvAge = null;
    target.tvLevel = null;
    target.tvPrice = null;
    target.llItem = null;

    // Cleared last, after the fields, so the next call reaches the check above.
    this.target = null;
  }
}
