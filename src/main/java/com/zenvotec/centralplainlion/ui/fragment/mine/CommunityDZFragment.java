/*
 * Lazy-loading fragment registered as a popup-menu click listener, whose lifecycle hooks do
 * nothing and whose menu handler reports each click as not consumed by returning false.
 */
package com.zenvotec.centralplainlion.ui.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.zenvotec.centralplainlion.base.BaseLazyFragment;

public class CommunityDZFragment extends BaseLazyFragment implements PopupMenu.OnMenuItemClickListener {
    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
