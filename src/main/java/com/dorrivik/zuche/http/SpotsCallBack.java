/*
 * Shows a non-cancellable "加载中..." progress dialog while a request is in flight. The dialog is
 * shown in onBeforeRequest and dismissed in onResponse or onFailure, and a network failure also
 * shows a toast. Subclasses implement only onSuccess and onError.
 */
package com.dorrivik.zuche.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorrivik.zuche.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private ProgressDialog dialog;

    /**
     * The dialog is built from this context, so it belongs to the page that created the callback.
     */
    public SpotsCallBack(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
    }

    private void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBeforeRequest(Request request) {
        dialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        ToastUtil.show("网络连接失败");
    }

    @Override
    public void onResponse(Response response) {
        // Runs before deliver calls onSuccess or onError, so the dialog is already gone when they
        // run.
        dismissDialog();
    }
}
