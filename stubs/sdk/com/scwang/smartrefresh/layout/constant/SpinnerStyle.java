// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.constant;

/**
 * How the header moves while pulled. Translate: it slides in above the content and pushes it down.
 */
public enum SpinnerStyle {
    Translate
}
