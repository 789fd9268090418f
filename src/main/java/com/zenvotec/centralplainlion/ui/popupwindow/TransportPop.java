/*
 * Shows a read-only summary of one shipper order in three text lines: vehicle, goods and loading.
 * The lines are filled once from the ShipperOrderDetailBean during construction. The popup slides
 * up into view and the finish button closes it. The order detail must be non-null, because init
 * reads it at once.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;

import razerdp.basepopup.BasePopupWindow;

public class TransportPop extends BasePopupWindow {

    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    @BindView(R.id.tv_load)
    TextView mTvLoad;

    private Context mContext;

    private ShipperOrderDetailBean mOrderDetail;

    public TransportPop(Context context, ShipperOrderDetailBean orderDetailBean) {
        super(context);
        this.mContext = context;
        this.mOrderDetail = orderDetailBean;
        ButterKnife.bind(this,getContentView());
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_transport);
    }

    private void init() {
        // Vehicle line: car type plus two spaces, then car length, with each part added only when
        // non-empty, so with both empty the line holds just its label.
        String carType = "";
        if (!TextUtils.isEmpty(mOrderDetail.getCarType())) {
            carType = mOrderDetail.getCarType() + "  ";
        }
        if (!TextUtils.isEmpty(mOrderDetail.getCarLenth())) {
            carType = carType + mOrderDetail.getCarLenth();
        }
        mTvCar.setText("车辆    " + carType);
        String suffix = " ";
        // A weight range replaces the default single space only when both start and end are
        // positive. A volume range is appended under the same rule, so with only a volume range
        // present the text is name, space, then the volume range.
        if (mOrderDetail.getGoodsWeightStart() > 0 && mOrderDetail.getGoodsWeightEnd() > 0) {
            suffix =mOrderDetail.getGoodsWeightStart() + "-" + mOrderDetail.getGoodsWeightEnd() + "吨   ";
        }
        if (mOrderDetail.getGoodsVolumStart() > 0 && mOrderDetail.getGoodsVolumEnd() > 0) {
            suffix = suffix  + mOrderDetail.getGoodsVolumStart() + "-" + mOrderDetail.getGoodsVolumEnd() + "方  ";
        }

        String goodsName = "货物    " + mOrderDetail.getGoodsName() + suffix;
        mTvGoods.setText(goodsName);

        // Codes outside 1 to 4 map to an empty string, which leaves the line showing only its
        // label.
        String load = getLoadType(mOrderDetail.getLoadType());
        if (!TextUtils.isEmpty(load)) {
            load = "装卸   " + load;
        } else {
            load = "装卸   ";
        }
        mTvLoad.setText(load);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from one full own height below its resting place (Y from 1 to 0, relative to
        // itself) up into position, slowing down over 350 ms.
        Animation animation  = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F);
        animation.setDuration(350);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        dismiss();
    }

    private String getLoadType(int loadType) {
        String loadTypeStr = "";
        switch(loadType) {
            case 1:
                // 一装一卸
                loadTypeStr = "一装一卸";
                break;
            case 2:
                // 一装两卸
                loadTypeStr = "一装两卸";
                break;
            case 3:
                // 两装一卸
                loadTypeStr = "两装一卸";
                break;
            case 4:
                // 两装两卸
                loadTypeStr = "两装两卸";
                break;
        }
        return loadTypeStr;
    }
}
