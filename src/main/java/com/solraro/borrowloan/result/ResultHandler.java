/*
 * Sends a parsed answer to exactly one callback: a null result calls onNetError and anything else
 * calls onSuccess. onError is never called here, and the context goes unused.
 */
package com.solraro.borrowloan.result;

import android.content.Context;

/** Hands an answer of HTTP 200 to its listener: a body is a success, no body a network error. */
public class ResultHandler {

    public interface OnHandleListener<T> {
        void onSuccess(T result);

        void onError(String code, String message);

        void onNetError();
    }

    public static <T> void Handle(Context context, T result, OnHandleListener<T> listener) {
        if (result == null) {
            listener.onNetError();
        } else {
            listener.onSuccess(result);
        }
    }
}
