/*
 * Drives the rental home screen. Once the views are bound, it fills in the pickup and return
 * dates, attaches the banner and a scroll-driven fade of the top bar, and routes every clickable
 * view to onClick. It then starts four server requests: nearest point, banner list, user profile
 * and version check. The chosen point ids, times, day count and door-to-door flags live in fields
 * that the time dialog, the two picker results and a SelectServiceEvent update, and they are
 * packed into one Bundle when the rental screen ZuCheFra is opened. EventBus registration happens
 * in initView and is undone in onDestroy, while view binding spans onCreateView to onDestroyView.
 */
package com.dorrivik.zuche.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.BannerListBean;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.event.SelectServiceEvent;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.CachableFrg;
import com.dorrivik.zuche.ui.fragment.dialog.TimeChooseDialogFra;
import com.dorrivik.zuche.ui.fragment.home.GgListFra;
import com.dorrivik.zuche.ui.fragment.home.GxycFra;
import com.dorrivik.zuche.ui.fragment.home.SearchCarFra;
import com.dorrivik.zuche.ui.fragment.map.SelectServicePointFra;
import com.dorrivik.zuche.ui.fragment.map.ServicePointFra;
import com.dorrivik.zuche.ui.fragment.order.ZuCheFra;
import com.dorrivik.zuche.ui.fragment.system.ChooseCityFra;
import com.dorrivik.zuche.ui.fragment.system.MessageFra;
import com.dorrivik.zuche.ui.fragment.system.WebFra;
import com.dorrivik.zuche.utils.AppUtils;
import com.dorrivik.zuche.utils.DateUtil;
import com.dorrivik.zuche.utils.LocalUtil;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.dorrivik.zuche.view.MyScrollView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFra extends CachableFrg implements View.OnClickListener {

    /**
     * Binds each banner item by loading the model's image field into the item ImageView through
     * PicassoUtil; the item list itself is supplied later by homepage().
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<ImageView, BannerListBean>() {
        @Override
        public void fillBannerItem(BGABanner banner, ImageView itemView, BannerListBean model, int position) {
            PicassoUtil.setImag(getContext(), model.image, itemView);
        }
    };
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.llWscz)
    LinearLayout llWscz;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tvGoZu)
    TextView tvGoZu;
    @BindView(R.id.ivGg)
    ImageView ivGg;
    @BindView(R.id.llSearchCar)
    LinearLayout llSearchCar;
    @BindView(R.id.llServicePoint)
    LinearLayout llServicePoint;
    @BindView(R.id.llGxyc)
    LinearLayout llGxyc;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.tvFwd)
    TextView tvFwd;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.isNew)
    View isNew;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    Unbinder unbinder;

    /**
     * Pickup and return times are kept as "date time" strings; every place that shows them takes
     * the part before the first space as the date and the part after it as the time, so each
     * string must contain a space.
     */
    private String time1;//出发时间
    private String time2;//结束时间
    /**
     * Rental length as text; it starts at "7" and changes only when the time dialog is confirmed.
     */
    private String days = "7";//天数
    /**
     * Both flags are always switched together by the ivSwitch click, so they hold the same value
     * at all times.
     */
    private String sendcar = "1";//送车上门 1(是） 0(否)
    private String getcar = "1";//取车上门 1(是） 0(否)
    /**
     * Every path that writes these ids sets both to the same point: the nearest-point reply, the
     * picker result and a SelectServiceEvent.
     */
    private String pointid1, pointid2;//取车门店ID；还车门店
    /**
     * Mirrors the door-to-door switch; the starting value true matches the "1" defaults of sendcar
     * and getcar.
     */
    private boolean isOpen = true;

    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    @Override
    protected void initView() {
        // Registered here so that onSelectService receives events; the matching unregister is in
        // onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);

        // Default times come from LocalUtil; the weekday prefix on both time labels is computed
        // from today's date rather than from these times, until the time dialog replaces the
        // labels with its own week strings.
        time1 = LocalUtil.getStartTime();
        time2 = LocalUtil.getEndTime();
        tvStartDate.setText(time1.split(" ")[0]);
        tvStartTime.setText(LocalUtil.dateToWeek(DateUtil.getCurrentDate("yyyy-MM-dd")) + time1.split(" ")[1]);
        tvEndDate.setText(time2.split(" ")[0]);
        tvEndTime.setText(LocalUtil.dateToWeek(DateUtil.getCurrentDate("yyyy-MM-dd")) + time2.split(" ")[1]);

        banner.setAdapter(bannerAdapter);
        // Click routing depends on model.type: "0" opens WebFra with model.url under the key
        // "url", "1" and "2" only show a toast, and any other value does nothing.
        banner.setDelegate(new BGABanner.Delegate<ImageView, BannerListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable BannerListBean model, int position) {
                Bundle bundle = new Bundle();
                switch (model.type) {
                    case "0":
                        bundle.putString("url", model.url);
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                        break;
                    case "1":
                        ToastUtil.show("租车");
                        break;
                    case "2":
                        ToastUtil.show("长租车");
                        break;
                }

            }

        });

        // mutate() gives this background its own drawable state, so the alpha change does not
        // spread to other views using the same drawable resource; starting at 0 makes the bar
        // fully transparent at the top of the page.
        llTop.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The scroll offset maps directly to alpha and is then clamped: scrollY 10 gives 0
                // (anything up to 20 stays transparent), 120 gives 120, and 400 gives 255.
                int alpha = scrollY;
                if (alpha >= 255) {
                    alpha = 255;
                }
                if (alpha <= 20) {
                    alpha = 0;
                }
                llTop.getBackground().mutate().setAlpha(alpha);
            }
        });

        // All of these clicks go to the same onClick, which dispatches on the view id.
        ivMessage.setOnClickListener(this::onClick);
        llWscz.setOnClickListener(this::onClick);
        tvGoZu.setOnClickListener(this::onClick);
        ivGg.setOnClickListener(this::onClick);
        llSearchCar.setOnClickListener(this::onClick);
        llServicePoint.setOnClickListener(this::onClick);
        llGxyc.setOnClickListener(this::onClick);
        llTime.setOnClickListener(this::onClick);
        tvFwd.setOnClickListener(this::onClick);
        ivSwitch.setOnClickListener(this::onClick);
        tvCity.setOnClickListener(this::onClick);

        // The four requests are started in this order, but none of them reads another's result.
        nearpointlist();
        homepage();
        getUserInfo();
        getversion();
    }

    //获取首页轮播图
    private void homepage() {
        // Sends the inherited userId. On success the banner receives resultBean.bannerList with no
        // tip texts; errors are ignored, so the banner keeps whatever data it already had.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homepage");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                banner.setData(resultBean.bannerList, null);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    //用户信息
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userInfo");
        map.put("uid", userId);
        // Copies the profile into process-wide AppConsts fields that other code reads; for
        // example, type decides whether the llGxyc entry in onClick opens a screen.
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
                    DataobjectBean dataobject = resultBean.dataobject;
                    SharePrefUtil.saveString(getContext(), "userhead", dataobject.icon);

                    // type and blance are overwritten even when the reply leaves them null, while
                    // the four checked fields below keep their previous values when the server
                    // omits them.
                    AppConsts.type = dataobject.type;
                    AppConsts.blance = dataobject.blance;

                    if (dataobject.authstate != null) {
                        AppConsts.authstate = dataobject.authstate;
                    }
                    if (dataobject.dmoney != null) {
                        AppConsts.dmoney = dataobject.dmoney;
                    }
                    if (dataobject.creditmoney != null) {
                        AppConsts.creditmoney = dataobject.creditmoney;
                    }
                    if (dataobject.paypassword != null) {
                        AppConsts.paypassword = dataobject.paypassword;
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    //最近点
    private void nearpointlist() {
        // Looks up points for AppConsts.currentCityID near the inherited lng/lat; it runs again
        // from onActivityResult after a city change.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "nearpointlist");
        map.put("cityid", AppConsts.currentCityID);
        map.put("longitude", lng);
        map.put("latitude", lat);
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
                // The first entry becomes both the pickup and the return point; a null or empty
                // list leaves the current point ids and label unchanged.
                if (resultBean.dataList != null && !resultBean.dataList.isEmpty()) {
                    tvFwd.setText(resultBean.dataList.get(0).name);
                    pointid1 = resultBean.dataList.get(0).pointid;
                    pointid2 = resultBean.dataList.get(0).pointid;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

        });
    }

    //最近点改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectService(SelectServiceEvent event) {
        // Delivered on the main thread because of ThreadMode.MAIN, so the UI can be touched
        // directly. Events without a pointid are ignored; otherwise the point becomes both pickup
        // and return, and the rental screen opens immediately with the same Bundle keys as the
        // tvGoZu click.
        if (event.pointid != null) {
            pointid1 = event.pointid;
            pointid2 = event.pointid;
            tvFwd.setText(event.pointName);
            Bundle bundle = new Bundle();
            bundle.putString("pointName", tvFwd.getText().toString());
            bundle.putString("pointid1", pointid1);
            bundle.putString("pointid2", pointid2);
            bundle.putString("time1", time1);
            bundle.putString("time2", time2);
            bundle.putString("days", days);
            bundle.putString("sendcar", sendcar);
            bundle.putString("getcar", getcar);
            bundle.putString("startTime", tvStartTime.getText().toString());
            bundle.putString("endTime", tvEndTime.getText().toString());
            ActivitySwitcher.startFragment(getActivity(), ZuCheFra.class, bundle);
        }

    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
        // A null intent leaves all state unchanged.
        if (intent != null) {
            // Request code 0 is the one passed by the tvFwd click; the "bean" extra is cast to
            // DataListBean, and its id is used for both pickup and return.
            if (requestcode == 0) {//服务门店
                DataListBean bean = (DataListBean) intent.getSerializableExtra("bean");
                pointid1 = bean.pointid;
                pointid2 = bean.pointid;
                tvFwd.setText(bean.name);
            }

            // Request code 1 comes from the tvCity click; the new city id is stored before
            // nearpointlist() runs, so the refetch uses the new city.
            if (requestcode == 1) {//选择城市
                city = intent.getStringExtra("city");
                tvCity.setText(city);
                AppConsts.currentCity = city;
                AppConsts.currentCityID = intent.getStringExtra("cityId");
                nearpointlist();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the city label on every resume, so a city stored in AppConsts elsewhere also
        // shows here.
        tvCity.setText(AppConsts.currentCity);

    }

    @Override
    public void onClick(View view) {
        // A Bundle is created on each click, but only the tvGoZu branch fills it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivMessage://消息
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
            case R.id.llWscz:
                ToastUtil.show("暂未开放");
                break;
            case R.id.llSearchCar://搜索车
                ActivitySwitcher.startFragment(getActivity(), SearchCarFra.class);
                break;
            case R.id.llServicePoint://门点
                ActivitySwitcher.startFragment(getActivity(), ServicePointFra.class);
                break;
            case R.id.llGxyc://共享用车
                // AppConsts.type is written by getUserInfo; the value "0" blocks this entry with a
                // toast.
                if (AppConsts.type.equals("0")) {
                    ToastUtil.show("暂未开放");
                } else {
                    ActivitySwitcher.startFragment(getActivity(), GxycFra.class);
                }
                break;
            case R.id.llTime://时间选择
                // Confirming the dialog replaces both times, the weekday-prefixed time labels, the
                // day label and days; the start and end strings must contain a space for the
                // splits below.
                new TimeChooseDialogFra().setOnConfirmClick(new TimeChooseDialogFra.OnConfirmClick() {
                    @Override
                    public void onConform(String startTime, String endTime, String startWeek, String endWeek, String day) {
                        time1 = startTime;
                        time2 = endTime;
                        tvStartDate.setText(startTime.split(" ")[0]);
                        tvStartTime.setText(startWeek + startTime.split(" ")[1]);
                        tvEndDate.setText(endTime.split(" ")[0]);
                        tvEndTime.setText(endWeek + endTime.split(" ")[1]);
                        tvDays.setText(day + "天");
                        days = day;
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvGoZu://去租车
                // This key set is what ZuCheFra receives; onSelectService builds the same set, so
                // the two must be changed together.
                bundle.putString("pointName", tvFwd.getText().toString());
                bundle.putString("pointid1", pointid1);
                bundle.putString("pointid2", pointid2);
                bundle.putString("time1", time1);
                bundle.putString("time2", time2);
                bundle.putString("days", days);
                bundle.putString("sendcar", sendcar);
                bundle.putString("getcar", getcar);
                bundle.putString("startTime", tvStartTime.getText().toString());
                bundle.putString("endTime", tvEndTime.getText().toString());
                ActivitySwitcher.startFragment(getActivity(), ZuCheFra.class, bundle);
                break;
            case R.id.tvFwd://服务点
                // Request code 0 selects the branch in onActivityResult that reads the chosen
                // point.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectServicePointFra.class, 0);
                break;
            case R.id.ivGg://广告
                ActivitySwitcher.startFragment(getActivity(), GgListFra.class);
                break;
            case R.id.tvCity://选择城市
                ActivitySwitcher.startFrgForResult(getActivity(), ChooseCityFra.class, 1);
                break;
            case R.id.ivSwitch:
                // Flips the switch, and the icon and both flags follow it; for example, one tap
                // from the initial state shows guan and sets sendcar and getcar to "0".
                isOpen = !isOpen;
                if (isOpen) {
                    ivSwitch.setBackgroundResource(R.mipmap.kai);
                    sendcar = "1";
                    getcar = "1";
                } else {
                    ivSwitch.setBackgroundResource(R.mipmap.guan);
                    sendcar = "0";
                    getcar = "0";
                }
                break;
        }
    }

    //版本更新
    private void getversion() {
        // Asks the server for the latest version and compares its num with the installed version
        // code; only a strictly larger number starts a download of apkurl, with a notification and
        // no downloading dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "versionupdate");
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
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // num is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException here inside the callback.
                if (resultBean.dataobject != null && resultBean.dataobject.num != null && Integer.parseInt(resultBean.dataobject.num) > AppUtils.getVersionCode(getContext())) {
                    //有新版本
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create()
                                            .setDownloadUrl(resultBean.dataobject.apkurl)
                                            .setTitle("发现新版本")
                                            .setContent("是否立即更新"))
                            .setNotificationBuilder(
                                    NotificationBuilder.create()
                                            .setRingtone(true)  //是否需要铃声
                                            .setIcon(R.mipmap.ic_logo)  //设置状态栏内的小图标
                                            .setTicker("版本更新")
                                            .setContentTitle("版本更新")
                                            .setContentText("正在下载....")
                            )
                            .setShowDownloadingDialog(false)
                            .executeMission(getContext());


                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // super builds the view from rootLayout(); binding here fills the @BindView fields that
        // initView and the listeners rely on.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears every bound field; calling it a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
