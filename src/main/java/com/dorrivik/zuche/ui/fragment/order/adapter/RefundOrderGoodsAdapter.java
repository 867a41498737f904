/*
 * Lists the goods of an order in a RecyclerView, one item_goods_refund_order row per
 * GoodsListBean. Each bind writes the name, the price prefixed with "¥", the image and a quantity
 * line. It also sets a click handler on the row that passes the bound position to
 * OnItemClickListener.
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
import com.dorrivik.zuche.bean.GoodsListBean;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RefundOrderGoodsAdapter extends RecyclerView.Adapter<RefundOrderGoodsAdapter.ViewHolder>{

    private Context context;
    private List<GoodsListBean> list;

    /**
     * Keeps the caller's list as given. Later edits to it show after the caller notifies the
     * adapter.
     */
    public RefundOrderGoodsAdapter(Context context, List<GoodsListBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RefundOrderGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the inflated row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_goods_refund_order, parent, false);
        return new RefundOrderGoodsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RefundOrderGoodsAdapter.ViewHolder holder, final int position) {
        holder.tvGoodsName.setText(list.get(position).goodsname);
        holder.tvGoodsPrice.setText("¥"+list.get(position).goodsprice);
        PicassoUtil.setImag(context,list.get(position).goodsimage,holder.ivGoodsImage);
        // Wraps the count in a text, e.g. goodsnum 3 gives "共3件".
        holder.tvGoodsNum.setText("共"+list.get(position).goodsnum+"件");

        // Rebuilt on each bind so the captured position matches the row's current index. The
        // listener is called directly, so setOnItemClickListener has to be called before any row
        // can be tapped.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.ivGoodsImage)
        RoundedImageView ivGoodsImage;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.tvGoodsPrice)
        TextView tvGoodsPrice;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
