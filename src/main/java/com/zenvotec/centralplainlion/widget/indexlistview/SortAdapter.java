/*
 * Binds a list of union team member beans to rows of a ListView, each row showing name, phone,
 * friend state, voice-chat state and a round avatar. Row views are reused: the child views are
 * found once, kept in a ViewHolder stored as the view's tag, and refilled on each getView call. A
 * letter header appears on a row only when that row is the first in the list with the same first
 * letter. For each letter to get exactly one header, the list must already be grouped by first
 * letter.
 */
package com.zenvotec.centralplainlion.widget.indexlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.bean.union.UnionTeamListBean;

import java.util.List;

public class SortAdapter extends BaseAdapter {

    private List<UnionTeamListBean> list = null;
    private Context mContext;
    private int selectPosition = -1;

    public SortAdapter(Context mContext, List<UnionTeamListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow the list order and change whenever
        // items are inserted or removed.
        return position;
    }

    public View getView(final int position, View view, ViewGroup arg2) {
        final UnionTeamListBean mContent = (UnionTeamListBean) getItem(position);
        ViewHolder viewHolder;
        // A null view means there is no recycled row, so the layout is inflated and its children
        // are looked up once. Later calls reuse the cached holder and skip findViewById.
        if(view == null){
            viewHolder = new ViewHolder();
            // With a null parent, the layout params of the XML root are not applied when
            // inflating.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_contact,null);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
            viewHolder.imHead = (ImageView) view.findViewById(R.id.iv_head);
            viewHolder.tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            viewHolder.tvChat = (TextView) view.findViewById(R.id.tv_open);
            viewHolder.tvAdd = (TextView) view.findViewById(R.id.tv_add);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }

        // Show the letter header only on the first item of each letter group
        if(position == getPositionForSection(list.get(position).getFirstLetter())){
            // With first letters a, a, b, getPositionForSection returns 0 for both a rows and 2
            // for the b row. Rows 0 and 2 then show headers "A" and "B", and row 1 shows none.
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(mContent.getFirstLetter().toUpperCase());
        }else{
            // The header must be hidden explicitly, because a recycled row may still carry a
            // visible header from its earlier position.
            viewHolder.catalog.setVisibility(View.GONE);
        }
        UnionTeamListBean user = list.get(position);

        viewHolder.tvName.setText(user.getName());
        viewHolder.tvPhone.setText(user.getPhone());
        // Only isFriend == 1 gets the "added" style; any other value gets the orange add button.
        // In that branch, setBackground replaces the colour set just before it.
        if (user.getIsFriend() == 1) {
            viewHolder.tvAdd.setText("已添加");
            viewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.md_blue_grey_300));
            viewHolder.tvAdd.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            viewHolder.tvAdd.setText("加好友");
            viewHolder.tvAdd.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvAdd.setBackgroundColor(mContext.getResources().getColor(R.color.base_color));
            viewHolder.tvAdd.setBackground(mContext.getResources().getDrawable(R.drawable.selector_button_orange_bg));
        }

        // Only isChat == 1 counts as opened, and the nickname is appended to the label; every
        // other value is shown in red as not opened.
        if (user.getIsChat() == 1) {
            viewHolder.tvChat.setText("已开通语聊：" + user.getNickName());
            viewHolder.tvChat.setTextColor(mContext.getResources().getColor(R.color.text_color));
        } else {
            viewHolder.tvChat.setText("未开通语聊");
            viewHolder.tvChat.setTextColor(mContext.getResources().getColor(R.color.md_red_300));
        }

        // The avatar path is appended to the server address. A null path falls back to the default
        // icon, which also replaces any avatar left on a recycled row.
        if (user.getHeadImg() != null) {
            ImageLoader.LoadCircleImage(mContext, ApiService.SERVER_ADDRESS + user.getHeadImg(), viewHolder.imHead);
        } else {
            viewHolder.imHead.setImageResource(R.mipmap.chat_default_icon);
        }

        return view;

    }

    /**
     * Linear, case-insensitive scan from the top, so each getView call costs O(n). It returns -1
     * when no item matches, and a null section throws NullPointerException.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            if (section.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                return i;
            }
        }

        return -1;
    }

    static final class ViewHolder{
        TextView tvName;
        TextView tvChat;
        TextView tvPhone;
        TextView catalog;
        TextView tvAdd;
        ImageView imHead;
    }

}
