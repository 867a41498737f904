/*
 * Binds OrderFra's eight view fields. The constructor finds each id in the given root view and
 * casts it to the field type, and unbind sets the fields back to null. The target reference is its
 * only state and marks whether the binding is live.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.zuche.R;

import org.angmarch.views.NiceSpinner;

public class OrderFra_ViewBinding<T extends OrderFra> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFra_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tvOrderType, "field 'tvOrderType'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.tabLayoutTravel = Utils.findRequiredViewAsType(source, R.id.tabLayoutTravel, "field 'tabLayoutTravel'", SlidingTabLayout.class);
    target.viewPagerTravel = Utils.findRequiredViewAsType(source, R.id.viewPagerTravel, "field 'viewPagerTravel'", ViewPager.class);
    target.llTravelOrder = Utils.findRequiredViewAsType(source, R.id.llTravelOrder, "field 'llTravelOrder'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    // Drops all eight views so OrderFra keeps no references to its destroyed layout.
    target.tabLayout = null;
    target.viewPager = null;
    target.tvOrderType = null;
    target.spinner = null;
    target.llOrder = null;
    target.tabLayoutTravel = null;
    target.viewPagerTravel = null;
    target.llTravelOrder = null;
  }
}
