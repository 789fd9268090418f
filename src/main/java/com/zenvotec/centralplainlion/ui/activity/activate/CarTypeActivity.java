/*
 * Lets the user pick a vehicle brand and then a series, using two fragments stacked in one
 * container and switching between them with hide/show transactions. On start it loads all brands
 * for the current user, sorts them by first letter and hands them to the brand fragment. A chosen
 * brand arrives as a SelectCarBrandEvent holding a CarTypeBean. It is kept in mCarTypeBean, marks
 * the brand header as done and opens the series page, which is fed that brand's sorted child list.
 * A chosen series arrives as the same event type holding a child; the activity then posts a
 * PostCarTypeResultEvent with the series id and a combined name, and finishes.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.CarTypeBean;
import com.zenvotec.centralplainlion.bean.event.PostCarTypeResultEvent;
import com.zenvotec.centralplainlion.bean.event.SelectCarBrandEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.fragment.home.CarTypeChildFragment;
import com.zenvotec.centralplainlion.ui.fragment.home.CarTypeFragment;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择车辆类型
 */
public class CarTypeActivity extends BaseActivity {
    /**
     * View fields are filled and cleared by CarTypeActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    TextView mTvCarName;
    ImageView mIvcarName;
    TextView mTvLine;
    TextView mTvCarBrand;
    TextView mTitle;
    ImageView mIvcarBrand;
    FrameLayout mFlContent;

    /**
     * The selected brand's child list, sorted in place each time the series page opens.
     */
    private List<CarTypeBean.CarTypeChild> typeChildBeanList;
    private List<CarTypeBean> typeBeanList;
    /**
     * The selected brand, null until the first brand event; it gates the series page and prefixes
     * the result name.
     */
    private CarTypeBean mCarTypeBean;
    /**
     * Reused holder; every transaction is begun fresh before use, so an old value is never
     * committed twice.
     */
    private FragmentTransaction ft;
    private CarTypeFragment carTypeFragment;
    private CarTypeChildFragment carTypeChildFragment;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_type;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts empty so the field is non-null even if the request fails.
        typeBeanList = new ArrayList<>();
        // After recreation the fragment manager has restored both fragments; they are reused.
        carTypeFragment = (CarTypeFragment) getSupportFragmentManager().findFragmentByTag("car_type");
        carTypeChildFragment = (CarTypeChildFragment) getSupportFragmentManager().findFragmentByTag("car_type_child");
        if (carTypeFragment != null && carTypeChildFragment != null) {
            getCarType();
            return;
        }
        carTypeFragment = CarTypeFragment.newInstance();
        carTypeChildFragment = CarTypeChildFragment.newInstance();
        // Both fragments share fl_content; the brand fragment is added last so it sits above the
        // child fragment until showPage hides one of them.
        ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_content, carTypeChildFragment, "car_type_child");
        ft.add(R.id.fl_content, carTypeFragment, "car_type");
        ft.show(carTypeFragment);
        try {
            // Allowing state loss lets the commit proceed even after state has been saved; any
            // exception is only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d(e);
        }
        // The brand list is fetched on both the fresh and the restored path.
        getCarType();
    }

    @Override
    protected void initUI() {
        mTitle.setText("选择品牌");
    }

    /**
     * 获取全部车辆类型
     */
    private void getCarType() {
        // The loading view is cleared by showComplete in both the success and failure callbacks.
        showLoading("正在查询车辆类型信息");
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getAllCarType(map),
                new BaseObserver<BaseBean<List<CarTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CarTypeBean>> baseBean) {
                        showComplete();
                        if (baseBean != null && baseBean.data != null) {
                            typeBeanList = baseBean.data;
                            // Sorting uses String.compareTo on the first letter, which orders by
                            // character code, so for example "B" sorts before "a".
                            Collections.sort(typeBeanList, new Comparator<CarTypeBean>() {
                                @Override
                                public int compare(CarTypeBean o1, CarTypeBean o2) {
                                    return o1.getFirstLetter().compareTo(o2.getFirstLetter());
                                }

                            });
                            // Runs only when data is present; otherwise the brand fragment keeps
                            // whatever it already shows.
                            carTypeFragment.setData(typeBeanList);
                        }
                    }

                    @Override
                    public void onFailure(String message, ErrorType type) {
                        showComplete();
                        ToastUtil.showToast(message);
                    }


                });
    }

    /**
     * The brand tab always opens page 0; the series tab opens page 1, which showPage refuses until
     * a brand is chosen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.ly_car_brand:
                showPage(0);
                break;
            case R.id.ly_car_name:
                showPage(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SelectCarBrandEvent carBrandEvent) {
        if (carBrandEvent.getCarTypeBean() != null) {
            mCarTypeBean = carBrandEvent.getCarTypeBean();
            showPage(1);
            if (!TextUtils.isEmpty(mCarTypeBean.getName()))
                mTvCarBrand.setText(mCarTypeBean.getName());

            // Blue text, line and success icon mark the brand step as done; they are not reset
            // when the user goes back to the brand page.
            mTvCarBrand.setTextColor(getResources().getColor(R.color.blue));
            mTvLine.setBackgroundColor(getResources().getColor(R.color.blue));
            mIvcarBrand.setImageResource(R.mipmap.icon_sucess);
        } else if (carBrandEvent.getCarTypeChild() != null) { //选择车系
            PostCarTypeResultEvent typeResultEvent = new PostCarTypeResultEvent();
            typeResultEvent.setTypeId(carBrandEvent.getCarTypeChild().getId());
            // For brand "X" and series "Y" the posted name is "X-Y".
            typeResultEvent.setName(mCarTypeBean.getName() + "-" + carBrandEvent.getCarTypeChild().getName());
            EventBus.getDefault().post(typeResultEvent);
            // The result is posted before finishing so subscribers receive the id and name first.
            finish();
        }
    }

    /**
     * Type 0 shows the brand page; any other value shows the series page.
     */
    private void showPage(int type) {
        ft = getSupportFragmentManager().beginTransaction();
        // Both are hidden first so that exactly one fragment is visible after the commit.
        ft.hide(carTypeChildFragment);
        ft.hide(carTypeFragment);
        if (type == 0) {
            mTitle.setText("选择品牌");
            ft.show(carTypeFragment);
        } else {
            if (mCarTypeBean == null) {
                ToastUtil.showToast("请先选择车辆品牌");
                // Returning here leaves the transaction uncommitted, so the hides never apply and
                // the current page stays visible.
                return;
            }
            mTitle.setText("选择车系");
            typeChildBeanList = mCarTypeBean.getChildList();
            if (typeChildBeanList != null) {
                // Sorts the bean's own list, so the order persists in the selected brand across
                // visits.
                Collections.sort(typeChildBeanList, new Comparator<CarTypeBean.CarTypeChild>() {
                    @Override
                    public int compare(CarTypeBean.CarTypeChild o1, CarTypeBean.CarTypeChild o2) {
                        return o1.getFirstLetter().compareTo(o2.getFirstLetter());
                    }

                });
                // When the brand has no child list, the child fragment is not updated and keeps
                // its previous data.
                carTypeChildFragment.setData(typeChildBeanList);
            }

            ft.show(carTypeChildFragment);
        }

        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

}
