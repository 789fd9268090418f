/*
 * Collects a driving-licence grade and front and reverse licence photos as step two of an identity
 * verification flow. It then either submits the application or passes the data on to
 * DrivingLicenseActivity. The flow starts when an IdentityAuthBean arrives in the intent, and its
 * type (2 or 3) decides the step labels, the button text and what confirm does. For photos,
 * onViewClicked records the side, choicePhoto asks for permissions and opens the picker, and
 * onActivityResult shows a preview and compresses the file. uploadPhoto then stores the returned
 * photo ID for that side. confirm needs a grade and both IDs before it submits or moves on.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.RefreshUserInfoEvent;
import com.zenvotec.centralplainlion.bean.identity.IdentityAuthBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.activity.MainActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GpsUtils;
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

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 身份认证 驾驶证上传
 */
public class DriversLicenseActivity extends BaseActivity {

    /**
     * Request code for the photo picker; onActivityResult only acts on results that carry this
     * code together with RESULT_OK.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    @BindView(R.id.level_value_tv)
    TextView mLevelValueTv;
    @BindView(R.id.card_front_iv)
    ImageView mCardFrontIv;
    @BindView(R.id.card_reverse_iv)
    ImageView mCardReverseIv;
    @BindView(R.id.tv_step1)
    TextView mTvStep1;
    @BindView(R.id.tv_step2)
    TextView mTvStep2;
    @BindView(R.id.tv_step3)
    TextView mTvStep3;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    @BindView(R.id.arrow_layout)
    LinearLayout mArrowLayout;

    private MenuPop mMenuPop;
    /**
     * Both IDs stay 0 until an upload succeeds for that side, and confirm treats any value of 0 or
     * below as not uploaded.
     */
    private int mCardFrontId;  // 驾驶证正面
    private int mCardReverseId;  // 驾驶证反面
    /**
     * Null until a grade is picked in the popup; confirm rejects it while it is empty.
     */
    private String mLevelValue;  // 驾照等级
    /**
     * Carries the verification type and the ID-card data gathered on the earlier step; most
     * methods read its type to choose a branch.
     */
    private IdentityAuthBean mIdentityAuthBean;
    /**
     * When this is null, both submit methods send the fixed date "2000-01-01" in its place.
     */
    private String mCertificateTime;
    /**
     * 1 means the front side and any other value means the reverse side. It is set before the
     * picker opens and read again in onActivityResult, which passes it on to the upload, so the
     * uploaded ID goes to the side the photo was picked for.
     */
    private int mSelectType;
    /**
     * Holds the compression streams started in onActivityResult; it is cleared in onDestroy so a
     * pending compression does not deliver into a finished screen.
     */
    private CompositeDisposable mDisposable;

