/*
 * Binds XyjFra's single TextView by id when the fragment is bound and nulls it on unbind; a second
 * unbind throws, since target is cleared after the first.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class XyjFra_ViewBinding<T extends XyjFra> implements Unbinder {
  protected T target;

  @UiThread
  public XyjFra_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks tvCreditmoney.
    target.tvCreditmoney = Utils.findRequiredViewAsType(source, R.id.tvCreditmoney, "field 'tvCreditmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreditmoney = null;

    this.target = null;
  }
}
