/*
 * Lists brand groups, each row holding a GridView whose entries can be toggled on and off.
 * onBindViewHolder gives the row's grid a new PinpaiItemAdapter over that group's
 * getDataListBeans(). It also sets a click handler that flips isSelect on the tapped entry and
 * then calls OnCheckListener. The selection is kept in the beans themselves, so it survives
 * rebinding and can be read back through getDatas.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.PinpaiBean;
import com.dorrivik.zuche.ui.fragment.system.adapter.PinpaiItemAdapter;

import java.util.List;

public class SelectPipaiAdapter extends RecyclerView.Adapter<SelectPipaiAdapter.ViewHolder> {
    protected Context mContext;
    protected List<PinpaiBean> mDatas;
    protected LayoutInflater mInflater;

    /**
     * The inflater is created once here and reused by every onCreateViewHolder call.
     */
    public SelectPipaiAdapter(Context context, List datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public List getDatas() {
        return this.mDatas;
    }

    /**
     * Only swaps the reference and returns this for chaining. The RecyclerView shows the new list
     * after the caller notifies the adapter.
     */
    public SelectPipaiAdapter setDatas(List datas) {
        this.mDatas = datas;
        return this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        GridView gv;

        public ViewHolder(View view) {
            super(view);
            // Found with findViewById rather than ButterKnife, so the row layout must contain the
            // id gv.
            gv = view.findViewById(R.id.gv);
        }
    }

    /**
     * Optional; the grid click handler checks it for null before calling it.
     */
    OnCheckListener onCheckListener;
    public interface  OnCheckListener {
        void onCheck();
    }
    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public SelectPipaiAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_pinpai_choose, viewGroup, false);
        return new SelectPipaiAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(SelectPipaiAdapter.ViewHolder holder, int position) {
        // Final so the grid's click handler can refer to the group bound here.
        final PinpaiBean pinpaiBean = mDatas.get(position);
        holder.gv.setAdapter(new PinpaiItemAdapter(mContext,pinpaiBean.getDataListBeans()));
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Flips the flag in place, e.g. a cell at index 2 that was false becomes true, and
                // a second tap makes it false again.
                pinpaiBean.getDataListBeans().get(position).isSelect=!pinpaiBean.getDataListBeans().get(position).isSelect;//选用、不选用
                if (onCheckListener != null) {
                    onCheckListener.onCheck();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return this.mDatas != null ? this.mDatas.size() : 0;
    }
}
