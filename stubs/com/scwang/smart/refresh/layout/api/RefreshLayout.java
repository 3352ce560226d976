// Stand-in for SmartRefreshLayout's layout interface (com.scwang.smart.refresh.layout.api.RefreshLayout): the library is not served.
package com.scwang.smart.refresh.layout.api;

/** A pull-to-refresh container, as its listeners see it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout setEnableRefresh(boolean enabled);
}
