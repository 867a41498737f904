/*
 * Reuses FymxFra's dialog and rendering for trip orders and overrides only lines. Distances get a
 * 公里 suffix instead of the yuan sign, and an empty field hides its row the same way.
 */
package com.dorrivik.zuche.ui.fragment.dialog;

import com.dorrivik.zuche.bean.DataobjectBean;
import com.dorrivik.zuche.utils.StringUtil;

/**
 * 费用明细（出行订单）
 */
public class TravelFymxFra extends FymxFra {

    @Override
    protected String[] lines(DataobjectBean bean) {
        // Mileage entries build their own null for empty values so they skip the ¥ prefix, e.g.
        // distance "12" shows "12公里".
        return new String[]{
                "行驶里程", StringUtil.isEmpty(bean.distance) ? null : bean.distance + "公里",
                "预估里程", StringUtil.isEmpty(bean.estimateddistance) ? null : bean.estimateddistance + "公里",
                "行程费用", yuan(bean.allprice),
                "预估费用", yuan(bean.estimatedprice),
                "等待费", yuan(bean.waitprice),
                "合计", yuan(bean.paymoney)};
    }
}
