/*
 * Shows a wallet history as one list in which date header rows and transaction rows alternate.
 * Each item's type picks its layout: 0 for a date header and 1 for a record. convert casts each
 * item by its view type, so type-0 items must be CostListBean and type-1 items
 * CostListBean.CostBean, or the cast throws ClassCastException.
 */
package com.zenvotec.centralplainlion.ui.adapter.mine;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.mine.CostListBean;

import java.util.List;

public class WalletRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    //定义两个常量，区分不同类型
    private static final int TYPE_DATE = 0;
    private static final int TYPE_BEAN = 1;

    public WalletRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // Both layouts are registered in the constructor, before any row is bound. An item whose
        // type has no layout here cannot be shown.
        addItemType(TYPE_DATE, R.layout.item_rlv_wallet_date);
        addItemType(TYPE_BEAN, R.layout.item_rlv_wallet_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_DATE:
                CostListBean date  = (CostListBean) item;
                helper.setText(R.id.tv_date, date.getDate());
                break;
            case TYPE_BEAN:
                CostListBean.CostBean dateBean  = (CostListBean.CostBean) item;
                // Each setText call returns the holder, which lets the three fields be chained.
                helper.setText(R.id.tv_type, dateBean.getCostName())
                        .setText(R.id.tv_time, dateBean.getDateTime())
                        .setText(R.id.tv_balance, "余额：¥" + dateBean.getBalance());
                TextView tvMoney = helper.getView(R.id.tv_money);
                //金额判断
                if (dateBean.getType() == 1) { // 加
                    // Any sign already in the amount is removed before the adapter's own sign is
                    // added. Example: "+12.50" gives "+¥12.50" in black, and with type 2 "-3"
                    // gives "-¥3" in red. Any other type leaves the amount text and color as they
                    // were.
                    tvMoney.setText("+¥" + (dateBean.getMoney()).replace("+",""));
                    tvMoney.setTextColor(Color.BLACK);
                } else if (dateBean.getType() == 2) { // 减
                    tvMoney.setText("-¥" + (dateBean.getMoney()).replace("-",""));
                    tvMoney.setTextColor(Color.RED);
                }
                break;
        }
    }
}
