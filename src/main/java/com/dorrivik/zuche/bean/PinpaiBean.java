/*
 * Read-only wrapper around a list of DataListBean rows; it has no setter.
 */
package com.dorrivik.zuche.bean;

import java.util.List;

public class PinpaiBean {
    private List<DataListBean> dataListBeans;

    public List<DataListBean> getDataListBeans() {
        return dataListBeans;
    }
}
