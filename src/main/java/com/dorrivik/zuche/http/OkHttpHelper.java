/*
 * Sends HTTP requests through one shared OkHttp client and reports the outcome to BaseCallback
 * methods on the main thread. post_json and post_file build the request body, then request()
 * enqueues the call. The response text is read on the network thread, and deliver() turns it into
 * callbacks: HTTP errors, unparseable JSON and a result other than "1" go to onError, and
 * everything else is parsed into the callback's mType and passed to onSuccess. Results for an
 * Activity that has been destroyed are dropped.
 */
package com.dorrivik.zuche.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.zuche.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private Gson gson = new Gson();
    /**
     * Bound to the main looper so every callback after onBeforeRequest runs on the UI thread,
     * where views may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    //参数整体作为JSON提交
    public void post_json(Context context, String url, Map<String, Object> params, BaseCallback callback) {
        // The map is serialised whole, so a params map of {"uid": "5"} is sent as the body
        // {"uid":"5"}.
        request(context, new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(params))).build(), callback);
    }

    //文件以multipart提交，每个key一个或多个文件
    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
        }
        // OkHttp refuses to build a multipart body with no parts, so an empty map still sends one
        // empty "file" field.
        if (files.isEmpty()) {
            builder.addFormDataPart("file", "");
        }
        request(context, new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    //页面已关闭（其视图已解绑）时，迟到的结果不再回调
    private void request(final Context context, final Request request, final BaseCallback callback) {
        // Runs synchronously on the caller's thread before the call is queued, which is when
        // SpotsCallBack shows its dialog.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    // A destroyed Activity receives no callback, so its views are never touched
                    // after it has closed.
                    if (!isClosed(context)) callback.onFailure(request, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and reading it is blocking I/O, so it is read
                // here, off the main thread, before handing over.
                String body = response.body().string();
                handler.post(() -> {
                    if (!isClosed(context)) deliver(response, body, callback);
                });
            }
        });
    }

    /**
     * Only an Activity can count as closed; for any other context, results are always delivered.
     */
    private static boolean isClosed(Context context) {
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    //result为"1"时成功，否则带resultNote失败
    @SuppressWarnings("unchecked")
    private void deliver(Response response, String body, BaseCallback callback) {
        // onResponse always runs first, so SpotsCallBack closes its dialog before onSuccess or
        // onError runs.
        callback.onResponse(response);
        if (!response.isSuccessful()) {
            callback.onError(response, response.code(), null);
            return;
        }
        JsonObject json;
        try {
            json = gson.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // The result value is compared as a string, so both "1" and 1 succeed. The whole JSON
        // object is then parsed again into mType, so ResultBean receives resultNote, dataobject
        // and the other fields together.
        if (json.has("result") && "1".equals(json.get("result").getAsString())) {
            callback.onSuccess(response, gson.fromJson(json, callback.mType));
            return;
        }
        String note = json.has("resultNote") ? json.get("resultNote").getAsString() : "请求失败";
        // Only dialog-style callbacks show the server's note as a toast; every other callback gets
        // the note only as the exception message in onError.
        if (callback instanceof SpotsCallBack) {
            ToastUtil.show(note);
        }
        callback.onError(response, response.code(), new Exception(note));
    }
}
