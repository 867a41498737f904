/*
 * Shows one order's details and starts its payment. The detail request fills the views, passes the
 * same data object to the fee-detail dialog, and stores the amount to pay. A separate request
 * fills the explanation text. Two actions open PayOrderFra with the same "money" and "orderNum"
 * arguments: the pay button and confirming in the dialog. The screen's activity closes when an
 * EVT_DOORDER event arrives, for example after EvaluateOrderFra submits an evaluation.
 */
package com.dorrivik.zuche.ui.fragment.order;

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
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.CzFymxFra;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The view fields are package-private so that the binding class in this package can assign them
 * and later set them back to null.
 */
public class CzOrderDetailFra extends TitleFragment implements View.OnClickListener {
    /**
     * Order number read from the "ordernum" argument. It is sent with the detail request and
     * passed to the payment screen as "orderNum".
     */
    private String ordernum;
    /**
     * Amount to pay, copied from the detail response. It stays null until that response succeeds,
     * and both pay paths pass it on as "money".
     */
    private String paymoney;
    Unbinder unbinder;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvcmname)
    TextView tvcmname;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvMonths)
    TextView tvMonths;
    @BindView(R.id.tvCarmoney)
    TextView tvCarmoney;
    @BindView(R.id.tvusemoney)
    TextView tvusemoney;
    @BindView(R.id.tvpname1)
    TextView tvpname1;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvAdtime)
    TextView tvAdtime;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvSm)
    TextView tvSm;
    @BindView(R.id.tvpaymoney)
    TextView tvpaymoney;
    @BindView(R.id.tvFymx)
    TextView tvFymx;
    @BindView(R.id.tvGoPay)
    TextView tvGoPay;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail_cz, container, false);
        // Binding must happen before initView, because initView sets listeners on the bound views
        // and the callbacks write to them. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registering for EVT_DOORDER is what lets onEvent close this screen when another screen
        // reports that the order was acted on.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        ordernum = getArguments().getString("ordernum");

        // fymxFra is already set here because field initializers run when the fragment is
        // constructed, before onCreateView.
        fymxFra.setOnConfirmClick(new CzFymxFra.OnConfirmClick() {
            @Override
            public void onConform() {
                Bundle bundle = new Bundle();
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }
        });
        tvFymx.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);


        // The two requests do not depend on each other, and each one fills its own views whenever
        // its response arrives.
        myorderdetail();
        getExplains();


    }

    /**
     * 我的订单详情
     */
    private void myorderdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getlongrentcardetail");
        map.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without a data object leaves every view as laid out and paymoney
                // unset.
                if (resultBean.dataobject == null) {
                    return;
                }
                DataobjectBean dataobjectBean = resultBean.dataobject;
                // The fee-detail dialog gets the same object so it can show the breakdown the next
                // time it opens.
                fymxFra.initData(dataobjectBean);
                // States "0" to "4" each write the same label into both status views. Only "0"
                // makes the bottom bar visible, and any other code leaves the labels as laid out.
                switch (dataobjectBean.state) {

                    case "0":
                        tvState.setText("待付款");
                        tvStateTop.setText("订单当前状态：待付款");
                        llBottom.setVisibility(View.VISIBLE);
                        break;
                    case "1":
                        tvState.setText("预约成功");
                        tvStateTop.setText("订单当前状态：预约成功");
                        break;
                    case "2":
                        tvState.setText("租赁中");
                        tvStateTop.setText("订单当前状态：租赁中");
                        break;
                    case "3":
                        tvState.setText("已完成");
                        tvStateTop.setText("订单当前状态：已完成");
                        break;
                    case "4":
                        tvState.setText("已延期");
                        tvStateTop.setText("订单当前状态：已延期");
                        break;

                }
                tvcmname.setText(dataobjectBean.cmname);
                // Three fields joined with "|" into one line; a null field appears as the text
                // "null".
                tvInfo.setText(dataobjectBean.displacement + "|" + dataobjectBean.typename + "|" + dataobjectBean.chairs);
                PicassoUtil.setImag(mContext, dataobjectBean.images, ivImage);


                // Longer periods are split into years and months. For example, "15" compares above
                // "11" and shows as 1 followed by the year unit, then 3 followed by the month
                // unit. "11" compares equal, so it shows as 11 followed by the month unit only.
                if (BigDecimalUtils.compare(dataobjectBean.month, "11") > 0) {
                    tvMonths.setText(Integer.parseInt(dataobjectBean.month) / 12 + "年" + Integer.parseInt(dataobjectBean.month) % 12 + "个月");
                } else {
                    tvMonths.setText(dataobjectBean.month + "个月");
                }
                tvCarmoney.setText("¥" + dataobjectBean.paymoney);
                tvAdtime.setText(dataobjectBean.adtime);
                tvordernum.setText(dataobjectBean.ordernum);
                tvpaymoney.setText(dataobjectBean.paymoney);
                tvpname1.setText(dataobjectBean.pname1);
                // Shows the value BigDecimalUtils.add returns for usemoney and regulationsmoney,
                // turned into text by concatenation.
                tvusemoney.setText(BigDecimalUtils.add(dataobjectBean.usemoney, dataobjectBean.regulationsmoney) + "");


                // Stored last, so it is only set once every view above has been filled without
                // error.
                paymoney = dataobjectBean.paymoney;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getExplains() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getExplains");
        // Type "7" chooses which explanation the server returns. The text is shown after a fixed
        // prefix, and only when datastr is non-null.
        map.put("type", "7");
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
                if (resultBean.datastr != null) {
                    tvSm.setText("长租说明：" + resultBean.datastr);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null. Calling unbind a second time would throw, as the
        // binding class shows.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Any other event type is left to the superclass handling above.
        if (event.type.equals(EventCenter.EventType.EVT_DOORDER)) {
            act.finishSelf();
        }
    }


    /**
     * One dialog instance serves the whole screen. initData refreshes its contents, and each tap
     * on tvFymx shows it again.
     */
    CzFymxFra fymxFra = new CzFymxFra();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFymx:
                // Shown through the activity's support fragment manager under the tag "Menu".
                fymxFra.show(getActivity().getSupportFragmentManager(), "Menu");

                break;
            case R.id.tvGoPay:

                // Same arguments as the dialog's confirm path, so both paths open PayOrderFra for
                // the same order and amount.
                Bundle bundle = new Bundle();
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                break;
        }
    }
}
