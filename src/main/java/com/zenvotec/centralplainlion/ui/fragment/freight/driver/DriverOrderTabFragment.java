/*
 * Shows the driver's orders for one state code, loaded in pages of 20 from getMyOrderList and
 * displayed through OrderTabAdapter. The first load runs lazily in onLazyLoad. Pull-to-refresh, a
 * confirmed loading, an OK result from a screen started here and a PaySuccessFinishEvent all reset
 * offset to 0 and reload, while load-more continues from the current item count. Row taps open a
 * detail screen chosen by the order's state, and row buttons start the agreement, deposit,
 * evaluation, call and loading-confirmation flows. Every reload path sets isRefresh and offset
 * together before calling loadData, and every request reads those two fields.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.driver;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PaySuccessFinishEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.service.freight.driver.LocationService;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.DriverOrderDetailActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.driver.PayDepositOrderActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoSignedActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.EvaluationDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperCancelOrderDetail;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.ui.fragment.freight.shipper.OrderTabAdapter;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverOrderTabFragment extends BaseLazyFragment {

    private static final String TAG = "DriverOrderTabFragment";

    RecyclerView mRlvOrderTab;
    SmartRefreshLayout refreshLayout;

    private OrderTabAdapter mAdapter;
    private List<ShipperOrderListBean> mList;

    /**
     * The agreement, deposit and evaluation screens share this code, so onActivityResult reloads
     * after an OK result from any of them.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * The state code sent as the list filter; it is -1 when there are no arguments or the key is
     * absent.
     */
    private int mType;
    /**
     * The start index of the next page: 0 for a reload, or the adapter's item count for load-more.
     */
    private int offset;
    /**
     * Read when a request is sent; its response then chooses between replacing the list and
     * appending to it, so each request sets it before calling loadData.
     */
    private boolean isRefresh;

    public static DriverOrderTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        // Stored under the same key that initData reads back.
        bundle.putInt("BUNDLE_TYPE", type);
        DriverOrderTabFragment fragment = new DriverOrderTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("BUNDLE_TYPE", -1);
        } else {
            mType = -1;
        }
        // mList is handed to the adapter in initUI, so it has to exist before that runs.
        mList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mAdapter = new OrderTabAdapter(mActivity, mList, true);
        mRlvOrderTab.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty layout shows whenever the adapter has no items, including after a refresh that
        // returned nothing.
        mAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvOrderTab);
        mRlvOrderTab.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_driver_order_tab;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        isRefresh = true;
        offset = 0;
        loadData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                DriverOrderTabFragment.this.isRefresh = true;
                DriverOrderTabFragment.this.offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                DriverOrderTabFragment.this.isRefresh = false;
                // Starts the request after the items already shown: after two full pages of 20,
                // the next request asks from 40.
                offset = mAdapter.getData().size();
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShipperOrderListBean item = (ShipperOrderListBean) adapter.getData().get(position);
                if (item != null) {
                    // Orders in state 5 open the cancellation detail with the cancel-order data;
                    // every other state opens the driver order detail with only the id and state.
                    if (item.getState() == 5) {
                        //取消订单详情
                        Intent intent = new Intent();
                        intent.putExtra("OrderId", item.getOrderId());
                        intent.putExtra("CancelOrder", item.getCancelOrder());
                        intent.putExtra("OrderType", item.getState());
                        startActivity(ShipperCancelOrderDetail.class, intent);
                    } else {
                        //go to order detail activity
                        Intent intent = new Intent();
                        intent.putExtra("OrderId", item.getOrderId());
                        intent.putExtra("OrderType", item.getState());
                        startActivity(DriverOrderDetailActivity.class, intent);
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ShipperOrderListBean item = (ShipperOrderListBean) adapter.getData().get(position);
                if (item == null) {
                    LogUtil.d("item == null");
                    return;
                }
                Intent intent;
                int orderId;
                // Dispatches on the id of the child view tapped inside the row.
                switch (view.getId()) {
                    case R.id.btn_sign_agreement:
                        //合同是否编辑
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_USER_TYPE", 2);
                        bundle.putInt("BUNDLE_ORDER_ID", item.getOrderId());
                        // A ShipperSign of 1 or 2 opens the signed-agreement screen with only the
                        // user type and order id; any other value opens the edit screen and also
                        // passes the whole list item.
                        if (item.getShipperSign() == 1 || item.getShipperSign() == 2) {
                            //已签署
                            startActivityForResult(AgreementInfoSignedActivity.class, bundle, REQUEST_CODE);
                        } else {
                            bundle.putSerializable("BUNDLE_ORDER_DETAIL2", item);
                            startActivityForResult(AgreementInfoEditActivity.class, bundle, REQUEST_CODE);
                        }
                        break;

                    case R.id.iv_call_phone:
                        callPhone(item.getShipperPhone());
                        break;

                    // Opens the same cancellation detail that a tap on a state-5 row opens.
                    case R.id.btn_progress:
                        orderId = item.getOrderId();
                        intent = new Intent();
                        intent.putExtra("OrderId", orderId);
                        intent.putExtra("CancelOrder", item.getCancelOrder());
                        intent.putExtra("OrderType", item.getState());
                        startActivity(ShipperCancelOrderDetail.class, intent);
                        break;

                    case R.id.btn_pay_money:
                        //支付定金
                        float money = item.getFrontMoney();
                        Bundle bundlePayDeposit = new Bundle();
                        bundlePayDeposit.putInt("BUNDLE_ORDER_ID", item.getOrderId());
                        bundlePayDeposit.putFloat("BUNDLE_MONEY", money);
                        startActivityForResult(PayDepositOrderActivity.class, bundlePayDeposit, REQUEST_CODE);
                        break;

                    case R.id.btn_evaluate:
                        // An EvaluateState of 1 only shows a toast; otherwise the order detail is
                        // fetched first, and the evaluation screen starts from that response.
                        if (item.getEvaluateState() == 1) {
                            //已评价
                            ToastUtil.showToast("已评价");
                        } else {
                            //评价
                            getMyOrderDetail(item.getOrderId());
                        }
                        break;

                    case R.id.btn_confirm:
                        // Only shows a toast; no request is sent.
                        ToastUtil.showToast("确认收货");
                        break;

                    case R.id.btn_confirm_loaded:
                        confirmLoaded(item.getOrderId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Both paging and reloads go through here, always with this fragment's own state code.
     */
    private void loadData() {
        getMyOrderList(mType);
    }

    private void confirmLoaded(int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", orderId);
        addDisposable(ApiManager.getApiService().confirmLoaded(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                //refresh query data
                DriverOrderTabFragment.this.showComplete();
                DriverOrderTabFragment.this.showToast("确认装货成功！");
                // The order is in transport now: its positions are reported from here on.
                getAttachActivity().startService(new Intent(getAttachActivity(), LocationService.class).putExtra("BUNDLE_ORDER_ID", orderId));
                // Reloads from offset 0 so the list is rebuilt after the change.
                DriverOrderTabFragment.this.isRefresh = true;
                offset = 0;
                loadData();
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                DriverOrderTabFragment.this.showComplete();
                DriverOrderTabFragment.this.showToast(msg);
            }
        });
    }

    private void getMyOrderList(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("state", type);
        params.put("start", offset);
        // The page size; the check on list.size() below uses the same 20.
        params.put("length", 20);
        //求货源角色
        MyInfoBean userInfo = UserUtils.getUserInfo();
        // When there is no user info, roleId 0 is sent instead of failing.
        int roleId = userInfo != null ? userInfo.getRoleId() : 0;
        params.put("roleId", roleId);
        // Copied into a final local so this response uses the mode from send time, even if another
        // request changes isRefresh before the response arrives.
        final boolean refresh = isRefresh;
        addDisposable(ApiManager.getApiService().getMyOrderList(params), new BaseObserver<BaseBean<ArrayList<ShipperOrderListBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<ShipperOrderListBean>> data) {
                if (data.data != null) {
                    List<ShipperOrderListBean> list = data.data;
                    // A refresh replaces the whole list, so rows from earlier pages are dropped.
                    if (refresh) {
                        mAdapter.replaceData(list);
                        refreshLayout.finishRefresh();
                    } else {
                        // A page shorter than 20 is taken as the end: 13 items arriving after 40
                        // turn off further load-more.
                        if (list.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Null data on a refresh clears the list, which shows the empty view; on a
                    // load-more it ends paging.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        mAdapter.replaceData(new ArrayList<ShipperOrderListBean>());
                    } else {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                // A failure only stops whichever indicator was running; items already shown stay.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    private void callPhone(final String phone) {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself; the dialog lets the user confirm first.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        View dialogContentView = View.inflate(mActivity, R.layout.dialog_layout_text, null);
        TextView contentText = (TextView) dialogContentView.findViewById(R.id.tv_content);
        contentText.setText(phone);
        dialog.addContentView(dialogContentView);
        dialog.setDialogTitle("提示");
        dialog.setConfirmBtnText("拨打");
        dialog.setCancelBtnText("取消");
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled or unrelated result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            isRefresh = true;
            offset = 0;
            loadData();
        }
    }

    private void getMyOrderDetail(final int orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("orderId", orderId);
        params.put("applyRole", 2);

        addDisposable(ApiManager.getApiService().getMyOrderDetail(params), new BaseObserver<BaseBean<ArrayList<ShipperOrderDetailBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<ShipperOrderDetailBean>> detailResult) {
                DriverOrderTabFragment.this.showComplete();

                if (detailResult.data != null) {
                    List<ShipperOrderDetailBean> list = detailResult.data;
                    // Only the first entry of the returned list is used; an empty or null list
                    // opens nothing and shows no message.
                    if (list.size() > 0) {
                        ShipperOrderDetailBean detailBean = list.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putInt("inType", 1);
                        bundle.putInt("orderId", orderId);
                        bundle.putSerializable("ShipperOrderDetailBean", detailBean);
                        // Started with REQUEST_CODE so an OK result from the evaluation reloads
                        // this list.
                        startActivityForResult(EvaluationDriverActivity.class, bundle, REQUEST_CODE);
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                DriverOrderTabFragment.this.showComplete();
                DriverOrderTabFragment.this.showToast(msg);
            }
        });
    }

    /**
     * MAIN thread mode runs the reload and the adapter updates on the UI thread, whichever thread
     * posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessFinish(PaySuccessFinishEvent event) {
        isRefresh = true;
        offset = 0;
        loadData();
    }
}
