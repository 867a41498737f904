/*
 * Loads a remote image into an ImageView with Picasso.
 */
package com.dorrivik.zuche.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoUtil {
    public static void setImag(Context context, String url, ImageView imageView) {
        // A null or empty URL loads nothing and leaves the view's current image.
        if (url == null || url.isEmpty()) {
            return;
        }
        Picasso.with(context).load(url).into(imageView);
    }
}
