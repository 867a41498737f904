// Stand-in for SmartRefreshLayout's RefreshLayout (not served on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setNoMoreData(boolean noMoreData);
}
