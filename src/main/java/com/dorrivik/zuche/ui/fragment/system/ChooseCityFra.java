/*
 * Overrides three hooks of SelectServicePointFra: the empty-list text, the request command, and
 * the pick handler.
 */
package com.dorrivik.zuche.ui.fragment.system;

import android.app.Activity;
import android.content.Intent;

import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.ui.fragment.map.SelectServicePointFra;

import java.util.Map;

/**
 * 选择城市（同 SelectServicePointFra 的列表与绑定）：返回 city（名称）和 cityId
 */
public class ChooseCityFra extends SelectServicePointFra {

    @Override
    protected String noData() {
        return "暂无城市";
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        map.put("cmd", "citylist");
    }

    @Override
    protected void onPick(DataListBean bean) {
        Intent intent = new Intent();
        intent.putExtra("city", bean.name);
        intent.putExtra("cityId", bean.cityid);
        // The result code is RESULT_OK, so callers test for that rather than a custom code.
        act.setResult(Activity.RESULT_OK, intent);
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "选择城市";
    }
}
