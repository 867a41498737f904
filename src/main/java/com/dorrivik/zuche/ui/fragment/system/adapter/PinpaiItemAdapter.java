/*
 * Draws one group's DataListBean items as grid cells for a GridView, showing each item's image,
 * its name and a selected or unselected icon taken from isSelect. getView inflates a cell only
 * when there is no recycled view. Otherwise it reuses the ViewHolder stored in the view's tag, so
 * ButterKnife binding happens once per cell view.
 */
package com.dorrivik.zuche.ui.fragment.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.List;

public class PinpaiItemAdapter extends BaseAdapter {
    Context context;
    List<DataListBean> dataListBeans;


    public PinpaiItemAdapter(Context context, List<DataListBean> dataListBeans) {
        this.context = context;
        this.dataListBeans = dataListBeans;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return dataListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled cell is available. A new one is inflated and its
        // holder kept in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pinpai, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PicassoUtil.setImag(context, dataListBeans.get(position).image, viewHolder.ivImage);
        viewHolder.tvName.setText(dataListBeans.get(position).name);

        // Both branches set the icon, because a recycled cell may still show the previous item's
        // state.
        if (dataListBeans.get(position).isSelect) {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_agree_check);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_agree);

        }


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.ivImage)
        ImageView ivImage;
        @BindView(R.id.tvName)
        TextView tvName;

        /**
         * Fills the three fields from the cell view. It must run before getView reads them.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
