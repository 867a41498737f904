// Stand-in for PictureSelector (com.luck.picture.lib v2.5, JitPack only): the media type this app asks for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
