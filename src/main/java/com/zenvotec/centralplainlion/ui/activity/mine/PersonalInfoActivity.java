/*
 * Shows the signed-in user's profile and lets them change their gender, nickname, phone and
 * avatar. initData reads a serialized MyInfoBean from the "myInfo" extra, and initUI fills the
 * gender icons, phone, nickname, avatar and identity labels from it. Changing the avatar is a
 * chain of screens: an action sheet, a permission request, then the camera or gallery, then the
 * system crop screen, then a two-step upload. onActivityResult links these steps through the
 * TAKE_PHOTO, CHOOSE_PHOTO and CROP_PHOTO request codes, and the steps pass state through imageUri
 * and imageCropFile. A successful gender or avatar change posts RefreshUserInfoEvent on EventBus.
 */
package com.zenvotec.centralplainlion.ui.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.PersonMessageEvent;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.mine.MyInfoBean;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.util.AndroidRFileUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.widget.ActionSheetDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_man)
    ImageView mIvMan;
    @BindView(R.id.iv_woman)
    ImageView mIvWoman;
    @BindView(R.id.iv_screat)
    ImageView mIvScreat;
    @BindView(R.id.ly_screat)
    LinearLayout mLyScreat;
    @BindView(R.id.txt_pos)
    TextView mTxtPos;
    @BindView(R.id.txt_phone)
    TextView mTxtPhone;
    @BindView(R.id.tv_spread_code)
    TextView mTvSpreadCode;

    /**
     * Profile handed in by the caller; while it is null, initUI changes no view and the layout
     * defaults stay.
     */
    private MyInfoBean myInfoBean;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult; the literal
     * cases 1 and 2 in onRequestPermissionsResult have the same values as TAKE_PHOTO and
     * CHOOSE_PHOTO.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;

    /**
     * Camera output target, set in openCamera and read back when the TAKE_PHOTO result arrives; it
     * is saved and restored because the activity can be recreated while the camera app is in
     * front.
     */
    private Uri imageUri;
    /**
     * Crop destination, created in gotoCrop; on Android R and later it is replaced by the file
     * getCropFile returns, and then it is uploaded and shown as the avatar.
     */
    private File imageCropFile;

    /**
     * Renders myInfoBean only when initData has set it; the labels string is always assigned, so
     * an empty result clears any placeholder text.
     */
    @Override
    protected void initUI() {
        if (myInfoBean != null) {
            int sex = myInfoBean.getSex();
            //sex 性别(1=男2=女3=保密)
            mIvScreat.setImageResource(R.drawable.icon_mine_unsel);
            mIvMan.setImageResource(R.drawable.icon_mine_unsel);
            mIvWoman.setImageResource(R.drawable.icon_mine_unsel);

            if (sex == 1) {
                mIvMan.setImageResource(R.drawable.icon_mine_sel);
            } else if (sex == 2) {
                mIvWoman.setImageResource(R.drawable.icon_mine_sel);
            } else if (sex == 3) {
                mIvScreat.setImageResource(R.drawable.icon_mine_sel);
            }
            if (!TextUtils.isEmpty(myInfoBean.getMobile())) {
                mTxtPhone.setText(myInfoBean.getMobile());
            }
            if (!TextUtils.isEmpty(myInfoBean.getNickname())) {
                mTxtNickname.setText(myInfoBean.getNickname());
            }
            // The spread-code row shows the mobile number, so copyContent copies the phone number.
            if (!TextUtils.isEmpty(myInfoBean.getMobile())) {
                mTvSpreadCode.setText(myInfoBean.getMobile());
            }
            String url = myInfoBean.getHeadImgUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.LoadCircleImage(this, url, mIvHead);
            }
            //各项认证状态为2时显示对应身份
            String posString = "";
            // Each auth field equal to 2 appends one label with a trailing space, in a fixed
            // order; for example, identityAuth 2 and carBound 2 give the first label followed by
            // the second. Either identityAuth or driversAuth at 2 adds the first label only once.
            int identityAuth = myInfoBean != null ? myInfoBean.getIdentityAuth() : 0;
            int driverAuth = myInfoBean != null ? myInfoBean.getDriversAuth() : 0;
            if (driverAuth == 2 || identityAuth == 2) {
                posString += "卡友 ";
            }
            //判断车主状态
            int carBind = myInfoBean != null ? myInfoBean.getCarBound() : 0;
            if (carBind == 2) {
                posString += "车主 ";
            }
            //判断货主认证状态
            int shipStatus = myInfoBean != null ? myInfoBean.getFreightAuth() : 0;
            if (shipStatus == 2) {
                posString += "代理认证 ";
            }
            //判断汽修联盟认证状态
            int handleStatus = myInfoBean != null ? myInfoBean.getAutoUnionAuth() : 0;
            if (handleStatus == 2) {
                posString += "汽修联盟 ";
            }

            //二手车门店
            int carEnd = myInfoBean != null ? myInfoBean.getUsedCarstoreAuth() : 0;
            if (carEnd == 2) {
                posString += "二手车门店 ";
            }
            mTxtPos.setText(posString);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personalinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the extra is missing, which makes initUI skip rendering.
        myInfoBean = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
    }

    @Override
    protected String getHeaderTitle() {
        return "个人信息";
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the capture Uri and the crop path so that a result that arrives after the activity is
     * recreated can still find its files.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
        if (imageCropFile != null) {
            outState.putString("imageCropFile", imageCropFile.getAbsolutePath());
        }
    }

    /**
     * The crop path is absent if gotoCrop never ran, and then imageCropFile keeps its current
     * value.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("imageUri");
        String cropPath = savedInstanceState.getString("imageCropFile");
        if (cropPath != null) {
            imageCropFile = new File(cropPath);
        }
    }

    /**
     * Every bound row is dispatched here by view id; ly_head starts the avatar flow, the three
     * gender rows send a gender update, and the two text rows open other screens.
     */
    @OnClick({R.id.ll_spread_code,R.id.ly_head, R.id.ly_nickname, R.id.ly_man, R.id.ly_woman, R.id.ly_screat, R.id.ly_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_head:
                showSetHeadDialog();
                break;
            case R.id.ly_nickname:
                startActivity(SetNicknameActivity.class);
                break;
            case R.id.ly_man:
                setSex(1);
                break;
            case R.id.ly_woman:
                setSex(2);
                break;
            case R.id.ly_screat:
                setSex(3);
                break;
            case R.id.ly_phone:
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.ll_spread_code:
                copyContent();
                break;
        }
    }

    /**
     * Builds a non-cancelable sheet whose two items both ask for camera and storage permissions;
     * the camera or the gallery opens only when every permission is granted.
     */
    private void showSetHeadDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false);
        dialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                XXPermissions.with(getActivity())
                        .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // isAll is false when only some of the permissions were granted, so
                        // nothing is opened.
                        if (!isAll) {
                            ToastUtil.showToast("部分权限未正常授予,请重新授权");
                        } else {
                            openCamera();
                        }
                    }
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick is true for a permanent denial; the dialog cannot be shown again,
                        // so the user is sent to the app's permission settings.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(getActivity());
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
            }
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                XXPermissions.with(getActivity()).permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (!isAll) {
                                    ToastUtil.showToast("部分权限未正常授予,请重新授权");
                                } else {
                                    openAlbum();
                                }
                            }
                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                                if (quick) {
                                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.gotoPermissionSettings(getActivity());
                                } else {
                                    ToastUtil.showToast("获取权限失败");
                                }
                            }
                        });
            }
        }).show();
    }

    /**
     * Creates a fresh empty file in the disk cache, which overwrites the previous capture, and has
     * the camera write to it. Below API 24 a file Uri is passed; from API 24 a FileProvider
     * content Uri is passed, whose authority must match the provider declared for the app.
     */
    private void openCamera() {
        // 创建File对象，用于存储拍照后的图片
        File outputImage = getCacheFile(new File(getDiskCacheDir(this)), "output_image.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(outputImage);
        } else {
            //为了添加权限，声明intent调用系统照相程序
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //为7.0添加共享文件
            imageUri = FileProvider.getUriForFile(this, "com.zenvotec.centralplainlion.provider", outputImage);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO); // 启动相机程序
    }

    /**
     * Starts the system crop screen on the given image. If either the image Uri or the created
     * file is null, no crop starts and no CROP_PHOTO result will arrive.
     */
    private void gotoCrop(Uri uri) {
        imageCropFile = AndroidRFileUtil.createImageFile(this,true);
        if (imageCropFile != null && uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            intent.setDataAndType(uri, "image/*");
            // 定制Intent, 传入目标文件路径。
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,AndroidRFileUtil.uri);
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(imageCropFile));
            }
            startActivityForResult(intent, CROP_PHOTO);
        }
    }

    /**
     * The chosen image comes back as data.getData() under CHOOSE_PHOTO.
     */
    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO); // 打开相册
    }

    /**
     * Deletes any existing file and then creates an empty one; a failure to create it is only
     * printed, and the File object is returned anyway.
     */
    private File getCacheFile(File parent, String child) {
        File file = new File(parent, child);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Uses the external cache when storage is mounted or cannot be removed; otherwise it uses the
     * internal cache.
     */
    public String getDiskCacheDir(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                openCamera();
                break;
            case 2:
                openAlbum();
                break;
        }
    }

    /**
     * Only RESULT_OK is handled: camera and gallery results go on to cropping, and a crop result
     * goes on to upload. Every other result code returns before super is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case TAKE_PHOTO:
                        gotoCrop(imageUri);
                        break;
                    case CHOOSE_PHOTO:
                        if (null != data) {
                            gotoCrop(data.getData());
                        }
                        break;
                    case CROP_PHOTO:
                        try {
                            // The crop result is used only if gotoCrop created a file earlier.
                            if(imageCropFile != null && imageCropFile.getAbsolutePath() != null) {
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                   // On Android R and later, nothing is uploaded when the shared
                                   // Uri is null, and a null result from getCropFile shows a retry
                                   // toast.
                                   if (AndroidRFileUtil.uri != null) {
                                       imageCropFile = AndroidRFileUtil.getCropFile(this,AndroidRFileUtil.uri);

                                       if (imageCropFile == null) {
                                           showToast("选取失败请重试!");
                                       }else {
                                           uploadPhoto();
                                       }
                                   }
                                }else {
                                    uploadPhoto();
                                }
                                // The local crop file is shown straight away while the upload
                                // continues in the background.
                                ImageLoader.LoadCircleImage(this, imageCropFile.getAbsolutePath(), mIvHead);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * @param sex 性别(1=男2=女3=保密)
     */
    private void setSexImg(int sex) {
        // Uses the same reset-then-select icon logic as initUI; it is called only after the server
        // accepts the change.
        mIvMan.setImageResource(R.drawable.icon_mine_unsel);
        mIvWoman.setImageResource(R.drawable.icon_mine_unsel);
        mIvScreat.setImageResource(R.drawable.icon_mine_unsel);
        if (sex == 1) {
            mIvMan.setImageResource(R.drawable.icon_mine_sel);
        } else if (sex == 2) {
            mIvWoman.setImageResource(R.drawable.icon_mine_sel);
        } else if (sex == 3) {
            mIvScreat.setImageResource(R.drawable.icon_mine_sel);
        }
    }

    /**
     * @param sex 性别(1=男2=女3=保密)
     */
    private void setSex(int sex) {
        // Sends the uid and the new gender. The icons change only in onSuccess, so a failed
        // request leaves the old selection on screen.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("sex", sex);
        addDisposable(ApiManager.getApiService().setSex(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                showComplete();
                setSexImg(sex);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String errMsg, ErrorType errType) {
                showComplete();
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * Updates only the fields that the event gives as non-empty, then posts RefreshUserInfoEvent
     * so other screens reload the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveMassage(PersonMessageEvent personMessageEvent) {
        if (!TextUtils.isEmpty(personMessageEvent.getNickName())) {
            mTxtNickname.setText(personMessageEvent.getNickName());
        }
        if (!TextUtils.isEmpty(personMessageEvent.getMobile())) {
            mTxtPhone.setText(personMessageEvent.getMobile());
        }
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * Uploads the crop file as a profile photo, then sends the returned photo ID to upHeadPhotoID
     * to set it as the avatar. RefreshUserInfoEvent is posted only after that second call
     * succeeds.
     */
    private void uploadPhoto() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", PhotoType.PROFILE);
        UploadHelper.getInstance().uploadSinglePhoto(map, imageCropFile.getAbsolutePath(), new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean) {
                showComplete();
                // Only the first photo in the response is used.
                UploadPhotoBean uploadPhotoBean = baseBean.data.get(0);
                if (uploadPhotoBean != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid", UserUtils.getUid());
                    map.put("photoID", uploadPhotoBean.getPhotoId());
                    addDisposable(ApiManager.getApiService().upHeadPhotoID(map), new BaseObserver<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean data) {
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                        }
                        @Override
                        public void onFailure(String errMsg, ErrorType errType) {
                            showToast(errMsg);
                        }
                    });
                }
                // Shown once the upload succeeds, whatever the photo-ID request later returns.
                showToast("图片上传成功");
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }
    /**
     * Copies the text shown in the spread-code row to the clipboard after passing it through
     * CommonUtil.isNullString.
     */
    private void copyContent() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", CommonUtil.isNullString(mTvSpreadCode.getText().toString())));
        showToast("内容已复制，快去粘贴吧~");
    }
}
