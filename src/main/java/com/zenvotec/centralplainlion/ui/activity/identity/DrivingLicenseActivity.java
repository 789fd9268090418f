/*
 * Collects a vehicle plate and two vehicle licence photo ids, then submits them together with the
 * identity data handed in through the launching Intent. initData reads that IdentityAuthBean,
 * builds the province grid and pre-fills the plate prefix; initUI styles the step header and
 * forces typed letters to upper case. For each photo slot, onViewClicked records the slot,
 * choicePhoto gets permissions and opens the picker, and onActivityResult previews, compresses and
 * hands the file to uploadPhoto, which stores the returned id. confirm passes only once both ids
 * are above zero, so both uploads must finish before ownersCertificationProtocol can send the
 * request.
 */
package com.zenvotec.centralplainlion.ui.activity.identity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenvotec.centralplainlion.util.HardWare;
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
 * Vehicle owner certification: plate number and vehicle license photos.
 */
public class DrivingLicenseActivity extends BaseActivity {
    private static final int RC_CHOOSE_PHOTO = 1;
    TextView mEtCarLicenseInputbox1;
    EditText mEditLpnInput2;
    ImageView mCardFrontIv;
    ImageView mCardReverseIv;
    LinearLayout mLayoutLpnArray;
    RelativeLayout mProvinceLayoutMask;
    TextView mTvStep1;
    TextView mTvStep2;
    TextView mTvStep3;
    LinearLayout mArrowLayout;
    /**
     * Created in initData and holds the compression streams started in onActivityResult; onDestroy
     * clears it.
     */
    private CompositeDisposable mDisposable;
    /**
     * 1 means the front image slot and any other value the reverse slot. It is read when the
     * picker returns and passed on to the upload, so the id goes to the slot the photo was picked
     * for.
     */
    private int mSelectType;
    /**
     * Stays 0 until an upload for the front slot returns an entry; confirm treats any value of 0
     * or below as not uploaded.
     */
    private int mCardFrontId;
    private int mCardReverseId;
    /**
     * Read from the launching Intent. Its type picks the header labels, and its identity, driver
     * licence and card fields are copied into the submission.
     */
    private IdentityAuthBean mIdentityAuthBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extras must hold this key, because setHeadview and ownersCertificationProtocol read
        // the bean without a null check.
        mIdentityAuthBean = (IdentityAuthBean) getIntent().getExtras().getSerializable(
                "IdentityAuthBean");
        // The grid is added under R.id.layout_lpn_array, so the views must already be in place
        // when this runs.
        initChooseProvinceView();
        // A default prefix is set so confirm's empty-prefix check passes even if the user never
        // opens the grid.
        mEtCarLicenseInputbox1.setText("\u95fd");
        mDisposable = new CompositeDisposable();
    }

    @Override
    protected void initUI() {
        setHeadview();

        mEditLpnInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Force plate number letters to upper case
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) >= 'a' && s.charAt(i) <= 'z') {
                        // Calling setText runs afterTextChanged again. On that second pass no
                        // lower-case letter remains, so the loop ends without another setText.
                        // Example: "ab12" becomes "AB12", and the next call finds nothing to
                        // change.
                        mEditLpnInput2.setText(s.toString().toUpperCase());
                        // setText would otherwise move the cursor away from where the user was
                        // typing, so it is put back at the end.
                        mEditLpnInput2.setSelection(s.length());
                        // A single setText has already upper-cased every letter, so scanning
                        // further is not needed.
                        return;
                    }
                }
            }
        });
    }

    /**
     * Resets all three steps to the white arrow and the plain text colour first. Only type 2 then
     * sets the labels and marks step three with an orange arrow and white text. Any other type
     * keeps the layout's labels with no step marked.
     */
    private void setHeadview() {
        mTvStep1.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep2.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep3.setBackgroundResource(R.drawable.iocn_white_arrow);
        mTvStep1.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvStep2.setTextColor(getResources().getColor(R.color.text_color_1));
        mTvStep3.setTextColor(getResources().getColor(R.color.text_color_1));
        if (mIdentityAuthBean.getType() == 2) {
            mTvStep1.setText("1.\u4e0a\u4f20\u8eab\u4efd\u8bc1");
            mTvStep2.setText("2.\u4e0a\u4f20\u9a7e\u9a76\u8bc1");
            mTvStep3.setText("3.\u4e0a\u4f20\u884c\u9a76\u8bc1");
            mTvStep3.setTextColor(getResources().getColor(R.color.white));
            mTvStep3.setBackgroundResource(R.drawable.iocn_orange_arrow);
        }
    }

    /**
     * Single click target for every view wired in the binding. The province box opens the grid
     * mask, and the back button finishes. Every other branch hides the mask, including clicks on
     * the outer layouts that reach the default case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.et_car_license_inputbox1:
                mProvinceLayoutMask.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The keyboard is hidden so it does not cover the province grid that was just
                    // shown.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            case R.id.zm_tv:
                // The slot must be set before choicePhoto, because onActivityResult reads it once
                // the picker returns.
                mSelectType = 1;
                choicePhoto();
                mProvinceLayoutMask.setVisibility(View.GONE);
                break;
            case R.id.fm_tv:
                mSelectType = 2;
                choicePhoto();
                mProvinceLayoutMask.setVisibility(View.GONE);
                break;
            case R.id.confirm_btn:
                confirm();
                mProvinceLayoutMask.setVisibility(View.GONE);
                break;
            default:
                mProvinceLayoutMask.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks run in this order: prefix, typed plate part, front id, reverse id. The first one that
     * fails shows a toast and returns. The loading view is shown only when all four pass, and the
     * response callbacks hide it.
     */
    private void confirm() {
        String carNumber1 = mEtCarLicenseInputbox1.getText().toString();
        if (TextUtils.isEmpty(carNumber1)) {
            ToastUtil.showToast("\u8bf7\u9009\u62e9\u7701\u4efd");
            return;
        }
        String carNumber2 = mEditLpnInput2.getText().toString();
        if (TextUtils.isEmpty(carNumber2)) {
            ToastUtil.showToast("\u8bf7\u586b\u5199\u8f66\u724c\u53f7");
            return;
        }
        if (mCardFrontId <= 0) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u884c\u9a76\u8bc1");
            return;
        }
        if (mCardReverseId <= 0) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u884c\u9a76\u8bc1\u526f\u672c");
            return;
        }

        showLoading("\u63d0\u4ea4\u4e2d...");
        ownersCertificationProtocol(carNumber1, carNumber2);
    }

    private void ownersCertificationProtocol(String carNumber1, String carNumber2) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserUtils.getUid()));
        // The plate is the prefix and the typed part joined with no separator. For example, a
        // chosen prefix followed by "A12345".
        params.put("carNumber", carNumber1 + carNumber2);
        params.put("frontDrivingPic", String.valueOf(mCardFrontId));
        params.put("reverseDrivingPic", String.valueOf(mCardReverseId));
        params.put("drivingLevel", mIdentityAuthBean.getDrivingLevel());
        params.put("frontDriversLicensePic", mIdentityAuthBean.getFrontDriversLicensePic());
        params.put("reverseDriversLicensePic", mIdentityAuthBean.getReverseDriversLicensePic());
        params.put("name", mIdentityAuthBean.getName());
        params.put("idCard", mIdentityAuthBean.getIdCard());
        params.put("frontCardPic", mIdentityAuthBean.getFrontCardPic());
        params.put("reverseCardPic", mIdentityAuthBean.getReverseCardPic());
        params.put("certificateTime", mIdentityAuthBean.getCertificateTime());
        params.put("sex", String.valueOf(mIdentityAuthBean.getSex()));
        // On success the loading view is hidden, MainActivity is started, identity auth is marked
        // as committed with 1, and RefreshUserInfoEvent is posted so subscribers reload user data.
        // On failure only the server message is shown, and all inputs stay in place for another
        // try.
        addDisposable(ApiManager.getApiService().ownersCertification(params),
                new BaseObserver<BaseBean>() {

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        ToastUtil.showToast("\u63d0\u4ea4\u6210\u529f");
                        startActivity(MainActivity.class);
                        AppSpUtil.setCommitedIdentityAuth(1);
                        // Refresh user info
                        EventBus.getDefault().post(new RefreshUserInfoEvent());
                    }

                    @Override
                    public void onFailure(String msg, ErrorType errorType) {
                        showComplete();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_drivinglicense;
    }

    @Override
    protected String getHeaderTitle() {
        return "\u8f66\u4e3b\u8ba4\u8bc1";
    }

    /**
     * Asks for camera and storage access, then opens the picker with a single-photo limit, camera
     * shots saved under Config.PHOTO and nothing preselected. The result comes back to
     * onActivityResult under RC_CHOOSE_PHOTO.
     */
    private void choicePhoto() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        File takePhotoDir = new File(Config.PHOTO);
                        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(
                                DrivingLicenseActivity.this)
                                .cameraFileDir(takePhotoDir)
                                .maxChooseCount(1)
                                .selectedPhotos(null)
                                .pauseOnScroll(false)
                                .build();
                        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // When the denial is permanent, the request cannot be shown again, so the
                        // user is sent to the app's permission settings instead.
                        if (never) {
                            ToastUtil.showToast("\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650");
                            // Permanently denied: open the app's permission settings
                            XXPermissions.gotoPermissionSettings(DrivingLicenseActivity.this);
                        } else {
                            ToastUtil.showToast("\u83b7\u53d6\u6743\u9650\u5931\u8d25");
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored, so the preview and the stored
        // id stay as they were.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            ArrayList<String> photoList = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // The preview is set from the picked, uncompressed file before compression and upload
            // run.
            Bitmap bitmap = GpsUtils.getLoacalBitmap(photoList.get(0));
            // The slot is copied here so the later upload writes to the slot chosen for this
            // photo, even if mSelectType changes while compression runs.
            final int selectType = mSelectType;
            if (mSelectType == 1) {
                mCardFrontIv.setImageBitmap(bitmap);
            } else {
                mCardReverseIv.setImageBitmap(bitmap);
            }

            // Compression runs on the io scheduler, and the upload starts back on the main thread.
            // Compression errors show a failure toast; the stream then ends empty, no upload
            // happens and the slot keeps its previous id.
            mDisposable.add(Flowable.just(photoList)
                    .observeOn(Schedulers.io())
                    .map(list -> Luban.with(this).setTargetDir(Config.PHOTO).load(list).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(e -> {
                        ToastUtil.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .subscribe(list -> {
                        // list holds the compressed files
                        ArrayList<String> fileList = new ArrayList<>();
                        // The compressor returns File objects, and the upload takes path strings,
                        // so each file is turned into its absolute path.
                        for (File file : list) {
                            fileList.add(file.getAbsolutePath());
                        }
                        uploadPhoto(fileList, selectType);
                    })
            );
        }
    }

    /**
     * Each upload is sent with the vehicle licence type. Only the first returned entry is used,
     * and it is stored in the slot selectType names, taken when the photo was picked. A null entry leaves the id unchanged
     * but still shows the success toast. On error the ids stay as they were.
     */
    private void uploadPhoto(ArrayList<String> photoList, final int selectType) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.DRIVING_AUTH);
        // The loading view shown here is hidden in both upload callbacks.
        showLoading(R.string.upload_photo_str);
        UploadHelper.getInstance().uploadMultiPhoto(params, photoList, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> listBaseBean) {
                showComplete();
                UploadPhotoBean uploadPhotoBean = listBaseBean.data.get(0);
                if (uploadPhotoBean != null) {
                    if (selectType == 1) {
                        mCardFrontId = uploadPhotoBean.getPhotoId();
                    } else {
                        mCardReverseId = uploadPhotoBean.getPhotoId();
                    }
                }
                showToast("\u56fe\u7247\u4e0a\u4f20\u6210\u529f");
            }

            @Override
            public void onError(String message) {
                showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                showComplete();
            }
        });
    }

    private void initChooseProvinceView() {
        // Four rows of province cells: the first three rows have eight cells and the last has
        // seven.
        String[][] provinceArray = {
                {"\u4eac", "\u6caa", "\u6d59", "\u82cf", "\u7ca4", "\u9c81", "\u664b", "\u5180",},
                {"\u8c6b", "\u5ddd", "\u6e1d", "\u8fbd", "\u5409", "\u9ed1", "\u7696", "\u9102",},
                {"\u6e58", "\u8d63", "\u95fd", "\u9655", "\u7518", "\u5b81", "\u8499", "\u6d25",},
                {"\u8d35", "\u4e91", "\u6842", "\u743c", "\u9752", "\u65b0", "\u85cf",}
        };

        int columnCount = provinceArray[0].length;
        int marginWithPx = GpsUtils.dip2px(4);
        // Width per cell is the screen width, minus a 4dp margin on each side of every cell and
        // 8dp at each edge, divided by the first row's column count. Example: with dip2px(4)=12
        // and dip2px(8)=24 on a 1080 px screen, (1080 - 8*2*12 - 2*24)/8 = 840/8 = 105 px. The
        // seven-cell last row uses the same width and is centred.
        int tvWidth = (HardWare.getScreenWidth() - columnCount * 2 * marginWithPx - 2 * GpsUtils.dip2px(8)) / columnCount;
        LinearLayout layoutLpnArray = findViewById(R.id.layout_lpn_array);
        layoutLpnArray.setOnClickListener(this);

        for (String[] rowData : provinceArray) {
            LinearLayout rowLayout = new LinearLayout(this);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (String cellValue : rowData) {
                TextView tvProvince = (TextView) LayoutInflater.from(this).inflate(R.layout.province_item, rowLayout, false);
                tvProvince.setText(cellValue);
                tvProvince.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            TextView clickedTextView = (TextView) v;
                            // This is the same view the binding stores in mEtCarLicenseInputbox1.
                            // Picking a cell replaces the prefix and closes the grid.
                            TextView tvcurProvince = findViewById(R.id.et_car_license_inputbox1);
                            tvcurProvince.setText(clickedTextView.getText());
                            mProvinceLayoutMask.setVisibility(View.GONE);
                        }
                    }
                });

                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(tvWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                llParams.setMargins(marginWithPx, 0, marginWithPx, 0);
                rowLayout.addView(tvProvince, llParams);
            }
            // Each row gets 4dp above and below, so neighbouring rows end up 8dp apart.
            int marginWithPxForLL = GpsUtils.dip2px(4);
            LinearLayout.LayoutParams llParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            llParams1.setMargins(0, marginWithPxForLL, 0, marginWithPxForLL);
            layoutLpnArray.addView(rowLayout, llParams1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any compression stream still running, so no upload starts after the
        // activity is gone.
        mDisposable.clear();
    }
}
