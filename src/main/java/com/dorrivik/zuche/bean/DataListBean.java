package com.dorrivik.zuche.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DataListBean implements Serializable {
    // service point, brand, fee
    public String pointid, name, type, money;
    public boolean isSelect;
    // car model
    public String pmid, price, displacement, chairs, typename, mid, money1, money2;
    public ArrayList<String> imagelist;
    // order rows
    public String ordernum, state, paymoney, adtime, cmname, gearposition, images,
            allprice, address1, address2, pmname, estimateddistance, estimatedprice, distance;
    // driver rows
    public String driverid, driverage, age, level, image;
    // city, address, brand and type ids
    public String cityid, address, longitude, latitude, brandid, typeid;
    // message, notice, record rows
    public String title, content;
}
