/*
 * Password change screen: reads the old password, the new password and its repeat, and checks them
 * locally. It then posts them with the user id to the server, and on success it toasts and closes
 * the hosting activity. The checks run in order and stop at the first failure, so invalid input
 * never sends a request.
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

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 修改登录密码
 */
public class ChangePswFra extends TitleFragment {
    @BindView(R.id.etOldPsw)
    EditText etOldPsw;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPsw2)
    EditText etPsw2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_change_psw, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changepassword();
            }
        });
        return rootView;
    }

    private void changepassword() {
        // Unlike the feedback text, these values are not trimmed, so spaces count as part of the
        // password.
        String oldpassword = etOldPsw.getText().toString();
        String password = etPsw.getText().toString();
        // Only the old and new passwords are checked for emptiness; the repeat is covered by the
        // equality test below. For example, new "abc" with an empty repeat fails there and shows
        // the mismatch toast.
        if (StringUtil.isEmpty(oldpassword) || StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Exact, case-sensitive comparison, so "abc" against "abc " is a mismatch.
        if (!password.equals(etPsw2.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "changepassword");
        map.put("uid", userId);
        map.put("oldpassword", oldpassword);
        map.put("password", password);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
                act.finishSelf();
            }

            // When the server rejects the change, the screen stays open with the fields unchanged;
            // nothing is done in this class.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "修改登录密码";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
