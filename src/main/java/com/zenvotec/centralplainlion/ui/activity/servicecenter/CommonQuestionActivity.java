/*
 * 常见问题入口页：一次请求同时取回常见问题和问题分类，问题放在单列列表里，分类放在三列网格里。Tapping a category or the query button opens
 * CommonQuestionQueryActivity with the full category list, a type id and the typed keyword.
 * Tapping a question opens QuestionDetailActivity by its id. Two further buttons open the customer
 * service list and the feedback screen. Both lists are created in initData and given to the
 * adapters by reference, so the success callback fills them in place and notifies.
 */
package com.zenvotec.centralplainlion.ui.activity.servicecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.CommonQuestionBean;
import com.zenvotec.centralplainlion.bean.QuestionBean;
import com.zenvotec.centralplainlion.bean.QuestionTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.mine.FeedBackActivity;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonQuestionActivity extends BaseActivity {
    RecyclerView mRcyQuestion;
    RecyclerView mRcyType;
    /**
     * Owned jointly with mQuestionAdaper, which was built over this same list; click positions
     * index into it directly.
     */
    private List<QuestionBean> mListQ;
    private QuestionAdaper mQuestionAdaper;
    private QuestiontypeAdaper mQuestiontypeAdaper;
    /**
     * Shared the same way with mQuestiontypeAdaper, and also passed whole to the query screen.
     */
    private List<QuestionTypeBean> mListQT;
    EditText mEtWord;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mListQ = new ArrayList<>();
        mListQT = new ArrayList<>();
        // The request starts before initUI builds the adapters; the success callback notifies
        // them, so it relies on initUI having run by the time a response arrives.
        getCommonQuestion();
    }

    @Override
    protected void initUI() {
        mQuestionAdaper = new QuestionAdaper(getActivity(), R.layout.item_question, mListQ);
        // One column, vertical: a plain list of question titles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        mRcyQuestion.setLayoutManager(gridLayoutManager);
        mRcyQuestion.setAdapter(mQuestionAdaper);

        mQuestiontypeAdaper = new QuestiontypeAdaper(getActivity(), R.layout.item_question_type, mListQT);
        // Three category tiles per row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRcyType.setLayoutManager(gridLayoutManager1);
        mRcyType.setAdapter(mQuestiontypeAdaper);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mQuestiontypeAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mListQT, the same list the adapter shows, so the two agree.
                int typeID = mListQT.get(position).getTypeId();
                navQuery(typeID);
            }
        });

        mQuestionAdaper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuestionBean questionBean = mListQ.get(position);
                Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                // The detail screen gets only the question's qid and must load the rest itself.
                intent.putExtra("questionID", questionBean.getQid());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_question;
    }

    /**
     * 获取页面标题
     */
    @Override
    protected String getHeaderTitle() {
        return "常见问题分类";
    }

    private void getCommonQuestion() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService()
                        .getCommonQuestion(paramsMap),
                new BaseObserver<BaseBean<CommonQuestionBean>>() {
                    @Override
                    public void onSuccess(BaseBean<CommonQuestionBean> listBaseBean) {
                        showComplete();
                        // Results are appended, not replaced; getCommonQuestion is called only
                        // from initData, so each list is filled once per activity instance.
                        if (listBaseBean != null && listBaseBean.data != null) {
                            // A null or empty part is skipped, so one section can be filled while
                            // the other stays empty.
                            if (listBaseBean.data.getQuestions() != null && listBaseBean.data.getQuestions().size() > 0) {
                                mListQ.addAll(listBaseBean.data.getQuestions());
                                mQuestionAdaper.notifyDataSetChanged();
                            }
                            if (listBaseBean.data.getTypes() != null && listBaseBean.data.getTypes().size() > 0) {
                                mListQT.addAll(listBaseBean.data.getTypes());
                                mQuestiontypeAdaper.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        // The toast appears only for a non-empty message; showComplete runs either
                        // way.
                        if (CommonUtil.isNullString(msg).length() > 0) {
                            showToast(msg);
                        }
                        showComplete();
                    }
                });
    }

    /**
     * Three bound views share this handler, and it picks the action by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                // Passes 0 instead of a category's id, so the query screen gets the keyword
                // without a chosen category.
                navQuery(0);
                break;
            case R.id.ly_call:
                goToCustomer();
                break;
            case R.id.ly_feedback:
                startActivity(FeedBackActivity.class);
                break;
        }
    }

    private void navQuery(int typeID) {
        // An empty box sends an empty keyword rather than null.
        String kWord = "";
        if (!TextUtils.isEmpty(mEtWord.getText().toString())) {
            kWord = mEtWord.getText().toString();
        }
        Bundle bundle = new Bundle();
        // The cast works because mListQT is an ArrayList; each QuestionTypeBean must also be
        // serializable when the bundle is written out.
        bundle.putSerializable("typeList", (Serializable) mListQT);
        bundle.putInt("typeID", typeID);
        bundle.putString("keyWord", kWord);
        startActivity(CommonQuestionQueryActivity.class, bundle);
    }

    private void goToCustomer() {
        startActivity(CustomerServiceListActivity.class);
    }

    private class QuestiontypeAdaper extends BaseQuickAdapter<QuestionTypeBean, BaseViewHolder> {
        private Context mContext;

        /**
         * Takes a raw List, so the element type is not checked here.
         */
        public QuestiontypeAdaper(Context context, int layoutResId, List data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionTypeBean item) {
            TextView mTvTitle = helper.getView(R.id.tv_title);
            // With an empty title setText is skipped, so the view keeps whatever text it already
            // had.
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTvTitle.setText(item.getTitle());
            }

            ImageView mIvIcon = helper.getView(R.id.iv_icon);
            // The icon loads only for a non-empty URL, as a circle image through ImageLoader.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                if (item.getIconUrl() != null) {
                    String iconUrl = item.getIconUrl();
                    ImageLoader.LoadCircleImageForMine(mContext, iconUrl, mIvIcon);
                } else {
                    ImageLoader.LoadCircleImageForMine(mContext, "", mIvIcon);
                }
            }
        }
    }

    private class QuestionAdaper extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {
        private Context mContext;

        /**
         * Same shape as the category adapter; it keeps the context although convert here does not
         * use it.
         */
        public QuestionAdaper(Context context, int layoutResId, List data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBean item) {
            TextView mTvTitle = helper.getView(R.id.tv_title);
            // Same rule as for categories: an empty title leaves the TextView untouched.
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTvTitle.setText(item.getTitle());
            }
        }
    }
}
