/*
 * Shows a list of DataListBean entries in a RecyclerView and reports taps on an entry to an
 * optional listener. onCreateViewHolder inflates item_siji and the ViewHolder binds its views
 * through ButterKnife. onBindViewHolder then fills five text fields from the entry at that
 * position and hands the image field to PicassoUtil. The adapter keeps the caller's list object
 * itself, and getItemCount reads its size, so the row count always follows that list.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SiJiAdapter extends RecyclerView.Adapter<SiJiAdapter.ViewHolder> {

    private Context context;
    /**
     * Assigned by reference in the constructor, so changes the caller makes to this list appear on
     * the next count or bind.
     */
    private List<DataListBean> list;
    /**
     * May stay null; taps are then ignored by the check in onBindViewHolder.
     */
    private OnItemClickListener onItemClickListener;

    public SiJiAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item layout params from the
        // RecyclerView while leaving the attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_siji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each bind installs a new listener, replacing the one left by the row this recycled
        // holder showed before; it reports the position captured at bind time.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvName.setText(list.get(position).name);
        holder.tvDriverage.setText(list.get(position).driverage);
        holder.tvAge.setText(list.get(position).age);
        holder.tvLevel.setText(list.get(position).level);
        holder.tvPrice.setText(list.get(position).price);
        // Loading goes through PicassoUtil with the context given to the constructor rather than
        // the holder's own view context.
        PicassoUtil.setImag(context, list.get(position).image, holder.ivImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivImage)
        CircleImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDriverage)
        TextView tvDriverage;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the tapped row's llItem.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
