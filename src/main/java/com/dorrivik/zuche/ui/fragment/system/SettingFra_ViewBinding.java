/*
 * Connects a SettingFra's view fields to the views in an inflated layout, then clears them again.
 * The constructor looks up each id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so the layout
 * must contain all ten ids. unbind sets every field to null and drops the target, which makes the
 * object usable for exactly one bind and one unbind.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SettingFra_ViewBinding<T extends SettingFra> implements Unbinder {
  /**
   * Null after unbind. This is what lets the second unbind call be detected.
   */
  protected T target;

  @UiThread
  public SettingFra_ViewBinding(T target, View source) {
    this.target = target;

    target.llChangePsw = Utils.findRequiredViewAsType(source, R.id.llChangePsw, "field 'llChangePsw'", LinearLayout.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tvVersionUpdate, "field 'tvVersionUpdate'", TextView.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.llVersionUpdate, "field 'llVersionUpdate'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.llYhxy = Utils.findRequiredViewAsType(source, R.id.llYhxy, "field 'llYhxy'", LinearLayout.class);
    target.llYszc = Utils.findRequiredViewAsType(source, R.id.llYszc, "field 'llYszc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChangePsw = null;
    target.tvClearCache = null;
    target.tvCacheData = null;
    target.llClearCache = null;
    target.tvVersionUpdate = null;
    target.tvVersionCode = null;
    target.llVersionUpdate = null;
    target.tvLogout = null;
    target.llYhxy = null;
    target.llYszc = null;

    // Releasing the target last lets the fragment be garbage-collected and arms the guard above.
    this.target = null;
  }
}
