/*
 * Step rows on item_goods_list. The title is numbered from the 0-based position, so position 0
 * with the title "Cut" shows "1.Cut", followed by the step text and image.
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.StepListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 步骤列表：序号和标题、说明、图片
 */
public class StepAdapter extends GoodsItemAdapter<StepListBean> {
    public StepAdapter(Context context, List<StepListBean> list) {
        super(context, list, R.layout.item_goods_list);
    }

    @Override
    void bind(int position, StepListBean bean, ImageView ivImage, TextView tvTitle, TextView tvContent) {
        PicassoUtil.setImag(context, bean.image, ivImage);
        tvTitle.setText((position + 1) + "." + bean.title);
        tvContent.setText(bean.content);
    }
}
