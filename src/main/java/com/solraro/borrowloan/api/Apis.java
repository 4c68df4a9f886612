/*
 * Lazily creates one instance per Api subclass through its public no-argument constructor and
 * caches it in a concurrent map.
 */
package com.solraro.borrowloan.api;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class Apis {

    private static ConcurrentHashMap<Class<? extends Api>, Api> apiMap = new ConcurrentHashMap<>();

    public static <API extends Api> API get(Class<API> apiClass) {
        try {
            if (!apiMap.containsKey(apiClass)) {
                Constructor<API> constructor = apiClass.getConstructor();
                constructor.setAccessible(true);
                // Two threads may both construct an instance, but putIfAbsent keeps the first. Any
                // failure, including an exception thrown by the Api constructor, is rethrown as
                // IllegalArgumentException.
                apiMap.putIfAbsent(apiClass, constructor.newInstance());
            }
            return (API) apiMap.get(apiClass);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
