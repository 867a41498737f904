/*
 * Shows one rental order's details, loaded from the server by the order number passed in the
 * fragment arguments. initView registers for the order event, wires the fee-detail dialog and the
 * pay button, then sends two requests: one fills the order views and stores the amount to pay, the
 * other fills the settlement note. The dialog's confirm and the pay button both open PayOrderFra
 * with the same money and order number. An EVT_DOORDER event closes the hosting activity.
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

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.BaseCallback;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.FymxFra;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class OrderDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvcmname)
    TextView tvcmname;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvSelectQuService)
    TextView tvSelectQuService;
    @BindView(R.id.tvYcsj)
    TextView tvYcsj;
    @BindView(R.id.tvCarmoney)
    TextView tvCarmoney;
    @BindView(R.id.tvusemoney)
    TextView tvusemoney;
    @BindView(R.id.tvpname1)
    TextView tvpname1;
    @BindView(R.id.tvpname2)
    TextView tvpname2;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvAdtime)
    TextView tvAdtime;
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
    /**
     * Created once with the page; myorderdetail hands it the loaded order, and each tap on tvFymx
     * shows it.
     */
    FymxFra fymxFra = new FymxFra();
    /**
     * Latest loaded order; it stays null until a detail response arrives with a non-null
     * dataobject.
     */
    DataobjectBean dataobjectBean;
    Unbinder unbinder;
    /**
     * Amount handed to PayOrderFra; null until the detail response is handled, so a tap on tvGoPay
     * before then puts a null money value in the bundle.
     */
    private String paymoney;
    /**
     * Read from the arguments under key ordernum and passed on under key orderNum when payment
     * opens.
     */
    private String ordernum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_detail, container, false);
        // Binding has to come before initView, which attaches click listeners to the bound tvFymx
        // and tvGoPay.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Pairs with onEvent, which reacts to this event type by finishing the activity.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // The fragment must be given arguments before its view is created, or getArguments returns
        // null here.
        this.ordernum = getArguments().getString("ordernum");
        fymxFra.setOnConfirmClick(new FymxFra.OnConfirmClick() {
            @Override
            public void onConform() {
                Bundle bundle = new Bundle();
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                //封装参数，跳转到支付页面
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
            }
        });
        tvFymx.setOnClickListener(this);
        tvGoPay.setOnClickListener(this);
        // The two requests write to separate views, so the order in which their responses arrive
        // does not matter.
        myorderdetail();
        getExplains();
    }

    private void myorderdetail() {
        Map<String, Object> data = new HashMap<>();
        // AppConsts.zuType picks the command: 0 asks for the rental detail and any other value
        // asks for the long-rent detail, both with the same ordernum parameter.
        if (AppConsts.zuType == 0) {
            data.put("cmd", "getrentcardetail");
        } else {
            data.put("cmd", "getlongrentcardetail");
        }
        data.put("ordernum", ordernum);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, data, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject leaves every view and paymoney unchanged.
                if (resultBean.dataobject == null)
                    return;
                dataobjectBean = resultBean.dataobject;
                fymxFra.initData(dataobjectBean);
                // The state code sets both status labels. Only state "0" (awaiting payment) makes
                // the bottom pay bar visible, and any code outside "0" to "4" leaves both labels
                // at their layout text.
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
                tvInfo.setText(dataobjectBean.displacement + "|" + dataobjectBean.typename + "|" + dataobjectBean.chairs);
                PicassoUtil.setImag(mContext, dataobjectBean.images, ivImage);
                // For example, with days 3 this renders as time1, then 至, then time2, then (3天).
                tvYcsj.setText(dataobjectBean.time1 + "至" + dataobjectBean.time2 + "(" + dataobjectBean.days + "天)");
                tvCarmoney.setText("¥" + dataobjectBean.paymoney);
                tvAdtime.setText(dataobjectBean.adtime);
                tvordernum.setText(dataobjectBean.ordernum);
                tvpaymoney.setText(dataobjectBean.paymoney);
                tvpname1.setText(dataobjectBean.pname1);
                tvpname2.setText(dataobjectBean.pname2);
                // Shows the result of BigDecimalUtils.add for usemoney and regulationsmoney; the
                // leading empty string turns that result into text.
                tvusemoney.setText("" + BigDecimalUtils.add(dataobjectBean.usemoney, dataobjectBean.regulationsmoney));
                // Stored after the views are filled; both payment paths read this field.
                paymoney = dataobjectBean.paymoney;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void getExplains() {
        Map<String, Object> data = new HashMap<>();
        data.put("cmd", "getExplains");
        // Asks for explanation text of type 6. Only a non-null datastr changes tvSm, which then
        // shows it after the settlement label.
        data.put("type", "6");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, data, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.datastr != null) {
                    tvSm.setText("结算说明：" + resultBean.datastr);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        //根据事件来操作相应逻辑
        if (event.type.equals(EventCenter.EventType.EVT_DOORDER)) {
            // Finishes the whole hosting activity, not only this fragment.
            act.finishSelf();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; afterwards the bound view fields are null.
        unbinder.unbind();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvFymx:
                // Shows the fee-detail dialog, whose confirm opens PayOrderFra with the same
                // bundle that tvGoPay builds.
                fymxFra.show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            case R.id.tvGoPay:
                Bundle bundle = new Bundle();
                bundle.putString("money", paymoney);
                bundle.putString("orderNum", ordernum);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "订单详情";
    }
}
