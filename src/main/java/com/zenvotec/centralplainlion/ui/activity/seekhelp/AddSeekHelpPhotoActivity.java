/*
 * Lets the user gather photos for a seek-help post in a sortable nine-photo grid and then publish
 * them. Photos come from Matisse camera capture or gallery selection, and results arrive in
 * onActivityResult. Publishing runs as a chain of steps. publishSeekHelpPhoto compresses the
 * grid's paths with Luban on an IO thread. uploadPhoto sends the compressed files and joins the
 * returned photo ids. publish submits those ids with the postId read from the launching intent. On
 * success it posts a PublishSeekHelpOnsitePhotoEvent and finishes; a failure at any step dismisses
 * the loading state and shows a toast.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.CaptureMode;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpOnsitePhotoEvent;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoAddPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * Acts as the grid's delegate, so taps on the add cell, on a photo or on its delete badge are
 * routed back to this activity.
 */
public class AddSeekHelpPhotoActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {


    /**
     * Request codes tell onActivityResult which screen returned: 4 for gallery selection, 3 for
     * camera capture and 2 for the preview screen.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Assigned by AddSeekHelpPhotoActivity_ViewBinding from R.id.photoLayout and set back to null
     * by its unbind.
     */
    BGASortableNinePhotoLayout photoLayout;
    /**
     * Built on the first tap of the add cell and reused for later taps.
     */
    private PhotoAddPop mPhotoAddPop;
    private CompositeDisposable mDisposable;
    /**
     * The post the photos belong to; it defaults to 0 when the intent has no "postId" extra, and
     * it is sent unchanged by publish.
     */
    private int postId;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // publishSeekHelpPhoto adds its compression subscription to this container, so it must
        // exist before the header button is tapped.
        mDisposable = new CompositeDisposable();
        postId = getIntent().getIntExtra("postId", 0);
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // Disposes a compression that is still running, so its callbacks cannot touch a
            // destroyed activity.
            mDisposable.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void initUI() {
        photoLayout.setDelegate(this);
    }

    @Override
    protected void getHeaderRightButton(Button btnHeaderRight) {
        super.getHeaderRightButton(btnHeaderRight);
        // Makes the header's right button visible as the publish button; the view binding routes
        // its clicks to onViewClicked.
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setTextSize(13);
        btnHeaderRight.setText("发布");
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Opens straight into camera capture; the single captured path comes back under
        // REQUEST_CODE_CHOOSE_ALL.
        Matisse.from(this)
                .jumpCapture(CaptureMode.Image)
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    /**
     * 选择相册照片
     */
    private void choosePhoto() {
        // Images only, up to nine per pick, with the original-size option off; the chosen paths
        // come back under REQUEST_CODE_CHOOSE_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(9)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Hides the soft keyboard, if it is showing, before the popup opens.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // The listener maps button 1 to the camera and button 2 to the gallery; any other value
        // does nothing.
        if (mPhotoAddPop == null) {
            mPhotoAddPop = new PhotoAddPop(this);
            mPhotoAddPop.setSelectListener(new PhotoAddPop.SelectListener() {
                @Override
                public void onSelectFinish(int whichButton) {
                    switch (whichButton) {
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
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo from the grid by its position.
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews the whole grid as both the preview set and the selected set, starting at the
        // tapped photo; the selection that comes back replaces the grid in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(photoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result is applied whatever the resultCode, replacing the grid contents with
        // the selection that comes back.
        if (requestCode == RC_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL
                && resultCode == RESULT_OK) {
            // A capture yields one path; it is wrapped in a list because addMoreData appends a
            // list, and a null path leaves the grid unchanged.
            String path = Matisse.obtainCaptureImageResult(data);
            if (path != null) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(path);
                photoLayout.addMoreData(photos);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO
                && resultCode == RESULT_OK) {
            // Gallery paths are copied into an ArrayList and appended after the photos already in
            // the grid.
            List<String> paths = Matisse.obtainSelectPathResult(data);
            if (paths != null) {
                ArrayList<String> photos = new ArrayList<>(paths);
                photoLayout.addMoreData(photos);
            }
        }
    }

    /**
     * Bound to the header's right button by the view binding.
     */
    public void onViewClicked() {
        publishSeekHelpPhoto();
    }

    /**
     * 上传图片
     */
    private void publishSeekHelpPhoto() {
        // An empty grid stops here with a "take a photo first" toast, so nothing is compressed or
        // sent.
        final ArrayList<String> list = photoLayout.getData();//获取图片
        if (list.size() == 0) {
            showToast("请先拍照!");
            return;
        }
        //上传之前先进行图片压缩
        showLoading("图片处理中...");
        // Flowable.just emits the whole list as one item; the map then runs on an IO thread, where
        // Luban's synchronous get() writes the compressed copies into Config.PHOTO before the
        // result returns to the main thread.
        mDisposable.add(Flowable.just(list)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> imgs) throws Exception {
                        //同步方法直接返回压缩后的文件
                        return Luban.with(AddSeekHelpPhotoActivity.this).
                                setTargetDir(Config.PHOTO).
                                load(imgs).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // This handler runs on the main thread because of the preceding observeOn.
                    // onErrorResumeNext(Flowable.empty()) then swallows the error, so the
                    // subscriber, which has no error handler, gets nothing and no upload starts.
                    showComplete();
                    showToast("图片处理出错,请重试!");
                }).onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // The compressed files are turned into absolute paths, keeping their order,
                    // before the upload.
                    ArrayList<String> zipFiles = new ArrayList<>();
                    for (File file : files) {
                        zipFiles.add(file.getAbsolutePath());
                    }
                    uploadPhoto(zipFiles);
                }));
    }

    /**
     * 上传照片
     *
     * @param zipFiles
     */
    private void uploadPhoto(ArrayList<String> zipFiles) {
        // Switches the loading text to "publishing" for the upload step.
        showLoading("正在发布...");
        HashMap<String, String> params = new HashMap<>();
        // The upload form carries the user id and the SEEKHELP photo type alongside the files.
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.SEEKHELP);
        UploadHelper.getInstance().uploadMultiPhoto(params, zipFiles, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> bean) {

                // When data is null, the loading dialog is dismissed and an error is shown.
                // Otherwise the ids are joined with ";", so ids 12 and 34 become
                // "12;34".
                if (bean.data != null) {
                    List<UploadPhotoBean> uploadPhotoInfos = bean.data;
                    List<String> list = new ArrayList<>();
                    for (UploadPhotoBean artModel : uploadPhotoInfos) {
                        list.add(String.valueOf(artModel.getPhotoId()));
                    }
                    String imgs = TextUtils.join(";", list);
                    //图片id拼接好之后，上传服务器
                    publish(imgs);
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String error) {
                // An upload failure ends the chain here, and publish is never called.
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }


    private void publish(String imgs) {
        showLoading("正在发布...");
        // The request carries three values: the user id, the ';'-joined photo ids built in
        // uploadPhoto, and the postId taken from the intent.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("imageList", imgs);//照片id  多个以;分隔
        params.put("postId", postId);//求助id
        addDisposable(ApiManager.getApiService().publishSeekHelpOnsitePhoto(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Success dismisses the loading state and posts the event to any EventBus
                // subscribers of its type. It then closes the screen.
                showComplete();
                showToast("发布成功!");
                EventBus.getDefault().post(new PublishSeekHelpOnsitePhotoEvent());
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                // Failure keeps the screen open with the grid intact. Tapping publish again
                // re-reads the grid, then compresses and uploads everything again.
                showComplete();
                showToast("发布失败!");
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "上传救援图";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_seek_help_photo;
    }
}
