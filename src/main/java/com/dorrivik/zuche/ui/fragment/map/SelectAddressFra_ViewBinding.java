/*
 * Binds SelectAddressFra's keyword box, search button and result list from the inflated view by
 * id, failing when a view is missing or of the wrong type, and nulls those fields on unbind.
 */
package com.dorrivik.zuche.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class SelectAddressFra_ViewBinding<T extends SelectAddressFra> implements Unbinder {
  protected T target;

  @UiThread
  public SelectAddressFra_ViewBinding(T target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws. target is cleared before the fields, but the fields are still nulled
    // afterwards through the local copy taken above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvSearch = null;
    target.listView = null;
  }
}
