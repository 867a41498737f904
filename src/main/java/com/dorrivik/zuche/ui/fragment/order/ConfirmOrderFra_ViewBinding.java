/*
 * Connects a ConfirmOrderFra to its inflated layout. The constructor looks up 39 views by resource
 * id under the given root and writes each into the fragment field of the same name. unbind later
 * sets every one of those fields back to null, so the fragment stops holding views from a
 * torn-down tree. The two methods run once each, in that order, and a second unbind is rejected.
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

public class ConfirmOrderFra_ViewBinding<T extends ConfirmOrderFra> implements Unbinder {
  /**
   * The fragment whose fields are filled and later cleared. It becomes null after unbind, and that
   * null is what marks this binding as spent.
   */
  protected T target;

  /**
   * Runs on the UI thread after source has been inflated. Every lookup is required: if an id is
   * absent under source, or the view found is not of the requested class, ButterKnife throws with
   * the quoted field description in its message. So a layout edit that drops or retypes any of
   * these views fails here at bind time rather than at first use.
   */
  @UiThread
  public ConfirmOrderFra_ViewBinding(T target, View source) {
    // Kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    target.ivCarImage = Utils.findRequiredViewAsType(source, R.id.ivCarImage, "field 'ivCarImage'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
    // llItem is looked up as a LinearLayout, so the layout must declare that id as a LinearLayout
    // or a subclass of it.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    target.tvSelectHuanService = Utils.findRequiredViewAsType(source, R.id.tvSelectHuanService, "field 'tvSelectHuanService'", TextView.class);
    target.tvHuanService = Utils.findRequiredViewAsType(source, R.id.tvHuanService, "field 'tvHuanService'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvSelectQuService = Utils.findRequiredViewAsType(source, R.id.tvSelectQuService, "field 'tvSelectQuService'", TextView.class);
    target.tvQuService = Utils.findRequiredViewAsType(source, R.id.tvQuService, "field 'tvQuService'", TextView.class);
    target.tvClzj = Utils.findRequiredViewAsType(source, R.id.tvClzj, "field 'tvClzj'", TextView.class);
    target.tvClzjPrice = Utils.findRequiredViewAsType(source, R.id.tvClzjPrice, "field 'tvClzjPrice'", TextView.class);
    target.tvSjfwf = Utils.findRequiredViewAsType(source, R.id.tvSjfwf, "field 'tvSjfwf'", TextView.class);
    target.tvSjfwfPrice = Utils.findRequiredViewAsType(source, R.id.tvSjfwfPrice, "field 'tvSjfwfPrice'", TextView.class);
    target.tvCarTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvCarTotalPrice, "field 'tvCarTotalPrice'", TextView.class);
    target.tvSmscPrice = Utils.findRequiredViewAsType(source, R.id.tvSmscPrice, "field 'tvSmscPrice'", TextView.class);
    target.tvSmqcPrice = Utils.findRequiredViewAsType(source, R.id.tvSmqcPrice, "field 'tvSmqcPrice'", TextView.class);
    target.tvJcfwfsm = Utils.findRequiredViewAsType(source, R.id.tvJcfwfsm, "field 'tvJcfwfsm'", TextView.class);
    target.tvJcfwfPrice = Utils.findRequiredViewAsType(source, R.id.tvJcfwfPrice, "field 'tvJcfwfPrice'", TextView.class);
    target.tvYcyjsm = Utils.findRequiredViewAsType(source, R.id.tvYcyjsm, "field 'tvYcyjsm'", TextView.class);
    target.tvYcyjPrice = Utils.findRequiredViewAsType(source, R.id.tvYcyjPrice, "field 'tvYcyjPrice'", TextView.class);
    target.tvWzyjfsm = Utils.findRequiredViewAsType(source, R.id.tvWzyjfsm, "field 'tvWzyjfsm'", TextView.class);
    target.tvWzyjPrice = Utils.findRequiredViewAsType(source, R.id.tvWzyjPrice, "field 'tvWzyjPrice'", TextView.class);
    target.tvYjTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvYjTotalPrice, "field 'tvYjTotalPrice'", TextView.class);
    target.tvSm = Utils.findRequiredViewAsType(source, R.id.tvSm, "field 'tvSm'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvGoZu = Utils.findRequiredViewAsType(source, R.id.tvGoZu, "field 'tvGoZu'", TextView.class);
    // ivQc and ivSc are cast to ImageView, unlike the text views around them. Changing their type
    // in the layout makes this line throw.
    target.ivQc = Utils.findRequiredViewAsType(source, R.id.ivQc, "field 'ivQc'", ImageView.class);
    target.ivSc = Utils.findRequiredViewAsType(source, R.id.ivSc, "field 'ivSc'", ImageView.class);
    target.tvSjfwfsm = Utils.findRequiredViewAsType(source, R.id.tvSjfwfsm, "field 'tvSjfwfsm'", TextView.class);
    // These container rows are all cast to LinearLayout, so each of these ids must remain a
    // LinearLayout in the layout.
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.llSendCar = Utils.findRequiredViewAsType(source, R.id.llSendCar, "field 'llSendCar'", LinearLayout.class);
    target.llGetCar = Utils.findRequiredViewAsType(source, R.id.llGetCar, "field 'llGetCar'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llSjPrice = Utils.findRequiredViewAsType(source, R.id.llSjPrice, "field 'llSjPrice'", LinearLayout.class);
  }

  /**
   * Clears every reference the constructor set, then forgets the fragment. A second call finds
   * target null and throws IllegalStateException instead of doing nothing, so each binding pairs
   * with exactly one unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local. The null check on it is the only guard against a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same fields the constructor bound. Any field left out here would keep a reference
    // to its view after the view tree is gone.
    target.ivCarImage = null;
    target.tvCarName = null;
    target.tvCarInfo = null;
    target.llItem = null;
    target.tvSelectHuanService = null;
    target.tvHuanService = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.tvDays = null;
    target.tvSelectQuService = null;
    target.tvQuService = null;
    target.tvClzj = null;
    target.tvClzjPrice = null;
    target.tvSjfwf = null;
    target.tvSjfwfPrice = null;
    target.tvCarTotalPrice = null;
    target.tvSmscPrice = null;
    target.tvSmqcPrice = null;
    target.tvJcfwfsm = null;
    target.tvJcfwfPrice = null;
    target.tvYcyjsm = null;
    target.tvYcyjPrice = null;
    target.tvWzyjfsm = null;
    target.tvWzyjPrice = null;
    target.tvYjTotalPrice = null;
    target.tvSm = null;
    target.tvOrderPrice = null;
    target.tvGoZu = null;
    target.ivQc = null;
    target.ivSc = null;
    target.tvSjfwfsm = null;
    target.llEndTime = null;
    target.llStartTime = null;
    target.llSendCar = null;
    target.llGetCar = null;
    target.llTime = null;
    target.llSjPrice = null;

    // Cleared last, so the binding is marked spent only once every field has been nulled.
    this.target = null;
  }
}
