/*
 * RecyclerView adapter with one row per DataListBean, showing its image, name, time and content.
 * It keeps the list the caller passes in rather than a copy, so the caller edits that list and
 * then calls notifyDataSetChanged to refresh the rows.
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 评价/作品的行：图片、用户名、时间、内容
 */
public class GoodsEvaluateAdapter extends RecyclerView.Adapter<GoodsEvaluateAdapter.ViewHolder> {
    private Context context;
    /**
     * The same List instance the fragment holds; getItemCount reads its current size.
     */
    private List<DataListBean> list;

    public GoodsEvaluateAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the holder's view
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        // Image loading is handed to PicassoUtil with the recycled ImageView, so a reused row
        // requests its new image on each bind.
        PicassoUtil.setImag(context, bean.image, holder.ivImage);
        holder.tvName.setText(bean.name);
        holder.tvAdtime.setText(bean.adtime);
        holder.tvContent.setText(bean.content);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four child views, so findViewById runs once per holder instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName, tvAdtime, tvContent;

        ViewHolder(View v) {
            super(v);
            ivImage = v.findViewById(R.id.ivImage);
            tvName = v.findViewById(R.id.tvName);
            tvAdtime = v.findViewById(R.id.tvAdtime);
            tvContent = v.findViewById(R.id.tvContent);
        }
    }
}
