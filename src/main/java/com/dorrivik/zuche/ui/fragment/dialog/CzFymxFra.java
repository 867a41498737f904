/*
 * Supplies the long-term rent fee rows: term, rent, basic service fee, two deposits and the total,
 * as label and value pairs for the parent dialog.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import com.dorrivik.zuche.bean.DataobjectBean;

/**
 * 费用明细（长租），确认回调为继承的 OnConfirmClick
 */
public class CzFymxFra extends FymxFra {

    @Override
    protected String[] lines(DataobjectBean bean) {
        // Even positions are labels and odd positions values; a null month gives a null value,
        // while "12" becomes "12个月".
        return new String[]{
                "租期", bean.month == null ? null : bean.month + "个月",
                "车辆租金", yuan(bean.carmoney),
                "基础服务费", yuan(bean.basicsmoney),
                "用车押金", yuan(bean.usemoney),
                "违章押金", yuan(bean.regulationsmoney),
                "合计", yuan(bean.paymoney)};
    }
}
