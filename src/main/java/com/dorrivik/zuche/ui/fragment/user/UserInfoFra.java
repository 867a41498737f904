/*
 * Shows the profile of the user identified by userId and lets them change only the nickname.
 * onCreateView inflates the layout and binds the views, then initView wires the save button and
 * fetches the profile. Both requests post a map with a cmd key and the uid to the same server URL
 * through the inherited mOkHttpHelper. A successful save shows a toast, sends EVT_EDITINFO and
 * then calls act.finishSelf(). The fields userId, mContext, rootView, eventCenter and act are
 * inherited from TitleFragment.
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
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Response;

/**
 * 个人信息
 */
public class UserInfoFra extends TitleFragment {
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvSave)
    TextView tvSave;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_info, container, false);
        // Binding has to happen before initView, which touches tvSave and the other bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edituserinfo();
            }
        });
        // The profile load starts with every new view, so recreating this fragment's view fetches
        // it again.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userInfo");
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject leaves the fields as they were, and a null or
                // empty icon is skipped inside PicassoUtil.setImag.
                if (resultBean.dataobject != null) {
                    etNickName.setText(resultBean.dataobject.nickname);
                    tvPhone.setText(resultBean.dataobject.phone);
                    PicassoUtil.setImag(mContext, resultBean.dataobject.icon, ivHead);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void edituserinfo() {
        // Trimmed first because StringUtil.isEmpty only checks length: a nickname of "  " becomes
        // "" and is rejected, while " ab " is sent as "ab".
        String nickname = etNickName.getText().toString().trim();
        if (StringUtil.isEmpty(nickname)) {
            ToastUtil.show("请输入昵称");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "edituserinfo");
        map.put("uid", userId);
        // Only the nickname is submitted; the head image and phone are displayed but never sent.
        map.put("nickname", nickname);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
                // HomeMineFra reloads the user info on this event.
                eventCenter.sendType(EventCenter.EventType.EVT_EDITINFO);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
