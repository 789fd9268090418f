/*
 * Shows a service-centre menu whose entries open the customer-service list, common questions,
 * operation videos or the phone dialer. A first-use guide overlay is shown until a guide time has
 * been stored or the user cancels it, both kept through AppSpUtil. Every click from the bound
 * views arrives in onViewClicked, which dispatches on the view id and then dismisses the popup.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.ui.activity.servicecenter.CommonQuestionActivity;
import com.zenvotec.centralplainlion.ui.activity.servicecenter.CustomerServiceListActivity;
import com.zenvotec.centralplainlion.ui.activity.servicecenter.OperationVideoActivity;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ServiceCenterPop extends BasePopupWindow {
    @BindView(R.id.un_readnumtv)
    TextView mUnReadnumtv;
    @BindView(R.id.iv_cust)
    ImageView ivCust;
    @BindView(R.id.cly_guide)
    ConstraintLayout clyGuide;
    @BindView(R.id.cly_guide_option)
    ConstraintLayout clyGuideOption;
    /**
     * Used for starting activities. callPhone casts it to Activity, so the popup must be created
     * with an Activity context for the dial entry to work.
     */
    private Context mContext;
    private MyInfoBean mUserInfo;

    public ServiceCenterPop(Context context) {
        super(context);
        ButterKnife.bind(this, getContentView());
        mContext = context;

        mUserInfo = GsonUtils.strToJavaBean(AppSpUtil.getUserInfo(), MyInfoBean.class);

        // The guide stays hidden once a guide time has been saved or the cancel flag set.
        // Otherwise it is shown and the current time is saved, so a popup built later hides it.
        if (CommonUtil.isNullString(AppSpUtil.getGuideTime()).length() > 0 || AppSpUtil.getGuideCancel()) {
            clyGuide.setVisibility(View.GONE);
            clyGuideOption.setVisibility(View.GONE);
        } else {
            clyGuide.setVisibility(View.VISIBLE);
            clyGuideOption.setVisibility(View.VISIBLE);

            AppSpUtil.setGuideTime(CommonUtil.getDateTime());
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_service_center);
    }

    /**
     * Every handled id, and any other, ends in dismiss, so the popup closes after each tap.
     */
    @OnClick({R.id.rv_cust, R.id.rv_mobile, R.id.rv_pro, R.id.rv_video, R.id.tv_cancel, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rv_cust:
                goToCustomer();
                break;
            case R.id.rv_mobile:
                callPhone();
                break;
            case R.id.rv_pro://常见问题
                Intent toCommonQuestion = new Intent();
                toCommonQuestion.setClass(mContext, CommonQuestionActivity.class);
                mContext.startActivity(toCommonQuestion);
                break;
            case R.id.rv_video://操作视频
                Intent toVideo = new Intent();
                toVideo.setClass(mContext, OperationVideoActivity.class);
                mContext.startActivity(toVideo);
                break;
            case R.id.tv_cancel:
                // Only records the cancel flag; the popup then closes and later constructions skip
                // the guide.
                AppSpUtil.setGuideCancel(true);
                break;
            case R.id.tv_next:
                // The guide's next button leads to customer service only while the cancel flag is
                // unset.
                if (!AppSpUtil.getGuideCancel()) {
                    goToCustomer();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    private void goToCustomer() {
        Intent toCustomer = new Intent();
        toCustomer.setClass(mContext, CustomerServiceListActivity.class);
        mContext.startActivity(toCustomer);
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        // Asks for the call permission through XXPermissions before opening the dialer.
        XXPermissions.with((Activity) mContext)
                .permission("android.permission.CALL_PHONE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> denied, boolean all) {
                        // ACTION_DIAL only fills the number into the dialer; the user still places
                        // the call. This runs without checking all, so it does not depend on
                        // whether every requested permission was granted.
                        Intent intent = new Intent(Intent.ACTION_DIAL);//打开拨号键盘
                        intent.setData(Uri.parse("tel:0000-0000000"));//输入电话号码
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // never is true when the user has refused permanently, so the only way on
                        // is the system settings page, opened here after the toast.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
}
