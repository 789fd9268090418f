/*
 * Shows the detail of one question fetched from the server, and lets the user vote it helpful or
 * unhelpful, share it, or copy its link. initData reads the question id from the launching intent
 * and calls queryQuestionDetail. That query's callback fills the views and stores the response in
 * mQuestionDetailBean; every later action reads and updates that one object and returns early
 * while it is still null. Vote and share requests change the stored counts and flags only after
 * the server answers with rc 1, then redraw through the setLy helpers. On leaving by the back key
 * or the left button, the stored object is posted on the default EventBus as an
 * OperaQuestionEvent.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.QuestionDetailBean;
import com.zenvotec.centralplainlion.bean.event.OperaQuestionEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.button_right)
    Button mBtnRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_look_num)
    TextView mTvLookNum;
    @BindView(R.id.tv_share_num)
    TextView mTvShareNum;
    @BindView(R.id.iv_good)
    ImageView mIvGood;
    @BindView(R.id.tv_good)
    TextView mTvGood;
    @BindView(R.id.tv_good_num)
    TextView mTvGoodNum;
    @BindView(R.id.iv_bad)
    ImageView mIvBad;
    @BindView(R.id.tv_bad)
    TextView mTvBad;
    @BindView(R.id.tv_bad_num)
    TextView mTvBadNum;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.title_content_text)
    TextView mTitleContentText;
    @BindView(R.id.web_question)
    WebView mWebQuestion;

    /**
     * Taken from the "questionID" intent extra; it is 0 when the extra is absent and is sent as-is
     * in the detail query.
     */
    private int mQuestionID;
    /**
     * Null until the detail query succeeds. Vote and share callbacks change its counts and flags
     * in place, so it holds the state that is later posted on exit, and it is what clickGood and
     * clickBad consult.
     */
    private QuestionDetailBean mQuestionDetailBean;
    /**
     * Replaced by a new popup on every share click.
     */
    private SharePop mSharePop;
    /**
     * Link that is shared or copied; it is built once the details load, so it is null before that.
     */
    private String mWebUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prepared here so it exists before RichText renders the content in the query callback.
        RichText.initCacheDir(this);
        mQuestionID = getIntent().getIntExtra("questionID", 0);
        queryQuestionDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key posts the current state; every key, including back, then goes on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postOperaQuestionEvent();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 查询问题详情
     */
    private void queryQuestionDetail() {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("questionId", mQuestionID);
        // The showLoading above is balanced by showComplete on both the success and the failure
        // path.
        addDisposable(ApiManager.getApiService().queryQuestionDetail(hashMap), new BaseObserver<BaseBean<QuestionDetailBean>>() {
            @Override
            public void onSuccess(BaseBean<QuestionDetailBean> bean) {
                showComplete();
                // rc 1 marks success. Any other code, or a null body, shows a fixed failure toast
                // and leaves mQuestionDetailBean unchanged.
                if (bean != null && bean.rc == 1) {
                    QuestionDetailBean questionDetailBean = bean.data;
                    mQuestionDetailBean = questionDetailBean;
                    // An empty title, time or content leaves the layout's existing text in place
                    // rather than blanking the view.
                    if (!TextUtils.isEmpty(questionDetailBean.getTitle())) {
                        mTvTitle.setText(questionDetailBean.getTitle());
                        mTitleContentText.setText(questionDetailBean.getTitle());
                    }
                    if (!TextUtils.isEmpty(questionDetailBean.getTime())) {
                        mTvTime.setText(questionDetailBean.getTime());
                    }
                    if (!TextUtils.isEmpty(questionDetailBean.getContent())) {
                        RichText.from(questionDetailBean.getContent()).into(mTvContent);
                    }
                    // For question id 42 this is SERVER_ADDRESS followed by
                    // statics/html/article_detail.html?id=42.
                    mWebUrl = ApiService.SERVER_ADDRESS + "statics/html/article_detail.html?id=" + questionDetailBean.getQuestionId();
                    // Concatenating with "" turns the int into text; passing an int straight to
                    // setText would be read as a string resource id.
                    mTvLookNum.setText("" + questionDetailBean.getBrowseNum());
                    mTvShareNum.setText("" + questionDetailBean.getShareNum());
                    mTvBadNum.setText("" + questionDetailBean.getUnAvailNum());
                    mTvGoodNum.setText("" + questionDetailBean.getAvailNum());
                    // Each flag is compared with 1, so any other value draws the normal style.
                    setLyBad(questionDetailBean.getIsUnAvail() == 1);
                    setLyGood(questionDetailBean.getIsAvail() == 1);
                    setLyShare(questionDetailBean.getIsShare() == 1);
                } else {
                    ToastUtil.showToast("查询详情失败");
                }
            }

            @Override
            public void onFailure(String errorMessage, ErrorType errorType) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(errorMessage);
                }
                showComplete();
            }
        });
    }

    /**
     * When set, draws the pressed icon and shows the label and count in blue; otherwise draws the
     * normal icon and text color. setLyGood mirrors this, and setLyShare does the same without a
     * count.
     */
    private void setLyBad(boolean isBad){
        if(isBad){
            mIvBad.setImageResource(R.mipmap.icon_bad);
            mTvBad.setTextColor(getResources().getColor(R.color.md_blue_300));
            mTvBadNum.setTextColor(getResources().getColor(R.color.md_blue_300));
        }else {
            mIvBad.setImageResource(R.mipmap.icon_bad_normal);
            mTvBad.setTextColor(getResources().getColor(R.color.text_color_2));
            mTvBadNum.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    private void setLyGood(boolean isGood){
        if(isGood){
            mIvGood.setImageResource(R.mipmap.icon_good_press);
            mTvGood.setTextColor(getResources().getColor(R.color.md_blue_300));
            mTvGoodNum.setTextColor(getResources().getColor(R.color.md_blue_300));
        }else {
            mIvGood.setImageResource(R.mipmap.icon_good_normal);
            mTvGood.setTextColor(getResources().getColor(R.color.text_color_2));
            mTvGoodNum.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    private void setLyShare(boolean isShare){
        if(isShare){
            mIvShare.setImageResource(R.mipmap.icon_share_press);
            mTvShare.setTextColor(getResources().getColor(R.color.md_blue_300));
        }else {
            mIvShare.setImageResource(R.mipmap.icon_share_noraml);
            mTvShare.setTextColor(getResources().getColor(R.color.text_color_2));
        }
    }

    @Override
    protected void initUI() {
        // The right title button shows an ellipsis and opens the same share popup as the share
        // row.
        mBtnRight.setText("...");
    }

    @OnClick({R.id.button_left, R.id.button_right,R.id.ly_good,R.id.ly_share,R.id.ly_bad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The state is posted before finish() ends the screen, matching the back-key path in
            // onKeyDown.
            case R.id.button_left: {
                postOperaQuestionEvent();
               finish();
            }
            break;
            case R.id.button_right: {
                clickShare();
            }
            break;
            case R.id.ly_good: {
                clickGood();
            }
            break;
            case R.id.ly_share: {
                clickShare();
            }
            break;
            case R.id.ly_bad:{
                clickBad();
            }
            break;

            default:
                break;
        }
    }

    /**
     * 点击分享按钮
     */
    private void clickShare() {
        // A fresh popup is built on each click. Its callback returns while the details are
        // missing, because the title, the link and the question id all come from them.
        mSharePop = new SharePop(this);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int flag) {
                if (mQuestionDetailBean == null) {
                    return;
                }
                WechatShareManager wechatShareManager = WechatShareManager.getInstance(QuestionDetailActivity.this);
                switch (flag) {
                    // Options 1 and 2 build the same web-page content from the title, the link and
                    // the app logo, and differ only in the scene value, 0 or 1, passed to
                    // shareByWebchat. shareQuestion runs right after the hand-off, without waiting
                    // for the outcome of the share.
                    case 1: {
                        WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) wechatShareManager.
                                getShareContentWebpag("常见问题分享", CommonUtil.isNullString(mQuestionDetailBean.getTitle()), mWebUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_new));
                        wechatShareManager.shareByWebchat(shareContentWebpag, 0);
                        shareQuestion();
                    }break;

                    case 2: {
                        WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) wechatShareManager.
                                getShareContentWebpag("常见问题分享", CommonUtil.isNullString(mQuestionDetailBean.getTitle()),mWebUrl, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_new));
                        wechatShareManager.shareByWebchat(shareContentWebpag, 1);
                        shareQuestion();
                    }
                    break;
                    // Option 3 copies the link as plain text to the system clipboard and also
                    // counts as a share.
                    case 3: {
                        ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clipData = ClipData.newPlainText("Label", CommonUtil.isNullString(mWebUrl));
                        //添加ClipData对象到剪切板中
                        cm.setPrimaryClip(clipData);
                        showToast("链接已复制，快去粘贴吧~");
                        shareQuestion();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    /**
     * 点击差评
     */
    private void clickBad() {
        // Nothing can be voted before the details load.
        if (mQuestionDetailBean == null) {
            return;
        }
        // The client keeps at most one vote at a time. If the question is already marked
        // unhelpful, clicking again sends (2,0) to withdraw that vote. Otherwise any helpful vote
        // is withdrawn with (1,0), and then (2,1) sets the unhelpful vote.
        if(mQuestionDetailBean.getIsUnAvail() == 1){
            setAvailQuestion(2,0);
        }else {
            if(mQuestionDetailBean.getIsAvail() == 1) {
                setAvailQuestion(1,0);
            }
            setAvailQuestion(2,1);
        }
    }

    /**
     * 点击好评
     */
    private void clickGood() {
        if (mQuestionDetailBean == null) {
            return;
        }
        // Mirror of clickBad with the types swapped: (1,0) withdraws a helpful vote; otherwise
        // (2,0) first clears any unhelpful vote and (1,1) sets helpful.
        if(mQuestionDetailBean.getIsAvail() == 1){
            setAvailQuestion(1,0);
        }else {
            if(mQuestionDetailBean.getIsUnAvail() == 1) {
                setAvailQuestion(2,0);
            }
            setAvailQuestion(1,1);
        }
    }

    /**
     * 设置常见问题的好评差评
     * type 1：好评；2：差评
     * state 0:取消；1：设置
     */
    private void setAvailQuestion(final int type, final int state) {
        // Nothing local changes until the server answers rc 1; then the flag and the count for the
        // given type move together. Example: with availNum 5 and isAvail 0, a (1,1) call gives
        // isAvail 1 and availNum 6 and draws the good row in blue. A later (1,0) returns them to 0
        // and 5. Values outside type 1/2 and state 0/1 change nothing but still refresh both count
        // labels.
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("questionId", mQuestionDetailBean.getQuestionId());
        hashMap.put("type",type);
        hashMap.put("state",state);
        addDisposable(ApiManager.getApiService().setAvailQuestion(hashMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                if (bean != null && bean.rc == 1) {
                    if(type ==1){
                        if(state == 0){
                            mQuestionDetailBean.setIsAvail(0);
                            mQuestionDetailBean.setAvailNum(mQuestionDetailBean.getAvailNum() - 1);
                            setLyGood(false);
                        }else if(state == 1){
                            mQuestionDetailBean.setIsAvail(1);
                            setLyGood(true);
                            mQuestionDetailBean.setAvailNum(mQuestionDetailBean.getAvailNum() + 1);
                        }
                    }else if(type ==2){
                        if(state == 0){
                            mQuestionDetailBean.setIsUnAvail(0);
                            mQuestionDetailBean.setUnAvailNum(mQuestionDetailBean.getUnAvailNum() - 1);
                            setLyBad(false);
                        }else if(state ==1){
                            mQuestionDetailBean.setIsUnAvail(1);
                            mQuestionDetailBean.setUnAvailNum(mQuestionDetailBean.getUnAvailNum() + 1);
                            setLyBad(true);
                        }
                    }
                    mTvBadNum.setText(""+mQuestionDetailBean.getUnAvailNum());
                    mTvGoodNum.setText(""+mQuestionDetailBean.getAvailNum());
                } else {
                    // A server-side rejection shows the server's message only when one is given;
                    // unlike the detail query, there is no fixed fallback toast.
                    if (bean != null && !TextUtils.isEmpty(bean.errMsg)) {
                        ToastUtil.showToast(bean.errMsg);
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage, ErrorType errorType) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.showToast(errorMessage);
                }
                showComplete();
            }
        });
    }

    /**
     * 分享常见问题
     */
    private void shareQuestion() {
        // No loading indicator is shown here. A failure is ignored and leaves the counts as they
        // were.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", UserUtils.getUid());
        hashMap.put("questionId", mQuestionDetailBean.getQuestionId());
        addDisposable(ApiManager.getApiService().shareQuestion(hashMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean != null && bean.rc == 1) {
                    // Every successful share adds one to the count, but the share flag and style
                    // switch only on the first share.
                    mQuestionDetailBean.setShareNum(mQuestionDetailBean.getShareNum() + 1);
                    mTvShareNum.setText("" + mQuestionDetailBean.getShareNum());
                    if (mQuestionDetailBean.getIsShare() == 0) {
                        mQuestionDetailBean.setIsShare(1);
                        setLyShare(true);
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
            }
        });
    }

    /**
     * 点击返回按钮 返回事件
     */
    private void postOperaQuestionEvent() {
        // mQuestionDetailBean may still be null here if the detail query failed or has not
        // returned yet; it is posted as is.
        OperaQuestionEvent operaQuestionEvent = new OperaQuestionEvent();
        operaQuestionEvent.setBean(mQuestionDetailBean);
        EventBus.getDefault().post(operaQuestionEvent);
    }

}
