/*
 * Looks up each annotated view of a GxycFra by id in the inflated layout and assigns it to the
 * matching field; unbind sets those fields back to null. findRequiredViewAsType fails when an id
 * is absent or holds another view type, and its message names the field through the quoted
 * description. Binding runs on the UI thread. unbind works only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class GxycFra_ViewBinding<T extends GxycFra> implements Unbinder {
  protected T target;

  @UiThread
  public GxycFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tvScAddress = Utils.findRequiredViewAsType(source, R.id.tvScAddress, "field 'tvScAddress'", TextView.class);
    target.tvXcAddress = Utils.findRequiredViewAsType(source, R.id.tvXcAddress, "field 'tvXcAddress'", TextView.class);
    target.tvChooseCx = Utils.findRequiredViewAsType(source, R.id.tvChooseCx, "field 'tvChooseCx'", TextView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.etUserPhone, "field 'etUserPhone'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tvGz, "field 'tvGz'", TextView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tvSubmitOrder, "field 'tvSubmitOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, so the null test and the clearing below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScAddress = null;
    target.tvXcAddress = null;
    target.tvChooseCx = null;
    target.tvChooseTime = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.tvMoney = null;
    target.tvGz = null;
    target.tvSubmitOrder = null;

    // Clearing target is what makes a repeated unbind throw instead of silently succeeding.
    this.target = null;
  }
}
