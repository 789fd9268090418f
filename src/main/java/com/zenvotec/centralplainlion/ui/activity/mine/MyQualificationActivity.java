/*
 * Shows how far the current user has come toward the joining requirements: identity verification
 * status, points, energy beans and check-ins, each with a text and a progress bar. initData loads
 * the stored user info and initUI renders it, so initData must run first. A null user info shows
 * every count as zero and the status as unverified. Three links open the point detail, energy bean
 * and sign record screens.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.ui.activity.energybeanmall.MyEnergyBeanInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.sign.SignRecordActivity;
import com.zenvotec.centralplainlion.util.UserUtils;

public class MyQualificationActivity extends BaseActivity {
    @BindView(R.id.iv_smrz)
    ImageView mIvSmrz;
    @BindView(R.id.txt_smrz)
    TextView mTxtSmrz;
    @BindView(R.id.txt_point)
    TextView mTxtPoint;
    @BindView(R.id.prob_point)
    ProgressBar mProbPoint;
    @BindView(R.id.txt_nld)
    TextView mTxtNld;
    @BindView(R.id.prob_nld)
    ProgressBar mProbNld;
    @BindView(R.id.txt_sign)
    TextView mTxtSign;
    @BindView(R.id.prob_sign)
    ProgressBar mProbSign;

    private MyInfoBean myInfoBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myqualification;
    }

    @Override
    protected String getHeaderTitle() {
        return "查看加入资格";
    }

    @Override
    protected void initUI() {
        // Status 0 is unverified, 1 in review and 2 done; any other value leaves the icon and text
        // as the layout defines them.
        int status = myInfoBean != null ? myInfoBean.getIdentityAuth() : 0;
        if (status == 0) {
            mIvSmrz.setImageResource(R.drawable.icon_mine_smrz_wwc);
            mTxtSmrz.setText("未认证");
            mTxtSmrz.setTextColor(Color.parseColor("#EF3636"));
        } else if (status == 2) {
            mIvSmrz.setImageResource(R.drawable.icon_mine_smrz_ywc);
            mTxtSmrz.setText("已完成");
            mTxtSmrz.setTextColor(Color.parseColor("#79BF40"));
        } else if (status == 1) {
            mIvSmrz.setImageResource(R.drawable.icon_mine_smrz_shz);
            mTxtSmrz.setText("认证中");
            mTxtSmrz.setTextColor(Color.parseColor("#46AEF0"));
        }
        int point = myInfoBean != null ? myInfoBean.getPoint() : 0;
        mTxtPoint.setText("我的积分" + point + "分");
        // Progress is scaled by 100 against each target using integer division. For example, 3000
        // points give 3000 * 100 / 6000 = 50, 5 beans give 5 * 100 / 10 = 50, and 30 check-ins
        // give 30 * 100 / 60 = 50. A value below one step, such as 59 points, gives 0.
        mProbPoint.setProgress(point * 100 / 6000);
        int nld = myInfoBean != null ? myInfoBean.getEnergyBean() : 0;
        mTxtNld.setText("我的累计能量豆" + nld + "个");
        mProbNld.setProgress(nld * 100 / 10);
        int sign = myInfoBean != null ? myInfoBean.getSignNum() : 0;
        mTxtSign.setText("我的累计打卡" + sign + "次");
        mProbSign.setProgress(sign * 100 / 60);
    }

    @Override
    protected void initData(Bundle arguments) {
        myInfoBean = UserUtils.getUserInfo();
    }

    @OnClick({R.id.txt_check_point, R.id.txt_check_nld, R.id.txt_check_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_check_point:
                Intent intent = new Intent();
                intent.setClass(MyQualificationActivity.this, PointDetailActivity.class);
                // The whole user info object is passed to PointDetailActivity under the key
                // "myInfo".
                intent.putExtra("myInfo", myInfoBean);
                startActivity(intent);
                break;
            case R.id.txt_check_nld:
                startActivity(MyEnergyBeanInfoActivity.class);
                break;
            case R.id.txt_check_sign:
                startActivity(SignRecordActivity.class);
                break;
        }
    }
}
