/*
 * Wraps a single thumbnail path behind a getter and setter.
 */
package com.dorrivik.zuche.bean;

public class ImageItem {
    private String thumbnailPath;

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
