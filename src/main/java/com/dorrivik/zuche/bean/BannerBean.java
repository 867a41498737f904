/*
 * Holds a banner's image url and an optional video url through plain getters and setters.
 */
package com.dorrivik.zuche.bean;

public class BannerBean {
    private String url;
    private String videoUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
