/*
 * Loads a usage agreement from the server, collects a handwritten signature, saves the agreement
 * view as a PNG and uploads it. initData fetches the agreement text and fills in the car type,
 * plate and date placeholders. onViewClicked toggles the confirm checkbox and, once it is checked,
 * opens the SignatureActivity popup. The popup posts a SignRecieveEvent; onRefreshEvent shows the
 * signature and calls savePDF, which captures the scroll content to a file once storage permission
 * is granted. A second button tap runs uploadPhoto, whose returned photo id is passed to
 * uploadPDF; when that succeeds it posts UploadSignSecEvent and closes the screen.
 */
package com.zenvotec.centralplainlion.ui.activity.activate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.SignProtocolBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.SignRecieveEvent;
import com.zenvotec.centralplainlion.bean.event.UploadSignSecEvent;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 领用协议签署
 */
public class SignProtocolActivity extends BaseActivity {

    /**
     * Filled by SignProtocolActivity_ViewBinding, which also sends clicks on iv_check and iv_btn
     * to onViewClicked.
     */
    TextView mTvContent;
    TextView mTvSign;
    ImageView mIvCheck;
    ImageView mIvSign;
    ImageView mIvBtn;
    ScrollView mScrollView;
    /**
     * isCheck mirrors the confirm checkbox. isSigned becomes true only after the capture file has
     * been written, and it switches iv_btn from opening the signature pad to uploading.
     */
    private boolean isCheck = false;
    private boolean isSigned = false;
    private String mCarNum;
    private String mCarTypeName;
    /**
     * Starts as "" and is replaced only by a non-empty mob from the server, so the file name built
     * in uploadPDF never contains "null".
     */
    private String mMob = "";
    private String mSim = "";

    @Override
    protected String getHeaderTitle() {
        return "签订领用协议";
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true opts this screen into EventBus; onRefreshEvent depends on this to receive
        // the popup's signature event.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_protocol;
    }

    @Override
    protected void initUI() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing car number or type name becomes "", because String.replace throws on a null
        // replacement in onSuccess. mSim is left as it is and checked later in uploadPDF.
        mCarNum = getIntent().getStringExtra("BUNDLE_CAR_NUM");
        mCarTypeName = getIntent().getStringExtra("BUNDLE_CARTYPE_NAME");
        mSim = getIntent().getStringExtra("sim");
        if (TextUtils.isEmpty(mCarNum)) {
            mCarNum = "";
        }
        if (TextUtils.isEmpty(mCarTypeName)) {
            mCarTypeName = "";
        }
        // The agreement area stays hidden until valid content arrives. If the request fails or the
        // content is empty, it stays hidden.
        mScrollView.setVisibility(View.GONE);
        showLoading("正在查询协议内容，请稍候");
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().getReceiveProtocol(params), new BaseObserver<BaseBean<SignProtocolBean>>() {
            @Override
            public void onSuccess(BaseBean<SignProtocolBean> result) {
                showComplete();
                // The agreement is shown only when result, data and content are all present;
                // otherwise a toast appears.
                if (null != result && null != result.data && !TextUtils.isEmpty(result.data.getContent())) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    String date = format.format(new Date());
                    // Fills the placeholders: for example "{carType} / {lpn}" with type "Sedan"
                    // and plate "A12345" becomes "Sedan / A12345", and {date} becomes today's date
                    // as yyyy/MM/dd. The result is then rendered as HTML.
                    String contentText = result.data.getContent().replace("{carType}", mCarTypeName).replace("{lpn}", mCarNum).replace("{date}", date);
                    mTvContent.setText(Html.fromHtml(contentText));
                    if (!TextUtils.isEmpty(result.data.getMob())) {
                        mMob = result.data.getMob();
                    }
                    mScrollView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast("没有查到协议内容。");
                }
            }

