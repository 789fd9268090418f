/*
 * Background service that tracks the device location and reports each change to the server, tagged
 * with the current order id. onStartCommand reads the order id from the start intent, turns on the
 * keep-alive mechanism inherited from BindService, and starts location updates. onDestroy undoes
 * both steps. Each location callback builds one upload with the uid, the order id, the longitude
 * and the latitude.
 */
package com.zenvotec.centralplainlion.service.freight.driver;

import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：定位服务
 */
public class LocationService extends BindService {

    private LocationManager mLocationManager;//定位管理
    /**
     * Becomes 0 when the start intent has no BUNDLE_ORDER_ID extra.
     */
    private int mOrderId;//订单id


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // After a sticky restart the intent is null, so the order id keeps its previous value, or
        // 0 on a new instance.
        if (intent != null) {
            mOrderId = intent.getIntExtra("BUNDLE_ORDER_ID", 0);
        }

        //服务保活
        applyNotiKeepMech();
        //定位
        getPosition();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        //停止服务保活
        unApplyNotiKeepMech();
        //停止定位
        mLocationManager.stopLocation();
        // The superclass teardown runs last, after keep-alive and location updates have stopped.
        super.onDestroy();
    }

    /**
     * 开始定位，位置变化时上传位置信息
     */
    private void getPosition() {
        // Uses the application context rather than the service itself.
        mLocationManager = LocationManager.getInstance(getApplicationContext(), true);
        mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
            @Override
            public void onLocationChange(AMapLocation location) {
                // mOrderId is read when each fix arrives, so a later start command with a new
                // order id changes the id on all later uploads.
                uploadPosition(location.getLongitude(), location.getLatitude(), mOrderId);
            }
        });
        mLocationManager.startLocation();
    }

    /**
     * 上传位置信息
     *
     * @param longitude 经度
     * @param latitude  纬度
     * @param orderId   订单id
     */
    private void uploadPosition(double longitude, double latitude, int orderId) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uid", UserUtils.getUid());
        paramMap.put("orderId", orderId);
        // Coordinates are sent as strings, for example 113.65 becomes "113.65", while orderId is
        // sent as an int.
        paramMap.put("lon", longitude + "");
        paramMap.put("lat", latitude + "");

        ApiManager.getApiService().uploadDriverPosition(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Only rc == 1 is logged; other codes and errors are ignored, and the
                        // position is not retried.
                        if (baseBean.rc == 1) {
                            LogUtil.d("service-jj-位置信息上传成功");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
