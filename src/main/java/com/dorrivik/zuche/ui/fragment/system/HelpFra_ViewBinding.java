/*
 * Looks up HelpFra's tvContent by id in the given root view and assigns it. Unbind clears the
 * field and the stored target, after which another unbind throws.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class HelpFra_ViewBinding<T extends HelpFra> implements Unbinder {
  protected T target;

  @UiThread
  public HelpFra_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no TextView with this id.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;

    this.target = null;
  }
}
