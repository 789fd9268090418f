/*
 * Shows the shipper's posted goods in a pull-to-refresh, load-more list, and lets each row open
 * its details, pick a driver, edit, delete or share to WeChat. Every fetch goes through
 * getDeliverList, which reads two shared fields, isRefresh and startIndex, so each caller sets
 * both just before calling it. The callback then either replaces the adapter's data or appends to
 * it. A confirmed delete, a RefreshGoodsEvent of type 1 and a rewarded share each reload the list
 * from offset 0. Sharing records the goods id and a pending flag, and a later WeChatShareEvent
 * with state 1 reports the share to the server.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverDetailInfoActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverInfoEditActivity;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.SelectDriverActivity;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.TimeUtils;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发货列表fragment
 */

public class DeliverListFragment extends BaseLazyFragment {
    /**
     * Assigned by DeliverListFragment_ViewBinding and set back to null by its unbind, so it is
     * only usable while the view is bound.
     */
    RecyclerView mRlvDeliver;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Initial backing list passed to the adapter; later code reads the current rows through
     * mDeliverListAdapter.getData() instead.
     */
    private List<DeliverBean> mDataList = new ArrayList<>();
    private DeliverListAdapter mDeliverListAdapter;
    /**
     * Tells the shared getDeliverList callback whether the reply replaces the list (true) or is
     * appended (false); every caller sets it right before requesting.
     */
    private boolean isRefresh = true;
    //起始页码
    private int startIndex = 0;
    /**
     * Goods id of the row last chosen for sharing; shareGetEnergyBean sends it as postId once
     * WeChat reports success.
     */
    private int mSelectId;
    /**
     * True from the moment a share target is picked until the next WeChatShareEvent arrives, so
     * only shares started from this list are reported.
     */
    private boolean mShareState = false;

