/*
 * Displays the credit amount the opener passes as the "creditmoney" string argument and makes no
 * request of its own. The text is set once, inside onCreateView right after binding, so it stays
 * fixed for the life of this view.
 */
package com.dorrivik.zuche.ui.fragment.user;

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
import com.dorrivik.zuche.ui.fragment.TitleFragment;

/**
 * 信用金
 */
public class XyjFra extends TitleFragment {
    @BindView(R.id.tvCreditmoney)
    TextView tvCreditmoney;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xyj, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The opener must supply arguments; a missing "creditmoney" key gives null, which is
        // passed straight to setText.
        tvCreditmoney.setText(getArguments().getString("creditmoney"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "信用金";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
