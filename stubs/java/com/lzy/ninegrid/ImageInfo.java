// Stand-in for ninegridview's ImageInfo (not served on Maven Central): one image's URLs for the preview screen.
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String bigImageUrl;

    /** The preview shows only the big image. */
    public void setThumbnailUrl(String thumbnailUrl) {
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
