// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to the listeners.
 */
public interface RefreshLayout {
}
