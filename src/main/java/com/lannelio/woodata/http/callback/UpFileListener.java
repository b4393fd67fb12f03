/*
 * Serializable upload callback: failure with url, error code and exception; success with url and
 * typed result; progress with a current value and byte counts.
 */
package com.lannelio.woodata.http.callback;

import java.io.Serializable;

public interface UpFileListener<T> extends Serializable {

    /**
     * 上传失败方法
     */
    void onFailure(String url, int error, Throwable e);

    /**
     * 上传成功
     *
     * @param result 上传结果
     */
    void onSuccess(String url, T result);

    /**
     * 当前进度
     */
    void onProgressUpdate(int current, long byteCount, long contentLength);
}
