/*
 * Shows a list fetched from the server for the current user, refreshed by pull-down and once
 * automatically on start. The request's cmd comes from the overridable cmd(), so a subclass reuses
 * the whole list, refresh and adapter path by changing only that string and the title. listBeans
 * is shared with MessageAdapter: each successful reply replaces its contents in place, and the
 * adapter is notified. Load-more is disabled, so each reply is treated as the complete list.
 */
package com.dorrivik.zuche.ui.fragment.system;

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
import com.dorrivik.zuche.ui.fragment.system.adapter.MessageAdapter;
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
 * 系统消息列表（GgListFra 换 cmd 与标题显示公告）
 */
public class MessageFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    Unbinder unbinder;
    MessageAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old one.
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

    private void initView() {
        tvNoData.setText("暂无内容");
        adapter = new MessageAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Paging is switched off, which is why the onLoadMore handler below is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
        // autoRefresh triggers onRefresh, and that is what sends the first request.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd());
        map.put("uid", userId);
        // onFailure, onError and onSuccess each call finishRefresh, so the refresh header stops
        // whichever way the request ends.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                // Clear, then refill. A null dataList leaves the list empty, so the previous items
                // disappear.
                listBeans.clear();
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // Only the RecyclerView is hidden when the list is empty; tvNoData's visibility is
                // not changed here.
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Subclasses override this to load another list through the same screen. The default asks for
     * the message list.
     */
    protected String cmd() {
        return "messagelist";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "系统消息";
    }
}
