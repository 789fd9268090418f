/*
 * Runs a screen where the user writes a post, or edits an existing one, with a title, content, an
 * optional location and either a grid of up to nine photos or a single video. initData reads the
 * intent extras. In edit mode it fills the fields and restores the local media paths from the
 * PostPublishModel table, looked up by post id and current user id. Media arrive through the
 * photo-grid delegate callbacks and the Matisse results, and setEditType switches between the
 * photo grid and the video panel. The publish button compresses photos with Luban off the main
 * thread and uploads them, or uploads the video, and then calls publish. On success publish
 * rewrites the stored path rows, posts PublishSuccessEvent and finishes. The chosen location comes
 * back as an AddressEvent through EventBus.
 */
package com.zenvotec.centralplainlion.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.NewHomePostBean;
import com.zenvotec.centralplainlion.bean.PostDetailBean;
import com.zenvotec.centralplainlion.bean.TopicTypeBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.bean.event.PublishSuccessEvent;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.db.PostPublishModel;
import com.zenvotec.centralplainlion.db.PostPublishModel_Table;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadFileListener;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoSelectPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * 帖子内容编辑
 */
public class PostEditActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * initData and the click handlers use these views without null checks, so they must already
     * refer to the layout's views when initData runs.
     */
    EditText mEtTitle;
    BGASortableNinePhotoLayout mPhotoLayout;
    TextView mTvLocation;
    EditText mEtContent;
    TextView mTvTopicType;
    TextView mIvPostType;
    RelativeLayout mRlVideo;
    ImageView mIvVideo;

    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Request code for the preview screen opened from a grid item; its returned selection replaces
     * the whole grid.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private int mPublishType = 1;//1帖子发布   2话题发布
    private TypeBean mTypeBean;//帖子分类
    private TopicTypeBean mTopicTypeBean;//话题分类
    /**
     * Stays 0 when the extra is absent and is sent unchanged as linkPostId.
     */
    private int linkPostId;//关联帖子的ID
    private PhotoSelectPop mPhotoSelectPop;
    /**
     * Created at the end of initData whether or not extras exist; it holds the photo compression
     * subscription and is cleared in onDestroy.
     */
    private CompositeDisposable mDisposable;
    /**
     * publish sends the location text only when this is 1, so the placeholder text is never sent
     * as a location.
     */
    private int mLocationState = 0;//1:设置   0:未设置
    private PostDetailBean postDetailBean;

    /**
     * Each Matisse request code is matched in onActivityResult only when the result is RESULT_OK.
     */
    private static final int REQUEST_CODE_CHOOSE_ALL = 3; //选择相片或者录制视频
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4; //选择相片
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 5; //选择视频

    /**
     * publishPost treats 0 like 1, so a new post with no media goes down the photo path and
     * publishes with no images.
     */
    private int editType = 0;//发布的是图片还是视频 0未设置 1图片 2视频
    /**
     * Set from a camera capture, a gallery pick or a stored row; it is cleared to an empty string
     * when the video is deleted.
     */
    private String mVideoPath;//视频路径
    /**
     * Set to true only when a gallery video is over 25 MB, and reset only by deleting the video;
     * while true, uploadVideo refuses to upload.
     */
    private boolean isFileSizeTooLarge = false;//文件是否过大
    /**
     * Stays 0 for a new post; in edit mode it is the edited post's id and is sent as postId.
     */
    private int mPostId;//帖子id
    private int mState = 0;//状态  0发布 1修改

    @Override
    protected String getHeaderTitle() {
        return "内容编辑";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_post_edit;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every caller passes extras: the post or topic type bean that publish reads, or the
        // PostDetailBean of a post to edit, from which the type bean is built below.
        Bundle bundle = getIntent().getExtras();
        // Without extras only mDisposable is created, leaving the defaults: post publishing, type
        // bean null, state 0.
        if (bundle != null) {
            mTypeBean = (TypeBean) bundle.getSerializable("BUNDLE_BEAN_POST_TYPE");
            mTopicTypeBean = (TopicTypeBean) bundle.getSerializable("BUNDLE_BEAN_TOPIC_TYPE");
            mPublishType = bundle.getInt("BUNDLE_INT", 1);
            linkPostId = bundle.getInt("BUNDLE_POST_LINKPOSTID", 0);
            postDetailBean = (PostDetailBean) bundle.getSerializable("PostDetailBean");

            //编辑发布
            if (postDetailBean != null) {
                // Edit mode forces publish type 1 and state 1, so publish sends this postId with
                // state 1 and the post type rebuilt from the detail bean.
                mPostId = postDetailBean.getPostId();
                mState = 1;
                // Pairs the display name passed in the bundle with the numeric type of the post;
                // publish reads only getType().
                mTypeBean = new TypeBean(bundle.getString("BUNDLE_POST_TYPE"), postDetailBean.getType());
                mPublishType = 1;

                //显示位置
                if (!TextUtils.isEmpty(postDetailBean.getLocation())) {
                    mTvLocation.setText(postDetailBean.getLocation());
                    mLocationState = 1;
                } else {
                    mTvLocation.setText("所在位置");
                    mLocationState = 0;
                }

                String postType = bundle.getString("BUNDLE_POST_TYPE");
                String topicName = bundle.getString("BUNDLE_TOPIC_NAME");
                //设置类型
                if (mPublishType == 1) {
                    mIvPostType.setVisibility(View.VISIBLE);
                    mIvPostType.setText(postType);
                } else if (mPublishType == 2) {
                    mIvPostType.setVisibility(View.VISIBLE);
                    mTvTopicType.setText(topicName);
                }

                //1 图片 2视频
                setEditType(postDetailBean.getResourceType());
                // Title and content are written after setEditType so the grid or video panel
                // matching the resource type is already visible.
                mEtTitle.setText(postDetailBean.getTitle());
                mEtContent.setText(postDetailBean.getContent());

                //查询照片或视频路径
                List<PostPublishModel> list = SQLite.select().from(PostPublishModel.class).
                        where(PostPublishModel_Table.postId.eq(postDetailBean.getPostId()), PostPublishModel_Table.userId.eq(UserUtils.getUid())).queryList();
                // Rows exist only where publish's onSuccess stored them. For photos every stored
                // path is added to the grid in query order; for a video only the first row is
                // used.
                if (list != null && list.size() > 0) {
                    ArrayList<String> photos = new ArrayList<>();
                    if (postDetailBean.getResourceType() == 1) {
                        for (PostPublishModel model : list) {
                            photos.add(model.getPath());
                        }
                        mPhotoLayout.addMoreData(photos);
                    } else if (postDetailBean.getResourceType() == 2) {
                        if (list.get(0) != null) {
                            photos.add(list.get(0).getPath());
                            mVideoPath = list.get(0).getPath();
                            // Glide frame() takes microseconds, so 1000000 shows the frame at one
                            // second as the video thumbnail.
                            Glide.with(this)
                                    .load(photos.get(0))
                                    .apply(
                                            new RequestOptions()
                                                    .frame(1000000)
                                                    .centerCrop()
                                                    .placeholder(R.drawable.icon_placeholder))
                                    .into(mIvVideo);
                        }
                    }
                }
            }

        }
        // Always created, so onDestroy can clear it whatever the extras were.
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void initUI() {
        // Routes add, delete, click and exchange events from the grid to this activity's delegate
        // methods.
        mPhotoLayout.setDelegate(this);
    }

    @Override
    protected void getHeaderRightButton(Button button) {
        super.getHeaderRightButton(button);
        button.setVisibility(View.VISIBLE);
        button.setTextSize(13);
        button.setText("发布");
    }

    @OnClick({R.id.button_right, R.id.li_location, R.id.iv_delete_video, R.id.iv_video_play})
    public void onViewClicked(View view) {
        // One timer covers all four buttons, so any click within 1000 ms of the previous click on
        // any of them is dropped.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_right:
                publishPost();
                break;
            case R.id.li_location:
                selectAddress();
                break;
            case R.id.iv_delete_video:
                // Switching back to photo mode shows the grid, which setEditType(2) had emptied,
                // and clearing the flag lets a later video pass the size check.
                setEditType(1);
                isFileSizeTooLarge = false;
                mVideoPath = "";
                break;
            case R.id.iv_video_play:
                Bundle bundle = new Bundle();
                // VideoPlayActivity reads the path under this key; it is whatever mVideoPath
                // holds, including an empty string after deletion.
                bundle.putString("BUNDLE_VIDEO_PATH", mVideoPath);
                startActivity(VideoPlayActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for fine and coarse location; the chosen place does not come back as an activity result
     * but as an AddressEvent handled in onAddressSelectMessage.
     */
    private void selectAddress() {
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        startActivity(AddressSelectActivity.class);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick marks a permanent denial, so the user is sent to the app's
                        // permission settings instead of being asked again.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(PostEditActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void publishPost() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Only the content is required; an empty title is still published.
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空!");
            return;
        }
        if (editType == 0 || editType == 1) {//上传图片
            final ArrayList<String> mPhotos = mPhotoLayout.getData();
            // With an empty grid nothing is uploaded and publish is called with an empty image
            // list and resource type 0.
            if (mPhotos.size() == 0) {
                showLoading("正在发布...");
                publish("", 0);
                return;
            }
            showLoading("图片处理中...");
            // observeOn(io) comes before map, so Luban compresses on an IO thread and the results
            // return to the main thread. Errors hide the loading dialog and show a toast, then
            // onErrorResumeNext ends the stream quietly, so no upload starts. For example, three
            // grid photos become three compressed files in Config.PHOTO, and their absolute paths
            // are uploaded.
            mDisposable.add(Flowable.just(mPhotos)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(this)
                            .setTargetDir(Config.PHOTO)
                            .load(list)
                            .get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {//压缩出错
                        showComplete();
                        showToast("图片处理出错,请重试!");
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list -> {//压缩完毕
                        ArrayList<String> files = new ArrayList<>();
                        for (File file : list) {
                            files.add(file.getAbsolutePath());
                        }
                        uploadPhoto(files);
                    }));
        } else if (editType == 2) {//上传视频
            uploadVideo();
        }
    }

    //上传视频 resourceType:2
    private void uploadVideo() {
        // Checked before the loading dialog is shown, so a rejected video leaves the screen as it
        // was.
        if (isFileSizeTooLarge) {
            showToast("文件过大，请重新选择");
            return;
        }
        showLoading("正在发布...");
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", "2");
        UploadHelper.getInstance().uploadSingleFile(2, params, mVideoPath, new UploadFileListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadFileBean>> responseBody, int errorCode, String errorMessage) {
                UploadFileBean fileBean = responseBody.data.get(0);
                // Success needs rc 1 and a non-empty url, but only the file id is sent on. As a
                // one-element list joined by ";" it is just the id, for example "57", with
                // resource type 2.
                if (responseBody.rc == 1 && !TextUtils.isEmpty(fileBean.getUrl())) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(fileBean.getFileId() + "");
                    String imageList = TextUtils.join(";", list);
                    publish(imageList, 2);
                } else {
                    showComplete();
                    showToast(responseBody.errMsg);
                }
            }

            @Override
            public void onError(String errorMessage) {
                showComplete();
                showToast(errorMessage);
            }
        });
    }


    private void uploadPhoto(ArrayList<String> mPhotos) {
        showLoading("正在发布...");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.POST);
        UploadHelper.getInstance().uploadMultiPhoto(params, mPhotos, new UploadListener() {

            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> responseBody) {
                // Photo ids are kept in server order and joined with ";", for example ids 11, 12
                // and 13 become "11;12;13", published with resource type 1.
                if (responseBody.data != null) {
                    List<UploadPhotoBean> mList = responseBody.data;
                    ArrayList<String> list = new ArrayList<>();
                    for (UploadPhotoBean photoBean : mList) {
                        list.add(String.valueOf(photoBean.getPhotoId()));
                    }
                    String imageList = TextUtils.join(";", list);
                    publish(imageList, 1);
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String errorMessage) {
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }


    //发布帖子
    //resourceType 视频或图片
    private void publish(String imageList, int resourceType) {
        // Title, content and location are read again here, so edits made while uploading are what
        // gets sent.
        String content = mEtContent.getText().toString().trim();
        String location = mLocationState == 1 ? mTvLocation.getText().toString().trim() : "";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("title", mEtTitle.getText().toString().trim());
        params.put("content", content);
        params.put("location", location);
        params.put("pulishType", mPublishType);//  1帖子发布  2话题发布
        params.put("imageList", imageList);
        params.put("resourceType", resourceType);//资源类型:1(图片) 2(视频)
        params.put("htmlFormat", 0);//内容否包括html标签:0(否) 1(是)
        // A post needs mTypeBean and a topic needs mTopicTypeBean; whichever matches mPublishType
        // must be non-null here or this throws.
        if (mPublishType == 1) {//帖子
            params.put("postType", mTypeBean.getType());
        } else {//话题
            params.put("postType", 0);
            params.put("topicId", mTopicTypeBean.getId());
        }
        params.put("linkPostId", linkPostId);//关联帖ID
        params.put("postId", mPostId);//帖子id
        params.put("state", mState);//状态:0(发布) 1(修改)


        // The request goes through BaseActivity's addDisposable, and the callbacks run for both a
        // new post and an edit.
        addDisposable(ApiManager.getApiService().publishPost(params), new BaseObserver<BaseBean<List<NewHomePostBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<NewHomePostBean>> responseBody) {
                List<NewHomePostBean> list = responseBody.data;
                if (list != null && list.size() > 0) {
                    NewHomePostBean data = list.get(0);
                    //插入数据库
                    SQLite.delete(PostPublishModel.class).where(PostPublishModel_Table.postId.eq(data.getPostId())).execute();
                    // Photos store the grid's own paths in grid order, not the compressed copies
                    // that were uploaded. A video stores mVideoPath, and resource type 0 stores
                    // nothing.
                    if (resourceType == 1) {
                        ArrayList<String> photos = mPhotoLayout.getData();
                        PostPublishModel model;
                        if (photos != null && photos.size() > 0) {
                            for (String path : photos) {
                                model = new PostPublishModel();
                                model.setPostId(data.getPostId());
                                model.setUserId(UserUtils.getUid());
                                model.setType(resourceType);
                                model.setPath(path);
                                model.save();
                            }
                        }
                    } else if (resourceType == 2) {
                        PostPublishModel model;
                        model = new PostPublishModel();
                        model.setPostId(data.getPostId());
                        model.setUserId(UserUtils.getUid());
                        model.setType(resourceType);
                        model.setPath(mVideoPath);
                        model.save();
                    }

                }
                // Reached even when the response list is empty; then nothing is stored, but the
                // success toast and event still happen.
                showComplete();
                if (mState == 0) {
                    showToast("发布成功!");
                } else {
                    showToast("修改成功!");
                    // Only edit mode returns RESULT_OK, so the caller of an edit can refresh; a
                    // new post just finishes.
                    setResult(RESULT_OK);
                }
                // Posted before finish so subscribers can refresh their lists once this screen
                // closes.
                EventBus.getDefault().post(new PublishSuccessEvent());
                finish();
            }

            @Override
            public void onFailure(String errorMessage, ErrorType errorType) {
                showComplete();
                showToast(errorMessage);
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Hides the keyboard first so the popup is not covered by it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Ensures Config.PHOTO exists; it is also the target directory for Luban
                        // compression in publishPost.
                        String fileStr = Config.PHOTO;
                        File audioFile = new File(fileStr);
                        if (!audioFile.exists()) {
                            audioFile.mkdirs();
                        }
                        // The popup is built once and reused; index 1 opens the camera, 2 picks
                        // photos, 3 picks a video.
                        if (mPhotoSelectPop == null) {
                            mPhotoSelectPop = new PhotoSelectPop(PostEditActivity.this);
                            mPhotoSelectPop.setSelectListener(new PhotoSelectPop.SelectListener() {
                                @Override
                                public void onSelectFinish(int index) {
                                    switch (index) {
                                        case 1://拍照或录视频
                                            takePhotoOrVideo();
                                            break;
                                        case 2://拍照
                                            takePhoto();
                                            break;
                                        case 3://录视频
                                            takeVideo();
                                            break;
                                    }
                                }
                            });
                        }
                        mPhotoSelectPop.showPopupWindow();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(PostEditActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    //录视频
    private void takeVideo() {
        // Opens the gallery for a single video without the original-file option; the result
        // arrives as REQUEST_CODE_CHOOSE_VIDEO.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(Boolean.FALSE)
                .maxSelectable(1)
                .forResult(REQUEST_CODE_CHOOSE_VIDEO);
    }

    //选择照片
    private void takePhoto() {
        // Limits the pick to the grid's free slots out of nine, for example four photos already in
        // the grid allow five more.
        ArrayList<String> photos = mPhotoLayout.getData();
        int count = 9;
        if (photos.size() > 0) {
            count = 9 - photos.size();
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(Boolean.FALSE)
                .maxSelectable(count)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    //拍照或录视频
    private void takePhotoOrVideo() {
        // Opens the camera directly; the result may be a photo or a video, and onActivityResult
        // tells them apart.
        Matisse.from(this)
                .jumpCapture()
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid changes here; editType stays as it was.
        mPhotoLayout.removeItem(position);

    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The same list is passed as previewed and selected so the user can deselect photos; the
        // result replaces the grid under RC_PHOTO_PREVIEW.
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
        // The preview's returned selection becomes the grid's new data.
        if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL && resultCode == RESULT_OK) {//视频或拍照
            String path = Matisse.obtainCaptureImageResult(data);
            String videoPath = Matisse.obtainCaptureVideoResult(data);
            // A capture with only an image path is a photo and is appended to the grid. With both
            // paths it is a video, and the image path is used as its cover thumbnail.
            if (videoPath == null && path != null) {//拍照
                setEditType(1);
                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                mPhotoLayout.addMoreData(list);
            } else if (videoPath != null && path != null) {//录视频
                setEditType(2);
                mVideoPath = videoPath;
                ImageLoader.LoadImage(this, path, mIvVideo);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {//选择照片
            // Picked photos are appended to the grid after switching to photo mode.
            List<String> list = Matisse.obtainSelectPathResult(data);
            if (list != null) {
                setEditType(1);
                ArrayList<String> mSelectPhotos = new ArrayList<>(list);
                mPhotoLayout.addMoreData(mSelectPhotos);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO && resultCode == RESULT_OK) {//选择视频
            // Only the first picked path is used, matching maxSelectable(1) in takeVideo.
            List<String> list = Matisse.obtainSelectPathResult(data);
            if (list != null) {
                setEditType(2);
                mVideoPath = list.get(0);
                ImageLoader.LoadImage(this, getVideoThumb(mVideoPath), mIvVideo);

                //校验
                try {
                    long fileSize = getFileSize(mVideoPath);
                    // The limit is 25 × 1024 × 1024 = 26,214,400 bytes, so a 30 MB file sets the
                    // flag; if reading the size throws, the flag is left unchanged.
                    if (fileSize > 1024 * 1024 * 25) {//25M
                        isFileSizeTooLarge = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //设置发布的图片或视频  1图片 2视频
    private void setEditType(int type) {
        // Only 1 and 2 change the views; any other value just updates the field.
        editType = type;
        if (editType == 1) {
            mPhotoLayout.setVisibility(View.VISIBLE);
            mRlVideo.setVisibility(View.GONE);
        } else if (editType == 2) {
            // Switching to video empties the photo grid, so photos and a video are never published
            // together. Switching to photo mode leaves mVideoPath as it is.
            mPhotoLayout.setData(new ArrayList<>());
            mPhotoLayout.setVisibility(View.GONE);
            mRlVideo.setVisibility(View.VISIBLE);
        }
    }

    //接收位置信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelectMessage(AddressEvent event) {
        // Runs on the main thread; an empty title restores the placeholder and marks the location
        // as unset.
        String title = event.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvLocation.setText(title);
            mLocationState = 1;
        } else {
            mTvLocation.setText("所在位置");
            mLocationState = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a compression still running so its callbacks do not act on the finished
        // activity; the upload and publish callbacks are not in this container.
        mDisposable.clear();
    }

    /**
     * 获取视频第一帧，取不到时取第2秒的帧
     */
    private Bitmap getVideoThumb(String filePath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(filePath);
            Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            if (bitmap == null) {
                bitmap = media.getFrameAtTime(2000000,
                        MediaMetadataRetriever.OPTION_CLOSEST);
            }
            return bitmap;
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取文件大小
     */
    private long getFileSize(String path) throws Exception {
        // A missing file gives 0 and a toast; otherwise the size is the stream's available()
        // count, and the stream is closed in finally.
        File file = new File(path);
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            showToast("获取本地文件出错！");
        }
        return size;
    }


    /**
     * 防止快速重复点击
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    private boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // The first click passes because lastClickTime starts at 0. Clicks at 5000, 5600 and 6200
        // ms: the second and third are both dropped, because every call moves the timestamp,
        // including a dropped one.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
