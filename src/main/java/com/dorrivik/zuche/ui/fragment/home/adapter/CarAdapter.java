/*
 * Shows vehicle models in a RecyclerView using the item_car_select row, keeping only the image,
 * the name and an info line, and reports row taps through an optional listener. The adapter reads
 * the list it was given rather than a copy, so a caller that changes that list must notify the
 * adapter.
 */
package com.dorrivik.zuche.ui.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.utils.ListUtil;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

/**
 * 车型列表的行：用 SelectCarAdapter 的 item_car_select，隐藏价格和选择按钮
 */
public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CarAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared row layout also holds price, type and select views. They are hidden once here
        // at creation; onBindViewHolder never touches them, so recycled rows keep them hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_select, parent, false);
        view.findViewById(R.id.tvPrice).setVisibility(View.GONE);
        view.findViewById(R.id.tvType).setVisibility(View.GONE);
        view.findViewById(R.id.tvSelect).setVisibility(View.GONE);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvname.setText(bean.name);
        // For example, displacement "1.5T", typename "SUV" and chairs "5" give "1.5T|SUV|5座".
        holder.tvInfo.setText(bean.displacement + "|" + bean.typename + "|" + bean.chairs + "座");
        // Only the first image is loaded, and only when imagelist has entries.
        if (!ListUtil.isEmpty(bean.imagelist)) {
            PicassoUtil.setImag(context, bean.imagelist.get(0), holder.ivImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing; otherwise the listener gets the
                // position this row was bound at.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvname, tvInfo;

        ViewHolder(View v) {
            super(v);
            ivImage = v.findViewById(R.id.ivImage);
            tvname = v.findViewById(R.id.tvname);
            tvInfo = v.findViewById(R.id.tvInfo);
        }
    }
}
