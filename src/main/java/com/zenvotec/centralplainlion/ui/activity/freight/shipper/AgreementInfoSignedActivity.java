/*
 * Shows one freight order's transport agreement to either the shipper or the driver and lets that
 * party sign it. initData reads the order id and role from the launching Intent, getAgreement
 * fetches the agreement, and setValue fills the views and sets the status text, confirm button and
 * checkbox according to which side has signed. setValue also stores the other party's phone number
 * in mPhone, which the header's right button dials. A successful sign call returns RESULT_OK to
 * the caller and closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.AgreementBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AgreementInfoSignedActivity extends BaseActivity {

    @BindView(R.id.tv_start_agreement)
    TextView mTvStartAgreement;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_weight_volume)
    TextView mTvWeightVolume;
    @BindView(R.id.tv_car_type_length)
    TextView mTvCarTypeLength;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_load)
    TextView mTvLoad;
    @BindView(R.id.tv_unload)
    TextView mTvUnload;
    @BindView(R.id.tv_appoint)
    TextView mTvAppoint;
    @BindView(R.id.iv_shipper_head)
    ImageView mIvShipperHead;
    @BindView(R.id.tv_shipper_name)
    TextView mTvShipperName;
    @BindView(R.id.tv_shipper_phone)
    TextView mTvShipperPhone;
    @BindView(R.id.tv_shipper_company)
    TextView mTvShipperCompany;
    @BindView(R.id.tv_shipper_sign_time)
    TextView mTvShipperSignTime;
    @BindView(R.id.iv_driver_head)
    ImageView mIvDriverHead;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_driver_phone)
    TextView mTvDriverPhone;
    @BindView(R.id.tv_driver_car_num)
    TextView mTvDriverCarNum;
    @BindView(R.id.tv_driver_sign_time)
    TextView mTvDriverSignTime;
    @BindView(R.id.iv_agreement_state)
    ImageView mIvAgreementState;
    @BindView(R.id.cb_agreement)
    CheckBox mCbAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.button_right)
    Button mButtonRight;

    @BindView(R.id.layout_agreement)
    LinearLayout mLayoutAgreement;

    /**
     * Read from the BUNDLE_ORDER_ID extra, defaulting to 0 when absent, and sent unchanged in both
     * the fetch and the sign request.
     */
    private int mOrderId;
    /**
     * Read from BUNDLE_USER_TYPE; a value other than 1 or 2 leaves mPhone and the signing state
     * views untouched in setValue.
     */
    private int mApplyRole;//申请角色 1货主 2司机

    /**
     * Phone number of the other party, set by setValue; it stays null until the agreement loads,
     * so the contact button does nothing before then.
     */
    private String mPhone;

    @Override
    protected void initUI() {
        // The shared header's right button becomes the contact action, which onViewClicked routes
        // to callPhone.
        mButtonRight.setVisibility(View.VISIBLE);
        mButtonRight.setText("联系对方");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mOrderId = getIntent().getIntExtra("BUNDLE_ORDER_ID",0);
        mApplyRole = getIntent().getIntExtra("BUNDLE_USER_TYPE",0);//1货主 2司机

        // The request starts at once; every view keeps its layout default until the response
        // reaches setValue.
        getAgreement();

    }

    @Override
    protected String getHeaderTitle() {
        return "签订货物运输协议";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agreement_info_signed;
    }

    @OnClick({R.id.btn_confirm,R.id.button_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirmSign();
                break;
            case R.id.button_right:
                // Skipped while mPhone is null or empty, i.e. before the agreement loads or when
                // the role is neither 1 nor 2.
                if (!TextUtils.isEmpty(mPhone)){
                    callPhone(mPhone);
                }
                break;
        }
    }

    /**
     * Requests CALL_PHONE through XXPermissions before opening the dialer with a tel: URI;
     * ACTION_DIAL only pre-fills the number, so the user still places the call.
     */
    public void callPhone(final String phoneNum) {
        XXPermissions.with(this)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick means the permission was permanently denied, so the user is sent
                        // to the app's permission settings instead of being asked again.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(AgreementInfoSignedActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    //运费协议详情
    private void getAgreement(){
        Map<String, Object> parameters = new HashMap<>();
        // The agreement is looked up by the current user's id and the order id.
        parameters.put("uid", UserUtils.getUid());
        parameters.put("orderId", mOrderId);
        addDisposable(ApiManager.getApiService().getAgreement(parameters), new BaseObserver<BaseBean<AgreementBean>>() {
            @Override
            public void onSuccess(BaseBean<AgreementBean> bean) {
                // bean.data is passed through as is; setValue does nothing when it is null.
                setValue(bean.data);
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    //签订协议
    private void confirmSign(){
        // The server is called only after the agreement checkbox is ticked; setValue pre-ticks and
        // disables it once this side has signed.
        if (!mCbAgreement.isChecked()){
            ToastUtil.showToast("请勾选货运运输协议和联盟货运平台货物运输交易规则");
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("uid", UserUtils.getUid());
        parameters.put("orderId", mOrderId);
        // applyRole tells the server which side of the agreement is signing.
        parameters.put("applyRole", mApplyRole);//1货主 2司机
        addDisposable(ApiManager.getApiService().signAgreement(parameters), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showToast("签订成功");


                // The Intent carries no extras; only the RESULT_OK code tells the caller that
                // signing succeeded.
                Intent intent = new Intent();
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * Sign flags use 1 for unsigned and 2 for signed, and together with mApplyRole they choose one
     * of three states: both signed, only this side signed (waiting), or only the other side signed
     * (confirm button shown). Both flags at 1 match no branch and leave the state views as laid
     * out.
     */
    private void setValue(AgreementBean bean){
        if (bean!=null){

            // The stored number is the other party's: a shipper (1) gets the driver's phone, a
            // driver (2) gets the shipper's phone.
            if (mApplyRole==1){
                mPhone = bean.getDriverPhone();
            }else if (mApplyRole==2){
                mPhone = bean.getPhone();
            }

            // The two role blocks mirror each other: the same flag pair shows waiting to the side
            // that has signed and the confirm button to the side that has not.
            if (mApplyRole==1){ //1货主 2司机
                //1未签订 2已签订
                if (bean.getShipperSign()==2&&bean.getDriverSign()==2){
                    mTvStartAgreement.setText("双方的协议已达成");
                    mBtnConfirm.setVisibility(View.GONE);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_pass);
                    // Ticking and disabling the checkbox stops the viewer from changing it once
                    // the agreement needs no action from them.
                    mCbAgreement.setChecked(true);
                    mCbAgreement.setEnabled(false);
                    mTvShipperSignTime.setText(bean.getTime());//日期
                    mTvDriverSignTime.setText(bean.getDriverTime());//日期
                }else if (bean.getShipperSign()==2&&bean.getDriverSign()==1){
                    mTvStartAgreement.setText("等待对方确认");
                    mBtnConfirm.setVisibility(View.GONE);
                    mCbAgreement.setChecked(true);
                    mCbAgreement.setEnabled(false);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_unpass);
                    mTvShipperSignTime.setText(bean.getTime());//日期
                    mTvDriverSignTime.setText("待确认");
                }else if (bean.getShipperSign()==1&&bean.getDriverSign()==2){
                    mTvStartAgreement.setText("对方发起了协议，请确认");
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_unpass);
                    // The side that has not signed shows pending text in place of a sign date.
                    mTvShipperSignTime.setText("待确认");//日期
                    mTvDriverSignTime.setText(bean.getDriverTime());//日期
                }
            }else if (mApplyRole==2){//1货主 2司机
                //1未签订 2已签订
                if (bean.getShipperSign()==2&&bean.getDriverSign()==2){
                    mTvStartAgreement.setText("双方的协议已达成");
                    mBtnConfirm.setVisibility(View.GONE);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_pass);
                    mCbAgreement.setChecked(true);
                    mCbAgreement.setEnabled(false);
                    mTvShipperSignTime.setText(bean.getTime());
                    mTvDriverSignTime.setText(bean.getDriverTime());
                }else if (bean.getShipperSign()==2&&bean.getDriverSign()==1){
                    mTvStartAgreement.setText("对方发起了协议，请确认");
                    mBtnConfirm.setVisibility(View.VISIBLE);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_unpass);
                    mTvShipperSignTime.setText(bean.getTime());
                    mTvDriverSignTime.setText("待确认");
                }else if (bean.getShipperSign()==1&&bean.getDriverSign()==2){
                    mTvStartAgreement.setText("等待对方确认");
                    mBtnConfirm.setVisibility(View.GONE);
                    mCbAgreement.setChecked(true);
                    mCbAgreement.setEnabled(false);
                    mIvAgreementState.setImageResource(R.drawable.icon_j_unpass);
                    mTvShipperSignTime.setText("待确认");
                    mTvDriverSignTime.setText(bean.getDriverTime());
                }
            }

            mTvOrderId.setText("运单编号："+bean.getTransportNum());

            String loadAddress1 = "";
            String loadAddress2 = "";
            String loadAddress3 = "";
            String loadAddress4 = "";

            // Only the first two load points are read; any beyond index 1 are ignored, and each
            // point yields a city-plus-area part and a detail-address part.
            if (bean.getLoad()!=null&&bean.getLoad().size()>0){
                if (bean.getLoad().size()>1){
                    loadAddress1 = bean.getLoad().get(0).getCity()+bean.getLoad().get(0).getArea();
                    loadAddress2 = bean.getLoad().get(0).getDetailAddress();
                    loadAddress3 = bean.getLoad().get(1).getCity()+bean.getLoad().get(1).getArea();
                    loadAddress4 = bean.getLoad().get(1).getDetailAddress();
                }else {
                    loadAddress1 = bean.getLoad().get(0).getCity()+bean.getLoad().get(0).getArea();
                    loadAddress2 = bean.getLoad().get(0).getDetailAddress();
                }
            }

            String unLoadAddress1 = "";
            String unLoadAddress2 = "";
            String unLoadAddress3 = "";
            String unLoadAddress4 = "";
            // Unload points follow the same two-point rule as load points.
            if (bean.getUnload()!=null&&bean.getUnload().size()>0){
                if (bean.getUnload().size()>1){
                    unLoadAddress1 = bean.getUnload().get(0).getCity()+bean.getUnload().get(0).getArea();
                    unLoadAddress2 = bean.getUnload().get(0).getDetailAddress();
                    unLoadAddress3 = bean.getUnload().get(1).getCity()+bean.getUnload().get(1).getArea();
                    unLoadAddress4 = bean.getUnload().get(1).getDetailAddress();
                }else {
                    unLoadAddress1 = bean.getUnload().get(0).getCity()+bean.getUnload().get(0).getArea();
                    unLoadAddress2 = bean.getUnload().get(0).getDetailAddress();
                }
            }

            // Non-empty only when a second load or unload point exists, which adds a second route
            // line. Example: one load point "A1" and unload points "B2" and "C3" give "A1--B2"
            // then a line "--C3".
            String secondAddress = loadAddress3+unLoadAddress3;

            mTvAddress.setText(loadAddress1+"--"+unLoadAddress1+(TextUtils.isEmpty(secondAddress)?"":"\n"+loadAddress3+"--"+unLoadAddress3));

            // Ranges are joined as start-end tonnes then start-end cubic metres, so 10, 20, 30 and
            // 40 give "10-20吨30-40方".
            mTvWeightVolume.setText(bean.getGoodsWeightStart()+"-"+bean.getGoodsWeightEnd()+"吨"+bean.getGoodsVolumStart()+"-"+bean.getGoodsVolumEnd()+"方");

            mTvCarTypeLength.setText(bean.getCarType()+"/"+bean.getCarLength());

            //保证金
            mTvDeposit.setText(bean.getDeposit()+"元");

            //总运费
            mTvTotalFee.setText(bean.getFee()+"元");

            //结算日期
            mTvPayTime.setText(bean.getLastPayDay()+"");

            //货物名称
            mTvGoodsName.setText(bean.getGoodsName());

            //装货时间地点
            String loadAddress = loadAddress3+loadAddress4;
            // Date and time range go on the first line, the first load point's full address on the
            // second, and the second point's address on a third line only when it exists.
            mTvLoad.setText(bean.getLoadDate()+"    "+bean.getLoadTimeRange()
                    +"\n"+loadAddress1+loadAddress2+(TextUtils.isEmpty(loadAddress)?"":"\n"+loadAddress3+loadAddress4));

            // Unload text is built the same way as the load text above.
            String unLoadAddress = unLoadAddress3+unLoadAddress4;
            //卸货时间地点
            mTvUnload.setText(bean.getUnLoadDate()+"    "+bean.getUnLoadTimeRange()
                    +"\n"+unLoadAddress1+unLoadAddress2+(TextUtils.isEmpty(unLoadAddress)?"":"\n"+unLoadAddress3+unLoadAddress4));

            //特殊调节
            mTvAppoint.setText(bean.getAppoint());
            //货主
            Glide.with(this)
                    .load(bean.getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default))
                    .into(mIvShipperHead);
            // Both avatars load through Glide with a circular crop and the default person icon as
            // placeholder and error image; the company line is filled from getAddress.
            mTvShipperName.setText(bean.getName());
            // This is the same number that mPhone holds when the viewer is the driver.
            mTvShipperPhone.setText(bean.getPhone());
            mTvShipperCompany.setText(bean.getAddress());


            //司机
            Glide.with(this)
                    .load(bean.getDriverImageUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.icon_person_default).placeholder(R.drawable.icon_person_default))
                    .into(mIvDriverHead);
            // Driver details mirror the shipper block, with the car number in place of the
            // company.
            mTvDriverName.setText(bean.getDriverName());
            mTvDriverPhone.setText(bean.getDriverPhone());
            mTvDriverCarNum.setText(bean.getCarNum());
        }
    }

}
