/*
 * Sorts request outcomes into callbacks. Non-null results go to onSucces and null results to
 * onRequestError. Errors go to a type-specific message hook followed by onFailed, and normal
 * completion goes to onFinalFinish. The message hooks all end in onFailMessage, which subclasses
 * can override to show the text.
 */
package com.solraro.borrowloan.apiserver;

import com.solraro.borrowloan.api.L;
import com.solraro.borrowloan.api.NetworkUnavailableException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * ===接口请求订阅处理类===
 */
public abstract class BorrowloanSubscriber<T> extends Subscriber<T> {

    public BorrowloanSubscriber() {
    }

    /**
     *            请求完成时调用
     */
    @Override
    public void onCompleted() {
        // Runs only on normal completion; onError never calls it, so cleanup needed after a
        // failure belongs in onFailed.
        onFinalFinish();
    }

    @Override
    public void onError(Throwable e) {
        L.i("异常信息：" + e.toString());
        if (e instanceof NetworkUnavailableException) {
            onNetworkUnavailable();
        } else if (e instanceof UnknownHostException) {
            onConnectHostError();
        } else if (e instanceof SocketTimeoutException) {
            onRequestTimeout();
        } else {
            L.i("网络请求失败原因返回：" + e.toString());
        }
        // Always runs after the specific hook, so a network, host or timeout error triggers both
        // onFailMessage and onFailed.
        onFailed(e);
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            onSucces(t);
        } else {
            // A null item never reaches onFailed; only the generic message hook fires.
            onRequestError();
        }
    }

    @Override
    public abstract void onStart();

    public abstract void onFinalFinish();
    /**
     * 网络异常
     */
    public void onNetworkUnavailable() {
        onFailMessage("", "当前网络环境较差，请稍后重试");
    }

    /**
     * 连接服务器错误
     */
    public void onConnectHostError() {
        onFailMessage("", "连接服务器错误，请稍后重试");
    }

    /**
     * 请求连接超时
     */
    public void onRequestTimeout() {
        onFailMessage("", "连接超时，请稍后重试");
    }

    /**
     * 数据请求异常
     */
    public void onRequestError() {
        onFailMessage("", "数据请求错误，请稍后重试");
    }

    /**
     * The default only passes the text to L.i, and the hooks here always send an empty errorCode.
     */
    public void onFailMessage(String errorCode, String errorMsg) {
        L.i("失败时返回信息:errorCode = " + errorCode + "errorMsg = " + errorMsg);
    }

    public abstract void onSucces(T t);

    public abstract void onFailed(Throwable e);
}
