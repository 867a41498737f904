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
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.ui.fragment.TitleFragment;

/**
 * Confirmation screen shown after a travel order is submitted. It reads the order number from its
 * arguments when the view is built. A tap on tvSeeOrder opens TravelOrderDetailFra, passing that
 * number under the same "ordernum" key.
 */
public class SubmitTravelOrderSuccessFra extends TitleFragment {
    @BindView(R.id.tvSeeOrder)
    TextView tvSeeOrder;

    Unbinder unbinder;
    private String ordernum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_travel_submit_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must be set and carry an "ordernum" entry. With no arguments,
        // getArguments() returns null and this line throws.
        ordernum = getArguments().getString("ordernum");
        tvSeeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ordernum", ordernum);
                ActivitySwitcher.startFragment(act, TravelOrderDetailFra.class, bundle);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view so the fragment keeps no reference to it after the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "提交成功";
    }
}
