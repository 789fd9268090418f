/*
 * Shows the payable price of a chosen package, checks an optional 8-character coupon code with the
 * server, and drives the paid purchase once signing is done. Each coupon edit resets needSign and
 * either looks the code up in getCoupon or clears the discount. In both cases matchPayRule then
 * recomputes mPayFee from mOldPayFee, mDiscount, mIsDiscountHundred and needSign. The pay button
 * goes forward only when needSign is set: it opens a dialog that starts SignProtocolActivity. A
 * later UploadSignSecEvent runs purchasePackage, whose award id feeds weChatPayOrder, and a
 * success popup then ends the flow.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.CouponBean;
import com.zenvotec.centralplainlion.bean.PayBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.WXpay;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.event.UploadSignSecEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.util.ActivityManagerUtil;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.MathUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.widget.DialogPop;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import razerdp.basepopup.BasePopupWindow;

public class PayPackageActivity extends BaseActivity {

    /**
     * Pay type codes that are sent as "type" in weChatPayOrder; within this class only
     * PAY_TYPE_UPDATE_PACKAGE is compared, in initUI.
     */
    public static final int PAY_TYPE_UPDATE_PACKAGE = 11; //升级套餐
    public static final int PAY_TYPE_PURCHASE_PACKAGE = 12; //购买新套餐
    public static final int PAY_TYPE_RENEWAL_PACKAGE = 14; //续费套餐
    public static final int PAY_TYPE_ONLINEPURCHARSE_PACKAGE = 19;

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.et_coupon)
    EditText mEtCoupon;
    @BindView(R.id.tv_coupon_content)
    TextView mTvCouponContent;
    @BindView(R.id.layout_coupon)
    LinearLayout mLayoutCoupon;
    @BindView(R.id.tv_discount_money)
    TextView mTvDiscountMoney;
    /**
     * Price text from BUNDLE_MONEY; it is parsed once in initData into mPayFee and mOldPayFee.
     */
    private String mMoney;
    private int mPackageId;
    private int mPackageIdB;
    private String mDeviceId;
    private String mCarId;
    private int mPayType;
    private String mCarNum;
    private String mIccid;
    private long mSim;
    private int mAwardId;
    private String OBD;
    private int standard;
    private int horsepower;
    private String carBrand;
    private String location;
    private String remarks;
    private String receiverPhone;
    private String receiverName;
    private int mUsefulDate;
    /**
     * Empty unless the coupon field holds exactly 8 characters; the same value is sent by both
     * getCoupon and purchasePackage.
     */
    private String mCouponCode = "";
    /**
     * Amount currently shown as payable; matchPayRule rewrites it, while mOldPayFee keeps the
     * undiscounted price for the reset branch.
     */
    private double mPayFee;
    private double mOldPayFee;
    private DecimalFormat mDf = new DecimalFormat("0.00");
    /**
     * When true, matchPayRule shows a payable amount of 0 (unless its first branch applies);
     * getCoupon sets it for a full discount or when signing is required.
     */
    private boolean mIsDiscountHundred = false;
    /**
     * Set by getCoupon to 1 minus the coupon's discount, to 1 when signing is required, and to 0
     * with no valid coupon.
     */
    private double mDiscount;
    private int mEngineType = -1;
    private IWXAPI mWxapi;
    private boolean needSetZe;
    /**
     * Set to true only in getCoupon and cleared on every coupon edit, so the pay button works only
     * after a fresh lookup.
     */
    private boolean needSign = false;
    private int mCarType = 0;
    private String mCarTypeName = "";
    private MyInfoBean mUserInfo;
    private int mCoin = 0; // 默认0不用
    private int totalCoin = 0; // 默认0不用
    private int mWaohId;

    @Override
    protected String getHeaderTitle() {
        return "支付";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_package;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ActivityManagerUtil.addActivity(this);
        // Missing extras fall back to 0 or null; mEngineType's -1 initializer is replaced here,
        // with 0 when BUNDLE_ENGINETYPE is absent.
        mMoney = getIntent().getStringExtra("BUNDLE_MONEY");
        mPackageId = getIntent().getIntExtra("BUNDLE_ID", 0);
        mPackageIdB = getIntent().getIntExtra("BUNDLE_B_ID", 0);
        mDeviceId = getIntent().getStringExtra("BUNDLE_DEVICE_ID");
        mCarId = getIntent().getStringExtra("BUNDLE_CAR_ID");
        mPayType = getIntent().getIntExtra("BUNDLE_PAY_TYPE", 0);
        mCarNum = getIntent().getStringExtra("BUNDLE_CAR_NUM");
        mIccid = getIntent().getStringExtra("BUNDLE_ICC_ID");
        mSim = getIntent().getLongExtra("BUNDLE_SIM", 0);
        mEngineType = getIntent().getIntExtra("BUNDLE_ENGINETYPE", 0);
        mCarType = getIntent().getIntExtra("BUNDLE_CARTYPEID", 0);
        mCarTypeName = getIntent().getStringExtra("BUNDLE_CARTYPE_NAME");
        receiverName = getIntent().getStringExtra("BUNDLE_ONLINEAPPRECEIVERNAME");
        receiverPhone = getIntent().getStringExtra("BUNDLE_ONLINEAPPRECEIVERPHONE");
        location = getIntent().getStringExtra("BUNDLE_ONLINEAPPLOCATION");
        remarks = getIntent().getStringExtra("BUNDLE_ONLINEAPPREMARKS");
        carBrand = getIntent().getStringExtra("BUNDLE_ONLINEAPPCARBRAND");
        horsepower = getIntent().getIntExtra("BUNDLE_ONLINEAPPHORSEPOWER", 0);
        standard = getIntent().getIntExtra("BUNDLE_ONLINEAPPSTANDARD", 0);
        OBD = getIntent().getStringExtra("BUNDLE_ONLINEAPPOBD");
        mWaohId = getIntent().getIntExtra("mWaohId", 0);
        mUsefulDate = getIntent().getIntExtra("usefulDate", 0);

        // With a null or empty price both fees stay 0.0 and the page shows ¥0.00; non-numeric text
        // makes BigDecimal throw NumberFormatException.
        if (!TextUtils.isEmpty(mMoney)) {
            mPayFee = new BigDecimal(mMoney).doubleValue();
            mOldPayFee = mPayFee;
        }
        // Creates the WeChat SDK handle with signature checking off (third argument false) before
        // registering the app id.
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Rebuilds the cached user profile from the JSON stored in AppSpUtil.
        mUserInfo = GsonUtils.fromJson(AppSpUtil.getUserInfo(), MyInfoBean.class);

    }

    @Override
    protected void initUI() {
        // Formats with two decimals, e.g. 12.5 becomes "¥12.50".
        mTvMoney.setText("¥" + mDf.format(mOldPayFee));
        // Upgrades hide the coupon entry; every other pay type shows it.
        if (mPayType == PAY_TYPE_UPDATE_PACKAGE) {
            mLayoutCoupon.setVisibility(View.GONE);
        } else {
            mLayoutCoupon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit; exactly 8 characters trigger a server lookup, and any other
            // length restores the full price at once.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    needSign = false;
                    String string = s.toString();
                    if (string.length() == 8) {
                        mCouponCode = string;
                        getCoupon();
                    } else {
                        mCouponCode = "";
                        mTvCouponContent.setText("优惠码内容");
                        mDiscount = 0;
                        mIsDiscountHundred = false;
                        matchPayRule();
                    }
                }
            }
        });
    }

    /**
     * Bound to btn_pay; without a signing-required coupon the user only gets a toast.
     */
    @OnClick(R.id.btn_pay)
    public void onViewClicked(View view) {
        if (needSign) {
            showRecievePop();
        } else {
            showToast("请输入正确优惠码！");
        }
    }

    /**
     * Chooses among three cases: an applicable discount, a free order (full discount or signing),
     * or the original price.
     */
    private void matchPayRule() {
        if (mDiscount > 0 && !needSign) {
            mPayFee = MathUtil.mul(mPayFee, mDiscount);
            // Results under one cent are shown as zero, e.g. 0.004 becomes 0.
            if (mPayFee < 0.01) {
                mPayFee = 0;
            }
            // A bitwise OR adds the strike-through to the original price while the discounted
            // amount is shown beside it.
            mTvMoney.setPaintFlags(mTvMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvDiscountMoney.setVisibility(View.VISIBLE);
            mTvDiscountMoney.setText("¥" + mDf.format(mPayFee));
        } else {
            if (mIsDiscountHundred) {
                mPayFee = 0;
                mTvMoney.setPaintFlags(mTvMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvDiscountMoney.setVisibility(View.VISIBLE);
                mTvDiscountMoney.setText("¥" + mDf.format(mPayFee));
            } else {
                // The original price is restored, and the strike-through flag is masked off with
                // AND NOT.
                mPayFee = mOldPayFee;
                if (mPayFee < 0.01) {
                    mPayFee = 0;
                }
                mTvMoney.setPaintFlags(mTvMoney.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                mTvDiscountMoney.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        // Looks up the typed code for the current user; on success it sets mDiscount, needSign and
        // mIsDiscountHundred and then calls matchPayRule.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("couponCode", mCouponCode);
        addDisposable(ApiManager.getApiService().getCouponDetail(map), new BaseObserver<BaseBean<CouponBean>>() {
            @Override
            public void onSuccess(BaseBean<CouponBean> baseBean) {
                if (baseBean != null && baseBean.data != null) {
                    // Both operands are converted through their String form before
                    // MathUtil.subDouble computes 1 minus the coupon discount.
                    mDiscount = MathUtil.subDouble(Double.valueOf(String.valueOf(1)), Double.valueOf(String.valueOf(baseBean.data.getDiscount())));
                    // 差值为 -0.1 表示需先签订协议
                    if (mDiscount == -0.1) {
                        // Forcing mDiscount to 1 and setting needSign makes the check below set
                        // mIsDiscountHundred, so matchPayRule skips its first branch and shows 0.
                        mDiscount = 1;
                        needSign = true;
                    }
                    // A server discount of 1 gives mDiscount 0, which also skips the first branch
                    // of matchPayRule, so the payable amount is 0.
                    if (baseBean.data.getDiscount() == 1 || needSign) {
                        mIsDiscountHundred = true;
                    } else {
                        mIsDiscountHundred = false;
                    }
                    // For signing-required coupons the content label is blanked instead of showing
                    // the server text.
                    if (!needSign) {
                        mTvCouponContent.setText(baseBean.data.getContent());
                    } else {
                        mTvCouponContent.setText("");
                    }
                } else {
                    // With no data in the response, the discount is dropped but mIsDiscountHundred
                    // keeps its earlier value.
                    mDiscount = 0;
                }
                matchPayRule();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // The price display is not recomputed on failure.
                showToast(msg);
            }
        });
    }

    /**
     * Submits the purchase with the vehicle, SIM and coupon details; on success the returned award
     * id is stored and weChatPayOrder runs next.
     */
    private void purchasePackage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("packageId", mPackageId);
        map.put("carNum", mCarNum);
        map.put("iccid", mIccid);
        map.put("sim", mSim);
        map.put("couponCode", mCouponCode);
        map.put("cngCar", mEngineType);
        map.put("carType", mCarType);
        map.put("waohId", mWaohId);
        map.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().purchasePackageK(map), new BaseObserver<BaseBean<PayBean>>() {
            @Override
            public void onSuccess(BaseBean<PayBean> payBean) {
                if (payBean != null && payBean.data != null) {
                    PayBean data = payBean.data;
                    mAwardId = data.getAwardId();
                    weChatPayOrder();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Ends the loading state that uploadSignEvent started.
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * Confirmation dialog; only confirming leads on, by opening SignProtocolActivity, and cancel
     * does nothing.
     */
    private void showRecievePop() {
        DialogPop pop = new DialogPop(PayPackageActivity.this);
        pop.setDialogClickListener(new DialogPop.DialogClickListener() {
            @Override
            public void onSure() {
                Intent intent = new Intent(PayPackageActivity.this, SignProtocolActivity.class);
                intent.putExtra("BUNDLE_CAR_NUM", mCarNum);
                intent.putExtra("BUNDLE_CARTYPE_NAME", mCarTypeName);
                // The SIM number goes as a String under the key "sim", not as the long BUNDLE_SIM.
                intent.putExtra("sim", mSim + "");
                startActivity(intent);
            }

            @Override
            public void onCancle() {

            }
        });
        pop.setTitle("提示");
        pop.setContent("您为首年免费用户，需签订开真好领用协议，点击确定完成签订");
        pop.showPopupWindow();
    }

    /**
     * Runs on the main thread when signing reports completion; the loading state lasts until one
     * of the two requests finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadSignEvent(UploadSignSecEvent event) {
        showLoading();
        purchasePackage();
    }

    /**
     * Needs mAwardId from purchasePackage, so it must run only after that call succeeds; mPayType
     * is sent as the order type.
     */
    private void weChatPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("mobile", UserUtils.getUserInfo().getMobile());
        map.put("total_fee", 1);
        map.put("detail", "购买套餐");
        map.put("body", "购买套餐");
        map.put("type", mPayType);
        map.put("awardId", mAwardId);
        map.put("appType", 5);
        map.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().addWechatPayOrderInfoZH(map), new BaseObserver<BaseBean<WXpay>>() {
            @Override
            public void onSuccess(BaseBean<WXpay> tokenbean) {
                showComplete();
                // The popup has no confirm button and cannot be cancelled, so it can only be
                // dismissed with its close button.
                MessagePop pop = new MessagePop(PayPackageActivity.this)
                        .setConfirmGone()
                        .setCancelable(false)
                        .setTitle("温馨提示")
                        .setContent("恭喜您，您的设备已激活！")
                        .setCancel("关闭", new MessagePop.onCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                            }
                        });
                pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // On dismissal, listeners refresh user info, every activity registered
                        // with ActivityManagerUtil is finished, and a VIEW intent opens the parsed
                        // Uri.
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                        ActivityManagerUtil.finishAll();
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("linkUrl");
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                });
                pop.show();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                // Unlike the other failure paths, this one uses a long Toast so the message stays
                // up longer.
                Toast.makeText(PayPackageActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
