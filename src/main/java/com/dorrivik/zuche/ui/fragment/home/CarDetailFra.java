/*
 * Shows one car model from its fragment arguments: the name, a three-line spec text and a
 * horizontal row of images. initView runs once per onCreateView, after ButterKnife binds the
 * fields. It reads the Bundle and creates one ImageView per image URL, each as wide as the screen,
 * with loading started through PicassoUtil.
 */
package com.dorrivik.zuche.ui.fragment.home;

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
import com.dorrivik.zuche.ui.fragment.TitleFragment;
import com.dorrivik.zuche.utils.PicassoUtil;

import java.util.ArrayList;

/**
 * 车型详情：图片横向排列，下面是车名和参数
 */
public class CarDetailFra extends TitleFragment {
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_car_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Arguments must be set before the fragment is shown; a missing Bundle throws on the next
        // line. Missing keys show "null" inside tvInfo because of string concatenation.
        Bundle bundle = getArguments();
        tvName.setText(bundle.getString("name"));
        tvInfo.setText("排量：" + bundle.getString("displacement") + "\n类型：" + bundle.getString("typename")
                + "\n座位：" + bundle.getString("chairs") + "座");
        ArrayList<String> imagelist = bundle.getStringArrayList("imagelist");
        // A missing list adds no images and leaves llImages empty.
        if (imagelist != null) {
            // 每张图片占一屏宽
            int width = getResources().getDisplayMetrics().widthPixels;
            for (String image : imagelist) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The height follows llImages and the width is fixed per image, so three images
                // make the row three screens wide.
                llImages.addView(imageView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
                PicassoUtil.setImag(mContext, image, imageView);
            }
        }
    }

    @Override
    public String getTitleName() {
        return "车型详情";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the ImageViews added to llImages are discarded along with the
        // destroyed view.
        unbinder.unbind();
    }
}
