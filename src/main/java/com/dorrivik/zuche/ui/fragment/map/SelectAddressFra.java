/*
 * Searches addresses in the current city by keyword and broadcasts the one the user taps. The
 * search button sends a "searchaddress" request with the keyword and AppConsts.currentCityID. The
 * reply replaces both listBeans and the adapter's rows in the same order, so a tapped row position
 * indexes straight into listBeans. A tap copies that bean's longitude, latitude and address into
 * an AddressEvent, posts it on the default EventBus and closes the screen, so the choice reaches
 * event subscribers rather than coming back as an activity result.
 */
package com.dorrivik.zuche.ui.fragment.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.event.AddressEvent;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 搜索并选择地址，选中后发送 AddressEvent
 */
public class SelectAddressFra extends TitleFragment {
    @BindView(R.id.etKeyword)
    EditText etKeyword;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.listView)
    ListView listView;
    Unbinder unbinder;

    /**
     * Beans behind the rows, kept index for index with the adapter's strings.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The adapter starts with an empty list and each search fills it in place, so it is set on
        // the ListView only once.
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchaddress();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DataListBean bean = listBeans.get(position);
                AddressEvent event = new AddressEvent();
                event.longitude = bean.longitude;
                event.latitude = bean.latitude;
                event.address = bean.address;
                EventBus.getDefault().post(event);
                act.finishSelf();
            }
        });
    }

    private void searchaddress() {
        // Only a zero-length keyword is rejected here; a keyword of spaces is still sent.
        if (etKeyword.getText().length() == 0) {
            ToastUtil.show("请输入地址");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "searchaddress");
        map.put("keyword", etKeyword.getText().toString());
        // The city is read from shared app state at request time, so the search uses whichever
        // city is current when search is pressed.
        map.put("cityid", AppConsts.currentCityID);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both lists are cleared before refilling, so a new search replaces the old
                // results rather than appending. A null dataList leaves the list empty and shows
                // the not-found toast.
                listBeans.clear();
                adapter.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                for (DataListBean bean : listBeans) {
                    adapter.add(bean.address);
                }
                if (listBeans.isEmpty()) {
                    ToastUtil.show("没有找到相关地址");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }
}
