/*
 * Shows the rescue photos of one post in a paged, pull-to-refresh list. The post id, an initial
 * photo list and a flag that shows the add-photo button arrive as Intent extras in initData.
 * initUI builds the adapter from that list and then requests the first page. Refresh, load-more
 * and a PublishSeekHelpOnsitePhotoEvent all lead into getSeekHelpOnsitePhotoList. That method is
 * steered by the shared isRefresh and startIndex fields, which decide whether a response replaces
 * or extends the adapter's data. The add button opens AddSeekHelpPhotoActivity for the same post,
 * and photoPreview opens a preview of a tapped photo grid once storage permission is granted.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpOnsitePhotoEvent;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpOnsitePhotoBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.ui.adapter.seekhelp.SeekHelpOnsitePhotoAdapter;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 救援照片列表
 */

public class SeekHelpOnsitePhotoListActivity extends BaseActivity {

    /**
     * Package-private so SeekHelpOnsitePhotoListActivity_ViewBinding can assign it; the three view
     * fields are nulled again by that class's unbind.
     */
    RecyclerView rlvSeekHelpOnsitephoto;

    SmartRefreshLayout refreshLayout;
    TextView tvAddPhoto;
    /**
     * Starting data from the "photoDataArray" extra, handed to the adapter in initUI; later
     * responses replace or extend the adapter's data.
     */
    private ArrayList<SeekHelpOnsitePhotoBean> mSeekHelpOnsitePhotoList;

    private SeekHelpOnsitePhotoAdapter mSeekHelpDetailOnlineAdapter;

    /**
     * True when the pending request should replace the list, false when it should append; the
     * response callbacks read it, so it is set before every request.
     */
    private boolean isRefresh = true;

    /**
     * Sent as "start": 0 for a refresh, otherwise the number of items already shown, e.g. 40 shown
     * means the next page starts at index 40.
     */
    private int startIndex = 0;

    /**
     * Post whose photos are listed, sent with each request and passed on to the add-photo screen;
     * 0 when the extra is absent.
     */
    private int postId;
    /**
     * Only decides whether tvAddPhoto is visible.
     */
    private boolean isSign;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSeekHelpOnsitePhotoList = (ArrayList<SeekHelpOnsitePhotoBean>) getIntent().getSerializableExtra("photoDataArray");
        isSign = getIntent().getBooleanExtra("isSign", false);
        postId = getIntent().getIntExtra("postId", 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_help_onsite_photolist;
    }

    @Override
    protected String getHeaderTitle() {
        return "救援照片";
    }

    @Override
    protected void initUI() {
        mSeekHelpDetailOnlineAdapter = new SeekHelpOnsitePhotoAdapter(this, R.layout.item_rlv_seekhelp_detail_onsite_photo, mSeekHelpOnsitePhotoList);
        rlvSeekHelpOnsitephoto.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview));
        rlvSeekHelpOnsitephoto.addItemDecoration(decoration);
        rlvSeekHelpOnsitephoto.setAdapter(mSeekHelpDetailOnlineAdapter);
        // The add button is shown only when the "isSign" extra was true; otherwise it is GONE and
        // takes no space.
        if (isSign) {
            tvAddPhoto.setVisibility(View.VISIBLE);
        } else {
            tvAddPhoto.setVisibility(View.GONE);
        }
        // Runs with the initial isRefresh true and startIndex 0, so the first page replaces the
        // list that came in the Intent.
        getSeekHelpOnsitePhotoList();
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
        super.setListener();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Resetting the offset together with isRefresh makes the response replace the list
                // rather than append a duplicate first page.
                startIndex = 0;
                getSeekHelpOnsitePhotoList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // Taken from the adapter at the moment of loading, e.g. 20 rows shown gives start
                // 20 for the second page.
                startIndex = mSeekHelpDetailOnlineAdapter.getData().size();
                getSeekHelpOnsitePhotoList();
            }
        });
    }

    /**
     * 救援照片列表
     */
    private void getSeekHelpOnsitePhotoList() {

        // Page size is fixed at 20, and the short-page check below uses the same number.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("postId", postId);
        map.put("start", startIndex);
        map.put("length", 20);

        addDisposable(ApiManager.getApiService().getSeekHelpOnsitePhotoList(map), new BaseObserver<BaseBean<ArrayList<SeekHelpOnsitePhotoBean>>>() {
            @Override
            public void onSuccess(BaseBean<ArrayList<SeekHelpOnsitePhotoBean>> bean) {
                if (bean.data != null) {
                    List<SeekHelpOnsitePhotoBean> mList = bean.data;
                    // A refresh swaps in the whole list and closes only the refresh indicator;
                    // each branch closes exactly the indicator that was opened.
                    if (isRefresh) {
                        mSeekHelpDetailOnlineAdapter.replaceData(mList);
                        refreshLayout.finishRefresh();
                    } else {
                        // On load-more, a page shorter than 20 (e.g. 7 items) switches load-more
                        // off, while the items are still appended.
                        if (mList.size() < 20) {
                            refreshLayout.setNoMoreData(true);
                        }
                        mSeekHelpDetailOnlineAdapter.addData(mList);
                        refreshLayout.finishLoadMore();
                    }
                } else if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType type) {
                // On failure the list stays unchanged; the spinner is stopped before the toast so
                // the UI does not stay busy.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                showToast(errorMsg);
            }
        });
    }

    /**
     * Click target for tvAddPhoto via the binding class; passes postId so the new photo is
     * attached to this post.
     */
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("postId", postId);
        startActivity(AddSeekHelpPhotoActivity.class, intent);
    }

    /**
     * Delivered on the main thread; restarts from offset 0 so a newly published photo appears in a
     * fresh first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSeekHelpOnsitePhotoEvent(PublishSeekHelpOnsitePhotoEvent event) {
        isRefresh = true;
        startIndex = 0;
        getSeekHelpOnsitePhotoList();
    }
    /**
     * Opens the photo preview with Config.DOWNLOAD_PICTURE_PATH as its save directory, but only
     * after write-storage permission is granted; a null layout ends the callback without opening
     * anything.
     */
    public void photoPreview(final BGANinePhotoLayout mCurrentClickPhoto) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (mCurrentClickPhoto == null) {
                            return;
                        }

                        File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);
                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(SeekHelpOnsitePhotoListActivity.this);
                        photoPreviewIntentBuilder.saveImgDir(downloadDir); // 保存图片的目录
                        // One photo goes to previewPhoto; several go to previewPhotos with the
                        // tapped index, e.g. tapping the third of five opens the pager at position
                        // 2.
                        if (mCurrentClickPhoto.getItemCount() == 1) {
                            // 预览单张图片
                            photoPreviewIntentBuilder.previewPhoto(mCurrentClickPhoto.getCurrentClickItem());
                        } else if (mCurrentClickPhoto.getItemCount() > 1) {
                            // 预览多张图片
                            photoPreviewIntentBuilder.previewPhotos(mCurrentClickPhoto.getData())
                                    .currentPosition(mCurrentClickPhoto.getCurrentClickItemPosition()); // 当前预览图片的索引
                        }
                        startActivity(photoPreviewIntentBuilder.build());
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, which leads to the app's permission
                        // settings page; any other denial only shows a toast.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(SeekHelpOnsitePhotoListActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }
}
