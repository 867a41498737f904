/*
 * Screen that loads the page given by the url argument into a MyWebView. The title bar text comes
 * from the title argument when one is present.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.view.MyWebView;

/**
 * 网页：加载参数 url，标题取参数 title
 */
public class WebFra extends TitleFragment {
    @BindView(R.id.webView)
    MyWebView myWebView;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Requires the fragment to be created with arguments that contain a url key.
        myWebView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        String title = getArguments() == null ? null : getArguments().getString("title");
        // Falls back to a default title when there are no arguments or no title key. For example,
        // a bundle holding only url gets the default title.
        return title == null ? "详情" : title;
    }
}
