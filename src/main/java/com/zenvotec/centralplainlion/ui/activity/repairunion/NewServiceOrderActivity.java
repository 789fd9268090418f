/*
 * Builds and submits a new repair service order. The user picks a brand from a popup menu and a
 * plate prefix from a grid of one-character labels, types the rest of the plate, and fills one or
 * more rows that each hold a service type, a description and an amount. Row descriptions and
 * amounts are kept in two SparseArrays keyed by row position rather than in the row beans, and two
 * shared TextWatchers write into them under the position that last gained focus. Deleting a row
 * shifts both arrays so their keys stay aligned with list indices. On confirm, the rows are
 * validated, their text is copied into the beans, and the order is sent as JSON with the running
 * total; success opens the order detail screen.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairContentBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderBean;
import com.zenvotec.centralplainlion.bean.repairunion.RepairTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;
import com.zenvotec.centralplainlion.util.HardWare;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Screen flow: initData prepares the rows and service types, initUI builds the prefix grid and the
 * list, and setListener forces the typed plate to upper case.
 */
public class NewServiceOrderActivity extends BaseActivity {

    /**
     * Overlay holding the prefix grid; lly_lpn shows it and tapping any prefix hides it again.
     */
    @BindView(R.id.layout_province_mask)
    RelativeLayout layoutProvinceMask;
    @BindView(R.id.tv_sel_brand)
    TextView mTvSelBrand;
    @BindView(R.id.rlv_data)
    RecyclerView mRlvData;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    /**
     * tvLpn shows the chosen prefix and etLpn holds the rest of the plate; submit joins the two
     * into carNo.
     */
    @BindView(R.id.tv_lpn)
    TextView tvLpn;
    @BindView(R.id.et_lpn)
    EditText etLpn;

    /**
     * Both menus are rebuilt each time they open, so these fields only point at the most recent
     * popup.
     */
    private MenuPop mMenuPop;
    private MenuPop mServiceTypeMenuPop;
    private InputMethodManager mInputMethodManager;
    /**
     * Row beans for the list; row i's description and amount are stored under key i in
     * mDescEtTextAry and mMoneyEtTextAry until submit copies them into the bean.
     */
    private ArrayList<RepairContentBean> mRepairList;
    /**
     * Choices for a row's service type: the stored types followed by two fixed entries.
     */
    private List<TypeBean> mServiceTypeList;
    private RecordAdapter mRepairAdapter;


    /**
     * Description text per row position; the bean's detail stays empty until submitServiceOrder
     * copies this value in.
     */
    private SparseArray<String> mDescEtTextAry = new SparseArray<>();
    /**
     * Row whose description field last gained focus, set by the focus listener in convert; -1
     * until any field is focused.
     */
    private int mDescEtFocusPos = -1;

