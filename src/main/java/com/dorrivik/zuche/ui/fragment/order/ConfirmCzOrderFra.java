/*
 * Confirms a long-term rental order for one car model at a chosen pickup point. Arguments supply
 * the car bean and the pickup point. Prices are shown at once from default values; the screen then
 * fetches the amounts with "getBasicsmoney" and four explanation texts with "getExplains". Totals
 * are recomputed when the amounts reply arrives or the user picks a new term. carmoney and
 * paymoney are computed only in refreshMoney, and "addlongrentcarorder" sends the values it last
 * stored, so what is submitted matches what is on screen.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * 确认长租订单：车型按月租金 money2 x 租期（月）
 */
public class ConfirmCzOrderFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivCarImage)
    ImageView ivCarImage;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarInfo)
    TextView tvCarInfo;
    @BindView(R.id.llItem)
    LinearLayout llItem;
    @BindView(R.id.tvSelectQuService)
    TextView tvSelectQuService;
    @BindView(R.id.tvQuService)
    TextView tvQuService;
    @BindView(R.id.tvZq)
    TextView tvZq;
    @BindView(R.id.tvCarTotalPrice)
    TextView tvCarTotalPrice;
    @BindView(R.id.tvClzj)
    TextView tvClzj;
    @BindView(R.id.tvClzjPrice)
    TextView tvClzjPrice;
    @BindView(R.id.tvJcfwfsm)
    TextView tvJcfwfsm;
    @BindView(R.id.tvJcfwfPrice)
    TextView tvJcfwfPrice;
    @BindView(R.id.tvYjTotalPrice)
    TextView tvYjTotalPrice;
    @BindView(R.id.tvYcyjsm)
    TextView tvYcyjsm;
    @BindView(R.id.tvYcyjPrice)
    TextView tvYcyjPrice;
    @BindView(R.id.tvWzyjfsm)
    TextView tvWzyjfsm;
    @BindView(R.id.tvWzyjPrice)
    TextView tvWzyjPrice;
    @BindView(R.id.tvSm)
    TextView tvSm;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvGoZu)
    TextView tvGoZu;

    Unbinder unbinder;
    /**
     * Car model passed in under "bean"; its money2 is multiplied by the month count, and its pmid
     * goes into the order request.
     */
    private DataListBean carBean;
    /**
     * month holds the chosen term as a string from "1" to "12". It starts at "1" so refreshMoney
     * has a valid factor before the user picks.
     */
    private String pointid1, month = "1", carmoney, paymoney;
    /**
     * These amounts start at "0" so the first refreshMoney, which runs before the amounts reply,
     * can add them; each keeps "0" if the reply has no row of its type.
     */
    private String basicsmoney = "0", usemoney = "0", regulationsmoney = "0";
    /**
     * Explanation texts stay null until their getExplains reply arrives; each dialog shows
     * whatever is stored here when it is tapped.
     */
    String jcfwsm, wzyjsm, ycyjsm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_confirm_cz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments must carry "bean", "pointid1" and "pointName1"; the bean is read as a
        // Serializable.
        carBean = (DataListBean) getArguments().getSerializable("bean");
        pointid1 = getArguments().getString("pointid1");
        tvQuService.setText(getArguments().getString("pointName1"));
        tvCarInfo.setText(carBean.displacement + "|" + carBean.typename + "|" + carBean.chairs + "座");
        tvCarName.setText(carBean.name);
        if (!ListUtil.isEmpty(carBean.imagelist)) {
            PicassoUtil.setImag(mContext, carBean.imagelist.get(0), ivCarImage);
        }
        tvZq.setOnClickListener(this);
        tvGoZu.setOnClickListener(this);
        tvJcfwfsm.setOnClickListener(this);
        tvYcyjsm.setOnClickListener(this);
        tvWzyjfsm.setOnClickListener(this);
        // Fills every price view right away with the default amounts, before any request has
        // answered.
        refreshMoney();

        getBasicsmoney();
        // Four independent requests. Replies may arrive in any order, but each writes a different
        // target, so the order does not matter.
        for (String type : new String[]{"2", "4", "5", "7"}) {
            getExplains(type);
        }
    }

    private void getBasicsmoney() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getBasicsmoney");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Rows of type "1", "4" and "5" fill basicsmoney, usemoney and regulationsmoney;
                // other types are skipped, and if a type repeats, the last row wins.
                if (result.dataList != null) {
                    for (DataListBean bean : result.dataList) {
                        switch (bean.type) {
                            case "1":
                                basicsmoney = bean.money;
                                break;
                            case "4":
                                usemoney = bean.money;
                                break;
                            case "5":
                                regulationsmoney = bean.money;
                                break;
                        }
                    }
                }
                // Totals are recomputed even when dataList is null, which leaves the "0" defaults
                // in place.
                refreshMoney();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getExplains(final String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExplains");
        map.put("type", type);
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
                // The captured type tells which of the four replies this is. Types "2", "4" and
                // "5" store text for the dialogs; type "7" goes straight into the note view.
                switch (type) {
                    case "2":
                        jcfwsm = result.datastr;
                        break;
                    case "4":
                        ycyjsm = result.datastr;
                        break;
                    case "5":
                        wzyjsm = result.datastr;
                        break;
                    case "7":
                        tvSm.setText("长租说明：" + result.datastr);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Worked example: money2 "2000" and month "3" give carmoney 2000 × 3 = 6000, and with
     * basicsmoney "500" paymoney is 6500, shown as both the car total and the order price. The sum
     * of usemoney and regulationsmoney is only displayed and is not part of paymoney.
     */
    private void refreshMoney() {
        tvZq.setText(month + "个月");
        tvClzj.setText("¥" + carBean.money2 + " x " + month);
        // The + "" turns the result into a string, because every amount here is held and sent as
        // text.
        carmoney = BigDecimalUtils.multiply(carBean.money2, month) + "";
        tvClzjPrice.setText("¥" + carmoney);
        tvJcfwfPrice.setText("¥" + basicsmoney);
        tvYcyjPrice.setText("¥" + usemoney);
        tvWzyjPrice.setText("¥" + regulationsmoney);
        paymoney = BigDecimalUtils.add(carmoney, basicsmoney) + "";
        tvCarTotalPrice.setText("¥" + paymoney);
        tvYjTotalPrice.setText("¥" + BigDecimalUtils.add(usemoney, regulationsmoney));
        tvOrderPrice.setText("¥" + paymoney);
    }

    private void addlongrentcarorder() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addlongrentcarorder");
        // userId comes from the base fragment.
        map.put("uid", userId);
        map.put("pointid1", pointid1);
        map.put("pmid", carBean.pmid);
        map.put("month", month);
        map.put("carmoney", carmoney);
        map.put("basicsmoney", basicsmoney);
        map.put("usemoney", usemoney);
        map.put("regulationsmoney", regulationsmoney);
        map.put("paymoney", paymoney);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The returned ordernum opens CzOrderDetailFra for the new order; EVT_DOORDER is
                // then sent through eventCenter and this screen closes.
                Bundle bundle = new Bundle();
                bundle.putString("ordernum", result.ordernum);
                ActivitySwitcher.startFragment(act, CzOrderDetailFra.class, bundle);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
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
        return "确认订单";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoZu:
                addlongrentcarorder();
                break;
            case R.id.tvZq://租期 1-12 个月
                // Offers terms of 1 to 12 months. The tapped index which becomes which + 1, so
                // tapping the third entry (which = 2) sets month to "3" and refreshes every total.
                final String[] items = new String[12];
                for (int i = 0; i < 12; i++) {
                    items[i] = (i + 1) + "个月";
                }
                new AlertDialog.Builder(mContext).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        month = (which + 1) + "";
                        refreshMoney();
                    }
                }).show();
                break;
            case R.id.tvJcfwfsm:
                // Shows the type "2" explanation text, which is still null if that reply has not
                // arrived.
                new CustomHintDialog(mContext, "费用说明", jcfwsm, "我知道了").show();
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
