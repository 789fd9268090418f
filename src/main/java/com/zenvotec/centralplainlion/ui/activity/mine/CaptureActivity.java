package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.event.QRCodeScanSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * 扫一扫: scans the tracking device's code with the camera. The decoded text goes back to the
 * screen that opened this one as a QRCodeScanSuccessEvent, and this screen closes. mZxingview is
 * bound by CaptureActivity_ViewBinding.
 */
public class CaptureActivity extends BaseActivity implements QRCodeView.Delegate {
    ZXingView mZxingview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String getHeaderTitle() {
        return "扫一扫";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        mZxingview.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingview.startCamera();
        mZxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        EventBus.getDefault().post(new QRCodeScanSuccessEvent(result));
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }
}