    /**
     * Arguments are an empty Bundle; initData reads nothing from it.
     */
    public static DeliverListFragment newInstance() {
        Bundle args = new Bundle();
        DeliverListFragment fragment = new DeliverListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deliver_list;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returns true so the base class treats this fragment as an EventBus user; goodsInfoResult
        // and shareSuccess depend on that to receive events.
        return true;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void initUI() {
        mDeliverListAdapter = new DeliverListAdapter(mActivity, R.layout.item_rlv_deliver_list, mDataList);
        mRlvDeliver.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // The empty layout is shown inside the RecyclerView whenever the adapter holds no rows.
        mDeliverListAdapter.setEmptyView(R.layout.view_trade_nums_empty, mRlvDeliver);
        mRlvDeliver.setAdapter(mDeliverListAdapter);
    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts from offset 0 and marks the reply to replace the list.
                isRefresh = true;
                startIndex = 0;
                getDeliverList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Load-more sends the number of rows already shown as the start, e.g. 20 rows
                // loaded gives pageNum 20 on the next request.
                startIndex = mDeliverListAdapter.getData().size();
                getDeliverList();
            }
        });

        mDeliverListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so the check skips clicks on
                // stale positions.
                DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                if (deliverBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_GOODS_ID", deliverBean.getGoodsId());
                    startActivity(DeliverDetailInfoActivity.class, bundle);
                }
            }
        });
        mDeliverListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the delete dialog's confirm listener can still read it after
                // this method returns.
                final DeliverBean deliverBean = (DeliverBean) adapter.getItem(position);
                if (deliverBean != null) {
                    switch (view.getId()) {
                        case R.id.btn_driver:
                            Bundle bundle = new Bundle();
                            bundle.putInt("BUNDLE_GOODS_ID", deliverBean.getGoodsId());
                            startActivity(SelectDriverActivity.class, bundle);
                            break;
                        case R.id.btn_edit:
                            Bundle bundle2 = new Bundle();
                            // Opens the editor in edit mode with the whole bean, which
                            // putSerializable requires to be Serializable.
                            bundle2.putBoolean("BUNDLE_EDIT_MODE", true);
                            bundle2.putSerializable("BUNDLE_BEAN", deliverBean);
                            startActivity(DeliverInfoEditActivity.class, bundle2);
                            break;
                        case R.id.btn_delete:
                            // Nothing is deleted until the user confirms; deleteGoods runs only
                            // from the dialog's confirm listener.
                            CommonDialog commonDialog = new CommonDialog(mActivity);
                            commonDialog.initDialog(new CommonDialog.ConfirmListener() {
                                @Override
                                public void onClick() {
                                    deleteGoods(deliverBean.getGoodsId());
                                }
                            });
                            commonDialog.setDialogTitle("确定删除？");
                            commonDialog.setConfirmBtnText("确定");
                            commonDialog.setCancelBtnText("取消");
                            commonDialog.show();
                            break;
                        case R.id.btn_share:
                            // Must be stored before share, because the reward request reads it
                            // only after WeChat replies.
                            mSelectId = deliverBean.getGoodsId();
                            share(deliverBean);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // On first lazy load the list starts at offset 0 and any existing rows are replaced.
        isRefresh = true;
        startIndex = 0;
        getDeliverList();
    }

    /**
     * Click handler for tv_deliver, wired by DeliverListFragment_ViewBinding; opens the editor
     * without a bean to post new goods.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deliver://发货
                startActivity(DeliverInfoEditActivity.class);
                break;
        }
    }


    /**
     * Requests up to 10 goods for the current user starting at startIndex. In refresh mode a reply
     * clears the no-more flag and replaces the rows. In load-more mode it appends, and a short
     * page (say 7 of 10) sets no-more so further load-more stops. The matching refresh or
     * load-more animation is always finished, on failure too, where the message is toasted.
     */
    private void getDeliverList() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("pageNum", startIndex);
        params.put("limit", 10);
        addDisposable(ApiManager.getApiService().getDeliverGoodsList(params), new BaseObserver<BaseBean<List<DeliverBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DeliverBean>> bean) {
                if (isRefresh) {
                    mRefreshLayout.setNoMoreData(false);
                    // A null data field leaves the rows untouched but still ends the refresh
                    // animation below.
                    if (bean.data != null) {
                        if (mDeliverListAdapter != null)
                            mDeliverListAdapter.replaceData(bean.data);
                    }
                    mRefreshLayout.finishRefresh();

                } else {
                    if (bean.data != null) {
                        // Fewer rows than the page size of 10 means the server has nothing after
                        // this page.
                        if (bean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        if (mDeliverListAdapter != null)
                            mDeliverListAdapter.addData(bean.data);
                    }
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                showToast(msg);
            }
        });
    }

    /**
     * 删除货源
     *
     * @param goodsId 货源id
     */
    private void deleteGoods(int goodsId) {
        // Deletes one goods entry by id. Only a reply with rc equal to 1 counts: it toasts the
        // server's errMsg if present, or a default message, posts RefreshGoodsEvent(2) and reloads
        // this list from offset 0. Any other rc, or a null reply, does nothing.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().deleteGoods(params),
                new BaseObserver<BaseBean<DeliverBean>>() {
                    @Override
                    public void onSuccess(BaseBean<DeliverBean> bean) {
                        if (bean != null && bean.rc == 1) {
                            if (!TextUtils.isEmpty(bean.errMsg)) {
                                showToast(bean.errMsg);
                            } else {
                                showToast("删除成功");
                            }
                            // Type 2 is posted here, while goodsInfoResult reacts only to type 1,
                            // so this event does not make this fragment reload a second time.
                            EventBus.getDefault().post(new RefreshGoodsEvent(2));
                            isRefresh = true;
                            startIndex = 0;
                            getDeliverList();
                        }
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Runs on the main thread because getDeliverList ends up touching the refresh layout and
     * adapter. Only type 1 events reload the list; null events and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(RefreshGoodsEvent event) {
        if (event != null && event.getType() == 1) {
            isRefresh = true;
            startIndex = 0;
            getDeliverList();
        }
    }


    /**
     * Row adapter for DeliverBean; static, so it holds no reference to the fragment.
     */
    static class DeliverListAdapter extends BaseQuickAdapter<DeliverBean, BaseViewHolder> {
        private Context mContext;

        DeliverListAdapter(Context context, int layoutResId, List<DeliverBean> list) {
            super(layoutResId, list);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, DeliverBean item) {
            // Registers the four row buttons so their clicks reach onItemChildClick in
            // setListener; this runs on every bind.
            helper.addOnClickListener(R.id.btn_delete, R.id.btn_driver, R.id.btn_share, R.id.btn_edit);
            String time = TimeUtils.getFriendlyTime(item.getTime());
            // Builds the summary line. Use type 1 or 2 maps to a label and any other value to an
            // empty one. Then come car length, car type, the weight range in tons, the volume
            // range and the goods name, with each string field passed through
            // GpsUtils.isNullString. The time view gets the friendly form of item.getTime().
            helper.setText(R.id.tv_goods_info, ((item.getCarUseType() == 1) ? "整车" : (item.getCarUseType() == 2) ? "零担" : "") + " " + GpsUtils.isNullString(item.getCarLength()) + " " + GpsUtils.isNullString(item.getCarType()) + " " +
                    item.getGoodsWeightStart() + "~" + item.getGoodsWeightEnd() + "吨 " +
                    item.getGoodsVolumeStart() + "~" + item.getGoodsVolumeEnd() + "方/" + GpsUtils.isNullString(item.getGoodsName())).setText(R.id.tv_time, time);
            // Start shows the first load point's city and area, separated by a space, or empty
            // text when there is no load point.
            if (item.getLoad() != null && item.getLoad().size() > 0) {
                helper.setText(R.id.tv_start, GpsUtils.isNullString(item.getLoad().get(0).getCity()) + " " + GpsUtils.isNullString(item.getLoad().get(0).getArea()));
            } else {
                helper.setText(R.id.tv_start, "");
            }
            // End uses the second unload point when there are at least two, otherwise the first,
            // otherwise empty text. Every branch sets the view, so a recycled row never keeps old
            // text.
            if (item.getUnload() != null) {
                if (item.getUnload().size() > 1) {
                    helper.setText(R.id.tv_end, GpsUtils.isNullString(item.getUnload().get(1).getCity()) + " " + GpsUtils.isNullString(item.getUnload().get(1).getArea()));
                } else if (item.getUnload().size() > 0) {
                    helper.setText(R.id.tv_end, GpsUtils.isNullString(item.getUnload().get(0).getCity()) + " " + GpsUtils.isNullString(item.getUnload().get(0).getArea()));
                } else {
                    helper.setText(R.id.tv_end, "");
                }
            } else {
                helper.setText(R.id.tv_end, "");
            }
        }
    }


    /**
     * Shows the share popup, and the chosen type picks the WeChat call. Type 1 passes 0 to
     * shareByWebchat and type 2 passes 1; any other type shares nothing.
     */
    private void share(final DeliverBean deliverBean) {
        if (deliverBean == null)
            return;
        SharePop mSharePop = new SharePop(mActivity);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int type) {
                //获取起点终点
                List<PositionBean> load = deliverBean.getLoad();
                String start = "";
                String end = "";
                // The start is filled only when both the load and unload lists are non-empty. City
                // and area are joined without a space, unlike in the list row.
                if (load != null && deliverBean.getLoad().size() > 0 && deliverBean.getUnload() != null && deliverBean.getUnload().size() > 0) {
                    start = deliverBean.getLoad().get(0).getCity() + deliverBean.getLoad().get(0).getArea();
                }

                // End follows the same rule as the row: the second unload point if there are two
                // or more, otherwise the first.
                if (deliverBean.getUnload() != null && deliverBean.getUnload().size() > 0) {
                    if (deliverBean.getUnload().size() > 1) {
                        end = deliverBean.getUnload().get(1).getCity() + deliverBean.getUnload().get(1).getArea();
                    } else {
                        end = deliverBean.getUnload().get(0).getCity() + deliverBean.getUnload().get(0).getArea();
                    }
                }

                // 分享到微信
                WechatShareManager mWechatShareManager = WechatShareManager.getInstance(mActivity);
                // Set before sharing so that the next WeChatShareEvent is matched to a share
                // started here.
                mShareState = true;
                switch (type) {
                    case 1:
                        // The shared page is the server's goods detail page with the goods id as
                        // query, titled "start→end", described by the goods name, with the app
                        // logo decoded from resources as its image.
                        mWechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) mWechatShareManager.getShareContentWebpag(start + "→" + end, deliverBean.getGoodsName(),
                                ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + deliverBean.getGoodsId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)), 0);
                        break;
                    case 2:
                        mWechatShareManager.shareByWebchat((WechatShareManager.ShareContentWebpage) mWechatShareManager.getShareContentWebpag(start + "→" + end, deliverBean.getGoodsName(),
                                ApiService.SERVER_ADDRESS + "statics/html/goods_detail.html?goodsId=" + deliverBean.getGoodsId(), BitmapFactory.decodeResource(getResources(), R.drawable.logo_new)), 1);
                        break;
                    default:
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        // Any WeChatShareEvent clears the pending flag. Only state 1 with a share pending from
        // this list triggers the reward request.
        if (event.getState() == 1 && mShareState) {
            shareGetEnergyBean();
            mShareState = false;
        } else {
            mShareState = false;
        }
    }

    /**
     * Reports the share of mSelectId with type 4 for the current user. On success it toasts and
     * reloads the list from offset 0; on failure it only toasts.
     */
    private void shareGetEnergyBean() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("uid", UserUtils.getUid());
        data.put("type", 4);
        data.put("postId", mSelectId);
        addDisposable(ApiManager.getApiService().shareGetEnergyBean(data),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        showToast("分享成功");
                        //发送请求刷新货源列表
                        isRefresh = true;
                        startIndex = 0;
                        getDeliverList();
                    }

                    @Override
                    public void onFailure(String msg, ErrorType type) {
                        showToast("分享失败");
                    }
                });
    }
}
