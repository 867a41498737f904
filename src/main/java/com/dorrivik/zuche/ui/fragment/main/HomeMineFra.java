/*
 * Shows the personal-center screen: nickname, avatar, identity-check state, a customer-service
 * phone number, and rows that open other screens. initView registers for the edit-info event and
 * fetches the service number. onResume and each edit-info event fetch the user record, which fills
 * the views and copies type, balance and money fields into static AppConsts fields. userType and
 * userBean are set by that fetch and read later by the wallet and tvXyj clicks. Dialing goes
 * through a runtime CALL_PHONE request whose result MPermissions sends back to the annotated
 * methods, and the views are bound in onCreateView and released in onDestroyView.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.CachableFrg;
import com.dorrivik.zuche.ui.fragment.system.FeedBackFra;
import com.dorrivik.zuche.ui.fragment.system.HelpFra;
import com.dorrivik.zuche.ui.fragment.system.SettingFra;
import com.dorrivik.zuche.ui.fragment.system.WebFra;
import com.dorrivik.zuche.ui.fragment.user.SmrzFra;
import com.dorrivik.zuche.ui.fragment.user.UserInfoFra;
import com.dorrivik.zuche.ui.fragment.user.WdqbFra;
import com.dorrivik.zuche.ui.fragment.user.XyjFra;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.TellUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Description 个人中心
 */

