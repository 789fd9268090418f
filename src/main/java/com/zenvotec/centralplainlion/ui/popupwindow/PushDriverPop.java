/*
 * Shows a freight order pushed to a driver: the shipper, the start and end addresses, and a
 * one-line vehicle and goods summary. From here the user can open DriverOrderDetailActivity or
 * close the popup. The constructor binds the four TextViews, keeps the bean, and fills the views
 * only if the bean is non-null. onViewClicked reads the same bean to build the detail intent.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.push.PushDriverBean;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverOrderDetailActivity;

import razerdp.basepopup.BasePopupWindow;

public class PushDriverPop extends BasePopupWindow {

    TextView mTvShopperName;
    TextView mTvStartAddr;
    TextView mTvEndAddr;
    TextView mTvCarInfo;
    /**
     * May be null. In that case the texts stay as the layout has them and tv_check only dismisses.
     */
    private PushDriverBean mPushDriverBean;

    public PushDriverPop(Context context, PushDriverBean pushDriverBean) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mPushDriverBean = pushDriverBean;
        if (pushDriverBean != null) {
            initUI(pushDriverBean);
        }
    }

    private void initUI(PushDriverBean data) {

        mTvShopperName.setText(data.getShipperName());
        mTvStartAddr.setText(data.getStartAddr());
        mTvEndAddr.setText(data.getEndAddr());
        // Each non-empty part is appended with its unit and spacing, and empty parts are skipped.
        // For example, length "9.6", type "flatbed", load "30", an empty volume and goods "steel"
        // give "9.6米  flatbed  30吨  steel". If every part is empty, the text is "".
        String str = "";
        if (!TextUtils.isEmpty(data.getCarLength())){
            str += data.getCarLength() + "米  ";
        }
        if (!TextUtils.isEmpty(data.getCarType())){
            str += data.getCarType() + "  ";
        }
        if (!TextUtils.isEmpty(data.getCarLoad())){
            str += data.getCarLoad() + "吨  ";
        }
        if (!TextUtils.isEmpty(data.getCarVolume())){
            str += data.getCarVolume() + "方/"  ;
        }
        if (!TextUtils.isEmpty(data.getGoodsName())){
            str += data.getGoodsName();
        }
        mTvCarInfo.setText(str);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_push_driver);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_check:
                if (mPushDriverBean == null) {
                    dismiss();
                    break;
                }
                Intent intent = new Intent();
                // The detail screen receives the order id under "OrderId" and the bean's state
                // under "OrderType".
                intent.putExtra("OrderId", mPushDriverBean.getOrderID());
                intent.putExtra("OrderType", mPushDriverBean.getState());
                intent.setClass(getContext(), DriverOrderDetailActivity.class);
                getContext().startActivity(intent);
                // Closes the popup only after the activity has been started.
                dismiss();
                break;
        }
    }
}
