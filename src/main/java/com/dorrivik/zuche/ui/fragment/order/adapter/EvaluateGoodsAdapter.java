/*
 * Adapter whose rows show a goods item, keep the text typed into each row's EditText, and report
 * taps, image add and delete, and text edits to one optional listener. Typed text lives in the
 * texts map keyed by adapter position, not in the items, and onBindViewHolder writes it back into
 * the recycled EditText. The holder's watcher compares each change against that map, so only real
 * edits are stored and reported. Add and delete only notify the listener; the image shown follows
 * whatever reasonSelectPath holds at the next bind.
 */
package com.dorrivik.zuche.ui.fragment.order.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.GoodsListBean;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 上传作品的商品行：商品（item_goods_refund_order）、心得输入框和一张图片（空时为添加按钮，有图时可删除）。
 */
public class EvaluateGoodsAdapter extends RecyclerView.Adapter<EvaluateGoodsAdapter.ViewHolder> {
    private Activity act;
    private List<GoodsListBean> list;
    // Typed texts by position, so a rebound row shows its own text.
    private SparseArray<String> texts = new SparseArray<>();
    /**
     * Optional, and every callback checks it for null. With no listener, taps are ignored, but
     * typed text is still stored in texts.
     */
    private OnItemClickListener onItemClickListener;

    public EvaluateGoodsAdapter(Activity act, List<GoodsListBean> list) {
        this.act = act;
        this.list = list;
    }

    /**
     * Click callbacks receive the position captured at bind time. onInputTextListener receives the
     * holder's current pos.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);

        void onAddImageListencer(int position);

        void onDeleteImageListener(int position);

        void onInputTextListener(int position, String s);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(act).inflate(R.layout.item_evaluate_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsListBean bean = list.get(position);
        // pos is set before etContent.setText below because setText fires the watcher, which must
        // compare against this row's stored text. With a stale pos, the watcher would store this
        // row's text under the previous position.
        holder.pos = position;
        holder.tvGoodsName.setText(bean.goodsname);
        holder.tvGoodsPrice.setText("¥" + bean.goodsprice);
        holder.tvGoodsNum.setText("共" + bean.goodsnum + "件");
        PicassoUtil.setImag(act, bean.goodsimage, holder.ivGoodsImage);
        // Restores this position's text, or an empty string. Because the restored text equals the
        // stored value, the watcher returns early and reports nothing.
        holder.etContent.setText(texts.get(position, ""));
        // reasonSelectPath must be non-null. Only its first entry is shown, loaded from the file
        // named by getThumbnailPath().
        if (bean.reasonSelectPath.isEmpty()) {
            // Clearing the drawable stops a recycled holder from showing another row's picture.
            holder.ivPic.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            Picasso.with(act).load(new File(bean.reasonSelectPath.get(0).getThumbnailPath())).into(holder.ivPic);
            holder.tvAdd.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        // These listeners capture the bind-time position, so they report where the row was when it
        // was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAddImageListencer(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeleteImageListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * pos is the position last bound into this holder, and the text watcher reads it at edit time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        int pos;
        ImageView ivGoodsImage, ivPic;
        TextView tvGoodsName, tvGoodsPrice, tvGoodsNum, tvAdd, tvDelete;
        EditText etContent;

        ViewHolder(View v) {
            super(v);
            ivGoodsImage = v.findViewById(R.id.ivGoodsImage);
            tvGoodsName = v.findViewById(R.id.tvGoodsName);
            tvGoodsPrice = v.findViewById(R.id.tvGoodsPrice);
            tvGoodsNum = v.findViewById(R.id.tvGoodsNum);
            etContent = v.findViewById(R.id.etContent);
            ivPic = v.findViewById(R.id.ivPic);
            tvAdd = v.findViewById(R.id.tvAdd);
            tvDelete = v.findViewById(R.id.tvDelete);
            // One watcher per holder; it reports only text the user changed, not the text set on bind.
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: binding position 3 with stored "ok" sets "ok" and returns here;
                    // typing "oka" then stores "oka" under 3 and reports (3, "oka").
                    if (s.toString().equals(texts.get(pos, ""))) {
                        return;
                    }
                    texts.put(pos, s.toString());
                    if (onItemClickListener != null) {
                        onItemClickListener.onInputTextListener(pos, s.toString());
                    }
                }
            });
        }
    }
}
