/*
 * Lets the user send feedback text, a phone number and optional photos, then posts them to the
 * feedback API. The header's right button calls onViewClicked, which runs checkData; with no
 * photos it calls submitData directly, otherwise compressPhoto shrinks the images on an IO thread,
 * uploadPhoto sends them, and the returned photo ids are joined into mImageList before submitData
 * runs. The photo grid's delegate callbacks ask for storage permissions, then open PhotoAddPop
 * (camera or gallery through Matisse) or the BGA preview screen, and onActivityResult merges the
 * chosen paths back into the grid. mDisposable holds the compression subscription and is cleared
 * in onDestroy.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.CaptureMode;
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
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoAddPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * 功能：意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * These three views are assigned by FeedBackActivity_ViewBinding, so they are null until
     * binding has run and again after unbind.
     */
    BGASortableNinePhotoLayout mPhotoLayout;
    EditText mEdContent;
    EditText mEdPhone;

    /**
     * Created lazily on the first add-photo tap and then reused, so its select listener is
     * attached only once.
     */
    private PhotoAddPop mPhotoAddPop;
    /**
     * Request codes that onActivityResult uses to tell preview, camera and gallery results apart;
     * each must stay distinct.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    // 图库
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    /**
     * Holds the compression pipeline so that onDestroy can cancel it if the screen closes while
     * images are still being compressed.
     */
    private CompositeDisposable mDisposable;
    /**
     * Comma-joined photo ids from the upload step; it stays "" when no photo was added, and
     * submitData sends it either way.
     */
    private String mImageList;
    private String mContent;
    private String mPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // All three strings start empty so that submitData never puts a null into its params.
        mDisposable = new CompositeDisposable();
        mImageList = "";
        mContent = "";
        mPhone = "";
    }

    @Override
    protected void initUI() {
        // Routes the grid's add, delete, tap and reorder events to the delegate methods below.
        mPhotoLayout.setDelegate(this);
    }

    @Override
    protected void getHeaderRightButton(Button button) {
        super.getHeaderRightButton(button);
        // Turns the shared header's right button into the "提交" (submit) button; its clicks reach
        // onViewClicked through the binding class.
        button.setVisibility(View.VISIBLE);
        button.setTextSize(13);
        button.setText("提交");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_right:
                checkData();
                break;
        }
    }

    /**
     * Validates in a fixed order (content first, then phone) and stops at the first failure, so
     * only one toast shows and no loading dialog opens.
     */
    private void checkData() {
        mContent = mEdContent.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showToast("请填写内容");
            return;
        }
        mPhone = mEdPhone.getText().toString();
        // The phone must be non-empty and must also pass MatcherUtils.isPhoneNum.
        if (TextUtils.isEmpty(mPhone) || !MatcherUtils.isPhoneNum(mPhone)) {
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }

        // The loading dialog opens once here and stays open through compression, upload and
        // submission; each failure branch further down closes it with showComplete.
        showLoading("提交中...");
        if (mPhotoLayout.getData().size() == 0) {
            submitData();
        } else {
            compressPhoto();
        }
    }

    /**
     * Final step of the submit chain; it is reached either directly from checkData or from
     * uploadPhoto after the photo ids are in mImageList.
     */
    private void submitData() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // Reads the phone field again instead of using mPhone.
        params.put("phone", mEdPhone.getText().toString());
        params.put("content", mContent);
        params.put("imageList", mImageList);

        addDisposable(ApiManager.getApiService().feedBack(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Only rc == 1 counts as success and closes the screen; any other rc keeps the
                // form so the user can retry.
                if (bean.rc == 1) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("提交失败");
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                showComplete();
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Hides the soft keyboard first so it does not cover the popup that opens next.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }

        // Both storage permissions are requested before the popup is shown; the popup opens only
        // in hasPermission.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (mPhotoAddPop == null) {
                            mPhotoAddPop = new PhotoAddPop(FeedBackActivity.this);
                            mPhotoAddPop.setSelectListener(new PhotoAddPop.SelectListener() {

                                @Override
                                public void onSelectFinish(int selectType) {
                                    // 1：拍照，2：从相册选择
                                    switch (selectType) {
                                        case 1:
                                            takePhoto();
                                            break;
                                        case 2:
                                            choosePhoto();
                                            break;
                                    }
                                }
                            });
                        }
                        mPhotoAddPop.showPopupWindow();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When the user has permanently denied a permission, the request cannot
                        // show a prompt again, so the user is sent to the app's settings page
                        // instead.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(FeedBackActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes only the tapped item from the grid; photos that are already compressed or
        // uploaded are not affected, because uploading starts only at submit time.
        mPhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Opens the preview with the current grid list as both the shown and the
                        // selected photos, so deselecting a photo in the preview removes it from
                        // the grid when the result returns.
                        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(FeedBackActivity.this)
                                .previewPhotos(models) // 当前预览的图片路径集合
                                .selectedPhotos(models) // 当前已选中的图片路径集合
                                .maxChooseCount(mPhotoLayout.getMaxItemCount()) // 图片选择张数的最大值
                                .currentPosition(position) // 当前预览图片的索引
                                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                                .build();
                        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(FeedBackActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    /**
     * Opens the camera only; the single captured path comes back under REQUEST_CODE_CHOOSE_ALL.
     */
    private void takePhoto() {
        Matisse.from(this)
                .jumpCapture(CaptureMode.Image)
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    /**
     * Allows up to 5 images per pick, but the results are appended to the grid, so repeated picks
     * add to what is already there.
     */
    private void choosePhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(5)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result replaces the grid's whole list, unlike the camera and gallery
        // branches, which append.
        if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL && resultCode == RESULT_OK) {
            // A null path (nothing captured) leaves the grid unchanged.
            String path = Matisse.obtainCaptureImageResult(data);
            if (path != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                mPhotoLayout.addMoreData(paths);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            // The gallery paths are copied into an ArrayList because addMoreData takes that type.
            List<String> mSelected = Matisse.obtainSelectPathResult(data);
            if (mSelected != null) {
                ArrayList<String> paths = new ArrayList<>(mSelected);
                mPhotoLayout.addMoreData(paths);
            }
        }
    }

    private void compressPhoto() {
        // The grid's list at submit time is the exact set that gets compressed and uploaded.
        ArrayList<String> paths = mPhotoLayout.getData();

        // Luban's blocking get() runs on the IO scheduler; the results then return to the main
        // thread, where the upload and UI calls happen.
        mDisposable.add(Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(pathList -> Luban.with(FeedBackActivity.this).setTargetDir(Config.PHOTO).load(pathList).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showComplete();
                    showToast("图片压缩出错,请重试!");
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // Turns the compressed files into absolute paths in the order Luban returned
                    // them.
                    ArrayList<String> compressPaths = new ArrayList<>();
                    for (File file : files) {
                        compressPaths.add(file.getAbsolutePath());
                    }
                    uploadPhoto(compressPaths);
                }));
    }

    /**
     * Uploads the compressed images in one request with the user's uid and the FEEDBACK photo
     * type, then hands the returned ids to submitData.
     */
    private void uploadPhoto(ArrayList<String> paths) {
        // Changes the text of the loading dialog that checkData opened, without closing it.
        showLoading("正在上传...");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.FEEDBACK);

        UploadHelper.getInstance().uploadMultiPhoto(params, paths, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean) {
                List<UploadPhotoBean> array = baseBean.data;
                // A null data list is treated as a failed upload, so the feedback is not submitted
                // without its photos.
                if (array != null) {
                    ArrayList<String> imgList = new ArrayList<>();
                    for (UploadPhotoBean bean : array) {
                        imgList.add(String.valueOf(bean.getPhotoId()));
                    }
                    // For example, ids 12 and 15 give "12,15", which is sent as imageList.
                    mImageList = TextUtils.join(",", imgList);
                    submitData();
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String msg) {
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "意见反馈";
    }

    @Override
    protected void onDestroy() {
        // Cancels a compression that is still running, so its callbacks do not touch the screen
        // after it is destroyed.
        mDisposable.clear();
        super.onDestroy();
    }


}
