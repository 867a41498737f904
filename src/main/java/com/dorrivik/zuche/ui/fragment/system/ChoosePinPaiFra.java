/*
 * Loads brand groups from the server, lets the user tick brands, and returns the ticked brand ids.
 * The isMore argument picks one of two adapters, both over the same listBeans. Each adapter calls
 * onCheck after a tick, which redraws through the adapter field. getList appends the single
 * response to listBeans, and the confirm button walks every group's brands to collect those with
 * isSelect set.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.dorrivik.zuche.bean.PinpaiBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.order.adapter.SelectPipaiAdapter;
import com.dorrivik.zuche.ui.fragment.system.adapter.PinpaiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择品牌：isMore 为 true 时可多选，否则单选；确定返回 brandidlist
 */
public class ChoosePinPaiFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Holds whichever adapter initView chose. The onCheck callbacks read this field when they
     * fire, by which time it has been assigned.
     */
    RecyclerView.Adapter adapter;
    private List<PinpaiBean> listBeans = new ArrayList<>();

    /**
     * brandlist 的回复：dataList 为品牌分组，每组的 dataListBeans 为该组品牌（brandid, name, image）。
     */
    static class PinpaiResultBean {
        public List<PinpaiBean> dataList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_choose_pinpai, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // getArguments() must be non-null. A missing isMore key reads as false and selects
        // PinpaiAdapter.
        if (getArguments().getBoolean("isMore")) {
            SelectPipaiAdapter selectPipaiAdapter = new SelectPipaiAdapter(mContext, listBeans);
            selectPipaiAdapter.setOnCheckListener(new SelectPipaiAdapter.OnCheckListener() {
                @Override
                public void onCheck() {
                    adapter.notifyDataSetChanged();
                }
            });
            adapter = selectPipaiAdapter;
        } else {
            PinpaiAdapter pinpaiAdapter = new PinpaiAdapter(mContext, listBeans);
            pinpaiAdapter.setOnCheckListener(new PinpaiAdapter.OnCheckListener() {
                @Override
                public void onCheck() {
                    adapter.notifyDataSetChanged();
                }
            });
            adapter = pinpaiAdapter;
        }
        recyclerView.setAdapter(adapter);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects ids in group order, then item order within each group. With nothing
                // ticked the list is empty, but RESULT_OK is still returned.
                ArrayList<String> brandidlist = new ArrayList<>();
                for (PinpaiBean pinpaiBean : listBeans) {
                    for (DataListBean bean : pinpaiBean.getDataListBeans()) {
                        if (bean.isSelect) {
                            brandidlist.add(bean.brandid);
                        }
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("brandidlist", brandidlist);
                act.setResult(Activity.RESULT_OK, intent);
                act.finishSelf();
            }
        });
        getList();
    }

    /**
     * Posts cmd brandlist with no other parameters. It is called from initView.
     */
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "brandlist");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<PinpaiResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, PinpaiResultBean resultBean) {
                // Appends the groups to listBeans and redraws; a null dataList leaves the list
                // unchanged. onError does nothing.
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "选择品牌";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
