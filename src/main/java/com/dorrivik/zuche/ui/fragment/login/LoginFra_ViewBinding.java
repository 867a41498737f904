/*
 * Looks up LoginFra's phone, password and login-button views by id in the inflated layout and
 * assigns them to its fields, failing if a view is missing or has the wrong type; unbind nulls
 * those fields.
 */
package com.dorrivik.zuche.ui.fragment.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class LoginFra_ViewBinding<T extends LoginFra> implements Unbinder {
  protected T target;

  @UiThread
  public LoginFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field name, which appears in the failure message when the view cannot
    // be bound.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPsw = null;
    target.tvLogin = null;

    this.target = null;
  }
}
