/*
 * Static shortcuts to the default greenrobot EventBus, so every caller registers, unregisters and
 * posts on one shared bus.
 */
package com.solraro.borrowloan.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
