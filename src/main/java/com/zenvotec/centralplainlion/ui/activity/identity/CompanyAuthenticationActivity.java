/*
 * Collects the company part of an identity certification for three merchant kinds, told apart by a
 * type code of 4, 5 or 6 carried in an IdentityAuthBean from the launching intent. The user picks
 * one licence photo, which is shown, compressed on a background thread and uploaded; the returned
 * photo id is kept in mImageId. Confirm checks the two text fields and that id, then posts them
 * with the personal data from the bean to the endpoint chosen by the type. On success it records
 * the submission, opens the main screen and posts a RefreshUserInfoEvent. initData must run before
 * initUI and getHeaderTitle, which read the bean.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 说明：货代/物流公司、二手车商户、汽修联盟商户认证
 */
public class CompanyAuthenticationActivity extends BaseActivity {


  /**
   * These view fields are filled by the binding class before use and cleared again by its unbind.
   */
  EditText mNameEdit;
  EditText mCardNoEdit;
  ImageView mCardFrontIv;
  LinearLayout mArrowLayout;
  ImageView mIvHandCard;
  TextView mTvZm;
  /**
   * Request code that onActivityResult matches to recognise results coming back from the photo
   * picker.
   */
  private static final int RC_CHOOSE_PHOTO = 1;
  private IdentityAuthBean mIdentityAuthBean;
  private CompositeDisposable mDisposable;
  /**
   * Stays 0 until an upload returns a photo id; confirm treats any value not above 0 as no photo
   * yet.
   */
  private int mImageId;//营业执照Id

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_company_authentication;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // getExtras and the cast assume the launcher put an IdentityAuthBean under this key; without
    // it this line fails.
    mIdentityAuthBean =
        (IdentityAuthBean) getIntent().getExtras().getSerializable("IdentityAuthBean");
    // Holds the compression pipelines so onDestroy can cancel any that are still running.
    mDisposable = new CompositeDisposable();
  }

  @Override
  protected void initUI() {

    // Types 4 and 6 accept a hand-held ID photo in place of a licence, so the hint image and the
    // longer prompt are shown. Type 5 and any other code show only the licence prompt.
    if (mIdentityAuthBean.getType() == 4 || mIdentityAuthBean.getType() == 6) {
      mIvHandCard.setVisibility(View.VISIBLE);
      mTvZm.setText("点击上传\n" +
          "营业执照\n" +
          "或者手持身份证照");
    } else {
      mIvHandCard.setVisibility(View.GONE);
      mTvZm.setText("点击上传\n" +
          "营业执照");
    }
  }

  @Override
  protected String getHeaderTitle() {
    if (mIdentityAuthBean.getType() == 4) {
      //货代/物流公司认证
      return "货代/物流公司认证";
    } else if (mIdentityAuthBean.getType() == 5) {
      //二手车商户认证
      return "二手车商户认证";
    } else if (mIdentityAuthBean.getType() == 6) {
      //汽修联盟商户认证
      return "汽修联盟商户认证";
    }
    // Any type outside 4 to 6 gets an empty header title.
    return "";
  }

  public void onViewClicked(View view) {
    // Only these two ids are wired to this handler by the screen's binding.
    switch (view.getId()) {
      case R.id.confirm_btn:
        //确认
        confirm();
        break;
      case R.id.zm_tv:
        //正面
        choicePhoto();
        break;
    }
  }

  /**
   * 确认
   */
  private void confirm() {

    // The checks run in field order and stop at the first failure, so only one toast shows. The
    // loading indicator starts only after all checks pass.
    String companyName = mNameEdit.getText().toString();
    if (TextUtils.isEmpty(companyName)) {
      ToastUtil.showToast("请输入企业名称");
      return;
    }
    String corporateName = mCardNoEdit.getText().toString();
    if (TextUtils.isEmpty(corporateName)) {
      ToastUtil.showToast("请输入法人姓名");
      return;
    }
    // Example: before any upload mImageId is 0, and 0 <= 0 blocks submission with a prompt to
    // upload the licence.
    if (mImageId <= 0) {
      ToastUtil.showToast("请上传营业执照照片");
      return;
    }
    showLoading("提交中...");
    uploadAction(companyName, corporateName);
  }

  private void uploadAction(String companyName, String corporateName) {
    Map<String, String> map = new HashMap<>();
    // The request mixes personal data from the earlier step, held in the bean, with this screen's
    // two names and the uploaded licence photo id, sent as a string under
    // frontBusinessLlicensePic.
    map.put("uid", String.valueOf(UserUtils.getUid()));
    map.put("name", mIdentityAuthBean.getName());
    map.put("idCard", mIdentityAuthBean.getIdCard());
    map.put("frontCardPic", mIdentityAuthBean.getFrontCardPic());
    map.put("reverseCardPic", mIdentityAuthBean.getReverseCardPic());
    map.put("companyName", companyName);
    map.put("corporateName", corporateName);
    map.put("frontBusinessLlicensePic", String.valueOf(mImageId));
    map.put("sex", String.valueOf(mIdentityAuthBean.getSex()));

    // The three branches send the same map and react to the result the same way; only the endpoint
    // differs.
    if (mIdentityAuthBean.getType() == 4) {
      addDisposable(ApiManager.getApiService().logisticsCompanyCertification(map),
          new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
              showComplete();
              ToastUtil.showToast("提交成功");
              // Records locally that an identity certification has been submitted, before moving
              // on to the main screen.
              AppSpUtil.setCommitedIdentityAuth(1);
              startActivity(MainActivity.class);
              EventBus.getDefault().post(new RefreshUserInfoEvent());
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
              showComplete();
              // A failure only hides the indicator and shows the server message; the form stays
              // filled so the user can submit again.
              ToastUtil.showToast(msg);
            }
          });
    } else if (mIdentityAuthBean.getType() == 5) {
      addDisposable(ApiManager.getApiService().usedCarCertification(map),
          new BaseObserver<BaseBean>() {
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
      addDisposable(ApiManager.getApiService().carServiceAffiliateCertification(map),
          new BaseObserver<BaseBean>() {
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

  /************************************************************************************************
   *
   *                               图库选图打开
   *
   ************************************************************************************************/

  private void choicePhoto() {

    // Both storage and camera access are requested because the picker can also take a new photo
    // and save it into Config.PHOTO.
    XXPermissions.with(this)
        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        .request(new OnPermission() {

          @Override
          public void hasPermission(List<String> granted, boolean isAll) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Config.PHOTO);

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(CompanyAuthenticationActivity.this)
                .cameraFileDir(takePhotoDir) // 照相图片保存路径
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
          }

          @Override
          public void noPermission(List<String> permissions, boolean never) {
            // never is true when the user chose not to be asked again; only then does the system
            // settings page open so permissions can be granted by hand.
            if (never) {
              // 如果是被永久拒绝就跳转到应用权限系统设置页面
              ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
              XXPermissions.gotoPermissionSettings(CompanyAuthenticationActivity.this);
            } else {
              ToastUtil.showToast("获取权限失败");
            }
          }
        });

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or any other request code is ignored.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == RC_CHOOSE_PHOTO) {
        final ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        // Shows the chosen original at once, before compression, and hides the hand-held ID hint
        // image.
        Bitmap map = GpsUtils.getLoacalBitmap(photos.get(0));
        mCardFrontIv.setImageBitmap(map);
        mIvHandCard.setVisibility(View.GONE);
        // Compression runs on the io scheduler and the upload starts on the main thread. Errors
        // show a toast and end the stream, so no upload happens and mImageId keeps its previous
        // value.
        mDisposable.add(Flowable.just(photos)
            .observeOn(Schedulers.io())
            .map(list -> Luban.with(this)
                .setTargetDir(Config.PHOTO)
                .load(list)
                .get())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(throwable -> {
              ToastUtil.showToast("图片上传失败");
            })
            .onErrorResumeNext(Flowable.empty())
            .subscribe(list -> {
              // Luban returns the compressed files; their absolute paths become the list passed to
              // the upload.
              ArrayList<String> newList = new ArrayList<>();
              for (File file : list) {
                newList.add(file.getAbsolutePath());
              }
              uploadPhoto(newList);
            })
        );
      }
    }
  }

  private void uploadPhoto(ArrayList<String> newList) {
    Map<String, String> map = new HashMap<>();
    // The upload request carries the user id and a type value of 1 alongside the files.
    map.put("uid", UserUtils.getUid());
    map.put("type", String.valueOf(1));
    showLoading(R.string.upload_photo_str);
    UploadHelper.getInstance().uploadMultiPhoto(map, newList, new UploadListener() {
      @Override
      public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
        showComplete();
        // Only the first returned photo is used, which matches the one-photo limit; a null entry
        // leaves mImageId unchanged.
        UploadPhotoBean data = result.data.get(0);
        if (data != null) {
          mImageId = data.getPhotoId();//营业执照Id
        }
        CompanyAuthenticationActivity.this.showToast("图片上传成功");
      }

      @Override
      public void onError(String msg) {
        // An upload error leaves mImageId as it was, so a photo uploaded earlier still counts when
        // confirm runs.
        CompanyAuthenticationActivity.this.showToast("图片上传失败");
        showComplete();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // clear disposes any pending compression chains so their callbacks do not reach this destroyed
    // activity; uploads started through UploadHelper are not held in this container.
    mDisposable.clear();
  }
}
