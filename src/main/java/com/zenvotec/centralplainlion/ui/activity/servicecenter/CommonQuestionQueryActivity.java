/*
 * Shows a searchable, paged list of common questions that can be filtered by keyword, question
 * type and date range. The list is reloaded from page 0 when the keyword changes, on
 * pull-to-refresh, and when the filter panel is committed or closed; load-more appends the next
 * page. queryCommonQuestion is the one path to the server: it reads the shared filter state (the
 * keyword field, the selected flags in mTypeList, startDate/endDate) and fills mList. mList backs
 * the list adapter, and mTypeList backs the type grid adapter. A query counter drops replies from
 * superseded reloads, and an event subscriber keeps the view, like and share counts in step with
 * changes made elsewhere.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.QuestionDetailBean;
import com.zenvotec.centralplainlion.bean.QuestionListBean;
import com.zenvotec.centralplainlion.bean.QuestionTypeBean;
import com.zenvotec.centralplainlion.bean.event.OperaQuestionEvent;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.CalendarPop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 常见问题查询
 */
public class CommonQuestionQueryActivity extends BaseActivity {
    //列表
    RecyclerView mRcyQuestion;
    //问题类型列表
    GridView mGvType;
    //关键字
    EditText mEtWord;
    //筛选弹起界面
    LinearLayout mLlySetting;
    //日期选择
    EditText mEtDate;
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initUI over mList itself, so queries change the list in place and only need to call
     * notify afterwards.
     */
    private QuestionListAdaper mQuestionListAdaper;
    private List<QuestionListBean> mList;
    /**
     * Shared by reference with mTypeAdapter: tapping a grid cell flips the bean's select flag, and
     * the next query reads those flags.
     */
    private List<QuestionTypeBean> mTypeList;
    private QuestionTypeAdaper mTypeAdapter;
    /**
     * Filled only by the calendar popup's confirm callback and sent unchanged as
     * startTime/endTime; btn_clear and tv_reset set both back to empty.
     */
    private String startDate = "";
    private String endDate = "";
    //问题类型
    private int mTypeID;
    //搜索关键字
    private String mKeyWord;
    /**
     * Rows asked for per request; it also sizes the load-more page number and marks the end of
     * data.
     */
    private static int page_length = 10;
    /**
     * Decides whether a reply ends the refresh or the load-more animation. Only the two swipe
     * callbacks set it, so keyword and panel reloads keep whichever value was set last.
     */
    private boolean isRefreshing = true;
    //当前查询序号
    private int mQueryId;
    //日期选择控件
    private CalendarPop mCalendarPopupWindow;

