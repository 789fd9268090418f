// Stand-in for AMap navi (not served in a fitting version): the navigation page. Navigation is a host
// service: a request is only kept here, nothing is shown and no callback is made.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams mParams;
    private INaviInfoCallback mCallback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        mParams = params;
        mCallback = callback;
    }

    public void destroy() {
        mParams = null;
        mCallback = null;
    }
}
