/*
 * Typed result listener with required success and error hooks, plus empty start and end hooks for
 * subclasses to override.
 */
package com.sylara.zq.support.http;

public abstract class HttpDataCallBack<T> {

    abstract public void onSuccess(T data,String message,String type);


    abstract public void error(String message,String code,String type);

    public void onStart(String type) {

    }

    public void end(String type) {
    }
}
