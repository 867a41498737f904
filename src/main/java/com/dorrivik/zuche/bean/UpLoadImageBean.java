package com.dorrivik.zuche.bean;

public class UpLoadImageBean {
    public String result;
    public String resultNote;
    public String dataobject;

    public String getResultNote() {
        return resultNote;
    }
}
