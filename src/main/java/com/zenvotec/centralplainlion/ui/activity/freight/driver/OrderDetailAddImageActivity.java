/*
 * Collects photos for an order in three sortable photo grids and submits them. Tapping a grid's
 * add cell remembers that grid and opens a popup to take one photo or pick up to what is left of
 * five. onActivityResult adds the results to the remembered grid. On btn_query, uploadAction and
 * uploadPhoto call each other to walk sections 1, 2 and 3 in order: an empty section is skipped,
 * otherwise its photos are compressed with Luban off the main thread, uploaded, and the returned
 * photo ids are stored joined by ';'. After section 3, uploadPhoInfo sends the three id strings
 * with the order id from the intent and finishes the activity when the server returns rc 1.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoSelectPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * Serves as delegate for all three grids, so add, delete, click and reorder callbacks arrive here
 * with the grid that raised them.
 */
public class OrderDetailAddImageActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    TextView mTitleContentText;
    BGASortableNinePhotoLayout mPhotoLayoutZh;
    BGASortableNinePhotoLayout mPhotoLayoutXh;
    BGASortableNinePhotoLayout mPhotoLayoutHd;
    ImageView mIvDeleteVideoZh;
    ImageView mIvDeleteVideoXh;
    ImageView mIvDeleteVideoHd;
    ImageView mIvVideoZh;
    ImageView mIvVideoXh;
    ImageView mIvVideoHd;
    ImageView mIvVideoPlayZh;
    ImageView mIvVideoPlayXh;
    ImageView mIvVideoPlayHd;
    RelativeLayout mRlVideoZh;
    RelativeLayout mRlVideoXh;
    RelativeLayout mRlVideoHd;
    /**
     * This is the grid last tapped for add or preview, and onActivityResult writes into it, so it
     * must be set before any picker or preview is launched.
     */
    private BGASortableNinePhotoLayout mPhotoLayout;
    private PhotoSelectPop mPhotoSelectPop;
    /**
     * Request codes let onActivityResult separate camera capture (3), gallery pick (4) and preview
     * (2).
     */
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    private static final int RC_PHOTO_PREVIEW = 2;
    private String mVideoPath;
    /**
     * Holds the compression streams so onDestroy can cancel any that are still running.
     */
    private CompositeDisposable mDisposable;
    private ImageView mIvVideo;
    /**
     * Photo ids of each section as one ';'-joined string, written after a successful upload and
     * read by uploadPhoInfo; a skipped section keeps the value initData gave it.
     */
    private String imgIDZH, imgIDXH, imgIDHD;

    @Override
    protected void initUI() {
        // Registering one delegate on all three grids is what lets the callbacks below tell
        // sections apart by comparing the grid argument.
        mPhotoLayoutZh.setDelegate(this);
        mPhotoLayoutXh.setDelegate(this);
        mPhotoLayoutHd.setDelegate(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reset here so each section has a value to send even if it is skipped during upload.
        imgIDZH = "";
        imgIDXH = "";
        imgIDHD = "";
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The popup listener and onActivityResult both read mPhotoLayout later rather than this
        // argument, so the grid must be remembered here.
        mPhotoLayout = sortableNinePhotoLayout;

        if (mPhotoLayout == mPhotoLayoutZh) {
            mIvVideo = mIvVideoZh;
        } else if (mPhotoLayout == mPhotoLayoutXh) {
            mIvVideo = mIvVideoXh;
        } else if (mPhotoLayout == mPhotoLayoutHd) {
            mIvVideo = mIvVideoHd;
        }
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // The popup is created once and reused; its listener reads mPhotoLayout when a choice is
        // made, so it acts on the grid tapped most recently.
        if (mPhotoSelectPop == null) {
            mPhotoSelectPop = new PhotoSelectPop(this);
            mPhotoSelectPop.setSelectListener(new PhotoSelectPop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    switch (type) {
                        case 1:
                            // Choice 1 opens the camera for one photo and is refused once the grid
                            // already holds five.
                            if (mPhotoLayout.getData().size() >= 5) {
                                ToastUtil.showToast("最多5张照片");
                                return;
                            }
                            Matisse.from(OrderDetailAddImageActivity.this)
                                    .jumpCaptureOnlyPhoto()
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(REQUEST_CODE_CHOOSE_ALL);

                            break;
                        case 2:
                            if (mPhotoLayout.getData().size() >= 5) {
                                ToastUtil.showToast("最多5张照片");
                                return;
                            }
                            // The picker limit is what is left of five: three photos already in
                            // the grid give maxSelectable(2), and the check above keeps it at
                            // least 1.
                            int size;
                            if (mPhotoLayout.getData().size() > 0) {
                                size = 5 - mPhotoLayout.getData().size();
                            } else {
                                size = 5;
                            }
                            Matisse.from(OrderDetailAddImageActivity.this)
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.Matisse_Dracula)
                                    .originalEnable(false)
                                    .maxSelectable(size)
                                    .forResult(REQUEST_CODE_CHOOSE_PHOTO);
                            break;
                    }
                }
            });
        }
        mPhotoSelectPop.showPopupWindow();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes from the grid that raised the event, which need not be mPhotoLayout.
        sortableNinePhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Recorded so the RC_PHOTO_PREVIEW result replaces this grid's data.
        mPhotoLayout = sortableNinePhotoLayout;
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_PHOTO_PREVIEW) {
            // setData replaces the grid's list with the photos still selected in the preview, so
            // photos deselected there disappear from the grid.
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if ((requestCode == REQUEST_CODE_CHOOSE_ALL) && resultCode == RESULT_OK) {
            String imagePath = Matisse.obtainCaptureImageResult(data);
            String videoPath = Matisse.obtainCaptureVideoResult(data);
            // only a captured photo is taken over, a captured video is ignored
            if (videoPath == null && imagePath != null) {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(imagePath);
                mPhotoLayout.addMoreData(imgList);
            }
        } else if ((requestCode == REQUEST_CODE_CHOOSE_PHOTO) && resultCode == RESULT_OK) {
            List<String> imgList = Matisse.obtainSelectPathResult(data);
            // A null pick result leaves the grid unchanged; otherwise the list is copied into an
            // ArrayList because addMoreData takes that type.
            if (imgList == null) {
                return;
            }
            ArrayList<String> imgLists = new ArrayList<>(imgList);
            mPhotoLayout.addMoreData(imgLists);
        }
    }

    /**
     * Only btn_query is handled; it starts the upload chain at section 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                uploadAction(1);
                break;
        }
    }

    /**
     * 上传图片准备
     */
    private void uploadAction(int type) {
        // type picks the section, 1 to 3. An empty section forwards to the next type, and an empty
        // section 3 submits directly. For example, with only section 2 filled, type 1 forwards to
        // 2, which compresses and uploads; its success calls uploadAction(3), which finds section
        // 3 empty and submits.
        ArrayList<String> imgList = new ArrayList<>();
        if (type == 1) {
            imgList = mPhotoLayoutZh.getData();
            if (imgList.size() == 0) {
                uploadAction(2);
                return;
            }
        } else if (type == 2) {
            imgList = mPhotoLayoutXh.getData();
            if (imgList.size() == 0) {
                uploadAction(3);
                return;
            }
        } else if (type == 3) {
            imgList = mPhotoLayoutHd.getData();
            if (imgList.size() == 0) {
                uploadPhoInfo();
                return;
            }
        }

        // Compression runs on the io scheduler. A compression error is turned into an empty
        // stream, so the subscriber never runs and neither this section nor any later one is
        // uploaded; the loading dialog is closed and the user is told to retry.
        mDisposable.add(Flowable.just(imgList)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> photos) throws Exception {
                        // Luban compresses each path into Config.PHOTO, and get() blocks until it
                        // is done, which is why this map runs after observeOn(Schedulers.io()).
                        return Luban.with(OrderDetailAddImageActivity.this)
                                .setTargetDir(Config.PHOTO)
                                .load(photos)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showComplete();
                        showToast("图片处理出错,请重试!");
                    }
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> fileList) throws Exception {
                        // The absolute paths of the compressed files are uploaded, not the
                        // originals shown in the grid.
                        ArrayList<String> imgList = new ArrayList<>();
                        for (File f : fileList) {
                            String fpath = f.getAbsolutePath();
                            imgList.add(fpath);
                        }
                        uploadPhoto(imgList, type);
                    }
                }));
    }

    private void uploadPhoto(ArrayList<String> imgList, int type) {
        // Shown once per uploaded section; the error branches below close it, while the success
        // path leaves it up for the next step.
        showLoading("正在发布...");
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", UserUtils.getUid());
        if (type == 1) {
            maps.put("type", PhotoType.ORDERZH);
        } else if (type == 2) {
            maps.put("type", PhotoType.ORDERXH);
        } else if (type == 3) {
            maps.put("type", PhotoType.ORDERHD);
        }
        // All photos of one section go up in one request tagged with that section's PhotoType.
        UploadHelper.getInstance().uploadMultiPhoto(maps, imgList, new UploadListener() {

            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                // Ids are joined in the order the server returns them, so photo ids 11 and 12 give
                // "11;12", and the chain continues with the next section.
                if (result.data != null) {
                    List<UploadPhotoBean> fileIDList = result.data;
                    ArrayList<String> fileList = new ArrayList<>();
                    for (UploadPhotoBean bean : fileIDList) {
                        fileList.add(String.valueOf(bean.getPhotoId()));
                    }
                    String imgs = TextUtils.join(";", fileList);

                    if (type == 1) {
                        imgIDZH = imgs;
                        uploadAction(2);
                    } else if (type == 2) {
                        imgIDXH = imgs;
                        uploadAction(3);
                    } else if (type == 3) {
                        imgIDHD = imgs;
                        uploadPhoInfo();
                    }
                } else {
                    // A missing data body counts as a failure and stops the chain, so later
                    // sections and the final submit are not sent.
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String errorMessage) {
                // A failed upload also stops the chain, and ids stored for earlier sections are
                // kept.
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }

    private void uploadPhoInfo() {
        // The order id comes from the "orderID" extra, and 0 is sent when the extra is absent.
        int orderID = getIntent().getIntExtra("orderID", 0);
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", UserUtils.getUid());
        maps.put("orderId", orderID);
        // Sections 1, 2 and 3 map in order to loadImageList, uploadImageList and receiptImageList.
        maps.put("loadImageList", imgIDZH);
        maps.put("uploadImageList", imgIDXH);
        maps.put("receiptImageList", imgIDHD);
        addDisposable(ApiManager.getApiService().uploadOrderPhoto(maps), new BaseObserver<BaseBean>() {

            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean != null) {
                    // Only rc 1 counts as success, and it ends the activity.
                    if (baseBean.rc == 1) {
                        showToast("提交成功");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // On failure the loading dialog closes and the server's message is shown; the
                // stored ids stay, so a retry uploads all sections again.
                showComplete();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // clear disposes pending compression streams so their callbacks do not run after the
            // activity is destroyed.
            mDisposable.clear();
        }
    }

    @Override
    protected String getHeaderTitle() {
        return "图片";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_detail_add_image;
    }

}
