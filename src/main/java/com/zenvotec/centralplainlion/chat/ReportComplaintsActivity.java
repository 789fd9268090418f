/*
 * Lets the user report a chat contact by entering text, an optional contact string and photos up
 * to the layout's limit, then sending it all to the server. The contact's uid, avatar and name
 * arrive as intent extras read in initUI. The header button runs save. With no photos, save
 * commits at once; otherwise it compresses the photos on an I/O thread, uploads them through
 * UploadHelper, and passes the returned photo ids, joined by semicolons, to commit. The nine-photo
 * delegate callbacks open the picker or the preview, and onActivityResult writes their results
 * back into the layout.
 */
package com.zenvotec.centralplainlion.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.YXOnClickListener;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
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

public class ReportComplaintsActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result; the
     * only rule is that they differ.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.photoLayout)
    BGASortableNinePhotoLayout mPhotoLayout;
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Holds the photo compression subscription so onDestroy can clear it; it is created in
     * initData, so initData must run before save can add to it.
     */
    private CompositeDisposable mDisposable;
    /**
     * Uid of the reported contact, sent as chatUid; it stays 0 when the intent carries no "uid"
     * extra.
     */
    private int mFriendUid;

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDisposable = new CompositeDisposable();
    }


    @Override
    protected void initUI() {

        // Each extra is optional: a missing avatar URL or name leaves the layout's own defaults in
        // place.
        Intent intent = getIntent();
        if (intent != null) {
            mFriendUid = intent.getIntExtra("uid", 0);
            String headUrl = intent.getStringExtra("headurl");
            if (!TextUtils.isEmpty(headUrl)) {
                ImageLoader.LoadRoundImageWithDefault(this, headUrl, ivHead, 5);
            }
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                tvName.setText(name);
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        mPhotoLayout.setDelegate(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report_complaints;
    }

    @Override
    protected String getHeaderTitle() {
        return "举报";
    }

    @Override
    protected void getHeaderRightButton(Button button) {
        super.getHeaderRightButton(button);
        button.setVisibility(View.VISIBLE);
        button.setTextSize(13);
        button.setText("提交");
        button.setOnClickListener(new YXOnClickListener() {
            @Override
            public void onNewClick(View v) {
                save();
            }
        });
    }

    /**
     * Validates the text, then takes either the direct path or the compress-and-upload path.
     * Commit reads the text fields again, so any edit made while photos are uploading is what gets
     * sent.
     */
    private void save() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入需要反馈的内容");
            return;
        }
        // With no photos, commit still sends the images field, as an empty string.
        ArrayList<String> selectedPhotos = mPhotoLayout.getData();
        if (selectedPhotos.size() == 0) {
            commit("");
            return;
        }
        // This loading message is replaced by the later showLoading calls in uploadPhotos and
        // commit, and each failure path closes it with showComplete.
        showLoading("图片处理中...");
        // compress the photos off the main thread, then upload them
        mDisposable.add(Flowable.just(selectedPhotos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // doOnError closes the loading and reports the failure. onErrorResumeNext then
                    // swaps the error for an empty stream, so the subscriber never sees an error
                    // and the chain completes without uploading.
                    showComplete();
                    showToast("图片处理失败");
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // The compressed files' absolute paths, in the order Luban returns them,
                    // become the upload list.
                    ArrayList<String> photoPaths = new ArrayList<>();
                    for (File file : files) {
                        photoPaths.add(file.getAbsolutePath());
                    }
                    uploadPhotos(photoPaths);
                }));
    }

    /**
     * Sends all compressed files in one multi-photo request tagged with the current user's uid.
     * The loading shown here stays up until commit replaces it or an error closes it.
     */
    private void uploadPhotos(ArrayList<String> photoPaths) {
        showLoading("图片上传中...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", "145");
        UploadHelper.getInstance().uploadMultiPhoto(params, photoPaths, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean) {
                // The report is only committed when the upload response carries data. A null list
                // closes the loading and asks the user to retry.
                if (baseBean.data != null) {
                    List<UploadPhotoBean> photoBeans = baseBean.data;
                    ArrayList<String> photoIds = new ArrayList<>();
                    for (UploadPhotoBean photoBean : photoBeans) {
                        photoIds.add(photoBean.getPhotoId() + "");
                    }
                    //拼接id
                    String photoIdStr = TextUtils.join(";", photoIds);
                    commit(photoIdStr);
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String errorMsg) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Posts the report through chatReport via addDisposable. Only success closes the screen, so a
     * failed submit leaves the text and photos in place for another try.
     */
    private void commit(String photoIds) {
        String content = mEtContent.getText().toString().trim();
        String contact = mEtContact.getText().toString().trim();
        showLoading("正在提交...");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("content", content);
        params.put("images", photoIds);
        params.put("contact", contact);
        // mFriendUid is an int, which is why params is a Map of String to Object rather than
        // String to String.
        params.put("chatUid", mFriendUid);
        addDisposable(ApiManager.getApiService().chatReport(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                showToast("提交成功！");
                finish();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                showComplete();
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        ArrayList<String> models) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Storage permissions are requested each time the add tile is tapped, and the picker is
        // opened only from hasPermission.
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ReportComplaintsActivity.this)
                                .cameraFileDir(null)
                                .maxChooseCount(mPhotoLayout.getMaxItemCount() - mPhotoLayout.getItemCount())
                                .selectedPhotos(null)
                                .pauseOnScroll(false)
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When the denial is permanent, a toast alone would not help, so the user
                        // is also sent to the app's permission settings.
                        if (never) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(ReportComplaintsActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model, ArrayList<String> models) {
        // The item is removed from the layout by its position; the models list is not used.
        mPhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {
        // The preview opens with every current photo both shown and selected, so the user can
        // unselect photos there. onActivityResult then replaces the whole list with what remains.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(mPhotoLayout.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    /**
     * Reordering needs no handling here because save reads the layout's data, in its current
     * order, at submit time.
     */
    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                         int toPosition, ArrayList<String> models) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preview result replaces the layout's data. A picker result is appended, and only when
        // the picker returned RESULT_OK.
        if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // The picked paths are copied into a new list before being handed to the layout.
                ArrayList<String> list = new ArrayList<>(selectedPhotos);
                mPhotoLayout.addMoreData(list);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDisposable holds only the compression chain, so clearing it stops that work from
        // reaching this destroyed screen. The commit request goes through addDisposable instead.
        mDisposable.clear();
    }
}