    /**
     * A single watcher is shared by every description field, so it cannot tell which field fired
     * and relies on mDescEtFocusPos to name the row.
     */
    private TextWatcher mDescEtTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: after focusing row 2 and typing "abc", key 2 holds "abc".
            mDescEtTextAry.put(mDescEtFocusPos, s.toString());
        }
    };

    /**
     * Amount text per row position, kept the same way as the descriptions and summed by
     * showTotalMoney.
     */
    private SparseArray<String> mMoneyEtTextAry = new SparseArray<>();
    private int mMoneyEtFocusPos = -1;

    /**
     * Whole-number total, rebuilt from scratch by showTotalMoney and sent as a string at submit.
     */
    private int mTotalMoney;

    private TextWatcher mMoneyEtTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed on every edit so the total label follows each keystroke.
            mMoneyEtTextAry.put(mMoneyEtFocusPos, s.toString());
            //统计总金额
            showTotalMoney();
        }
    };

    /**
     * Starts the list with one empty row and builds the service type choices from stored JSON.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mRepairList = new ArrayList<>();
        // The first row sits at position 0, so convert hides its delete icon and the list cannot
        // be emptied from the UI.
        addNewServiceType();

        mServiceTypeList = new ArrayList<>();
        List<RepairTypeBean> typeList = GsonUtils.fromJson(AppSpUtil.getRepairType(), new TypeToken<List<RepairTypeBean>>() {
        }.getType());
        // When the stored list parses to null or is empty, only the two fixed entries below are
        // offered.
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                RepairTypeBean repairTypeBean = typeList.get(i);
                // The stored id becomes the TypeBean type, which the type menu later copies into
                // the row bean as its id.
                mServiceTypeList.add(new TypeBean(repairTypeBean.getName(), repairTypeBean.getId()));
            }
        }
        //填写发动机
        mServiceTypeList.add(new TypeBean("发动机", 6));
        //填写底盘
        mServiceTypeList.add(new TypeBean("底盘", 8));

    }

    /**
     * Builds the prefix grid and the list; the adapter shares mRepairList, so later adds and
     * removals show once notifyDataSetChanged runs.
     */
    @Override
    protected void initUI() {
        initChooseProvinceView();

        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        mRlvData.setLayoutManager(new LinearLayoutManager(this));
        mRepairAdapter = new RecordAdapter(R.layout.item_repair_content, mRepairList);
        mRlvData.setAdapter(mRepairAdapter);

        mRepairAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Shifts each stored description down one key from the deleted row. Example: rows
                // 0 to 2 holding "a", "b", "c", delete 1: key 1 gets "c" and key 2 gets "",
                // leaving "a", "c" for the two rows that remain.
                if (view.getId() == R.id.iv_repair_delete) {
                    for (int i = 0; i < mRepairList.size(); i++) {
                        if (i >= position) {
                            if (i + 1 == mRepairList.size()) {
                                // Clearing the old last key means a row added later at that index
                                // starts empty instead of showing deleted text.
                                mDescEtTextAry.put(i, "");
                            } else {
                                mDescEtTextAry.put(i, mDescEtTextAry.get(i + 1));
                            }
                        }
                    }
                    // Same shift for amounts, so the total after removal sums only the rows that
                    // remain.
                    for (int i = 0; i < mRepairList.size(); i++) {
                        if (i >= position) {
                            if (i + 1 == mRepairList.size()) {
                                mMoneyEtTextAry.put(i, "");
                            } else {
                                mMoneyEtTextAry.put(i, mMoneyEtTextAry.get(i + 1));
                            }
                        }
                    }
                    // Removed only after both shifts, because those loops use the size before
                    // removal.
                    mRepairList.remove(position);
                    // A full refresh rebinds every row, so each row's captured position and text
                    // match the shifted arrays.
                    mRepairAdapter.notifyDataSetChanged();
                    //统计总金额
                    showTotalMoney();
                } else if (view.getId() == R.id.tv_repair_type) {
                    showServiceTypeMenuPop((TextView) view, position);
                }
            }
        });
        showTotalMoney();
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Upper-cases the typed plate. setText re-enters this watcher, but the second pass finds
        // no lowercase letter and returns without changing anything.
        etLpn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                for (int j = 0; j < editable.length(); j++) {
                    char temp = editable.charAt(j);
                    // Only ASCII a to z trigger the rewrite; digits and other characters are left
                    // as typed.
                    if (temp >= 'a' && temp <= 'z') {
                        etLpn.setText(editable.toString().toUpperCase());
                        // Keeps the cursor at the end after the text is replaced.
                        etLpn.setSelection(editable.length());
                        return;
                    }
                }
            }
        });
    }

    /**
     * Builds the prefix grid as four horizontal rows of equally wide cells inside the
     * layout_lpn_array container.
     */
    private void initChooseProvinceView() {
        String[][] provinceArray = new String[][]{
                {"京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀"},
                {"豫", "川", "渝", "辽", "吉", "黑", "皖", "鄂"},
                {"湘", "赣", "闽", "陕", "甘", "宁", "蒙", "津"},
                {"贵", "云", "桂", "琼", "青", "新", "藏"}
        };

        // The column count comes from the first row (8). The last row has 7 cells of the same
        // width, which are centred by the row gravity.
        final int provinceColumns = provinceArray[0].length;
        int mPaddingInDp = CommonUtil.dip2px(4);
        int screenWidth = HardWare.getScreenWidth();
        //margin
        int innerWidth = screenWidth - provinceColumns * 2 * mPaddingInDp - CommonUtil.dip2px(8) * 2;//8为预留左右边距间隔
        int itemWidth = innerWidth / provinceColumns;
        LinearLayout layoutProvinceArray = findViewById(R.id.layout_lpn_array);
        layoutProvinceArray.setOnClickListener(this);

        for (String[] aProvinceArray : provinceArray) {
            LinearLayout layoutRow = new LinearLayout(this);
            layoutRow.setOrientation(LinearLayout.HORIZONTAL);
            layoutRow.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String province : aProvinceArray) {
                TextView tvProvince = (TextView) LayoutInflater.from(this).inflate(R.layout.province_item, layoutRow, false);
                tvProvince.setText(province);
                tvProvince.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            TextView tvProvinceView = (TextView) v;
                            // Copies the tapped prefix into the same view as tvLpn and closes the
                            // overlay.
                            TextView tvLPN = findViewById(R.id.tv_lpn);
                            tvLPN.setText(tvProvinceView.getText());
                            layoutProvinceMask.setVisibility(View.GONE);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(mPaddingInDp, 0, mPaddingInDp, 0);
                layoutRow.addView(tvProvince, layoutParams);
            }
            LinearLayout.LayoutParams layoutRowParam = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int vVerticalPadding = CommonUtil.dip2px(4);
            layoutRowParam.setMargins(0, vVerticalPadding, 0, vVerticalPadding);
            layoutProvinceArray.addView(layoutRow, layoutRowParam);
        }
    }

    /**
     * Hides the keyboard, then opens a fresh transparent menu next to the view; the chosen item's
     * name replaces the view's text.
     */
    private void showPopMenu(final TextView textView) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        mMenuPop = new MenuPop(this);
        mMenuPop.setBackgroundColor(0x00000000);
        mMenuPop.setSelectListener(new MenuPop.SelectListener() {
            @Override
            public void onSelectFinish(TypeBean bean) {
                textView.setText(bean.getName());
            }
        });
        List<TypeBean> list = createMenuData(textView);
        mMenuPop.setData(list);
        mMenuPop.showPopupWindow(textView);
    }

    /**
     * Only the brand view gets items; any other view gets an empty list. Ids run 0, 1, 2 in array
     * order, and only the chosen text is used at submit.
     */
    private List<TypeBean> createMenuData(TextView textView) {
        List<TypeBean> list = new ArrayList<>();
        if (textView == mTvSelBrand) {
            int i = 0;
            String[] arr = {"A-奥驰汽车", "B-北奔重汽", "B-北汽制造",
                    "B-奔驰/Benz", "B-北京汽车", "B-比亚迪",
                    "C-长安跨越", "C-长城汽车", "C-长安凯程",
                    "D-达夫/DAF", "D-东沃", "D-大运（山西）",
                    "D-大运（成都）", "D-大运（湖北）",
                    "D-东风商用车", "D-东风股份", "D-东风柳汽",
                    "D-东风小康", "D-东风华神", "D-东风创普",
                    "F-福特汽车", "F-丰田/Toyota", "F-福迪汽车",
                    "F-飞碟汽车", "F-福田汽车", "F-福田时代",
                    "G-广汽吉奥", "G-广汽日野", "H-湖北三环",
                    "H-黑豹汽车", "H-航天万山", "H-黄海汽车",
                    "H-华菱汽车", "J-江铃汽车", "J-江铃重汽",
                    "J-精功汽车", "J-江淮汽车", "J-金杯车辆",
                    "J-吉利四川", "K-开瑞汽车", "K-凯马汽车",
                    "L-雷诺/Renault", "L-猎豹汽车", "L-联合卡车",
                    "M-曼/Man", "N-南京依维柯", "Q-庆铃汽车",
                    "Q-青岛解放", "S-陕汽华山",
                    "S-上汽通用五菱", "S-上汽依维柯红岩",
                    "S-上汽大通", "S-上海申沃", "S-斯堪尼亚/Scani",
                    "S-三一重工", "S-山东时风", "S-苏州金龙",
                    "S-陕汽重卡", "S-四川现代", "S-时骏汽车",
                    "T-唐骏汽车", "W-沃尔沃/Volvo", "W-五菱汽车",
                    "X-雪佛兰/chevro", "X-徐工汽车", "Y-依维柯/Iveco",
                    "Y-延龙汽车", "Y-一汽吉林", "Y-一汽凌源",
                    "Y-一汽解放", "Y-一汽通用", "Y-一汽柳特",
                    "Z-中兴汽车", "Z-泽楚专汽", "Z-郑州日产",
                    "Z-中国重汽", "Z-重汽王牌"};
            for (String s : arr) {
                list.add(new TypeBean(s, i++));
            }

        }
        return list;
    }

    @OnClick({R.id.tv_sel_brand, R.id.confirm_btn, R.id.btn_continue, R.id.lly_lpn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Opens the prefix overlay and hides the keyboard so the overlay is not covered.
            case R.id.lly_lpn:
                layoutProvinceMask.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case R.id.tv_sel_brand:
                showPopMenu(mTvSelBrand);
                break;
            case R.id.btn_continue:
                // Appends an empty row. Its key usually holds nothing or the "" left by a
                // deletion, so the total is recomputed but normally stays the same.
                addNewServiceType();
                mRepairAdapter.notifyDataSetChanged();
                //统计总金额
                showTotalMoney();
                break;
            case R.id.confirm_btn:
                submitServiceOrder();
                break;
            default:
                break;
        }
    }

    private void addNewServiceType() {
        RepairContentBean bean = new RepairContentBean();
        bean.setDetail("");
        mRepairList.add(bean);
    }

    /**
     * Checks run in order and the first failure shows a toast and returns before any request:
     * brand, plate length, at least one row, then each row's type, description and amount.
     */
    private void submitServiceOrder() {
        String brand = mTvSelBrand.getText().toString();
        if (TextUtils.isEmpty(brand) || brand.equals("请选择")) {
            showToast("请选择品牌车型");
            return;
        }
        // Only the typed part needs at least 6 characters; the prefix from tvLpn is not checked
        // here.
        if (etLpn.getText().toString().length() < 6) {
            showToast("请输入完整的车牌号");
            return;
        }

        if (mRepairList == null || mRepairList.size() < 1) {
            showToast("请添加维修内容");
            return;
        }

        for (int i = 0; i < mRepairList.size(); i++) {

            RepairContentBean repairContentBean = mRepairList.get(i);
            // An empty name or the placeholder text shown by convert means no type was chosen for
            // this row.
            if (TextUtils.isEmpty(repairContentBean.getName()) || "请选择".equals(repairContentBean.getName())) {
                showToast("请选择服务类型");
                return;
            }
            if (TextUtils.isEmpty(mDescEtTextAry.get(i))) {
                showToast("请输入服务描述");
                return;
            }
            // Copies the row's text into its bean. A later row that fails validation leaves
            // earlier beans already updated.
            repairContentBean.setDetail(mDescEtTextAry.get(i));
            if (TextUtils.isEmpty(mMoneyEtTextAry.get(i))) {
                showToast("请输入金额");
                return;
            }
            repairContentBean.setMoney(mMoneyEtTextAry.get(i));
            mRepairList.set(i, repairContentBean);

        }
        showLoading("正在提交维修单，请稍后...");
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("uid", UserUtils.getUid());
        parameter.put("carName", brand);
        // The plate is the prefix label followed by the typed characters, each trimmed.
        parameter.put("carNo", tvLpn.getText().toString().trim() + etLpn.getText().toString().trim());
        // Uses the total from the last showTotalMoney call; it is not recomputed at submit.
        parameter.put("total", mTotalMoney + "");
        if (mRepairList != null && mRepairList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mRepairList.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    RepairContentBean bean = mRepairList.get(i);

                    jsonObject.put("id", bean.getId());
                    jsonObject.put("name", bean.getName());
                    jsonObject.put("detail", bean.getDetail());
                    jsonObject.put("money", bean.getMoney());

                    jsonArray.put(jsonObject);
                } catch (Exception e) {

                }
            }
            // Rows are sent as one JSON array string of objects with id, name, detail and money.
            parameter.put("content", jsonArray.toString());
        }
        showLoading();
        addDisposable(ApiManager.getApiService().newServiceOrder(parameter),
                new BaseObserver<BaseBean<RepairOrderBean>>() {
                    @Override
                    public void onSuccess(BaseBean<RepairOrderBean> baseBean) {
                        showComplete();
                        // rc of 1 opens the detail screen with the returned order id and a
                        // fromNewOrder flag, then finishes so Back does not return to the filled
                        // form; any other rc shows errMsg.
                        if (baseBean.rc == 1) {
                            showToast("开单成功");
                            RepairOrderBean bean = baseBean.data;
                            Intent intent = new Intent();
                            intent.putExtra("BUNDLE_ORDER_ID", bean.getId());
                            intent.putExtra("fromNewOrder", true);
                            intent.setClass(NewServiceOrderActivity.this, RepairOrderDetailActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast("开单失败" + baseBean.errMsg);
                        }
                    }

                    @Override
                    public void onFailure(String message, ErrorType type) {
                        // Hides the loading state before reporting the failure message.
                        showComplete();
                        showToast(message);
                    }
                });

    }

    @Override
    protected String getHeaderTitle() {
        return "维修单";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_service_order;
    }

    /**
     * Binds each row bean to item_repair_content and restores the row's text from the two
     * SparseArrays.
     */
    private class RecordAdapter extends BaseQuickAdapter<RepairContentBean, BaseViewHolder> {

        RecordAdapter(int layoutResId, List<RepairContentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RepairContentBean item) {
            if (TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.tv_repair_type, "请选择");
            } else {
                helper.setText(R.id.tv_repair_type, item.getName());
            }
            // Captured at bind time for the focus listeners. Any change to the list is followed by
            // notifyDataSetChanged so these positions are rebound.
            final int position = helper.getAdapterPosition();
            ImageView ivDelete = helper.getView(R.id.iv_repair_delete);
            // The first row cannot be deleted, so its icon stays invisible but still takes up its
            // space.
            if (position == 0) {
                ivDelete.setVisibility(View.INVISIBLE);
            } else {
                ivDelete.setVisibility(View.VISIBLE);
            }
            helper.addOnClickListener(R.id.iv_repair_delete);
            helper.addOnClickListener(R.id.tv_repair_type);
            EditText editText = helper.getView(R.id.edt_repair_desc);
            // The shared watchers are attached only in onViewAttachedToWindow, so filling a
            // detached, recycled field here does not write its text back under the focused
            // position.
            editText.setText(mDescEtTextAry.get(position));
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Tells the shared description watcher which key to write before the user
                        // types.
                        mDescEtFocusPos = position;
                    }
                }
            });

            EditText moneyEt = helper.getView(R.id.edt_repair_money);
            moneyEt.setText(mMoneyEtTextAry.get(position));
            moneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mMoneyEtFocusPos = position;
                    }
                }
            });


        }

        @Override
        public void onViewDetachedFromWindow(BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // text watchers are only bound while the item is attached
            EditText editText = holder.getView(R.id.edt_repair_desc);
            editText.removeTextChangedListener(mDescEtTextWatcher);
            editText.clearFocus();
            if (mDescEtFocusPos == holder.getAdapterPosition()) {
                mInputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            EditText moneyEt = holder.getView(R.id.edt_repair_money);
            moneyEt.removeTextChangedListener(mMoneyEtTextWatcher);
            moneyEt.clearFocus();
            if (mMoneyEtFocusPos == holder.getAdapterPosition()) {
                mInputMethodManager.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            EditText editText = holder.getView(R.id.edt_repair_desc);
            editText.addTextChangedListener(mDescEtTextWatcher);
            if (mDescEtFocusPos == holder.getAdapterPosition()) {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
            EditText moneyEt = holder.getView(R.id.edt_repair_money);
            moneyEt.addTextChangedListener(mMoneyEtTextWatcher);
            if (mMoneyEtFocusPos == holder.getAdapterPosition()) {
                moneyEt.requestFocus();
                moneyEt.setSelection(moneyEt.getText().length());
            }
        }
    }

    /**
     * Hides the keyboard and opens the service type menu for one row; the choice sets that row
     * bean's id and name.
     */
    private void showServiceTypeMenuPop(TextView textView, final int position) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
        mServiceTypeMenuPop = new MenuPop(this);
        mServiceTypeMenuPop.setBackgroundColor(0x00000000);
        mServiceTypeMenuPop.setSelectListener(new MenuPop.SelectListener() {
            @Override
            public void onSelectFinish(TypeBean bean) {
                RepairContentBean repairContentBean = mRepairList.get(position);
                repairContentBean.setId(bean.getType());
                repairContentBean.setName(bean.getName());
                // keep the row in place so it stays aligned with the text arrays
                mRepairList.set(position, repairContentBean);
                // Rebinds the rows so convert shows the chosen name in place of the placeholder.
                mRepairAdapter.notifyDataSetChanged();
            }
        });
        mServiceTypeMenuPop.setData(mServiceTypeList);
        mServiceTypeMenuPop.showPopupWindow(textView);
    }

    /**
     * Sums the non-empty amounts for keys 0 to size-1 as whole numbers; stale keys past the last
     * row are ignored. Example: "100", "" and "50" over three rows give 150.
     */
    private void showTotalMoney() {
        mTotalMoney = 0;
        if (mRepairList != null) {
            for (int i = 0; i < mRepairList.size(); i++) {
                if (!TextUtils.isEmpty(mMoneyEtTextAry.get(i))) {
                    mTotalMoney += Integer.parseInt(mMoneyEtTextAry.get(i));
                }
            }
        }
        mTvTotalMoney.setText("总金额(元)： "+mTotalMoney);
    }
}
