/*
 * Fills the four view fields of an SmrzFra from the inflated layout and clears them again; it is
 * the Unbinder that ButterKnife.bind returns.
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

public class SmrzFra_ViewBinding<T extends SmrzFra> implements Unbinder {
  protected T target;

  @UiThread
  public SmrzFra_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or belongs to another view class; the quoted text
    // names the field in that error message.
    target.etRealname = Utils.findRequiredViewAsType(source, R.id.etRealname, "field 'etRealname'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.etIdcard, "field 'etIdcard'", EditText.class);
    target.tvIdcardtime = Utils.findRequiredViewAsType(source, R.id.tvIdcardtime, "field 'tvIdcardtime'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tvDone, "field 'tvDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is set to null at the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRealname = null;
    target.etIdcard = null;
    target.tvIdcardtime = null;
    target.tvDone = null;

    this.target = null;
  }
}
