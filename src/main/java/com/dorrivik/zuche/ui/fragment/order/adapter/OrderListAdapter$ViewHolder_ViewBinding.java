/*
 * Binds the twelve views of an order row to the matching fields of an OrderListAdapter.ViewHolder,
 * and releases them again. The constructor looks up each view by id under the given root and
 * assigns it to the holder. unbind clears the same fields. It runs after the constructor and at
 * most once per binding instance.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.zuche.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent under source or the view is
    // not of the requested class. The row layout must therefore contain all twelve ids.
    target.tvordernum = Utils.findRequiredViewAsType(source, R.id.tvordernum, "field 'tvordernum'", TextView.class);
    target.tvadtime = Utils.findRequiredViewAsType(source, R.id.tvadtime, "field 'tvadtime'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvcmname = Utils.findRequiredViewAsType(source, R.id.tvcmname, "field 'tvcmname'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvpaymoney = Utils.findRequiredViewAsType(source, R.id.tvpaymoney, "field 'tvpaymoney'", TextView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tvBottom, "field 'tvBottom'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // The layout id ll_item is assigned to the camel-case field llItem. The quoted name only
    // appears in the error message.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tvordernum = null;
    target.tvadtime = null;
    target.ivImage = null;
    target.tvState = null;
    target.tvcmname = null;
    target.tvInfo = null;
    target.tvpaymoney = null;
    target.llGoods = null;
    target.tvLeft = null;
    target.tvBottom = null;
    target.llBottom = null;
    target.llItem = null;
  }
}
