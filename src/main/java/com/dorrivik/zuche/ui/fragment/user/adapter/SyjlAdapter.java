/*
 * Feeds a RecyclerView one row per DataListBean, each showing the bean's content, adtime and money
 * strings in an item_syjl layout. The adapter keeps the caller's list itself rather than a copy,
 * so the caller changes rows by editing that list and then notifying the adapter.
 */
package com.dorrivik.zuche.ui.fragment.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;

import java.util.List;

/**
 * 使用记录（也用于提现记录）：说明、时间、金额
 */
public class SyjlAdapter extends RecyclerView.Adapter<SyjlAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public SyjlAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_syjl, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).content);
        holder.tvAdtime.setText(list.get(position).adtime);
        holder.tvMoney.setText(list.get(position).money);
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent, tvAdtime, tvMoney;

        /**
         * The three lookups run once per inflated row, and recycled holders reuse them in
         * onBindViewHolder.
         */
        ViewHolder(View v) {
            super(v);
            tvContent = v.findViewById(R.id.tvContent);
            tvAdtime = v.findViewById(R.id.tvAdtime);
            tvMoney = v.findViewById(R.id.tvMoney);
        }
    }
}
