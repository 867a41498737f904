// Stand-in for PictureSelector (com.luck.picture.lib v2.5, JitPack only): a picked image. The system picker does no
// cropping, so the cut path is the picked image's own file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String cutPath;

    public LocalMedia(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCutPath() {
        return cutPath;
    }
}
