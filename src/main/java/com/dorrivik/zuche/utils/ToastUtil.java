/*
 * Shows a short toast using the App instance as context.
 */
package com.dorrivik.zuche.utils;

import android.widget.Toast;

import com.dorrivik.zuche.App;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
