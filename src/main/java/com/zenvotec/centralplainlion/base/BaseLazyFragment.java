package com.zenvotec.centralplainlion.base;

/**
 * A fragment that loads its data once, the first time it is both created and visible (a page of
 * a ViewPager becomes visible when selected; a fragment shown directly, when resumed).
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean mLoaded;

    protected abstract void onLazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!mLoaded && getUserVisibleHint() && isResumed()) {
            mLoaded = true;
            onLazyLoad();
        }
    }
}
