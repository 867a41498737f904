/*
 * Binds SetPayPswFra's two password inputs and its done button by id from the root view, and
 * releases them on unbind.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SetPayPswFra_ViewBinding<T extends SetPayPswFra> implements Unbinder {
  protected T target;

  @UiThread
  public SetPayPswFra_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no EditText with this id.
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPswAgain = Utils.findRequiredViewAsType(source, R.id.etPswAgain, "field 'etPswAgain'", EditText.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled through the local copy. The end state is the
    // same either way, and a second unbind still throws.
    this.target = null;

    target.etPsw = null;
    target.etPswAgain = null;
    target.tvDone = null;
  }
}
