/*
 * Adapter for a list of names. Tapping a row's name text calls the registered listener with that
 * row's position, and the caller looks up the item in its own list. The list is held by reference,
 * so the owner updates it and notifies the adapter.
 */
package com.dorrivik.zuche.ui.fragment.system.adapter;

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
 * 名称列表（城市、服务点），点击一行回调其位置
 */
public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public NameAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional; while none is set, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).name);
        // A new listener is attached on every bind and replaces the one a recycled holder had, so
        // a tap reports the position last bound to that row.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
            // Only the name text is clickable, not the rest of the row view.
            tvName = v.findViewById(R.id.tvName);
        }
    }
}
