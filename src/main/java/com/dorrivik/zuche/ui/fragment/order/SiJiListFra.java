/*
 * Shows a pageable list of drivers fetched from the server and hands the tapped driver back to the
 * calling activity as its result. Pull-to-refresh and load-more both go through getList, which
 * posts the current page number. A page 1 response replaces the list and any later page is
 * appended to it. The fields page and totalPage are shared between the refresh listener and the
 * response callbacks. The listener moves page forward or back to 1, the failure callbacks roll it
 * back, and a successful response updates totalPage.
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
import com.dorrivik.zuche.ui.fragment.order.adapter.SiJiAdapter;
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
 * 司机列表
 */
public class SiJiListFra extends TitleFragment {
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

    Unbinder unbinder;

    /**
     * The adapter is built on this same listBeans instance, so rows change only by clearing or
     * adding to that list and then calling notifyDataSetChanged. Assigning a new list object would
     * leave the adapter showing the old one.
     */
    SiJiAdapter adapter;
    private List<DataListBean> listBeans;

    /**
     * 1-based number of the page last requested. totalPage is the page count the server last
     * reported; it starts at 1, so load-more stops until a response says otherwise.
     */
    private int page = 1;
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
        tvNoData.setText("暂时没有司机");
        listBeans = new ArrayList<>();
        adapter = new SiJiAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, a load-more while page is 3 only marks that there is no more
                // data. While page is 2, it moves page to 3 and requests that page.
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
                // Clears the no-more-data mark left by an earlier load-more, so paging works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(true);

        // Triggers onRefresh, which requests page 1. The direct getList call below also requests
        // page 1, and each page 1 response clears the list before adding its rows.
        refreshLayout.autoRefresh();

        adapter.setOnItemClickListener(new SiJiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes listBeans directly, so it must come from the adapter that
                // shares this list.
                Intent intent = new Intent();
                // The chosen row goes back to the caller with result code 2 under key "bean".
                intent.putExtra("bean", listBeans.get(position));
                act.setResult(2, intent);
                act.finishSelf();
            }
        });

        getList();
    }

    /**
     * Posts one JSON request for the current page, at 20 rows per page. The handlers read page
     * when they run, so page must already hold the wanted number before this call.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getDriverlist");
        map.put("uid", userId);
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
                // totalPage changes only when the server sends a non-empty value. That value must
                // be a decimal integer, or parseInt throws NumberFormatException.
                if(!StringUtil.isEmpty(resultBean.totalPage)){
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A page 1 response replaces the rows instead of appending to them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if(resultBean.dataList!=null)
                listBeans.addAll(resultBean.dataList);

                // An empty result hides the list view itself.
                if (listBeans.size() == 0)
                    recyclerView.setVisibility(View.GONE);
                else
                    recyclerView.setVisibility(View.VISIBLE);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback and stop of both loading indicators as in onFailure.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the unbinder throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择司机";
    }
}
