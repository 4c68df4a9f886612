/*
 * Holds the compile-time switch that decides which ApiEnvironment URL Api.getBaseUrl reads.
 */
package com.solraro.borrowloan.api;

public interface ApiEnvConfig {

    /**
     * 这里可以控制请求的环境
     */
    ApiEnvironment.Enum _CURRENT_ENV = ApiEnvironment.Enum.PREPRODUCT;

    interface Custom {
    }
}
