/*
 * Work cells on item_goods_grid show the image, with the work's content placed in the title slot;
 * the second text line is hidden in each bind.
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.WorkListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 作品宫格：图片和心得
 */
public class WorkAdapter extends GoodsItemAdapter<WorkListBean> {
    public WorkAdapter(Context context, List<WorkListBean> list) {
        super(context, list, R.layout.item_goods_grid);
    }

    @Override
    void bind(int position, WorkListBean bean, ImageView ivImage, TextView tvTitle, TextView tvContent) {
        PicassoUtil.setImag(context, bean.image, ivImage);
        tvTitle.setText(bean.content);
        tvContent.setVisibility(View.GONE);
    }
}
