/*
 * Builds the settings screen, where the user can change the password, clear the cache, update the
 * app, open two web pages and log out. onCreateView inflates and binds the layout, then initView
 * wires every clickable row to onClick and fills in the cache size and version name. initView also
 * starts getversion. That request's only output is updataAddress, which onClick reads later to
 * choose between starting a download and showing a toast. Logout sends a request without waiting
 * for it, clears the stored uid, broadcasts EVT_LOGOUT, opens the login screen and finishes the
 * current activity.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.login.LoginFra;
import com.dorrivik.zuche.ui.fragment.user.ChangePswFra;
import com.dorrivik.zuche.utils.AppUtils;
import com.dorrivik.zuche.utils.DataCleanManager;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 设置
 */
public class SettingFra extends TitleFragment implements View.OnClickListener {
    /**
     * The bound view fields below are filled by ButterKnife.bind in onCreateView and set back to
     * null by unbinder.unbind in onDestroyView. They are only usable between those two calls.
     */
    @BindView(R.id.llChangePsw)
    LinearLayout llChangePsw;
    @BindView(R.id.tvClearCache)
    TextView tvClearCache;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tvVersionUpdate)
    TextView tvVersionUpdate;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.llVersionUpdate)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * Holds the binding returned by ButterKnife.bind so onDestroyView can release the views.
     */
    Unbinder unbinder;
    @BindView(R.id.llYhxy)
    LinearLayout llYhxy;
    @BindView(R.id.llYszc)
    LinearLayout llYszc;
    /**
     * Stays null until getversion finds a server version newer than the installed one. The
     * version-update click treats null or empty as already up to date.
     */
    private String updataAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding has to come before initView, because initView calls methods on the bound fields,
        // which are still null until this point.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        llClearCache.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llChangePsw.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        // The method reference sends these two rows to the same onClick as the rows above.
        llYhxy.setOnClickListener(this::onClick);
        llYszc.setOnClickListener(this::onClick);

        // If computing the cache size throws, the exception is only printed, so the screen still
        // opens and the text keeps its layout default.
        try {
            tvCacheData.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersionCode.setText("版本：V" + AppUtils.getVersionName(mContext));
        // The check is asynchronous, so a version-update tap made before the response arrives
        // still sees updataAddress as null.
        getversion();
    }

    private void getversion() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "versionupdate");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null && resultBean.dataobject.num != null) {
                    // The server's num is parsed as an integer and compared with the local version
                    // code. For example, num "12" against local code 10 stores apkurl, while "10"
                    // against 10 leaves the address unchanged.
                    if (Integer.parseInt(resultBean.dataobject.num) > AppUtils.getVersionCode(mContext)) {
                        updataAddress = resultBean.dataobject.apkurl;
                    }
                }
            }

            // A failed request leaves updataAddress untouched, so the button reports the app as up
            // to date.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }


    /**
     * Sends the outlogin command with the current userId. Every callback is empty, so the server's
     * answer is ignored and the caller never waits for it.
     */
    private void logout() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "outlogin");
        params.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling unbind a second time throws IllegalStateException, so it must run exactly once
        // per view.
        unbinder.unbind();
    }

    public void onClick(View v) {
        // Only the two web-page cases put anything into the bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llChangePsw://修改登录密码
                ActivitySwitcher.startFragment(act, ChangePswFra.class);
                break;
            case R.id.llClearCache://清除缓存
                // The label is set to a fixed "0.0KB" rather than measuring the cache again after
                // clearing.
                ToastUtil.show("清空缓存成功！");
                DataCleanManager.clearAllCache(mContext);
                tvCacheData.setText("0.0KB");
                break;
            case R.id.llVersionUpdate://版本更新
                // TextUtils.isEmpty is true for both null and "", so either value leads to the
                // up-to-date toast.
                if (!TextUtils.isEmpty(updataAddress)) {
                    // Starts a download-only mission from updataAddress, with a confirm dialog and
                    // a notification for progress. The downloading dialog is turned off.
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(UIData.create().setDownloadUrl(updataAddress).setTitle("提示").setContent("是否立即更新"))
                            .setNotificationBuilder(NotificationBuilder.create()
                                    .setRingtone(true)
                                    .setIcon(R.mipmap.ic_logo)
                                    .setTicker("版本更新")
                                    .setContentTitle("版本更新")
                                    .setContentText("正在下载....")
                            ).setShowDownloadingDialog(false)
                            .executeMission(mContext);
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }
                break;
            case R.id.llYhxy://用户协议
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.llYszc://隐私政策
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.YSXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.tvLogout://退出登录
                // The request is fired first and runs in the background while the local session is
                // torn down right away.
                logout();
                // Saving an empty string in place of the stored uid marks the user as logged out
                // in shared preferences.
                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                // Finishing the activity removes the settings screen from the back stack, so Back
                // from the login screen does not return here.
                act.finish();
                break;
        }
    }

    @Override
    public String getTitleName() {
        // Supplies the title shown by the TitleFragment base.
        return "设置";
    }
}
