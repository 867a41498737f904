/*
 * Shows a paged list backed by the server. getList posts cmd() with the goodsid argument, the
 * current page and a page size of 20, and the callback appends dataList to listBeans, which the
 * adapter displays. SmartRefreshLayout drives the paging: refresh resets page to 1 and the
 * response then clears the list, while load-more advances page until it reaches the totalPage the
 * server reported. cmd and getTitleName are the hooks a subclass overrides to list another kind of
 * item on the same page. Views are bound in onCreateView and released in onDestroyView.
 */
package com.dorrivik.zuche.ui.fragment.goods;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorrivik.zuche.ui.fragment.goods.adapter.GoodsEvaluateAdapter;
import com.dorrivik.zuche.utils.StringUtil;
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
 * 商品评价列表（GoodsWorkFra 用同一页面列出作品）
 */
public class GoodsEvaluateFra extends TitleFragment {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind once for each bind.
     */
    Unbinder unbinder;

    GoodsEvaluateAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and never replaced, and
     * notifyDataSetChanged follows each change.
     */
    private List<DataListBean> listBeans;
    /**
     * The 1-based page to request; it is rolled back when a request fails.
     */
    private int page = 1;
    /**
     * Starts at 1, so load-more stops until the first response reports the real count.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getTitleName can be overridden, so a subclass's title also changes the empty-list text.
        tvNoData.setText("暂无" + getTitleName());
        listBeans = new ArrayList<>();
        adapter = new GoodsEvaluateAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops once the last page is loaded: with totalPage 3 and page 3, load-more shows
                // no-more-data and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Re-enables load-more after an earlier end of the list turned it off.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Triggers onRefresh, so the first page loads as soon as the view is built.
        refreshLayout.autoRefresh();
    }

    /**
     * The server command name; GoodsWorkFra overrides it.
     */
    protected String cmd() {
        return "goodsevaluatelist";
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd());
        // Requires a "goodsid" string in the fragment arguments; null arguments would throw here.
        map.put("goodsid", getArguments().getString("goodsid"));
        // Sent as strings, like pageCount.
        map.put("nowPage", "" + page);
        map.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The page that failed is asked for again on the next load-more.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Overwritten only when the field is present, so a response without it keeps the
                // previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 means a refresh, and old rows are cleared only after new data arrives, so
                // the list stays visible while the request runs.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // An empty list hides the RecyclerView.
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Rolls the page back for an error response, the same way onFailure does.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "评价";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the fragment must not touch them after this.
        unbinder.unbind();
    }
}
