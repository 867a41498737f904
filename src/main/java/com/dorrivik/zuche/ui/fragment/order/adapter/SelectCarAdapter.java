/*
 * Shows cars to choose from in a RecyclerView, one item_car_select row per DataListBean. The type
 * passed at construction decides, for every row, whether the price shown is money1 with a daily
 * label or money2 with a monthly label. Each row has two click targets. The whole row calls
 * OnItemClick and tvSelect calls OnSelectClick, both with the bound position and both skipped
 * while no listener is set.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.utils.ListUtil;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Fixed for the adapter's lifetime. Any value other than 0 takes the monthly branch in
     * onBindViewHolder.
     */
    int type;//0->天，1->月

    public SelectCarAdapter(Context context, List<DataListBean> list,int type) {
        this.context = context;
        this.list = list;
        this.type=type;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void OnItemClick(int position);

        void OnSelectClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_car_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Both listeners capture the position of this bind and are replaced whenever a reused
        // holder is rebound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnSelectClick(position);
                }
            }
        });

        // Field order here is displacement, typename, chairs, e.g. 1.6, SUV and 5 give
        // "1.6|SUV|5".
        holder.tvInfo.setText(list.get(position).displacement+"|"+list.get(position).typename+"|"+list.get(position).chairs);
        holder.tvname.setText(list.get(position).name);
        // e.g. type 0 with money1 "120" shows "120元" beside "/日均". Type 1 with money2 "3000" shows
        // "3000元" beside "/月均".
        if(type==0){
            holder.tvPrice.setText(list.get(position).money1+"元");
            holder.tvType.setText("/日均");
        }else{
            holder.tvPrice.setText(list.get(position).money2+"元");
            holder.tvType.setText("/月均");
        }
        // Only the first image is loaded. An empty imagelist clears what a reused row showed before.
        if(!ListUtil.isEmpty(list.get(position).imagelist)){
            PicassoUtil.setImag(context,list.get(position).imagelist.get(0),holder.ivImage);
        }else{
            holder.ivImage.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvname)
        TextView tvname;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvSelect)
        TextView tvSelect;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
