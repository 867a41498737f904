// Stand-in for PictureSelector (com.luck.picture.lib v2.5, JitPack only): the image loader the picker is given.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
