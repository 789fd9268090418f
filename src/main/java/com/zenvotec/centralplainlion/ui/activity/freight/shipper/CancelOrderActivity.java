/*
 * Lets the shipper pick one of four cancellation reasons and submit a cancel request for the order
 * named in the launching intent. initData seeds cancleReason with a placeholder that means nothing
 * is chosen. Each reason row click calls setNormalImg to reset every icon, marks its own icon and
 * overwrites cancleReason; the fourth row stores an empty string, which means the free-text box is
 * used, and reveals that box. The submit button rejects the placeholder and an empty typed text
 * before cancelOrder builds the request and finishes the activity on a success code.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class CancelOrderActivity extends BaseActivity {

    @BindView(R.id.img_reason1)
    ImageView mImgReason1;
    @BindView(R.id.img_reason2)
    ImageView mImgReason2;
    @BindView(R.id.img_reason3)
    ImageView mImgReason3;
    @BindView(R.id.img_reason4)
    ImageView mImgReason4;
    @BindView(R.id.input_other)
    EditText mInputOther;
    @BindView(R.id.ly_reason_dis)
    LinearLayout mLyReasonDis;
    /**
     * Holds the chosen reason text, the initData placeholder when no row was tapped, or "" when
     * the free-text option is active; submit validation and cancelOrder both branch on these two
     * special values.
     */
    private String cancleReason;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The submit handler compares against this exact literal, so the two must stay identical.
        cancleReason = "未选择";
    }


    @Override
    protected String getHeaderTitle() {

        return "申请取消订单";
    }

    @OnClick({R.id.ly_reason1, R.id.ly_reason2, R.id.ly_reason3, R.id.ly_reason4, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_reason1:
                // Clearing first keeps exactly one icon selected and hides the free-text box when
                // a fixed reason is picked after the fourth.
                setNormalImg();
                mImgReason1.setImageResource(R.drawable.icon_mine_sel);
                cancleReason = "司机时间有变，协商取消";
                break;
            case R.id.ly_reason2:
                setNormalImg();
                mImgReason2.setImageResource(R.drawable.icon_mine_sel);
                cancleReason = "因厂家原因取消订单";
                break;
            case R.id.ly_reason3:
                setNormalImg();
                mImgReason3.setImageResource(R.drawable.icon_mine_sel);
                cancleReason = "因天气或其他不可抗力原因取消订单";
                break;
            case R.id.ly_reason4:
                setNormalImg();
                // The empty string marks the free-text choice; the typed text itself is read only
                // at submit time.
                cancleReason = "";
                mImgReason4.setImageResource(R.drawable.icon_mine_sel);
                mLyReasonDis.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_upload:
                // Still equal to the initData placeholder means no reason row was ever tapped, so
                // no request is sent.
                if ("未选择".equals(cancleReason)) {
                    ToastUtil.showToast("请选择取消订单原因");
                    return;
                }
                if ("".equals(cancleReason)) {
                    // The marker stays "", so the typed text is read afresh on every submit and the
                    // free-text choice still holds on the next tap.
                    if (!(mInputOther.getText().toString().length() > 0)) {
                        ToastUtil.showToast("请输入问题描述");
                        return;
                    }
                }
                cancelOrder();
                break;

        }
    }

    //清除
    private void setNormalImg() {
        // Resets all four icons to unselected and hides the free-text box; every reason click runs
        // this before marking its own row.
        mImgReason1.setImageResource(R.drawable.icon_mine_unsel);
        mImgReason2.setImageResource(R.drawable.icon_mine_unsel);
        mImgReason3.setImageResource(R.drawable.icon_mine_unsel);
        mImgReason4.setImageResource(R.drawable.icon_mine_unsel);
        mLyReasonDis.setVisibility(View.GONE);
    }

    private void cancelOrder() {
        // Defaults to 0 when the launcher supplied no "orderID" extra, and that 0 is then sent
        // unchanged.
        int orderId = getIntent().getIntExtra("orderID", 0);
        // The loading indicator is cleared only in onFailure; on success the activity finishes
        // instead.
        showLoading("正在提交...");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("orderId", orderId);
        // Example: with row four chosen and "late" typed, cancelReason is "" so "late" is sent;
        // with row one chosen, its fixed text is sent.
        map.put("cancelReason", "".equals(cancleReason) ? mInputOther.getText().toString() : cancleReason);
        addDisposable(ApiManager.getApiService().cancelOrder(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Only an rc of 1 counts as accepted; any other rc leaves the screen open with no
                // message.
                if (bean != null && bean.rc == 1) {
                    showToast("提交成功");
                    finish();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType et) {
                showComplete();
                showToast(msg);
            }
        });
    }
}
