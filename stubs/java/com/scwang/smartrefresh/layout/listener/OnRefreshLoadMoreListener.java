// Stand-in for SmartRefreshLayout 1.x (not served in a fitting version): the members this app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
