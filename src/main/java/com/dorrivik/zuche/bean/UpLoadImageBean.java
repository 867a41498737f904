/*
 * Upload response whose dataobject is a plain string, unlike ResultBean's object.
 */
package com.dorrivik.zuche.bean;

public class UpLoadImageBean {
    public String dataobject;
}
