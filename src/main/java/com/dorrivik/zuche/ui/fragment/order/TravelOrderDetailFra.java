/*
 * Shows one travel order, chosen by the "ordernum" argument, and lets the user act on it according
 * to its state. On view creation it sets up the map and starts repeating location updates, after
 * the location permission on API 23 and up. It then posts a detail request whose response fills
 * the text views, labels the bottom button, places markers and, in states 1 and 3, asks for a
 * driving route. Once the details supply pdid, each location fix also polls the driver's position
 * and moves the car marker. The bottom button's label decides whether a tap cancels, pays or
 * evaluates, and a successful cancel or evaluation broadcasts EVT_DOORDER and closes the screen.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.overlay.DrivingRouteOverlay;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.EvaluateOrderFra;
import com.dorrivik.zuche.ui.fragment.dialog.TravelFymxFra;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.dorrivik.zuche.view.NormalDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 旅行订单详情
 */
public class TravelOrderDetailFra extends TitleFragment implements View.OnClickListener, RouteSearch.OnRouteSearchListener {

    /**
     * Released in onDestroyView, so the bound views below are usable only between onCreateView and
     * that call.
     */
    Unbinder unbinder;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvusetime)
    TextView tvusetime;
    @BindView(R.id.tvAdtime)
    TextView tvAdtime;
    @BindView(R.id.tvpmname)
    TextView tvpmname;
    @BindView(R.id.tvpaymoney)
    TextView tvpaymoney;
    @BindView(R.id.tvCancelOrder)
    TextView tvCancelOrder;
    @BindView(R.id.tvBottom)
    TextView tvBottom;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvFymx)
    TextView tvFymx;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read from the fragment arguments in initView, then sent with the detail, cancel and evaluate
     * requests and passed on to payment.
     */
    private String ordernum;
    AMap aMap;
    /**
     * The single driver-car marker. addCarMark removes it before adding a new one, so at most one
     * car marker is on the map.
     */
    Marker carMark;
    /**
     * Marker at the device's latest fix, which the location listener replaces on each successful
     * fix.
     */
    Marker locationMark;
    /**
     * Order details from the last detail response that had a dataobject; null until then. The
     * cancel request and driver-position updates read and write it later.
     */
    DataobjectBean dataobjectBean;
    /**
     * Held so onDriveRouteSearched can take the first path and the start and target positions from
     * it.
     */
    private DriveRouteResult mDriveRouteResult;
    // 声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = null;

    /**
     * Created in initView and stopped in onDestroyView. With once-location off it delivers a fix
     * about every 10 s.
     */
    AMapLocationClient mLocationClient = null;

    /**
     * Dialog opened from tvFymx. It gets the order data through initData on each detail response,
     * and its confirm callback opens PayOrderFra.
     */
    TravelFymxFra fymxFra = new TravelFymxFra();

    /**
     * Set from the detail response. While it is null the location listener skips the
     * driver-position request.
     */
    private String pdid;
    /**
     * Amount handed to PayOrderFra. It is set only by the detail response, so it is null if
     * payment is opened before that arrives.
     */
    private String paymoney;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_travel_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The MapView gets onCreate before getMap, and initView runs last because it moves aMap's
        // camera.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        initView();
        return rootView;
    }

    /**
     * Order matters here. The location client, the fee-dialog callback and the route search are
     * all set up, and ordernum is read, before myorderdetail sends the request whose response uses
     * them. Registering for EVT_DOORDER lets any order change broadcast close this screen.
     */
    private void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // Starting view until the first fix arrives: zoom 10 at a fixed coordinate. Each
        // successful fix then recentres on the device at zoom 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34.75, 113.7), 10));
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        mLocationOption.setOnceLocation(false);//是否单次定位
        // The interval is in milliseconds, so 10000 means one fix about every 10 s, and each fix
        // may also trigger a driver-position request.
        mLocationOption.setInterval(10000);//设置定位时间间隔
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {// 如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            MPermissions.requestPermissions(TravelOrderDetailFra.this, 1003, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            // Below API 23 no runtime request is made and location starts at once. On 23 and up,
            // startLocation waits for the grant routed through the permission proxy for code 1003.
            pmsLocationSuccess();
        }

        // Needs arguments that contain "ordernum". Without any arguments getArguments() returns
        // null and this line fails.
        ordernum = getArguments().getString("ordernum");

        // Both taps go to onClick, which branches on the view id.
        tvBottom.setOnClickListener(this::onClick);
        tvFymx.setOnClickListener(this::onClick);

        // Confirming the fee dialog opens payment with the same keys as the "去付款" branch of
        // onClick, including tag "travel".
        fymxFra.setOnConfirmClick(new TravelFymxFra.OnConfirmClick() {
            @Override
            public void onConform() {
                Bundle bundle = new Bundle();
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                bundle.putString("tag", "travel");
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }
        });


        // Results come back to onDriveRouteSearched. The search must exist before myorderdetail,
        // whose response may call initRoute.
        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(this);

        myorderdetail();
    }


    /**
     * 我的订单详情
     */
    private void myorderdetail() {
        // Posts cmd getpersonalityorderdetail with ordernum. The response drives the whole screen,
        // and onError leaves it unfilled.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getpersonalityorderdetail");
        params.put("ordernum", ordernum);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject returns early, so the views stay empty and
                // dataobjectBean keeps its previous value.
                if (resultBean.dataobject == null)
                    return;
                dataobjectBean = resultBean.dataobject;
                fymxFra.initData(dataobjectBean);
                pdid=dataobjectBean.pdid;
                // state is a string code, read from the labels set below: 0 waiting for
                // acceptance, 1 driver on the way, 2 driver arrived, 3 passenger aboard, 4 ended
                // and unpaid, 5 awaiting review, 6 completed, 7 cancelled. States 0–3 label the
                // bottom button for cancelling, 4 for paying and 5 for evaluating, and 6, 7 or any
                // unlisted value leave it as laid out.
                switch (dataobjectBean.state) {
                    case "0":
                        tvStateTop.setText("订单当前状态：待接单 ");
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("取消订单");
                        break;
                    case "1":
                        tvStateTop.setText("订单当前状态：司机正在前往");
                        llBottom.setVisibility(View.VISIBLE);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("取消订单");
                        if (dataobjectBean.paymoney!=null)
                        tvpaymoney.setText("¥"+dataobjectBean.paymoney);

                        // In state 1 the route runs from the driver's position to the first
                        // address point, and it is requested only when the driver's latitude is
                        // non-empty.
                        if(!StringUtil.isEmpty(dataobjectBean.pdlatitude)){
                            initRoute(new LatLonPoint(Double.parseDouble(dataobjectBean.pdlatitude)
                                    , Double.parseDouble(dataobjectBean.pdlongitude)), new LatLonPoint(Double.parseDouble(dataobjectBean.latitude1)
                                    , Double.parseDouble(dataobjectBean.longitude1)));
                        }
                        break;
                    case "2":
                        tvStateTop.setText("订单当前状态：司机到达指定地点");
                        llBottom.setVisibility(View.VISIBLE);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("取消订单");
                        if (dataobjectBean.paymoney!=null)
                            tvpaymoney.setText("¥"+dataobjectBean.paymoney);
                        break;
                    case "3":
                        tvStateTop.setText("订单当前状态：乘客已上车");
                        llBottom.setVisibility(View.VISIBLE);
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("取消订单");
                        if (dataobjectBean.paymoney!=null)
                            tvpaymoney.setText("¥"+dataobjectBean.paymoney);
                        // In state 3 the route runs from the first address point to the second.
                        initRoute(new LatLonPoint(Double.parseDouble(dataobjectBean.latitude1)
                                , Double.parseDouble(dataobjectBean.longitude1)), new LatLonPoint(Double.parseDouble(dataobjectBean.latitude2)
                                , Double.parseDouble(dataobjectBean.longitude2)));
                        break;
                    case "4":
                        tvStateTop.setText("订单当前状态：结束待付款");
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("去付款");
                        break;
                    case "5":
                        tvStateTop.setText("订单当前状态：待评价");
                        tvBottom.setVisibility(View.VISIBLE);
                        tvBottom.setText("去评价");
                        break;
                    case "6":
                        tvStateTop.setText("订单当前状态：已完成");
                        break;
                    case "7":
                        tvStateTop.setText("订单当前状态：已取消");
                        break;
                }

                // Markers are placed in every state whose coordinates are non-empty. The car goes
                // through addCarMark, so later driver updates replace it, while the two address
                // markers are plain and stay where they are.
                if(!StringUtil.isEmpty(dataobjectBean.pdlatitude) && !StringUtil.isEmpty(dataobjectBean.pdlongitude))
                addCarMark(R.mipmap.ic_location_map_car, new LatLng(Double.parseDouble(dataobjectBean.pdlatitude)
                        , Double.parseDouble(dataobjectBean.pdlongitude)));
                if(!StringUtil.isEmpty(dataobjectBean.longitude1) && !StringUtil.isEmpty(dataobjectBean.latitude1))
                addMark(R.mipmap.ic_location_map_scd, new LatLng(Double.parseDouble(dataobjectBean.latitude1), Double.parseDouble(dataobjectBean.longitude1)));
                if(!StringUtil.isEmpty(dataobjectBean.longitude2) && !StringUtil.isEmpty(dataobjectBean.latitude2))
                addMark(R.mipmap.ic_location_map_xcd, new LatLng(Double.parseDouble(dataobjectBean.latitude2), Double.parseDouble(dataobjectBean.longitude2)));


                tvAddress1.setText(dataobjectBean.address1);
                tvAddress2.setText(dataobjectBean.address2);
                tvAdtime.setText(dataobjectBean.adtime);
                tvordernum.setText(dataobjectBean.ordernum);
                tvusetime.setText(dataobjectBean.usetime);
                // paymoney is saved in every state. This lets the pay paths send it even when
                // tvpaymoney was not filled.
                paymoney = dataobjectBean.paymoney;
                tvpmname.setText(dataobjectBean.pmname);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    private RouteSearch mRouteSearch;

    /**
     * 初始化路线
     *
     * @param start
     * @param end
     */
    private void initRoute(LatLonPoint start, LatLonPoint end) {

        // This only starts the asynchronous search. Drawing happens later in onDriveRouteSearched,
        // on the listener set in initView.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }


    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a fix was obtained. Codes 12 and 13 show a failure toast, and
                // any other error is ignored without notice.
                if (amapLocation.getErrorCode() == 0) {
                    // Each successful fix, about every 10 s, also polls the driver's position, but
                    // only after the detail response has supplied pdid.
                    if (pdid!=null){
                        driveruseraddress(pdid);
                    }
                    lat = amapLocation.getLatitude() + "";
                    lng = amapLocation.getLongitude() + "";
                    // Each fix moves the own-location marker: the previous one is removed first.
                    if (locationMark != null)
                        locationMark.remove();
                    locationMark = addMark(R.mipmap.ic_location, new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));

                    // Recentres at zoom 14 on every fix, so the camera follows the device and
                    // overrides any earlier zoomToSpan from a drawn route.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 14));
                } else if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 13) {
                    ToastUtil.show("定位失败！");
                }
            }
        }
    };


    /**
     * 取消订单
     */
    private void personalitycancel(String ordernum) {
        // Sends the cancel with uid and the waitprice from the loaded details, so it relies on
        // dataobjectBean having been set by the detail response.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "personalitycancel");
        params.put("uid", userId);
        params.put("ordernum", ordernum);
        params.put("waitprice", dataobjectBean.waitprice);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Broadcasts EVT_DOORDER so listening screens react, then closes this one. onError
                // does nothing.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 评价
     */
    private void personalityevaluate(String ordernum, String content, String star) {
        // star and content come from EvaluateOrderFra's confirm callback, which hands them over as
        // (star, content), the reverse of this method's parameter order.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "personalityevaluate");
        params.put("uid", userId);
        params.put("ordernum", ordernum);
        params.put("content", content);
        params.put("star", star);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Same ending as a cancel: broadcast EVT_DOORDER, then close. onError does
                // nothing.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 获取司机位置
     */
    private void driveruseraddress(String uid) {
        // Called with pdid, so the driver's id is sent under the "uid" key. A plain BaseCallback
        // is used here, and its before, failure and response hooks are empty.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "driveruseraddress");
        params.put("uid", uid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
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
                // Writes the new driver coordinates into dataobjectBean and moves the single car
                // marker. A route drawn earlier is not requested again.
                dataobjectBean.pdlatitude = resultBean.dataobject.pdlatitude;
                dataobjectBean.pdlongitude = resultBean.dataobject.pdlongitude;
                if(!StringUtil.isEmpty(dataobjectBean.pdlatitude) && !StringUtil.isEmpty(dataobjectBean.pdlongitude))
                addCarMark(R.mipmap.ic_location_map_car, new LatLng(Double.parseDouble(dataobjectBean.pdlatitude)
                        , Double.parseDouble(dataobjectBean.pdlongitude)));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 地图上添加图标
     *
     * @param drawableRes 图标
     */
    private Marker addMark(int drawableRes, LatLng latLng) {
        // The bitmap is decoded on each call. Only the own-location marker is removed again.
        BitmapDescriptor bit = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), drawableRes));
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bit);

        // Returned so the caller can keep it and remove it later, as the location listener does
        // with locationMark.
        return aMap.addMarker(options);
    }

    /**
     * 地图上添加车辆图标，替换之前的车辆图标
     *
     * @param drawableRes 图标
     */
    private void addCarMark(int drawableRes, LatLng latLng) {
        // Removing first keeps exactly one car marker, however many position updates arrive.
        if (carMark != null)
            carMark.remove();
        BitmapDescriptor bit = BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), drawableRes));
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bit);

        carMark = aMap.addMarker(options);
    }

    /**
     * Reached through the permission proxy on grant for code 1003, or directly from initView below
     * API 23. It starts the repeating updates set up in initView.
     */
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        mLocationClient.startLocation();
    }

    /**
     * Denial only shows a toast. No location updates start, and since only the location listener
     * polls the driver, the car marker is never refreshed.
     */
    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("权限被拒绝，无法使用该功能！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the results to MPermissions, which calls the proxy's grant or denied method for
        // this fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Any EVT_DOORDER closes the screen, including the one this fragment sends after a cancel
        // or an evaluation.
        if (event.type.equals(EventCenter.EventType.EVT_DOORDER))
            act.finishSelf();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs the fragment's resume and pause forwarded to it, here and in onPause.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Location stops before the map is destroyed and the views are unbound, because the
        // listener works on aMap and the markers.
        mLocationClient.stopLocation();
        mapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // One bundle serves every branch, but only the pay branches put anything into it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvFymx:
                fymxFra.show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvGoPay:
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                break;
            case R.id.tvBottom:
                // Branches on the label that the detail response set: "取消订单" in states 0–3, "去付款"
                // in 4, "去评价" in 5. Any other text matches no case and the tap does nothing.
                switch (tvBottom.getText().toString()) {
                    case "取消订单":
                        // Cancelling needs confirmation. Only the right button sends
                        // personalitycancel, and the left callback is empty.
                        NormalDialog dialog = new NormalDialog(getContext(), "确定取消该订单？", "取消", "确定", true);
                        dialog.show();
                        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                personalitycancel(ordernum);
                            }
                        });
                        break;
                    case "去付款":
                        bundle.putString("orderNum", ordernum);
                        bundle.putString("money", paymoney);
                        bundle.putString("tag", "travel");
                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                        break;
                    case "去评价":
                        // The dialog's confirm posts the review for the ordernum field, and
                        // success then closes the screen.
                        EvaluateOrderFra fra = new EvaluateOrderFra();
                        fra.setOnConfirmClick(new EvaluateOrderFra.OnConfirmClick() {
                            @Override
                            public void onConform(String star, String content) {
                                personalityevaluate(ordernum, content, star);
                            }
                        }).show(getActivity().getSupportFragmentManager(), "Menu");
                        break;
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // A route is drawn only for errorCode 1000 with at least one path. Any other result leaves
        // the map unchanged.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                mDriveRouteResult = driveRouteResult;
                // Only the first suggested path is drawn.
                final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(mContext, aMap, drivePath,
                        mDriveRouteResult.getStartPos(),
                        mDriveRouteResult.getTargetPos(), null);

                // Node icons are hidden and the line is coloured by traffic. zoomToSpan then fits
                // the camera to the route until the next location fix recentres it.
                drivingRouteOverlay.setNodeIconVisibility(false);
                drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
            }
        }
    }
    //region 不提供的接口
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Only calculateDriveRouteAsyn is ever called, so the bus, ride and walk callbacks receive
     * nothing and are left empty.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }
    //endregion

}
