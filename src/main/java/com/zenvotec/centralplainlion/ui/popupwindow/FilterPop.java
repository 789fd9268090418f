/*
 * Shows a filter sheet anchored at the bottom of the screen and reports the chosen filters as a
 * FilterResultBean. It has six chip grids (use-car type, vehicle length, vehicle type, weight,
 * load time, goods type) and two free-text weight bounds. Each grid is a TypeAdapter over
 * TypeSelectBean items, and each item's select flag is the only selection state; confirm reads
 * these flags back from the adapters. The use-car grid allows one choice; the others go through
 * setData, which allows several choices but keeps the type-0 "unlimited" chip exclusive. Typing a
 * weight bound rebuilds the weight grid with nothing selected, so confirm then sends the typed
 * range.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.FilterResultBean;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class FilterPop extends BasePopupWindow {
    RecyclerView mRlvUseType;
    RecyclerView mRlvCarLength;
    RecyclerView mRlvCarType;
    RecyclerView mRlvWeight;
    RecyclerView mRlvLoadTime;
    RecyclerView mRlvGoodsType;
    TextView mTvClear;
    TextView mTvConfirm;
    EditText mEtWeightInput1;
    EditText mEtWeightInput2;

    private TypeAdapter mUseCarTypeAdapter;
    private TypeAdapter mCarLengthAdapter;
    private TypeAdapter mCarTypeAdapter;
    private TypeAdapter mWeightAdapter;
    private TypeAdapter mLoadTimeAdapter;
    private TypeAdapter mGoodsTypeAdapter;

    /**
     * Optional: confirm skips the callback when this is unset but still dismisses the popup.
     */
    private ConfirmListener mConfirmListener;


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_filter);
    }

    public FilterPop(Context context) {
        super(context);
        // The view fields must be bound first. init sets layout managers and adapters on the
        // RecyclerViews, and setListener attaches watchers to the weight inputs, so both need the
        // bound fields.
        ButterKnife.bind(this,getContentView());
        setPopupGravity(Gravity.BOTTOM);
        init();
        setListener();
    }

    /**
     * Builds new lists and adapters for every grid, so calling it again discards all selections
     * and restores the defaults, with each "unlimited" chip selected.
     */
    private void init(){
        initUseCarType();
        initCarLength();
        initCarType();
        initWeight(0);
        initLoadTime();
        initGoodsType();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                // init rebuilds the weight grid with 不限 selected before the inputs are emptied.
                // Emptying the text fires afterTextChanged with an empty string, which returns
                // early, so that default survives.
                init();
                mEtWeightInput1.setText("");
                mEtWeightInput2.setText("");
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    private void setListener(){
        setEditListener(mEtWeightInput1);
        setEditListener(mEtWeightInput2);
    }

    private void setEditListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged acts; the other two callbacks are empty.
                String s = editable.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // A leading dot, as in ".5", wipes the field; the resulting empty text then takes
                // the early return above.
                if (s.startsWith(".")) {
                    editText.setText("");
                    return;
                }
                float v = Float.valueOf(s);
                // Values above 99 only show a toast and leave the weight grid as it is.
                if (v > 99) {
                    Toast.makeText(getContext(), "输入值过大！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Each accepted change replaces the weight adapter with a new one that has no chip
                // selected. This drops any chip choice, so confirm uses the typed range.
                initWeight(1);
            }
        });
    }

    /**
     * Collects one value per grid from the select flags, passes them to the listener, then
     * dismisses. Names are sent as stored, without the 米 suffix added for display. A selected
     * "unlimited" chip sends its own name, e.g. "不限车长".
     */
    private void confirm() {
        FilterResultBean filterResultBean = new FilterResultBean();
        List<TypeSelectBean> data = mUseCarTypeAdapter.getData();
        // The use-car grid always has exactly one chip selected, so this sets that chip's type
        // code, e.g. 0 for 不限类型.
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                filterResultBean.setUserCarType(typeSelectBean.getType());
            }
        }
        data = mCarLengthAdapter.getData();
        List<String> names = new ArrayList<>();
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                names.add(typeSelectBean.getName());
            }
        }
        // Example: with 1.8 and 2.7 selected this gives "1.8,2.7".
        filterResultBean.setCarLength(TextUtils.join(",", names));
        data = mCarTypeAdapter.getData();
        names = new ArrayList<>();
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                names.add(typeSelectBean.getName());
            }
        }
        filterResultBean.setCarType(TextUtils.join(",", names));

        data = mWeightAdapter.getData();
        names = new ArrayList<>();
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                names.add(typeSelectBean.getName());
            }
        }
        // This branch runs only when no weight chip is selected, which happens after a typed bound
        // has rebuilt the grid. Inputs "5" and "12" give "5-12"; an empty side stays empty, so
        // only "12" gives "-12".
        if (names.isEmpty()) {
            String s = mEtWeightInput1.getText().toString().trim() + "-" + mEtWeightInput2.getText().toString().trim();
            filterResultBean.setWeight(s);
        } else {
            filterResultBean.setWeight(TextUtils.join(",", names));
        }

        data = mLoadTimeAdapter.getData();
        names = new ArrayList<>();
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                // Load time sends type codes instead of names: 今天 and 明天 give "1,2".
                names.add(typeSelectBean.getType() + "");
            }
        }
        filterResultBean.setLoadTime(TextUtils.join(",", names));

        data = mGoodsTypeAdapter.getData();
        names = new ArrayList<>();
        for (TypeSelectBean typeSelectBean : data) {
            if (typeSelectBean.isSelect()) {
                names.add(typeSelectBean.getName());
            }
        }
        filterResultBean.setGoodsType(TextUtils.join(",", names));


        if (mConfirmListener != null) {
            mConfirmListener.onConfirm(filterResultBean);
        }
        dismiss();
    }


    /**
     * 使用车辆类型
     */
    private void initUseCarType() {
        List<TypeSelectBean> useCarTypeS = new ArrayList<>();
        useCarTypeS.add(new TypeSelectBean("不限类型", 0, true));
        useCarTypeS.add(new TypeSelectBean("整车", 1));
        useCarTypeS.add(new TypeSelectBean("零担", 2));
        mUseCarTypeAdapter = new TypeAdapter(getContext(), R.layout.item_rlv_single_type, useCarTypeS, 0);
        mRlvUseType.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlvUseType.setAdapter(mUseCarTypeAdapter);
        // One choice only: every flag is cleared and the tapped chip is set, so tapping the
        // selected chip keeps it selected.
        mUseCarTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<TypeSelectBean> data = mUseCarTypeAdapter.getData();
                for (TypeSelectBean typeSelectBean : data) {
                    typeSelectBean.setSelect(false);
                }
                data.get(i).setSelect(true);
                mUseCarTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化车长
     */
    private void initCarLength() {
        List<TypeSelectBean> typeSelectBeans = new ArrayList<>();
        typeSelectBeans.add(new TypeSelectBean("不限车长", 0, true));
        typeSelectBeans.add(new TypeSelectBean("1.8", 1));
        typeSelectBeans.add(new TypeSelectBean("2.7", 2));
        typeSelectBeans.add(new TypeSelectBean("3.8", 3));
        typeSelectBeans.add(new TypeSelectBean("4.2", 4));
        typeSelectBeans.add(new TypeSelectBean("5", 5));
        typeSelectBeans.add(new TypeSelectBean("6.2", 6));
        typeSelectBeans.add(new TypeSelectBean("6.8", 7));
        typeSelectBeans.add(new TypeSelectBean("7.7", 8));
        typeSelectBeans.add(new TypeSelectBean("8.2", 9));
        typeSelectBeans.add(new TypeSelectBean("8.7", 10));
        typeSelectBeans.add(new TypeSelectBean("9.6", 11));
        typeSelectBeans.add(new TypeSelectBean("11.7", 12));
        typeSelectBeans.add(new TypeSelectBean("12.5", 13));
        typeSelectBeans.add(new TypeSelectBean("13", 14));
        typeSelectBeans.add(new TypeSelectBean("13.7", 15));
        typeSelectBeans.add(new TypeSelectBean("15", 16));
        typeSelectBeans.add(new TypeSelectBean("16", 17));
        typeSelectBeans.add(new TypeSelectBean("17.5", 18));
        // Mode 1 makes TypeAdapter display these in metres, e.g. "4.2米"; the stored names stay
        // bare numbers.
        mCarLengthAdapter = setData(typeSelectBeans, 1, mRlvCarLength);
    }

    /**
     * 初始化车型
     */
    private void initCarType() {
        List<TypeSelectBean> typeSelectBeans = new ArrayList<>();
        typeSelectBeans.add(new TypeSelectBean("不限车型", 0, true));
        typeSelectBeans.add(new TypeSelectBean("平板", 1));
        typeSelectBeans.add(new TypeSelectBean("高栏", 2));
        typeSelectBeans.add(new TypeSelectBean("箱式", 3));
        typeSelectBeans.add(new TypeSelectBean("集装箱", 4));
        typeSelectBeans.add(new TypeSelectBean("自卸", 5));
        typeSelectBeans.add(new TypeSelectBean("冷藏", 6));
        typeSelectBeans.add(new TypeSelectBean("保温", 7));
        typeSelectBeans.add(new TypeSelectBean("高低板", 8));
        typeSelectBeans.add(new TypeSelectBean("面包车", 9));
        typeSelectBeans.add(new TypeSelectBean("棉被车", 10));
        typeSelectBeans.add(new TypeSelectBean("爬梯车", 11));
        typeSelectBeans.add(new TypeSelectBean("飞翼车", 12));
        mCarTypeAdapter = setData(typeSelectBeans, 0, mRlvCarType);
    }

    /**
     * 初始化载重
     */
    private void initWeight(int selectAll) {
        // selectAll 0 starts with 不限 selected. Any other value starts with nothing selected; that
        // is the state after a weight bound has been typed.
        List<TypeSelectBean> typeSelectBeans = new ArrayList<>();
        if (selectAll == 0) {
            typeSelectBeans.add(new TypeSelectBean("不限", 0, true));
        } else {
            typeSelectBeans.add(new TypeSelectBean("不限", 0));
        }
        typeSelectBeans.add(new TypeSelectBean("0-5", 1));
        typeSelectBeans.add(new TypeSelectBean("5-10", 2));
        typeSelectBeans.add(new TypeSelectBean("10-20", 3));
        typeSelectBeans.add(new TypeSelectBean("20-30", 4));
        typeSelectBeans.add(new TypeSelectBean("30-40", 5));
        typeSelectBeans.add(new TypeSelectBean("40以上", 6));
        mWeightAdapter = setData(typeSelectBeans, 2, mRlvWeight);
    }

    /**
     * 初始化装货时间
     */
    private void initLoadTime() {
        List<TypeSelectBean> typeSelectBeans = new ArrayList<>();
        typeSelectBeans.add(new TypeSelectBean("不限", 0, true));
        typeSelectBeans.add(new TypeSelectBean("今天", 1));
        typeSelectBeans.add(new TypeSelectBean("明天", 2));
        typeSelectBeans.add(new TypeSelectBean("明天以后", 3));
        mLoadTimeAdapter = setData(typeSelectBeans, 0, mRlvLoadTime);
    }

    /**
     * 初始化货物类型
     */
    private void initGoodsType() {
        String allGoodsType = AppSpUtil.getAllGoodsType();
        // Reads the stored goods types from JSON, then frames them with the type-0 不限 chip at
        // index 0 and 其他 at the end.
        List<TypeSelectBean> typeSelectBeans = (List<TypeSelectBean>) GsonUtils.fromJson(allGoodsType, new TypeToken<List<TypeSelectBean>>() {
        }.getType());
        typeSelectBeans.add(0, new TypeSelectBean("不限", 0, true));
        // 其他 takes the list size after the insert as its type: with 3 stored types the list holds
        // 4 items, so 其他 gets type 4.
        typeSelectBeans.add(new TypeSelectBean("其他", typeSelectBeans.size()));
        mGoodsTypeAdapter = setData(typeSelectBeans, 0, mRlvGoodsType);
    }


    /**
     * @param mode 1 appends the metre unit to names, 2 marks the weight list (clears the manual inputs on selection)
     */
    private TypeAdapter setData(List<TypeSelectBean> list, int mode, RecyclerView recyclerView) {
        TypeAdapter typeAdapter = new TypeAdapter(getContext(), R.layout.item_rlv_single_type, list, mode);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Example: with [不限 selected, 1.8, 2.7], tapping 1.8 selects it and clears 不限.
                // Tapping 2.7 adds it. Tapping 1.8 again, with count 2, deselects it. Tapping 2.7
                // now, with count 1, is ignored.
                List<TypeSelectBean> data = typeAdapter.getData();
                TypeSelectBean typeSelectBean = data.get(i);
                int count = 0;
                for (TypeSelectBean bean : data) {
                    if (bean.isSelect()) {
                        count++;
                    }
                }
                if (typeSelectBean.isSelect()) {
                    // The last selected chip cannot be deselected, so a grid that has a selection
                    // never becomes empty through taps.
                    if (count == 1) {
                        return;
                    }
                    typeSelectBean.setSelect(false);
                } else {
                    typeSelectBean.setSelect(true);

                    // Choosing the type-0 chip clears every other choice. Choosing any other chip
                    // clears index 0, which each list passed to setData fills with its type-0
                    // chip.
                    if (typeSelectBean.getType() == 0) {
                        for (TypeSelectBean selectBean : data) {
                            if (selectBean.getType() != 0) {
                                selectBean.setSelect(false);
                            }
                        }
                    } else {
                        TypeSelectBean bean = data.get(0);
                        bean.setSelect(false);
                    }
                    // In the weight grid a chip replaces any typed range. These setText calls fire
                    // the watcher with empty text, which returns before it would rebuild the grid.
                    if (mode == 2) {
                        mEtWeightInput1.setText("");
                        mEtWeightInput2.setText("");
                    }
                }
                typeAdapter.notifyDataSetChanged();
            }
        });
        return typeAdapter;
    }

    public void setConfirmListener(ConfirmListener mConfirmListener) {
        this.mConfirmListener = mConfirmListener;
    }

    public interface ConfirmListener {
        void onConfirm(FilterResultBean filterResultBean);
    }

    /**
     * Renders each TypeSelectBean as a chip. mType 1 appends 米 to every item except the type-0
     * one, and the select flag chooses orange text and background or grey ones.
     */
    static class TypeAdapter extends BaseQuickAdapter<TypeSelectBean, BaseViewHolder> {

        private Context mContext;
        private int mType;


        TypeAdapter(Context context, int layout, List<TypeSelectBean> data, int type) {
            super(layout, data);
            this.mContext = context;
            this.mType = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeSelectBean item) {
            TextView textView = helper.getView(R.id.tv_name);
            if (mType == 1) {
                if (item.getType() != 0) {
                    textView.setText(item.getName() + "米");
                } else {
                    textView.setText(item.getName());
                }
            } else {
                textView.setText(item.getName());
            }
            if (item.isSelect()) {
                textView.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_orange));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_grey));
            }
        }
    }
}
