/*
 * Connects the ten view fields of TravelOrderListAdapter.ViewHolder to views inside one order
 * item, and releases them again. The constructor finds each view by id under the source view and
 * casts it to the field's type; a missing id or a mismatched type raises an error naming the
 * field. unbind nulls every field and then the target, so calling it twice throws.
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

public class TravelOrderListAdapter$ViewHolder_ViewBinding<T extends TravelOrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TravelOrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.tvpmname = Utils.findRequiredViewAsType(source, R.id.tvpmname, "field 'tvpmname'", TextView.class);
    target.tvdistance = Utils.findRequiredViewAsType(source, R.id.tvdistance, "field 'tvdistance'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvaddress1 = Utils.findRequiredViewAsType(source, R.id.tvaddress1, "field 'tvaddress1'", TextView.class);
    target.tvaddress2 = Utils.findRequiredViewAsType(source, R.id.tvaddress2, "field 'tvaddress2'", TextView.class);
    target.tvallprice = Utils.findRequiredViewAsType(source, R.id.tvallprice, "field 'tvallprice'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    // The field llItem is looked up under the id ll_item, not an id matching its own name.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already released; the repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvordernum = null;
    target.tvadtime = null;
    target.tvpmname = null;
    target.tvdistance = null;
    target.tvState = null;
    target.tvaddress1 = null;
    target.tvaddress2 = null;
    target.tvallprice = null;
    target.tvBottom = null;
    target.llItem = null;

    // Done after the fields so that the null check above catches any later call.
    this.target = null;
  }
}
