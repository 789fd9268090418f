/*
 * Shows a daily sign-in popup with points, today's status, the streak length and a grid of the
 * days in the sign-in cycle. refreshUI fills the texts from a SignBean, and rebuildData turns the
 * cycle length and streak into one placeholder bean per day. SignDayAdapter draws each of those
 * beans as checked or unchecked, with connecting lines. Tapping the sign area only notifies
 * SignListener; the texts and grid change only when refreshUI is called again with new data.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.sign.SignBean;
import com.zenvotec.centralplainlion.ui.activity.sign.SignRecordActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SignPop extends BasePopupWindow{

    @BindView(R.id.ic_close)
    ImageView mIcClose;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_sign_record)
    TextView mTvSignRecord;
    @BindView(R.id.rlv_sign)
    RecyclerView mRlvSign;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    /**
     * This is the same list the adapter receives in init; rebuildData clears and refills it.
     */
    private ArrayList<SignBean> mDataList;
    private SignDayAdapter mAdapter;
    private SignListener mSignListener;

    @Override
    public View onCreateContentView(){
        return createPopupById(R.layout.popup_sign);
    }

    public SignPop(Context context, SignBean bean){
        super(context);
        // Binding comes first, since init sets the adapter on the bound RecyclerView and refreshUI
        // writes the bound texts.
        ButterKnife.bind(this, getContentView());
        init(bean);
    }

    private void init(SignBean bean){
        mDataList = new ArrayList<>();
        mAdapter = new SignDayAdapter(R.layout.item_rlv_sign, mDataList);
        // Seven columns, so a cycle wraps into rows of seven days.
        mRlvSign.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mRlvSign.setAdapter(mAdapter);
        refreshUI(bean);

    }

    /**
     * Replaces the grid's items with beans built by the caller, bypassing rebuildData; the texts
     * are not touched.
     */
    public void setData(List<SignBean> mDayList){
        mAdapter.replaceData(mDayList);
    }

    public void setSignListener(SignListener listener){
        mSignListener = listener;
    }

    public void refreshUI(SignBean bean){
        if(bean == null){
            return;
        }
        mTvScore.setText("我的积分："+bean.getScore());
        // Any value of signed other than 1 shows the not-yet-signed label.
        if(bean.getSigned() == 1){//已签到
            mTvSign.setText("已签到");
        }else{
            mTvSign.setText("签到");
        }
        mTvContinue.setText("连续签到"+bean.getContinueSignDays()+"天");
        mTvDes.setText("签到+"+bean.getDayScore()+"分,连续签到7天额外+"+bean.getContinueDayScore()+"分");

        rebuildData(bean);

    }

    private void rebuildData(SignBean bean){
        mDataList.clear();
        if(bean == null){
            return;
        }
        // Creates one bean per cycle day. The first continueSignDays beans get signed set and
        // carry the streak length; the rest stay as freshly constructed. With a cycle of 7 and a
        // streak of 3, days 1 to 3 are signed and days 4 to 7 are blank.
        for (int i = 0; i< bean.getSignCycle(); i++) {
            SignBean signBean = new SignBean();
            if(i < bean.getContinueSignDays()){
                signBean.setSigned(1);
                signBean.setContinueSignDays(bean.getContinueSignDays());
            }
            mDataList.add(signBean);
        }
        mAdapter.replaceData(mDataList);
    }

    @OnClick({R.id.ic_close, R.id.layout_sign, R.id.tv_sign_record})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.ic_close:
                dismiss();
                break;
            // Only forwards the tap; the popup neither changes its own state nor closes here.
            case R.id.layout_sign:
                if(mSignListener != null){
                    mSignListener.onSignFinish();
                }
                break;
            case R.id.tv_sign_record:
                getContext().startActivity(new Intent(getContext(), SignRecordActivity.class));
                break;
            default:
                break;
        }
    }

    class SignDayAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

        SignDayAdapter(int layoutResId, @Nullable List<SignBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignBean item) {
            // The layout position serves as the day index, shown one-based.
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_day, (position+1)+"天");
            CheckBox cb_sign = helper.getView(R.id.cb_sign);
            View line_left = helper.getView(R.id.line_left);
            View line_right = helper.getView(R.id.line_right);
            // The first day has no line to its left.
            if(position == 0){
                line_left.setVisibility(View.INVISIBLE);
            }else{
                line_left.setVisibility(View.VISIBLE);
            }
            // Matches the last day of the streak, whose right line stays grey to show where the
            // streak ends. With a streak of 3, position 2 matches: days 1 and 2 are checked with
            // both lines white, day 3 is checked with a grey right line, and days 4 to 7 are
            // unchecked with grey lines.
            if (position == item.getContinueSignDays() - 1) {
                cb_sign.setChecked(true);
                line_left.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.white));
                line_right.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.splite_line_gray));
            }else if(item.getSigned() == 1){
                cb_sign.setChecked(true);
                line_left.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.white));
                line_right.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.white));
            }else{
                cb_sign.setChecked(false);
                line_left.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.splite_line_gray));
                line_right.setBackgroundColor(SignPop.this.getContext().getResources().getColor(R.color.splite_line_gray));
            }
        }
    }

    public interface SignListener {
        void onSignFinish();
    }


}
