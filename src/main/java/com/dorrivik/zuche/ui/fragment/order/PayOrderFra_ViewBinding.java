/*
 * Looks up each view that PayOrderFra annotates, by resource id, casts it to the field's type, and
 * stores it in the fragment. unbind clears the same thirteen fields. ButterKnife.bind in
 * onCreateView creates it, and onDestroyView releases it through the returned Unbinder.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class PayOrderFra_ViewBinding<T extends PayOrderFra> implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already released.
   */
  protected T target;

  @UiThread
  public PayOrderFra_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.cbBi = Utils.findRequiredViewAsType(source, R.id.cb_Bi, "field 'cbBi'", CheckBox.class);
    target.cbXyj = Utils.findRequiredViewAsType(source, R.id.cb_Xyj, "field 'cbXyj'", CheckBox.class);
    target.cbGyj = Utils.findRequiredViewAsType(source, R.id.cb_Gyj, "field 'cbGyj'", CheckBox.class);
    target.llCoin = Utils.findRequiredViewAsType(source, R.id.llCoin, "field 'llCoin'", LinearLayout.class);
    target.tvXyj = Utils.findRequiredViewAsType(source, R.id.tvXyj, "field 'tvXyj'", TextView.class);
    target.llXyj = Utils.findRequiredViewAsType(source, R.id.llXyj, "field 'llXyj'", LinearLayout.class);
    target.tvGyj = Utils.findRequiredViewAsType(source, R.id.tvGyj, "field 'tvGyj'", TextView.class);
    target.llGyj = Utils.findRequiredViewAsType(source, R.id.llGyj, "field 'llGyj'", LinearLayout.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.cbWeChat = null;
    target.cbAlipay = null;
    target.tvPay = null;
    target.cbBi = null;
    target.cbXyj = null;
    target.cbGyj = null;
    target.llCoin = null;
    target.tvXyj = null;
    target.llXyj = null;
    target.tvGyj = null;
    target.llGyj = null;
    target.tvCoin = null;

    this.target = null;
  }
}
