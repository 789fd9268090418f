/*
 * Loads one repair service order by the id passed in the intent and shows its shop, contact, car
 * and order fields, with the service items in a SmartTable followed by a total row. The two intent
 * flags choose the mode: fromEvaluate turns the two bottom buttons into evaluate and appeal,
 * otherwise they offer online WeChat payment or confirmed offline payment, and fromNewOrder swaps
 * the status and payment sections for a delete icon. The total stored by updateUI feeds the WeChat
 * prepay request, whose server response is turned into a PayReq. The payment result comes back
 * later as a WxPayStateEvent on the main thread, which closes the page on success.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.WXpay;
import com.zenvotec.centralplainlion.bean.event.WxPayStateEvent;
import com.zenvotec.centralplainlion.bean.repairunion.RepairOrderDetailBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.popupwindow.MessagePop;
import com.zenvotec.centralplainlion.ui.popupwindow.PayTypePop;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维修联盟修单详情页
 */
public class RepairOrderDetailActivity extends BaseActivity {

    TextView tvStatus;
    TextView tvBussname;
    TextView tvLinkname;
    TextView tvAddr;
    TextView tvOrderNo;
    TextView tvOrderTime;
    TextView tvCarName;
    TextView tvCarNo;
    SmartTable tbContent;
    LinearLayout llyButton;
    Button btOnline;
    Button btOffline;
    LinearLayout llytStatus;
    LinearLayout llytPay;
    ImageView ivDelete;

    /**
     * Order id from the BUNDLE_ORDER_ID extra, 0 if the extra is absent. It is sent as id,
     * recordID or awardId in every request and navigation.
     */
    private int serviceId;
    /**
     * Built in initUI over repairOrderDetailBeanList; updateUI refills that same list and passes
     * it back through setT.
     */
    private TableData<RepairOrderDetailBean.ServiceContent> tableData;
    private List<RepairOrderDetailBean.ServiceContent> repairOrderDetailBeanList = new ArrayList<>();
    /**
     * Stays null until the detail response arrives. weChatPayOrder refuses to start a payment
     * while it is null.
     */
    private String totalMoney;
    /**
     * Both flags are read once in initData; initUI and onViewClicked branch on them to pick button
     * meanings and visible sections.
     */
    private boolean fromEvaluate = false;
    private boolean fromNewOrder = false;

    /**
     * Created and registered in initData; weChatPayOrder sends the PayReq through this handle.
     */
    private IWXAPI mWxapi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_order_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        serviceId = getIntent().getIntExtra("BUNDLE_ORDER_ID", 0);

        // 先实例化微信支付
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //注册到微信
        mWxapi.registerApp("YOUR_WECHAT_APP_ID");