public class HomeMineFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.tvSmrz)
    TextView tvSmrz;
    @BindView(R.id.tvWdqb)
    TextView tvWdqb;
    @BindView(R.id.tvXyj)
    TextView tvXyj;
    @BindView(R.id.tvYjfk)
    TextView tvYjfk;
    @BindView(R.id.tvBzzx)
    TextView tvBzzx;
    @BindView(R.id.llLxkf)
    LinearLayout llLxkf;
    @BindView(R.id.tvGywm)
    TextView tvGywm;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llSmrz)
    LinearLayout llSmrz;
    @BindView(R.id.tvKf)
    TextView tvKf;

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it, which clears
     * the view fields above.
     */
    Unbinder unbinder;

    /**
     * Set from each user-info response and passed to the wallet screen as the "userType" extra.
     */
    String userType;//0 普通用户 1企业版 2 小微企业
    /**
     * Last user record from getUserInfo, null until the first successful response; the tvXyj click
     * reads its creditmoney.
     */
    DataobjectBean userBean;

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    /**
     * Registers for EVT_EDITINFO so onEvent receives it, routes every clickable row to onClick,
     * and requests the service phone once; the user record is loaded separately in onResume.
     */
    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_EDITINFO);
        ivSet.setOnClickListener(this);
        llUserInfo.setOnClickListener(this);
        tvSmrz.setOnClickListener(this);
        tvWdqb.setOnClickListener(this);
        tvXyj.setOnClickListener(this);
        tvYjfk.setOnClickListener(this);
        tvBzzx.setOnClickListener(this);
        llLxkf.setOnClickListener(this);
        tvGywm.setOnClickListener(this);
        llSmrz.setOnClickListener(this);
        customersmessage();
    }

    /**
     * Reloads the user record each time the page resumes, but only when userId is non-empty;
     * otherwise no request is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!StringUtil.isEmpty(userId)) {
            getUserInfo();
        }
    }

    /**
     * Posts cmd "userInfo" with the current uid. On success with a non-null dataobject it fills
     * the views, saves the icon under the "userhead" preference and updates AppConsts; failures,
     * errors and a null dataobject change nothing, so the previous values stay on screen.
     */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userInfo");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    userBean = resultBean.dataobject;
                    tvNickName.setText(userBean.nickname);
                    SharePrefUtil.saveString(getContext(), "userhead", userBean.icon);
                    PicassoUtil.setImag(getContext(), userBean.icon, ivHead);
                    //0 未进行身份认证  1 认证成功 2 认证失败
                    switch (String.valueOf(resultBean.dataobject.authstate)) {
                        // The state is matched as text, so a null authstate becomes "null" and,
                        // like any other unlisted value, leaves tvState unchanged.
                        case "0":
                            tvState.setText("未认证");
                            break;
                        case "1":
                            tvState.setText("已认证");
                            break;
                        case "2":
                            tvState.setText("认证失败");
                            break;
                    }
                    userType = resultBean.dataobject.type;
                    // Only type "2" shows tvXyj. Any other value, or none, keeps the current
                    // visibility.
                    switch (String.valueOf(userType)) {
                        case "0":
                        case "1":
                            tvXyj.setVisibility(View.GONE);
                            break;
                        case "2":
                            tvXyj.setVisibility(View.VISIBLE);
                            break;
                    }

                    // type and blance are copied even when null, while the next three fields are
                    // copied only when non-null, so a missing value keeps the previous one.
                    AppConsts.type = userBean.type;
                    AppConsts.blance = userBean.blance;
                    if (userBean.authstate != null) {
                        AppConsts.authstate = userBean.authstate;
                    }
                    if (userBean.dmoney != null) {
                        AppConsts.dmoney = userBean.dmoney;
                    }
                    if (userBean.creditmoney != null) {
                        AppConsts.creditmoney = userBean.creditmoney;
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    //获取客服电话
    private void customersmessage() {
        // Sends cmd "customersmessage" with no uid; a non-null dataobject's phone fills tvKf,
        // which the llLxkf click both checks and dials.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "customersmessage");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    tvKf.setText(resultBean.dataobject.phone);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    /**
     * Dispatches by view id; one Bundle is made per click but only the wallet, tvXyj and about-us
     * branches put extras in it.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivSet:
                ActivitySwitcher.startFragment(getActivity(), SettingFra.class);
                break;
            case R.id.llUserInfo:
                ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                break;
            case R.id.tvWdqb:
                // Passes null when no user record has loaded yet.
                bundle.putString("userType", userType);
                ActivitySwitcher.startFragment(getActivity(), WdqbFra.class, bundle);
                break;
            case R.id.tvXyj:
                bundle.putString("creditmoney", userBean.creditmoney);
                ActivitySwitcher.startFragment(getActivity(), XyjFra.class, bundle);
                break;
            case R.id.tvYjfk:
                ActivitySwitcher.startFragment(getActivity(), FeedBackFra.class);
                break;
            case R.id.tvBzzx:
                ActivitySwitcher.startFragment(getActivity(), HelpFra.class);
                break;
            case R.id.llLxkf:
                // An empty tvKf text makes the click do nothing, so no permission request or dial
                // happens.
                if (!TextUtils.isEmpty(tvKf.getText())) {
                    // From M on, CALL_PHONE goes through a runtime request with code 1003. The
                    // result arrives in pmsCallPhoneSuccess or pmsCallPhoneError. Older versions
                    // dial directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(this, 1003, Manifest.permission.CALL_PHONE);
                    } else {
                        pmsCallPhoneSuccess();
                    }
                }
                break;
            case R.id.tvGywm:
                bundle.putString("url", Url.AboutUs);
                bundle.putString("title", "关于我们");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llSmrz:
                // The check-state page opens only while tvState does not show the verified label
                // that getUserInfo sets for authstate "1".
                if (!tvState.getText().toString().equals("已认证"))
                    ActivitySwitcher.startFragment(getActivity(), SmrzFra.class);
                break;
        }
    }

    /**
     * Drops the EVT_EDITINFO registration made in initView, along with EVT_RZSUCCESS, so onEvent
     * stops receiving them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_EDITINFO);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_RZSUCCESS);
    }

    /**
     * Called by the proxy when CALL_PHONE is granted for code 1003, and directly from onClick
     * below M; dials whatever tvKf currently shows.
     */
    @PermissionGrant(1003)
    public void pmsCallPhoneSuccess() {
        TellUtil.tell(getContext(), tvKf.getText().toString());
    }

    /**
     * Called by the proxy when the code 1003 request is denied; it only shows a toast asking for
     * the phone permission.
     */
    @PermissionDenied(1003)
    public void pmsCallPhoneError() {
        ToastUtil.show("请设置电话权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to pmsCallPhoneSuccess or pmsCallPhoneError through
        // HomeMineFra$$PermissionProxy before the superclass handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * The superclass handles the event first. On EVT_EDITINFO, uid is reread from the "uid"
     * preference, defaulting to empty, and the record is refetched; unlike onResume, this fetch
     * runs even when the uid is empty.
     */
    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_EDITINFO:
                userId = SharePrefUtil.getString(getContext(), "uid", "");
                getUserInfo();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view returned by the superclass, which is inflated
        // from rootLayout.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; HomeMineFra_ViewBinding throws IllegalStateException if
        // unbind runs a second time.
        unbinder.unbind();
    }
}
