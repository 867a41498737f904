/*
 * Lists service points for the current city and location and returns the tapped one to the calling
 * activity. Loading runs only through the refresh layout: autoRefresh at setup fires onRefresh,
 * which calls getList, and a pull-to-refresh does the same. Each reply replaces listBeans, which
 * the NameAdapter reads directly, and a tap passes the bean at that position to onPick. noData,
 * putParams and onPick are protected hooks, so a subclass can change the empty text, the request
 * or what a pick does while keeping the list and refresh handling.
 */
package com.dorrivik.zuche.ui.fragment.map;

import android.app.Activity;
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

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.system.adapter.NameAdapter;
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
 * 选择服务点：当前城市的服务点，返回 bean（pointid、name）
 */
public class SelectServicePointFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    Unbinder unbinder;
    NameAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * reassigned.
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
        tvNoData.setText(noData());
        adapter = new NameAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Load-more is disabled and its callback does nothing; each refresh fetches the whole list
        // again.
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
        adapter.setOnItemClickListener(new NameAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position comes from the adapter and indexes listBeans, the same list the
                // adapter displays.
                onPick(listBeans.get(position));
            }
        });
        // Triggers the first load; without it the list stays empty until the user pulls down.
        refreshLayout.autoRefresh();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        putParams(map);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure, error and success each call finishRefresh, so the refresh indicator
                // stops whichever way the request ends.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefresh();
                listBeans.clear();
                if (resultBean.dataList != null)
                    listBeans.addAll(resultBean.dataList);
                // An empty reply hides the RecyclerView; any reply with rows shows it again.
                recyclerView.setVisibility(listBeans.size() == 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    protected String noData() {
        return "暂无服务点";
    }

    protected void putParams(Map<String, Object> map) {
        // lng and lat are inherited fields and are read at request time.
        map.put("cmd", "nearpointlist");
        map.put("cityid", AppConsts.currentCityID);
        map.put("longitude", lng);
        map.put("latitude", lat);
    }

    protected void onPick(DataListBean bean) {
        Intent intent = new Intent();
        // The bean travels in the result Intent under "bean", and the caller reads it from there.
        intent.putExtra("bean", bean);
        act.setResult(Activity.RESULT_OK, intent);
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择服务点";
    }
}
