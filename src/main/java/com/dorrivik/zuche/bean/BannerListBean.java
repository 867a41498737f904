/*
 * One banner entry with image, type and url as public string fields.
 */
package com.dorrivik.zuche.bean;

public class BannerListBean {
    public String image, type, url;
}
