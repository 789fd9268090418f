// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served in a fitting version): the members this app calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/** A row whose sub-rows the adapter's expandAll shows after it. */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