    @Override
    protected void setListener() {
        super.setListener();
        // position indexes mList directly, because the adapter was built over that same list.
        mQuestionListAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionListBean questionBean = mList.get(position);
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                intent.putExtra("questionID", questionBean.getQuestionId());
                startActivity(intent);
            }
        });
        //设置刷新回调
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefreshing = false;
                // Next page = ceil(mList.size() / page_length). For example, 20 rows give 20/10 +
                // 0 = 2, and 23 rows give 2 + 1 = 3.
                queryCommonQuestion(mList.size() / page_length + (mList.size() % page_length > 0 ? 1 : 0), false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefreshing = true;
                // showLo is false because the pull header already shows progress.
                queryCommonQuestion(0, false);
            }
        });
        mEtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts a fresh page-0 query. When the user types quickly, earlier
                // replies are dropped by the queryId check in queryCommonQuestion.
                queryCommonQuestion(0, true);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
        // Extras from the launching screen: the type list to show, a type to preselect (0 means
        // none), and a starting keyword.
        mTypeList = (List<QuestionTypeBean>) getIntent().getSerializableExtra("typeList");
        mTypeID = getIntent().getIntExtra("typeID", 0);
        mKeyWord = getIntent().getStringExtra("keyWord");
        //显示关键字
        if (!TextUtils.isEmpty(mKeyWord)) {
            mEtWord.setText(mKeyWord);
        }
        if (mTypeList == null) {
            mTypeList = new ArrayList<QuestionTypeBean>();
        }
        // Marks each bean whose id equals mTypeID, so the grid shows it highlighted and the first
        // query filters on it.
        if (mTypeID != 0 && mTypeList.size() > 0) {
            for (QuestionTypeBean bean : mTypeList) {
                if (bean.getTypeId() == mTypeID) {
                    bean.setSelect(true);
                }
            }
        }
        queryCommonQuestion(0, true);
    }

    @Override
    protected void initUI() {
        // Uses a one-column GridLayoutManager, which gives a plain vertical list.
        mQuestionListAdaper = new QuestionListAdaper(getActivity(), R.layout.item_question_list, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        mRcyQuestion.setLayoutManager(layoutManager);
        mRcyQuestion.setAdapter(mQuestionListAdaper);
        mTypeAdapter = new QuestionTypeAdaper(getActivity(), mTypeList);
        mGvType.setAdapter(mTypeAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_question_query;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.button_right:
                // The right title button toggles the filter panel. Closing it applies the filters
                // by reloading page 0, but opening it does not reload.
                if (mLlySetting.getVisibility() == View.VISIBLE) {
                    mLlySetting.setVisibility(View.GONE);
                    queryCommonQuestion(0, true);
                } else {
                    mLlySetting.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_clear:
                // Also clears the popup's own selection, if the popup has been created, so it
                // doesn't reopen on the old range.
                startDate = "";
                endDate = "";
                mEtDate.setText("");
                if (mCalendarPopupWindow != null) {
                    mCalendarPopupWindow.clear();
                }
                break;
            case R.id.button_left:
                finish();
                break;
            case R.id.tv_commit:
                // Commit hides the panel and reloads with the current type flags and dates.
                mLlySetting.setVisibility(View.GONE);
                queryCommonQuestion(0, true);
                break;
            // Reset only changes the selection and the date range. The list is reloaded later, by
            // commit, closing the panel or Back.
            case R.id.tv_reset:
                for (QuestionTypeBean bean : mTypeList) {
                    bean.setSelect(false);
                }
                mTypeAdapter.notifyDataSetChanged();
                startDate = "";
                endDate = "";
                mEtDate.setText("");
                break;
            case R.id.et_date:
                showDatePop();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the panel is open closes it and reloads instead of reaching super, so the
        // first Back press doesn't leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLlySetting.getVisibility() == View.VISIBLE) {
            mLlySetting.setVisibility(View.GONE);
            queryCommonQuestion(0, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDatePop() {
        // The popup is created once on first use, and its confirm listener writes
        // startDate/endDate and shows the range as "start至end" in mEtDate.
        if (mCalendarPopupWindow == null) {
            mCalendarPopupWindow = new CalendarPop(getActivity());
            mCalendarPopupWindow.setOnConfirmClickListener(new CalendarPop.OnConfirmClickListener() {
                @Override
                public void onConfirm(String starTime, String endTime) {
                    startDate = starTime;
                    endDate = endTime;
                    mEtDate.setText(startDate + "至" + endDate);
                }
            });
        }
        // setLimit is called before every show, not only when the popup is created.
        mCalendarPopupWindow.setLimit();
        mCalendarPopupWindow.show(mLlySetting);
    }

    /**
     * 查询常见问题
     *
     * @param page   页码，0 表示重新加载
     * @param showLo 是否显示加载框
     */
    private void queryCommonQuestion(final int page, final boolean showLo) {
        // A page-0 request empties the list at once. The adapter null check covers a call made
        // before initUI has built it.
        if (page == 0) {
            mList.clear();
            if (mQuestionListAdaper != null) {
                mQuestionListAdaper.notifyDataSetChanged();
            }
        }
        // Each reload gets a new sequence number, and load-more reuses the current one. A reply
        // whose number no longer matches mQueryId is ignored, including a load-more still in
        // flight when a reload starts.
        final int queryId = page == 0 ? ++mQueryId : mQueryId;
        if (showLo) {
            showLoading();
        }
        String keyWord = "";
        if (!TextUtils.isEmpty(mEtWord.getText().toString())) {
            keyWord = mEtWord.getText().toString();
        }
        String typeIds = "";
        // Selected ids are joined with ";" in list order, for example types 3 and 7 give "3;7",
        // and no selection gives "".
        for (QuestionTypeBean bean : mTypeList
        ) {
            if (bean.isSelect()) {
                if (!TextUtils.isEmpty(typeIds)) {
                    typeIds = typeIds + ";" + bean.getTypeId();
                } else {
                    typeIds = typeIds + bean.getTypeId();
                }
            }
        }
        // page is the index passed in, where 0 is the first page, and length is always
        // page_length.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("keyWord", keyWord);
        map.put("typeIds", typeIds);
        map.put("page", page);
        map.put("length", page_length);
        map.put("startTime", startDate);
        map.put("endTime", endDate);
        addDisposable(ApiManager.getApiService().queryCommonQuestion(map), new BaseObserver<BaseBean<List<QuestionListBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<QuestionListBean>> data) {
                if (showLo) {
                    showComplete();
                }
                // The loading dialog is closed before this check, so stale replies still dismiss
                // it.
                if (queryId != mQueryId) {
                    return;
                }
                if (data != null && data.data != null) {
                    mList.addAll(data.data);
                    mQuestionListAdaper.notifyDataSetChanged();
                    // A short page such as 4 of 10 rows tells the refresh layout there is nothing
                    // more to load.
                    if (data.data.size() < page_length) {
                        refreshLayout.setNoMoreData(true);
                    }
                }
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (mList.size() == 0) {
                    showEmpty();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                if (showLo) {
                    showComplete();
                }
                // Shows the server message only when it is non-empty. The empty view still appears
                // below if the list is left with no rows.
                if (!CommonUtil.isNullString(msg).equals("")) {
                    showToast(msg);
                }
                showComplete();
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (mList.size() == 0) {
                    showEmpty();
                }
            }
        });
    }

    private class QuestionListAdaper extends BaseQuickAdapter<QuestionListBean, BaseViewHolder> {
        private Context mContext;

        public QuestionListAdaper(Context ctx, int layoutResId, List data) {
            super(layoutResId, data);
            mContext = ctx;
        }

        /**
         * Binds one question row. Photo URLs come as one comma-separated string, and the row's 1-,
         * 2- or 3-image layout is chosen by how many URLs there are.
         */
        @Override
        protected void convert(BaseViewHolder helper, QuestionListBean item) {
            String[] imgUrls = {};
            if (!TextUtils.isEmpty(item.getStrImgUrls())) {
                imgUrls = item.getStrImgUrls().split(",");
            }
            LinearLayout lyPhoto1 = helper.getView(R.id.ly_photo_1);
            LinearLayout lyPhoto2 = helper.getView(R.id.ly_photo_2);
            LinearLayout lyPhoto3 = helper.getView(R.id.ly_photo_3);
            // All three photo rows are hidden first, because holders are reused and may still show
            // a previous item's layout.
            lyPhoto1.setVisibility(View.GONE);
            lyPhoto2.setVisibility(View.GONE);
            lyPhoto3.setVisibility(View.GONE);
            if (imgUrls != null && imgUrls.length > 0) {
                // Only counts 1 to 3 have a layout. For example, "a,b" shows the two-image row,
                // while four or more URLs leave every photo row hidden.
                switch (imgUrls.length) {
                    case 1:
                        lyPhoto1.setVisibility(View.VISIBLE);
                        ImageView photo1 = helper.getView(R.id.iv_phtoto1);
                        ImageLoader.LoadImageWithDefalt(mContext, imgUrls[0], photo1);
                        break;
                    case 2:
                        lyPhoto2.setVisibility(View.VISIBLE);
                        ImageView photo2_1 = helper.getView(R.id.iv_phtoto2_1);
                        ImageLoader.LoadImage(mContext, imgUrls[0], photo2_1);
                        ImageView photo2_2 = helper.getView(R.id.iv_phtoto2_2);
                        ImageLoader.LoadImage(mContext, imgUrls[1], photo2_2);
                        break;
                    case 3:
                        lyPhoto3.setVisibility(View.VISIBLE);
                        ImageView photo3_1 = helper.getView(R.id.iv_phtoto3_1);
                        ImageLoader.LoadImage(mContext, imgUrls[0], photo3_1);
                        ImageView photo3_2 = helper.getView(R.id.iv_phtoto3_2);
                        ImageLoader.LoadImage(mContext, imgUrls[1], photo3_2);
                        ImageView photo3_3 = helper.getView(R.id.iv_phtoto3_3);
                        ImageLoader.LoadImage(mContext, imgUrls[2], photo3_3);
                        break;
                }
            }

            TextView tvTitle = helper.getView(R.id.tv_title);
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setText(item.getTitle());
            } else {
                tvTitle.setText("");
            }
            TextView tvLookNum = helper.getView(R.id.tv_look_num);
            TextView tvGoodNum = helper.getView(R.id.tv_good_num);
            TextView tvShareNum = helper.getView(R.id.tv_share_num);
            // The counts are numbers shown as text by appending "".
            tvLookNum.setText(item.getBrowseNum() + "");
            tvGoodNum.setText(item.getAvailNum() + "");
            tvShareNum.setText(item.getShareNum() + "");
        }
    }

    private class QuestionTypeAdaper extends BaseAdapter {
        private LayoutInflater layoutInflater;
        /**
         * The same list object as the activity's mTypeList, so selection changes are seen by the
         * query code without copying.
         */
        private List<QuestionTypeBean> mList;
        private Context mContext;

        public QuestionTypeAdaper(Context ctx, List<QuestionTypeBean> list) {
            layoutInflater = LayoutInflater.from(ctx);
            mList = list;
            mContext = ctx;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call without reusing convertView, so each cell is
            // painted only from the bean's current select flag.
            View vi = layoutInflater.inflate(R.layout.item_grideview_layout, null);
            TextView tvTitle = vi.findViewById(R.id.tv_title);
            QuestionTypeBean item = mList.get(position);
            if (item.isSelect()) {
                vi.setBackground(mContext.getDrawable(R.drawable.shape_corner_orange));
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                vi.setBackground(mContext.getDrawable(R.drawable.shape_corner_gray));
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                tvTitle.setText(item.getTitle());
            } else {
                tvTitle.setText("");
            }
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the bean's flag and repaints only this cell. The change has no effect
                    // on the list until a query runs.
                    item.setSelect(!item.isSelect());
                    if (item.isSelect()) {
                        view.setBackground(mContext.getDrawable(R.drawable.shape_corner_orange));
                        tvTitle.setTextColor(mContext.getResources().getColor(R.color.orange));
                    } else {
                        view.setBackground(mContext.getDrawable(R.drawable.shape_corner_gray));
                        tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray));
                    }
                }
            });
            return vi;
        }
    }

    /**
     * 刷新点赞、浏览、分享数据
     *
     * @param event 问题操作事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(OperaQuestionEvent event) {
        // Copies the like, view and share counts onto each list row with the same question id, and
        // refreshes just that row.
        for (int i = 0; i < mList.size(); i++) {
            QuestionListBean bean = mList.get(i);
            QuestionDetailBean qBean = event.getBean();
            if (bean.getQuestionId() == qBean.getQuestionId()) {
                bean.setAvailNum(qBean.getAvailNum());
                bean.setBrowseNum(qBean.getBrowseNum());
                bean.setShareNum(qBean.getShareNum());
                mQuestionListAdaper.notifyItemChanged(i);
            }
        }
    }
}
