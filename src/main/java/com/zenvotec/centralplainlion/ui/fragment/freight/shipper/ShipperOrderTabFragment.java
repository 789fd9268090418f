/*
 * Shows one tab of the shipper's order list, filtered by the state passed to newInstance, in a
 * RecyclerView with pull-to-refresh and paged load-more. initData reads the state from the
 * arguments and initUI attaches the adapter. onLazyLoad, the refresh listener, onActivityResult
 * and a successful confirmReceived each reset offset and isRefresh before calling loadData, which
 * fetches 20 orders starting at offset. Row and button taps route each order by its state or sign
 * flags to detail, cancellation, agreement, payment, dialer or evaluation screens, and an
 * evaluation event marks matching orders in mList.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.EvaluationDriverEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderListBean;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.AgreementInfoSignedActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.EvaluationDriverActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.FreightPayActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperCancelOrderDetail;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.ShipperOrderDetailActivity;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShipperOrderTabFragment extends BaseLazyFragment {

    private static final String TAG = "OrderTabFragment";

    /**
     * Shared request code for the agreement, payment and evaluation screens; onActivityResult
     * reloads the list from the start when any of them returns RESULT_OK.
     */
    private static final int REQUEST_CODE = 100;

    @BindView(R.id.rlv_order_tab)
    RecyclerView mRlvOrderTab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter in initUI; the evaluation event handler walks it and then
     * passes it back through replaceData.
     */
    private List<ShipperOrderListBean> mList;
    private OrderTabAdapter mAdapter;
    /**
     * Order state sent as the state filter on every list request; it stays -1 when the fragment
     * was created without arguments.
     */
    private int mType;

    /**
     * 请求的偏移量
     */
    private int offset;
    /**
     * 判断是否为刷新状态
     */
    private boolean isRefresh;

    /**
     * Stores the tab's order state under BUNDLE_TYPE, which initData reads back; a fragment
     * created any other way ends up with mType -1.
     */
    public static ShipperOrderTabFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("BUNDLE_TYPE", type);
        ShipperOrderTabFragment fragment = new ShipperOrderTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_tab;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing arguments give -1, the same value as a missing BUNDLE_TYPE key.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mType = bundle.getInt("BUNDLE_TYPE", -1);
        } else {
            mType = -1;
        }
        mList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mAdapter = new OrderTabAdapter(mActivity, mList, false);
        mRlvOrderTab.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty view is shown while the adapter has no rows, for example after a refresh whose
        // response data is null and the rows are replaced with an empty list.
        mAdapter.setEmptyView(R.layout.view_order_tab_empty, mRlvOrderTab);
        mRlvOrderTab.setAdapter(mAdapter);
    }

    @Override
    protected void onLazyLoad() {
        // First visible load starts from offset 0 and makes the success callback replace the
        // adapter data rather than append to it.
        isRefresh = true;
        offset = 0;
        loadData();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                offset = 0;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The next page starts after the rows already shown: with 20 rows loaded, offset
                // becomes 20 and the request asks for rows from index 20 on.
                offset = mAdapter.getData().size();
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows in state 5 open the cancellation detail with the cancel info; every other
                // state opens the normal order detail, both keyed by order id and state.
                ShipperOrderListBean bean= (ShipperOrderListBean) adapter.getData().get(position);
                if (bean != null){
                    if (bean.getState() == 5) {
                        //订单已经取消
                        Intent cancelIntent = new Intent();
                        cancelIntent.putExtra("OrderId", bean.getOrderId());
                        cancelIntent.putExtra("CancelOrder", bean.getCancelOrder());
                        cancelIntent.putExtra("OrderType", bean.getState());
                        startActivity(ShipperCancelOrderDetail.class, cancelIntent);
                    } else {
                        Intent orderDetailIntent = new Intent();
                        orderDetailIntent.putExtra("OrderId", bean.getOrderId());
                        orderDetailIntent.putExtra("OrderType", bean.getState());
                        startActivity(ShipperOrderDetailActivity.class, orderDetailIntent);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes each child tap by view id; the item is cast from the adapter data at the
                // tapped position, and a null entry is only logged.
                Bundle bundle = null;
                ShipperOrderListBean item = (ShipperOrderListBean) adapter.getData().get(position);
                if (item == null) {
                    LogUtil.d("item == null");
                    return;
                }
                switch (view.getId()) {
                    case R.id.btn_confirm:
                        //确认到货
                        if (item.getState() == 1) {
                            //取消订单的确认到货按钮
                            ToastUtil.showToast("取消订单按钮");
                        } else {
                            // For any state other than 1, posts the confirm-receiving request,
                            // which reloads the list from the start on success.
                            confirmReceived(item.getOrderId());
                        }
                        break;
                    case R.id.btn_sign_agreement:
                        //查看协议
                        bundle = new Bundle();
                        bundle.putInt("BUNDLE_USER_TYPE", 1);
                        bundle.putInt("BUNDLE_ORDER_ID", item.getOrderId());
                        // Shipper sign values 1 and 2 open the signed-agreement screen; any other
                        // value opens the edit screen, which also receives the whole list item
                        // under BUNDLE_ORDER_DETAIL2.
                        if (item.getShipperSign() == 1 || item.getShipperSign() == 2) {
                            startActivityForResult(AgreementInfoSignedActivity.class, bundle, REQUEST_CODE);
                        } else {
                            bundle.putSerializable("BUNDLE_ORDER_DETAIL2", item);
                            startActivityForResult(AgreementInfoEditActivity.class, bundle, REQUEST_CODE);
                        }
                        break;
                    case R.id.btn_pay_money:
                        bundle = new Bundle();
                        bundle.putSerializable("BUNDLE_BEAN", item);
                        // The pay screen opens only for state 2; taps in any other state open
                        // nothing.
                        if (item.getState() == 2) {
                            startActivityForResult(FreightPayActivity.class, bundle, REQUEST_CODE);
                        }
                        break;
                    case R.id.iv_call_phone:
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL opens the dialer with the driver's number filled in rather
                        // than placing the call.
                        Uri data = Uri.parse("tel:" + item.getDriverPhone());
                        intent.setData(data);
                        startActivity(intent);
                        break;
                    case R.id.btn_evaluate:
                        // Evaluate state 1 means already evaluated; otherwise the order detail is
                        // fetched first, because the evaluation screen takes it.
                        if (item.getEvaluateState() == 1) {
                            ToastUtil.showToast("已评价");
                        } else {
                            getMyOrderDetail(item.getOrderId());
                        }
                        break;
                    case R.id.btn_progress:
                        //查看进度
                        Intent cancelIntent = new Intent();
                        // Progress reuses the cancellation detail screen with the same three
                        // extras as a tap on a state-5 row.
                        cancelIntent.putExtra("OrderId", item.getOrderId());
                        cancelIntent.putExtra("CancelOrder", item.getCancelOrder());
                        cancelIntent.putExtra("OrderType", item.getState());
                        startActivity(ShipperCancelOrderDetail.class, cancelIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Single entry point for list requests; callers set isRefresh and offset first, because both
     * the request and its callback read them.
     */
    private void loadData() {
        getMyOrderList(mType);
    }
    /**
     * 获取我的订单列表
     */
    private void getMyOrderList(int state) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserUtils.getUid());
        paramsMap.put("state", state);
        paramsMap.put("start", offset);
        // Page size 20 also appears in the success check below; the end-of-list detection relies
        // on both values matching.
        paramsMap.put("length", 20);

        // roleId comes from the stored user info and falls back to 0 when none is stored.
        MyInfoBean myInfoBean = UserUtils.getUserInfo();
        int userType;
        if (myInfoBean != null) {
            userType = myInfoBean.getRoleId();
        } else {
            userType = 0;
        }
        paramsMap.put("roleId", userType);

        addDisposable(ApiManager.getApiService().getMyOrderList(paramsMap),
                new BaseObserver<BaseBean<ArrayList<ShipperOrderListBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<ShipperOrderListBean>> baseBean) {
                        // isRefresh is read when the response arrives, so the branch follows
                        // whichever action set it last. Refresh replaces all rows; load-more
                        // appends and, when fewer than 20 rows come back (say 7), also marks that
                        // no more data exists.
                        if (baseBean.data != null) {
                            List<ShipperOrderListBean> dataList = baseBean.data;
                            if (isRefresh) {
                                mAdapter.replaceData(dataList);
                                refreshLayout.finishRefresh();
                            } else {
                                if (dataList.size() < 20){
                                    refreshLayout.setNoMoreData(true);
                                }
                                mAdapter.addData(dataList);
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null data field clears the rows on refresh and ends paging on
                            // load-more.
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                mAdapter.replaceData(new ArrayList<>());
                            } else {
                                refreshLayout.finishLoadMore();
                                refreshLayout.setNoMoreData(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        // On failure only the indicator matching the current action is stopped;
                        // rows already shown stay as they are.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any REQUEST_CODE screen returning RESULT_OK reloads from the first page so states and
        // flags show the change; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            isRefresh = true;
            offset = 0;
            loadData();
        }
    }

    /**
     * 确认到货
     *
     * @param orderId 订单 Id
     */
    private void confirmReceived(int orderId) {
        // showLoading is paired with showComplete on both the success and failure paths.
        showLoading();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserUtils.getUid());
        paramsMap.put("orderId", orderId);
        addDisposable(ApiManager.getApiService().confirmReceiving(paramsMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                //确认后,再次刷新数据
                isRefresh = true;
                offset = 0;
                loadData();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });

    }

    /**
     * 对司机进行评价
     *
     * @param event 成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EvaluationDriverSecuessEvent(EvaluationDriverEvent event) {
       // Sets the assess flag to 1 on every row whose order id equals the event's id, then rebinds
       // mList so the rows redraw; it runs on the main thread because it touches the adapter.
       for (ShipperOrderListBean bean : mList) {
           if (bean.getOrderId() == event.getOrderID()) {
               bean.setAssessOrder(1);
           }
       }
       mAdapter.replaceData(mList);
    }
    /**
     * 获取订单详情
     *
     */
    private void getMyOrderDetail(final int orderID) {
        // Fetches the order detail with applyRole 1 and, on success, opens the evaluation screen
        // with the first detail entry; null data or an empty list only dismisses the loading
        // indicator.
        showLoading();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", UserUtils.getUid());
        paramsMap.put("orderId", orderID);
        paramsMap.put("applyRole", 1);
        addDisposable(ApiManager.getApiService().getMyOrderDetail(paramsMap),
                new BaseObserver<BaseBean<ArrayList<ShipperOrderDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<ShipperOrderDetailBean>> arrayListBaseBean) {
                        showComplete();

                        if (arrayListBaseBean.data != null) {
                            List<ShipperOrderDetailBean> bbbb =  arrayListBaseBean.data;
                            if (bbbb.size() > 0) {
                                ShipperOrderDetailBean myOrderDetailBean = new ShipperOrderDetailBean();
                                myOrderDetailBean = bbbb.get(0);
                                // The tapped order id is written into the detail bean and also
                                // sent as orderId, so the evaluation screen gets it whatever the
                                // response carried.
                                myOrderDetailBean.setOrderId(orderID);
                                Bundle bundle = new Bundle();
                                bundle.putInt("inType",2);
                                bundle.putInt("orderId",orderID);
                                bundle.putSerializable("ShipperOrderDetailBean", myOrderDetailBean);
                                startActivityForResult(EvaluationDriverActivity.class, bundle, REQUEST_CODE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        showToast(msg);

                    }
                });
    }
    @Override
    protected boolean isUseEventBus() {
        return true;
    }
}
