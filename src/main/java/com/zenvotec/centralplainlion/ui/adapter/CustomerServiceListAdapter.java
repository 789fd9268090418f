/*
 * Binds each customer-service contact row: name, area, and phone and WeChat text with fixed
 * prefixes. The chat and phone buttons are enabled only when the matching field is non-empty, and
 * taps on them reach the owner through the base adapter's child-click listener.
 */
package com.zenvotec.centralplainlion.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.CustomerServiceBean;

import java.util.List;

public class CustomerServiceListAdapter extends BaseQuickAdapter<CustomerServiceBean, BaseViewHolder> {
    private Context mContext;
    public CustomerServiceListAdapter(Context context,int layoutResId, List<CustomerServiceBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerServiceBean item) {
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, "电话：" + item.getPhone())
                .setText(R.id.tv_area, item.getArea())
                .setText(R.id.tv_chat, "微信：" + item.getWechat());

        Button btnChat = helper.getView(R.id.btn_chat);
        Button btnPhone = helper.getView(R.id.btn_phone);

        // 添加联系人按钮是否可以点击
        if (TextUtils.isEmpty(item.getWechat())) {
            btnChat.setEnabled(false);
            btnChat.setBackgroundResource(R.drawable.chat_edit_white_bg_pressed);
        } else {
            btnChat.setEnabled(true);
            btnChat.setBackgroundResource(R.drawable.selector_motorcade_bg_blue);
        }

        if (TextUtils.isEmpty(item.getPhone())) {
            btnPhone.setEnabled(false);
            btnPhone.setBackgroundResource(R.drawable.chat_edit_white_bg_pressed);
        } else {
            btnPhone.setEnabled(true);
            btnPhone.setBackgroundResource(R.drawable.selector_motorcade_bg_blue);
        }

        // Registers both buttons for the adapter's item-child-click callback, where the owner
        // tells them apart by view id.
        helper.addOnClickListener(R.id.btn_chat, R.id.btn_phone);

    }
}
