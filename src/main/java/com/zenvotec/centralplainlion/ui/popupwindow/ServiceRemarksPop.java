/*
 * Lets the user pick service requirements from a fixed set of labels, shown as a four-column grid
 * of toggles, and type a free remark, then returns both to a ConfirmListener. The constructor
 * receives the previous selection string and remark. It builds one ServiceRequire per label,
 * marked selected when that string contains the label, and fills the edit text. On confirm the
 * selected labels are joined with commas in label order; on cancel nothing is reported.
 */
package com.zenvotec.centralplainlion.ui.popupwindow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ServiceRemarksPop extends BasePopupWindow {
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.rlv_service_remarks)
    RecyclerView mRlvServiceRemarks;
    /**
     * Holds one entry per label, in array order, and is the list the adapter displays; selection
     * state lives only here.
     */
    private ArrayList<ServiceRequire> mDataList = new ArrayList<>();
    private ServiceRemarksAdapter mAdapter;
    private ConfirmListener mConfirmListener;
    private String mServiceRequire, mRemarks;

    /**
     * There are 17 labels. At four per row that makes five grid rows, the last with one cell.
     */
    private String[] mServiceName = {
            "三不超", "需雨布", "有禁区", "需回单",
            "需押车", "禁止配货", "全程高速", "派人跟车",
            "随时装", "高价急走", "绿通", "到付",
            "全部现金", "牲畜", "大件", "冷链",
            "危货",
    };

    public interface ConfirmListener {
        void onConfirmFinish(String serviceRequire, String remarks);
    }

    public ServiceRemarksPop(Context context, String serviceRequire, String remarks) {
        super(context);
        // Both values are stored before binding and init, because createData reads them while init
        // runs.
        mServiceRequire = serviceRequire;
        mRemarks = remarks;
        ButterKnife.bind(this, getContentView());

        init();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_service_remarks);
    }

    private void init() {
        createData();

        mTvTitle.setText("服务要求和备注");

        mAdapter = new ServiceRemarksAdapter(R.layout.item_rlv_service_remarks, mDataList);
        mRlvServiceRemarks.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRlvServiceRemarks.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceRequire item = (ServiceRequire) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tv_service:
                        // A null item is ignored, so the tap changes nothing.
                        if (null == item) {
                            return;
                        }
                        if (item.isSelect()) {
                            item.setSelect(false);
                        } else {
                            item.setSelect(true);
                        }

                        // The same list is passed back to the adapter so the grid redraws with the
                        // new selection colours.
                        mAdapter.replaceData(mDataList);
                        break;
                    default:
                        break;
                }
            }
        });

        mEtRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the remark at 50 characters by cutting the last one. setText fires this
                // watcher again, so a 53-character paste is trimmed to 52, then 51, then 50 before
                // the repetition stops.
                if (null != s && s.length() > 0 && s.toString().length() > 50) {
                    mEtRemarks.setText(s.toString().substring(0, s.toString().length() - 1));
                }
            }
        });
    }

    public class ServiceRequire {
        String name;
        boolean select;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    class ServiceRemarksAdapter extends BaseQuickAdapter<ServiceRequire, BaseViewHolder> {

        ServiceRemarksAdapter(@LayoutRes int layoutResId, @Nullable List<ServiceRequire> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceRequire item) {
            // Registering the child click is what makes taps on the label reach onItemChildClick.
            helper.addOnClickListener(R.id.tv_service);

            helper.setText(R.id.tv_service, item.getName());

            TextView text = helper.getView(R.id.tv_service);
            // Selected labels get the orange background and text; the others get the white-gray
            // background and the normal text colour.
            if (item.isSelect()) {
                text.setBackgroundResource(R.drawable.selector_bottom_orange_bg_light);
                text.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                text.setBackgroundResource(R.drawable.selector_button_white_gray_bg);
                text.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The popup closes before the listener runs. The listener receives the joined
                // labels and the remark text exactly as typed.
                dismiss();
                mConfirmListener.onConfirmFinish(getContent(), mEtRemarks.getText().toString());
                break;
            default:
                break;
        }
    }

    private String getContent() {
        StringBuffer content = new StringBuffer();

        // Null or unselected entries are skipped. Each selected name is followed by a comma, and
        // the last comma is cut off at the end.
        for (int i = 0; i < mDataList.size(); i++) {
            ServiceRequire item = mDataList.get(i);
            if (null == item || !item.isSelect()) {
                continue;
            }

            content.append(item.getName());
            content.append(",");
        }

        // With "三不超" and "有禁区" selected, the buffer is "三不超,有禁区," and the result is "三不超,有禁区";
        // with nothing selected the result is "".
        return TextUtils.isEmpty(content.toString()) ? "" : content.toString().substring(0, content.toString().length() - 1);
    }

    public void setConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    private void createData() {
        mDataList.clear();
        // An empty or null remark leaves the edit text as the layout has it.
        if (!TextUtils.isEmpty(mRemarks)) {
            mEtRemarks.setText(mRemarks);
        }
        for (String name : mServiceName) {
            ServiceRequire item = new ServiceRequire();
            item.setName(name);
            // Matching is by substring, so a label is selected wherever its text appears in the
            // stored string; a string built by getContent reselects the labels it lists.
            if (!TextUtils.isEmpty(mServiceRequire) && mServiceRequire.contains(name)) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }

            mDataList.add(item);
        }
    }
}
