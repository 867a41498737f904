/*
 * Shows the same service point list as SelectServicePointFra. On a tap it posts a
 * SelectServiceEvent with the point id and name on the default EventBus and closes, instead of
 * returning an activity result.
 */
package com.dorrivik.zuche.ui.fragment.map;

import com.dorrivik.zuche.bean.DataListBean;
import com.dorrivik.zuche.event.SelectServiceEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务门店：当前城市的服务点（同 SelectServicePointFra 的列表与绑定），选中后发 SelectServiceEvent，首页据此去租车
 */
public class ServicePointFra extends SelectServicePointFra {

    @Override
    protected void onPick(DataListBean bean) {
        SelectServiceEvent event = new SelectServiceEvent();
        event.pointid = bean.pointid;
        event.pointName = bean.name;
        EventBus.getDefault().post(event);
        act.finishSelf();
    }

    @Override
    public String getTitleName() {
        return "服务门店";
    }
}
