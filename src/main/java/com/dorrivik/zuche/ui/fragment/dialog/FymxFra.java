/*
 * Shows a fee breakdown in a dialog. The caller passes a DataobjectBean to initData, and showData
 * turns it into one row per fee item inside llFee. The lines method supplies name/amount pairs,
 * and subclasses override it to change the items while keeping the rendering. The view field is
 * set only between onCreateView and onDestroyView, so initData draws at once only when a view
 * exists; otherwise onCreateView draws the stored bean. The pay button dismisses the dialog first
 * and then calls OnConfirmClick, if one is set.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.utils.StringUtil;

/**
 * 费用明细（日租）。CzFymxFra、TravelFymxFra 只换费用项。
 */
public class FymxFra extends DialogFragment {
    /**
     * Optional; when it is null, tvGoPay only dismisses the dialog.
     */
    private OnConfirmClick onConfirmClick;
    /**
     * The last bean passed to initData; it is kept when the view is recreated, so a rebuilt view
     * shows it again.
     */
    private DataobjectBean dataobjectBean;
    /**
     * Non-null only while the dialog's view exists; initData checks it to decide whether to draw
     * now.
     */
    private View view;

    public interface OnConfirmClick {
        void onConform();
    }

    public void setOnConfirmClick(OnConfirmClick onConfirmClick) {
        this.onConfirmClick = onConfirmClick;
    }

    //可在显示前后调用，有界面时立即刷新
    public void initData(DataobjectBean dataobjectBean) {
        this.dataobjectBean = dataobjectBean;
        // Before onCreateView or after onDestroyView there is no llFee to fill, so the bean is
        // only stored and drawn later.
        if (view != null) {
            showData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_fymx, container, false);
        view.findViewById(R.id.tvGoPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmClick != null) {
                    onConfirmClick.onConform();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Draws whatever initData stored before the dialog was shown; with no bean yet, llFee
        // stays empty.
        showData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later initData call does not draw into a detached layout.
        view = null;
    }

    private void showData() {
        LinearLayout llFee = view.findViewById(R.id.llFee);
        // Clearing first lets repeated initData calls replace the rows instead of appending
        // duplicates.
        llFee.removeAllViews();
        if (dataobjectBean == null) {
            return;
        }
        String[] lines = lines(dataobjectBean);
        //没有值的费用项不显示
        for (int i = 0; i < lines.length; i += 2) {
            // Entries come in pairs, so i steps by 2 and lines[i + 1] is the amount for the label
            // lines[i]; the array length must be even. For example, an order with an empty
            // sendmoney gets null from yuan and shows no 送车上门费 row.
            if (lines[i + 1] == null) {
                continue;
            }
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_fymx, llFee, false);
            ((TextView) item.findViewById(R.id.tvName)).setText(lines[i]);
            ((TextView) item.findViewById(R.id.tvMoney)).setText(lines[i + 1]);
            llFee.addView(item);
        }
    }

    //费用项：名称、金额交替
    protected String[] lines(DataobjectBean bean) {
        // Even indexes are labels and odd indexes are the formatted amount or null; there are
        // eight pairs here, and the last is the total from paymoney.
        return new String[]{
                "车辆租金", yuan(bean.carmoney),
                "司机服务费", yuan(bean.drivermoney),
                "送车上门费", yuan(bean.sendmoney),
                "上门取车费", yuan(bean.getmoney),
                "基础服务费", yuan(bean.basicsmoney),
                "用车押金", yuan(bean.usemoney),
                "违章押金", yuan(bean.regulationsmoney),
                "合计", yuan(bean.paymoney)};
    }

    /**
     * Prefixes the yuan sign, so "120" becomes "¥120". A value that StringUtil.isEmpty reports as
     * empty gives null, which showData treats as "skip this row".
     */
    protected static String yuan(String money) {
        return StringUtil.isEmpty(money) ? null : "¥" + money;
    }
}
