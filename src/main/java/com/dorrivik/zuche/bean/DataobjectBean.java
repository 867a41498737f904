/*
 * Single-object payload carried in ResultBean.dataobject, with every field a string or a list so
 * that one class covers several responses, such as user info, version check, goods detail, rent
 * orders and travel orders. Each response fills only its own group and leaves the other fields
 * null.
 */
package com.dorrivik.zuche.bean;

import java.util.List;

public class DataobjectBean {
    // user info
    public String uid, icon, nickname, phone, type, authstate, blance, dmoney, creditmoney, paypassword;
    // version check
    public String num, apkurl;
    // goods detail
    public String goodsprice, iscoll, goodsdescs, looknum, goodsvideo, detailurl, avervaluate, valuatenum;
    /**
     * The nested lists reuse the row beans of this package; any list the response leaves out stays
     * null, so check before iterating.
     */
    public List<String> goodsimages;
    public List<DataListBean> materialList;
    public List<VideoListBean> videoList;
    public List<StepListBean> stepList;
    public List<WorkListBean> workList;
    public List<GoodsListBean> goodsList;
    // rent orders
    public String state, cmname, displacement, typename, chairs, images, month, paymoney, adtime, ordernum,
            pname1, pname2, usemoney, regulationsmoney, time1, time2, days,
            carmoney, drivermoney, sendmoney, getmoney, basicsmoney;
    // travel orders
    public String address1, address2, usetime, pmname, username, userphone, distance, allprice, waitprice,
            pdid, pdname, pdphone, pdicon, pdstar, pdlatitude, pdlongitude,
            latitude1, longitude1, latitude2, longitude2, estimateddistance, estimatedprice;
}
