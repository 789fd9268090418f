/*
 * Shows the user's current and total energy beans together with the rules text. initData starts a
 * request for the current uid through ApiManager on the io scheduler, and the results fill the
 * three bound TextViews on the main thread. Both click handlers only close the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.energybeanmall.DnMyEnergyBeanInfo;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyEnergyBeanInfoActivity extends BaseActivity {

  @BindView(R.id.title_content_text)
  TextView       mTitle;
  @BindView(R.id.tv_bean_count)
  TextView       mTvBeanCount;
  @BindView(R.id.tv_bean_totle)
  TextView       mTvBeanTotle;
  @BindView(R.id.tv_rules)
  TextView       tvRules;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_my_energy_bean_info;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    // The result is delivered later through observeOn on the main thread, so setting the title
    // after starting the request still happens before any result is shown.
    getEnergyBeanInfo();
    mTitle.setText("我的能量豆");
  }

  private void getEnergyBeanInfo() {
    Map<String, Object> params = new HashMap<>();
    params.put("uid", UserUtils.getUid());
    ApiManager.getApiService().getEnergyBeanInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<DnMyEnergyBeanInfo>() {
              @Override
              public void onSubscribe(Disposable d) {
                LogUtil.d("onSubscribe");
              }

              @Override
              public void onNext(DnMyEnergyBeanInfo value) {
                LogUtil.d("onNext");
                // rc 1 marks success; any other value shows the server errMsg and leaves the views
                // unchanged.
                if (value.getRc() == 1) {
                  mTvBeanCount.setText(value.getCurEnergyBean() + "");
                  mTvBeanTotle.setText(value.getTotalEnergyBean() + "");
                  String content = "";
                  // Joins each rule's content into one string with a newline after every item, so
                  // the text ends with a line break; an empty data list gives an empty string.
                  for (int i = 0; i < value.getData().size(); i++) {
                    content += value.getData().get(i).getContent() + "\n";
                  }
                  tvRules.setText(content);
                } else {
                  showToast(value.getErrMsg());
                }
              }

              // Errors are logged and toasted; the views keep whatever the layout shows.
              @Override
              public void onError(Throwable e) {
                LogUtil.d("onError");
                showToast("网络请求失败");
              }

              @Override
              public void onComplete() {
                LogUtil.d("onComplete");
              }
            });
  }

  @Override
  protected void initUI() {

  }

  @OnClick(R.id.tv_toshop)
  void toShopExchange() {
    finish();
  }

  @OnClick({R.id.button_left})
  public void onViewClicked() {
    finish();
  }
}
