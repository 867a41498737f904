/*
 * Help screen: each time the view is created it requests the help text from the server with cmd
 * getExplains. It shows the returned datastr in a single text view. There is no refresh or retry,
 * so one request is made per view creation.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 帮助中心
 */
public class HelpFra extends TitleFragment {
    @BindView(R.id.tvContent)
    TextView tvContent;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_help, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The request is sent after binding, so tvContent is already assigned when the reply
        // arrives.
        getExplains();
        return rootView;
    }

    private void getExplains() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExplains");
        // type "8": 帮助说明
        map.put("type", "8");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // datastr is shown as received, without parsing. TextView.setText treats a null
                // value as empty text.
                tvContent.setText(resultBean.datastr);
            }

            // On failure tvContent keeps whatever it showed before.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "帮助中心";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
