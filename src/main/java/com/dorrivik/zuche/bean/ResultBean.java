/*
 * Top-level response envelope: a message, one object, row lists, paging, and loose string fields.
 */
package com.dorrivik.zuche.bean;

import java.util.List;

public class ResultBean {
    public String resultNote;
    public DataobjectBean dataobject;
    public List<DataListBean> dataList;
    public List<BannerListBean> bannerList;
    /**
     * The page count arrives as a string, so parse it before comparing pages.
     */
    public String totalPage;
    public String datastr;
    public String ordernum;
    public String body;

    public String getResultNote() {
        return resultNote;
    }
}
