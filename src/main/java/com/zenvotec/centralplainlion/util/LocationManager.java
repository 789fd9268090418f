package com.zenvotec.centralplainlion.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The device's position through the map SDK's location client: after startLocation() each
 * successful fix (with its address) goes to the listener until stopLocation(). The screens share
 * one manager; getInstance(context, true) gives a caller (the driver's upload service) one of
 * its own, so the screens do not stop or take over its updates.
 */
public class LocationManager {
    private static final long INTERVAL_MS = 2000;
    private static LocationManager sInstance;
    private static LocationManager sOwnInstance;
    private final AMapLocationClient mClient;
    private LocationChangeListener mListener;

    public interface LocationChangeListener {
        void onLocationChange(AMapLocation location);
    }

    private LocationManager(Context context) {
        mClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(INTERVAL_MS);
        mClient.setLocationOption(option);
        mClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                    LogUtil.d("Location", location == null ? "no fix" : location.getErrorCode() + " " + location.getErrorInfo());
                } else if (mListener != null) {
                    mListener.onLocationChange(location);
                }
            }
        });
    }

    public static LocationManager getInstance(Context context) {
        return getInstance(context, false);
    }

    public static synchronized LocationManager getInstance(Context context, boolean own) {
        if (own) {
            if (sOwnInstance == null) {
                sOwnInstance = new LocationManager(context);
            }
            return sOwnInstance;
        }
        if (sInstance == null) {
            sInstance = new LocationManager(context);
        }
        return sInstance;
    }

    public void setLocationListener(LocationChangeListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mClient.startLocation();
    }

    public void stopLocation() {
        mClient.stopLocation();
    }
}
