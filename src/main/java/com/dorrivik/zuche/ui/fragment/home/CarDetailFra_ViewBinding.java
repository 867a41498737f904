/*
 * ButterKnife binder for CarDetailFra. The constructor finds llImages, tvName and tvInfo in the
 * inflated root and assigns them, throwing if an id is missing or has another type. unbind sets
 * them to null once and rejects a second call.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class CarDetailFra_ViewBinding<T extends CarDetailFra> implements Unbinder {
  protected T target;

  @UiThread
  public CarDetailFra_ViewBinding(T target, View source) {
    // Stored so that unbind can reach the fragment and later mark the binding as cleared.
    this.target = target;

    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llImages = null;
    target.tvName = null;
    target.tvInfo = null;

    this.target = null;
  }
}
