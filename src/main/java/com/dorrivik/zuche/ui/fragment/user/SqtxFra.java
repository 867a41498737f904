/*
 * Lets the user request a withdrawal of part or all of an available balance, which arrives through
 * the "money" argument. The submit button checks the balance and the entered amount, then
 * addwithdrawal posts an addwithdrawal command. On success a hint dialog appears, and dismissing
 * it finishes the hosting activity. The right-hand text in the title bar opens the TxjlFra screen.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.actlink.NaviRightListener;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.OkHttpHelper;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.ui.fragment.dialog.CustomHintDialog;
import com.dorrivik.zuche.utils.BigDecimalUtils;
import com.dorrivik.zuche.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 申请提现
 */
public class SqtxFra extends TitleFragment implements NaviRightListener, View.OnClickListener {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    CustomHintDialog hintDialog;
    Unbinder unbinder;

    /**
     * Read once from the arguments in initView; onClick dereferences it, so callers must supply
     * the "money" string.
     */
    private String money;//可提现的钱

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_sqtx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        money = getArguments().getString("money");
        tvMoney.setText("可提现余额￥" + money);
        tvAllMoney.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // The dialog is built once and reused, so the success callback only has to show it; its
        // dismiss listener is what closes the screen after a successful submit.
        hintDialog = new CustomHintDialog(mContext, "提交成功", "请耐心等待后台审核！", "我知道了");
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                act.finishSelf();
            }
        });
    }

    private void addwithdrawal() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addwithdrawal");
        map.put("uid", userId);
        // The raw text of etMoney is sent, exactly as it passed the checks in onClick.
        map.put("money", etMoney.getText().toString());

        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "申请提现";
    }

    @Override
    public int rightText() {
        return R.string.txjl;
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(act, TxjlFra.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAllMoney:
                // Copies the full available balance into the input, so a submit after this asks to
                // withdraw everything.
                etMoney.setText(money);
                break;
            case R.id.tvSubmit:
                // Only the literal string "0" takes this branch, and the 100 minimum is checked
                // against the available balance, not the entered amount. For example, with balance
                // "150" and input "200", the minimum check passes, compare("200","150") is
                // positive and the shortfall toast shows; input "120" instead goes on to
                // addwithdrawal.
                if (money.equals("0")) {
                    ToastUtil.show("暂无可提现金额");
                } else if (BigDecimalUtils.compare(money, "100") < 0) {
                    ToastUtil.show("可提现金额不得小于100");
                } else if (BigDecimalUtils.compare(etMoney.getText().toString(), money) > 0) {
                    ToastUtil.show("可提现金额不足");
                } else {
                    addwithdrawal();
                }
                break;
        }
    }
}
