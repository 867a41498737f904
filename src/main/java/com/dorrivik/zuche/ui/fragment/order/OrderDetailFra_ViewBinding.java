/*
 * Wires the eighteen view fields of an OrderDetailFra to views in its inflated layout and releases
 * them again. OrderDetailFra gets this binding through ButterKnife.bind in onCreateView and calls
 * unbind from onDestroyView, so those fields hold views only between the two calls. Both methods
 * are meant for the UI thread.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;

public class OrderDetailFra_ViewBinding<T extends OrderDetailFra> implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; a null value marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public OrderDetailFra_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time,
    // naming the field, so no field is left null silently.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvcmname = Utils.findRequiredViewAsType(source, R.id.tvcmname, "field 'tvcmname'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvSelectQuService = Utils.findRequiredViewAsType(source, R.id.tvSelectQuService, "field 'tvSelectQuService'", TextView.class);
    target.tvYcsj = Utils.findRequiredViewAsType(source, R.id.tvYcsj, "field 'tvYcsj'", TextView.class);
    target.tvCarmoney = Utils.findRequiredViewAsType(source, R.id.tvCarmoney, "field 'tvCarmoney'", TextView.class);
    target.tvusemoney = Utils.findRequiredViewAsType(source, R.id.tvusemoney, "field 'tvusemoney'", TextView.class);
    target.tvpname1 = Utils.findRequiredViewAsType(source, R.id.tvpname1, "field 'tvpname1'", TextView.class);
    target.tvpname2 = Utils.findRequiredViewAsType(source, R.id.tvpname2, "field 'tvpname2'", TextView.class);
    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
    target.tvSm = Utils.findRequiredViewAsType(source, R.id.tvSm, "field 'tvSm'", TextView.class);
    target.tvpaymoney = Utils.findRequiredViewAsType(source, R.id.tvpaymoney, "field 'tvpaymoney'", TextView.class);
    target.tvFymx = Utils.findRequiredViewAsType(source, R.id.tvFymx, "field 'tvFymx'", TextView.class);
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tvGoPay, "field 'tvGoPay'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view means these fields no longer reach the old view hierarchy once the
    // fragment's view is destroyed.
    target.tvState = null;
    target.tvStateTop = null;
    target.ivImage = null;
    target.tvcmname = null;
    target.tvInfo = null;
    target.tvSelectQuService = null;
    target.tvYcsj = null;
    target.tvCarmoney = null;
    target.tvusemoney = null;
    target.tvpname1 = null;
    target.tvpname2 = null;
    target.tvordernum = null;
    target.tvAdtime = null;
    target.tvSm = null;
    target.tvpaymoney = null;
    target.tvFymx = null;
    target.tvGoPay = null;
    target.llBottom = null;

    this.target = null;
  }
}
