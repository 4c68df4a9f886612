/*
 * One static value, which stays 0 until the application's onCreate sets it.
 */
package com.solraro.borrowloan.common;

public class Settings {
    /** The screen width in pixels, set at start. */
    public static int DISPLAY_WIDTH;
}
