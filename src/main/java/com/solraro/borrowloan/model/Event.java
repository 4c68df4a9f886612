/*
 * Bus message whose code is fixed at construction. data stays null with the one-argument
 * constructor, so receivers should check the code first.
 */
package com.solraro.borrowloan.model;

/** A message on the EventBus: a code and, for some codes, data. */
public class Event<T> {
    private final int code;
    private T data;

    public Event(int code) {
        this.code = code;
    }

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
