/*
 * Shows the reviews left for one person, whose id and user type come from the launching intent, as
 * a paged pull-to-refresh list with a header of filter labels above it. The header request runs
 * first. It fills the good-rate text and the two label lists, selects the first level label, and
 * only then asks for the first page of reviews. Level labels and second-level labels share one
 * single-selection state across both header lists. Picking a label resets paging and reloads with
 * only that filter set, while the other filter is sent as -1. Paging state lives in isRefresh and
 * mStartIndex, and every reload path sets both before calling getAssessList.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.AssessBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.EvaluateInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * @des 用户评价
 **/
public class AssessListActivity extends BaseActivity {
    @BindView(R.id.rlv_assess_list)
    RecyclerView mRlvAssessList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AssessListAdapter mAssessListAdapter;
    private EvaluateLevelAdapter mEvaluateLevelAdapter;
    private FirstAdapter mFirstAdapter;
    /**
     * Good-rate view inside the inflated header; it is assigned in getAssessLabelView, not by view
     * binding.
     */
    TextView mTvGoodRate;
    /**
     * Starting data list for the review adapter; the load-more offset is read from the adapter's
     * getData() rather than from this field.
     */
    private List<AssessBean> mList = new ArrayList<>();
    /**
     * Header label data; these same objects carry the isSelect flags that both click handlers
     * clear and set, so the selection state lives here.
     */
    private List<EvaluateInfoBean.EvaluateLevelItem> mEvaluateLevelList = new ArrayList<>();
    private List<EvaluateInfoBean.FirstItem> mFirstList = new ArrayList<>();
    /**
     * Both ids come from intent extras that default to 0 when absent, and are sent to both
     * requests as they are.
     */
    private int mPersonId;
    private int mUserType;
    /**
     * True when the next response should replace the rows, false when it should append them;
     * getAssessList reads it once per request.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based offset sent as "start": 0 on refresh, the number of loaded rows on load-more.
     */
    private int mStartIndex = 0;
    /**
     * Filter ids sent with each page request, where -1 means that filter is unset; after any label
     * click only one of the two is set.
     */
    private int mEvaluateLevelId = -1;
    private int mSecondId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assess_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPersonId = getIntent().getIntExtra("BUNDLE_PERSON_ID", 0);
        mUserType = getIntent().getIntExtra("BUNDLE_USER_TYPE", 0);

