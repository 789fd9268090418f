/*
 * Lets the user post a service rating (inType 1: stars and text) or an appeal (inType 2: phone and
 * text) with photos, or shows a saved appeal read-only when isCheckApply is set. The intent extras
 * read in initData decide which rows initUI shows. The toolbar button runs uploadInfo, which
 * checks the text length, compresses the photos on an IO thread, passes the files to uploadPhoto
 * and then calls publish with the joined photo ids. Photos enter through the grid's delegate
 * callbacks, a storage permission request, the picker and onActivityResult.
 */
package com.zenvotec.centralplainlion.ui.activity.repairunion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperImgBean;
import com.zenvotec.centralplainlion.bean.repairunion.ApplyInfoBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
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
 * 服务评价/申诉
 */

public class EvaluateActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * RC_PHOTO_PREVIEW and REQUEST_CODE_CHOOSE_PHOTO are the request codes that onActivityResult
     * uses to tell the preview screen's result from the picker's result.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;

    @BindView(R.id.button_right)
    Button buttonRight;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.ly_phone)
    LinearLayout lyPhone;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.ly_star)
    LinearLayout lyStar;
    @BindView(R.id.tv_trip)
    TextView tvTrip;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_img_trip)
    TextView tvImgTrip;
    /**
     * The photo paths or URLs shown in the grid; getData on it is the list that uploadInfo
     * compresses and that takePhoto counts against the limit of five.
     */
    @BindView(R.id.photoLayout)
    BGASortableNinePhotoLayout photoLayout;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ly_apply_time)
    LinearLayout lyApplyTime;

    /**
     * 1 selects the rating form and 2 the appeal form; for any other value publish sends nothing,
     * uploadInfo skips the length check and the title is an empty string.
     */
    private int inType;
    private CompositeDisposable mDisposable;

    /**
     * Record id from the intent, 0 when absent; publish and queryAppleInfo send it as the id
     * parameter.
     */
    private int recordID;

    /**
     * True when the screen is opened to view an existing appeal: initUI makes the form
     * non-editable and queryAppleInfo fills it.
     */
    private Boolean isCheckApply;

    @Override
    protected void initData(Bundle savedInstanceState) {
        inType = getIntent().getIntExtra("inType",0);
        recordID = getIntent().getIntExtra("recordID",0);
        isCheckApply = getIntent().getBooleanExtra("isCheckApply", false);
        // Created here so that uploadInfo can add the compression subscription to it; onDestroy
        // disposes it.
        mDisposable = new CompositeDisposable();

        // Only the read-only view loads saved data; a new rating or appeal starts with an empty
        // form.
        if (isCheckApply) {//查看申述
            queryAppleInfo();
        }
    }

    @Override
    protected void initUI() {
        buttonRight.setText("发布");
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadInfo();
            }
        });
        // Any inType other than 1 gets the appeal layout, with the phone row and no rating bar.
        if (inType == 1) {
            lyPhone.setVisibility(View.GONE);
            lyStar.setVisibility(View.VISIBLE);
            tvTrip.setText("发表感想：");
            tvImgTrip.setText("添加照片：");
        }else {
            lyStar.setVisibility(View.GONE);
            lyPhone.setVisibility(View.VISIBLE);
            tvTrip.setText("申诉问题内容：");
            tvImgTrip.setText("审批凭证照片：");
        }

        // Read-only mode hides the publish button, locks the phone, photo and text inputs and
        // shows the time row, which queryAppleInfo fills from the response.
        if (isCheckApply) {
            buttonRight.setVisibility(View.GONE);
            phoneEdit.setEnabled(false);
            photoLayout.setEditable(false);
            etContent.setEnabled(false);
            lyApplyTime.setVisibility(View.VISIBLE);
        }else {
            buttonRight.setVisibility(View.VISIBLE);
            lyApplyTime.setVisibility(View.GONE);
        }

        photoLayout.setDelegate(EvaluateActivity.this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evluate;
    }

    @Override
    protected String getHeaderTitle() {
        return inType == 1 ? "服务评价" : inType == 2 ? "申诉" : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views; the fields stay null until this
        // call has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the photo-compression chain, so its main-thread callbacks no longer run
        // once the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The keyboard is hidden before the permission dialog and the picker open.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }

        // Read and write storage permissions are requested before the picker opens; takePhoto runs
        // from hasPermission whatever isAll reports.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        takePhoto();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(EvaluateActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removing the entry from the grid is enough, because uploadInfo reads the photo list from
        // photoLayout at publish time.
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview with every grid photo marked as selected, so any photo the user
        // deselects there drops out when onActivityResult replaces the grid data with the returned
        // selection.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false).build(), RC_PHOTO_PREVIEW);
    }

    /**
     * No extra work is needed on reorder; uploadInfo uses whatever order photoLayout.getData
     * returns at publish time.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    private void takePhoto() {
        ArrayList<String> photoData = photoLayout.getData();
        // The picker limit is what is left of five: with 2 photos already in the grid, maxSize is
        // 5 - 2 = 3, and an empty grid gives 5.
        int maxSize = photoData.size() > 0 ? (5 - photoData.size()) : 5;
        // Images only, without the original-size option; the chosen paths come back to
        // onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(maxSize)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The preview result replaces the grid data without any resultCode check, while picker
        // results are added only on RESULT_OK.
        if (requestCode == RC_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK) {
            List<String> stringList = Matisse.obtainSelectPathResult(data);
            // A null selection leaves the grid unchanged; otherwise the selected paths are added
            // to the grid.
            if (stringList != null) {
                ArrayList<String> mDatas = new ArrayList<>(stringList);
                photoLayout.addMoreData(mDatas);
            }
        }
    }

    /**
     * Checks the text length for the current form, then either publishes at once when there are no
     * photos or compresses them first; on the error paths the loading dialog shown here is closed
     * by showComplete.
     */
    @SuppressLint("CheckResult")
    private void uploadInfo() {
        // A null Editable is replaced with empty text so that the length() call below cannot
        // throw.
        if (etContent.getText() == null){
            etContent.setText("");
        }
        int num = etContent.getText().length();
        // Rating text may be at most 100 characters and appeal text at most 200, so 101 characters
        // block a rating; empty text passes.
        if (inType == 1){
            if (num > 100) {
                showToast("感想不能多于100字!");
                return;
            }
        }else if (inType == 2){
            if (num > 200){
                showToast("申诉问题描述不能多于200字!");
                return;
            }
        }

        ArrayList<String> photos = photoLayout.getData();
        // With no photos the upload step is skipped, and imageList is sent as an empty string.
        if (photos.size() == 0) {
            showLoading("正在发布...");
            publish("");
        } else {
            showLoading("图片处理中...");
            // Luban compresses the photos into Config.PHOTO on an IO thread, and the absolute
            // paths of the resulting files then go to uploadPhoto on the main thread.
            mDisposable.add(Flowable.just(photos)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(this).setTargetDir(Config.PHOTO).load(list).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError((Throwable throwable) -> {
                        // This runs on the main thread because it follows observeOn(mainThread);
                        // it closes the loading dialog before showing the toast.
                        showComplete();
                        showToast("图片处理出错,请重试!");
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe((List<File> result) -> {
                        // onErrorResumeNext(Flowable.empty()) above turns a compression error into
                        // a plain completion, so this consumer, which has no error handler, only
                        // receives a successful file list.
                        ArrayList<String> list = new ArrayList<>();
                        for (File file : result) {
                            list.add(file.getAbsolutePath());
                        }
                        uploadPhoto(list);
                    }));
        }
    }

    /**
     * Uploads the compressed files with the user id and the EVALUATESER photo type, then passes
     * the server's photo ids to publish; a null data list or an upload error ends the flow with a
     * toast.
     */
    private void uploadPhoto(ArrayList<String> list) {
        showLoading("正在发布...");
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", PhotoType.EVALUATESER);
        UploadHelper.getInstance().uploadMultiPhoto(map, list, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> listBaseBean) {
                if (listBaseBean.data != null) {
                    List<UploadPhotoBean> dataList = listBaseBean.data;
                    ArrayList<String> datas = new ArrayList<>();
                    for (UploadPhotoBean data : dataList) {
                        datas.add(String.valueOf(data.getPhotoId()));
                    }
                    // The photo ids are joined with semicolons, so ids 12 and 34 give "12;34",
                    // which publish sends as imageList.
                    String url = TextUtils.join(";", datas);
                    publish(url);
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

    /**
     * Sends the form to the rating or appeal endpoint that inType selects, with url holding the
     * semicolon-joined photo ids or an empty string; success closes the screen, and failure only
     * shows the server message.
     */
    private void publish(String url) {
        if (inType == 1){//评价
            Map<String,Object> param = new HashMap<>();
            param.put("uid", UserUtils.getUid());
            param.put("id", recordID);
            // level is the RatingBar's float, for
            // example 4.5.
            param.put("content", etContent.getText() != null ? etContent.getText().toString() : "");
            param.put("level", rbStar.getRating());
            param.put("imageList", url);
            addDisposable(ApiManager.getApiService().publishEvaluateService(param), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    finish();
                }

                @Override
                public void onFailure(String message, ErrorType errorType) {
                    showToast(message);
                }
            });
        }else if (inType == 2){//申诉
            Map<String,Object> param = new HashMap<>();
            param.put("uid", UserUtils.getUid());
            param.put("id", recordID);
            param.put("content", etContent.getText() != null ? etContent.getText().toString() : "");
            // Only the appeal form sends the phone, trimmed of surrounding spaces; the rating form
            // sends the star value instead.
            param.put("phone", phoneEdit.getText().toString().trim());
            param.put("imageList", url);
            addDisposable(ApiManager.getApiService().publishApply(param), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    finish();
                }

                @Override
                public void onFailure(String message, ErrorType errorType) {
                    showToast(message);
                }
            });
        }
    }

    /**
     * Loads the saved appeal for recordID and copies its phone, content, time and image URLs into
     * the read-only form; each value is set only when the response carries it.
     */
    private void queryAppleInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("id", recordID);
        addDisposable(ApiManager.getApiService().queryApplyInfo(param), new BaseObserver<BaseBean<ApplyInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<ApplyInfoBean> baseBean) {
                ApplyInfoBean data = baseBean.data;
                if (data.getPhone() != null) {
                    phoneEdit.setText(data.getPhone());
                }
                if (data.getContent() != null){
                    etContent.setText(data.getContent());
                }
                if (data.getTime() != null){
                    tvTime.setText(data.getTime());
                }
                if (data.getImageUrlList() != null && data.getImageUrlList().size() > 0){
                    // Each ShipperImgBean adds its URL to the grid, in list order.
                    ArrayList<String> photoList = new ArrayList<>();
                    List<ShipperImgBean> mDatas = data.getImageUrlList();
                    if (mDatas != null && !mDatas.isEmpty()) {
                        for (ShipperImgBean shipperImgBean : mDatas) {
                            photoList.add(shipperImgBean.getUrl());
                        }
                    }
                    photoLayout.setData(photoList);
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showToast(message);
            }
        });
    }
}
