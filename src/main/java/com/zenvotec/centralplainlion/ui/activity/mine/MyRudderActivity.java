/*
 * Shows the user's motorcade and lets them pick one and apply to join it. initData reads the
 * cached user info and requests the rudder list for this uid into mRudderList. Tapping the choose
 * label passes that list as JSON to MotorcadeListActivity, and the choice comes back through
 * onActivityResult into mRudderID and mRudderName. The apply button checks that identityAuth is 2
 * and that an id was picked. It then asks for confirmation and sends applyRudder. On success it
 * posts RefreshUserInfoEvent and closes.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SelectTypeBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.bean.mine.RudderInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.SelectTypePop;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 我的车队
 */

public class MyRudderActivity extends BaseActivity {

    /**
     * Filled by MyRudderActivity_ViewBinding and set back to null by its unbind.
     */
    TextView mTxtRudder;
    TextView mTxtChoose;
    LinearLayout mLyChoose;
    TextView mTxtCheckQualify;

    /**
     * Comes from UserUtils.getUserInfo in initData and may be null. Every use here checks for null
     * first.
     */
    private MyInfoBean myInfoBean;

    /**
     * Created on the first showRudderPop call and reused after that.
     */
    private SelectTypePop mRudderPop; //选择车队弹框
    /**
     * Stays null until getRudderInfo succeeds. createTypeData treats null as an empty list.
     */
    private ArrayList<RudderInfoBean> mRudderList;
    /**
     * A value of 0 means nothing is chosen, and the apply button refuses in that case.
     */
    private int mRudderID;
    private String mRudderName;

    /**
     * Matches the picker's result in onActivityResult against other results.
     */
    private static final int REQUEST_CODE = 1001;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myrudder;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的车队";
    }

    @Override
    protected void initUI() {
        // The text is set only when myInfoBean is already loaded and the rudder name is non-empty.
        // Otherwise the layout's default text stays.
        if (myInfoBean != null && !TextUtils.isEmpty(myInfoBean.getRudder())) {
            mTxtRudder.setText(myInfoBean.getRudder());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        myInfoBean = UserUtils.getUserInfo();

        // Nothing makes the choose label wait for this request. A tap before it succeeds sends the
        // picker an empty list.
        getRudderInfo();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_choose:
                //选择车队
                Bundle bundle = new Bundle();
                // The list travels as a JSON string under BUNDLE_MOTORCADE_LIST, and the picker
                // must read that same key.
                bundle.putString("BUNDLE_MOTORCADE_LIST", GsonUtils.toJsonString(createTypeData()));
                startActivityForResult(MotorcadeListActivity.class, bundle, REQUEST_CODE);

                break;
            case R.id.txt_check_qualify:
                //去认证
                startActivity(MyQualificationActivity.class);
                break;
            case R.id.btn_apply:
                //申请加入车队
                if (myInfoBean == null || myInfoBean.getIdentityAuth() != 2) {
                    ToastUtil.showToast("对不起，您还不具备加入资格");
                } else if (mRudderID == 0) {
                    ToastUtil.showToast("请选择加入的车队");
                } else {
                    showAlertAction();
                }

                break;
        }
    }

    /**
     * 获取车队信息
     */
    private void getRudderInfo() {
        // Both outcomes below call showComplete, so the loading state ends either way.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getRudderInfo(map)
                , new BaseObserver<BaseBean<ArrayList<RudderInfoBean>>>() {

                    @Override
                    public void onSuccess(BaseBean<ArrayList<RudderInfoBean>> bean) {
                        showComplete();
                        // Replaces any earlier list. bean.data may be null, and createTypeData
                        // handles that.
                        mRudderList = bean.data;
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                        showComplete();
                    }
                });
    }

    /**
     * A selection here sets the same three values as onActivityResult, so the apply button treats
     * both paths alike.
     */
    private void showRudderPop() {
        if (mRudderPop == null) {
            mRudderPop = new SelectTypePop(this);

            mRudderPop.setBackgroundColor(Color.TRANSPARENT);
            mRudderPop.setPopupGravity(Gravity.BOTTOM);
            // The data is copied in only when the pop is first built, so later changes to
            // mRudderList do not reach a pop that already exists.
            mRudderPop.setData(createTypeData());
            //选中回调
            mRudderPop.setSelectListener(new SelectTypePop.SelectListener() {
                @Override
                public void onSelectFinish(SelectTypeBean bean) {
                    mTxtChoose.setText(bean.getTypeName());
                    mRudderID = bean.getTypeId();
                    mRudderName = bean.getTypeName();
                }
            });
        }
        mRudderPop.showPopupWindow(mLyChoose);

    }

    //数据转换
    private List<SelectTypeBean> createTypeData() {
        // Each RudderInfoBean becomes a pair of name and id. For example, name "A" with id 7
        // becomes SelectTypeBean("A", 7), and choosing it sets mRudderID to 7.
        List<SelectTypeBean> list = new ArrayList<>();
        if (mRudderList != null) {
            for (RudderInfoBean item : mRudderList) {
                list.add(new SelectTypeBean(item.getName(), item.getId()));
            }
        }
        return list;
    }

    private void showAlertAction() {
        // Because setCancelable(false) is set, only the two buttons close the dialog. Cancel does
        // nothing else.
        new MessagePop(this).setTitle("你确认要加入" + mRudderName + "？")
                .setCancelable(false)
                .setCancel("取消", new MessagePop.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {

                    }
                })
                .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // The join request goes out only after the user confirms.
                        changeRudder();
                    }
                })
                .show();


    }

    /**
     * 申请加入车队
     */
    private void changeRudder() {

        // Sends the user's uid together with the chosen rudderID.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("rudderID", mRudderID);

        addDisposable(ApiManager.getApiService().applyRudder(map), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // Posted so that subscribers reload user info after the application. The screen
                // then finishes.
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                showToast("申请成功，后台将于24小时内审核");
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(msg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection changes only when all four hold: the result is OK, the code matches, data
        // is non-null and a SelectTypeBean is found under BUNDLE_MOTORCADE. Otherwise the earlier
        // choice stays.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    SelectTypeBean bean = (SelectTypeBean) data.getSerializableExtra("BUNDLE_MOTORCADE");
                    if (bean != null) {
                        mTxtChoose.setText(bean.getTypeName());
                        mRudderID = bean.getTypeId();
                        mRudderName = bean.getTypeName();
                    }


                }

            }
        }
    }
}
