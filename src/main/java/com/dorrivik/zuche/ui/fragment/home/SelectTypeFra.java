/*
 * Lets the user tick any number of vehicle types and hands their ids back to the calling activity.
 * Setup binds the views, wires the confirm button and sends the "cartypelist" request once. The
 * reply fills listBeans and the list rows in the same order, so a row position is also an index
 * into listBeans. Confirm reads the checked positions, maps them to typeid values and returns them
 * as the "typeidlist" extra with RESULT_OK.
 */
package com.dorrivik.zuche.ui.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 选择车型类型（可多选），确定返回 typeidlist
 */
public class SelectTypeFra extends TitleFragment {
    @BindView(R.id.lvType)
    ListView lvType;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    Unbinder unbinder;

    /**
     * Server rows kept in display order; the confirm handler looks up typeid here by row position.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_type, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Multiple-choice mode makes the ListView track checked rows itself, and
        // getCheckedItemPositions reads them on confirm.
        lvType.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> typeidlist = new ArrayList<>();
                SparseBooleanArray checked = lvType.getCheckedItemPositions();
                // Positions never checked read as false from the SparseBooleanArray. With rows 0
                // and 2 ticked the result is [typeid of row 0, typeid of row 2]; with none ticked
                // an empty list is still returned with RESULT_OK.
                for (int i = 0; i < listBeans.size(); i++) {
                    if (checked.get(i)) {
                        typeidlist.add(listBeans.get(i).typeid);
                    }
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("typeidlist", typeidlist);
                act.setResult(Activity.RESULT_OK, intent);
                act.finishSelf();
            }
        });
        getList();
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "cartypelist");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // With no dataList the adapter is never set, so the list stays blank and confirm
                // returns an empty list.
                if (resultBean.dataList == null) {
                    return;
                }
                listBeans.addAll(resultBean.dataList);
                List<String> names = new ArrayList<>();
                for (DataListBean bean : listBeans) {
                    names.add(bean.name);
                }
                // The adapter is built from names in listBeans order, which keeps row positions
                // and bean indices aligned.
                lvType.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "选择类型";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
