/*
 * Shows groups of PinpaiBean in a RecyclerView, giving each row a GridView whose own
 * PinpaiItemAdapter draws that group's DataListBean items. Tapping a grid item clears isSelect on
 * every item in every group, sets it on the tapped one, then notifies the optional
 * OnCheckListener. As a result at most one item across all groups is selected after a tap. The
 * listener is how the owner learns of the change.
 */
package com.dorrivik.zuche.ui.fragment.system.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.PinpaiBean;

import java.util.List;

public class PinpaiAdapter extends RecyclerView.Adapter<PinpaiAdapter.ViewHolder> {
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<PinpaiBean> mDatas;
    /**
     * Optional, and checked for null before use, so taps still update the selection when no
     * listener is set.
     */
    PinpaiAdapter.OnCheckListener onCheckListener;

    public void setOnCheckListener(PinpaiAdapter.OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    /**
     * Takes a raw List that is stored unchecked as List<PinpaiBean>. Elements of any other type
     * only fail later, in onBindViewHolder.
     */
    public PinpaiAdapter(Context context, List datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    public List getDatas() {
        return mDatas;
    }

    public PinpaiAdapter setDatas(List datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public PinpaiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PinpaiAdapter.ViewHolder(mInflater.inflate(
                R.layout.item_pinpai_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(PinpaiAdapter.ViewHolder holder, int position) {
        PinpaiBean pinpaiBean = mDatas.get(position);
        // A new inner adapter is built on every bind. It wraps the group's own list, so isSelect
        // changes made in the click handler are visible to it.
        PinpaiItemAdapter adapter = new PinpaiItemAdapter(mContext, pinpaiBean.getDataListBeans());
        holder.gv.setAdapter(adapter);
        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing has to come first. Otherwise the item selected before would stay marked
                // alongside the new one.
                onCheckDo();
                // Here position is the grid cell index from onItemClick, which hides the row
                // position of onBindViewHolder.
                pinpaiBean.getDataListBeans().get(position).isSelect = true;

                if (onCheckListener != null) {
                    onCheckListener.onCheck();
                }

            }
        });


    }

    // clears the selection across all groups so only one item stays selected
    private void onCheckDo() {
        // Visits every item of every group, so the cost grows with the total item count.
        for (int i = 0; i < mDatas.size(); i++) {
            for (int j = 0; j < mDatas.get(i).getDataListBeans().size(); j++) {
                mDatas.get(i).getDataListBeans().get(j).isSelect = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        GridView gv;

        public ViewHolder(View itemView) {
            super(itemView);
            gv = itemView.findViewById(R.id.gv);
        }
    }

    public interface OnCheckListener {
        void onCheck();
    }
}
