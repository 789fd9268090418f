/*
 * Bottom sheet for picking vehicle requirements: one use type, up to three car lengths and up to
 * three body types, plus a free-text occupied length. Each of the three option sets is a
 * four-column grid rendered by TypeAdapter. Selection lives only in the isSelect flag of each
 * TypeSelectBean; item click listeners flip those flags and notify their adapter to redraw. On
 * confirm, the flags are read back into a CarTypeResult, validated group by group, and passed to
 * SelectListener. setEditModeData runs the other way, marking beans that match a saved
 * CarTypeResult so an existing form can be edited.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.TypeSelectBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.CarTypeResult;
import com.zenvotec.centralplainlion.util.GpsUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * @describe 用车类型选择
 */
public class CarTypePop extends BasePopupWindow {

    @BindView(R.id.rlv_use_type)
    RecyclerView mRlvUseType;
    @BindView(R.id.rlv_car_type)
    RecyclerView mRlvCarType;
    @BindView(R.id.et_occupy_length)
    EditText mEtOccupyLength;
    @BindView(R.id.rlv_car_length)
    RecyclerView mRlvCarLength;

    /**
     * Used for toasts, grid layout managers and the adapter's colours and drawables.
     */
    private Context mContext;

    /**
     * Option beans for use type, car length and car type respectively; each bean's select flag is
     * the only record of what the user picked.
     */
    private List<TypeSelectBean> mList;
    private List<TypeSelectBean> mList1;
    private List<TypeSelectBean> mList2;

    private TypeAdapter mTypeAdapter;
    private TypeAdapter mTypeAdapter1;
    private TypeAdapter mTypeAdapter2;

