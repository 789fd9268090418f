/*
 * Binds each medal category row: it sets the category title, shows or hides the wear button,
 * description and divider by category type, and fills a nested four-column grid with that
 * category's medals. Every bind builds a new MyMedalAdapter for the grid. A tap on a medal in any
 * category except type 0 goes to the PressedMedalListener given at construction. The wear button
 * is registered as a child click, so the owner's item-child listener handles it.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.MyMedalTypeBean;

import java.util.List;

public class MyMedalTypeAdapter extends BaseQuickAdapter<MyMedalTypeBean, BaseViewHolder> {

    /**
     * Gets medal taps from the nested grids. It is set only in the constructor and is called
     * without a null check, so callers must pass a non-null listener.
     */
    private PressedMedalListener mPressedMedalListener;

    public MyMedalTypeAdapter(PressedMedalListener pressedMedalListener, int layoutResId, List<MyMedalTypeBean> data) {
        super(layoutResId, data);
        mPressedMedalListener = pressedMedalListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyMedalTypeBean item) {
        helper.setText(R.id.tv_medal_type, item.getTypeName());
        helper.addOnClickListener(R.id.btn_wear);
        // Types 1, 2 and 3 show the wear button and description and hide the divider. Every other
        // type, including 0, gets the reverse.
        if (item.getType() == 1 || item.getType() == 2 || item.getType() == 3) {
            helper.setGone(R.id.iv_line, true);
            helper.setGone(R.id.btn_wear, false);
            helper.setGone(R.id.tv_medal_type_des, false);
        } else {
            helper.setGone(R.id.iv_line, false);
            helper.setGone(R.id.btn_wear, true);
            helper.setGone(R.id.tv_medal_type_des, true);
        }
        RecyclerView rlvMyMedal = helper.getView(R.id.rlv_my_medal);
        TextView tvEmpty = helper.getView(R.id.tv_empty);
        // With no medals, the grid is hidden and an empty-state text is shown in its place.
        if (item.getMedalList() != null && item.getMedalList().size() > 0){
            MyMedalAdapter adapter = new MyMedalAdapter(R.layout.item_my_medal, item.getMedalList());
            rlvMyMedal.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            rlvMyMedal.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyMedalTypeBean.MyMedalBean medalBean = (MyMedalTypeBean.MyMedalBean) adapter.getItem(position);
                    // Medals in type 0 do not react to taps, and a null item from getItem is
                    // ignored as well.
                    if (medalBean != null && item.getType() != 0){
                        mPressedMedalListener.onClickMedal(medalBean);
                    }
                }
            });
            tvEmpty.setVisibility(View.GONE);
            rlvMyMedal.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            rlvMyMedal.setVisibility(View.GONE);
            // For type 0 the text says no medal is worn yet; for other types it says no medal has
            // been obtained yet.
            if (item.getType() == 0){
                tvEmpty.setText("您还未佩戴勋章哦~");
            } else {
                tvEmpty.setText("您还未获取勋章哦~");
            }
        }
    }

    public interface PressedMedalListener {
        void onClickMedal(MyMedalTypeBean.MyMedalBean data);
    }
}
