/*
 * Base adapter for AdapterView rows. getView inflates the subclass's layout only when no recycled
 * row is offered, finds ivImage, tvTitle and tvContent, and passes them with the item to the
 * subclass's bind. Every layout passed in must contain all three ids.
 */
package com.dorrivik.zuche.ui.fragment.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;

import java.util.List;

/**
 * Base of the goods detail lists: each row is a layout with ivImage, tvTitle and tvContent.
 */
abstract class GoodsItemAdapter<T> extends BaseAdapter {
    Context context;
    List<T> list;
    /**
     * The layout resource inflated for each new row.
     */
    private int layout;

    GoodsItemAdapter(Context context, List<T> list, int layout) {
        this.context = context;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows skip inflation, so bind must set every field again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // Without a cached holder, the three lookups run on every call.
        bind(position, list.get(position), convertView.findViewById(R.id.ivImage),
                convertView.findViewById(R.id.tvTitle), convertView.findViewById(R.id.tvContent));
        return convertView;
    }

    abstract void bind(int position, T bean, ImageView ivImage, TextView tvTitle, TextView tvContent);
}