    public CarTypePop(Context context) {
        super(context);
        mContext = context;
        // getContentView already holds the layout from onCreateContentView here, and binding must
        // finish before init touches the RecyclerViews.
        ButterKnife.bind(this, getContentView());
        setPopupGravity(Gravity.BOTTOM);
        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_car_type);
    }


    private void init() {
        initUseCarType();
        initCarLength();
        initCarType();

    }

    /**
     * 需要选中的用车类型数据
     */
    private void initUseCarType() {
        mList = new ArrayList<>();
        // Two fixed options; the int is the type code that confirm copies into setUseCarType.
        mList.add(new TypeSelectBean("整车", 1));
        mList.add(new TypeSelectBean("零担", 2));
        mTypeAdapter = new TypeAdapter(mContext, R.layout.item_rlv_single_type, mList);
        mRlvUseType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRlvUseType.setAdapter(mTypeAdapter);
        //点击了
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TypeSelectBean> list = mTypeAdapter.getData();
                for (TypeSelectBean flag : list) {
                    flag.setSelect(false);
                }
                list.get(position).setSelect(true);
                mTypeAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * 需要选中的车长数据
     */
    private void initCarLength() {
        mList1 = new ArrayList<>();
        // Confirm reports these label strings, not the int codes, and setEditModeData matches
        // saved values against the same labels.
        mList1.add(new TypeSelectBean("1.8", 1));
        mList1.add(new TypeSelectBean("2.7", 2));
        mList1.add(new TypeSelectBean("3.8", 3));
        mList1.add(new TypeSelectBean("4.2", 4));
        mList1.add(new TypeSelectBean("5", 5));
        mList1.add(new TypeSelectBean("6.2", 6));
        mList1.add(new TypeSelectBean("6.8", 7));
        mList1.add(new TypeSelectBean("7.7", 8));
        mList1.add(new TypeSelectBean("8.2", 9));
        mList1.add(new TypeSelectBean("8.7", 10));
        mList1.add(new TypeSelectBean("9.6", 11));
        mList1.add(new TypeSelectBean("11.7", 12));
        mList1.add(new TypeSelectBean("12.5", 13));
        mList1.add(new TypeSelectBean("13", 14));
        mList1.add(new TypeSelectBean("13.7", 15));
        mList1.add(new TypeSelectBean("15", 16));
        mList1.add(new TypeSelectBean("16", 17));
        mList1.add(new TypeSelectBean("17.5", 18));
        mTypeAdapter1 = new TypeAdapter(mContext, R.layout.item_rlv_single_type, mList1);
        mRlvCarLength.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRlvCarLength.setAdapter(mTypeAdapter1);
        //点击了
        mTypeAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TypeSelectBean> list = mTypeAdapter1.getData();
                TypeSelectBean typeSelectBean = list.get(position);
                // Tapping a selected length always deselects it. Tapping an unselected one first
                // counts the current picks. With three already chosen, the toast fires and the
                // method returns before notifying, so nothing changes. With two chosen, the tap
                // becomes the third.
                if (typeSelectBean.isSelect()) {
                    typeSelectBean.setSelect(false);
                } else {
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            count++;
                        }
                    }
                    if (count == 3) {
                        Toast.makeText(mContext, "最多选择3个车长", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        typeSelectBean.setSelect(true);
                    }
                }

                mTypeAdapter1.notifyDataSetChanged();
            }
        });

    }

    /**
     * 需要选中的车辆类型数据
     */
    private void initCarType() {
        mList2 = new ArrayList<>();
        // As with lengths, confirm reports the label strings of the selected beans.
        mList2.add(new TypeSelectBean("平板", 1));
        mList2.add(new TypeSelectBean("高栏", 2));
        mList2.add(new TypeSelectBean("箱式", 3));
        mList2.add(new TypeSelectBean("集装箱", 4));
        mList2.add(new TypeSelectBean("自卸", 5));
        mList2.add(new TypeSelectBean("冷藏", 6));
        mList2.add(new TypeSelectBean("保温", 7));
        mList2.add(new TypeSelectBean("高低板", 8));
        mList2.add(new TypeSelectBean("面包车", 9));
        mList2.add(new TypeSelectBean("棉被车", 10));
        mList2.add(new TypeSelectBean("爬梯车", 11));
        mList2.add(new TypeSelectBean("飞翼车", 12));
        mTypeAdapter2 = new TypeAdapter(mContext, R.layout.item_rlv_single_type, mList2);
        mRlvCarType.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRlvCarType.setAdapter(mTypeAdapter2);
        //点击了

        mTypeAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TypeSelectBean> list = mTypeAdapter2.getData();
                TypeSelectBean typeSelectBean = list.get(position);
                // Same three-item cap as the length grid, with its own toast text.
                if (typeSelectBean.isSelect()) {
                    typeSelectBean.setSelect(false);
                } else {
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            count++;
                        }
                    }
                    if (count == 3) {
                        Toast.makeText(mContext, "最多选择3个车型", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        typeSelectBean.setSelect(true);
                    }
                }

                mTypeAdapter2.notifyDataSetChanged();
            }
        });

    }


    public interface SelectListener {
        void onSelectFinish(CarTypeResult carTypeResult);
    }

    private SelectListener mSelectListener;

    public void setSelectListener(SelectListener selectListener) {
        mSelectListener = selectListener;
    }

    /**
     * Renders one option as a text chip: orange text and background when the bean is selected,
     * grey otherwise. Both branches set the colour and the background, so a recycled holder never
     * keeps the look of the item it showed before.
     */
    static class TypeAdapter extends BaseQuickAdapter<TypeSelectBean, BaseViewHolder> {
        private Context mContext;

        TypeAdapter(Context context, int layoutId, List<TypeSelectBean> list) {
            super(layoutId, list);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TypeSelectBean typeSelectBean) {
            TextView name = baseViewHolder.getView(R.id.tv_name);
            name.setText(typeSelectBean.getName());
            if (typeSelectBean.isSelect()) {
                name.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_orange));
            } else {
                name.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                name.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_grey));
            }
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the sheet up from one full height below its resting place, over 350 ms, slowing
        // as it lands.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(350);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }


    @OnClick({R.id.tv_finish, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                dismiss();
                break;
            case R.id.tv_confirm:
                //用车类型
                CarTypeResult carTypeResult = new CarTypeResult();
                // Stays true unless some use-type bean is selected. If several were set, the last
                // one in list order would win, but the click handler allows only one.
                boolean isEmpty = true;

                List<TypeSelectBean> list = mTypeAdapter.getData();
                for (TypeSelectBean bean : list) {
                    if (bean.isSelect()) {

                        carTypeResult.setUseCarType(bean.getType());
                        isEmpty = false;
                    }
                }
                // Checks run in screen order: use type, then length, then body type. The first
                // missing group shows its toast and returns, leaving the popup open with the
                // choices intact.
                if (isEmpty) {
                    Toast.makeText(mContext, "请选择用车类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                //车长
                List<TypeSelectBean> list1 = mTypeAdapter1.getData();
                ArrayList<String> carLength = new ArrayList<>();
                for (TypeSelectBean bean : list1) {
                    if (bean.isSelect()) {
                        carLength.add(bean.getName());
                    }
                }
                if (carLength.isEmpty()) {
                    Toast.makeText(mContext, "请选择车长", Toast.LENGTH_SHORT).show();
                    return;
                }
                carTypeResult.setCarLength(carLength);
                //占用长度
                carTypeResult.setOccupyLength(mEtOccupyLength.getText().toString().trim());
                //车型
                List<TypeSelectBean> list2 = mTypeAdapter2.getData();
                ArrayList<String> carType = new ArrayList<>();
                for (TypeSelectBean bean : list2) {
                    if (bean.isSelect()) {
                        carType.add(bean.getName());
                    }
                }
                if (carType.isEmpty()) {
                    Toast.makeText(mContext, "请选择车型", Toast.LENGTH_SHORT).show();
                    return;
                }
                carTypeResult.setCarType(carType);
                // After a successful confirm the popup is dismissed even when no listener is
                // registered.
                if (mSelectListener != null) {
                    mSelectListener.onSelectFinish(carTypeResult);
                }
                dismiss();
                break;
        }
    }

    /**
     * 设置编辑模式的表单数据
     */
    public void setEditModeData(CarTypeResult bean) {
        // A null bean leaves the form untouched.
        if (bean == null) {
            return;
        }
        //用车类型，单选
        if (mList != null) {
            for (TypeSelectBean type : mList) {
                // Matches on the int type code, unlike lengths and body types, which match on
                // label text.
                if (type.getType() == bean.getUseCarType()) {
                    type.setSelect(true);
                }
            }
        }
        //车长，多选
        if (mList1 != null) {
            List<String> carLength = bean.getCarLength();
            for (TypeSelectBean type : mList1) {
                if (carLength != null) {
                    for (int i = 0; i < carLength.size(); i++) {
                        // Each saved string goes through GpsUtils.isNullString and must then equal
                        // a label exactly, so a saved "5.0" would not select the "5" option.
                        if (type.getName().equals(GpsUtils.isNullString(carLength.get(i)))) {
                            type.setSelect(true);
                        }
                    }
                }
            }
        }
        //占用长度
        String occupyLength = bean.getOccupyLength();
        mEtOccupyLength.setText(occupyLength);
        //车辆类型，多选
        if (mList2 != null) {
            for (TypeSelectBean type : mList2) {
                List<String> carType = bean.getCarType();
                if (carType != null) {
                    for (int i = 0; i < carType.size(); i++) {
                        if (type.getName().equals(GpsUtils.isNullString(carType.get(i)))) {
                            type.setSelect(true);
                        }
                    }
                }
            }
        }
        //刷新
        mTypeAdapter.notifyDataSetChanged();
        mTypeAdapter1.notifyDataSetChanged();
        mTypeAdapter2.notifyDataSetChanged();
    }

}
