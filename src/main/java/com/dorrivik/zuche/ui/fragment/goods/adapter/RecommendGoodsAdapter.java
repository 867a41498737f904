/*
 * Grid cells on item_goods_grid show the goods image, name and price. tvContent holds the price
 * with a yuan sign, so a goodsprice of "99" shows "¥99".
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.GoodsListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 推荐商品宫格：图片、名称、价格
 */
public class RecommendGoodsAdapter extends GoodsItemAdapter<GoodsListBean> {
    public RecommendGoodsAdapter(Context context, List<GoodsListBean> list) {
        super(context, list, R.layout.item_goods_grid);
    }

    @Override
    void bind(int position, GoodsListBean bean, ImageView ivImage, TextView tvTitle, TextView tvContent) {
        PicassoUtil.setImag(context, bean.goodsimage, ivImage);
        tvTitle.setText(bean.goodsname);
        tvContent.setText("¥" + bean.goodsprice);
    }
}
