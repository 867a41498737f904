/*
 * A video entry: video url, cover image and title.
 */
package com.dorrivik.zuche.bean;

public class VideoListBean {
    public String video, image, title;
}
