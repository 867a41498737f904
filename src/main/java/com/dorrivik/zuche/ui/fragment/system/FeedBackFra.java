/*
 * Feedback screen: the user types text and taps submit, and the trimmed text is posted with the
 * user id to the server. On success a toast is shown and the hosting activity is closed. Views are
 * bound in onCreateView and released in onDestroyView, so the click handler can only fire while
 * the bound views exist.
 */
package com.dorrivik.zuche.ui.fragment.system;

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
 * 意见反馈
 */
public class FeedBackFra extends TitleFragment {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_feedback, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });
        return rootView;
    }

    private void feedback() {
        // Trimming first means whitespace-only input counts as empty and is rejected before any
        // request is built.
        String content = etContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "feedback");
        map.put("uid", userId);
        map.put("content", content);
        // The request gets the fragment's context. onSuccess only toasts and calls
        // act.finishSelf(), so the screen closes only after the server answers.
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功");
                act.finishSelf();
            }

            // Left empty: on an error nothing in this class changes, and the screen stays open
            // with the text still in place.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Unbinding a second time throws, because the binding has already
        // dropped its target.
        unbinder.unbind();
    }
}
