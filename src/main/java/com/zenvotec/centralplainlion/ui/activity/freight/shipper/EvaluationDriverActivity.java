/*
 * Shows the screen where a user rates the other party of a freight order, either the shipper or
 * the driver. initData reads the intent extras, and initUI fills the header, wires the two nested
 * lists and then fetches the rating tags from the server. When the tags arrive, setViewChange
 * loads the tag groups for the current level into the outer list. The inner adapters record each
 * checked tag in checkedEvalutionArray as "firstId,secondId". The submit button sends the level,
 * tags, suggestion and anonymous flag to the shipper or driver endpoint, chosen by inType.
 * evakuationLevel, checkedEvalutionArray and evaluationId are shared by the radio handler, the
 * nested adapters and the submit step.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.EvaluationDriverEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.EvaluateInfoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EvaluationDriverActivity extends BaseActivity {
    //评价满意度
    @BindView(R.id.rd_bad)
    RadioButton mRdBad;
    @BindView(R.id.rd_normal)
    RadioButton mRdNormal;
    @BindView(R.id.rd_nice)
    RadioButton mRdNice;
    //要评价的
    @BindView(R.id.rg_evaluation)
    RadioGroup mRgEvaluation;
    @BindView(R.id.ll_triangele_bad)
    LinearLayout mTvTriangeleBad;
    @BindView(R.id.ll_triangele_normal)
    LinearLayout mTvTriangeleNormal;
    @BindView(R.id.ll_triangele_nice)
    LinearLayout mTvTriangeleNice;
    @BindView(R.id.tv_content_bad)
    TextView mTvContentBad;
    @BindView(R.id.tv_content_normal)
    TextView mTvContentNormal;
    @BindView(R.id.tv_content_nice)
    TextView mTvContentNice;
    //评价的选项
    @BindView(R.id.rcl_evaluation)
    RecyclerView mRclEvaluation;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.cb_anonymous)
    CheckBox cbAnonymous;
    @BindView(R.id.tv_suggestion_num)
    TextView tvSuggestionNum;
    @BindView(R.id.li_info)
    LinearLayout mLiInfo;
    @BindView(R.id.rl_confirm)
    RelativeLayout mRlConfirm;
    /**
     * Order details passed in the intent; may be null, in which case the header and address stay
     * at their layout defaults and no shipperId or driverId is sent.
     */
    private ShipperOrderDetailBean mShipperOrderDetailBean;

    private EvaluationFirstAdapter evaluationFirstAdapter;
    /**
     * Tag sets returned by the server, each tied to a level; setViewChange shows the first set
     * whose level matches evakuationLevel.
     */
    private ArrayList<EvaluateInfoBean> evaluateInfoBeans = new ArrayList<>();
    /**
     * Entries have the form "firstId,secondId", for example "3,12" for tag 12 in group 3; taps add
     * at most up to 5, and any level change clears the list.
     */
    private ArrayList<String> checkedEvalutionArray = new ArrayList<>();  //评价的标签
    /**
     * setViewChange uses 1 for bad, 2 for normal and 3 for nice; initData overwrites this with the
     * intent extra.
     */
    private int evakuationLevel = 3;       //默认好评
    private int mOrderId;                  //订单ID
    private int inType;                    //评价类型，1---评价货主，2---评价司机
    private boolean mIsConfirmReceive;
    /**
     * Second-level tag id to pre-check on first bind; it is reset to 0 once matched so later
     * rebinds do not add it again.
     */
    private int evaluationId;           //请求评价页面带过来的的选项

    @Override
    protected String getHeaderTitle() {
        // Only inType 1 gets the shipper title; 2 and the default 0 both get the driver title.
        return inType == 1 ? "评价货主" : "评价司机";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras fall back to orderId 0, inType 0, level 3 and EvaluationId 0.
        mShipperOrderDetailBean = (ShipperOrderDetailBean) getIntent().getSerializableExtra("ShipperOrderDetailBean");
        mOrderId = getIntent().getIntExtra("orderId", 0);
        inType = getIntent().getIntExtra("inType", 0);
        mIsConfirmReceive = getIntent().getBooleanExtra("BUNDLE_BOOLEAN", false);
        evakuationLevel = getIntent().getIntExtra("EvaluateLevel", 3);
        evaluationId = getIntent().getIntExtra("EvaluationId", 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // User taps on the radio group go through setViewChange, the same path used after the tags
        // load.
        mRgEvaluation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setViewChange(checkedId);
            }
        });
        //监听评价内容
        etSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only refreshes the "n/100" counter, for example 37 characters shows "37/100";
                // this watcher does not cut the text.
                tvSuggestionNum.setText(etSuggestion.getText().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Maps a radio id to level 1, 2 or 3 and shows only that level's pointer and caption. It swaps
     * in that level's tag groups, sets the anonymous option and clears earlier choices. When the
     * button was not yet checked, setChecked re-enters this method through the group listener with
     * the same id, so the body runs twice with the same result. An unknown id keeps the level and
     * the selections but still refreshes the list and the hint.
     */
    private void setViewChange(int checkedId) {
        boolean upState = true;
        switch (checkedId) {
            case R.id.rd_bad:
                evakuationLevel = 1;
                mTvTriangeleBad.setVisibility(View.VISIBLE);
                mTvContentBad.setVisibility(View.VISIBLE);
                mTvTriangeleNormal.setVisibility(View.INVISIBLE);
                mTvContentNormal.setVisibility(View.INVISIBLE);
                mTvTriangeleNice.setVisibility(View.INVISIBLE);
                mTvContentNice.setVisibility(View.INVISIBLE);
                mRdBad.setChecked(true);
                break;
            case R.id.rd_normal:
                evakuationLevel = 2;
                mTvTriangeleBad.setVisibility(View.INVISIBLE);
                mTvContentBad.setVisibility(View.INVISIBLE);
                mTvTriangeleNormal.setVisibility(View.VISIBLE);
                mTvContentNormal.setVisibility(View.VISIBLE);
                mTvTriangeleNice.setVisibility(View.INVISIBLE);
                mTvContentNice.setVisibility(View.INVISIBLE);
                mRdNormal.setChecked(true);
                break;
            case R.id.rd_nice:
                evakuationLevel = 3;
                mTvTriangeleBad.setVisibility(View.INVISIBLE);
                mTvContentBad.setVisibility(View.INVISIBLE);
                mTvTriangeleNormal.setVisibility(View.INVISIBLE);
                mTvContentNormal.setVisibility(View.INVISIBLE);
                mTvTriangeleNice.setVisibility(View.VISIBLE);
                mTvContentNice.setVisibility(View.VISIBLE);
                mRdNice.setChecked(true);
                break;
            default:
                upState = false;
                break;
        }

        // Before the tags load, the list is empty and nothing changes; if no set matches the
        // level, the outer list keeps its previous data.
        for (int i = 0; i < evaluateInfoBeans.size(); i++) {
            EvaluateInfoBean evaluateInfoBean = evaluateInfoBeans.get(i);
            if (evaluateInfoBean.getEvaluateLevel() == evakuationLevel){
                evaluationFirstAdapter.setNewData(evaluateInfoBean.getFirstList());
                break;
            }
        }

        // Anonymous rating is offered only for level 3, and the hint text tells the user how the
        // suggestion is shown.
        if (evakuationLevel == 3) {
            cbAnonymous.setVisibility(View.VISIBLE);
            etSuggestion.setHint("有什么补充或其他意见（勾选输入意见匿名后，将不会对司机展示）");
        } else {
            cbAnonymous.setVisibility(View.INVISIBLE);
            etSuggestion.setHint("有什么补充或其他意见（司机不会看到，请放心填写）");
        }


        // Tags belong to the previous level, so they are dropped; unchecking the box also stops a
        // hidden checkbox from sending anonymous=1.
        if (upState) {
            checkedEvalutionArray.clear();
            cbAnonymous.setChecked(false);
        }
    }

    @Override
    protected void initUI() {
        // The name line is "name|goods"; inType 1 shows the shipper's name and image, and any
        // other value shows the driver's.
        if (mShipperOrderDetailBean != null) {
            String phoType = "";     //头像
            String name = "";        //名称
            if (inType == 1) {
                //货主
                name = mShipperOrderDetailBean.getShipperName();
                // A missing name is shown as an empty string.
                if (name == null)
                    name = "";
                phoType = mShipperOrderDetailBean.getShipperImageUrl();
            } else {
                phoType = mShipperOrderDetailBean.getImageUrl();
                //司机
                name = mShipperOrderDetailBean.getDriverName();
                if (name == null)
                    name = "";
            }

            name += "|";
            name += mShipperOrderDetailBean.getGoodsName();
            ImageLoader.LoadCircleImage(this, phoType, ivHead);
            tvName.setText(name);

            String address = "";
            // Example: load [{city "A", area "B"}] and unload ending in {city "C", area "D"} give
            // "AB  - CD ". A null list skips both its place and its trailing space.
            if (mShipperOrderDetailBean.getLoad() != null) {
                if (mShipperOrderDetailBean.getLoad().size() > 0) {
                    PositionBean sendPosition = mShipperOrderDetailBean.getLoad().get(0);
                    address += sendPosition.getCity() + sendPosition.getArea();
                }
                address += " ";
            }
            address += " - ";

            if (mShipperOrderDetailBean.getUnload() != null) {
                if (mShipperOrderDetailBean.getUnload().size() > 0) {
                    PositionBean loadPosition = mShipperOrderDetailBean.getUnload().get(mShipperOrderDetailBean.getUnload().size() - 1);
                    address += loadPosition.getCity() + loadPosition.getArea();
                }
                address += " ";
            }
            tvAddress.setText(address);
        }

        // In confirm-receive mode the info block is hidden and the confirm block is shown instead.
        if (mIsConfirmReceive) {
            mLiInfo.setVisibility(View.GONE);
            mRlConfirm.setVisibility(View.VISIBLE);
        }

        // The selector drawables switch icon with the radio's checked state; the bounds fix each
        // icon at 100 by 100 pixels.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_evaluation_bad);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, 100, 100);
        mRdBad.setCompoundDrawables(null, drawable, null, null);

        Drawable drawable1 = getResources().getDrawable(R.drawable.selector_evaluation_normal);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable1.setBounds(0, 0, 100, 100);
        mRdNormal.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.selector_evaluation_nice);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable2.setBounds(0, 0, 100, 100);
        mRdNice.setCompoundDrawables(null, drawable2, null, null);

        // Starts with no data; setViewChange fills it once the tags arrive.
        evaluationFirstAdapter = new EvaluationFirstAdapter(this, R.layout.item_rlv_evaluation, null);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(EvaluationDriverActivity.this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        mRclEvaluation.setLayoutManager(layoutManager1);
        mRclEvaluation.setAdapter(evaluationFirstAdapter);

        // The checkbox icon is kept smaller, at 80 by 80 pixels.
        Drawable drawable3 = getResources().getDrawable(R.drawable.selector_evaluation_check);
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable3.setBounds(0, 0, 80, 80);
        cbAnonymous.setCompoundDrawables(drawable3, null, null, null);

        // Runs last because its success path calls setViewChange, which needs
        // evaluationFirstAdapter to exist already.
        getAssessLabel();
    }

    //获取标签
    private void getAssessLabel() {
        Map<String, Object> params = new HashMap<>();
        // The server returns the tag sets for the kind of party being rated.
        params.put("evaluateType", inType);
        addDisposable(ApiManager.getApiService().getAssessLabel(params), new BaseObserver<BaseBean<List<EvaluateInfoBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<EvaluateInfoBean>> baseBean) {
                //隐藏正在加载
                showComplete();
                evaluateInfoBeans.clear();
                evaluateInfoBeans.addAll(baseBean.data);
                // Replays the starting level through setViewChange so that the right radio,
                // caption and tag set appear; a level outside 1 to 3 leaves the screen with no
                // tags.
                switch (evakuationLevel) {
                    case 3:
                        setViewChange(R.id.rd_nice);
                        break;
                    case 1:
                        setViewChange(R.id.rd_bad);
                        break;
                    case 2:
                        setViewChange(R.id.rd_normal);
                        break;
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                showToast(msg);
                //隐藏正在加载
                showComplete();

            }
        });
    }

    //提交评价
    private void assessDriver() {
        // Collects the fields shared by both endpoints; evaluateInfo holds the "firstId,secondId"
        // entries joined by semicolons.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", mOrderId);
        params.put("evaluateLevel", evakuationLevel);
        params.put("evaluateInfo", GpsUtils.listToString(checkedEvalutionArray, ";"));    //用分号分开
        params.put("suggestion", etSuggestion.getText().toString());
        params.put("anonymous", cbAnonymous.isChecked() ? 1 : 0);                                   //是否匿名，1---是，0---否

        // inType 1 posts to the shipper endpoint and 2 to the driver endpoint; any other value,
        // such as the default 0, sends nothing and shows nothing.
        if (inType == 1) {
            if (mShipperOrderDetailBean != null)
                params.put("shipperId", mShipperOrderDetailBean.getShipperId());

            addDisposable(ApiManager.getApiService().assessShipper(params), new BaseObserver<BaseBean<List<EvaluateInfoBean>>>() {
                @Override
                public void onSuccess(BaseBean<List<EvaluateInfoBean>> baseBean) {
                    //隐藏正在加载
                    showComplete();
                    showToast("评价成功");

                    // On success the caller gets RESULT_OK with an empty intent and the screen
                    // closes.
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String msg, ErrorType type) {
                    showToast(msg);
                    //隐藏正在加载
                    showComplete();
                }
            });
        } else if (inType == 2) {

            if (mShipperOrderDetailBean != null)
                params.put("driverId", mShipperOrderDetailBean.getDriverId());

            addDisposable(ApiManager.getApiService().assessDriver(params), new BaseObserver<BaseBean<List<EvaluateInfoBean>>>() {
                @Override
                public void onSuccess(BaseBean<List<EvaluateInfoBean>> baseBean) {
                    //隐藏正在加载
                    showComplete();
                    showToast("评价成功");
                    // Only a driver rating posts this event. It carries the bean's order id, or
                    // mOrderId without the order bean.
                    EventBus.getDefault().post(new EvaluationDriverEvent(mShipperOrderDetailBean != null
                            ? mShipperOrderDetailBean.getOrderId() : mOrderId));
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String msg, ErrorType type) {
                    showToast(msg);
                    //隐藏正在加载
                    showComplete();
                }
            });
        }
    }


    @OnClick(R.id.bt_evaluate)
    public void onViewClicked() {

        // At least one tag is required; a level alone cannot be submitted.
        if (checkedEvalutionArray.size() == 0) {
            showToast("请至少选择一个标签");
            return;
        }

        assessDriver();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluation_driver;
    }


    /**
     * One row per first-level group: its title, plus a wrapping flex grid of its tags. A new inner
     * adapter is built on each bind with the group's firstId, so each tag can form its
     * "firstId,secondId" key.
     */
    class EvaluationFirstAdapter extends BaseQuickAdapter<EvaluateInfoBean.FirstItem, BaseViewHolder> {
        private Context mContext;

        EvaluationFirstAdapter(Context context, @LayoutRes int layoutResId, @Nullable ArrayList<EvaluateInfoBean.FirstItem> firstItems) {
            super(layoutResId, firstItems);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, EvaluateInfoBean.FirstItem items) {
            helper.setText(R.id.tv_firstName, items.getFirstName());

            RecyclerView recyclerView = helper.getView(R.id.rcl_evaluation_chrild);

            ArrayList<EvaluateInfoBean.SecondItem> secondItemArrayList = items.getSecondList();
            // Only groups that have tags get a nested list.
            if (secondItemArrayList != null && secondItemArrayList.size() > 0) {
                EvaluationSecondAdapter adapter = new EvaluationSecondAdapter(mContext, R.layout.item_rlv_evaluation_chrild, secondItemArrayList, items.getFirstId());
                FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext, FlexDirection.ROW, FlexWrap.WRAP) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager1);
                recyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Renders each tag as a checkable text and updates the activity's checkedEvalutionArray and
     * evaluationId directly.
     */
    class EvaluationSecondAdapter extends BaseQuickAdapter<EvaluateInfoBean.SecondItem, BaseViewHolder> {
        private Context mContext;
        private int mFirstId;

        public EvaluationSecondAdapter(Context context, @LayoutRes int layoutResId, @Nullable ArrayList<EvaluateInfoBean.SecondItem> secondItems, int firstId) {
            super(layoutResId, secondItems);
            mContext = context;
            mFirstId = firstId;
        }


        @Override
        protected void convert(BaseViewHolder helper, EvaluateInfoBean.SecondItem items) {
            helper.setText(R.id.tv_secondName, items.getSecondName());

            final CheckedTextView checkedTextView = helper.getView(R.id.tv_secondName);

            // Pre-checks the tag requested by the caller and records it once.
            if (items.getSecondId() == evaluationId){
                //要评价的选项
                String evaluateString = mFirstId + "," + evaluationId;
                checkedTextView.setChecked(true);
                checkedEvalutionArray.add(evaluateString);
                evaluationId = 0;
            }

            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 5 tags already chosen, checking a sixth is refused, but unchecking is
                    // always allowed.
                    if (checkedTextView.isChecked() == false && checkedEvalutionArray.size() == 5){
                        showToast("最多选择5个");
                        return;
                    }
                    int secondId = items.getSecondId();
                    String evaluateString = mFirstId + "," + secondId;

                    // Toggles first and then syncs the list: an uncheck removes the first matching
                    // entry, and a check appends one.
                    checkedTextView.toggle();

                    if (!checkedTextView.isChecked()) {
                        for (int i = 0; i < checkedEvalutionArray.size(); i++) {
                            if (evaluateString.equals(checkedEvalutionArray.get(i))) {
                                checkedEvalutionArray.remove(i);
                                break;
                            }
                        }
                    } else {
                        checkedEvalutionArray.add(evaluateString);
                    }
                }
            });
        }
    }


}
