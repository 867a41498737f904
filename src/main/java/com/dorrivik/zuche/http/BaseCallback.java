/*
 * Base for HTTP callbacks. OkHttpHelper calls onBeforeRequest before sending, then either
 * onFailure for a network error or onResponse followed by exactly one of onSuccess or onError.
 * mType tells the helper which class to parse a successful body into.
 */
package com.dorrivik.zuche.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    //回调的数据类型，取自子类的泛型参数
    public Type mType;

    /**
     * Reads the type argument from the direct superclass, so a concrete class must extend a
     * parameterised callback directly; for example, new SpotsCallBack<ResultBean>(ctx){...} gives
     * ResultBean.
     */
    public BaseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // A raw superclass is not a ParameterizedType, so the cast throws a ClassCastException
        // while the callback is being constructed.
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
