/*
 * Screen for setting a six-character payment password. It checks the length and the repeated
 * entry, then posts the password with the user id to the server. On success it stores the password
 * in AppConsts.paypassword and closes the hosting activity. Because the store happens inside the
 * success callback, the shared value only changes after the server has accepted the password.
 */
package com.dorrivik.zuche.ui.fragment.user;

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

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置支付密码
 */
public class SetPayPswFra extends TitleFragment {
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswAgain)
    EditText etPswAgain;
    @BindView(R.id.tvDone)
    TextView tvDone;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set_pay_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setpaypassword();
            }
        });
    }

    private void setpaypassword() {
        // Declared final so the success callback can copy it into AppConsts after the request
        // returns.
        final String paypassword = etPsw.getText().toString();
        // Only the length is checked, counted in chars. For example, "12345" and "1234567" are
        // rejected and "123456" passes; the characters themselves are not checked here.
        if (paypassword.length() != 6) {
            ToastUtil.show("请输入6位支付密码");
            return;
        }
        // Runs after the length check, so a pair of the right length that does not match gets the
        // mismatch toast.
        if (!paypassword.equals(etPswAgain.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "setpaypassword");
        map.put("uid", userId);
        map.put("paypassword", paypassword);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("设置成功");
                AppConsts.paypassword = paypassword;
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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "设置支付密码";
    }
}
