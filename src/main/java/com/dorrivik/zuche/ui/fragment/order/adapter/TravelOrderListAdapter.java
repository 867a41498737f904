/*
 * Shows travel orders from a list of DataListBean in a RecyclerView, with two callbacks: one for a
 * tap on a whole row and one for the bottom text button. onBindViewHolder fills the common fields,
 * then switches on the entry's state string to choose which distance and price fields to show,
 * which status label to use, and whether the bottom button appears. The button carries its row
 * position as a view tag, and the adapter itself is its click listener, so onClick reads the tag
 * back and forwards it to the button listener. The list is kept by reference and the row count
 * reads it on each call.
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

import java.util.List;

public class TravelOrderListAdapter extends RecyclerView.Adapter<TravelOrderListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Set separately from the row listener; taps on tvBottom are routed only here.
     */
    private OnButtonClickListener onButtonClickListener;

    public TravelOrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the RecyclerView supplies the layout
        // params and does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_travel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Replaced on every bind so a recycled holder never reports the position of the row it
        // showed before.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // Reset first because holders are reused: a holder last bound to a state that showed the
        // button would otherwise keep it visible for a state that hides it.
        holder.tvBottom.setVisibility(View.GONE);
        holder.tvadtime.setText(list.get(position).adtime);
        // Labels are built by prefixing fixed text to raw field values, so a null field is shown
        // as the text null.
        holder.tvordernum.setText("订单编号：" + list.get(position).ordernum);
        holder.tvaddress1.setText("起：" + list.get(position).address1);
        holder.tvaddress2.setText("至：" + list.get(position).address2);
        holder.tvpmname.setText(list.get(position).pmname);
        // States 4 and 5 show the final distance and allprice; every other listed state shows
        // estimateddistance and estimatedprice. For example, state "4" with distance "12" and
        // allprice "30" gives "12公里" and "¥30".
        switch (list.get(position).state) {
            case "0":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("待接单");
                // Only states 0, 4 and 5 make the bottom button visible, each with its own text.
                holder.tvBottom.setVisibility(View.VISIBLE);
                holder.tvBottom.setText("取消订单");
                break;
            case "1":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("司机正在前往");

                break;

            case "2":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("司机到达指定地点");

                break;

            case "3":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("乘客已上车");
                break;
            case "4":
                holder.tvdistance.setText(list.get(position).distance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).allprice);
                holder.tvState.setText("结束待付款");
                holder.tvBottom.setVisibility(View.VISIBLE);
                holder.tvBottom.setText("去付款");
                break;
            case "5":
                holder.tvdistance.setText(list.get(position).distance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).allprice);
                holder.tvState.setText("待评价");
                holder.tvBottom.setVisibility(View.VISIBLE);
                holder.tvBottom.setText("去评价");
                break;

            case "6":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("已完成");

                break;
            case "7":
                holder.tvdistance.setText(list.get(position).estimateddistance + "公里");
                holder.tvallprice.setText("¥" + list.get(position).estimatedprice);
                holder.tvState.setText("已取消");
                break;
        }
        // The position is stored as a boxed Integer so the shared onClick below can tell which
        // row's button was tapped.
        holder.tvBottom.setTag(position);
        // One listener, this adapter, serves every row's button; the row is told apart only by the
        // tag set above.
        holder.tvBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer stored by setTag in onBindViewHolder.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.tvBottom:
                // Passes on the row position; the listener decides what the button does, since
                // this class does not track which state the row had.
                onButtonClickListener.OnBottomClick(position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvordernum)
        TextView tvordernum;
        @BindView(R.id.tvadtime)
        TextView tvadtime;
        @BindView(R.id.tvpmname)
        TextView tvpmname;
        @BindView(R.id.tvdistance)
        TextView tvdistance;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvaddress1)
        TextView tvaddress1;
        @BindView(R.id.tvaddress2)
        TextView tvaddress2;
        @BindView(R.id.tvallprice)
        TextView tvallprice;
        @BindView(R.id.tvBottom)
        TextView tvBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose ll_item was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
    /**
     * Receives the position of the row whose tvBottom button was tapped.
     */
    public interface OnButtonClickListener {
        void OnBottomClick(int position);
    }
}
