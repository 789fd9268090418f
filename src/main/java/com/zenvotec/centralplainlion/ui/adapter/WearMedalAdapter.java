/*
 * Binds one medal category per row; type 0 is the worn-medal section, and any other type is an
 * earned-medal category. Each row holds a nested four-column grid of that category's medals, or an
 * empty-state message when it has none. Tapping a medal hands its bean to the listener supplied to
 * the constructor, which is shared by every row.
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

public class WearMedalAdapter extends BaseQuickAdapter<MyMedalTypeBean, BaseViewHolder> {

    /**
     * Comes from the constructor and is called for each medal tap in any category.
     */
    private MyMedalTypeAdapter.PressedMedalListener mPressedMedalListener;

    public WearMedalAdapter(MyMedalTypeAdapter.PressedMedalListener pressedMedalListener,int layoutResId, List<MyMedalTypeBean> data) {
        super(layoutResId, data);
        mPressedMedalListener=pressedMedalListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMedalTypeBean bean) {

        /*佩戴分类设置*/
        helper.setText(R.id.tv_medal_type,bean.getTypeName());
        // The separator line is removed on every row, regardless of type.
        helper.setGone(R.id.iv_line,false);
        // Type 0 shows the at-most-five note and tv_medal_second. Other types hide both and clear
        // the note so recycled rows carry no leftover text.
        if(bean.getType()==0) {
            helper.setGone(R.id.tv_medal_type_des,true);
            helper.setText(R.id.tv_medal_type_des,"(最多5枚)");
            helper.setGone(R.id.tv_medal_second,true);
        }else{
            helper.setGone(R.id.tv_medal_type_des,false);
            helper.setText(R.id.tv_medal_type_des,"");
            helper.setGone(R.id.tv_medal_second,false);
        }


        /*masonry*/

        RecyclerView recyclerView=helper.getView(R.id.rlv_my_medal);
        TextView tv_empty=helper.getView(R.id.tv_empty);

        // Null and empty lists both take the empty branch; each branch sets both views' visibility
        // because rows are recycled.
        if(bean.getMedalList() != null && bean.getMedalList().size()>0){
            WearMedalSecondAdapter adapter=new WearMedalSecondAdapter(R.layout.item_my_medal,bean.getMedalList());
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getItem returns null for a position outside the list, hence the check before
                    // notifying.
                    MyMedalTypeBean.MyMedalBean item = (MyMedalTypeBean.MyMedalBean) adapter.getItem(position);
                    if (item != null) {
                        mPressedMedalListener.onClickMedal(item);
                    }

                }
            });
            tv_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            // The message depends on type: type 0 gets the none-worn text, any other type the
            // none-earned text.
            tv_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            /*修改显示文字*/
            if(bean.getType()==0){
                tv_empty.setText("您还未佩戴勋章哦~");
            }else{
                tv_empty.setText("您还未获取勋章哦~");
            }
        }
    }
}
