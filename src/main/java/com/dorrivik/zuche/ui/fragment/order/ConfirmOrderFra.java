/*
 * Screen for confirming a car rental order before it is submitted. It fills the car card, pickup
 * and return points, dates and per-day charges from the fragment arguments, then asks the server
 * for the base fee table and five explanation texts. The fee response is the point at which the
 * price rows, the send-car and pick-up-car toggles and the totals are first drawn. The toggles,
 * refreshSwitch() and refreshMoney() share the string fee fields, and every redraw goes through
 * refreshSwitch(). Tapping the rent button posts all fields as one order and moves to the order
 * detail screen.
 */
package com.dorrivik.zuche.ui.fragment.order;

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

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.ListUtil;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 确认订单
 */
public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivCarImage)
    ImageView ivCarImage;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.tvSelectHuanService)
    TextView tvSelectHuanService;
    @BindView(R.id.tvHuanService)
    TextView tvHuanService;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDays)
    TextView tvDays;
    @BindView(R.id.tvSelectQuService)
    TextView tvSelectQuService;
    @BindView(R.id.tvQuService)
    TextView tvQuService;
    @BindView(R.id.tvClzj)
    TextView tvClzj;
    @BindView(R.id.tvClzjPrice)
    TextView tvClzjPrice;
    @BindView(R.id.tvSjfwf)
    TextView tvSjfwf;
    @BindView(R.id.tvSjfwfPrice)
    TextView tvSjfwfPrice;
    @BindView(R.id.tvCarTotalPrice)
    TextView tvCarTotalPrice;
    @BindView(R.id.tvSmscPrice)
    TextView tvSmscPrice;
    @BindView(R.id.tvSmqcPrice)
    TextView tvSmqcPrice;
    @BindView(R.id.tvJcfwfsm)
    TextView tvJcfwfsm;
    @BindView(R.id.tvJcfwfPrice)
    TextView tvJcfwfPrice;
    @BindView(R.id.tvYcyjsm)
    TextView tvYcyjsm;
    @BindView(R.id.tvYcyjPrice)
    TextView tvYcyjPrice;
    @BindView(R.id.tvWzyjfsm)
    TextView tvWzyjfsm;
    @BindView(R.id.tvWzyjPrice)
    TextView tvWzyjPrice;
    @BindView(R.id.tvYjTotalPrice)
    TextView tvYjTotalPrice;
    @BindView(R.id.tvSm)
    TextView tvSm;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvGoZu)
    TextView tvGoZu;
    @BindView(R.id.ivQc)
    ImageView ivQc;
    @BindView(R.id.ivSc)
    ImageView ivSc;
    @BindView(R.id.tvSjfwfsm)
    TextView tvSjfwfsm;
    @BindView(R.id.llEndTime)
    LinearLayout llEndTime;
    @BindView(R.id.llStartTime)
    LinearLayout llStartTime;
    @BindView(R.id.llSendCar)
    LinearLayout llSendCar;
    @BindView(R.id.llGetCar)
    LinearLayout llGetCar;
    @BindView(R.id.llTime)
    LinearLayout llTime;
    @BindView(R.id.llSjPrice)
    LinearLayout llSjPrice;


    Unbinder unbinder;
    /**
     * Date and time values come as strings from the arguments; days is used both as a display
     * count and as the multiplier for per-day prices.
     */
    private String days, time1, time2, startTime, endTime;
    /**
     * sendcar and getcar are flags where "1" means the service is on; carmoney holds the rental
     * subtotal as text.
     */
    private String pmid, driverid, sendcar, getcar, carmoney;
    /**
     * The fee fields start as "0" so that refreshMoney() can parse them when a fee type is missing
     * from the server response.
     */
    private String pointid1, pointid2, drivermoney = "0", sendmoney = "0", getmoney = "0", basicsmoney = "0", usemoney = "0", regulationsmoney = "0";
    ResultBean resultBean;
    /**
     * Explanation texts shown in hint dialogs; each stays null until its getExplains response
     * arrives, so a dialog opened earlier shows no text.
     */
    String jcfwsm,wzyjsm,ycyjsm,sjfwsm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_confirm, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    /**
     * Reads every value from getArguments() and writes the static labels, then starts the network
     * loads that fill in the remaining prices and texts.
     */
    private void initView() {
        days = getArguments().getString("days");
        time1 = getArguments().getString("time1");
        time2 = getArguments().getString("time2");
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
        sendcar = getArguments().getString("sendcar");
        getcar = getArguments().getString("getcar");
        driverid = getArguments().getString("driverid");


        // The car bean supplies pmid, the display text, the daily rates and the image list;
        // without it, none of these are set.
        carBean = (DataListBean) getArguments().getSerializable("bean");
        if (carBean != null) {
            pmid = carBean.pmid;
            tvCarInfo.setText(carBean.displacement + "|" + carBean.typename + carBean.chairs+"座");
            tvCarName.setText(carBean.name);
            // AppConsts.zuType chooses between the two daily rates; 0 uses money1 and any other
            // value uses money2. For example, money1 200 and days 3 show "¥200 x 3" and store the
            // product 600 in carmoney.
            if (AppConsts.zuType == 0) {
                tvClzj.setText("¥" + carBean.money1 + " x " + days);
                carmoney = BigDecimalUtils.multiply(carBean.money1, days) + "";
                tvClzjPrice.setText("¥" + carmoney);
            } else {
                tvClzj.setText("¥" + carBean.money2 + " x " + days);
                carmoney = BigDecimalUtils.multiply(carBean.money2, days) + "";
                tvClzjPrice.setText("¥" + carmoney);
            }
            // Only the first image of the list is loaded into the card.
            if (!ListUtil.isEmpty(carBean.imagelist)) {
                PicassoUtil.setImag(mContext, carBean.imagelist.get(0), ivCarImage);
            }
        }

        // The argument carries a per-day driver rate. The label shows rate x days before the field
        // is overwritten with the product; with no argument, the row is hidden and drivermoney
        // keeps "0".
        if (getArguments().getString("drivermoney") != null) {
            drivermoney = getArguments().getString("drivermoney");
            tvSjfwf.setText("¥" + drivermoney + " x " + days);
            drivermoney = BigDecimalUtils.multiply(drivermoney, days) + "";
            tvSjfwfPrice.setText("¥" + drivermoney);
        } else {
            llSjPrice.setVisibility(View.GONE);
        }


        pointid1 = getArguments().getString("pointid1");
        pointid2 = getArguments().getString("pointid2");
        tvQuService.setText(getArguments().getString("pointName1"));
        tvHuanService.setText(getArguments().getString("pointName2"));
        // Only the part of time1 and time2 before the first space is shown as the date; the
        // separate startTime and endTime arguments fill the time labels.
        tvStartDate.setText(time1.split(" ")[0]);
        tvStartTime.setText(startTime);
        tvEndDate.setText(time2.split(" ")[0]);
        tvEndTime.setText(endTime);
        tvDays.setText(days + "天");
        tvGoZu.setOnClickListener(this);
        ivSc.setOnClickListener(this);
        ivQc.setOnClickListener(this);
        tvSjfwfsm.setOnClickListener(this);
        tvJcfwfsm.setOnClickListener(this);
        tvYcyjsm.setOnClickListener(this);
        tvWzyjfsm.setOnClickListener(this);


        // The totals are first computed inside this request's success callback, not here, because
        // the fee fields are still at their defaults at this point.
        getBasicsmoney();

        // Loop values 2 to 6 send five separate requests. Their responses may arrive in any order,
        // and each one writes only its own field.
        for (int i = 2; i < 7; i++) {
            getExplains(i + "");
        }
    }

    /**
     * Posts cmd getBasicsmoney. Each returned entry's type string selects which fee field receives
     * its money value: "1" basic, "2" pick-up, "3" send, "4" use, "5" regulations.
     */
    private void getBasicsmoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBasicsmoney");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (result.dataList != null) {
                    for (int index = 0; index < result.dataList.size(); index++) {
                        // Types outside "1" to "5" are ignored, and a type that appears twice
                        // leaves the later entry's value.
                        switch (result.dataList.get(index).type) {
                            case "1":
                                basicsmoney = result.dataList.get(index).money;
                                break;
                            case "2":
                                getmoney = result.dataList.get(index).money;
                                break;
                            case "3":
                                sendmoney = result.dataList.get(index).money;
                                break;
                            case "4":
                                usemoney = result.dataList.get(index).money;
                                break;
                            case "5":
                                regulationsmoney = result.dataList.get(index).money;
                                break;
                        }
                    }
                }
                // Runs even when dataList is null, so the price rows are still drawn with the "0"
                // defaults.
                refreshSwitch();
            }

            // On error the callback does nothing, so the fee rows and totals are never drawn.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });


    }

    /**
     * Posts cmd getExplains for one type; the final parameter lets the callback route datastr to
     * the matching field.
     */
    private void getExplains(final String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExplains");
        map.put("type", type);
        // Uses BaseCallback directly with empty request, failure and response hooks, so failed
        // loads leave the related text unset without any notice.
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
            public void onSuccess(Response response, ResultBean result) {
                switch (type){
                    case "2":
                        jcfwsm= result.datastr;
                        break;
                    case "3":
                        sjfwsm= result.datastr;
                        break;
                    case "4":
                        ycyjsm= result.datastr;
                        break;
                    case "5":
                        wzyjsm= result.datastr;
                        break;
                    // Type "6" is not stored; it is written straight into the settlement note
                    // label.
                    case "6":
                        tvSm.setText("结算说明：" + result.datastr);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Builds the order request from the fields as they stand at tap time, so the current toggle
     * states decide which extra fees are sent.
     */
    private void addrentcarorder() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addrentcarorder");
        map.put("uid", userId);
        map.put("pointid1", pointid1);
        map.put("pointid2", pointid2);
        map.put("pmid", pmid);
        // ":00" is appended to both time argument strings before sending.
        map.put("time1", time1 + ":00");
        map.put("time2", time2 + ":00");
        map.put("days", days);
        map.put("sendcar", sendcar);
        map.put("getcar", getcar);
        map.put("carmoney", carmoney);
        if (driverid != null) {
            map.put("driverid", driverid);
        }
        if (drivermoney != null) {
            map.put("drivermoney", drivermoney);
        }
        // sendmoney and getmoney are sent only for services switched on; the base, use and
        // regulations fees are always sent.
        if (sendcar.equals("1")) {
            map.put("sendmoney", sendmoney);
        }
        if (getcar.equals("1")) {
            map.put("getmoney", getmoney);
        }
        map.put("basicsmoney", basicsmoney);
        map.put("usemoney", usemoney);
        map.put("regulationsmoney", regulationsmoney);
        // On success it opens OrderDetailFra with the returned ordernum, broadcasts EVT_DOORDER
        // and closes the current activity; errors leave the screen as it is.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                Bundle bundle=new Bundle();
                bundle.putString("ordernum",result.ordernum);
                ActivitySwitcher.startFragment(act, OrderDetailFra.class, bundle);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    DataListBean carBean;

    /**
     * Any returned Intent with data triggers a recalculation of the totals.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            DataListBean resultBean = (DataListBean) data.getSerializableExtra("data");
            refreshMoney();
        }
    }

    /**
     * Writes the five fee labels, sets each toggle icon and its price row from the flag, and then
     * recalculates. A null flag or any value other than "1" counts as off.
     */
    private void refreshSwitch() {

        tvSmscPrice.setText("¥" + sendmoney);
        tvSmqcPrice.setText("¥" + getmoney);
        tvJcfwfPrice.setText("¥" + basicsmoney);
        tvYcyjPrice.setText("¥" + usemoney);
        tvWzyjPrice.setText("¥" + regulationsmoney);

        if (sendcar != null && sendcar.equals("1")) {
            ivSc.setImageResource(R.mipmap.kai);
            llSendCar.setVisibility(View.VISIBLE);
        } else {
            ivSc.setImageResource(R.mipmap.guan);
            llSendCar.setVisibility(View.GONE);
        }

        if (getcar != null && getcar.equals("1")) {
            ivQc.setImageResource(R.mipmap.kai);
            llGetCar.setVisibility(View.VISIBLE);
        } else {
            ivQc.setImageResource(R.mipmap.guan);
            llGetCar.setVisibility(View.GONE);
        }

        refreshMoney();
    }

    /**
     * Sums carmoney, drivermoney and basicsmoney, and adds the send and pick-up fees only when
     * their flags are "1". For example, 600 + 0 + 50 with sendcar "1" and sendmoney 30 gives
     * 680.0, which is shown as "¥680.0" because a double is concatenated.
     */
    private void refreshMoney() {
        double carTotalPrice = Double.parseDouble(carmoney) + Double.parseDouble(drivermoney) + Double.parseDouble(basicsmoney);
        if (sendcar.equals("1")) {
            carTotalPrice += Double.parseDouble(sendmoney);
        }
        if (getcar.equals("1")) {
            carTotalPrice += Double.parseDouble(getmoney);
        }
        BigDecimalUtils.add(carmoney, drivermoney);
        tvCarTotalPrice.setText("¥" + carTotalPrice);

        // The deposit total is usemoney plus regulationsmoney, for example 2000 + 1000 shown as
        // "¥3000.0". It is not added to the order price, which repeats carTotalPrice.
        double yjTotalPrice = Double.parseDouble(usemoney) + Double.parseDouble(regulationsmoney);
        tvYjTotalPrice.setText("¥" + yjTotalPrice);
        tvOrderPrice.setText("¥" + carTotalPrice);
    }


    /**
     * Releases the ButterKnife bindings made in onCreateView; the unbinder throws if this runs a
     * second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "确认订单";
    }

    /**
     * The icon and explanation-label listeners are attached in initView; this method routes each
     * tap by view ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoZu:
                addrentcarorder();
                break;
            case R.id.ivSc:
                // Flips the flag between "1" and "0", then redraws through refreshSwitch so the
                // icon, row visibility and totals stay consistent.
                if (sendcar.equals("1")) {
                    sendcar = "0";
                } else {
                    sendcar = "1";
                }
                refreshSwitch();
                break;
            case R.id.ivQc:
                if (getcar.equals("1")) {
                    getcar = "0";
                } else {
                    getcar = "1";
                }
                refreshSwitch();
                break;
            // Each explanation label opens a hint dialog with the text loaded for its type by
            // getExplains.
            case R.id.tvJcfwfsm:
                new CustomHintDialog(mContext, "费用说明", jcfwsm, "我知道了").show();
                break;
            case R.id.tvSjfwfsm:
                new CustomHintDialog(mContext, "费用说明", sjfwsm, "我知道了").show();
                break;
            case R.id.tvYcyjsm:
                new CustomHintDialog(mContext, "费用说明", ycyjsm, "我知道了").show();
                break;
            case R.id.tvWzyjfsm:
                new CustomHintDialog(mContext, "费用说明", wzyjsm, "我知道了").show();
                break;
        }
    }
}
