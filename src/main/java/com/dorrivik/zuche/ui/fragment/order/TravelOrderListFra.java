/*
 * Shows the user's travel orders for one status, a page at a time from the server, with
 * pull-to-refresh and load-more from SmartRefreshLayout. initView reads the status argument, wires
 * the adapter and refresh listener, then calls autoRefresh; onRefresh sets page to 1 and calls
 * getList. getList's callback replaces the list on page 1 and appends on later pages. Row buttons
 * act on the order's state string: cancel after confirming, open payment, or rate the order. A
 * successful cancel or rating refreshes the list, as does an EVT_DOORDER event.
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

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.CachableFrg;
import com.dorrivik.zuche.ui.fragment.dialog.EvaluateOrderFra;
import com.dorrivik.zuche.ui.fragment.order.adapter.TravelOrderListAdapter;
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

/**
 * 旅行订单列表
 */
public class TravelOrderListFra extends CachableFrg {
	@BindView(R.id.ivNoData)
	ImageView ivNoData;
	@BindView(R.id.tvNoData)
	TextView tvNoData;
	@BindView(R.id.llNoData)
	LinearLayout llNoData;
	Unbinder unbinder;
	@BindView(R.id.xRecyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	/**
	 * The adapter gets this list at construction; getList changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	List<DataListBean> listBeans;
	TravelOrderListAdapter travelAdapter;
	/**
	 * The "1" default is replaced in initView by the "status" argument and sent as "state" in
	 * getList. The fragment must be created with arguments, or getArguments() returns null there.
	 */
	private String state = "1";
	/**
	 * The page number starts at 1. It goes up before a load-more request and comes back down when
	 * that request fails.
	 */
	private int page = 1;
	/**
	 * This starts at 1, so a load-more before any response stops at once. getList overwrites it
	 * from the server's totalPage.
	 */
	private int totalPage = 1;
	private int orderType;

	@Override
	protected int rootLayout() {
		return R.layout.layout_recyclerview;
	}

	private String phone;

	@Override
	protected void initView() {
		tvNoData.setText("暂时没有订单");
		eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
		eventCenter.registEvent(this, EventCenter.EventType.EVT_CHANGEORDERTYPE);
		listBeans = new ArrayList<>();
		state = getArguments().getString("status");
		travelAdapter = new TravelOrderListAdapter(getContext(), listBeans);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.space));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));// 线性布局管理器
		recyclerView.setAdapter(travelAdapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// For example, with page 3 of totalPage 3 no request is sent and the footer shows
				// that there is no more data.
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
				// This clears any earlier "no more data" mark, so load-more works again after a
				// refresh.
				refreshLayout.setNoMoreData(false);
			}
		});
		// Scrolling to the end of the list loads the next page.
		refreshLayout.setEnableLoadMore(true);
		// autoRefresh fires onRefresh above, so the first page loads when the view is created.
		refreshLayout.autoRefresh();

		travelAdapter.setOnButtonClickListener(new TravelOrderListAdapter.OnButtonClickListener() {
			@Override
			public void OnBottomClick(int position) {
				Bundle bundle = new Bundle();
				// Only states "0" (cancel), "4" (pay) and "5" (rate) react to the button; any
				// other state does nothing.
				switch (listBeans.get(position).state) {
					case "0":
						//取消订单
						NormalDialog dialog = new NormalDialog(getContext(), "确定取消该订单？", "取消", "确定", true);
						dialog.show();
						dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
							// A tap on the right button sends the cancel request for the order in
							// that row; the left button only closes the dialog.
							@Override
							public void OnRightClick() {
								//取消订单
								personalitycancel(listBeans.get(position).ordernum);
							}

							@Override
							public void OnLeftClick() {

							}
						});
						break;
					case "4":
						//支付订单
						bundle.putString("orderNum", listBeans.get(position).ordernum);
						bundle.putString("money", listBeans.get(position).allprice);
						bundle.putString("tag", "travel");
						// The payment screen gets the order number, allprice as the amount, and
						// the tag "travel".
						ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
						break;
					case "5":
						//弹出评论框
						new EvaluateOrderFra().setOnConfirmClick(new EvaluateOrderFra.OnConfirmClick() {
							@Override
							public void onConform(String score, String content) {
								// The dialog's score is passed in the star position of
								// personalityevaluate.
								personalityevaluate(listBeans.get(position).ordernum, content, score);
							}
						}).show(getActivity().getSupportFragmentManager(), "Menu");
						break;
				}
			}
		});


		travelAdapter.setOnItemClickListener(new TravelOrderListAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {
				//订单详情
				Bundle bundle = new Bundle();
				bundle.putString("ordernum", listBeans.get(position).ordernum);
				switch (listBeans.get(position).state) { //5 6的订单跳转到TravelOrderDetail2Fra
					case "5":
					case "6":
						ActivitySwitcher.startFragment(getActivity(), TravelOrderDetail2Fra.class, bundle);
						break;
					default:
						ActivitySwitcher.startFragment(getActivity(), TravelOrderDetailFra.class, bundle);
						break;
				}
			}
		});
	}

	/**
	 * 个人取消订单
	 */
	private void personalitycancel(String orderNum) {
		// The cancel request is sent with waitprice fixed at "0". On success autoRefresh reloads
		// from page 1; on error the refresh and load-more indicators are only stopped.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", "personalitycancel");
		map.put("uid", userId);
		map.put("ordernum", orderNum);
		map.put("waitprice", "0");
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onSuccess(Response response, ResultBean rb) {
				refreshLayout.autoRefresh();
			}

			@Override
			public void onError(Response response, int code, Exception e) {
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
			}
		});
	}

	/**
	 * star carries the score chosen in the evaluation dialog; success reloads the list from page
	 * 1.
	 */
	private void personalityevaluate(String ordernum, String content, String star) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", "personalityevaluate");
		map.put("uid", userId);
		map.put("ordernum", ordernum);
		map.put("content", content);
		map.put("star", star);
		mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onSuccess(Response response, ResultBean rb) {
				refreshLayout.autoRefresh();
			}

			@Override
			public void onError(Response response, int code, Exception e) {
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
			}
		});
	}

	private void getList() {
		Map<String, Object> map = new HashMap<>();
		map.put("cmd", "getuserpersonalityorderlist");
		map.put("uid", userId);
		map.put("state", state);
		// The page number is sent as a string, for example "2" for the second load.
		map.put("nowPage", page + "");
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
			public void onSuccess(Response response, ResultBean rb) {
				// totalPage keeps its old value when the response leaves it empty. parseInt throws
				// NumberFormatException on a non-numeric value.
				if (!StringUtil.isEmpty(rb.totalPage)) {
					totalPage = Integer.parseInt(rb.totalPage);
				}
				refreshLayout.finishLoadMore();
				refreshLayout.finishRefresh();
				// Page 1 clears the rows so a refresh replaces them. A page 2 response is appended
				// after the page 1 rows.
				if (page == 1) {
					listBeans.clear();
					travelAdapter.notifyDataSetChanged();
				}
				if (rb.dataList != null) {
					listBeans.addAll(rb.dataList);
				}
				travelAdapter.notifyDataSetChanged();
				// When nothing is loaded the RecyclerView is hidden; any later non-empty result
				// makes it visible again.
				if (listBeans.size() == 0) {
					recyclerView.setVisibility(View.GONE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {
				// A server error rolls back the page the same way a network failure does, so the
				// same page is asked for again.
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
		eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
	}

	@Override
	public void onEvent(EventCenter.HcbEvent event) {
		// Only EVT_DOORDER is handled here; other event types, including EVT_CHANGEORDERTYPE, do
		// nothing.
		switch (event.type) {
			case EVT_DOORDER:
				refreshLayout.autoRefresh();
				break;
		}
	}

}
