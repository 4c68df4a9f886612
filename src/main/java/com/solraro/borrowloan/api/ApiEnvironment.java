/*
 * Retained at runtime so Api.getBaseUrl can read it reflectively from a service interface; each
 * element holds one environment's root URL.
 */
package com.solraro.borrowloan.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 说明：
 * ====================
 *
 * 【API根地址】
 * 各种环境的API根地址：（根地址不包含请求路径）
 *
 * 【接口规范】
 * 1、接口地址路径开头有"/"；
 * 2、HTTP请求类型见注解
 * 3、请求参数格式为json
 * 4、响应结果格式为json
 *
 * ====================
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiEnvironment {
    /**
     * 定义三种环境：生产环境、预生产环境、开发环境
     */
    String product();

    String preProduct();

    String dev();

    /**
     * 正式环境，预生产环境，开发环境
     */
    enum Enum {
        /**
         * getBaseUrl pairs these constants with the elements by name, ignoring case, so renaming
         * either side breaks URL lookup.
         */
        PRODUCT, PREPRODUCT, DEV
    }
}
