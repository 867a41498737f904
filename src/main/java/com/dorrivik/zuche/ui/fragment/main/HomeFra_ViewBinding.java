/*
 * Connects the fragment's @BindView fields to its inflated views. The constructor looks up each id
 * in the source view and assigns the result to the matching field of target, and unbind() sets
 * every one of those fields and the stored target back to null. HomeFra creates the binding
 * through ButterKnife.bind in onCreateView and calls unbind() in onDestroyView. The fields
 * therefore hold views only between those two calls.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.view.MyScrollView;

public class HomeFra_ViewBinding<T extends HomeFra> implements Unbinder {
  /**
   * The fragment whose fields are written; it becomes null after unbind, which marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public HomeFra_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.llWscz = Utils.findRequiredViewAsType(source, R.id.llWscz, "field 'llWscz'", LinearLayout.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvGoZu = Utils.findRequiredViewAsType(source, R.id.tvGoZu, "field 'tvGoZu'", TextView.class);
    target.ivGg = Utils.findRequiredViewAsType(source, R.id.ivGg, "field 'ivGg'", ImageView.class);
    target.llSearchCar = Utils.findRequiredViewAsType(source, R.id.llSearchCar, "field 'llSearchCar'", LinearLayout.class);
    target.llServicePoint = Utils.findRequiredViewAsType(source, R.id.llServicePoint, "field 'llServicePoint'", LinearLayout.class);
    target.llGxyc = Utils.findRequiredViewAsType(source, R.id.llGxyc, "field 'llGxyc'", LinearLayout.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.llStartTime, "field 'llStartTime'", LinearLayout.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.llEndTime, "field 'llEndTime'", LinearLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.tvFwd = Utils.findRequiredViewAsType(source, R.id.tvFwd, "field 'tvFwd'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    // isNew is declared as a plain View, so it is looked up without a type check.
    target.isNew = Utils.findRequiredView(source, R.id.isNew, "field 'isNew'");
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: once target has been set to null below, any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the fragment's references to the destroyed view hierarchy.
    target.banner = null;
    target.llWscz = null;
    target.ivMessage = null;
    target.llTop = null;
    target.scrollView = null;
    target.tvGoZu = null;
    target.ivGg = null;
    target.llSearchCar = null;
    target.llServicePoint = null;
    target.llGxyc = null;
    target.llStartTime = null;
    target.llEndTime = null;
    target.ivSwitch = null;
    target.tvFwd = null;
    target.tvStartDate = null;
    target.tvStartTime = null;
    target.tvDays = null;
    target.tvEndDate = null;
    target.tvEndTime = null;
    target.tvCity = null;
    target.isNew = null;
    target.llTime = null;

    // Marks the binding as cleared for the check above.
    this.target = null;
  }
}
