/*
 * Lets the user pay one order through five mutually exclusive checkboxes, then reports success
 * through events and navigation. initView reads the amount, order number and optional tag from the
 * arguments, sets up WeChat through BeeCloud, and wires the checkboxes so that each one writes the
 * channel field that pay() switches on. WeChat and Alipay ask the server for signed payment data
 * and pass it to the vendor SDK. The three account-balance channels check a cached balance and a
 * pay password, then post a server command. Every success path sends EVT_PaySuccess and
 * EVT_DOORDER and finishes the hosting activity.
 */
package com.dorrivik.zuche.ui.fragment.order;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;

import com.alipay.sdk.app.PayTask;
import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.bean.WxPayBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.zuche.ui.fragment.user.SetPayPswFra;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.StringUtil;
import com.dorrivik.zuche.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class PayOrderFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.cb_Bi)
    CheckBox cbBi;
    @BindView(R.id.cb_Xyj)
    CheckBox cbXyj;
    @BindView(R.id.cb_Gyj)
    CheckBox cbGyj;
    @BindView(R.id.llCoin)
    LinearLayout llCoin;
    @BindView(R.id.tvXyj)
    TextView tvXyj;
    @BindView(R.id.llXyj)
    LinearLayout llXyj;
    @BindView(R.id.tvGyj)
    TextView tvGyj;
    @BindView(R.id.llGyj)
    LinearLayout llGyj;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    /**
     * Stays null until a box is ticked, and pay() refuses to go on while it is null; once set it
     * holds one of alipay, wx, bi, xyj or gyj.
     */
    private String channel;//支付方式
    /**
     * Only ever tested for null: when the argument is absent, a success opens PaySuccessFra before
     * finishing; when present, the activity is only finished (except on the WeChat path in
     * onEvent).
     */
    private String tag;
    /**
     * The default is overwritten in initView by the "money" argument, which may be null; this is
     * the amount compared against balances and sent by the balance channels.
     */
    private String money = "0";
    private String payMoney;//需要支付的金额
    private String orderNum;//订单编号
    private String balance = "0";
    /**
     * Shown just before the Alipay thread starts and dismissed in onResume once the user comes
     * back from the Alipay screen.
     */
    private ProgressDialog loadingDialog;
    /**
     * The what code that tags Alipay results posted to mHandler; messages with any other code fall
     * to the default branch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the Alipay result from the background pay thread, so toasts and navigation run on
     * the Looper of the thread that built the fragment rather than on the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, and PayResult reads the status
                    // and result strings out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                        eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                        // A null tag sends the user to the success screen with the order number;
                        // with a tag set, only the activity is finished.
                        if (tag == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ordernum", orderNum);
                            ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                        }
                        act.finishSelf();
                    } else {
                        ToastUtil.show("支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public String getTitleName() {
        return "支付方式";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        // Binding has to come before initView, because initView immediately uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered so that completion of a WeChat payment, which arrives as an EVT_WxPay event,
        // reaches onEvent.
        eventCenter.registEvent(this::onEvent, EventCenter.EventType.EVT_WxPay);
        // Assumes an argument bundle was supplied; without one, getArguments() returns null and
        // this line throws.
        money = getArguments().getString("money");
        orderNum = getArguments().getString("orderNum");
        tag = getArguments().getString("tag");
        // A null amount leaves the label as the layout defines it.
        if (money != null) {
            tvMoney.setText(money);
        }

        //初始化微信支付
        BeeCloud.setAppIdAndSecret(AppConsts.BeeCloudAppId, AppConsts.BeeCloudAppSecret);
        // initWechatPay returns null when it succeeds or an error message when it fails; a failure
        // is only toasted, and the WeChat box stays selectable.
        String errMsg = BCPay.initWechatPay(getContext(), AppConsts.WXAPPID);
        if (errMsg != null) {
            ToastUtil.show("微信初始化失败：" + errMsg);
        }

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        //支付宝
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Each of the five listeners acts only on a check: it records its channel and unticks
            // the other four boxes. Their listeners then see isChecked false and do nothing, so
            // the boxes behave like a radio group.
            public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
                if (isChecked) {
                    channel = "alipay";
                    cbWeChat.setChecked(false);
                    cbBi.setChecked(false);
                    cbXyj.setChecked(false);
                    cbGyj.setChecked(false);
                }
            }
        });
        //微信
        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
                if (isChecked) {
                    channel = "wx";
                    cbAlipay.setChecked(false);
                    cbBi.setChecked(false);
                    cbXyj.setChecked(false);
                    cbGyj.setChecked(false);
                }
            }
        });
        //Bi
        cbBi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
                if (isChecked) {
                    channel = "bi";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                    cbXyj.setChecked(false);
                    cbGyj.setChecked(false);
                }
            }
        });
        //信用金
        cbXyj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
                if (isChecked) {
                    channel = "xyj";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                    cbBi.setChecked(false);
                    cbGyj.setChecked(false);
                }
            }
        });
        //公用金
        cbGyj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonview, boolean isChecked) {
                if (isChecked) {
                    channel = "gyj";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                    cbBi.setChecked(false);
                    cbXyj.setChecked(false);
                }
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(orderNum);
            }
        });

        // The XX-coin row shows AppConsts.blance, the same value the "bi" branch of pay() checks
        // against money.
        tvCoin.setText("XX币（可用余额：¥" + AppConsts.blance + "）");//金币

        // Type "1" reveals only the public-fund row and type "2" only the credit-fund row; any
        // other value leaves both rows as the layout declares them.
        switch (AppConsts.type) {
            case "1": {
                llGyj.setVisibility(View.VISIBLE);//公用金
                tvGyj.setText("公用金（可用余额：¥" + AppConsts.dmoney + "）");
                break;
            }
            case "2": {
                llXyj.setVisibility(View.VISIBLE);//信用金
                tvXyj.setText("信用金（可用余额：¥" + AppConsts.creditmoney + "）");
                break;
            }

        }
    }

    private void pay(String ordernum) {
        // The balance channels pass three gates in order: enough balance, a stored pay password,
        // then a successful password dialog. Only after all three does the server request go out.
        if (channel == null) {
            ToastUtil.show("请选择支付方式！");
            return;
        }

        switch (channel) {
            case "wx": {
                // Both checks must pass; otherwise a long toast is shown and no server request is
                // made.
                if (BCPay.isWXAppInstalledAndSupported() &&
                        BCPay.isWXPaySupported()) {
                    weixinpay();//微信支付
                } else {
                    Toast toast = Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            }
            case "alipay": {//支付宝
                zhifubaopay();
                break;
            }
            case "bi": {//Bi
                // Example: with a balance of "50" and money of "80", the comparison is negative,
                // so the insufficient-balance toast shows and the password prompt never opens.
                if (BigDecimalUtils.compare(AppConsts.blance, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                // With no pay password stored, the user is sent to set one and this tap ends; they
                // must press pay again afterwards.
                if (StringUtil.isEmpty(AppConsts.paypassword)) {
                    ActivitySwitcher.startFragment(act, SetPayPswFra.class);
                    return;
                }

                new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // balancepay runs only when the dialog calls onSuccess, so nothing is sent
                        // unless the password step reports success.
                        balancepay();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");

                break;
            }
            case "xyj": {
                // Same gates as the coin branch, but checked against the credit-fund balance, and
                // it ends in creditmentspay.
                if (BigDecimalUtils.compare(AppConsts.creditmoney, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                if (StringUtil.isEmpty(AppConsts.paypassword)) {
                    ActivitySwitcher.startFragment(act, SetPayPswFra.class);
                    return;
                }
                new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        creditmentspay();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            }
            case "gyj": {
                // Same gates again, checked against the public-fund balance, and it ends in
                // departmentspay.
                if (BigDecimalUtils.compare(AppConsts.dmoney, money) < 0) {
                    ToastUtil.show("账户余额不足");
                    return;
                }
                if (StringUtil.isEmpty(AppConsts.paypassword)) {
                    ActivitySwitcher.startFragment(act, SetPayPswFra.class);
                    return;
                }

                new InputPswDialogFra().setOnSuccessListener(new InputPswDialogFra.OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        departmentspay();
                    }
                }).show(getActivity().getSupportFragmentManager(), "Menu");
                break;
            }

        }
    }

    //微信支付
    private void weixinpay() {
        // Sends cmd weixinpay to get prepay data, copies the signed fields into a PayReq and hands
        // it to the WeChat app. The outcome does not come back here; it arrives later as an
        // EVT_WxPay event.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "weixinpay");
        params.put("uid", userId);
        // (Math.random()*9+1)*1000 lies in [1000, 10000), so the cast gives 1000–9999; for
        // example, a draw of 0.5 gives 5500, and order "A1" is sent as "A15500".
        params.put("ordernum", orderNum + ((int) ((Math.random() * 9 + 1) * 1000)));
        params.put("money", "0.01");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<WxPayBean>(mContext) {
            @Override
            public void onSuccess(Response response, WxPayBean bean) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
                PayReq request = new PayReq();
                request.appId = bean.getBody().getAppid();
                request.partnerId = bean.getBody().getPartnerid();
                request.prepayId = bean.getBody().getPrepayid();
                // A fixed value that the WeChat SDK expects for app payments, not a field from the
                // server.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = bean.getBody().getNoncestr();
                request.timeStamp = bean.getBody().getTimestamp();
                request.sign = bean.getBody().getSign();
                msgApi.sendReq(request);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //支付宝支付
    private void zhifubaopay() {
        // The server returns a signed Alipay order string in resultBean.body. payV2 blocks until
        // the user finishes in Alipay, so it runs on a new thread, and its result map goes back
        // through mHandler tagged SDK_PAY_FLAG.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cmd", "zhifubaopay");
        params.put("uid", userId);
        params.put("ordernum", orderNum + ((int) ((Math.random() * 9 + 1) * 1000)));//订单号后追加四位随机数
        params.put("money", "0.01");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // Shown before the thread starts, so the screen shows progress while Alipay takes
                // over; onResume hides it again.
                loadingDialog.show();
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(act);
                        // true asks the Alipay SDK to show its own loading UI while it processes
                        // the order.
                        Map<String, String> result = alipay.payV2(resultBean.body, true);
                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = SDK_PAY_FLAG;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //余额支付
    private void balancepay() {
        // Sends orderNum unchanged, with no random suffix, together with the amount from the
        // arguments. A success response is taken as the payment result, with no further
        // confirmation step.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "balancepay");
        params.put("uid", userId);
        params.put("ordernum", orderNum);
        params.put("money", money);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                // Same tag rule as the Alipay handler.
                if (tag == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ordernum", orderNum);
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                }
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //公用金支付
    private void departmentspay() {
        // Same request and success handling as balancepay; only the cmd differs.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "departmentspay");
        params.put("uid", userId);
        params.put("ordernum", orderNum);
        params.put("money", money);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                if (tag == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ordernum", orderNum);
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                }
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //信用金支付
    private void creditmentspay() {
        // Same request and success handling as balancepay; only the cmd differs.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "creditmentspay");
        params.put("uid", userId);
        params.put("ordernum", orderNum);
        params.put("money", money);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                if (tag == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ordernum", orderNum);
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                }
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadingDialog is created in initView, which runs in onCreateView before any onResume, so
        // it is non-null here.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        // Unlike the other success paths, this one ignores tag and always opens PaySuccessFra
        // before finishing.
        if (event.type.equals(EventCenter.EventType.EVT_WxPay)) {
            eventCenter.sendType(EventCenter.EventType.EVT_PaySuccess);
            eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            Bundle bundle = new Bundle();
            bundle.putString("ordernum", orderNum);
            ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
            act.finishSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call would throw from the binding's unbind.
        unbinder.unbind();
    }
}
