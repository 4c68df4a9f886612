/*
 * One shared sub-channel tag, a constant string equal to DeviceInfo's default channel.
 */
package com.solraro.borrowloan.common;

public class Constants {
    public static final String SUB_CHANNEL = "APP";
}
