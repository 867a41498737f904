/*
 * Withdrawal history list, fetched page by page for the current user with twenty rows per request.
 * Pull-to-refresh goes back to page one and replaces the rows. Load-more advances the page until
 * it reaches the totalPage from the last reply, then marks that there is no more data. Each row's
 * state code is turned into a description in content before the rows reach SyjlAdapter, which
 * shares listBeans with this fragment.
 */
package com.dorrivik.zuche.ui.fragment.user;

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
import com.dorrivik.zuche.ui.fragment.user.adapter.SyjlAdapter;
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
 * 提现记录
 */
public class TxjlFra extends TitleFragment {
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

    SyjlAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * page is the page last requested. totalPage starts at 1, so before any reply a load-more
     * finds page >= totalPage and stops.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Indexed by the numeric state string, so state must be "0", "1" or "2".
     */
    private static final String[] STATES = {"审核中", "已到账", "已驳回"};//state 0/1/2

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvNoData.setText("暂无提现记录");
        listBeans = new ArrayList<>();
        adapter = new SyjlAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with totalPage 3, once pages 1, 2 and 3 have loaded, the next pull
                // finds 3 >= 3, sets no-more-data and sends nothing.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page back to 1 makes onSuccess clear the old rows before adding the new
                // ones.
                page = 1;
                getList();
                // Turns load-more back on after an earlier end of list switched it off. This runs
                // right after the request is sent, not after the reply.
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "withdrawallist");
        map.put("uid", userId);
        // The page number and page size are both sent as strings.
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
                // An empty totalPage keeps the last known value, so paging still ends at the old
                // limit.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append to it. For example, with 20 rows
                // per reply, page 1 followed by pages 2 and 3 gives 60 rows.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.dataList != null) {
                    // SyjlAdapter shows content as the row's description: here the withdrawal state.
                    for (DataListBean bean : resultBean.dataList) {
                        bean.content = "提现" + STATES[Integer.parseInt(bean.state)];
                    }
                    listBeans.addAll(resultBean.dataList);
                }
                // Only the RecyclerView's visibility follows whether the list is empty; the
                // no-data views are not toggled here.
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same step back as in onFailure, here for replies the server marks as errors.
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
        return "提现记录";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