    @SuppressWarnings("all")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Precondition: the caller must put the bean in the extras under the key
        // "IdentityAuthBean", or this line or the later getType() calls fail with a
        // NullPointerException.
        mIdentityAuthBean = (IdentityAuthBean) getIntent().getExtras().getSerializable("IdentityAuthBean");
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driverslicense;
    }

    @Override
    protected String getHeaderTitle() {
        // Type 2 gets the owner title; every other type, including 3, gets the driver title.
        if (mIdentityAuthBean.getType() == 2) {
            return "车主认证";
        } else {
            return "司机认证";
        }
    }

    @Override
    protected void initUI() {
        setHeadview();
    }

    /**
     * Resets all three step tabs to the white arrow and default text colour, then highlights step
     * 2 in orange, because this screen is step 2 of three.
     */
    private void setHeadview() {
        mTvStep1.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep2.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep3.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep1.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvStep2.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvStep3.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvStep1.setText("1.上传身份证");
        mTvStep2.setText("2.上传驾驶证");
        mTvStep3.setText("3.上传行驶证");
        mTvStep2.setTextColor(getResources().getColor(R.color.white));
        mTvStep2.setBackgroundResource(R.drawable.iocn_orange_arrow);
        if (mIdentityAuthBean.getType() == 2) {
            mConfirmBtn.setText("下一步");
        } else if (mIdentityAuthBean.getType() == 3) {
            mTvStep3.setVisibility(View.GONE);
            mConfirmBtn.setText("提交认证申请");
        }
        List<Integer> refusedStep = mIdentityAuthBean.getRefusedStep();
        // Matches the branch in confirm: when modifying with exactly one refused step, the button
        // submits directly, so its label says submit even for type 2.
        if (mIdentityAuthBean.isFromModify()) {
            if (refusedStep != null && refusedStep.size() == 1) {
                mConfirmBtn.setText("提交认证申请");
            }
        }
    }

    @SuppressWarnings("all")
    @OnClick({R.id.button_left, R.id.confirm_btn, R.id.level_layout, R.id.zm_tv, R.id.fm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.confirm_btn:  // 下一步 or 提交认证
                confirm();
                break;
            case R.id.level_layout:
                showPopMenu();
                break;
            case R.id.zm_tv:  // 正面模拟上传控件
                // The side is set before the picker opens; onActivityResult reads it to choose the
                // preview and the target ID.
                mSelectType = 1;
                choicePhoto();
                break;
            case R.id.fm_tv:
                mSelectType = 2;
                choicePhoto();
                break;
            default:
                break;
        }
    }

    private void showPopMenu() {
        // The popup is built once and reused, but its data is set again on every show; a choice
        // stores the grade name and displays it.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(this);
            mMenuPop.setBackgroundColor(Color.TRANSPARENT);  // 弹窗背景颜色
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean bean) {
                    mLevelValue = bean.getName();
                    mLevelValueTv.setText(mLevelValue);
                }
            });
        }
        mMenuPop.setData(createMenuData());
        mMenuPop.showPopupWindow(mLevelValueTv);
    }

    /**
     * Only the name is read by the selection listener, so the shared code 4 on B2, C1 and C2 does
     * not change what is submitted; choosing "C1" sets mLevelValue to "C1".
     */
    private List<TypeBean> createMenuData() {
        List<TypeBean> mList = new ArrayList<>();
        mList.add(new TypeBean("A1", 0));
        mList.add(new TypeBean("A2", 1));
        mList.add(new TypeBean("A3", 2));
        mList.add(new TypeBean("B1", 3));
        mList.add(new TypeBean("B2", 4));
        mList.add(new TypeBean("C1", 4));
        mList.add(new TypeBean("C2", 4));
        return mList;
    }

    /**
     * 下一步 or 提交认证
     */
    private void confirm() {
        // Checks run in a fixed order (grade, then front, then reverse), and the first one that
        // fails shows its toast and stops.
        if (TextUtils.isEmpty(mLevelValue)) {
            ToastUtil.showToast("请选择驾照等级");
            return;
        }
        if (mCardFrontId <= 0) {
            ToastUtil.showToast("请上传驾驶证");
            return;
        }
        if (mCardReverseId <= 0) {
            ToastUtil.showToast("请上传驾驶证副本");
            return;
        }

        // Type 3 has no third step, so it submits the driver application here behind a loading
        // indicator.
        if (mIdentityAuthBean.getType() == 3) {
            showLoading("提交中...");
            driverCertificationProtocol();  // 司机申请认证接口
        } else if (mIdentityAuthBean.getType() == 2) {
            List<Integer> refusedStep = mIdentityAuthBean.getRefusedStep();
            boolean fromModify = mIdentityAuthBean.isFromModify();
            // When modifying with exactly one refused step, the owner application is sent now; for
            // a refused-step list that is null or has two entries, the data goes on to the next
            // screen instead.
            if (fromModify) {
                if (refusedStep != null && refusedStep.size() == 1) {
                    showLoading();
                    ownersCertificationProtocol();  // 提交认证
                } else {
                    mIdentityAuthBean.setDrivingLevel(mLevelValue);
                    // Photo IDs are passed as strings, so an ID of 57 becomes "57".
                    mIdentityAuthBean.setFrontDriversLicensePic(String.valueOf(mCardFrontId));
                    mIdentityAuthBean.setReverseDriversLicensePic(String.valueOf(mCardReverseId));
                    mIdentityAuthBean.setCertificateTime(mCertificateTime);
                    Intent intent = new Intent(this, DrivingLicenseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IdentityAuthBean", mIdentityAuthBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                mIdentityAuthBean.setDrivingLevel(mLevelValue);
                mIdentityAuthBean.setFrontDriversLicensePic(String.valueOf(mCardFrontId));
                mIdentityAuthBean.setReverseDriversLicensePic(String.valueOf(mCardReverseId));
                mIdentityAuthBean.setCertificateTime(mCertificateTime);
                Intent intent = new Intent(this, DrivingLicenseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IdentityAuthBean", mIdentityAuthBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * 司机申请认证接口
     */
    private void driverCertificationProtocol() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserUtils.getUid()));
        params.put("drivingLevel", mLevelValue);
        params.put("frontDriversLicensePic", String.valueOf(mCardFrontId));
        params.put("reverseDriversLicensePic", String.valueOf(mCardReverseId));
        params.put("name", mIdentityAuthBean.getName());
        params.put("idCard", mIdentityAuthBean.getIdCard());
        params.put("frontCardPic", mIdentityAuthBean.getFrontCardPic());
        params.put("reverseCardPic", mIdentityAuthBean.getReverseCardPic());
        params.put("certificateTime", mCertificateTime == null ? "2000-01-01" : mCertificateTime);
        params.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        addDisposable(ApiManager.getApiService().driverCertification(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                // On success it hides loading, returns to MainActivity, marks the auth as
                // committed with 1 and posts an event so user info is reloaded; on failure it only
                // hides loading and shows the server message.
                showComplete();
                ToastUtil.showToast("提交成功");
                startActivity(MainActivity.class);
                // 调用刷新Mainactivity页面
                AppSpUtil.setCommitedIdentityAuth(1);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 上传图片
     */
    private void choicePhoto() {
        // Storage and camera permissions are asked for before the picker opens, because the picker
        // is given Config.PHOTO as the directory for camera shots.
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        File takePhotoDir = new File(Config.PHOTO);
                        BGAPhotoPickerActivity.IntentBuilder photoPickerIntentBuilder = new BGAPhotoPickerActivity.IntentBuilder(DriversLicenseActivity.this)
                                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                                .maxChooseCount(1) // 图片选择张数的最大值
                                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传null
                                .pauseOnScroll(false); // 滚动列表时是否暂停加载图片
                        // The picker allows one photo, and its result comes back through
                        // onActivityResult under RC_CHOOSE_PHOTO.
                        startActivityForResult(photoPickerIntentBuilder.build(), RC_CHOOSE_PHOTO);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // A quick denial means the permission was refused for good, so the user is
                        // sent to the system settings page instead of being asked again.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(DriversLicenseActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // The picker is capped at one photo, so entry 0 is the only pick; the preview uses the
            // original file, not the compressed one.
            ArrayList<String> list = BGAPhotoPickerActivity.getSelectedPhotos(data);
            Bitmap bp = GpsUtils.getLoacalBitmap(list.get(0));
            // Copying the side into a final local means the lambda uploads to the side chosen for
            // this pick, even if the user taps the other side before compression ends.
            final int selectType = mSelectType;
            if (mSelectType == 1) { // 正面模拟控件
                mCardFrontIv.setImageBitmap(bp);
            } else {
                mCardReverseIv.setImageBitmap(bp);
            }
            // Compression runs on the io scheduler and the upload starts on the main thread. A
            // compression error shows a failure toast and completes the stream empty, so nothing
            // is uploaded.
            mDisposable.add(Flowable.just(list)
                    .observeOn(Schedulers.io())
                    .map(strings -> Luban.with(DriversLicenseActivity.this).setTargetDir(Config.PHOTO).load(strings).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        showToast("图片上传失败");
                    }).onErrorResumeNext(Flowable.<List<File>>empty())
                    .subscribe(files -> {
                        ArrayList<String> photos = new ArrayList<>();
                        for (File file : files) {
                            photos.add(file.getAbsolutePath());
                        }
                        uploadPhoto(photos, selectType);
                    })
            );
        }
    }

    /**
     * Shows loading for the whole upload. Each callback path calls showComplete(). The ID goes to
     * the side selectType names, taken when the photo was picked.
     */
    private void uploadPhoto(ArrayList<String> photos, final int selectType) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // The type value tells the upload service which category the photo belongs to.
        params.put("type", PhotoType.DRIVER_LICENSE_AUTH);
        showLoading(R.string.upload_photo_str);
        UploadHelper.getInstance().uploadMultiPhoto(params, photos, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> response) {
                showComplete();
                // Only the first returned item is used; a null item leaves both IDs unchanged
                // while the success toast still shows.
                UploadPhotoBean photoBean = response.data.get(0);
                if (photoBean != null) {
                    if (selectType == 1) {
                        mCardFrontId = photoBean.getPhotoId();
                    } else {
                        mCardReverseId = photoBean.getPhotoId();
                    }
                }
                showToast("图片上传成功");
            }

            @Override
            public void onError(String errMsg) {
                showToast("图片上传失败");
                showComplete();
            }
        });
    }

    /**
     * 车主申请认证接口
     */
    private void ownersCertificationProtocol() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserUtils.getUid()));
        params.put("carNumber", "");
        params.put("frontDrivingPic", "");
        params.put("reverseDrivingPic", "");
        params.put("name", "");
        params.put("idCard", "");
        params.put("frontCardPic", "");
        params.put("reverseCardPic", "");
        params.put("drivingLevel", mLevelValue);
        params.put("frontDriversLicensePic", String.valueOf(mCardFrontId));
        params.put("reverseDriversLicensePic", String.valueOf(mCardReverseId));
        params.put("certificateTime", mCertificateTime == null ? "2000-01-01" : mCertificateTime);
        params.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        addDisposable(ApiManager.getApiService().ownersCertification(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("提交成功");
                startActivity(MainActivity.class);
                // 调用刷新Mainactivity页面
                AppSpUtil.setCommitedIdentityAuth(1);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any compression still running, so its subscriber does not start an
        // upload after the screen is destroyed.
        mDisposable.clear();
    }
}