        // Only the header request starts here; its success callback requests the first review
        // page, so that page already carries the initial level filter.
        getDriverAssessLabelNum();
    }

    @Override
    protected void initUI() {
        mAssessListAdapter = new AssessListAdapter(R.layout.item_rlv_assess_list, mList);
        mRlvAssessList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);//添加分割线
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvAssessList.addItemDecoration(dividerItemDecoration);
        mRlvAssessList.setAdapter(mAssessListAdapter);

        // Added as a header view, so the labels scroll with the reviews and are not counted in
        // getData(); getAssessLabelView also creates mEvaluateLevelAdapter, which setListener
        // needs.
        mAssessListAdapter.addHeaderView(getAssessLabelView());
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at offset 0 and keeps whichever level or second-level
                // filter is current.
                isRefresh = true;
                mStartIndex = 0;
                getAssessList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset equals the rows already shown; for example, after 20 loaded rows the
                // next request asks for start 20 with length 10.
                mStartIndex = mAssessListAdapter.getData().size();
                getAssessList();
            }
        });

        // Needs initUI to have run first, since mEvaluateLevelAdapter only exists after
        // getAssessLabelView.
        mEvaluateLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EvaluateInfoBean.EvaluateLevelItem item= (EvaluateInfoBean.EvaluateLevelItem) adapter.getItem(position);
                // Tapping the label that is already selected does nothing, so it sends no
                // duplicate reload.
                if(item!=null&&!item.isSelect()){
                    // Clears every flag in both header groups so that exactly one label in total
                    // stays selected.
                    for(EvaluateInfoBean.EvaluateLevelItem evaluateLevelItem:mEvaluateLevelList){
                        evaluateLevelItem.setSelect(false);
                    }
                    for(EvaluateInfoBean.FirstItem firstItem:mFirstList){
                        for(EvaluateInfoBean.SecondItem secondItem:firstItem.getSecondList()){
                            secondItem.setSelect(false);
                        }
                    }
                    item.setSelect(true);
                    // The same lists are handed back to their adapters to redraw the new highlight
                    // states.
                    mEvaluateLevelAdapter.replaceData(mEvaluateLevelList);
                    mFirstAdapter.replaceData(mFirstList);
                    mEvaluateLevelId=item.getEvaluateLevelId();
                    // The filters are exclusive, so choosing a level drops any second-level
                    // choice.
                    mSecondId=-1;

                    // showComplete in either getAssessList callback closes this loading indicator.
                    showLoading("加载中...");
                    isRefresh = true;
                    mStartIndex = 0;
                    getAssessList();
                }
            }
        });
    }

    /**
     * 评价标签headerView
     */
    private View getAssessLabelView() {
        // Inflated without a parent because the adapter attaches it later as a header.
        LinearLayout layoutHeadView = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_assess_list_label, null);
        mTvGoodRate = layoutHeadView.findViewById(R.id.tv_good_rate);
        RecyclerView rlvEvaluateLevelLabel = layoutHeadView.findViewById(R.id.rlv_assess_evaluateLevel);
        RecyclerView rlvFirstLabel = layoutHeadView.findViewById(R.id.rlv_assess_first);

        mEvaluateLevelAdapter=new EvaluateLevelAdapter(this,R.layout.item_rlv_assess_label,mEvaluateLevelList);
        // Level labels are laid out four to a row.
        rlvEvaluateLevelLabel.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rlvEvaluateLevelLabel.setAdapter(mEvaluateLevelAdapter);


        mFirstAdapter = new FirstAdapter(R.layout.item_rlv_assess_first_label, mFirstList);
        rlvFirstLabel.setLayoutManager(new LinearLayoutManager(this));
        rlvFirstLabel.setAdapter(mFirstAdapter);
        return layoutHeadView;
    }

    private void getDriverAssessLabelNum() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("personId", mPersonId);
        params.put("userType", mUserType);
        addDisposable(ApiManager.getApiService().getDriverAssessLabelNum(params), new BaseObserver<BaseBean<EvaluateInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<EvaluateInfoBean> bean) {
                // Nothing on screen changes when the response or its data is null.
                if (bean != null && bean.data != null) {
                    EvaluateInfoBean infoBean=bean.data;
                    if (infoBean != null) {
                        String goodRate = infoBean.getGoodRate();
                        if (!TextUtils.isEmpty(goodRate)) {
                            // keep one digit after the decimal point
                            int end = goodRate.indexOf(".") + 2;
                            if (end > 1 && end <= goodRate.length()) {
                                goodRate = goodRate.substring(0, end);
                            }
                        }
                        mTvGoodRate.setText(goodRate + "%");

                        //评价标签
                        mEvaluateLevelList.clear();
                        // Both lists are emptied before refilling so that a repeated header load
                        // does not duplicate labels.
                        mFirstList.clear();
                        if (infoBean.getEvaluateLevelList() != null && infoBean.getEvaluateLevelList().size() > 0) {
                            for (EvaluateInfoBean.EvaluateLevelItem evaluateLevelItem : infoBean.getEvaluateLevelList()) {
                                // Null level entries are dropped before they reach the adapter.
                                if(evaluateLevelItem!=null){
                                    mEvaluateLevelList.add(evaluateLevelItem);
                                }
                            }
                        }
                        if (infoBean.getFirstList() != null && infoBean.getFirstList().size() > 0) {
                            for (EvaluateInfoBean.FirstItem firstItem : infoBean.getFirstList()) {
                                mFirstList.add(firstItem);
                            }
                        }

                        // Preselects the first level label so the first page is already filtered
                        // by it; with no levels, both ids are sent as -1.
                        if (mEvaluateLevelList.size() > 0) {
                            mEvaluateLevelId = mEvaluateLevelList.get(0).getEvaluateLevelId();
                            mSecondId = -1;
                            mEvaluateLevelList.get(0).setSelect(true);
                        }

                        mEvaluateLevelAdapter.replaceData(mEvaluateLevelList);
                        mFirstAdapter.replaceData(mFirstList);

                        // The first page is requested only now, after the filter ids have been
                        // set.
                        showLoading("加载中...");
                        isRefresh = true;
                        mStartIndex = 0;
                        getAssessList();
                    }
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                // After a header failure no review page is requested, so the list stays empty
                // until a pull-to-refresh, which then sends both ids as -1.
                showToast(message);
            }
        });
    }

    /**
     * 获取评价列表
     */
    private void getAssessList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("userType", mUserType);
        params.put("personId", mPersonId);
        params.put("evaluateLevelId", mEvaluateLevelId);
        params.put("secondId", mSecondId);
        params.put("start", mStartIndex);
        // Page size is 10, the same count the load-more branch compares against to detect the last
        // page.
        params.put("length", 10);
        // Copied into a final local because isRefresh is shared and a later tap or scroll may
        // change it before this response arrives.
        final boolean refresh = isRefresh;
        addDisposable(ApiManager.getApiService().getAssessList(params), new BaseObserver<BaseBean<List<AssessBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<AssessBean>> bean) {
                showComplete();
                if (bean.data != null) {
                    if (refresh) {
                        // A refresh turns load-more back on after an earlier short page turned it
                        // off.
                        mRefreshLayout.setNoMoreData(false);
                        if (bean.data != null) {
                            mAssessListAdapter.replaceData(bean.data);
                        }
                        mRefreshLayout.finishRefresh();
                        // An empty first page still replaces the old rows, so the list shows
                        // nothing beyond the header.
                        if (bean.data.size() == 0) {
                            showToast("暂无相关记录！");
                        }
                    } else {
                        if (bean.data != null) {
                            // A page shorter than 10 marks the end; for example, start 20
                            // returning 7 rows stops further load-more. A full page of 10 leaves
                            // it on, so one more request returning nothing can follow.
                            if (bean.data.size() < 10) {
                                mRefreshLayout.setNoMoreData(true);
                            }
                            mAssessListAdapter.addData(bean.data);
                        }
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    // A null data list ends whichever gesture is running and keeps the current
                    // rows.
                    if (refresh) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                    showToast("暂无相关记录！");
                }
            }

            @Override
            public void onFailure(String message, ErrorType type) {
                // On failure the shown rows stay and only the spinner of the gesture that started
                // this request ends.
                if (refresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

                showComplete();
                showToast(message);
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "用户评价";
    }

    /**
     * Binds one review row: avatar, name, friendly time, level badge, route, second-level labels
     * and free-text suggestion.
     */
    class AssessListAdapter extends BaseQuickAdapter<AssessBean, BaseViewHolder> {

        AssessListAdapter(int layoutResId, @Nullable List<AssessBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, AssessBean item) {
            if (item != null) {
                ImageView ivHead=helper.getView(R.id.iv_head);
                ImageView ivEvaluateLevel=helper.getView(R.id.iv_evaluateLevel);
                String time = TimeUtils.getFriendlyTime(item.getTime());
                //用户头像
                Glide.with(AssessListActivity.this).load(item.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.drawable.icon_person_default)
                                .placeholder(R.drawable.icon_person_default)).into(ivHead);
                String evaluateLevel="";
                // Both badge views are made visible first because a recycled row may still be
                // hidden from the default case.
                ivEvaluateLevel.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_evaluateLevel,true);
                // Level ids 1, 2 and 3 map to bad, neutral and good; any other id hides both the
                // badge icon and its text.
                switch (item.getEvaluateLevelId()) {
                    case 1:
                        evaluateLevel="差评";
                        ivEvaluateLevel.setImageResource(R.drawable.icon_bad_cheched);
                        break;
                    case 2:
                        evaluateLevel="中评";
                        ivEvaluateLevel.setImageResource(R.drawable.icon_normal_cheched);
                        break;
                    case 3:
                        evaluateLevel="好评";
                        ivEvaluateLevel.setImageResource(R.drawable.icon_nice_checked);
                        break;
                    default:
                        evaluateLevel="";
                        ivEvaluateLevel.setVisibility(View.INVISIBLE);
                        helper.setVisible(R.id.tv_evaluateLevel,false);
                        break;
                }
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_evaluateLevel,evaluateLevel);

                //起运地目的地
                String start = "";
                String end = "";
                // The route starts at the first load point. The end uses the second unload point
                // when there are two or more, otherwise the only one, prefixed by an arrow. For
                // unload points [A, B, C] the end is "→" followed by B's city and area.
                if (item.getLoad() != null && item.getLoad().size() > 0) {
                    start = item.getLoad().get(0).getCity() + item.getLoad().get(0).getArea();
                }
                if (item.getUnload() != null && item.getUnload().size() > 0) {
                    if (item.getUnload().size() > 1) {
                        end = "→" + item.getUnload().get(1).getCity() + item.getUnload().get(1).getArea();
                    } else {
                        end = "→" + item.getUnload().get(0).getCity() + item.getUnload().get(0).getArea();
                    }
                }
                helper.setText(R.id.tv_start_end, start + end);

                //评价标签
                RecyclerView rlvAssessLabelSecond = helper.getView(R.id.rlv_assess_second);

                // A new nested adapter and layout manager are built on every bind, with three
                // labels per row.
                AssessListSecondAdapter secondAdapter = new AssessListSecondAdapter(R.layout.item_rlv_assess_label, item.getSecondList());
                rlvAssessLabelSecond.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                rlvAssessLabelSecond.setAdapter(secondAdapter);

                LinearLayout layoutAssessSecond=helper.getView(R.id.layout_assess_second);
                // The label block is hidden when the review has no second-level labels.
                if(item.getSecondList()!=null&&item.getSecondList().size()>0){
                    layoutAssessSecond.setVisibility(View.VISIBLE);
                }else{
                    layoutAssessSecond.setVisibility(View.GONE);
                }
                TextView tvOther=helper.getView(R.id.tv_other);
                // The suggestion line appears only when its text is non-empty.
                if(!TextUtils.isEmpty(item.getSuggestion())){
                    tvOther.setText(item.getSuggestion());
                    tvOther.setVisibility(View.VISIBLE);
                }else{
                    tvOther.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Draws a level label as its name plus count, white on orange when selected and gray
     * otherwise.
     */
    class EvaluateLevelAdapter extends BaseQuickAdapter<EvaluateInfoBean.EvaluateLevelItem, BaseViewHolder> {
        private Context mContext;

        EvaluateLevelAdapter(Context context,int layoutResId, @Nullable List<EvaluateInfoBean.EvaluateLevelItem> data) {
            super(layoutResId, data);
            this.mContext=context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateInfoBean.EvaluateLevelItem item) {
            if (item != null) {
                TextView tvCode=helper.getView(R.id.tv_name);
                tvCode.setText(item.getEvaluateLevelName()+" "+item.getAssessNum());
                if(item.isSelect()){
                    tvCode.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvCode.setBackgroundResource(R.drawable.shape_normal_button_orange);
                }else{
                    tvCode.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    tvCode.setBackgroundResource(R.drawable.shape_normal_button_gray);
                }
            }
        }
    }

    /**
     * Each first-level row shows its name and its own nested grid of second-level labels; the
     * click handler for that grid is attached again on each bind.
     */
    class FirstAdapter extends BaseQuickAdapter<EvaluateInfoBean.FirstItem, BaseViewHolder> {

        FirstAdapter(int layoutResId, @Nullable List<EvaluateInfoBean.FirstItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateInfoBean.FirstItem item) {
            if (item != null) {
                helper.setText(R.id.tv_name,item.getFirstName());

                RecyclerView rlvSecondLabel = helper.getView(R.id.rlv_assess_second);

                SecondAdapter secondAdapter = new SecondAdapter(R.layout.item_rlv_assess_label, item.getSecondList());
                rlvSecondLabel.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                rlvSecondLabel.setAdapter(secondAdapter);

                secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This local item shadows the outer FirstItem and is the tapped
                        // SecondItem.
                        EvaluateInfoBean.SecondItem item= (EvaluateInfoBean.SecondItem) adapter.getItem(position);
                        if(item!=null&&!item.isSelect()){
                            // Same reset as the level click, so one selection holds across the
                            // whole header.
                            for(EvaluateInfoBean.EvaluateLevelItem evaluateLevelItem:mEvaluateLevelList){
                                evaluateLevelItem.setSelect(false);
                            }
                            for(EvaluateInfoBean.FirstItem firstItem:mFirstList){
                                for(EvaluateInfoBean.SecondItem secondItem:firstItem.getSecondList()){
                                    secondItem.setSelect(false);
                                }
                            }
                            item.setSelect(true);
                            mEvaluateLevelAdapter.replaceData(mEvaluateLevelList);
                            // Replacing the first-level data rebinds every row, which rebuilds
                            // each nested adapter and shows the new highlight.
                            mFirstAdapter.replaceData(mFirstList);
                            // Choosing a second-level label drops the level filter.
                            mEvaluateLevelId=-1;
                            mSecondId=item.getSecondId();
                            showLoading("加载中...");
                            isRefresh = true;
                            mStartIndex = 0;
                            getAssessList();
                        }
                    }
                });
            }
        }
    }

    /**
     * Clickable second-level labels in the header, styled like level labels and showing name plus
     * count.
     */
    class SecondAdapter extends BaseQuickAdapter<EvaluateInfoBean.SecondItem, BaseViewHolder> {

        SecondAdapter(int layoutResId, @Nullable List<EvaluateInfoBean.SecondItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateInfoBean.SecondItem item) {
            TextView tvCode=helper.getView(R.id.tv_name);
            tvCode.setText(item.getSecondName()+" "+item.getAssessNum());
            if(item.isSelect()){
                tvCode.setTextColor(mContext.getResources().getColor(R.color.white));
                tvCode.setBackgroundResource(R.drawable.shape_normal_button_orange);
            }else{
                tvCode.setTextColor(mContext.getResources().getColor(R.color.text_color));
                tvCode.setBackgroundResource(R.drawable.shape_normal_button_gray);
            }
        }
    }

    /**
     * Read-only labels inside a review row that show only the name, with no count and no click
     * handling.
     */
    class AssessListSecondAdapter extends BaseQuickAdapter<EvaluateInfoBean.SecondItem, BaseViewHolder> {

        AssessListSecondAdapter(int layoutResId, @Nullable List<EvaluateInfoBean.SecondItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, EvaluateInfoBean.SecondItem item) {
            if(item!=null){
                helper.setText(R.id.tv_name,item.getSecondName());
            }
        }
    }
}
