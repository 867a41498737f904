/*
 * Logs the user in with phone number and password. A tap on the login button trims both fields and
 * stops with a toast at the first empty one, checking phone before password. It then posts a
 * "login" request. On success the returned uid is saved in shared preferences under "uid", the
 * main activity is started and this screen's activity is finished.
 */
package com.dorrivik.zuche.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 登录
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Because of trimming, input made only of spaces counts as empty and is rejected.
        String phone = etPhone.getText().toString().trim();
        String password = etPsw.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "login");
        map.put("phone", phone);
        map.put("password", password);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The uid is saved before MainAct is started, so it is already in preferences when
                // that activity comes up.
                SharePrefUtil.saveString(mContext, "uid", result.dataobject.uid);
                ActivitySwitcher.start(act, MainAct.class, null);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; the view fields are null afterwards.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
