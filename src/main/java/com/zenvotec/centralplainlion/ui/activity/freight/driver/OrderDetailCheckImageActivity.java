/*
 * Shows the photos attached to an order in three read-only nine-photo grids, and lets the user
 * open a full-screen preview or move to the screen for adding photos. initData reads orderID from
 * the launching intent and registers this activity as delegate of each grid. onStart calls getData
 * each time the screen becomes visible; getData asks the API for the order's photos, fills the
 * grids and shows a placeholder text for any empty one. A tap on a grid cell records that grid in
 * mCurrentClickPhoto, then requests storage permission before building the preview intent from it.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.freight.driver.OrderPhotosBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperImgBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailCheckImageActivity extends BaseActivity implements BGANinePhotoLayout.Delegate {

    Button mButtonRight;
    BGANinePhotoLayout mPhotoLayoutZh;
    BGANinePhotoLayout mPhotoLayoutXh;
    BGANinePhotoLayout mPhotoLayoutHd;
    TextView mTvNoZh;
    TextView mTvNoXh;
    TextView mTvNoHd;
    /**
     * Read from the "orderID" extra; it is 0 when the extra is missing, and that 0 is still sent
     * to the API and forwarded to the add screen.
     */
    private int orderID;
    /**
     * Set by onClickNinePhotoItem before photoPreview runs, so the asynchronous permission
     * callback knows which of the three grids was tapped.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;

    @Override
    protected String getHeaderTitle() {
        return "图片";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_check_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPhotoLayoutZh.setDelegate(this);
        mPhotoLayoutXh.setDelegate(this);
        mPhotoLayoutHd.setDelegate(this);
        orderID = getIntent().getIntExtra("orderID", 0);
    }

    @Override
    protected void initUI() {
        mButtonRight.setText("编辑");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void addImage() {
        Intent intent = new Intent(this, OrderDetailAddImageActivity.class);
        // Uses the same extra key that initData reads, so the add screen receives the same order.
        intent.putExtra("orderID", orderID);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than once in initData refreshes the grids whenever this screen
        // returns to view, including after coming back from the add screen.
        getData();
    }

    /**
     * Invoked by the binder for the right header button, whose label initUI sets; it takes no view
     * because only that one button is wired to it.
     */
    public void onViewClicked() {
        addImage();
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Only the grid is stored; the tapped item and its position are read back from the grid
        // itself while the preview intent is built.
        mCurrentClickPhoto = ninePhotoLayout;
        photoPreview();
    }

    /**
     * 功能描述：查看图片
     */
    private void photoPreview() {
        // Storage permission is requested because the preview is given a directory for saving
        // images; the intent is built and started only inside hasPermission.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Skips the preview if the callback arrives with no grid recorded.
                        if (mCurrentClickPhoto == null) {
                            return;
                        }

                        File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);

                        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(OrderDetailCheckImageActivity.this)
                                .saveImgDir(downloadDir); // 保存图片的目录

                        // One photo uses the single-photo preview, and several use the list form
                        // starting at the tapped index; tapping the third of five passes position
                        // 2. With zero items neither branch runs, and the intent is built without
                        // photos.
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
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(OrderDetailCheckImageActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("orderId", orderID);
        // BaseObserver splits the response into onSuccess and onFailure; a null body or null data
        // returns early and leaves the grids as they were.
        addDisposable(ApiManager.getApiService().getMyOrderPhotos(map), new BaseObserver<BaseBean<OrderPhotosBean>>() {
            @Override
            public void onSuccess(BaseBean<OrderPhotosBean> o) {
                if (o == null || o.data == null) {
                    return;
                }
                OrderPhotosBean photosBean = o.data;
                // Each of the three blocks maps one server list to one grid: loadImageList to the
                // Zh grid, uploadImageList to Xh and receiptImageList to Hd. Only each entry's URL
                // is copied, in the server's order.
                ArrayList<String> zhList = new ArrayList<>();
                List<ShipperImgBean> loadImageList = photosBean.getLoadImageList();
                if (loadImageList != null && !loadImageList.isEmpty()) {
                    for (ShipperImgBean shipperImgBean : loadImageList) {
                        zhList.add(shipperImgBean.getUrl());
                    }
                }
                // An empty list is still passed, replacing what an earlier load showed, and the
                // matching placeholder text is made visible in its place.
                mPhotoLayoutZh.setData(zhList);
                if (zhList.size() == 0) {
                    mTvNoZh.setVisibility(View.VISIBLE);
                } else {
                    mTvNoZh.setVisibility(View.GONE);
                }

                ArrayList<String> xhList = new ArrayList<>();
                List<ShipperImgBean> uploadImageList = photosBean.getUploadImageList();
                if (uploadImageList != null && !uploadImageList.isEmpty()) {
                    for (ShipperImgBean shipperImgBean : uploadImageList) {
                        xhList.add(shipperImgBean.getUrl());
                    }
                }
                mPhotoLayoutXh.setData(xhList);
                if (xhList.size() == 0) {
                    mTvNoXh.setVisibility(View.VISIBLE);
                } else {
                    mTvNoXh.setVisibility(View.GONE);
                }

                ArrayList<String> hdList = new ArrayList<>();
                List<ShipperImgBean> receiptImageList = photosBean.getReceiptImageList();
                if (receiptImageList != null && !receiptImageList.isEmpty()) {
                    for (ShipperImgBean shipperImgBean : receiptImageList) {
                        hdList.add(shipperImgBean.getUrl());
                    }
                }
                mPhotoLayoutHd.setData(hdList);
                if (hdList.size() == 0) {
                    mTvNoHd.setVisibility(View.VISIBLE);
                } else {
                    mTvNoHd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                // Failure only shows the message; the grids keep whatever an earlier load put
                // there.
                showToast(errorMsg);
            }
        });
    }
}
