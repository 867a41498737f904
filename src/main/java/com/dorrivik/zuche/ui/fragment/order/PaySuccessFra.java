/*
 * Shows the payment-success screen for one order; the confirm button opens that order's detail
 * page and then finishes the activity.
 */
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

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

public class PaySuccessFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Taken from the "ordernum" argument that PayOrderFra supplies, and passed on unchanged to the
     * detail page.
     */
    String ordernum;

    @Override
    public String getTitleName() {
        return "支付成功";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Assumes an argument bundle exists; a missing bundle makes this line throw.
        ordernum = getArguments().getString("ordernum");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ordernum", ordernum);
                // zuType 0 picks OrderDetailFra, and any other value picks CzOrderDetailFra; both
                // get the same one-key bundle.
                if (AppConsts.zuType == 0) {
                    ActivitySwitcher.startFragment(act, OrderDetailFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(act, CzOrderDetailFra.class, bundle);
                }

                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
