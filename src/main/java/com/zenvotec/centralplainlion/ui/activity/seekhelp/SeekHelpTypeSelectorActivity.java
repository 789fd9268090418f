/*
 * 两级求助类型选择页：按当前 uid 向服务器取类型列表，一级类型放在两列网格里，当前选中一级类型下的二级类型放在可换行的 flexbox 里。firstTypeSelectIndex is
 * shared by the first-level adapter's rendering and both click handlers: it decides which row is
 * checked, which row may show the on-site box, and which first-level bean goes with a second-level
 * pick. Tapping a second-level type opens SeekHelpEditActivity with both beans and the on-site
 * flag. The screen finishes itself when a PublishSeekHelpSuccessEvent arrives.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpSuccessEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpTypeBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekHelpTypeSelectorActivity extends BaseActivity {
    /**
     * Filled by the view binding class; initUI dereferences both lists, so binding must happen
     * before it.
     */
    RecyclerView rlvSeekFirsttype;
    RecyclerView rlvSeekSecondtype;

    /**
     * Indexed by adapter position in both click handlers, so it must stay in the same order as the
     * first-level adapter's data; the success callback keeps this by replacing both from the same
     * response.
     */
    private List<SeekHelpTypeBean> mSeekHelpTypeList;
    private SeekFirstTypeAdapter seekFirstTypeAdapter;
    private SeekSecondTypeAdapter seekSecondTypeAdapter;
    /**
     * Defaults to 0, which matches the second-level list shown right after loading (the first
     * entry's subtypes).
     */
    private int firstTypeSelectIndex;

    /**
     * 初始化相关参数信息
     * @param savedInstanceState Bundle
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must exist before initUI, which hands this list to the first-level adapter.
        mSeekHelpTypeList = new ArrayList<>();
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initUI() {
        // Two-column grid of first-level types; each row's check and on-site controls are redrawn
        // from firstTypeSelectIndex in convert.
        seekFirstTypeAdapter = new SeekFirstTypeAdapter(R.layout.item_rlv_seek_help_firsttype, mSeekHelpTypeList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlvSeekFirsttype.setLayoutManager(gridLayoutManager);
        rlvSeekFirsttype.setAdapter(seekFirstTypeAdapter);

        // Starts empty and is filled only after the type list loads.
        seekSecondTypeAdapter = new SeekSecondTypeAdapter(R.layout.item_rlv_post_type, new ArrayList<>());
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                // Turning off vertical scrolling makes the tag list lay out all rows and wrap
                // across lines without scrolling by itself.
                return false;
            }
        };
        rlvSeekSecondtype.setLayoutManager(flexboxLayoutManager);
        rlvSeekSecondtype.setAdapter(seekSecondTypeAdapter);

        //读取求助类型数据
        LoadSeekTypeData();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    //读取类型数据
    private void LoadSeekTypeData() {
        Map<String, Object> mParamsMap = new HashMap<>();
        // The request carries only the current uid.
        mParamsMap.put("uid", UserUtils.getUid());

        addDisposable(ApiManager.getApiService()
                        .getSeekHelpTypeList(mParamsMap),
                new BaseObserver<BaseBean<List<SeekHelpTypeBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<SeekHelpTypeBean>> listBaseBean) {
                        // A null or empty list leaves both adapters empty and shows no message;
                        // only onFailure toasts.
                        if (listBaseBean.data != null && listBaseBean.data.size() > 0) {
                            mSeekHelpTypeList = listBaseBean.data;
                            seekFirstTypeAdapter.replaceData(mSeekHelpTypeList);
                            // Shows the first entry's subtypes to match firstTypeSelectIndex's
                            // default of 0.
                            seekSecondTypeAdapter.replaceData(mSeekHelpTypeList.get(0).getSecondTypeList());
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showToast(msg);
                    }
                });
    }

    /**
     * 设置相应的监听
     */
    @Override
    protected void setListener() {
        seekFirstTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Used only by the on-site branch; the type-tap branch works from the index
                // instead.
                SeekHelpTypeBean item = (SeekHelpTypeBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rb_type:
                        //选择一级求助类型
                        firstTypeSelectIndex = position;
                        seekFirstTypeAdapter.notifyDataSetChanged();
                        //更新第二级标签内容
                        seekSecondTypeAdapter.replaceData(mSeekHelpTypeList.get(firstTypeSelectIndex).getSecondTypeList());
                        break;
                    case R.id.cc_dc:
                        //现场求助选择状态切换
                        item.setSpotSeekChecked(!item.getSpotSeekChecked());
                        break;
                }
            }
        });

        seekSecondTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the first-level type from the stored index rather than from the clicked
                // view, so its on-site flag goes with the pick.
                SeekHelpTypeBean seekHelpTypeBean = mSeekHelpTypeList.get(firstTypeSelectIndex);
                SeekHelpTypeBean.SeekHelpSecondTypeBean seekHelpSecondTypeBean = (SeekHelpTypeBean.SeekHelpSecondTypeBean) adapter.getItem(position);
                Intent intent = new Intent();
                // Both beans are sent as extras, so each must fit one of putExtra's Serializable
                // or Parcelable overloads.
                intent.putExtra("seekHelpFirstType", seekHelpTypeBean);
                intent.putExtra("seekHelpSecondType", seekHelpSecondTypeBean);
                intent.putExtra("onsiteHelp", seekHelpTypeBean.getSpotSeekChecked());
                startActivity(SeekHelpEditActivity.class, intent);
            }
        });
    }

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_help_type_selector;
    }

    /**
     * 获取页面标题
     */
    @Override
    protected String getHeaderTitle() {
        return "选择求助类型";
    }

    /**
     * Runs on the main thread and closes this picker once a publish succeeds, so the user does not
     * come back to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSuccessEvent(PublishSeekHelpSuccessEvent publishSeekHelpSuccessEvent) {
        finish();
    }

    /**
     * Renders first-level types; its whole row state depends on the outer firstTypeSelectIndex.
     */
    class SeekFirstTypeAdapter extends BaseQuickAdapter<SeekHelpTypeBean, BaseViewHolder> {
        SeekFirstTypeAdapter(int layoutResId, List<SeekHelpTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeekHelpTypeBean item) {
            helper.setText(R.id.rb_type, item.getName());
            //一级类型选择状态
            helper.setChecked(R.id.rb_type, firstTypeSelectIndex == helper.getAdapterPosition());
            //现场求助按钮的可见状态
            helper.setVisible(R.id.cc_dc, item.getSpotSeek() == 1 && (firstTypeSelectIndex == helper.getAdapterPosition()));
            //现场求助的选择状态
            helper.setChecked(R.id.cc_dc, item.getSpotSeekChecked());

            // Registering both child ids is what makes onItemChildClick fire for the type button
            // and the on-site box.
            helper.addOnClickListener(R.id.rb_type, R.id.cc_dc);
        }
    }

    /**
     * Shows only the subtype's name; taps are handled by the activity's onItemClick listener.
     */
    class SeekSecondTypeAdapter extends BaseQuickAdapter<SeekHelpTypeBean.SeekHelpSecondTypeBean, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, SeekHelpTypeBean.SeekHelpSecondTypeBean item) {
            helper.setText(R.id.tv_type_name, item.getName());
        }

        SeekSecondTypeAdapter(int layoutResId, List<SeekHelpTypeBean.SeekHelpSecondTypeBean> data) {
            super(layoutResId, data);
        }
    }
}
