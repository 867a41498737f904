/*
 * Places a call directly with ACTION_CALL, which needs the CALL_PHONE permission.
 */
package com.dorrivik.zuche.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class TellUtil {
    public static void tell(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
