/*
 * ButterKnife-style view binding that looks up twenty views of a ConfirmCzOrderFra layout by
 * resource ID and stores them in the fragment's fields. The constructor fills the fields, and
 * unbind() later clears them. The two methods must run in that order and unbind() only once.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

/**
 * T may be ConfirmCzOrderFra or a subclass, so one binding class serves both; the generic keeps
 * the field assignments typed against the caller's class.
 */
public class ConfirmCzOrderFra_ViewBinding<T extends ConfirmCzOrderFra> implements Unbinder {
  /**
   * Holds the fragment while bound; unbind() sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  protected T target;

  /**
   * Each lookup searches the given source view; findRequiredViewAsType throws if an ID is absent
   * or the view is not of the requested class, and the quoted field name goes into that error
   * message.
   */
  @UiThread
  public ConfirmCzOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.ivCarImage, "field 'ivCarImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvSelectQuService = Utils.findRequiredViewAsType(source, R.id.tvSelectQuService, "field 'tvSelectQuService'", TextView.class);
    target.tvQuService = Utils.findRequiredViewAsType(source, R.id.tvQuService, "field 'tvQuService'", TextView.class);
    target.tvZq = Utils.findRequiredViewAsType(source, R.id.tvZq, "field 'tvZq'", TextView.class);
    target.tvCarTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvCarTotalPrice, "field 'tvCarTotalPrice'", TextView.class);
    target.tvClzj = Utils.findRequiredViewAsType(source, R.id.tvClzj, "field 'tvClzj'", TextView.class);
    target.tvClzjPrice = Utils.findRequiredViewAsType(source, R.id.tvClzjPrice, "field 'tvClzjPrice'", TextView.class);
    target.tvJcfwfsm = Utils.findRequiredViewAsType(source, R.id.tvJcfwfsm, "field 'tvJcfwfsm'", TextView.class);
    target.tvJcfwfPrice = Utils.findRequiredViewAsType(source, R.id.tvJcfwfPrice, "field 'tvJcfwfPrice'", TextView.class);
    target.tvYjTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvYjTotalPrice, "field 'tvYjTotalPrice'", TextView.class);
    target.tvYcyjsm = Utils.findRequiredViewAsType(source, R.id.tvYcyjsm, "field 'tvYcyjsm'", TextView.class);
    target.tvYcyjPrice = Utils.findRequiredViewAsType(source, R.id.tvYcyjPrice, "field 'tvYcyjPrice'", TextView.class);
    target.tvWzyjfsm = Utils.findRequiredViewAsType(source, R.id.tvWzyjfsm, "field 'tvWzyjfsm'", TextView.class);
    target.tvWzyjPrice = Utils.findRequiredViewAsType(source, R.id.tvWzyjPrice, "field 'tvWzyjPrice'", TextView.class);
    target.tvSm = Utils.findRequiredViewAsType(source, R.id.tvSm, "field 'tvSm'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvGoZu = Utils.findRequiredViewAsType(source, R.id.tvGoZu, "field 'tvGoZu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of silently nulling fields on a fragment that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCarImage = null;
    target.tvCarName = null;
    target.tvCarInfo = null;
    target.llItem = null;
    target.tvSelectQuService = null;
    target.tvQuService = null;
    target.tvZq = null;
    target.tvCarTotalPrice = null;
    target.tvClzj = null;
    target.tvClzjPrice = null;
    target.tvJcfwfsm = null;
    target.tvJcfwfPrice = null;
    target.tvYjTotalPrice = null;
    target.tvYcyjsm = null;
    target.tvYcyjPrice = null;
    target.tvWzyjfsm = null;
    target.tvWzyjPrice = null;
    target.tvSm = null;
    target.tvOrderPrice = null;
    target.tvGoZu = null;

    // Dropping the fragment reference lets it be collected even while this binding object is still
    // referenced elsewhere.
    this.target = null;
  }
}
