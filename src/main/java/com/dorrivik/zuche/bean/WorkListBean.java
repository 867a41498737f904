/*
 * A work entry tied to a goods id, with text and image.
 */
package com.dorrivik.zuche.bean;

public class WorkListBean {
    public String goodsid, content, image;
}
