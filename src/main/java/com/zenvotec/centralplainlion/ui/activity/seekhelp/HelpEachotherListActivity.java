/*
 * Shows a ranking of helpers for one calendar month in a three-column grid. initData works out the
 * current month's first and last day and requests the list. initUI shows that range and builds a
 * picker of the last twelve months, and picking a month replaces startDate and endDate and
 * requests again. Each response refills heroBeans, shows the rule panel when rule text is present,
 * and calls initView, which attaches a fresh adapter over heroBeans.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.seekhelp.HelpHeroBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.HelpEachotherAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpEachotherListActivity extends BaseActivity {

    OptionPicker mPicker;
    TextView mTxtTime;
    String startDate;
    String endDate;
    TextView mTxtRule;
    LinearLayout mLyRule;
    private List<HelpHeroBean.HeroListBean> heroBeans = new ArrayList<>();

    @Override
    protected void initUI() {
        // The label uses the same "start至end" form as the picker items.
        mTxtTime.setText(startDate + "至" + endDate);
        // The rule panel stays hidden until a response carries non-empty rule text.
        mLyRule.setVisibility(View.GONE);
        mPicker = new OptionPicker(this, getDates());
        mPicker.setTitleText("选择榜期");
        mPicker.setOffset(2);
        // Index 0 is the current month, because getDates lists months newest first.
        mPicker.setSelectedIndex(0);
        mPicker.setTextSize(18);
        mPicker.setHalfScreen(true);
        mPicker.setTextColor(getResources().getColor(R.color.bga_pp_colorPrimaryDark));
        mPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Picker items come from getDates as "start至end", so a split gives two parts; if
                // it does not, the previous range is kept and the request is still sent.
                String[] dates = item.split("至");
                if (dates.length == 2) {
                    startDate = dates[0];
                    endDate = dates[1];
                    mTxtTime.setText(startDate + "至" + endDate);
                }
                getData();
            }
        });
    }

    private void initView() {
        // Each call creates a new layout manager and adapter over the shared heroBeans list, so
        // the grid shows the list's current contents.
        RecyclerView heroList = findViewById(R.id.hero_list);
        heroList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        heroList.setAdapter(new HelpEachotherAdapter(this, heroBeans));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Day 1 of the current month gives the start. For the end, the date moves one month
        // forward and day 0 rolls back to the last day of the current month; for example, in a
        // 30-day month day 0 of the next month becomes day 30.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance(); //获取当前日期
        cal.add(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        startDate = formatter.format(cal.getTime());

        cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 0);
        endDate = formatter.format(cal.getTime());

        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Requests entries 0 to 999 of the chosen period in one page; the key names are sent
        // exactly as written.
        params.put("startDate", startDate);
        params.put("endtDate", endDate);
        params.put("start", 0);
        params.put("length", 1000);
        addDisposable(ApiManager.getApiService().getHelpEachotherList(params), new BaseObserver<BaseBean<HelpHeroBean>>() {
            @Override
            public void onSuccess(BaseBean<HelpHeroBean> bean) {
                showComplete();
                // A response without data leaves the list and the grid as they were.
                if (bean.data != null) {
                    HelpHeroBean data = bean.data;
                    if (!TextUtils.isEmpty(data.getRule())) {
                        mLyRule.setVisibility(View.VISIBLE);
                        mTxtRule.setText(data.getRule());
                    }
                    // The list is cleared before copying, so it holds only the chosen period's
                    // entries.
                    heroBeans.clear();
                    List<HelpHeroBean.HeroListBean> list = data.getList();
                    for (HelpHeroBean.HeroListBean heroListBean : list) {
                        heroBeans.add(heroListBean);
                    }
                    initView();

                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                showComplete();
                // Failure still calls initView, which shows whatever heroBeans holds; on the first
                // load that is an empty grid.
                initView();
            }
        });
    }

    /**
     * Bound to R.id.btn_change_date by the view binding.
     */
    public void onViewClicked() {
        mPicker.show();
    }

    /**
     * Builds twelve entries, from i = 0 (the current month) down to i = -11, each as "first
     * day至last day" of that month. For i = -1 the start is day 1 of the previous month, and the
     * end is day 0 of the current month, which rolls back to the previous month's last day.
     */
    public ArrayList<String> getDates() {
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal;
        for (int i = 0; i > -12; i--) {
            //开始
            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, i);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            String startDate = formatter.format(cal.getTime());
            //结束
            cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, i + 1);
            cal.set(Calendar.DAY_OF_MONTH, 0);
            String endDate = formatter.format(cal.getTime());
            dates.add(startDate + "至" + endDate);

        }
        return dates;
    }

    @Override
    protected String getHeaderTitle() {
        return "互助英雄榜";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_helpeachother_list;
    }
}
