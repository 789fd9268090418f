/*
 * Lists the user's frequently shipped goods, fetched from the server ten rows at a time, and lets
 * each row be sent again or deleted. onLazyLoad, pull-to-refresh and a RefreshGoodsEvent of type 4
 * all reload from offset 0, while load-more requests from the current row count. getData then
 * replaces or appends adapter rows according to the shared isRefresh flag. The send-again button
 * copies the row into a DeliverBean and opens the edit screen. The delete button calls the server,
 * removes the row and posts a RefreshGoodsEvent of type 3.
 */
package com.zenvotec.centralplainlion.ui.fragment.freight.shipper;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseLazyFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.RefreshGoodsEvent;
import com.zenvotec.centralplainlion.bean.freight.shipper.DeliverBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.FrequentSourceBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.freight.shipper.DeliverInfoEditActivity;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>填单页-我的经常发货
 */
public class FrequentSourceFragment extends BaseLazyFragment {

    /**
     * Both views are assigned by FrequentSourceFragment_ViewBinding and nulled on unbind.
     */
    RecyclerView mRlvSource;
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData and handed to the adapter in initUI, so initData has to run first.
     */
    private ArrayList<FrequentSourceBean> mList;
    private Adapter mAdapter;
    /**
     * Read when a getData reply arrives, not when the request is sent. True means the rows are
     * replaced and the refresh animation is finished; false means rows are appended and load-more
     * is finished.
     */
    private boolean isRefresh = true;
    /**
     * A row offset rather than a page number. For example, after 20 rows have loaded, load-more
     * sends pageNum 20.
     */
    private int startIndex = 0;

    public static FrequentSourceFragment newInstance() {
        Bundle args = new Bundle();
        FrequentSourceFragment fragment = new FrequentSourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mList = new ArrayList<>();
    }

