/*
 * Sets WebFra's myWebView field from the view with id webView and sets it back to null on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.view.MyWebView;

public class WebFra_ViewBinding<T extends WebFra> implements Unbinder {
  protected T target;

  @UiThread
  public WebFra_ViewBinding(T target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myWebView = null;

    this.target = null;
  }
}
