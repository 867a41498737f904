/*
 * Adapter that renders each DataListBean as a row of title, content and time, reading straight
 * from the list it was given.
 */
package com.dorrivik.zuche.ui.fragment.system.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;

import java.util.List;

/**
 * 消息、公告列表：标题、内容、时间
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    /**
     * Keeps the caller's list by reference. The owner changes its items and calls
     * notifyDataSetChanged, and the adapter never modifies the list itself.
     */
    public MessageAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot set to false, so RecyclerView attaches
        // the row itself while the parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvContent.setText(list.get(position).content);
        // adtime is shown as received, with no date formatting done here.
        holder.tvAdtime.setText(list.get(position).adtime);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvAdtime;

        public ViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
            tvAdtime = v.findViewById(R.id.tvAdtime);
        }
    }
}
