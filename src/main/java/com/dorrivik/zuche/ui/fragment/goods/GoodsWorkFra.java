/*
 * Lists a goods item's works by reusing GoodsEvaluateFra with the goodsworklist command and the 作品
 * title.
 */
package com.dorrivik.zuche.ui.fragment.goods;

/**
 * 商品作品列表：与评价列表同一页面，只是 cmd 和标题不同（绑定沿用 GoodsEvaluateFra_ViewBinding）
 */
public class GoodsWorkFra extends GoodsEvaluateFra {
    @Override
    protected String cmd() {
        return "goodsworklist";
    }

    @Override
    public String getTitleName() {
        return "作品";
    }
}
