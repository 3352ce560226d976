// Stand-in for SmartRefreshLayout's refresh listener (com.scwang.smart.refresh.layout.listener.OnRefreshListener): the library is not served.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told when the user pulls to refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
