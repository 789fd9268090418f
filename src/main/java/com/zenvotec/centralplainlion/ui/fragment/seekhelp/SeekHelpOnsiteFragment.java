/*
 * Shows the people on site for one help-request post in a paged, pull-to-refresh list, and a count
 * of the on-site photos. The post id, the owner flag and the status come in through the arguments
 * bundle, are read in initData, and are used in initUI to build the adapter and start both loads.
 * Refresh, load-more and the update event all share isRefresh and startIndex, so each reply knows
 * whether to replace or append rows. Each successful list load posts the row count and the full
 * list on the event bus. A click on the photo area opens the photo list with the last loaded
 * photos.
 */
package com.zenvotec.centralplainlion.ui.fragment.seekhelp;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.zenvotec.centralplainlion.base.BaseFragment;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpOnsitePhotoEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpNumEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnsitUpdateEvent;
import com.zenvotec.centralplainlion.bean.event.SeekHelpOnsiteDataEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailOnsiteBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpOnsitePhotoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpOnsiteMapActivity;
import com.zenvotec.centralplainlion.ui.activity.seekhelp.SeekHelpOnsitePhotoListActivity;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpDetailOnsiteAdapter;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeekHelpOnsiteFragment extends BaseFragment {

    RecyclerView rlvSeekHelpOnsite;
    SmartRefreshLayout refreshLayout;
    TextView tvOnsiteImgNum;

    /**
     * isRefresh is set by whoever starts a list load and read again when the reply arrives, so it
     * picks both replace versus append and which animation to finish.
     */
    private boolean isRefresh = true, isMyPost;
    /**
     * startIndex is the offset sent as "start"; it is 0 for a refresh and the current row count
     * for load-more.
     */
    private int startIndex = 0, mPostId, mPostStatus;

    private List<SeekHelpDetailOnsiteBean> mSeekHelpDetailOnsiteList;
    private SeekHelpDetailOnsiteAdapter mSeekHelpDetailOnsiteAdapter;


    /**
     * The keys written here must match the ones initData reads back.
     */
    public static SeekHelpOnsiteFragment newInstance(boolean isMyPost, int postId, int postStatus) {

        Bundle args = new Bundle();
        args.putBoolean("isMyPost", isMyPost);
        args.putInt("postId", postId);
        args.putInt("postStatus", postStatus);

        SeekHelpOnsiteFragment fragment = new SeekHelpOnsiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is created before initUI, which hands it to the adapter. With no arguments,
     * isMyPost stays false and the post id and status stay 0.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mSeekHelpDetailOnsiteList = new ArrayList<>();

        if (getArguments() != null){
            isMyPost = getArguments().getBoolean("isMyPost", false);
            mPostId = getArguments().getInt("postId");
            mPostStatus = getArguments().getInt("postStatus");

        }
    }

    /**
     * The adapter gets isMyPost and the status as they are now; later status changes reach it only
     * through setmPostStatus in the update event.
     */
    @Override
    protected void initUI() {
        mSeekHelpDetailOnsiteAdapter = new SeekHelpDetailOnsiteAdapter(getAttachActivity(), R.layout.item_rlv_seekhelp_detail_onsite, mSeekHelpDetailOnsiteList, isMyPost, mPostStatus);
        rlvSeekHelpOnsite.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getAttachActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvSeekHelpOnsite.addItemDecoration(dividerItemDecoration);
        rlvSeekHelpOnsite.setAdapter(mSeekHelpDetailOnsiteAdapter);

        getSeekHelpDetailOnsiteList();
        getSeekHelpOnsitePhotoList();
    }

    /**
     * The listeners use the adapter built in initUI, so that adapter must already exist here.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mSeekHelpDetailOnsiteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter, so it matches what is on screen even after
                // appends.
                SeekHelpDetailOnsiteBean seekHelpDetailOnsiteBean = (SeekHelpDetailOnsiteBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_call:
                        callPhone(seekHelpDetailOnsiteBean.getPhone());
                        break;
                    case R.id.tv_location:
                        Intent intent = new Intent();
                        intent.putExtra("phone", seekHelpDetailOnsiteBean.getPhone());
                        intent.putExtra("lat", seekHelpDetailOnsiteBean.getLat());
                        intent.putExtra("lon", seekHelpDetailOnsiteBean.getLon());
                        intent.putExtra("Location", seekHelpDetailOnsiteBean.getLocation());
                        intent.putExtra("name", seekHelpDetailOnsiteBean.getName());
                        startActivity(SeekHelpOnsiteMapActivity.class, intent);
                        break;
                    default:
                        break;
                }
            }
        });

        // A refresh goes back to offset 0 so that the reply replaces every row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                startIndex = 0;
                getSeekHelpDetailOnsiteList();
            }
        });
        // The next page starts after the rows already shown; with 40 rows loaded, the request asks
        // for start 40, length 20.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                startIndex = mSeekHelpDetailOnsiteAdapter.getData().size();
                getSeekHelpDetailOnsiteList();
            }
        });
    }

    /**
     * Dialing is started only after the call permission is granted. Denied for good shows a hint
     * and opens the app's permission settings; a plain denial shows only a failure message.
     */
    public void callPhone(final String phoneNum) {
        XXPermissions.with(mActivity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // ACTION_DIAL opens the dialer with the number filled in rather than
                        // placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(mActivity);
                        }else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * 获取求助详情队员信息列表
     */
    private void getSeekHelpDetailOnsiteList() {
        // Asks for one page of 20 rows from startIndex for this post and user.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", mPostId);
        map.put("start", startIndex);
        map.put("length", 20);
        addDisposable(ApiManager.getApiService().getSeekHelpDetailOnsiteList(map), new BaseObserver<BaseBean<ArrayList<SeekHelpDetailOnsiteBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<SeekHelpDetailOnsiteBean>> bean) {
                if (bean.data != null) {
                    List<SeekHelpDetailOnsiteBean> seekHelpDetailOnsiteBeans = bean.data;
                    // On refresh the rows are replaced; on load-more they are appended.
                    if (isRefresh) {
                        mSeekHelpDetailOnsiteAdapter.setNewData(seekHelpDetailOnsiteBeans);
                        refreshLayout.finishRefresh();
                    } else {
                        // A short page means the server has no more rows: with 13 returned,
                        // load-more is turned off.
                        if (seekHelpDetailOnsiteBeans.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mSeekHelpDetailOnsiteAdapter.addData(seekHelpDetailOnsiteBeans);
                        refreshLayout.finishLoadMore();
                    }

                    // The count and the list sent out are the adapter's whole data after the
                    // merge, not just this page.
                    SeekHelpNumEvent seekHelpNumEvent = new SeekHelpNumEvent();
                    seekHelpNumEvent.setPresentHlNum(mSeekHelpDetailOnsiteAdapter.getData().size());
                    EventBus.getDefault().post(seekHelpNumEvent);

                    SeekHelpOnsiteDataEvent seekHelpOnsiteDataEvent = new SeekHelpOnsiteDataEvent();
                    seekHelpOnsiteDataEvent.setData(mSeekHelpDetailOnsiteAdapter.getData());
                    EventBus.getDefault().post(seekHelpOnsiteDataEvent);
                } else if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errMsg, ErrorType errorType) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(errMsg);
            }
        });
    }

    /**
     * 获取求助现场图片列表
     */
    private void getSeekHelpOnsitePhotoList() {
        // Asks for up to 1000 photo entries in one request from offset 0, with no paging.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", mPostId);
        map.put("start", 0);
        map.put("length", 1000);
        addDisposable(ApiManager.getApiService().getSeekHelpOnsitePhotoList(map), new BaseObserver<BaseBean<ArrayList<SeekHelpOnsitePhotoBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<SeekHelpOnsitePhotoBean>> bean) {
                // Null or empty data leaves both the label and mPhotoList unchanged.
                if (bean.data != null && bean.data.size() > 0) {
                    mPhotoList = bean.data;
                    List<SeekHelpOnsitePhotoBean> seekHelpOnsitePhotoBeans = bean.data;
                    // Each entry holds a list of image urls; the label shows their total. For
                    // example, entries with 3 and 2 urls show "5张".
                    int size = 0;
                    for (int i = 0; i < seekHelpOnsitePhotoBeans.size(); i++) {
                        size += seekHelpOnsitePhotoBeans.get(i).getUrlList().size();
                    }
                    tvOnsiteImgNum.setText(size + "张");
                }
            }

            // A failure is ignored, so the label keeps its last value.
            @Override
            public void onFailure(String errMsg, ErrorType errorType) {

            }
        });
    }

    /** The photos loaded last, handed to the photo list to show before its own load. */
    private ArrayList<SeekHelpOnsitePhotoBean> mPhotoList;

    /**
     * isSign is true when any listed person's user id equals the current uid turned into an int.
     * mPhotoList is still null if no photos have loaded yet.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        List<SeekHelpDetailOnsiteBean> data = mSeekHelpDetailOnsiteAdapter.getData();
        boolean isSign = false;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUserId() == GpsUtils.strToInt(UserUtils.getUid())) {
                    isSign = true;
                    break;
                }
            }
        }

        intent.putExtra("photoDataArray", mPhotoList);
        intent.putExtra("isSign", isSign);
        intent.putExtra("postId", mPostId);
        startActivity(SeekHelpOnsitePhotoListActivity.class, intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_seek_help_onsite;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Reloads the photo count after a new on-site photo is published.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSeekHelpOnsitePhotoEvent(PublishSeekHelpOnsitePhotoEvent event) {
        getSeekHelpOnsitePhotoList();
    }

    /**
     * Resets to the first page and gives the adapter the new status before reloading, so the rows
     * are redrawn with that status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekHelpOnsitUpdateEvent(SeekHelpOnsitUpdateEvent seekHelpOnsitUpdateEvent) {
        isRefresh = true;
        startIndex = 0;
        mPostStatus = seekHelpOnsitUpdateEvent.getPostStatus();
        mSeekHelpDetailOnsiteAdapter.setmPostStatus(mPostStatus);
        getSeekHelpDetailOnsiteList();
    }
}
