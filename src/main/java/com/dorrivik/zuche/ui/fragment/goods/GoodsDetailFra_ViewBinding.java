/*
 * Connects each bound view field of GoodsDetailFra to its view in the inflated layout and later
 * releases them. The constructor looks up every view by id and type and assigns it to the
 * fragment's field. unbind sets all of those fields back to null and drops the target, so a second
 * unbind call throws.
 */
package com.dorrivik.zuche.ui.fragment.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.view.MyGridView;
import com.dorrivik.zuche.view.MyListView;
import com.dorrivik.zuche.view.NoScrollWebView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class GoodsDetailFra_ViewBinding<T extends GoodsDetailFra> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public GoodsDetailFra_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.goodsdescs = Utils.findRequiredViewAsType(source, R.id.goodsdescs, "field 'goodsdescs'", TextView.class);
    target.looknum = Utils.findRequiredViewAsType(source, R.id.looknum, "field 'looknum'", TextView.class);
    target.materialFlowLayout = Utils.findRequiredViewAsType(source, R.id.materialFlowLayout, "field 'materialFlowLayout'", TagFlowLayout.class);
    target.lvVideoList = Utils.findRequiredViewAsType(source, R.id.lvVideoList, "field 'lvVideoList'", MyListView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", MaterialRatingBar.class);
    target.avervaluate = Utils.findRequiredViewAsType(source, R.id.avervaluate, "field 'avervaluate'", TextView.class);
    target.valuatenum = Utils.findRequiredViewAsType(source, R.id.valuatenum, "field 'valuatenum'", TextView.class);
    target.lvStepList = Utils.findRequiredViewAsType(source, R.id.lvStepList, "field 'lvStepList'", MyListView.class);
    target.gvWorkList = Utils.findRequiredViewAsType(source, R.id.gvWorkList, "field 'gvWorkList'", MyGridView.class);
    target.gvGoodsList = Utils.findRequiredViewAsType(source, R.id.gvGoodsList, "field 'gvGoodsList'", MyGridView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.llEvaluate, "field 'llEvaluate'", LinearLayout.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tvWork, "field 'tvWork'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tvAddCar, "field 'tvAddCar'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tvBuyNow, "field 'tvBuyNow'", TextView.class);
  }

  /**
   * Must be called at most once per binding. The field is read into a local before the check, and
   * the target is cleared last, after every view field has been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.webView = null;
    target.goodsdescs = null;
    target.looknum = null;
    target.materialFlowLayout = null;
    target.lvVideoList = null;
    target.score = null;
    target.avervaluate = null;
    target.valuatenum = null;
    target.lvStepList = null;
    target.gvWorkList = null;
    target.gvGoodsList = null;
    target.ivBack = null;
    target.ivCollect = null;
    target.ivMore = null;
    target.llEvaluate = null;
    target.tvWork = null;
    target.tvAddCar = null;
    target.tvBuyNow = null;

    this.target = null;
  }
}
