/*
 * Shows the tracking history for one mall order. initData takes the OrderRecordsList passed under
 * BUNDLE_ORDER_RECORDS_LIST, and initUI sends the first tracking request and wires dataArray into
 * LogisticsInfoAdapter. The pull-to-refresh and load-more listeners resend the same request, and
 * isRefresh records which indicator to close. postAsynHttp signs a form POST with getMD5, sends it
 * through OkHttp, and moves back to the UI thread to refill dataArray and stop the active
 * indicator. The adapter draws each entry, turns status keys into labels with getStatus, and
 * highlights the first row.
 */
package com.zenvotec.centralplainlion.ui.activity.energybeanmall;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.energybeanmall.OrderRecordsList;
import com.zenvotec.centralplainlion.bean.freight.shipper.LogisticsInfoBean;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.GsonUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInformationActivity extends BaseActivity {

    @BindView(R.id.rlv_logisticlist)
    RecyclerView rlvLogisticlist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Order passed in by the caller; it stays null if the extra is absent, and then initUI sends
     * no request.
     */
    private OrderRecordsList orderRecordsList;
    /**
     * Backing list shared with the adapter: the adapter is built over this same instance, and each
     * successful response clears and refills it before calling notifyDataSetChanged.
     */
    private ArrayList<LogisticsInfoBean.LogisticsInfoItemDetail> dataArray = new ArrayList<>();
    private LogisticsInfoAdapter logisticsInfoAdapter;
    private OkHttpClient mOkHttpClient;
    /**
     * True for a pull-to-refresh request and false for load-more; every callback branch reads it
     * to choose finishRefresh or finishLoadMore. There is only one flag, so the most recently
     * started request decides this for whichever response arrives.
     */
    private boolean isRefresh = true;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        orderRecordsList = (OrderRecordsList) getIntent().getSerializableExtra("BUNDLE_ORDER_RECORDS_LIST");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    protected void initUI() {
        // The request is sent only when an order arrived; its result is posted to the UI thread,
        // where it uses the adapter created just below.
        if (orderRecordsList != null) {
            postAsynHttp(orderRecordsList.getExpressNumber(), orderRecordsList.getDelivery());
        }
        logisticsInfoAdapter = new LogisticsInfoAdapter(this, R.layout.item_rlv_logisticsinfo_detail, dataArray);
        rlvLogisticlist.setLayoutManager(new LinearLayoutManager(this));
        rlvLogisticlist.setAdapter(logisticsInfoAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Refresh and load-more send the identical request for the same waybill; they differ only
        // in isRefresh, which later decides which indicator is finished and whether the
        // no-more-data flag may be set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                postAsynHttp(orderRecordsList.getExpressNumber(), orderRecordsList.getDelivery());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                postAsynHttp(orderRecordsList.getExpressNumber(), orderRecordsList.getDelivery());
            }
        });
    }

    /**
     * Returns the first bit characters of the lowercase hex MD5 of content, encoded in the
     * platform default charset, or null if MD5 is unavailable. A digest is 16 bytes, so the full
     * string is 32 characters and bit must be from 0 to 32, otherwise substring throws.
     */
    public static String getMD5(String content, int bit) {

        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(content.getBytes());

            byte[] b = messageDigest.digest();

            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                int j = b[i];

                // Java bytes are signed; adding 256 maps -1 to 255, so toHexString gives "ff"
                // instead of a sign-extended eight-digit value.
                if (j < 0) {
                    j = 256 + j;
                }

                // Pads values below 16 so each byte contributes exactly two characters; for
                // example, 10 becomes "0a" rather than "a".
                if (j < 16) {
                    hexString.append(0);
                }

                hexString.append(Integer.toHexString(j));
            }
            return hexString.toString().substring(0, bit);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a signed form request for the tracking of expressNumber at carrier companyCode and
     * handles the result on the UI thread. The sign is the 32-character MD5 of app_id, method, ts
     * and appkey concatenated in that order. ts is the same millisecond value sent in the form, so
     * both come from one clock read.
     */
    private void postAsynHttp(String expressNumber, String companyCode) {
         /* Post请求发送键值对数据 */

        String app_id = "YOUR_APP_ID";

        String method = "express.info.get";

        String appkey = "YOUR_APP_KEY";

        Date date = new Date();
        long ts = date.getTime();
        String timestamp = ts + "";

        String str = app_id + method + timestamp + appkey;

        String sign = getMD5(str, 32);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("waybill_no", expressNumber);
        jsonObject.addProperty("exp_company_code", companyCode);
        // The query travels as a JSON string inside the data form field, not as a JSON request
        // body.
        jsonObject.addProperty("result_sort", 0);
        String dataJson = jsonObject.toString();

        // A new OkHttpClient is created on every call and replaces the one stored by the previous
        // call.
        mOkHttpClient = new OkHttpClient();
        //创建一个Request
        FormBody formBody = new FormBody.Builder()
                .add("app_id", app_id)
                .add("method", method)
                .add("ts", timestamp)
                .add("sign", sign)
                .add("data", dataJson)
                .build();

        Request request = new Request.Builder()
                .url(System.getProperty("server.address", "https://kop.kuaidihelp.com/") + "api")
                .post(formBody)
                .build();
//new call
        Call call = mOkHttpClient.newCall(request);
//请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("网络请求失败");
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read here on the background thread, because string() does blocking
                // I/O, and only the resulting text is handed to the UI runnable.
                final String str = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (str != null && str.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                String code = jsonObject.optString("code");
                                String msg = jsonObject.optString("msg");
                                // The server msg is shown for every parsed response, whether it
                                // succeeded or not.
                                showToast(msg);
                                // These three codes are handled as failures: only the active
                                // indicator is stopped, and the list on screen is kept.
                                if (code.equals("201101") || code.equals("201102") || code.equals("201103")) {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // Otherwise the whole text is mapped to LogisticsInfoBean.
                                    // Only the first element of its data list is used, and that
                                    // element's own entry list replaces dataArray.
                                    LogisticsInfoBean logisticsInfoBean = GsonUtils.strToJavaBean(str, LogisticsInfoBean.class);
                                    if (null != logisticsInfoBean && logisticsInfoBean.getData() != null
                                            && logisticsInfoBean.getData().size() > 0) {
                                        dataArray.clear();
                                        dataArray.addAll(logisticsInfoBean.getData().get(0).getData());
                                        logisticsInfoAdapter.notifyDataSetChanged();
                                        if (isRefresh) {
                                            refreshLayout.finishRefresh();
                                        } else {
                                            // On load-more, a result with fewer than 10 entries
                                            // sets the no-more-data flag so the footer stops
                                            // offering loads; for example, 7 entries set it and 12
                                            // leave it unchanged.
                                            if (dataArray.size() < 10) {
                                                refreshLayout.setNoMoreData(true);
                                            }
                                            refreshLayout.finishLoadMore();
                                        }
                                    } else {
                                        if (isRefresh) {
                                            refreshLayout.finishRefresh();
                                        } else {
                                            refreshLayout.finishLoadMore();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // Unparseable JSON is only logged, but the indicator is still
                                // stopped so the spinner does not stay up.
                                e.printStackTrace();
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // An empty body changes nothing on screen apart from stopping the
                            // indicator.
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                });
            }
        });

    }

    @Override
    protected String getHeaderTitle() {
        return "物流详情";
    }

    /**
     * Maps a tracking status key to its display label. An empty key, or a key that matches no
     * case, returns "", and the adapter reads that as a signal to hide the status view.
     */
    private String getStatus(String status) {
        if (CommonUtil.isNullString(status).length() == 0) {
            return "";
        }
        String result = "";
        switch (status) {
            case "collected":
                result = "已揽收";
                break;
            case "sending":
                result = "运输中";
                break;
            case "delivering":
                result = "派送中";
                break;
            case "signed":
                result = "已签收";
                break;
            case "question":
                result = "问题件";
                break;
            case "allograph":
                result = "已代收";
                break;
        }
        return result;
    }

    /**
     * Draws one tracking entry per row; it calls the activity's getStatus, so it is an inner class
     * tied to the activity.
     */
    class LogisticsInfoAdapter extends BaseQuickAdapter<LogisticsInfoBean.LogisticsInfoItemDetail, BaseViewHolder> {

        public LogisticsInfoAdapter(Context mContext, int layoutResId, List<LogisticsInfoBean.LogisticsInfoItemDetail> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, LogisticsInfoBean.LogisticsInfoItemDetail item) {
            // getTime must have at least 11 characters: characters 5–9 fill the date view and
            // everything from index 11 fills the time view, so a value shaped yyyy-MM-dd HH:mm:ss
            // shows as MM-dd and HH:mm:ss.
            helper.setText(R.id.tv_date, item.getTime().substring(5, 10));
            helper.setText(R.id.tv_time, item.getTime().substring(11));
            // In setGone the boolean means visible: false hides the status view when there is no
            // label, and true shows it with the label.
            if (getStatus(item.getStatus()).length() == 0) {
                helper.setGone(R.id.tv_status, false);
            } else {
                helper.setGone(R.id.tv_status, true);
                helper.setText(R.id.tv_status, getStatus(item.getStatus()));
            }
            helper.setText(R.id.tv_content, item.getContext());
            // Row 0, the first entry of the server list, is drawn dark with the filled circle, and
            // every other row is light grey with the other circle. Both branches set all five
            // views because rows are recycled and would otherwise keep the previous styling.
            if (helper.getAdapterPosition() == 0) {
                helper.setTextColor(R.id.tv_date, Color.parseColor("#333333"));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#333333"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#333333"));
                helper.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
                helper.setBackgroundRes(R.id.tv_circle, R.drawable.shape_bg_circle);

            } else {
                helper.setTextColor(R.id.tv_date, Color.parseColor("#CDCDCE"));
                helper.setTextColor(R.id.tv_time, Color.parseColor("#CDCDCE"));
                helper.setTextColor(R.id.tv_status, Color.parseColor("#CDCDCE"));
                helper.setTextColor(R.id.tv_content, Color.parseColor("#CDCDCE"));
                helper.setBackgroundRes(R.id.tv_circle, R.drawable.shape_logistics_circle);
            }
        }
    }
}
