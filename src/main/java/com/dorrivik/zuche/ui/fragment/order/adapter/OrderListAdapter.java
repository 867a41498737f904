/*
 * Shows a list of rental orders in a RecyclerView, one item_order row per DataListBean.
 * onCreateViewHolder inflates a row, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder fills the text, image and status label for a position and wires three click
 * targets. A tap on the whole row goes to OnItemClickListener. Taps on tvLeft and tvBottom go
 * through this adapter's own onClick, which reads the position back from the view's tag and
 * forwards it to OnButtonClickListener.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<DataListBean> list;

    /**
     * The list is stored as given, and getItemCount and onBindViewHolder read it directly. Changes
     * to it appear only after the caller notifies the adapter.
     */
    public OrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Set through the setters below. Only the row-click path checks onItemClickListener for null
     * before calling it.
     */
    private OnItemClickListener onItemClickListener;
    private OnButtonClickListener onButtonClickListener;

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

    public interface OnButtonClickListener{
        void OnLeftClick(int position);

        void OnBottomClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new listener is created on each bind and captures this bind's position, so it reports
        // the index the row had when it was last bound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Hidden first on every bind because holders are reused; only the state "0" case below
        // makes the action row visible again.
        holder.llBottom.setVisibility(View.GONE);

        holder.tvadtime.setText(list.get(position).adtime);
        holder.tvordernum.setText("订单编号："+list.get(position).ordernum);
        holder.tvcmname.setText(list.get(position).cmname);
        // Joins chairs, displacement and gearposition with "|", e.g. values 5, 1.6 and A give
        // "5|1.6|A".
        holder.tvInfo.setText(list.get(position).chairs+"|"+list.get(position).displacement+"|"+list.get(position).gearposition);
        PicassoUtil.setImag(context,list.get(position).images,holder.ivImage);
        holder.tvpaymoney.setText("¥"+list.get(position).paymoney);

        // A switch on a String compares with equals. "0" is the only case that also changes
        // llBottom's visibility.
        switch (list.get(position).state){
            case "0":
                holder.tvState.setText("待付款");
                holder.llBottom.setVisibility(View.VISIBLE);
                break;
            case "1":
                holder.tvState.setText("预约成功");
                break;
            case "2":
                holder.tvState.setText("租赁中");
                break;
            case "3":
                holder.tvState.setText("已完成");
                break;
            case "4":
                holder.tvState.setText("已延期");
                break;
        }

        // The position is stored in the tag so the shared onClick below can recover it. One
        // listener, this adapter, serves both buttons of every row.
        holder.tvBottom.setTag(position);
        holder.tvBottom.setOnClickListener(this);
        holder.tvLeft.setTag(position);
        holder.tvLeft.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The tag holds the boxed Integer stored in onBindViewHolder, and the cast unboxes it. The
        // view id then picks which button callback receives the position.
        int position = (int) view.getTag();
        switch (view.getId()){
            case R.id.tvBottom:
                onButtonClickListener.OnBottomClick(position);
                break;
            case R.id.tvLeft:
                onButtonClickListener.OnLeftClick(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvordernum)
        TextView tvordernum;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvcmname)
        TextView tvcmname;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvpaymoney)
        TextView tvpaymoney;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
