/*
 * Renders a sectioned list of chat groups: the base section adapter calls convertHead for header
 * entries and convert for group rows, each backed by a GroupTypeBean whose header text or wrapped
 * item object supplies the values. Rows show name, owner, member count, last record time, an
 * unread marker and a round avatar, and switch background and a device label by group kind.
 * setGroupHead builds a combined avatar of up to nine tiles from member icons, padding with a
 * default image.
 */
package com.zenvotec.centralplainlion.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupTypeBean;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupListAdapter extends BaseSectionQuickAdapter<GroupTypeBean, BaseViewHolder> {

    public ChatGroupListAdapter(int layoutResId, int sectionHeadResId, List<GroupTypeBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupTypeBean item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupTypeBean item) {
        ImageView iv = helper.getView(R.id.group_icon_iv);
        TextView groupName = helper.getView(R.id.groupname_tv);
        TextView memberNum = helper.getView(R.id.member_tv);
        TextView tvManager = helper.getView(R.id.tv_manager);
        TextView tvTime = helper.getView(R.id.tv_time);
        View readStatus = helper.getView(R.id.readStatus);

        // Both branches set visibility because row views are recycled; INVISIBLE keeps the
        // marker's space so the row layout does not shift.
        if (item.t.getUnReadCount() > 0) {
            readStatus.setVisibility(View.VISIBLE);
        }else {
            readStatus.setVisibility(View.INVISIBLE);
        }
        groupName.setText(item.t.getGroupName());
        tvManager.setText("管理员: " + item.t.getGroupOwnerName());
        memberNum.setText("群成员: " + item.t.getGroupTotalNum());
        tvTime.setText(item.t.getShowRecordTime());

        // The avatar is loaded as a circle from the car head URL, with the loader's default image.
        ImageLoader.LoadCircleImageWithDefalt2(mContext, item.t.getCarHeadUrl(), iv);
        // Background and label are set in both branches so a recycled row never keeps the previous
        // group's styling.
        if(item.t.getOilChatGroup() == 1) {//1为油耗群
            helper.setBackgroundRes(R.id.ll_group, R.drawable.selector_bg_listitem2);
            helper.setVisible(R.id.tv_car_device, true);
        }else{
            helper.setBackgroundRes(R.id.ll_group, R.drawable.selector_bg_listitem);
            // Passing false to setGone hides the label and removes its space.
            helper.setGone(R.id.tv_car_device, false);
        }
    }

    /**
     * Fills the tiles with member icon paths first, then the default image. If the member count is
     * under nine and at least the icon count, only memberNum minus count defaults are added, e.g.
     * 3 icons and 5 members give 2 defaults (5 tiles); otherwise nine minus count are added, e.g.
     * 3 icons and 20 members give 6 defaults (9 tiles).
     */
    private void setGroupHead(FormChatGroup formChatGroup, ImageView iv) {
        List<String> pathList = formChatGroup.getHeadIcoList();
        int count;
        int memberNum = formChatGroup.getGroupTotalNum();
        // A null icon list counts as zero icons, so every tile then comes from the default image.
        if (null != pathList) {
            count = pathList.size();
        } else {
            count = 0;
        }
        final int maxCount = 9;
        List<String> m = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            m.add(pathList.get(i));
        }
        int num;
        if (memberNum < 9 && memberNum >= count) {
            num = memberNum - count;
        } else {
            num = maxCount - count;
        }
        String defaultPath = ApiService.SERVER_ADDRESS + "/statics/image/mob_head.png";
        // When count exceeds nine, num is negative and this loop adds nothing.
        for (int i = 0; i < num; i++) {
            m.add(defaultPath);
        }
        String[] path = m.toArray(new String[m.size()]);
        //仿微信布局

        CombineBitmap.init(mContext)
                .setLayoutManager(new WechatLayoutManager())
                .setSize(70)
                .setGap(1)
                .setUrls(path)
                .setImageView(iv)
                .build();
    }
}
