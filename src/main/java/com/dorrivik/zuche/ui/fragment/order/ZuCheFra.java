/*
 * Shows a car model list under a two-mode toggle and passes the picked model to an order screen,
 * together with booking values taken from this fragment's arguments. initView wires the clicks,
 * calls setZuType(0) to install an adapter, then calls getList to fill the shared listBeans once.
 * The current mode is kept in the static AppConsts.zuType, which the select handler reads to
 * choose the target screen and the arguments to copy. A driver returned by SiJiListFra arrives in
 * onActivityResult and stays in driverBean for later selections.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.home.CarDetailFra;
import com.dorrivik.zuche.ui.fragment.order.adapter.SelectCarAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 租车：日租 / 月租车型，日租可选司机，选车后去确认订单
 */
public class ZuCheFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvRz)
    TextView tvRz;
    @BindView(R.id.tvYz)
    TextView tvYz;
    @BindView(R.id.llSiji)
    LinearLayout llSiji;
    @BindView(R.id.tvSiji)
    TextView tvSiji;
    @BindView(R.id.xRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    Unbinder unbinder;
    /**
     * Shared by every adapter that setZuType creates. getList refills it in place, so switching
     * mode keeps the loaded rows without a new request.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Null until a driver comes back with result code 2. Once set it is kept, including after
     * switching to mode 1 and back.
     */
    private DataListBean driverBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zuche, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvRz.setOnClickListener(this);
        tvYz.setOnClickListener(this);
        llSiji.setOnClickListener(this);
        // setZuType must run before getList because it installs the adapter that getList's
        // onSuccess notifies.
        setZuType(0);
        getList();
    }

    // 0 日租（money1，可选司机），1 月租（money2）
    private void setZuType(int type) {
        // Stored in the static AppConsts.zuType so it can be seen outside this fragment.
        // OnSelectClick reads the mode back from there rather than from the local type.
        AppConsts.zuType = type;
        // The selected tab gets 0xFF2B7BF3 and the other gets 0xFF666666; for example, type 1
        // colours tvYz with 0xFF2B7BF3.
        tvRz.setTextColor(type == 0 ? 0xFF2B7BF3 : 0xFF666666);
        tvYz.setTextColor(type == 0 ? 0xFF666666 : 0xFF2B7BF3);
        llSiji.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // A fresh adapter is built on every switch, given the mode, and replaces the previous one.
        SelectCarAdapter adapter = new SelectCarAdapter(getContext(), listBeans, type);
        adapter.setOnItemClickListener(new SelectCarAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A row tap opens CarDetailFra with the model's image list and descriptive fields
                // only; no booking values are passed.
                DataListBean bean = listBeans.get(position);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imagelist", bean.imagelist);
                bundle.putString("displacement", bean.displacement);
                bundle.putString("chairs", bean.chairs);
                bundle.putString("typename", bean.typename);
                bundle.putString("name", bean.name);
                bundle.putString("mid", bean.mid);
                ActivitySwitcher.startFragment(act, CarDetailFra.class, bundle);
            }

            @Override
            public void OnSelectClick(int position) {
                // The booking context comes from this fragment's arguments, which must be present
                // when a model is selected.
                Bundle args = getArguments();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", listBeans.get(position));
                bundle.putString("pointid1", args.getString("pointid1"));
                // Both pointName1 here and pointName2 below are copied from the same "pointName"
                // argument.
                bundle.putString("pointName1", args.getString("pointName"));
                // For any mode other than 0, only the model, pointid1 and pointName1 go to
                // ConfirmCzOrderFra, and the method stops here.
                if (AppConsts.zuType != 0) {
                    ActivitySwitcher.startFragment(act, ConfirmCzOrderFra.class, bundle);
                    return;
                }
                // Mode 0 copies these eight arguments under the same keys. A key missing from the
                // arguments is copied as null.
                for (String key : new String[]{"pointid2", "time1", "time2", "days", "sendcar", "getcar", "startTime", "endTime"}) {
                    bundle.putString(key, args.getString(key));
                }
                bundle.putString("pointName2", args.getString("pointName"));
                // Driver fields are added only when a driver has been picked. Otherwise
                // ConfirmOrderFra receives no driverid or drivermoney keys.
                if (driverBean != null) {
                    bundle.putString("driverid", driverBean.driverid);
                    bundle.putString("drivermoney", driverBean.price);
                }
                ActivitySwitcher.startFragment(act, ConfirmOrderFra.class, bundle);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests only page 1 with 20 models (cmd searchcarmodellist). No later pages are fetched.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "searchcarmodellist");
        map.put("uid", userId);
        map.put("nowPage", "1");
        map.put("pageCount", "20");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaces the list contents; a null dataList counts as empty. tvNoData is shown
                // only when the list ends up empty, and onError leaves the current rows as they
                // are.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                tvNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 2 alone and ignores the request code 0 used for SiJiListFra. The
        // label is name, two spaces, then the price per day; for example, name "A" with price
        // "200" gives "A  ¥200/天".
        if (resultCode == 2 && data != null) {//司机
            driverBean = (DataListBean) data.getSerializableExtra("bean");
            tvSiji.setText(driverBean.name + "  ¥" + driverBean.price + "/天");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clicks wired in initView by view id. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tvRz:
                setZuType(0);
                break;
            case R.id.tvYz:
                setZuType(1);
                break;
            case R.id.llSiji:
                ActivitySwitcher.startFrgForResult(act, SiJiListFra.class, 0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "租车";
    }
}
