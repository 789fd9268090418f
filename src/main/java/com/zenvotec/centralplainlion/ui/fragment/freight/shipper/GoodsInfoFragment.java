/*
 * Collects goods details for one chosen category. A GoodsInfoEvent from the category screen fills
 * the name and type labels and the packaging grid. The user picks one packaging option and enters
 * weight or volume values, and confirm posts a GoodsInfoResultEvent and closes the host activity.
 * packType, mName and mType carry state from the event and the clicks to the confirm step, and
 * packType is reset on every new event so an earlier choice is not reused.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.event.GoodsInfoEvent;
import com.zenvotec.centralplainlion.bean.event.GoodsInfoResultEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsInfoSelectResult;
import com.zenvotec.centralplainlion.bean.freight.shipper.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsInfoFragment extends BaseFragment {

    TextView mTvName;
    TextView mTvType;
    RecyclerView mRlvPack;
    EditText mEtWeight1;
    EditText mEtWeight2;
    EditText mEtVolume1;
    EditText mEtVolume2;
    private List<GoodsTypeBean.PackListBean> mPackListBeans;
    private TypeAdapter mTypeAdapter;
    /**
     * Name of the chosen packaging option; empty means none is picked, which blocks confirm.
     */
    private String packType = "";
    private String mName;
    private String mType;

    public static GoodsInfoFragment newInstance() {
        Bundle args = new Bundle();
        GoodsInfoFragment fragment = new GoodsInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPackListBeans = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mTypeAdapter = new TypeAdapter(getAttachActivity(), R.layout.item_rlv_single_type, mPackListBeans);
        // Lays out packaging options in a three-column grid.
        mRlvPack.setLayoutManager(new GridLayoutManager(getAttachActivity(), 3));
        mRlvPack.setAdapter(mTypeAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Marks only the tapped option selected and stores its name; tapping position 1 of 3 gives
        // flags false, true, false and sets packType to that item's name.
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GoodsTypeBean.PackListBean> data = mTypeAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        GoodsTypeBean.PackListBean packListBean = data.get(i);
                        packType = packListBean.getName();
                        packListBean.setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // Full refresh because the previously chosen cell also changes styling.
                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Packaging must be chosen first; otherwise a toast is shown and nothing is
                // posted.
                if (TextUtils.isEmpty(packType)) {
                    showToast("请选择包装方式！");
                    return;
                }
                String weight1 = mEtWeight1.getText().toString().trim();
                String weight2 = mEtWeight2.getText().toString().trim();
                String volume1 = mEtVolume1.getText().toString().trim();
                String volume2 = mEtVolume2.getText().toString().trim();
                // Passes when at least one of the four trimmed fields is non-empty, for example
                // only weight1 set to "5"; the values are passed on as text without parsing.
                if (TextUtils.isEmpty(weight1) && TextUtils.isEmpty(weight2) && TextUtils.isEmpty(volume1) && TextUtils.isEmpty(volume2)) {
                    showToast("货重体积必填一项！");
                    return;
                }
                GoodsInfoSelectResult selectResult = new GoodsInfoSelectResult();
                selectResult.setName(mName);
                selectResult.setType(mType);
                selectResult.setSelectType(packType);
                // Empty fields go into the result as empty strings.
                selectResult.setData(new GoodsInfoSelectResult.dataBean(weight1, weight2, volume1, volume2));

                EventBus.getDefault().post(new GoodsInfoResultEvent(selectResult));
                // Closes the host activity right after posting the result.
                getAttachActivity().finish();

                break;
            // Closes the host activity without posting a result.
            case R.id.tv_finish:
                getAttachActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it updates views; the grid's contents are replaced by the
     * event's pack list, and packType is cleared so a packaging option must be picked again for
     * the new category.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfo(GoodsInfoEvent event) {
        GoodsTypeBean typeBean = event.getTypeBean();
        mType = typeBean.getType();
        mName = typeBean.getName();
        mTvName.setText(mName);
        mTvType.setText(mType);
        mPackListBeans = typeBean.getPackList();
        mTypeAdapter.replaceData(mPackListBeans);
        packType = "";
    }

    /**
     * Selected options get orange text and an orange rounded background, others grey; both
     * branches set both properties, so recycled cells never keep stale styling.
     */
    static class TypeAdapter extends BaseQuickAdapter<GoodsTypeBean.PackListBean, BaseViewHolder> {
        private Context mContext;

        TypeAdapter(Context context, int layoutResId, List<GoodsTypeBean.PackListBean> data) {
            super(layoutResId, data);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsTypeBean.PackListBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.getName());
            if (item.isSelect()) {
                tvName.setTextColor(mContext.getResources().getColor(R.color.md_deep_orange_400));
                tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_orange));
            } else {
                tvName.setTextColor(mContext.getResources().getColor(R.color.text_color_2));
                tvName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_corners_grey));
            }
        }
    }
}