    @Override
    protected void initUI() {
        mAdapter = new Adapter(R.layout.item_rlv_frequent_source, mList);
        mRlvSource.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        mRlvSource.addItemDecoration(itemDecoration);

        mRlvSource.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_frequent_source;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onLazyLoad() {
        isRefresh = true;
        startIndex = 0;
        getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset is the number of rows already in the adapter, so a deleted row shifts
                // the next request back by one.
                startIndex = mAdapter.getData().size();
                getData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on a position with no item are ignored.
                FrequentSourceBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_again:
                        //再次发单
                        postGoods(item);
                        break;
                    case R.id.tv_delete:
                        //删除
                        deleteFrequent(item.getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * 再次发单去发单页
     */
    private void postGoods(FrequentSourceBean item) {
        // Copies the fields needed to pre-fill the edit screen. The bean travels as a Serializable
        // extra under BUNDLE_BEAN.
        DeliverBean data = new DeliverBean();
        data.setGoodsId(item.getGoodsId());
        data.setCarUseType(item.getCarUseType());
        data.setCarType(item.getCarType());
        data.setCarLength(item.getCarLength());
        data.setOccupyLength(item.getOccupyLength());
        data.setGoodsWeightStart(item.getGoodsWeightStart());
        data.setGoodsWeightEnd(item.getGoodsWeightEnd());
        data.setGoodsVolumeStart(item.getGoodsVolumeStart());
        data.setGoodsVolumeEnd(item.getGoodsVolumeEnd());
        data.setGoodsName(item.getGoodsName());
        data.setLoad(item.getLoad() );
        data.setUnload(item.getUnload());
        data.setPackType(item.getPackType());
        data.setLoadType(item.getLoadType());
        data.setLoadDate(item.getLoadDate());
        data.setLoadTimeRange(item.getLoadTimeRange());
        data.setServiceRequire(item.getServiceRequire());
        data.setRemark(item.getRemark());
        data.setDeposit(item.getDeposit());
        data.setExpectMoney(item.getExpectMoney());
        data.setDistance(item.getDistance());
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_BEAN",data);
        startActivity(DeliverInfoEditActivity.class,bundle);
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        // pageNum carries startIndex and limit is fixed at 10, the same number the short-page
        // check in onSuccess compares against.
        map.put("pageNum", startIndex);
        map.put("limit", 10);
        addDisposable(ApiManager.getApiService().frequentSource(map), new BaseObserver<BaseBean<List<FrequentSourceBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<FrequentSourceBean>> bean) {
                // A null data field changes no rows; it only stops whichever animation is running.
                if (bean.data != null) {
                    if (isRefresh) {
                        mAdapter.replaceData(bean.data);
                        mRefreshLayout.finishRefresh();
                    } else {
                        // A load-more page with fewer than 10 rows, for example 7, marks the list
                        // as having no more data so further load-more is disabled.
                        if (bean.data.size() < 10) {
                            mRefreshLayout.setNoMoreData(true);
                        }
                        mAdapter.addData(bean.data);
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    if (isRefresh) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Failure ends the animation that matches isRefresh, so the spinner never stays
                // on, and then shows the server message.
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
     * 删除经常发货
     */
    private void deleteFrequent(int id, int position) {
        // showLoading is paired with showComplete on both the success and failure paths.
        showLoading("正在删除");
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        addDisposable(ApiManager.getApiService().deleteFrequentSource(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Removes the row at the position captured when the button was tapped.
                mAdapter.remove(position);
                // Posts type 3. This fragment reloads only on type 4, so its own delete does not
                // trigger a reload here.
                EventBus.getDefault().post(new RefreshGoodsEvent(3));
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast("删除失败！请稍后重试");
            }
        });
    }

    /**
     * Sends only goodsId to reDeliverGoods and reports the result with a toast, without touching
     * the list.
     */
    private void postAgain(int goodsId) {
        showLoading("正在处理");
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        addDisposable(ApiManager.getApiService().reDeliverGoods(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                showToast("发单成功");
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast("发单失败！请稍后重试");
            }
        });
    }

    /**
     * Runs on the main thread because the reply handling in getData updates the adapter and the
     * refresh layout. Events other than type 4 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsInfoResult(RefreshGoodsEvent event) {
        if (event != null && event.getType() == 4) {
            isRefresh = true;
            startIndex = 0;
            getData();
        }
    }

    static class Adapter extends BaseQuickAdapter<FrequentSourceBean, BaseViewHolder> {

        Adapter(int layoutResId, List<FrequentSourceBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FrequentSourceBean item) {
            String start;
            String end;
            // The start point is the first load entry and the end point is the last unload entry.
            // Each list must hold at least one entry, or these get calls throw.
            PositionBean startBean = item.getLoad().get(0);
            List<PositionBean> unload = item.getUnload();
            PositionBean endBean = unload.get(unload.size() - 1);
            start = startBean.getCity() + startBean.getArea();
            end = endBean.getCity() + endBean.getArea();
            helper.setText(R.id.tv_address, start + " → " + end);
            String use;
            // A carUseType of 1 shows 整车; every other value shows 零担.
            if (item.getCarUseType() == 1) {
                use = "整车";
            } else {
                use = "零担";
            }
            String len = item.getCarLength();
            String type = item.getCarType();
            String height = "";
            float heightStart = item.getGoodsWeightStart();
            float heightEnd = item.getGoodsWeightEnd();
            // Weight text: a start of 5 with an end of 0 gives 5.0吨, 5 and 10 give 5.0~10.0吨, and
            // both zero give an empty string.
            if (heightStart > 0 && heightEnd == 0) {
                height = heightStart + "吨";
            } else if (heightStart > 0 && heightEnd > 0) {
                height = heightStart + "~" + heightEnd + "吨";
            } else if (heightStart == 0 && heightEnd > 0) {
                height = heightEnd + "吨";
            }
            String size = "";
            float sizeStart = item.getGoodsVolumeStart();
            float sizeEnd = item.getGoodsVolumeEnd();
            // Volume follows the same rules with 方, for example 2 and 0 give 2.0方.
            if (sizeStart > 0 && sizeEnd == 0) {
                size = sizeStart + "方";
            } else if (sizeStart > 0 && sizeEnd > 0) {
                size = sizeStart + "~" + sizeEnd + "方";
            } else if (sizeStart == 0 && sizeEnd > 0) {
                size = sizeEnd + "方";
            }
            String goods = item.getGoodsName();
            // Line layout: use, length, type, weight and volume, then a slash and the goods name.
            helper.setText(R.id.tv_info, use + " " + GpsUtils.isNullString(len) + " " + GpsUtils.isNullString(type) + " " + height + " " + size + "/" + GpsUtils.isNullString(goods));
            // Registers both buttons for child clicks so that the handler set in setListener
            // receives them.
            helper.addOnClickListener(R.id.tv_delete,R.id.tv_again);
        }
    }

}
