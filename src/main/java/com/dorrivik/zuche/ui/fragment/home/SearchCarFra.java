/*
 * Lists car models from the server in pages of 20, filtered by optional type id and brand id lists
 * chosen on two picker screens. Pull-to-refresh resets page to 1 and reloads. Load-more advances
 * page until it reaches totalPage, which each successful reply can update. The pickers return
 * their lists through onActivityResult, which starts a refresh; the right title action clears both
 * filters and refreshes. Tapping a row opens CarDetailFra with that model's fields.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.actlink.NaviRightListener;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.home.adapter.CarAdapter;
import com.dorrivik.zuche.ui.fragment.system.ChoosePinPaiFra;
import com.dorrivik.zuche.utils.ListUtil;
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

public class SearchCarFra extends TitleFragment implements NaviRightListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.flLx)
    FrameLayout flLx;
    @BindView(R.id.flPp)
    FrameLayout flPp;
    Unbinder unbinder;
    CarAdapter adapter;
    /**
     * Shared with CarAdapter and filled in place by getList; it is never replaced, so the adapter
     * keeps the same list.
     */
    private List<DataListBean> listBeans;
    /**
     * page is the page to request. It starts at 1 and drops back by one when a load past the first
     * page fails.
     */
    private int page = 1;
    /**
     * totalPage stays 1 until a reply carries totalPage, so load-more stops after the first page
     * until then.
     */
    private int totalPage = 1;
    /**
     * Filter id lists; an empty list is left out of the request, so the server gets no filter for
     * it.
     */
    private ArrayList<String> brandidlist = new ArrayList<>();
    private ArrayList<String> typeidlist = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_car, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public int rightText() {
        return R.string.qktj;
    }

    @Override
    public String getTitleName() {
        return "车型查询";
    }

    private void initView() {
        tvNoData.setText("暂无车型");
        listBeans = new ArrayList<>();
        adapter = new CarAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page 3 and totalPage 3, no more data is flagged instead of asking
                // for page 4.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);//将不会再次触发加载更多事件
                } else {
                    page++;
                    getList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Undoes a setNoMoreData(true) from an earlier load-more, so a refreshed list can
                // page again.
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });
        recyclerView.setAdapter(adapter);
        // Scrolling to the end of the list loads the next page.
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(new CarAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle = new Bundle();
                // Fields are read from listBeans at tap time, so pos indexes the current contents
                // after any refresh.
                bundle.putStringArrayList("imagelist", listBeans.get(pos).imagelist);
                bundle.putString("displacement", listBeans.get(pos).displacement);
                bundle.putString("chairs", listBeans.get(pos).chairs);
                bundle.putString("typename", listBeans.get(pos).typename);
                bundle.putString("name", listBeans.get(pos).name);
                bundle.putString("mid", listBeans.get(pos).mid);

                ActivitySwitcher.startFragment(act, CarDetailFra.class, bundle);
            }
        });

        getList();

        flLx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Request code 0 marks the type picker; onActivityResult uses it to store
                // typeidlist.
                ActivitySwitcher.startFrgForResult(act, SelectTypeFra.class, 0);
            }
        });

        flPp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMore", true);
                // The brand picker gets isMore true, and request code 1 routes its result into
                // brandidlist.
                ActivitySwitcher.startFrgForResult(act, ChoosePinPaiFra.class, bundle, 1);

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result triggers a refresh, even when the request code matches neither
        // picker.
        if (data != null) {

            if (requestCode == 0) {
                typeidlist = data.getStringArrayListExtra("typeidlist");
            }

            if (requestCode == 1) {
                brandidlist = data.getStringArrayListExtra("brandidlist");
            }

            refreshLayout.autoRefresh();

        }
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "searchcarmodellist");
        map.put("uid", userId);

        if (!ListUtil.isEmpty(brandidlist)) {
            map.put("brandidlist", brandidlist);
        }

        if (!ListUtil.isEmpty(typeidlist)) {
            map.put("typeidlist", typeidlist);
        }

        // Paging parameters are sent as strings, with a fixed page size of 20.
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

                // An empty totalPage keeps the previous count.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list, and later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }

                // An empty list after the merge hides the RecyclerView; any data shows it again.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onResponse(Response response) {


            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Same rollback as onFailure. For example, if page 4 fails, page returns to 3, so
                // the next load-more asks for 4 again.
                if (page > 1) page--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }


        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void onRightClicked(View view) {
        // The lists are emptied in place, so the refresh below sends no filters.
        brandidlist.clear();
        typeidlist.clear();

        refreshLayout.autoRefresh();
    }

}
