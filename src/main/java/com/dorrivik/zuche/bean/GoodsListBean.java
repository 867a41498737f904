/*
 * One goods row with its id, name, price, image and count.
 */
package com.dorrivik.zuche.bean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListBean {
    public String goodsid, goodsname, goodsprice, goodsimage, goodsnum;
    /**
     * Starts as an empty list, so images can be added without a null check.
     */
    public List<ImageItem> reasonSelectPath = new ArrayList<>();
}
