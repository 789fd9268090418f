/*
 * Shows one mall item passed in the launching intent, takes a recipient name, mobile number and
 * address, and posts an exchange request for one unit. initData reads the item and the user's two
 * balances from intent extras, and initUI then fills the views from that item and picks which
 * balance rows to show by its exchange type. The exchange button, wired in the view binding, calls
 * exchangeOnclickListener, which checks balances and form fields before exchangeGoods sends the
 * request. mIsDefault is shared by the checkbox listener, the prefill and the request's setDefault
 * flag. A separate SMS-code path runs a 60-second countdown on a popup's button, and onDestroy
 * cancels it.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.energybeanmall.EnergyBeanMall;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.CheckCTPop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity {
    ImageView mGoodsImageView;
    EditText mNameEdit;
    EditText mMobileEdit;
    EditText mAddrEdit;
    TextView mBeanNumText;
    Button mCheckBtn;
    TextView mInfoText;
    TextView mDefaultText;
    LinearLayout mLayoutMyBean;
    TextView mTvAdd;
    TextView mTvMyCT;
    LinearLayout mLayoutMyCT;
    TextView mTvDescribe;
    TextView mTvDate;
    TextView mTvStock;
    TextView mTvExchangeNum;
    Button mExchangeBtn;
    /**
     * Item shown and exchanged, read from the intent in initData; the exchange methods guard it
     * against null.
     */
    private EnergyBeanMall mGoodsInfo;
    /**
     * Checkbox state: set from the item's setDefault (1 means checked), flipped by each click, and
     * sent as setDefault 1 or 0.
     */
    private boolean mIsDefault = false;
    /**
     * Balances from the intent; each is 0 when its extra is absent, so any price above 0 is then
     * refused by the balance check.
     */
    private int mAllMyCT;
    private int mAllEnergyNum;
    private CheckCTPop mCheckCTPop;
    /**
     * Countdown for the SMS-code button; built on each valid request and cancelled in onDestroy.
     */
    private CountDownTimer mTimer;

    @Override
    protected String getHeaderTitle() {
        return "商品详情";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keys must match those the launching screen puts; the cast needs the extra to be an
        // EnergyBeanMall.
        mGoodsInfo = (EnergyBeanMall) getIntent().getSerializableExtra("BUNDLE_GOOD_DETAIL");
        mAllMyCT = getIntent().getIntExtra("BUNDLE_CT_NUM", 0);
        mAllEnergyNum = getIntent().getIntExtra("BUNDLE_ENERGY", 0);
    }

    @Override
    protected void initUI() {
        ImageLoader.LoadImage(this, mGoodsInfo.getPhotoUrl(), mGoodsImageView);
        mBeanNumText.setText(mGoodsInfo.getEnergybean() + "");
        if (mGoodsInfo != null) {
            //设置默认地址
            if (mGoodsInfo.getSetDefault() == 1) {
                mNameEdit.setText(mGoodsInfo.getLinkName());
                mMobileEdit.setText(mGoodsInfo.getLinkMobile());
                mAddrEdit.setText(mGoodsInfo.getLinkAddr());
                mCheckBtn.setBackgroundResource(R.drawable.icon_checkbox_press);
                mIsDefault = true;
            } else {
                mCheckBtn.setBackgroundResource(R.drawable.icon_checkbox_normal);
                mIsDefault = false;
            }

            mTvMyCT.setText(mGoodsInfo.getCtNum()+"");
            mBeanNumText.setText(mGoodsInfo.getEnergybean() + "");
            //兑换方式
            if (mGoodsInfo.getExchangeType() == 1) {
                mLayoutMyBean.setVisibility(View.VISIBLE);
                mLayoutMyCT.setVisibility(View.GONE);
                mTvAdd.setVisibility(View.GONE);
            } else if (mGoodsInfo.getExchangeType() == 2) {
                mLayoutMyBean.setVisibility(View.GONE);
                mLayoutMyCT.setVisibility(View.VISIBLE);
                mTvAdd.setVisibility(View.GONE);
            } else if (mGoodsInfo.getExchangeType() == 3) {
                mLayoutMyBean.setVisibility(View.VISIBLE);
                mLayoutMyCT.setVisibility(View.VISIBLE);
                mTvAdd.setVisibility(View.VISIBLE);
            }

            //活动介绍
            if (!TextUtils.isEmpty(mGoodsInfo.getDescribe())){
                mTvDescribe.setVisibility(View.VISIBLE);
                mTvDescribe.setText(mGoodsInfo.getDescribe());
            }else {
                mTvDescribe.setVisibility(View.GONE);
            }

            //活动日期
            if (!TextUtils.isEmpty(mGoodsInfo.getStartDate()) && !TextUtils.isEmpty(mGoodsInfo.getEndDate())){
                mTvDate.setVisibility(View.VISIBLE);
                mTvDate.setText(mGoodsInfo.getStartDate()+"至"+mGoodsInfo.getEndDate() +"可兑换");
            }else {
                mTvDate.setVisibility(View.GONE);
            }

            //库存和兑换记录
            mTvStock.setText(mGoodsInfo.getStock()+"");
            mTvExchangeNum.setText(mGoodsInfo.getExchangeNum()+"");


        }
    }

    @Override
    protected void setListener() {
        mCheckBtn.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                if (!mIsDefault) {
                    mCheckBtn.setBackgroundResource(R.drawable.icon_checkbox_press);
                    mIsDefault = true;
                } else {
                    mCheckBtn.setBackgroundResource(R.drawable.icon_checkbox_normal);
                    mIsDefault = false;
                }
            }
        });
    }

    /**
     * Runs on a debounced exchange-button click. Balance checks depend on type; for type 3 with
     * energybean 50 and mAllEnergyNum 40 it refuses even if ct is enough. With a null item the
     * checks are skipped and exchangeGoods sends nothing.
     */
    void exchangeOnclickListener() {
        if (mGoodsInfo != null) {
            int exchangeType = mGoodsInfo.getExchangeType();
            int energyBean = mGoodsInfo.getEnergybean();
            int ctNum = mGoodsInfo.getCtNum();

            if (exchangeType == 1) {
                if (energyBean > mAllEnergyNum) {
                    ToastUtil.showToast("您的能量豆不足！");
                    return;
                }
            } else if (exchangeType == 2) {
                if (ctNum > mAllMyCT) {
                    ToastUtil.showToast("您的碳币不足！");
                    return;
                }
            } else if (exchangeType == 3) {
                if (energyBean > mAllEnergyNum || ctNum > mAllMyCT) {
                    ToastUtil.showToast("您的能量豆或者碳币不足！");
                    return;
                }
            }
        }

        String name = mNameEdit.getText().toString();
        String mobile = mMobileEdit.getText().toString();
        String addr = mAddrEdit.getText().toString();

        // Fields are checked in this order and only the first failure is shown; the mobile must
        // also pass MatcherUtils.isPhoneNum.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入收货人");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast("请输入手机号码");
        } else if (!MatcherUtils.isPhoneNum(mobile)) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(addr)) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            exchangeGoods(name, mobile, addr);
        }
    }

    /**
     * Builds the request map with num fixed at 1 and the item's prices; showLoading is matched by
     * showComplete in both callbacks.
     */
    private void exchangeGoods(String name, String mobile, String addr) {
        if (mGoodsInfo != null) {
            int exchangeType = mGoodsInfo.getExchangeType();
            int energyBean = mGoodsInfo.getEnergybean();
            int ctNum = mGoodsInfo.getCtNum();

            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("uid", UserUtils.getUid());
            map.put("date", GpsUtils.getDate());
            map.put("goodsId", mGoodsInfo.getGoodsId());
            map.put("energyBean", energyBean);
            map.put("linkName", name);
            map.put("linkMobile", mobile);
            map.put("linkAddr", addr);
            map.put("num", 1);
            map.put("ctNum", ctNum);
            map.put("exchangeType", exchangeType);
            map.put("setDefault", mIsDefault ? 1 : 0);
            addDisposable(ApiManager.getApiService().exchangeGoods(map), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    showComplete();
                    // Only rc == 1 counts as success and closes the screen; any other rc keeps the
                    // form for another try.
                    if (bean.rc == 1) {
                        ToastUtil.showToast("兑换成功");
                        finish();
                    } else {
                        ToastUtil.showToast("兑换失败");
                    }
                }

                @Override
                public void onFailure(String error, ErrorType errorType) {
                    showComplete();
                    showToast(error);
                }
            });
        }
    }

    /**
     * Builds and shows the popup with a transparent background; its get-code callback hands the
     * popup's code label and phone field to getSmsCode.
     */
    private void showCheckCTPop() {
        mCheckCTPop = new CheckCTPop(this);
        mCheckCTPop.setBackgroundColor(0x00000000);
        mCheckCTPop.setGetCheckCodeListener(new CheckCTPop.GetCheckCodeListener() {
            @Override
            public void onGetCheckCode(TextView mTvCode, EditText mEdtPhone) {
                getSmsCode(mTvCode, mEdtPhone);
            }
        });
        mCheckCTPop.setCheckCTListener(new CheckCTPop.CheckCTListener() {
            @Override
            public void onCheckCT(String checkCode, String phone) {

            }
        });
        mCheckCTPop.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        mCheckCTPop.showPopupWindow();
    }

    private void getSmsCode(TextView mTvCode, EditText mEdtPhone) {
        // Disabled at once so repeated taps cannot send twice; it is enabled again on an invalid
        // phone or a failed request, and otherwise stays off until the countdown ends.
        mTvCode.setEnabled(false);
        String mPhone = mEdtPhone.getText().toString().trim();
        if (!MatcherUtils.isPhoneNum(mPhone)) {
            mTvCode.setEnabled(true);
            showToast("请输入正确的手机号码");
            return;
        }

        // 60000 ms with 1000 ms ticks; the label shows the remaining whole seconds, e.g. 59, and
        // is restored in onFinish. It is built here but started only after the request succeeds.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvCode.setEnabled(false);
                mTvCode.setText("重新获取（" + millisUntilFinished / 1000 + "）");
            }

            @Override
            public void onFinish() {
                mTvCode.setEnabled(true);
                mTvCode.setText("发送验证码");
            }
        };

        HashMap<String, String> map = new HashMap<>();
        map.put("sim", mPhone);
        // Sent as the string "5", like every value in this map.
        map.put("opType", String.valueOf(5));
        addDisposable(ApiManager.getApiService().sendSMSCheckCode(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                showToast("验证码已发送，请注意查收");
                mTimer.start();
            }

            @Override
            public void onFailure(String error, ErrorType errorType) {
                showComplete();
                mTvCode.setEnabled(true);
                showToast(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to views after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
