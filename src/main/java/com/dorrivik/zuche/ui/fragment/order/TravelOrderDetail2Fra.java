package com.dorrivik.zuche.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.PicassoUtil;
import com.dorrivik.zuche.utils.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

/**
 * Loads one personalised travel order by its number and fills the detail screen from the response.
 * This covers the state line, both addresses, the times, the passenger, the distance, the price
 * and the driver's name, phone, picture and rating. The payable amount from the response is kept
 * in paymoney, so a tap on tvGoPay can pass it with the order number to PayOrderFra. The fragment
 * registers for the EVT_DOORDER event in initView and calls act.finishSelf() when that event
 * arrives.
 */
public class TravelOrderDetail2Fra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.tvStateTop)
    TextView tvStateTop;
    @BindView(R.id.tvAddress1)
    TextView tvAddress1;
    @BindView(R.id.tvAddress2)
    TextView tvAddress2;
    @BindView(R.id.tvordernum)
    TextView tvordernum;
    @BindView(R.id.tvAdtime)
    TextView tvAdtime;
    @BindView(R.id.tvusetime)
    TextView tvusetime;

    @BindView(R.id.tvpmname)
    TextView tvpmname;
    @BindView(R.id.tvusername)
    TextView tvusername;
    @BindView(R.id.tvuserphone)
    TextView tvuserphone;
    @BindView(R.id.tvdistance)
    TextView tvdistance;
    @BindView(R.id.tvallprice)
    TextView tvallprice;

    @BindView(R.id.ivpdicon)
    CircleImageView ivpdicon;
    @BindView(R.id.tvpdname)
    TextView tvpdname;
    @BindView(R.id.tvpdphone)
    TextView tvpdphone;
    @BindView(R.id.pdstar)
    MaterialRatingBar pdstar;

    Unbinder unbinder;
    /**
     * Last detail object received; it stays null until the first successful response that carries
     * one.
     */
    DataobjectBean dataobjectBean;

    private String ordernum;
    /**
     * Amount to pay from the last response. It is null until a response arrives and is then passed
     * unchanged to the payment screen.
     */
    private String paymoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_travel_detail2, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registration happens each time the view is created, before the detail request is sent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        ordernum = getArguments().getString("ordernum");

        myorderdetail();
    }

    /**
     * Posts only the order number. On success it writes every field of the response into the
     * views; nothing refreshes them later unless this is called again.
     */
    private void myorderdetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getpersonalityorderdetail");
        map.put("ordernum", ordernum);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A response without dataobject leaves both the screen and dataobjectBean
                // unchanged.
                if (resultBean.dataobject == null) return;
                dataobjectBean = resultBean.dataobject;

                // State is a string code from "0" to "7". Any other non-null code leaves the state
                // line with its current text.
                switch (dataobjectBean.state) {
                    case "0":
                        tvStateTop.setText("订单当前状态：待接单 ");
                        break;
                    case "1":
                        tvStateTop.setText("订单当前状态：司机正在前往");
                        break;
                    case "2":
                        tvStateTop.setText("订单当前状态：司机到达指定地点");
                        break;
                    case "3":
                        tvStateTop.setText("订单当前状态：乘客已上车");
                        break;
                    case "4":
                        tvStateTop.setText("订单当前状态：结束待付款");
                        break;
                    case "5":
                        tvStateTop.setText("订单当前状态：待评价");
                        break;
                    case "6":
                        tvStateTop.setText("订单当前状态：已完成");
                        break;
                    case "7":
                        tvStateTop.setText("订单当前状态：已取消");
                        break;
                    default:
                        break;
                }
                tvAddress1.setText(dataobjectBean.address1);
                tvAddress2.setText(dataobjectBean.address2);
                tvAdtime.setText(dataobjectBean.adtime);
                tvordernum.setText(dataobjectBean.ordernum);
                tvusetime.setText(dataobjectBean.usetime);
                paymoney = dataobjectBean.paymoney;
                tvpmname.setText(dataobjectBean.pmname);
                tvusername.setText(dataobjectBean.username);
                tvuserphone.setText(dataobjectBean.userphone);

                // Distance and price are shown as sent, with only a unit or currency sign added.
                // For example, "12.5" becomes "12.5公里" and "80" becomes "¥80".
                tvdistance.setText(dataobjectBean.distance+"公里");
                tvallprice.setText("¥"+dataobjectBean.allprice);

                tvpdname.setText(dataobjectBean.pdname);
                tvpdphone.setText(dataobjectBean.pdphone);
                PicassoUtil.setImag(mContext,dataobjectBean.pdicon,ivpdicon);
                // pdstar arrives as a string and is parsed to a float, so "4.5" shows four and a
                // half stars. A driver not yet rated sends none and keeps an empty bar.
                if (!StringUtil.isEmpty(dataobjectBean.pdstar))
                    pdstar.setRating(Float.parseFloat(dataobjectBean.pdstar));
            }

            // On error nothing is shown, and the views keep their layout text.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        // Any other event type is only passed to the superclass handler.
        if (hcbEvent.type.equals(EventCenter.EventType.EVT_DOORDER))
            act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The payment screen gets the keys "money" and "orderNum", with a capital N unlike the
            // "ordernum" key this screen reads. Before the detail loads, money is null.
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
