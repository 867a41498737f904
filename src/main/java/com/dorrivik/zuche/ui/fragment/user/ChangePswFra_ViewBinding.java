/*
 * Binds ChangePswFra's three password inputs and its submit button to views found by id in the
 * inflated root. Unbind nulls all four, so the fragment stops referencing views that are gone.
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

public class ChangePswFra_ViewBinding<T extends ChangePswFra> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePswFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all four views. A failure stops binding at that field.
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.etOldPsw, "field 'etOldPsw'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.etPsw2, "field 'etPsw2'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPsw = null;
    target.etPsw = null;
    target.etPsw2 = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