        fromEvaluate = getIntent().getBooleanExtra("fromEvaluate", false);
        fromNewOrder = getIntent().getBooleanExtra("fromNewOrder", false);
    }

    @Override
    protected void initUI() {
        // Relies on initData having read the flags first. In evaluate mode the same two buttons
        // carry different labels, and onViewClicked checks the same flag to decide what they do.
        if (fromEvaluate) {
            btOnline.setText("评价");
            btOffline.setText("申诉");
        } else {
            btOnline.setText("付款到平台");
            btOffline.setText("线下支付");
        }
        // A new order hides the status and payment sections and shows the delete icon; every other
        // entry does the reverse.
        if(fromNewOrder){
            llytStatus.setVisibility(View.GONE);
            llytPay.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        }else{
            llytStatus.setVisibility(View.VISIBLE);
            llytPay.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        }

        // The second Column argument names the bean field each column reads: name, detail and
        // money. Only the detail column gets a minimum width, 200dp converted to pixels.
        Column<String> name = new Column<>("服务类型", "name");
        Column<String> detail = new Column<>("服务描述", "detail");
        detail.setMinWidth(CommonUtil.dip2px(200));
        Column<String> money = new Column<>("金额", "money");
        tableData = new TableData<>("维修内容", repairOrderDetailBeanList, name, detail, money);
        tbContent.setTableData(tableData);
        tbContent.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(Color.parseColor("#F6F6F6")));
        tbContent.getConfig().setShowXSequence(false);
        tbContent.getConfig().setShowYSequence(false);

        //获取服务单详情信息
        getServiceOrderDetail();
    }

    /**
     * Single click handler for the online button, the offline button and the delete icon, wired up
     * by the view binding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_online:
                if (fromEvaluate) {
                    navToEvaluate();
                } else {
                    PayTypePop payTypePop = new PayTypePop(this);
                    payTypePop.setSelectListener(new PayTypePop.SelectListener() {
                        @Override
                        public void onSelect(int position) {
                            // Only position 1 starts WeChat payment; any other choice in the popup
                            // does nothing here.
                            if (position == 1) {
                                weChatPayOrder();
                            }
                        }
                    });
                    payTypePop.showPopupWindow();
                }
                break;
            case R.id.bt_offline:
                if (fromEvaluate) {
                    navToAppeal();
                } else {
                    // Offline payment goes through a non-cancelable confirmation dialog, and
                    // offlinePayServiceOrder is only called from its confirm button.
                    new MessagePop(this)
                            .setTitle("提示")
                            .setContent("确认线下支付吗？\n维修款由用户直接支付给商家，若有争议，平台方客服将不受理调解沟通。")
                            .setCancelable(false)
                            .setConfirm("确定", new MessagePop.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick() {
                                    offlinePayServiceOrder();
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_delete:
                deleteServiceOrder();
                break;
        }
    }

    /**
     * 删除服务单
     */
    private void deleteServiceOrder() {
        // Loading is shown before the request, and both callbacks call showComplete, so the
        // indicator is dismissed on either outcome.
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("id", serviceId);

        addDisposable(ApiManager.getApiService().deleteServiceOrder(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // rc == 1 counts as deleted and closes the page; any other code shows a toast with
                // the server's errMsg appended.
                if (bean.rc == 1) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败" + bean.errMsg);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    /**
     * 跳转至申诉页面
     */
    private void navToAppeal() {
        Intent intent = new Intent();
        // navToAppeal passes inType 2 and navToEvaluate passes inType 1 to the same
        // EvaluateActivity, with the order id as recordID in both.
        intent.putExtra("inType", 2);
        intent.putExtra("recordID", serviceId);
        startActivity(EvaluateActivity.class, intent);
    }

    /**
     * 跳转至评价页面
     */
    private void navToEvaluate() {
        Intent intent = new Intent();
        intent.putExtra("inType", 1);
        intent.putExtra("recordID", serviceId);
        startActivity(EvaluateActivity.class, intent);
    }

    /**
     * 获取服务单详情
     */
    private void getServiceOrderDetail() {
        // Sends only the order id and shows no loading indicator. A response with null data is
        // ignored, and the page keeps its initial empty state.
        Map<String, Object> params = new HashMap<>();
        params.put("id", serviceId);

        addDisposable(ApiManager.getApiService().getServiceOrderDetail(params), new BaseObserver<BaseBean<RepairOrderDetailBean>>() {

            @Override
            public void onSuccess(BaseBean<RepairOrderDetailBean> bean) {
                if (bean.data != null) {
                    updateUI(bean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * Copies the header fields into the text views and stores the total that weChatPayOrder later
     * needs.
     */
    private void updateUI(RepairOrderDetailBean data) {
        tvBussname.setText(data.getBussname());
        tvLinkname.setText(data.getLinkname());
        tvAddr.setText(data.getAddress());
        tvOrderNo.setText(data.getOrderNo());
        tvOrderTime.setText(data.getOrderTime());
        tvCarName.setText(data.getCarName());
        tvCarNo.setText(data.getCarNo());
        totalMoney = data.getTotal();
        // The table is only replaced when the order has items. A null or empty list leaves the
        // rows as they were. After the items, a synthetic row is added with the total label, an
        // empty detail and the order total, so 2 items render as 3 rows.
        if (data.getContent() != null && data.getContent().size() > 0) {
            repairOrderDetailBeanList.clear();
            repairOrderDetailBeanList.addAll(data.getContent());

            RepairOrderDetailBean.ServiceContent totalServiceContent = new RepairOrderDetailBean.ServiceContent();
            totalServiceContent.setName("总金额");
            totalServiceContent.setDetail("");
            totalServiceContent.setMoney(data.getTotal());
            repairOrderDetailBeanList.add(totalServiceContent);

            // setT swaps in the list, which is the same instance given to TableData, and
            // notifyDataChanged redraws the table.
            tableData.setT(repairOrderDetailBeanList);
            tbContent.notifyDataChanged();
        }
        //status 1：待卡友支付 2：卡友已支付
        if (data.getStatus() == 2) {
            llyButton.setVisibility(View.INVISIBLE);
        }else{
            llyButton.setVisibility(View.VISIBLE);
        }
        // Only status 1 gets the unpaid label; any other value, not just 2, shows the paid label.
        tvStatus.setText(data.getStatus() == 1 ? "待卡友支付" : "卡友已支付");
    }

    /**
     * 线下支付服务单
     */
    private void offlinePayServiceOrder() {
        // No loading indicator is shown; the page closes as soon as onSuccess fires.
        Map<String, Object> params = new HashMap<>();
        params.put("id", serviceId);

        addDisposable(ApiManager.getApiService().offlinePayServiceOrder(params), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    /**
     * 微信支付服务单
     */
    private void weChatPayOrder() {

        // The total only exists after the detail response, so a payment started earlier is
        // rejected with a retry toast.
        if (totalMoney == null) {
            showToast("订单信息加载中，请稍后重试");
            return;
        }

        showLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // getUserInfo() must return non-null here, or the getMobile call throws.
        params.put("mobile", UserUtils.getUserInfo().getMobile());
        // totalMoney is loaded (checked above). parseFloat throws on non-numeric text. The
        // amount is scaled by 100, rounded to whole fen and sent as a Float: "12.5" becomes 1250.0.
        params.put("total_fee", (float) Math.round(Float.parseFloat(totalMoney) * 100));
        params.put("detail", "支付服务单");
        params.put("body", "支付服务单");
        params.put("type", 15);//微信支付服务单
        params.put("awardId", serviceId);//订单ID

        addDisposable(ApiManager.getApiService().addWeChatOrder(params), new BaseObserver<BaseBean<WXpay>>() {

            @Override
            public void onSuccess(BaseBean<WXpay> bean) {
                showComplete();
                // Loading is cleared first; a null data payload then ends silently, with no toast.
                if (bean.data == null) {
                    return;
                }
                WXpay wXpay = bean.data;
                String appId = wXpay.getAppid();

                // Only a non-empty appid leads to a PayReq; a missing or empty one gets the
                // server-error toast.
                if (appId != null && !appId.isEmpty()) {
                    String nonceStr = wXpay.getNoncestr();
                    String prepayId = wXpay.getPrepayid();
                    String partnerId = wXpay.getPartnerid();
                    String timeStamp = wXpay.getTimestamp();
                    String sign = wXpay.getSign();
                    // All fields except extData and packageValue are copied from the server's
                    // WXpay response, and packageValue is the fixed Sign=WXPay value used by
                    // WeChat app payment. sendReq only hands the request to WeChat; the result
                    // arrives later as a WxPayStateEvent.
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.extData = "app data"; // optional
                    request.sign = sign;
                    request.nonceStr = nonceStr;
                    request.partnerId = partnerId;
                    request.packageValue = "Sign=WXPay";
                    request.prepayId = prepayId;
                    request.timeStamp = timeStamp;
                    mWxapi.sendReq(request);
                } else {
                    showToast("服务器异常，请稍后重试");
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                // The server's message is dropped, and a generic order-creation failure toast is
                // shown instead.
                showToast("创建订单失败，请稍后重试");
            }
        });
    }

    /**
     * Delivered on the main thread, so toasts and finish run on the UI thread. Type 0 is success
     * and closes the page, -1 shows failure, -2 shows cancel, and any other code is also shown as
     * failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayStateEvent(WxPayStateEvent event) {
        int type = event.getType();
        LogUtil.d("接收到微信支付完成事件");
        if (type == 0) {
            showToast("支付成功！");
            finish();
        } else if (type == -1) {
            showToast("支付失败！");
        } else if (type == -2) {
            showToast("取消支付！");
        } else {
            showToast("支付失败！");
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "服务单详情";
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

}
