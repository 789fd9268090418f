/*
 * Shows the user's invitation statistics and builds a shareable poster that has the invite QR code
 * stamped on it. Loading starts in `initData` and runs as a chain. First the invite info is
 * fetched, and that sets `mCode` and the counters. Then the poster URL is fetched and downloaded
 * through Glide. Finally `makeQRCodeToPhoto` draws the QR code onto the poster and stores the
 * result in `mBitmap`. Every failure or empty response on this chain calls `showComplete`, so the
 * loading indicator is always dismissed. The poster preview and the share actions both need
 * `mBitmap`, and until it exists they only show a toast.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BannerBean;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.InvitedBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.energybeanmall.EnergyBeanMallActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.ui.popupwindow.ShowPlaybillPop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.PhotoUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.GlideApp;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.HashMap;
import java.util.Map;

public class MyInvitedActivity extends BaseActivity {

    TextView mTvInvitedNum;
    TextView mTvSuccessNum;
    ImageView mIvPlaybill;
    TextView mTvCopyContent;
    TextView mTvContent;
    TextView mTvContentCode;
    TextView mTvCtNum;
    /**
     * Created lazily on the first preview and reused afterwards.
     */
    private ShowPlaybillPop mShowPlaybill;
    private SharePop mSharePop;

    /**
     * The finished poster, with the QR code already composed onto it. It stays null until the
     * whole loading chain has succeeded.
     */
    private Bitmap mBitmap;
    /**
     * Invite code taken from the server response. It must be set before the poster download
     * completes, because the QR content is built from it.
     */
    private String mCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_invited;
    }

    @Override
    protected String getHeaderTitle() {
        return "邀请卡友得大奖";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The loading indicator shown here is dismissed by whichever callback ends the chain.
        showLoading();
        getData();
    }

    @Override
    protected void initUI() {
        // Underlines the copy link by setting the paint's flag directly, without building a styled
        // span.
        mTvCopyContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void getPlayBillData() {
        Map<String, Object> param = new HashMap<>();
        addDisposable(ApiManager.getApiService()
                .getActivityPlaybill(param), new BaseObserver<BaseBean<BannerBean>>() {
            @Override
            public void onSuccess(BaseBean<BannerBean> bannerBeanBaseBean) {
                // With no data or a blank poster URL the chain stops quietly. The statistics stay
                // visible and `mBitmap` remains null.
                if (bannerBeanBaseBean.data == null||TextUtils.isEmpty(bannerBeanBaseBean.data.getPlaybillUrl())) {
                    showComplete();
                    return;
                }
                // Runs only after the poster URL is known. `mCode` was already set by the earlier
                // `setValue` call.
                downImage(MyInvitedActivity.this, bannerBeanBaseBean.data.getPlaybillUrl());
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showComplete();
                showToast(message);
            }
        });
    }

    private void getData() {
        Map<String, Object> param = new HashMap<>();
        // The invite info is requested for the current user's uid.
        param.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService()
                .getInvitedInfo(param), new BaseObserver<BaseBean<InvitedBean>>() {
            @Override
            public void onSuccess(BaseBean<InvitedBean> baseBean) {
                InvitedBean invitedBean = baseBean.data;
                // The poster request is made only after `setValue`, so the QR code never embeds a
                // null invite code.
                if (invitedBean != null) {
                    setValue(invitedBean);
                    getPlayBillData();
                } else {
                    showComplete();
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                showComplete();
                showToast(message);
            }
        });
    }

    private void setValue(InvitedBean invitedBean) {
        if (invitedBean != null) {
            mCode = invitedBean.getCode();
            // Each counter has a unit suffix appended. A null value would therefore render as the
            // text "null" followed by the suffix.
            mTvCtNum.setText(invitedBean.getCtNum()+ "个");
            mTvSuccessNum.setText(invitedBean.getSuccessNum() + "人");
            mTvInvitedNum.setText(invitedBean.getInvitedNum() + "人");
            mTvContent.setText("现在入驻中原雄狮APP发货找货，赢碳币，兑好礼！赶快扫码下载【中原雄狮】APP，你我都有机会拿驻车空调，车载冰箱，驻车暖风，小米手机，家用奥克斯空调大奖！并送卡友对讲机198元黄金会员特权！");
            mTvContentCode.setText("我的邀请码是：" + mCode);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_playbill:
                // The preview opens only once the composed poster exists. Before that, a tap just
                // shows a toast.
                if (mBitmap != null) {
                    showSharePlaybill(mBitmap);
                } else {
                    showToast("海报未下载！");
                }
                break;
            case R.id.tv_copy_content:
                copyContent();
                break;
            case R.id.btn_exchange:
                startActivity(EnergyBeanMallActivity.class);
                break;
            case R.id.btn_share:
                share();
                break;
        }
    }

    private void copyContent() {
        // Copies the displayed promotion text, including anything `setValue` wrote, as plain text
        // under a fixed label.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", CommonUtil.isNullString(mTvContent.getText()
                .toString()));
        cmb.setPrimaryClip(mClipData);
        showToast("内容已复制，快去粘贴吧~");
    }

    private void share() {
        // Sharing needs the finished poster, so it is refused until `makeQRCodeToPhoto` has stored
        // it.
        if (mBitmap == null) {
            showToast("海报未下载！");
            return;
        }
        // The popup and its listener are built once. The listener reads the `mBitmap` field at
        // selection time, so it always shares the current poster.
        if (mSharePop == null) {
            mSharePop = new SharePop(this);
            mSharePop.setSelectListener(new SharePop.SelectListener() {
                @Override
                public void onSelectFinish(int index) {
                    // Indexes 1 and 2 share the same picture and differ only in the second
                    // argument passed to `shareByWebchat` (0 or 1). Any other index does nothing.
                    switch (index) {
                        case 1:
                            WechatShareManager mWechatShareManager = WechatShareManager.getInstance(MyInvitedActivity.this);
                            WechatShareManager.ShareContentPicture mShareContentPicture = (WechatShareManager.ShareContentPicture)mWechatShareManager.getShareContentPicture2(mBitmap);
                            mWechatShareManager.shareByWebchat(mShareContentPicture, 0);

                            break;
                        case 2:
                            WechatShareManager mWechatShareManager2 = WechatShareManager.getInstance(MyInvitedActivity
                                    .this);
                            WechatShareManager.ShareContentPicture mShareContentPicture2 = (WechatShareManager.ShareContentPicture)mWechatShareManager2.getShareContentPicture2(mBitmap);
                            mWechatShareManager2.shareByWebchat(mShareContentPicture2, 1);

                            break;
                    }
                }
            });
        }
        mSharePop.showPopupWindow();
    }

    private void downImage(Context mContext, String url) {
        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>(800, 1200) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        showComplete();
                        // The QR code encodes the server address followed by the `myInvited` path
                        // and an `invitedCode` query parameter. For example, code ABC yields
                        // `…myInvited?invitedCode=ABC`.
                        makeQRCodeToPhoto(ApiService.SERVER_ADDRESS + "myInvited"
                                + "?invitedCode=" + mCode, resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        showComplete();
                        showToast("下载失败，请重新加载页面！");
                    }
                });
    }

    private void showSharePlaybill(Bitmap bitmap) {
        // The bitmap is handed over only when the popup is first built. Later calls reuse that
        // same popup.
        if (mShowPlaybill == null) {
            mShowPlaybill = new ShowPlaybillPop(this, bitmap);
            mShowPlaybill.setBackgroundColor(Color.TRANSPARENT);
            mShowPlaybill.setShowPlaybillListener(new ShowPlaybillPop.ShowPlaybillListener() {
                @Override
                public void onSaveLocal(Bitmap bitmap) {
                    saveLocal(bitmap);
                }
            });
        }
        // The animation style is set again on every show, not only when the popup is created.
        mShowPlaybill.setPopupAnimationStyle(R.style.ActionSheetDialogAnimation);
        mShowPlaybill.showPopupWindow();
    }

    /**
     * 保存海报到本地
     */
    private void saveLocal(Bitmap bitmap) {
        // Saving is delegated to `PhotoUtil` when the popup reports a save request.
        PhotoUtil.saveToLocal(this, bitmap);
    }

    private void makeQRCodeToPhoto(final String content, final Bitmap bitmap) {
        // Posting through the image view's queue makes the encoding and the image update run on
        // the UI thread, after the view is attached.
        mIvPlaybill.post(new Runnable() {
            @Override
            public void run() {
                //二维码
                Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(MyInvitedActivity
                                .this,
                        68), getResources().getColor(R.color.md_black_1000), PhotoUtil.drawableToBitmap(getResources()
                        .getDrawable(R.mipmap.logo_new)));
                //添加二维码
                Bitmap newBitmap = PhotoUtil.createWaterMaskBottomCenter(MyInvitedActivity
                        .this, bitmap, mBitmap, 27);
                // The composed poster is stored in the field here. From this point the preview and
                // share actions are enabled.
                MyInvitedActivity.this.mBitmap = newBitmap;
                mIvPlaybill.setImageBitmap(newBitmap);
            }
        });
    }
}