            @Override
            public void onFailure(String message, ErrorType errorType) {
                showComplete();
                showToast(message);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                if (!isCheck) {
                    mIvCheck.setImageResource(R.mipmap.checkbox_checked);
                } else {
                    mIvCheck.setImageResource(R.mipmap.checkbox_unchecked);
                }
                isCheck = !isCheck;
                break;
            // The button does nothing but show a toast until the checkbox has been ticked.
            case R.id.iv_btn:
                if (!isCheck) {
                    ToastUtil.showToast("请先确认以上内容乙方已熟读并理解");
                    return;
                }
                // isSigned is set only by savePDF after a successful write, so this branch uploads
                // the saved file. Loading is shown here and closed by the upload callbacks.
                if (isSigned) {
                    showLoading();
                    uploadPhoto();
                } else {
                    // The popup does not return a value; when confirmed, it posts
                    // SignRecieveEvent, which onRefreshEvent handles.
                    SignatureActivity activity = new SignatureActivity(this);
                    activity.showPopupWindow();
                }
                break;
            default:
        }
    }

    /**
     * 提交已签署的协议文件
     */
    private void uploadPDF(UploadPhotoBean photoBean) {
        // The file name is plate_mob_date with a yyyy年MM月dd日 date. For example, plate "A123" with
        // an empty mob gives "A123__" followed by the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String date = format.format(new Date());
        Map params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("fileName", mCarNum + "_" + mMob + "_" + date);
        params.put("sim", !TextUtils.isEmpty(mSim) ? mSim : "");
        // The id returned by uploadPhoto links this record to the uploaded image.
        params.put("fileId", photoBean.getPhotoId());
        params.put("uidk", AppSpUtil.getUidk());
        addDisposable(ApiManager.getApiService().uploadReceiveSign(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                showComplete();
                // Tells subscribers elsewhere that signing finished, then closes this screen.
                UploadSignSecEvent event = new UploadSignSecEvent();
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFailure(String s, ErrorType errorType) {
                showComplete();
                showToast(s);
            }
        });

    }

    /**
     * Runs on the main thread because it updates views. iv_btn stays hidden until savePDF ends in
     * success, failure or denied permission; each of those paths shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(SignRecieveEvent event) {
        mIvSign.setImageBitmap(event.getSignBitmap());
        mIvBtn.setVisibility(View.GONE);
        mTvSign.setVisibility(View.VISIBLE);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String date = format.format(new Date());
        mTvSign.setText("签订时间:" + date);
        savePDF();
    }

    /**
     * 将View按给定高度绘制成位图
     */
    public Bitmap getBitmapFromView(View scrollView, int height) {
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = scrollView.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 将协议内容截图保存为图片
     */
    private void savePDF() {
        XXPermissions with = XXPermissions.with(getActivity());
        with.permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        with.request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (!all) {
                    ToastUtil.showToast("部分权限未正常授予,请重新授权");
                    mIvBtn.setVisibility(View.VISIBLE);
                } else {
                    showLoading("正在生成协议文档，请稍候");
                    // Uses the bottom of the scroll child, so the capture covers the full content
                    // rather than only the visible part, plus an 80 px margin. For example, a
                    // child bottom of 2400 gives a bitmap 2480 px tall.
                    int h = mScrollView.getChildAt(0).getBottom();
                    Bitmap bitmap = getBitmapFromView(mScrollView, h + 80);
                    // The same file is overwritten on every signing, so only the latest capture is
                    // uploaded.
                    File mFile = getProtocolImageFile();
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(mFile);
                            // PNG is lossless, so the quality value of 100 has no effect.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            fos.flush();
                            fos.close();
                            showComplete();
                            mIvBtn.setImageResource(R.mipmap.sign_commit);
                            // Only a successful write switches the button to the commit image and
                            // enables the upload branch.
                            isSigned = true;
                            mIvBtn.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showComplete();
                            ToastUtil.showToast("协议文档生成失败，请重新签署");
                            mIvBtn.setVisibility(View.VISIBLE);
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
                mIvBtn.setVisibility(View.VISIBLE);
                if (never) {
                    ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                    XXPermissions.gotoPermissionSettings(getActivity());
                } else {
                    ToastUtil.showToast("获取权限失败");
                }
            }
        });
    }

    /**
     * Fixed name in the app-private files directory: savePDF writes this file and uploadPhoto
     * reads it.
     */
    private File getProtocolImageFile() {
        return new File(getFilesDir(), "invoice.png");
    }

    /**
     * 将图片数据添加到PDF文档
     */
    private void addImage(Document document, byte[] pdfByte) {
        Image image = null;
        try {
            image = Image.getInstance(pdfByte);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            document.add(image);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传协议截图
     */
    private void uploadPhoto() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", PhotoType.SIGN_PHOTO);
        UploadHelper.getInstance().uploadSinglePhoto(params, getProtocolImageFile().getAbsolutePath(), new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                UploadPhotoBean photoBean = result.data.get(0);
                if (photoBean != null) {
                    uploadPDF(photoBean);
                }
            }

            @Override
            public void onError(String message) {
                showComplete();
                showToast(message);
            }
        });
    }
}
