/*
 * Screen for writing or editing a help request: the user enters text, picks a location and a phone
 * number, and attaches either photos or one video. initData reads the chosen categories from the
 * launching Intent. When a SeekHelpDetailBean is passed, it prefills the form and restores the
 * local media paths from the SeekHelpPublishModel table. Publishing first validates the form;
 * photos are compressed with Luban and uploaded, a video is uploaded as a single file, and publish
 * then sends the semicolon-joined ids the server returned. editType, mVideoPath and the photo
 * grid's data are the shared state that decides which branch runs; on success the local path rows
 * are rewritten, a PublishSeekHelpSuccessEvent is posted and the screen closes.
 */
package com.zenvotec.centralplainlion.ui.activity.seekhelp;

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

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.bean.event.PublishSeekHelpSuccessEvent;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpDetailBean;
import com.zenvotec.centralplainlion.bean.seekhelp.SeekHelpTypeBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.db.SeekHelpPublishModel;
import com.zenvotec.centralplainlion.db.SeekHelpPublishModel_Table;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadFileListener;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.activity.AddressSelectActivity;
import com.zenvotec.centralplainlion.ui.activity.VideoPlayActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoSelectPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.LocationManager;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.aop.annotation.SingleClick;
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

public class SeekHelpEditActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Request codes for startActivityForResult and Matisse.forResult; onActivityResult tells the
     * returning picker apart by these values, so each must stay distinct.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 5;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_phone)
    EditText phoneEdit;
    @BindView(R.id.npl_sortable_photos)
    BGASortableNinePhotoLayout photoLayout;
    @BindView(R.id.tv_first_type)
    TextView tvFirstType;
    @BindView(R.id.tv_second_type)
    TextView tvSecondType;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;

    /**
     * 1 once tvLocation shows a non-empty place, 0 otherwise; publishSeekHelp refuses to send
     * while it is 0, and publish sends an empty location for 0.
     */
    private int mLocationState = 0;
    /**
     * Chooses the publish branch: 0 and 1 both take the photo route (with no photos, a text-only
     * post of resourceType 0 is sent), while 2 uploads mVideoPath. Only setEditType changes it.
     */
    private int editType = 0; //0 =图文，1=图片，2=视频
    /**
     * Local path of the chosen video; it is uploaded in video mode, played by iv_video_play and
     * saved to the local table after a video publish.
     */
    private String mVideoPath;
    private SeekHelpTypeBean seekHelpTypeBean;
    private SeekHelpTypeBean.SeekHelpSecondTypeBean seekHelpSecondTypeBean;
    /**
     * Sent as 1 or 0 in publish; it starts from the Intent extra and may be turned on by the
     * detail bean in edit mode.
     */
    private boolean onsiteHelp;
    private PhotoSelectPop mPhotoSelectPop;
    /**
     * Coordinates are stored as degrees multiplied by 1,000,000 and truncated, as set in
     * onAddressSelectMessage; in edit mode they are parsed directly from the detail bean's
     * strings. Both stay 0 until one of these sets them.
     */
    private long lon;
    private long lat;
    private LocationManager mLocationManager;
    /**
     * City of the first location fix only; it stays null if permission is denied or no fix arrives
     * before publishing.
     */
    private String cityName;
    /**
     * Set in onActivityResult when a picked video is larger than 25 MB; uploadVideo refuses to
     * upload while it is true, and deleting the video clears it.
     */
    private boolean isFileSizeTooLarge = false;
    private boolean firstTimeGetAddress = true;
    private SeekHelpDetailBean mSeekHelpDetailBean;
    /**
     * Both stay 0 for a new post; in edit mode they become the existing post id and 1, and both
     * are sent in publish.
     */
    private int mPostId;
    private int mState;
    /**
     * Holds the photo-compression stream so that onDestroy can dispose of it if the screen closes
     * mid-way.
     */
    private CompositeDisposable mDisposable;

    /**
     * Requests the location permissions, then starts the shared LocationManager. The listener
     * keeps only the city of the first fix, so later updates never change cityName. If the
     * permission is denied for good, the user is sent to the system settings.
     */
    public void getCityName() {
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                mLocationManager = LocationManager.getInstance(getApplicationContext());
                mLocationManager.setLocationListener(new LocationManager.LocationChangeListener() {
                    @Override
                    public void onLocationChange(AMapLocation aMapLocation) {
                        // The flag makes this a one-time capture even though the listener keeps
                        // receiving updates until onDestroy stops them.
                        if (firstTimeGetAddress) {
                            cityName = aMapLocation.getCity();
                            firstTimeGetAddress = false;
                        }
                    }
                });
                mLocationManager.startLocation();
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //跳转到系统设置权限页面
                    XXPermissions.gotoPermissionSettings(SeekHelpEditActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is only assigned after the permission was granted, so it can still be null
        // here.
        if (mLocationManager != null) {
            mLocationManager.stopLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phoneEdit.setText(AppSpUtil.getUserName());
        seekHelpTypeBean = (SeekHelpTypeBean) getIntent().getSerializableExtra("seekHelpFirstType");
        seekHelpSecondTypeBean = (SeekHelpTypeBean.SeekHelpSecondTypeBean) getIntent().getSerializableExtra("seekHelpSecondType");
        onsiteHelp = getIntent().getBooleanExtra("onsiteHelp", false);
        // A non-null detail bean switches the screen into edit mode; otherwise it composes a new
        // post from the category extras.
        mSeekHelpDetailBean = (SeekHelpDetailBean) getIntent().getSerializableExtra("SeekHelpDetailBean");
        mDisposable = new CompositeDisposable();
        getCityName();
        if (mSeekHelpDetailBean != null) {
            mPostId = mSeekHelpDetailBean.getPostId();
            // The category beans are rebuilt from the detail, so initUI and publish read names and
            // ids the same way they do for a new post.
            seekHelpTypeBean = new SeekHelpTypeBean();
            seekHelpTypeBean.setName(mSeekHelpDetailBean.getFirstName());
            seekHelpTypeBean.setId(mSeekHelpDetailBean.getFirstType());
            seekHelpSecondTypeBean = new SeekHelpTypeBean.SeekHelpSecondTypeBean();
            seekHelpSecondTypeBean.setId(mSeekHelpDetailBean.getSecondType());
            seekHelpSecondTypeBean.setName(mSeekHelpDetailBean.getSecondName());
            // The string is parsed as a whole number, for example "113625368" becomes 113625368,
            // matching the scaled form onAddressSelectMessage produces.
            if (!TextUtils.isEmpty(mSeekHelpDetailBean.getLon())) {
                lon = Long.parseLong(mSeekHelpDetailBean.getLon());
            }
            if (!TextUtils.isEmpty(mSeekHelpDetailBean.getLat())) {
                lat = Long.parseLong(mSeekHelpDetailBean.getLat());
            }
            // State 1 is sent with the existing postId so the server receives this as an edit of
            // that post.
            mState = 1;
            // A detail value of 1 turns onsiteHelp on; any other value keeps whatever the Intent
            // extra gave.
            if (mSeekHelpDetailBean.getOnsiteHelp() == 1) {
                onsiteHelp = true;
            }

            if (!TextUtils.isEmpty(mSeekHelpDetailBean.getLocation())) {
                tvLocation.setText(mSeekHelpDetailBean.getLocation());
                mLocationState = 1;
            } else {
                tvLocation.setText("所在位置");
                mLocationState = 0;
            }
            // Resource type 1 shows the photo grid and 2 shows the video box; 0 only sets editType
            // and leaves the views as they are.
            setEditType(mSeekHelpDetailBean.getResourceType());
            etContent.setText(mSeekHelpDetailBean.getContent());
            phoneEdit.setText(mSeekHelpDetailBean.getPhone());

            // Rows keyed by this post id and the current user hold the local file paths saved
            // after an earlier publish, which lets the edit screen show the same media again.
            List<SeekHelpPublishModel> list = SQLite.select()
                    .from(SeekHelpPublishModel.class)
                    .where(SeekHelpPublishModel_Table.postId.eq(mSeekHelpDetailBean.getPostId()), SeekHelpPublishModel_Table.userId.eq(UserUtils.getUid()))
                    .queryList();
            if (list != null && list.size() > 0) {
                ArrayList<String> photos = new ArrayList<>();
                // For photos, every saved path goes back into the grid; for a video, only the
                // first row is used as mVideoPath.
                if (mSeekHelpDetailBean.getResourceType() == 1) {
                    for (SeekHelpPublishModel model : list) {
                        photos.add(model.getPath());
                    }
                    photoLayout.addMoreData(photos);
                } else if (mSeekHelpDetailBean.getResourceType() == 2) {
                    if (list.get(0) != null) {
                        photos.add(list.get(0).getPath());
                        mVideoPath = list.get(0).getPath();
                        // Glide's frame option takes microseconds, so 1000000 picks the frame at
                        // one second as the thumbnail.
                        Glide.with(this).load(photos.get(0)).apply(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.drawable.icon_placeholder))
                                .into(ivVideo);
                    }
                }
            }
        }
    }

    @Override
    protected void initUI() {
        // Each label is only set for a non-empty name, so otherwise the layout's default text
        // stays.
        if (seekHelpTypeBean != null && !TextUtils.isEmpty(seekHelpTypeBean.getName())) {
            tvFirstType.setText(seekHelpTypeBean.getName());
        }
        if (seekHelpSecondTypeBean != null && !TextUtils.isEmpty(seekHelpSecondTypeBean.getName())) {
            tvSecondType.setText(seekHelpSecondTypeBean.getName());
        }
        // Routes add, delete, click and reorder events of the grid to the Delegate callbacks
        // below.
        photoLayout.setDelegate(this);
    }

    @Override
    protected void getHeaderRightButton(Button btnRight) {
        super.getHeaderRightButton(btnRight);
        // Turns the header's right button into the publish button; its id, R.id.button_right, is
        // handled in onViewClicked.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setTextSize(13f);
        btnRight.setText("发布");
    }

    @OnClick({R.id.button_right, R.id.li_location, R.id.iv_video_play, R.id.iv_delete_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_right:
                publishSeekHelp();
                break;
            case R.id.li_location: // 所在位置
                selectAddress();
                break;
            case R.id.iv_video_play:  //播放视频
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_VIDEO_PATH", mVideoPath);
                startActivity(VideoPlayActivity.class, bundle);
                break;
            case R.id.iv_delete_video: //重新选择视频
                // Removing the video returns to photo mode and clears both the path and the size
                // flag, so a new choice starts fresh.
                setEditType(1);
                isFileSizeTooLarge = false;
                mVideoPath = "";
                break;
            default:
                break;
        }
    }

    @SingleClick
    private void publishSeekHelp() {
        // Checks run in order (content, then location, then phone); the first failure shows a
        // toast and stops.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showToast("求助内容不能为空!");
            return;
        }
        if (mLocationState == 0) {
            showToast("请选择所在位置!");
            return;
        }
        if (!MatcherUtils.isPhoneNum(phoneEdit.getText().toString().trim())) {
            showToast("请输入正确的手机号码");
            return;
        }
        switch (editType) {
            case 0:
            case 1:
                ArrayList<String> list = photoLayout.getData();
                // With no photos, publish is called directly with an empty image list and
                // resourceType 0.
                if (list.size() == 0) {
                    showLoading("正在发布...");
                    publish("", 0);
                } else {
                    showLoading("图片处理中...");
                    // Compression runs on the io scheduler and the result is handled on the main
                    // thread. On error, doOnError hides the loading view and shows a toast, and
                    // onErrorResumeNext(empty) ends the stream quietly, so the subscriber never
                    // runs. On success, the compressed files are turned into absolute paths for
                    // uploadPhoto.
                    mDisposable.add(Flowable.just(list)
                            .observeOn(Schedulers.io())
                            .map(photos -> Luban.with(SeekHelpEditActivity.this)
                                    .setTargetDir(Config.PHOTO).load(photos)
                                    .get())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(th -> {
                                showComplete();
                                showToast("图片处理出错,请重试!");
                            })
                            .onErrorResumeNext(Flowable.empty())
                            .subscribe(photos -> {
                                ArrayList<String> photoPaths = new ArrayList<>();
                                for (File file : photos) {
                                    photoPaths.add(file.getAbsolutePath());
                                }
                                uploadPhoto(photoPaths);
                            }));
                }
                break;
            case 2:
                // Video mode skips compression and uploads mVideoPath as is.
                uploadVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Mode 2 empties the photo grid, so photos and a video are never sent together. Values other
     * than 1 and 2 only set the field.
     */
    private void setEditType(int type) {
        editType = type;
        if (editType == 1) { //图片编辑
            photoLayout.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
        } else if (editType == 2) { //视频编辑
            photoLayout.setData(new ArrayList<>());
            photoLayout.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
        }
    }

    //上传图片
    private void uploadPhoto(ArrayList<String> paths) {
        // Uploads all paths with the user id and the help-request photo type. Each returned photo
        // id is collected in order and joined with ";", for example ids 12 and 15 give "12;15",
        // which publish sends with resourceType 1.
        showLoading("正在发布...");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.SEEKHELP);
        UploadHelper.getInstance().uploadMultiPhoto(params, paths, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> bean) {
                // A response without data counts as a failure: the loading view is hidden and no
                // publish happens.
                if (bean.data != null) {
                    List<UploadPhotoBean> data = bean.data;
                    List<String> ids = new ArrayList<>();
                    for (UploadPhotoBean photoBean : data) {
                        ids.add(String.valueOf(photoBean.getPhotoId()));
                    }
                    String imageList = TextUtils.join(";", ids);
                    publish(imageList, 1);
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

    //上传视频
    private void uploadVideo() {
        // The flag was set when the video was picked, so an oversized file is rejected here before
        // any network call.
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
            public void onSuccess(BaseBean<List<UploadFileBean>> bean, int type, String newFileName) {
                // Success needs rc 1, at least one returned item and a non-empty url for the first
                // item. Only that first item's file id is used, so the joined list is just that
                // id, for example "37".
                UploadFileBean responseBean = (bean.data != null && !bean.data.isEmpty()) ? bean.data.get(0) : null;
                if (bean.rc == 1 && responseBean != null && !TextUtils.isEmpty(responseBean.getUrl())) {
                    List<String> ids = new ArrayList<>();
                    ids.add("" + responseBean.getFileId());
                    String imageList = TextUtils.join(";", ids);
                    publish(imageList, 2);
                } else {
                    showComplete();
                    // The server's own error message is shown when the checks above fail.
                    showToast(bean.errMsg);
                }
            }

            @Override
            public void onError(String msg) {
                showComplete();
                showToast(msg);
            }
        });
    }

    //发布请求
    private void publish(String imageList, int type) {
        // Builds the request from the form. seekHelpTypeBean and seekHelpSecondTypeBean must be
        // non-null here, because their ids are read without a check. Title is always empty and
        // htmlFormat is always 0.
        String content = etContent.getText().toString().trim();
        // The text is only sent once a real location was chosen; otherwise tvLocation holds the
        // placeholder label.
        String tvLocationText = (mLocationState == 1 ? tvLocation.getText().toString().trim() : "");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("content", content);
        params.put("title", "");
        params.put("location", tvLocationText);
        params.put("firstType", seekHelpTypeBean.getId());
        params.put("secondType", seekHelpSecondTypeBean.getId());
        params.put("onsiteHelp", onsiteHelp ? 1 : 0);
        params.put("phone", phoneEdit.getText().toString().trim());
        params.put("imageList", imageList);
        params.put("resourceType", type);
        params.put("htmlFormat", 0);
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("cityName", cityName);
        // For a new post these are 0 and 0; in edit mode they carry the existing id and state 1.
        params.put("postId", mPostId);
        params.put("state", mState);
        addDisposable(ApiManager.getApiService().publishSeekHelp(params), new BaseObserver<BaseBean<List<SeekHelpBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<SeekHelpBean>> baseResponse) {
                // After success, the local path rows for the returned post id are replaced: all
                // rows for that id are deleted, then one row is saved per current grid photo (type
                // 1) or one for the video (type 2). Type 0 leaves no rows. The delete matches
                // postId only, not the user.
                List<SeekHelpBean> list = baseResponse.data;
                if (list != null && list.size() > 0) {
                    SQLite.delete(SeekHelpPublishModel.class)
                            .where(SeekHelpPublishModel_Table.postId.eq(list.get(0).getPostId()))
                            .execute();
                    if (type == 1) {
                        ArrayList<String> list1 = photoLayout.getData();
                        if (list1 != null && list1.size() > 0) {
                            for (String path : list1) {
                                SeekHelpPublishModel model = new SeekHelpPublishModel();
                                model.setPostId(list.get(0).getPostId());
                                model.setUserId(UserUtils.getUid());
                                model.setType(type);
                                model.setPath(path);
                                model.save();
                            }
                        }
                    } else if (type == 2) {
                        SeekHelpPublishModel model = new SeekHelpPublishModel();
                        model.setPostId(list.get(0).getPostId());
                        model.setUserId(UserUtils.getUid());
                        model.setType(type);
                        model.setPath(mVideoPath);
                        model.save();
                    }
                }
                // These steps run even when the response list is empty; in that case only the
                // local rows are left untouched.
                showComplete();
                showToast("发布成功!");
                CommonUtil.onEventObject("publishHelp");
                // Tells other subscribers that a help post was published, then closes this screen.
                EventBus.getDefault().post(new PublishSeekHelpSuccessEvent(1));
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType type) {
                // Any failure only hides the loading view and shows a toast; the form stays filled
                // so the user can retry.
                showComplete();
                showToast("发布失败!");
            }
        });
    }

    //选择地址
    private void selectAddress() {
        // After the permission is granted it opens AddressSelectActivity; the chosen place comes
        // back as an AddressEvent on EventBus, handled by onAddressSelectMessage.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                startActivity(AddressSelectActivity.class);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //跳转到系统设置权限页面
                    XXPermissions.gotoPermissionSettings(SeekHelpEditActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "内容编辑";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seek_help_edit;
    }

    @Override
    protected boolean isUseEventBus() {
        // Opts this screen in to EventBus delivery, which onAddressSelectMessage relies on.
        return true;
    }

    /**
     * 选择地址返回
     *
     * @param event 地址信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelectMessage(AddressEvent event) {
        // The event title becomes the shown location text; an empty title resets the placeholder
        // and blocks publishing.
        String location = event.getTitle();
        // Degrees are scaled by 1,000,000 and cast to long, dropping any further digits, for
        // example 34.7465991 becomes 34746599.
        lon = (long) (event.getLongitude() * 1000000.0);
        lat = (long) (event.getLatitude() * 1000000.0);
        if (!TextUtils.isEmpty(location)) {
            tvLocation.setText(location);
            mLocationState = 1;
        } else {
            tvLocation.setText("所在位置");
            mLocationState = 0;
        }
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The keyboard is hidden first so it doesn't cover the popup.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Storage permission is needed before the picker can run and before Config.PHOTO, which is
        // also Luban's output folder, can be created.
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                File file = new File(Config.PHOTO);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The popup is created once and reused; index 1 captures with the camera, 2 picks
                // images and 3 picks one video.
                if (mPhotoSelectPop == null) {
                    mPhotoSelectPop = new PhotoSelectPop(SeekHelpEditActivity.this);
                    mPhotoSelectPop.setSelectListener(new PhotoSelectPop.SelectListener() {
                        @Override
                        public void onSelectFinish(int index) {
                            switch (index) {
                                case 1: //拍照或者录制视频
                                    takePhotoOrVideo();
                                    break;
                                case 2: //拍照
                                    takePhoto();
                                    break;
                                case 3: //录制视频
                                    takeVideo();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                mPhotoSelectPop.showPopupWindow();
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //跳转到系统设置权限页面
                    XXPermissions.gotoPermissionSettings(SeekHelpEditActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * Opens Matisse for a single video; the result arrives in onActivityResult under
     * REQUEST_CODE_CHOOSE_VIDEO.
     */
    private void takeVideo() {
        // Start matisse and listen the callback
        Matisse.from(SeekHelpEditActivity.this)
                .choose(MimeType.ofVideo())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(1)
                .forResult(REQUEST_CODE_CHOOSE_VIDEO);
    }

    private void takePhoto() {
        ArrayList<String> list = photoLayout.getData();
        // Limits the pick to the slots still free out of 9, for example 3 photos already in the
        // grid allow 6 more; an empty grid allows 9.
        int maxItem = list.size() > 0 ? (9 - list.size()) : 9;
        Matisse.from(SeekHelpEditActivity.this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(maxItem)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * Opens the camera capture screen, which can return either a photo or a video, under
     * REQUEST_CODE_CHOOSE_ALL.
     */
    private void takePhotoOrVideo() {
        Matisse.from(SeekHelpEditActivity.this)
                .jumpCapture()
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Only the grid is updated; the photo files themselves are left in place.
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Previews all grid photos starting at the tapped one; the selection that comes back
        // replaces the grid in onActivityResult.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result is applied whatever resultCode is, replacing the grid's data with the
        // returned selection.
        if (requestCode == RC_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL && resultCode == RESULT_OK) {
            String imagePath = Matisse.obtainCaptureImageResult(data);
            String videoPath = Matisse.obtainCaptureVideoResult(data);
            // A captured image without a video is appended to the grid in photo mode. When both
            // are present, the video becomes mVideoPath in video mode and the image becomes its
            // thumbnail. Any other combination is ignored.
            if (videoPath == null && imagePath != null) {
                setEditType(1);
                ArrayList<String> photos = new ArrayList<>();
                photos.add(imagePath);
                photoLayout.addMoreData(photos);
            } else if (videoPath != null && imagePath != null) {
                setEditType(2);
                mVideoPath = videoPath;
                ImageLoader.LoadImage(this, imagePath, ivVideo);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<String> pictureList = Matisse.obtainSelectPathResult(data);
            if (pictureList != null) {
                setEditType(1);
                ArrayList<String> photos = new ArrayList<>(pictureList);
                photoLayout.addMoreData(photos);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO && resultCode == RESULT_OK) {
            List<String> pictureList = Matisse.obtainSelectPathResult(data);
            if (pictureList != null) {
                setEditType(2);
                // Only the first path is used; takeVideo limits the pick to one item.
                mVideoPath = pictureList.get(0);
                ImageLoader.LoadImage(this, getVideoThumb(mVideoPath), ivVideo);
                try {
                    // The limit is 1024 * 1024 * 25 = 26,214,400 bytes; anything larger sets the
                    // flag that uploadVideo checks.
                    if (getFileSize(mVideoPath) > 1024 * 1024 * 25) {
                        //视频大于25M时不允许上传
                        isFileSizeTooLarge = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取视频的第一帧
     *
     * @param path 视频的地址
     * @return 视频的第一帧
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        if (bitmap == null) {
            bitmap = media.getFrameAtTime(2000000, MediaMetadataRetriever.OPTION_CLOSEST);
        }
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取指定文件大小,返回 字节
     */
    private long getFileSize(String filePath) throws Exception {
        long size = 0;
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } else {
            showToast("获取本地文件出错！");
        }
        return size;
    }
}
