/*
 * Shows a paged list of orders for one status (taken from the "status" argument) and one order
 * type (set by ChangeOrderTypeEvent). initView wires the adapter and refresh layout, then calls
 * autoRefresh. The refresh and load-more callbacks set page and call getList, which posts to the
 * server with a cmd picked by orderType. Its callbacks store totalPage, replace the rows on page 1
 * or append them on later pages, and stop the refresh animations. Row clicks open a detail screen.
 * Button clicks on state "0" rows open payment, or cancel the order after a confirm dialog. A
 * successful cancel, an EVT_DOORDER event or a type change each trigger another refresh.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.event.ChangeOrderTypeEvent;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.CachableFrg;
import com.dorrivik.zuche.ui.fragment.order.adapter.OrderListAdapter;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFra extends CachableFrg {

    /**
     * Built in initView over listBeans; getList changes that list in place and then calls
     * notifyDataSetChanged.
     */
    OrderListAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    /**
     * Replaced in initView by the "status" argument and sent as "state" in every list request, so
     * each fragment instance lists a single order status.
     */
    private String state = "1";
    /**
     * 1-based page to request: reset to 1 on refresh, raised by one on load more, and lowered
     * again on a failed request when above 1.
     */
    private int page = 1;
    /**
     * Page count reported by the server; stays at its last value when the response's totalPage is
     * empty.
     */
    private int totalPage = 1;

    List<DataListBean> listBeans;
    /**
     * 0:短租车 1:长租车 2:景点
     */
    private int orderType;
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }


    @Override
    protected void initView() {
        // Lets onChangeOrderType receive ChangeOrderTypeEvent on the main thread. It is paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        tvNoData.setText("暂时没有订单");
        //注册EVT_DOORDER、EVT_CHANGEORDERTYPE事件
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);

        listBeans = new ArrayList<>();
        //获得订单状态
        state = getArguments().getString("status");
        adapter = new OrderListAdapter(getContext(), listBeans);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.space));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        //设置刷新和加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // With totalPage 3 and page 3, no request is sent and the footer switches to "no
                // more data"; with page 2 the next call asks for page 3.
                if (page >= totalPage) {
                    refreshlayout.setNoMoreData(true);
                    return;
                }

                // Incremented before getList because getList reads page when it builds the
                // "nowPage" parameter.
                page++;
                getList();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Page 1 makes onSuccess clear the list, so a refresh replaces the rows instead of
                // appending to them.
                page = 1;
                getList();
                // Clears a "no more data" state left by an earlier load more, so paging works
                // again after the refresh.
                refreshlayout.setNoMoreData(false);

            }
        });

        //设置适配器
        recyclerView.setAdapter(adapter);
        // Scrolling to the end of the list loads the next page.
        refreshLayout.setEnableLoadMore(true);
        // Goes through onRefresh, so the first load also resets page to 1 and calls getList.
        refreshLayout.autoRefresh();

        //条目点击
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Bundle bundle = new Bundle();
                // The detail screens receive the key "ordernum" (lower case), while the payment
                // screen below uses "orderNum".
                bundle.putString("ordernum", listBeans.get(pos).ordernum);
                AppConsts.zuType = orderType;
                switch (orderType) {
                    case 1:
                        ActivitySwitcher.startFragment(getActivity(), CzOrderDetailFra.class, bundle);

                        break;
                    case 0:
                        ActivitySwitcher.startFragment(getActivity(), OrderDetailFra.class, bundle);

                        break;
                    case 2:
                        // For type 2 the screen also depends on the row's state: "5" and "6" open
                        // TravelOrderDetail2Fra, and every other state opens TravelOrderDetailFra.
                        switch (listBeans.get(pos).state) {
                            case "5":
                            case "6":
                                ActivitySwitcher.startFragment(getActivity(), TravelOrderDetail2Fra.class, bundle);
                                break;
                            default:
                                ActivitySwitcher.startFragment(getActivity(), TravelOrderDetailFra.class, bundle);
                                break;
                        }

                        break;
                }


            }
        });
        //底部点击事件
        adapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnBottomClick(int pos) {
                Bundle bundle = new Bundle();
                // Only unpaid rows (state "0") react; the payment screen gets the order number,
                // the amount from paymoney and the current type through AppConsts.zuType.
                switch (listBeans.get(pos).state) {
                    case "0":
                        bundle.putString("orderNum", listBeans.get(pos).ordernum);
                        bundle.putString("money", listBeans.get(pos).paymoney);
                        AppConsts.zuType = orderType;

                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                        break;
                }
            }

            //左侧点击事件
            @Override
            public void OnLeftClick(final int position) {
                // For state "0" rows a confirm dialog is shown; only its right button sends a
                // cancel, chosen by orderType, and type 2 sends none.
                switch (listBeans.get(position).state) {
                    case "0":
                        NormalDialog normalDialog = new NormalDialog(getContext(), "确定取消该订单？", "取消", "确定", true);
                        normalDialog.show();
                        normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                switch (orderType) {
                                    case 1:
                                        longrentcarcancel(listBeans.get(position).ordernum);
                                        break;
                                    case 0:
                                        rentcarcancel(listBeans.get(position).ordernum);


                                        break;
                                    case 2:
                                        break;
                                }

                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        });
                        break;
                }
            }
        });

    }

    //取消订单 长租车
    private void longrentcarcancel(String ordernum) {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "longrentcarcancel");
        param.put("uid", userId);
        param.put("ordernum", ordernum);
        // The long-rent cancel always sends waitprice as "0"; the short-rent cancel below has no
        // such field.
        param.put("waitprice", "0");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloads from page 1 so the cancelled order shows its new state.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops any refresh or load-more animation still running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    //取消订单 短租车
    private void rentcarcancel(String ordernum) {

        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "rentcarcancel");
        param.put("uid", userId);
        param.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.autoRefresh();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });


    }


    /***************************获取订单列表**********************************/
    private void getList() {
        Map<String, Object> param = new HashMap<>();
        // The cmd selects the long-rent (1) or short-rent (0) list; uid, state and nowPage are
        // added the same way for every type.
        switch (orderType) {
            case 1:
                param.put("cmd", "getlongrentcarlist");
                break;
            case 0:
                param.put("cmd", "getrentcarlist");
                break;
            case 2:

                break;
        }
        param.put("uid", userId);
        param.put("state", state);
        param.put("nowPage", page + "");
        // Runs without the SpotsCallBack used by the cancel calls; onBeforeRequest and onResponse
        // do nothing.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean bean) {
                if (!StringUtil.isEmpty(bean.totalPage)) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }

                // Finishes both animations, because the same callback serves refresh and load
                // more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 empties the list before appending; later pages append, so 10 rows plus a
                // second page of 10 gives 20.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                // A null dataList adds nothing, leaving the cleared or existing rows as they are.
                if (bean.dataList != null) {
                    listBeans.addAll(bean.dataList);
                }

                adapter.notifyDataSetChanged();

                // Hides the RecyclerView when no rows remain, which includes an empty first page.
                if (listBeans.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int errorNum, Exception e) {
                // Same rollback as onFailure, so a failed page 3 leaves page at 2 and the next
                // load more asks for 3 again.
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
    public void onDestroy() {
        super.onDestroy();
        //注销
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeOrderType(ChangeOrderTypeEvent event) {
        // The type is stored before the refresh because getList reads orderType to pick the cmd;
        // type 1 leads to a page-1 request with "getlongrentcarlist".
        orderType = event.getType();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Only EVT_DOORDER reloads the list; any other event type, including EVT_CHANGEORDERTYPE
        // from eventCenter, is ignored here.
        switch (event.type) {
            case EVT_DOORDER:
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


}
