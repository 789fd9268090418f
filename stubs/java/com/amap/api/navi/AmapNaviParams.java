// Stand-in for AMap navi (not served in a fitting version): a navigation request.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi mStart;
    private final List<Poi> mWays;
    private final Poi mEnd;
    private final AmapNaviType mNaviType;
    private final AmapPageType mPageType;
    private boolean mUseInnerVoice;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType) {
        this(start, ways, end, naviType, AmapPageType.ROUTE);
    }

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        mStart = start;
        mWays = ways;
        mEnd = end;
        mNaviType = naviType;
        mPageType = pageType;
    }

    public AmapNaviParams setUseInnerVoice(boolean useInnerVoice) {
        // Only kept here; in AMap it switches the page to its built-in voice broadcast.
        mUseInnerVoice = useInnerVoice;
        return this;
    }
}
