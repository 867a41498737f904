/*
 * Fetches car models from the server into a pull-to-refresh list and hands the tapped row back to
 * the calling activity. onCreateView inflates a shared recycler layout and binds the views.
 * initView then installs an inline adapter over listBeans, wires refresh to getList and fetches
 * once. Each successful response replaces listBeans and redraws, and onDestroyView releases the
 * view binding.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 个性用车选择车型，选中后以结果码2和 "bean" 返回
 */
public class SelectGxCarFra extends TitleFragment {
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;

    /**
     * Backs the adapter directly. getList clears and refills it in place, so the adapter must keep
     * using this same list instance.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The adapter is set before the first getList call because onSuccess calls
     * recyclerView.getAdapter().notifyDataSetChanged(), which needs an adapter present.
     */
    private void initView() {
        tvNoData.setText("暂时没有车型");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows use the platform two-line item layout. An anonymous subclass is needed
                // because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // text1 gets the model name and text2 the price plus the per-kilometre suffix; for
                // example, price "3" shows "3元/公里".
                DataListBean bean = listBeans.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(bean.name);
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(bean.price + "元/公里");
                // A new listener is set on every bind. It reads getAdapterPosition() at click time
                // rather than the bound position, so it follows the row if the list shifted after
                // binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("bean", listBeans.get(holder.getAdapterPosition()));
                        act.setResult(2, intent);
                        act.finishSelf();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return listBeans.size();
            }
        });
        // Pull-to-refresh reruns getList. onLoadMore is empty and load-more is switched off just
        // below, so refresh is the only way to reload.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
        refreshLayout.setEnableLoadMore(false);
        getList();
    }

    /**
     * Posts cmd getpersonalitycarlist with the user id as JSON to the server URL. Each of
     * onFailure, onSuccess and onError stops the refresh indicator, but only onSuccess changes the
     * list, so a failed request leaves the previous rows in place.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getpersonalitycarlist");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                // The list is replaced, not appended, so repeated refreshes never duplicate rows.
                // A null dataList yields an empty list.
                listBeans.clear();
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // With no rows the RecyclerView itself is set to GONE. A later non-empty refresh
                // makes it visible again.
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView. Unbinding twice throws, so this pairs with
        // exactly one bind.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择车型";
    }
}
