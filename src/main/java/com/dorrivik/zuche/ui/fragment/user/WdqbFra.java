/*
 * Shows the wallet: the account balance, a department balance row whose visibility depends on the
 * "userType" argument, and links to withdraw and to two record lists. initView sets that
 * visibility, registers this fragment as the click listener for the three links and requests the
 * profile with cmd userInfo. The response fills both balances and keeps the balance in blance for
 * the withdraw screen. onClick builds a fresh Bundle for each tap and opens the matching fragment
 * through ActivitySwitcher.
 */
package com.dorrivik.zuche.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.ResultBean;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.SpotsCallBack;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的钱包
 */
public class WdqbFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvBlance)
    TextView tvBlance;
    @BindView(R.id.tvTx)
    TextView tvTx;
    @BindView(R.id.tvSyjl)
    TextView tvSyjl;
    @BindView(R.id.tvDmoney)
    TextView tvDmoney;
    @BindView(R.id.tvDsyjl)
    TextView tvDsyjl;
    @BindView(R.id.llDmoney)
    LinearLayout llDmoney;
    Unbinder unbinder;

    /**
     * Starts as "0", so tapping withdraw before the profile arrives passes "0" to SqtxFra;
     * afterwards it holds the server's string as received.
     */
    private String blance = "0";//余额，提现时传给SqtxFra

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wdqb, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // 部门余额只有企业版用户（userType "1"）才有
        llDmoney.setVisibility("1".equals(getArguments().getString("userType")) ? View.VISIBLE : View.GONE);
        tvTx.setOnClickListener(this);
        tvSyjl.setOnClickListener(this);
        tvDsyjl.setOnClickListener(this);
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "userInfo");
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataobject != null) {
                    blance = resultBean.dataobject.blance;
                    tvBlance.setText(blance);
                    // Filled even while llDmoney is hidden.
                    tvDmoney.setText(resultBean.dataobject.dmoney);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvTx:
                bundle.putString("money", blance);
                ActivitySwitcher.startFragment(act, SqtxFra.class, bundle);
                break;
            case R.id.tvSyjl:
                // SyjlFra opens for both record links; only the int "type", 0 here and 1 below,
                // tells it which list to show.
                bundle.putInt("type", 0);
                ActivitySwitcher.startFragment(act, SyjlFra.class, bundle);
                break;
            case R.id.tvDsyjl:
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(act, SyjlFra.class, bundle);
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "我的钱包";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
