/*
 * Runs the shipper's goods search screen: a keyword search list, a persisted search history and a
 * list of hot goods types, with each list shown through its own adapter. Each non-empty text
 * change sends a keyword search; a result with data type 0 is chosen directly, while a data-type-1
 * row is first registered with addGoods and then looked up again by name. Choosing a goods type
 * saves it to the history and posts a GoodsInfoEvent plus a GoodsCategoryChangeTabEvent on the
 * default EventBus. The three lists are handed to the adapters in initUI, and later code changes
 * them in place before calling notifyDataSetChanged.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.GoodsCategoryChangeTabEvent;
import com.zenvotec.centralplainlion.bean.event.GoodsInfoEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Fields marked with BindView are filled in by GoodsSearchFragment_ViewBinding, so they stay null
 * until that binding has run.
 */
public class GoodsSearchFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rlv_search)
    RecyclerView mRlvSearch;
    @BindView(R.id.rlv_search_history)
    RecyclerView mRlvSearchHistory;
    @BindView(R.id.rlv_hot)
    RecyclerView mRlvHot;
    @BindView(R.id.li_container)
    LinearLayout mLiContainer;
    @BindView(R.id.li_container_search_history)
    LinearLayout mLiContainerSearchHistory;
    /**
     * Backing lists for the hot, search-result and history adapters; initUI needs them, so
     * initData must have created them first.
     */
    private ArrayList<GoodsTypeBean> mHotGoodsTypeBeans;
    private ArrayList<GoodsTypeBean> mSearchResultBeans;
    private ArrayList<GoodsTypeBean> mSearchHistory;
    private SearchAdapter mSearchAdapter;
    private HotGoodsAdapter mHotGoodsAdapter;
    private GoodsSearchHistoryAdapter mGoodsSearchHistoryAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_search;
    }


    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static GoodsSearchFragment newInstance() {
        Bundle args = new Bundle();
        GoodsSearchFragment fragment = new GoodsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds the empty lists, then replaces the history with the stored JSON when any is saved.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mHotGoodsTypeBeans = new ArrayList<>();
        mSearchResultBeans = new ArrayList<>();
        mSearchHistory = new ArrayList<>();
        String goodsSearchHistory = AppSpUtil.getGoodsSearchHistory();
        if (!TextUtils.isEmpty(goodsSearchHistory)) {
            // Gson yields the list that becomes the history; an empty or missing stored string
            // keeps the fresh empty list.
            mSearchHistory = (ArrayList<GoodsTypeBean>) GsonUtils.fromJson(goodsSearchHistory, new TypeToken<List<GoodsTypeBean>>() {
            }.getType());
        }
    }

    @Override
    protected void initUI() {
        mSearchAdapter = new SearchAdapter(R.layout.item_good_search, mSearchResultBeans);
        mRlvSearch.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSearch.addItemDecoration(dividerItemDecoration);
        mRlvSearch.setAdapter(mSearchAdapter);

        // With wrapping rows and vertical scrolling turned off, the hot tags lay out as a flowing
        // block instead of scrolling on their own.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getAttachActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖直方向滑动
                return false;
            }
        };
        mHotGoodsAdapter = new HotGoodsAdapter(R.layout.item_hot_goods_type, mHotGoodsTypeBeans);
        mRlvHot.setLayoutManager(flexboxLayoutManager);
        mRlvHot.setAdapter(mHotGoodsAdapter);

        FlexboxLayoutManager flexboxLayoutManager2 = new FlexboxLayoutManager(getAttachActivity(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖直方向滑动
                return false;
            }
        };
        // The history tags use the same item layout as the hot tags.
        mGoodsSearchHistoryAdapter = new GoodsSearchHistoryAdapter(R.layout.item_hot_goods_type, mSearchHistory);
        mRlvSearchHistory.setLayoutManager(flexboxLayoutManager2);
        mRlvSearchHistory.setAdapter(mGoodsSearchHistoryAdapter);

        // The history section is hidden only when nothing was loaded from storage.
        if (!mSearchHistory.isEmpty()) {
            mLiContainerSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mLiContainerSearchHistory.setVisibility(View.GONE);
        }
        // Hot goods are fetched once each time the UI is built.
        getHotGoodsType();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only input counts as empty.
                String searchContent = s.toString().trim();
                // Each non-empty edit sends its own request, so several replies can arrive out of
                // order.
                if (!TextUtils.isEmpty(searchContent)) {
                    search(searchContent, 0);
                }
                // Clearing the box empties the results and shows mLiContainer again; search hides
                // that container while results are displayed.
                if (TextUtils.isEmpty(searchContent)) {
                    mSearchResultBeans.clear();
                    mSearchAdapter.notifyDataSetChanged();
                    mLiContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                if (goodsTypeBean != null) {
                    // Only type-0 rows are chosen by a row tap; type-1 rows react only to their
                    // label via the child-click listener.
                    if (goodsTypeBean.getDataType() == 0) {
                        // New entries go to index 0, so the history reads newest first; there is
                        // no duplicate check, so choosing the same item twice lists it twice.
                        mSearchHistory.add(0, goodsTypeBean);
                        // The whole history is written back as JSON after every change.
                        AppSpUtil.setGoodsSearchHistory(GsonUtils.toJsonString(mSearchHistory));
                        mGoodsSearchHistoryAdapter.notifyDataSetChanged();
                        mLiContainerSearchHistory.setVisibility(View.VISIBLE);
                        mSearchResultBeans.clear();
                        mSearchAdapter.notifyDataSetChanged();
                        mLiContainer.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new GoodsInfoEvent(goodsTypeBean));
                        EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(2));
                    }
                }
            }
        });
        // Child clicks fire only for views registered with addOnClickListener, which SearchAdapter
        // does for type-1 rows alone.
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_parent_type) {
                    GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                    if (goodsTypeBean != null) {
                        if (goodsTypeBean.getDataType() == 1) {
                            addGoods(goodsTypeBean);
                        }
                    }
                }
            }
        });
        // Hot goods are sent on directly, without being added to the search history.
        mHotGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                if (goodsTypeBean != null) {
                    EventBus.getDefault().post(new GoodsInfoEvent(goodsTypeBean));
                    EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(2));
                }
            }
        });
        // Setting the text fires the TextWatcher, so tapping a history tag starts a new keyword
        // search.
        mGoodsSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsTypeBean goodsTypeBean = (GoodsTypeBean) adapter.getItem(position);
                if (goodsTypeBean != null) {
                    String content = goodsTypeBean.getName();
                    mEtSearch.setText(content);
                }
            }
        });
    }


    /**
     * Dispatches the four clicks that GoodsSearchFragment_ViewBinding forwards here.
     */
    @OnClick({R.id.tv_finish, R.id.iv_clean_search, R.id.iv_clean_history, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(1));
                break;
            case R.id.tv_finish:
                getAttachActivity().finish();
                break;
            // Both the list and the stored JSON are emptied; the section is hidden rather than
            // redrawn until a new entry is added.
            case R.id.iv_clean_history:
                mSearchHistory.clear();
                AppSpUtil.setGoodsSearchHistory("");
                mLiContainerSearchHistory.setVisibility(View.GONE);
                break;
            case R.id.iv_clean_search:
                // An empty text goes through afterTextChanged, which clears the results.
                mEtSearch.setText("");
                break;
            default:
                break;
        }
    }


    //搜索
    private void search(String keyword, int action) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("name", keyword);

        addDisposable(ApiManager.getApiService().searchGoods(paramsMap), new BaseObserver<BaseBean<List<GoodsTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<GoodsTypeBean>> baseBean) {
                // A keyword search answered after the box was cleared is dropped.
                if (action == 0 && TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    return;
                }
                if (baseBean.data != null) {
                    if (action == 1) {
                        //添加非列表种的货物
                        GoodsTypeBean goodsTypeBean = baseBean.data.isEmpty() ? null : baseBean.data.get(0);
                        if (goodsTypeBean != null) {
                            // A first match of type 1 is not auto-selected, so nothing further
                            // happens for it.
                            if (goodsTypeBean.getDataType() == 0) {
                                mSearchHistory.add(0, goodsTypeBean);
                                AppSpUtil.setGoodsSearchHistory(GsonUtils.toJsonString(mSearchHistory));
                                mGoodsSearchHistoryAdapter.notifyDataSetChanged();
                                mLiContainerSearchHistory.setVisibility(View.VISIBLE);
                                mSearchResultBeans.clear();
                                mSearchAdapter.notifyDataSetChanged();
                                mLiContainer.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new GoodsInfoEvent(goodsTypeBean));
                                EventBus.getDefault().post(new GoodsCategoryChangeTabEvent(2));

                            }
                        }
                    } else {
                        // Hiding mLiContainer lets the result list take its place.
                        mLiContainer.setVisibility(View.GONE);
                        mSearchAdapter.replaceData(baseBean.data);
                    }
                } else {
                    //暂无
                    List<GoodsTypeBean> data = new ArrayList<>();
                    // When data is null, one type-1 row is built from the keyword itself so the
                    // user can add it, e.g. typing a name with no matches shows that name with the
                    // add label.
                    GoodsTypeBean goodsTypeBean = new GoodsTypeBean();
                    goodsTypeBean.setName(keyword);
                    goodsTypeBean.setDataType(1);
                    data.add(goodsTypeBean);
                    mLiContainer.setVisibility(View.GONE);
                    mSearchAdapter.replaceData(data);

                }


            }


            // Failed searches leave the current list unchanged and show nothing.
            @Override
            public void onFailure(String msg, ErrorType errorType) {


            }
        });

    }

    //获取热门货物
    private void getHotGoodsType() {
        // The hot list request sends no parameters; a null data field leaves the list empty.
        HashMap<String, Object> paramsMap = new HashMap<>();

        addDisposable(ApiManager.getApiService().getHotGoodsType(paramsMap), new BaseObserver<BaseBean<List<GoodsTypeBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<GoodsTypeBean>> baseBean) {
                if (baseBean.data != null) {
                    mHotGoodsAdapter.replaceData(baseBean.data);
                }

            }


            @Override
            public void onFailure(String msg, ErrorType errorType) {


            }
        });

    }


    //添加非列表种的货物
    private void addGoods(GoodsTypeBean goodsTypeBean) {
        // Registers a new goods name for the current user; on success it is added to the history
        // and looked up again with action 1.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserUtils.getUid());
        paramsMap.put("name", goodsTypeBean.getName());
        addDisposable(ApiManager.getApiService().addNewGoods(paramsMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // A null reply body is treated as no success, so no history entry and no lookup
                // follow.
                if (baseBean != null) {
                    showToast("添加成功");
                    mSearchHistory.add(0, goodsTypeBean);
                    AppSpUtil.setGoodsSearchHistory(GsonUtils.toJsonString(mSearchHistory));

                    // The lookup with action 1 is what finally selects the goods if the server now
                    // returns it as type 0.
                    search(goodsTypeBean.getName(), 1);

                }

            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });

    }


    /**
     * Type-1 rows show a fixed label on deep orange that can be clicked; other rows show their
     * type name in grey and are not registered for child clicks.
     */
    static class SearchAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {

        SearchAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean goodsTypeBean) {
            helper.setText(R.id.tv_type, goodsTypeBean.getName());
            TextView textView = helper.getView(R.id.tv_parent_type);
            if (goodsTypeBean.getDataType() == 1) {
                textView.setText("添加");
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                // Registering the label here is what routes its clicks to onItemChildClick.
                helper.addOnClickListener(R.id.tv_parent_type);
            } else {
                textView.setText(goodsTypeBean.getType());
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_grey));
            }

        }
    }

    /**
     * Each hot tag shows only its name.
     */
    static class HotGoodsAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {

        HotGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean goodsTypeBean) {
            helper.setText(R.id.tv_name, goodsTypeBean.getName());
        }
    }

    /**
     * Same binding as HotGoodsAdapter; it differs only in the list it is given.
     */
    static class GoodsSearchHistoryAdapter extends BaseQuickAdapter<GoodsTypeBean, BaseViewHolder> {
        GoodsSearchHistoryAdapter(@LayoutRes int layoutResId, @Nullable List<GoodsTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean goodsTypeBean) {
            helper.setText(R.id.tv_name, goodsTypeBean.getName());

        }
    }
}
