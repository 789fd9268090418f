/*
 * Binds each DriverInfoBean into a driver selection row: name, phone, badges, certified days,
 * round avatar and vehicle details, then wires two buttons. The call button dials the row's driver
 * directly; the select button hands the driver id to SelectDriverActivity when the adapter's
 * context is exactly that activity. Both listeners capture the bean of the row being bound and are
 * replaced on each rebind.
 */
package com.zenvotec.centralplainlion.ui.adapter.freight.shipper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.freight.shipper.DriverInfoBean;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.SelectDriverActivity;
import com.zenvotec.centralplainlion.util.ToastUtil;

import java.util.List;

/**
 * @说明: 选择司机adpter
 */
public class SelectDriverAdapter extends BaseQuickAdapter<DriverInfoBean, BaseViewHolder> {

    private String mPhone;
    /**
     * Used for Glide, for starting the call activity and for the activity type check in the select
     * button.
     */
    private Context mContext;

    public SelectDriverAdapter(Context context, int layoutResId, List<DriverInfoBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DriverInfoBean bean) {

        mPhone = bean.getDriverPhone();
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        tvName.setText(bean.getDriverName());
        // The badges are made visible only for a value of 1. Other values hide them.
        TextView tvAuthentication = (TextView) baseViewHolder.getView(R.id.tv_authentication);
        tvAuthentication.setVisibility(bean.getAuthentication() == 1 ? View.VISIBLE : View.GONE);
        TextView tvKnowCar = (TextView) baseViewHolder.getView(R.id.tv_know_car);
        tvKnowCar.setVisibility(bean.getKnowCar() == 1 ? View.VISIBLE : View.GONE);
        TextView tvPhone = (TextView) baseViewHolder.getView(R.id.tv_phone);
        tvPhone.setText(bean.getDriverPhone());
        TextView tvAuthenticationDays = (TextView) baseViewHolder.getView(R.id.tv_authentication_days);
        // Gives e.g. "已认证30天" for 30 days; the value is inserted as returned.
        tvAuthenticationDays.setText("已认证" + bean.getAuthenticationDay() + "天");
        ImageView ivHead = (ImageView) baseViewHolder.getView(R.id.iv_head);
        //设置头像
        Glide.with(mContext).load(bean.getImageUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default)).into(ivHead);
        TextView tvCarNum = (TextView) baseViewHolder.getView(R.id.tv_car_num);
        tvCarNum.setText(bean.getCarNum());
        TextView tvCarLength = (TextView) baseViewHolder.getView(R.id.tv_car_length);
        // Units are appended to the raw values, e.g. 9.6 gives "9.6米".
        tvCarLength.setText(bean.getCarLength() + "米");
        TextView tvCarWeight = (TextView) baseViewHolder.getView(R.id.tv_car_weight);
        tvCarWeight.setText(bean.getWeight() + "吨");
        TextView tvCarType = (TextView) baseViewHolder.getView(R.id.tv_car_type);
        tvCarType.setText(bean.getCarType());
        TextView tvYear = (TextView) baseViewHolder.getView(R.id.tv_year);
        tvYear.setText(bean.getDriverYear() + "车龄");

        Button btnCall = (Button) baseViewHolder.getView(R.id.btn_call);
        // A new listener replaces the previous one on each bind, so a recycled button acts for its
        // current bean.
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone of this row's driver, not of the last bound row
                String phone = bean.getDriverPhone();
                // An empty or null phone shows a toast and places no call.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号码为空");
                    return;
                }

                // ACTION_CALL starts the call without a dialer step and needs the CALL_PHONE
                // permission.
                Intent i = new Intent(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + phone));
                mContext.startActivity(i);
            }
        });

        Button btnSelect = (Button) baseViewHolder.getView(R.id.btn_slelct);
        btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact class comparison: a subclass of SelectDriverActivity or any other context
                // makes the tap do nothing.
                if (mContext.getClass() == SelectDriverActivity.class) {
                    ((SelectDriverActivity)mContext).showSelectPop(bean.getDriverId());
                }
            }
        });

    }
}
