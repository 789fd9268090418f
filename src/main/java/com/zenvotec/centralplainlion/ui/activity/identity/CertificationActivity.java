/*
 * Collects a name, ID-card number, sex and photos of both sides of an ID card, then either submits
 * an identity certification or passes the data on to a later step. Which one happens depends on
 * the IdentityAuthBean passed in the launching Intent. A picked photo is shown at once, compressed
 * with Luban on an IO thread and uploaded; the photo ID the server returns is kept for the chosen
 * side. confirm checks every field and then calls one of several API endpoints or forwards the
 * bean to DriversLicenseActivity or CompanyAuthenticationActivity. Each successful submission
 * marks identity auth as committed, opens MainActivity and posts RefreshUserInfoEvent. Nearly
 * every method reads mIdentityAuthBean, so it must be set from the Intent first.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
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
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.GpsUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class CertificationActivity extends BaseActivity {
    /**
     * Request code for the photo picker; onActivityResult handles a result only when it carries
     * this code and RESULT_OK.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    /**
     * Row of step labels; setHeadview hides it completely for type 1 and otherwise restyles the
     * three step TextViews.
     */
    LinearLayout mArrowLayout;
    TextView mTvStep1;
    TextView mTvStep2;
    TextView mTvStep3;
    EditText mNameEdit;
    EditText mCardNoEdit;
    ImageView mCardFrontIv;
    ImageView mCardReverseIv;
    Button mConfirmBtn;
    /**
     * 1 means the front of the card and any other value means the reverse. It is set just before
     * the picker opens and read again in onActivityResult, which passes it on to the upload.
     */
    private int mSelectType;

    /**
     * Server photo IDs from uploadPhoto. Each stays 0 until an upload for that side succeeds, and
     * confirm treats any value <= 0 as not uploaded.
     */
    private int mCardFrontId;
    private int mCardReverseId;

    /**
     * Carries the auth type, chosen sex, refused steps and modify flag. This screen writes sex,
     * name, ID number and photo IDs into it before forwarding it.
     */
    private IdentityAuthBean mIdentityAuthBean;
    /**
     * Holds the compression pipelines started in onActivityResult so that onDestroy can dispose of
     * them.
     */
    private CompositeDisposable mDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_certification;
    }

    @Override
    protected String getHeaderTitle() {
        return getTitleStr();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key "IdentityAuthBean" must match the one gotoActivity uses when it forwards the
        // bean to the next screen.
        mIdentityAuthBean = (IdentityAuthBean) getIntent().getExtras().getSerializable("IdentityAuthBean");
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void initUI() {
        setHeadview();
    }

    private void setHeadview() {
        // Type 1 is a single-screen flow, so no step indicator is shown.
        if (mIdentityAuthBean.getType() == 1) {
            mArrowLayout.setVisibility(View.GONE);
        } else {
            // All three steps are first reset to the white arrow and text_color_1; only step 1 is
            // then highlighted, because this screen is always the first step.
            mTvStep1.setBackgroundResource(R.drawable.iocn_white_arrow);
            mTvStep2.setBackgroundResource(R.drawable.iocn_white_arrow);
            mTvStep3.setBackgroundResource(R.drawable.iocn_white_arrow);
            mTvStep1.setTextColor(getResources().getColor(R.color.text_color_1));
            mTvStep2.setTextColor(getResources().getColor(R.color.text_color_1));
            mTvStep3.setTextColor(getResources().getColor(R.color.text_color_1));


            // Type 2 has three steps and type 3 has two. Every other type falls to the else
            // branch, which shows ID card plus business licence.
            if (mIdentityAuthBean.getType() == 2) {
                mTvStep1.setText("1.上传身份证");
                mTvStep2.setText("2.上传驾驶证");
                mTvStep3.setText("3.上传行驶证");

                mTvStep1.setTextColor(getResources().getColor(R.color.white));
                mTvStep1.setBackgroundResource(R.drawable.iocn_orange_arrow);
            } else if (mIdentityAuthBean.getType() == 3) {
                mTvStep1.setText("1.上传身份证");
                mTvStep2.setText("2.上传驾驶证");
                mTvStep3.setVisibility(View.GONE);

                mTvStep1.setTextColor(getResources().getColor(R.color.white));
                mTvStep1.setBackgroundResource(R.drawable.iocn_orange_arrow);
            } else {
                mTvStep1.setText("1.上传身份证");
                mTvStep2.setText("2.上传营业执照");
                mTvStep3.setVisibility(View.GONE);

                mTvStep1.setTextColor(getResources().getColor(R.color.white));
                mTvStep1.setBackgroundResource(R.drawable.iocn_orange_arrow);
            }
            // By default the button leads to the next step; the check below may relabel it as a
            // final submit.
            mConfirmBtn.setText("下一步");

            List<Integer> refusedStep = mIdentityAuthBean.getRefusedStep();
            // This is the same condition confirm uses to submit directly instead of moving on, so
            // the two checks must stay in sync. For example, isFromModify true with refusedStep
            // [1] gives the submit label, while [1, 2] keeps "下一步".
            if (mIdentityAuthBean.isFromModify() && refusedStep != null && refusedStep.size() == 1) {
                mConfirmBtn.setText("提交认证申请");
            }
        }
    }

    /**
     * The two photo buttons record which side is being picked in mSelectType before opening the
     * picker. The gender buttons write straight into the bean.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.zm_tv:
                mSelectType = 1;
                choicePhoto();
                break;
            case R.id.fm_tv:
                mSelectType = 2;
                choicePhoto();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
            case R.id.rd_man:
                // Sex 1 or 2 is stored on the bean; confirm rejects 0 as unselected.
                mIdentityAuthBean.setSex(1);
                break;
            case R.id.rd_woman:
                mIdentityAuthBean.setSex(2);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: name, ID
     * number, front photo, reverse photo, sex. Only when all pass does it submit or navigate.
     */
    private void confirm() {
        String name = mNameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        String cardNo = mCardNoEdit.getText().toString();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtil.showToast("请输入身份证号码");
            return;
        }
        if (mCardFrontId <= 0) {
            ToastUtil.showToast("请上传身份证正面");
            return;
        }
        if (mCardReverseId <= 0) {
            ToastUtil.showToast("请上传身份证反面");
            return;
        }
        if (mIdentityAuthBean.getSex() == 0) {
            ToastUtil.showToast("请选择性别");
            return;
        }
        //卡嫂：提交认证信息
        if (mIdentityAuthBean.getType() == 1) {
            // The loading dialog opened here is closed by showComplete in both callbacks of the
            // request.
            showLoading("提交中...");
            femaleDriverCertificationProtocol(name, cardNo);
        } else {
            List<Integer> refusedStep = mIdentityAuthBean.getRefusedStep();
            // Modify flow with exactly one refused step: this screen is the last one, so the
            // matching endpoint is called here rather than opening the next step.
            if (mIdentityAuthBean.isFromModify() && refusedStep != null && refusedStep.size() == 1) {
                //从修改信息界面跳转过来的
                //提交认证信息
                showLoading("提交中...");
                // Types 2 and 3 have their own endpoints. Types 4 to 6 share uploadAction, which
                // picks the endpoint from the type again.
                int authType = mIdentityAuthBean.getType();
                switch (authType) {
                    case 2:
                        //车主
                        ownersCertificationProtocol(name, cardNo);
                        break;
                    case 3:
                        //司机
                        driverCertificationProtocol(name, cardNo);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        //货代/物流公司、二手车商户、汽修联盟
                        uploadAction(name, cardNo);
                        break;
                    default:
                        break;

                }
            } else {
                // The entered data and the photo IDs (as strings) travel in the bean to the next
                // step, which submits them.
                mIdentityAuthBean.setName(name);
                mIdentityAuthBean.setIdCard(cardNo);
                mIdentityAuthBean.setFrontCardPic(String.valueOf(mCardFrontId));
                mIdentityAuthBean.setReverseCardPic(String.valueOf(mCardReverseId));
                // The bean is forwarded unsubmitted. The next screen is chosen by type in
                // gotoActivity.
                gotoActivity();
            }
        }
    }

    /**
     * Builds the form for type 1. Photo IDs and sex go as decimal strings, so a front photo ID of
     * 42 is sent as "42".
     */
    private void femaleDriverCertificationProtocol(String name, String cardNo) {
        Map<String, String> driverMap = new HashMap<>();
        driverMap.put("uid", String.valueOf(UserUtils.getUid()));
        driverMap.put("name", name);
        driverMap.put("idCard", cardNo);
        driverMap.put("frontCardPic", String.valueOf(mCardFrontId));
        driverMap.put("reverseCardPic", String.valueOf(mCardReverseId));
        driverMap.put("sex", String.valueOf(mIdentityAuthBean.getSex()));

        addDisposable(ApiManager.getApiService().femaleDriverCertification(driverMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("提交成功");
                // The committed flag and the refresh event let other screens see that an auth
                // request is pending. MainActivity is started without finishing this activity
                // here.
                AppSpUtil.setCommitedIdentityAuth(1);
                startActivity(MainActivity.class);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(msg);
            }
        });
    }

    private void gotoActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IdentityAuthBean", mIdentityAuthBean);
        // Owner and driver (types 2 and 3) continue to the driver's licence screen; every other
        // type goes to the company authentication screen.
        if (mIdentityAuthBean.getType() == 2 || mIdentityAuthBean.getType() == 3) {
            //上传驾驶证页面(车主，司机)
            Intent intent = new Intent(this, DriversLicenseActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //上传营业执照页面
            Intent intent = new Intent(this, CompanyAuthenticationActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void choicePhoto() {
        // Asks for both storage and camera permissions. The picker is only launched from
        // hasPermission.
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                File takePhotoDir = new File(Config.PHOTO);
                // Allows one photo, with no preselection; photos taken with the camera are saved
                // under Config.PHOTO.
                Intent photopickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CertificationActivity.this)
                        .cameraFileDir(takePhotoDir).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false)
                        .build();
                startActivityForResult(photopickerIntent, RC_CHOOSE_PHOTO);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                // never is true when the user has refused permanently. Asking again would not show
                // a dialog, so the app settings page is opened instead.
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(CertificationActivity.this);
                } else {
                    ToastUtil.showToast("获取权限失败");
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving the previous photo ID
        // untouched.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // The preview is set straight from the original file, before compression and upload,
            // so it appears even if the upload later fails.
            final Bitmap bitmap = GpsUtils.getLoacalBitmap(selectedPhotos.get(0));
            // This local copy is captured by the async chain below, so the upload result is
            // applied to the side chosen for this pick.
            final int selectType = mSelectType;
            if (mSelectType == 1) {
                mCardFrontIv.setImageBitmap(bitmap);
            } else {
                mCardReverseIv.setImageBitmap(bitmap);
            }

            //压缩图片
            Disposable disposable = Flowable.just(selectedPhotos)
                    .observeOn(Schedulers.io())
                    .map(imgPaths -> Luban.with(CertificationActivity.this).setTargetDir(Config.PHOTO).load(imgPaths).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> {
                        // Any compression error shows a toast. onErrorResumeNext then ends the
                        // stream empty, so uploadPhoto is not called and the stored ID for that
                        // side stays as it was.
                        showToast("图片上传失败");
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(files -> {
                        // Luban returns the compressed files; their absolute paths are the input
                        // for the multipart upload.
                        ArrayList<String> imgList = new ArrayList<>();
                        for (File file : files) {
                            imgList.add(file.getAbsolutePath());
                        }
                        uploadPhoto(imgList, selectType);
                    });
            // Added to mDisposable so that clearing it in onDestroy stops a compression still in
            // flight.
            mDisposable.add(disposable);
        }
    }

    /**
     * Uploads the compressed image tagged as an ID-card photo. Only the first returned photo ID is
     * kept, because the picker allows a single photo.
     */
    private void uploadPhoto(ArrayList<String> imgList, final int selectType) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("type", PhotoType.ID_CARD_AUTH);
        // The loading dialog stays up until one of the two upload callbacks calls showComplete.
        showLoading(R.string.upload_photo_str);
        UploadHelper.getInstance().uploadMultiPhoto(map, imgList, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                showComplete();
                // result.data holds one entry per uploaded file; with one file, index 0 is the
                // only photo.
                UploadPhotoBean uploadPhotoBean = result.data.get(0);
                if (uploadPhotoBean != null) {
                    // selectType is the side taken when the photo was picked, so tapping the other
                    // side before the upload returns does not move the ID.
                    if (selectType == 1) {
                        mCardFrontId = uploadPhotoBean.getPhotoId();
                    } else {
                        mCardReverseId = uploadPhotoBean.getPhotoId();
                    }
                }
                showToast("图片上传成功");
            }

            @Override
            public void onError(String errorMessage) {
                showToast("图片上传失败");
                showComplete();
            }
        });
    }

    /**
     * Maps the auth type to the screen title: 1 to 6 each have a label, and any other value gives
     * an empty title.
     */
    private String getTitleStr() {
        return mIdentityAuthBean.getType() == 1 ? "卡嫂认证" : mIdentityAuthBean.getType() == 2 ? "车主认证" :
                mIdentityAuthBean.getType() == 3 ? "司机认证" : mIdentityAuthBean.getType() == 4 ? "货代/物流公司认证" :
                        mIdentityAuthBean.getType() == 5 ? "二手车商户认证" : mIdentityAuthBean.getType() == 6 ? "汽修联盟商户认证" : "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes of pending compression subscriptions, so uploadPhoto does not run once
        // the screen has been destroyed. The CompositeDisposable stays reusable.
        mDisposable.clear();
    }

    //认证司机
    private void driverCertificationProtocol(String name, String cardNo) {
        // Only the ID-card fields carry data. The driving-licence fields and certificateTime go as
        // empty strings, because in this flow they are not collected.
        Map<String, String> driverMap = new HashMap<>();
        driverMap.put("uid", String.valueOf(UserUtils.getUid()));
        driverMap.put("drivingLevel", "");
        driverMap.put("frontDriversLicensePic", "");
        driverMap.put("reverseDriversLicensePic", "");
        driverMap.put("certificateTime", "");
        driverMap.put("name", name);
        driverMap.put("idCard", cardNo);
        driverMap.put("frontCardPic", String.valueOf(mCardFrontId));
        driverMap.put("reverseCardPic", String.valueOf(mCardReverseId));
        driverMap.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        addDisposable(ApiManager.getApiService().driverCertification(driverMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("提交成功");
                startActivity(MainActivity.class);
                AppSpUtil.setCommitedIdentityAuth(1);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(msg);
            }
        });
    }

    //车主认证
    private void ownersCertificationProtocol(String name, String cardNo) {
        Map<String, String> ownerMap = new HashMap<>();
        ownerMap.put("uid", String.valueOf(UserUtils.getUid()));
        ownerMap.put("carNumber", "");
        ownerMap.put("frontDrivingPic", "");
        ownerMap.put("reverseDrivingPic", "");
        ownerMap.put("drivingLevel", "");
        ownerMap.put("frontDriversLicensePic", "");
        ownerMap.put("reverseDriversLicensePic", "");
        // Unlike the driver form, the owner form takes certificateTime from the bean, while the
        // licence and vehicle fields are sent empty.
        ownerMap.put("certificateTime", mIdentityAuthBean.getCertificateTime());
        ownerMap.put("name", name);
        ownerMap.put("idCard", cardNo);
        ownerMap.put("frontCardPic", String.valueOf(mCardFrontId));
        ownerMap.put("reverseCardPic", String.valueOf(mCardReverseId));
        ownerMap.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        addDisposable(ApiManager.getApiService().ownersCertification(ownerMap), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                ToastUtil.showToast("提交成功");
                startActivity(MainActivity.class);
                AppSpUtil.setCommitedIdentityAuth(1);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * Builds one form for the company types. Company fields go empty and only ID-card data are
     * filled; the type then selects one of three endpoints, and types other than 4, 5 or 6 send no
     * request.
     */
    private void uploadAction(String name, String cardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserUtils.getUid()));
        map.put("companyName", "");
        map.put("corporateName", "");
        map.put("frontBusinessLlicensePic", "");
        map.put("name", name);
        map.put("idCard", cardNo);
        map.put("frontCardPic", String.valueOf(mCardFrontId));
        map.put("reverseCardPic", String.valueOf(mCardReverseId));
        map.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        // Type 4 uses the logistics company endpoint, 5 the used-car endpoint, and 6 the
        // car-service affiliate endpoint. All three callbacks behave the same as the other
        // submissions.
        if (mIdentityAuthBean.getType() == 4) {
            addDisposable(ApiManager.getApiService().logisticsCompanyCertification(map), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    showComplete();
                    ToastUtil.showToast("提交成功");
                    AppSpUtil.setCommitedIdentityAuth(1);
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }

                @Override
                public void onFailure(String msg, ErrorType errorType) {
                    showComplete();
                    ToastUtil.showToast(msg);
                }
            });
        } else if (mIdentityAuthBean.getType() == 5) {
            addDisposable(ApiManager.getApiService().usedCarCertification(map), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    showComplete();
                    ToastUtil.showToast("提交成功");
                    AppSpUtil.setCommitedIdentityAuth(1);
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }

                @Override
                public void onFailure(String msg, ErrorType errorType) {
                    showComplete();
                    ToastUtil.showToast(msg);
                }
            });
        } else if (mIdentityAuthBean.getType() == 6) {
            addDisposable(ApiManager.getApiService().carServiceAffiliateCertification(map), new BaseObserver<BaseBean>() {
                @Override
                public void onSuccess(BaseBean baseBean) {
                    showComplete();
                    ToastUtil.showToast("提交成功");
                    AppSpUtil.setCommitedIdentityAuth(1);
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                }

                @Override
                public void onFailure(String msg, ErrorType errorType) {
                    showComplete();
                    ToastUtil.showToast(msg);
                }
            });
        }
    }
}
