/*
 * Video rows on item_goods_list show the cover image and title. The content line is hidden in
 * every bind, so a recycled row never shows stale content.
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.VideoListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 视频列表：封面和标题
 */
public class GoodsVideoAdapter extends GoodsItemAdapter<VideoListBean> {
    public GoodsVideoAdapter(Context context, List<VideoListBean> list) {
        super(context, list, R.layout.item_goods_list);
    }

    @Override
    void bind(int position, VideoListBean bean, ImageView ivImage, TextView tvTitle, TextView tvContent) {
        PicassoUtil.setImag(context, bean.image, ivImage);
        tvTitle.setText(bean.title);
        tvContent.setVisibility(View.GONE);
    }
}
