/*
 * Shows the current user's mutual-help statistics in eight text views, filled from one request
 * started in initData. The reply's data object supplies each count, written as text; a null reply
 * or null data leaves the views as the layout defines them. onViewClicked opens MyHelpActivity for
 * the help row and shows a toast for the seek-help row.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.mine.MyHelpInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class MyHelpEachotherActivity extends BaseActivity {

    TextView mTxtMyhelp;
    TextView mTxtHelpme;
    TextView mTxtOnlie;
    TextView mTxtEffHelp;
    TextView mTxtPresent;
    TextView mTxtImport;
    TextView mTxtSeekHelp;
    TextView mTxtHelped;


    @Override
    protected String getHeaderTitle() {
        return "我的互助";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myhelp;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getMyInfo();
    }

    /**
     * Every view is filled by the request callback, so nothing is set up here.
     */
    @Override
    protected void initUI() {

    }

    /**
     * 获取我的互助信息
     */
    private void getMyInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyHelpEachotherInfo(map),
                new BaseObserver<BaseBean<MyHelpInfoBean>>() {
                    // The parameter is a raw BaseBean, so its data must be cast to MyHelpInfoBean
                    // before use.
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (null != baseBean) {
                            MyHelpInfoBean myHelpInfoBean = (MyHelpInfoBean) baseBean.data;
                            if (null != myHelpInfoBean) {
                                // Concatenating with "" turns each value into a String before
                                // setText, so a count of 5 is shown as "5".
                                mTxtMyhelp.setText("" + myHelpInfoBean.getMyhelp());
                                mTxtHelpme.setText("" + myHelpInfoBean.getHelpme());
                                mTxtOnlie.setText("" + myHelpInfoBean.getHelpOnline());
                                mTxtEffHelp.setText("" + myHelpInfoBean.getHelpOnlineEff());
                                mTxtPresent.setText("" + myHelpInfoBean.getHelpPre());
                                mTxtImport.setText("" + myHelpInfoBean.getHelpImport());
                                mTxtSeekHelp.setText("" + myHelpInfoBean.getMySeekHelp());
                                mTxtHelped.setText("" + myHelpInfoBean.getAcceptHelp());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        // On failure only the server message is shown, and the views keep their
                        // layout values.
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Dispatches on the clicked view's id; ids other than the two rows are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_my_help:
                startActivity(MyHelpActivity.class);
                break;
            case R.id.ly_my_seekhelp:
                showToast("功能建设中，敬请期待");
                break;
            default:
                break;
        }
    }
}
