// Stand-in for Banner 1.x (not served in a fitting version): page click listener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
