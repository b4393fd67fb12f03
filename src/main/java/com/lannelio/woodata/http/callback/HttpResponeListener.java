package com.lannelio.woodata.http.callback;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations holding non-serializable state fail when they are
 * actually serialized.
 */
public interface HttpResponeListener<T> extends Serializable {

    /**
     * 请求结果的监听
     * 网络加载开始
     *
     * @param url 加载的链接
     */
    void onStart(String url);




    /**
     * 网络加载完成，不区分是否加载成功
     */
    void onFinished();

    /**
     * 加载成功方法
     *
     * @param result 加载结果
     */
    void onSuccess(String url, T result);


    /**
     * 网络加载失败
     *
     * @param errorCode 错误码
     * @param throwable 异常
     */
    void onFailure(String url, int errorCode, Throwable throwable);
}
