/*
 * Shows one exchange order record that arrives in the intent as a serializable extra under
 * BUNDLE_ORDER_RECORDS_LIST. initData reads the record, and initUI writes each of its fields into
 * a labelled TextView. toLogisticsQuery forwards the same record to LogisticsInformationActivity
 * when the record has an express number. OrderDetailActivity_ViewBinding assigns the TextViews and
 * sends query-button clicks to toLogisticsQuery.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.energybeanmall.OrderRecordsList;

/**
 * @Description: 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * These view fields are package-private so the binding class in the same package can assign
     * them and later null them.
     */
    TextView mTvOrderNum;
    TextView tvPartNum;
    TextView tvPartName;
    TextView tvTime;
    TextView tvExpress;
    TextView tvTrackNum;
    TextView tvName;
    TextView tvSim;
    TextView tvCounts;
    TextView tvAddress;

    /**
     * The record this screen shows, or null when the intent carried no extra under that key.
     */
    private OrderRecordsList mOrderRecordsList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A Serializable of another class under this key would throw ClassCastException here.
        mOrderRecordsList = (OrderRecordsList) getIntent().getSerializableExtra("BUNDLE_ORDER_RECORDS_LIST");
    }

    @Override
    protected void initUI() {


        // The record is read without a null check, so the screen needs the extra to be present by
        // this point.
        String orderno = mOrderRecordsList.getOrderno();
        String goodsName = mOrderRecordsList.getGoodsName();
        String date = mOrderRecordsList.getDate();
        String deliveryName = mOrderRecordsList.getDeliveryName();
        String expressNumber = mOrderRecordsList.getExpressNumber();
        String linkName = mOrderRecordsList.getLinkName();
        String linkMobile = mOrderRecordsList.getLinkMobile();
        String linkAddr = mOrderRecordsList.getLinkAddr();

        // A field counts as missing when it is null or is the literal text "null". A missing field
        // shows only its label, so an orderno of "null" displays 订单编号： with nothing after it.
        if (orderno != null && !orderno.equals("null")) {
            mTvOrderNum.setText("订单编号：" + orderno);
        } else {
            mTvOrderNum.setText("订单编号：");
        }

        if (goodsName != null && !goodsName.equals("null")) {
            tvPartName.setText("商品名称：" + goodsName);
        } else {
            tvPartName.setText("商品名称：");
        }

        if (date != null && !date.equals("null")) {
            tvTime.setText("兑换时间：" + date);
        } else {
            tvTime.setText("兑换时间：");
        }

        // Express company and address have no label, so a missing value is set to empty text.
        if (deliveryName != null && !deliveryName.equals("null")) {
            tvExpress.setText(deliveryName);
        } else {
            tvExpress.setText("");
        }

        if (expressNumber != null && !expressNumber.equals("null")) {
            tvTrackNum.setText("快递单号：" + expressNumber);
        } else {
            tvTrackNum.setText("快递单号：");
        }

        if (linkName != null && !linkName.equals("null")) {
            tvName.setText("联系人：" + linkName);
        } else {
            tvName.setText("联系人：");
        }

        if (linkMobile != null && !linkMobile.equals("null")) {
            tvSim.setText("联系电话：" + linkMobile);
        } else {
            tvSim.setText("联系电话：");
        }

        if (linkAddr != null && !linkAddr.equals("null")) {
            tvAddress.setText(linkAddr);
        } else {
            tvAddress.setText("");
        }
        // The count is appended with no missing-value check, so a count of 3 shows 数量：3.
        tvCounts.setText("数量：" + mOrderRecordsList.getNum());

    }

    @Override
    protected String getHeaderTitle() {
        return "订单详情";
    }

    /**
     * Bound to the query button. It opens the logistics screen only when there is an express
     * number, and passes the same record on under the same extra key. Like initUI, the text
     * "null" counts as missing here.
     */
    void toLogisticsQuery() {
        // Without a record there is nothing to check or forward, so the click does nothing.
        if (mOrderRecordsList == null) {
            return;
        }
        if (TextUtils.isEmpty(mOrderRecordsList.getExpressNumber())
                || "null".equals(mOrderRecordsList.getExpressNumber())) {
            showToast("暂无快递单号！");
            return;
        }
        Intent intent = new Intent();
        // The record goes on under the same key this screen reads in initData.
        intent.putExtra("BUNDLE_ORDER_RECORDS_LIST", mOrderRecordsList);
        startActivity(LogisticsInformationActivity.class, intent);
    }
}
