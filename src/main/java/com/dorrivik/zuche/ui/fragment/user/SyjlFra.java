/*
 * Shows a paged list of balance usage records, or department balance records when the "type"
 * argument is 1, filtered by a start and end date. initView sets the range to the last three
 * months, wires the refresh layout and starts an automatic refresh. onRefresh and onLoadMore both
 * lead into getList, which posts the page number, page size and date range and adds the results to
 * the list shown by SyjlAdapter. Tapping the date label opens a start-date picker, which then
 * opens an end-date picker; a valid end date starts a fresh refresh from page 1. page, totalPage,
 * time1, time2 and date1 are shared by these callbacks.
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.user.adapter.SyjlAdapter;
import com.dorrivik.zuche.utils.DateUtil;
import com.dorrivik.zuche.utils.KeyboardUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用记录
 */
public class SyjlFra extends TitleFragment {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    SyjlAdapter adapter;

    /**
     * The list handed to SyjlAdapter; getList changes it and then calls notifyDataSetChanged.
     */
    private List<DataListBean> listBeans;

    /**
     * page is the last page requested, starting at 1; totalPage comes from the server and stops
     * load-more once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;

    private int jlType = 0;//使用记录类型，0：余额使用记录 1：部门余额使用记录

    /**
     * Both hold yyyy-MM-dd strings; getList sends them as time1 and time2 and shows them on
     * tvDate.
     */
    private String time1;//开始时间
    private String time2;//结束时间

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_syjl, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // initTime must run before the autoRefresh below, because the first getList sends time1
        // and time2.
        initTime();
        jlType = getArguments().getInt("type", 0);
        tvNoData.setText("暂无记录");
        listBeans = new ArrayList<>();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SyjlAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a totalPage of 3, for example, any pull after page 3 only sets the
                // no-more-data flag. Otherwise page is advanced before the request, and the
                // failure callbacks wind it back.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                }
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh goes back to page 1 and turns load-more on again after an earlier
                // no-more-data state; getList clears the old rows when the response arrives.
                page = 1;
                getList();
                refreshLayout.setNoMoreData(false);
            }
        });
        // Fires onRefresh, so the first page loads without the user pulling.
        refreshLayout.autoRefresh();

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTime1();
            }
        });


    }

    /**
     * 初始化时间
     */
    private void initTime() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add moves the month back by three and adjusts the year when needed; the end of
        // the range is today.
        calendar.add(Calendar.MONTH, -3);// 3个月前
        Date mBefor3Month = calendar.getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        time1 = simpleDateFormat.format(mBefor3Month);
        time2 = simpleDateFormat.format(date);
    }

    private void selectTime1() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // endDate stays at now and startDate is moved ten years back below. The default selection
        // is rebuilt from time1, with the parsed month minus one because Calendar months are
        // zero-based, so a month part of 5 becomes index 4.
        Calendar endDate = Calendar.getInstance();
        //可选择的日期范围
        startDate.set(DateUtil.getYear() - 10, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        //选中默认日期
        selectedDate.set(getYear(time1), getMonth(time1) - 1, getDay(time1));
        KeyboardUtil.hideKeyboard(act);
        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // date1 keeps the chosen start for the end picker's comparison; time1 is updated
                // at once, before any end date is chosen.
                date1 = date;
                time1 = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                selectTime2();
            }
        })
                .setCancelColor(getResources().getColor(R.color.txt_lv1)).setRangDate(startDate, endDate).setTitleText("请选择开始时间")
                .setTextColorCenter(0xff998cf5).setTitleBgColor(0xffffffff).setSubmitColor(0xff998cf5)//选中项的颜色
                .setDate(selectedDate).setType(new boolean[]{true, true, true, false, false, false})//显示的项
                .build();
        pickerView.show();
    }

    /**
     * 从日期字符串中获取年份
     */
    private int getYear(String time) {
        // Expects yyyy-MM-dd, where the first dash-separated part is the year; a string without a
        // dash gives 0 here and 1 from getMonth and getDay.
        if (time.contains("-")) {
            return Integer.parseInt(time.split("-")[0]);
        } else {
            return 0;
        }
    }

    /**
     * 从日期字符串中获取月份
     */
    private int getMonth(String time) {
        if (time.contains("-")) {
            return Integer.parseInt(time.split("-")[1]);
        } else {
            return 1;
        }
    }

    /**
     * 从日期字符串中获取日
     */
    private int getDay(String time) {
        if (time.contains("-")) {
            return Integer.parseInt(time.split("-")[2]);
        } else {
            return 1;
        }
    }

    /**
     * Start date from the latest start-picker selection; it is set only in selectTime1, which runs
     * just before that callback opens selectTime2.
     */
    Date date1;

    private void selectTime2() {
        //控件的默认选中日期
        Calendar selectedDate = Calendar.getInstance();
        // The end picker has the same ten-year range but opens on today instead of on the chosen
        // start.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //可选择的日期范围
        startDate.set(DateUtil.getYear() - 10, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        KeyboardUtil.hideKeyboard(act);
        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // An end before the start shows a toast and returns, so time2 and the list stay
                // unchanged. time1 already holds the new start, though, so the next request pairs
                // it with the old end.
                if (date.getTime() < date1.getTime()) {
                    ToastUtil.show("结束时间不能早于开始时间");
                    return;
                }
                time2 = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                // Triggers onRefresh, which starts again from page 1 with the new range.
                refreshLayout.autoRefresh();
            }
        })
                .setCancelColor(getResources().getColor(R.color.txt_lv1)).setRangDate(startDate, endDate).setTitleText("请选择结束时间")
                .setTextColorCenter(0xff998cf5).setTitleBgColor(0xffffffff).setSubmitColor(0xff998cf5)//选中项的颜色
                .setDate(selectedDate).setType(new boolean[]{true, true, true, false, false, false})//显示的项
                .build();
        pickerView.show();
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        // Type 0 asks for balancelist and type 1 for departmentsMoneylist; any other value leaves
        // cmd unset.
        switch (jlType) {
            case 0:
                map.put("cmd", "balancelist");
                break;
            case 1:
                map.put("cmd", "departmentsMoneylist");
                break;
        }
        // The label shows the range of each request, including requests started by refresh or
        // load-more.
        tvDate.setText(time1 + "~" + time2);

        map.put("uid", userId);
        map.put("time1", time1);
        map.put("time2", time2);
        map.put("nowPage", page + "");
        // Both numbers are sent as strings, with 20 rows per page.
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
                // An empty totalPage keeps the previous value, so the load-more limit stays as it
                // was.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On page 1 the old rows are dropped first, so a refresh replaces the list while
                // later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                // The RecyclerView is hidden while the list is empty and shown again once rows
                // arrive.
                if (listBeans.size() == 0) {
                    xRecyclerView.setVisibility(View.GONE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Page 1 is never wound back, so page always stays at 1 or more.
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
        return "使用记录";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
