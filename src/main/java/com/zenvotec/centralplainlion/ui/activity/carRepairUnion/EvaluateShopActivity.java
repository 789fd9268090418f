/*
 * Shows one service order (shop, services, state, total, number and time) and lets the user rate
 * it with stars, text and up to three photos before submitting an evaluation. initData reads the
 * order id and calls getData. Its response fills the header views and the service list, and it
 * stores mShopId and mServiceOrderBean for the shop-detail click. On save, checkData validates the
 * input and then either submits at once or runs compressPhoto, then uploadPhoto, then submitData,
 * which sends the uploaded photo ids in "img". mDisposable holds the compression subscription and
 * is cleared in onDestroy. A successful save posts PayServiceOrderSuccessEvent and finishes the
 * activity.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.CaptureMode;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ServiceOrderBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.PayServiceOrderSuccessEvent;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.adapter.ShopServiceContentAdapter;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoAddPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class EvaluateShopActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate{
    /**
     * These three request codes let onActivityResult tell apart a preview result, a camera capture
     * and a gallery pick.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    BGASortableNinePhotoLayout mPhotoLayout;
    RecyclerView mRlvService;
    EditText mEdContent;
    RatingBar mRbStar;
    TextView mTvStarNum;
    TextView mTvName;
    TextView mTvAddress;
    TextView mTvState;
    TextView mTvTotalFee;
    TextView mTvOrderNo;
    TextView mTvOrderTime;
    /**
     * Read from the "BUNDLE_ORDER_ID" extra, and 0 when that extra is absent. It is sent as
     * serviceId both to load the order and to submit the evaluation.
     */
    private int mServiceId;
    /**
     * Set only when getData succeeds, so a shop-detail click before that passes 0.
     */
    private int mShopId;
    private List<ServiceOrderBean.ServiceContent> mDataList = new ArrayList<>();
    private ShopServiceContentAdapter mShopServiceContentAdapter;
    private CompositeDisposable mDisposable;
    /**
     * Comma-separated photo ids from the upload step. It stays "" when no photo is chosen, so
     * submitData then sends an empty img value.
     */
    private String mImageList;
    private String mContent;
    private String mPhone;
    /**
     * mStar changes only in the rating listener, so a user who never touches the bar submits 5.
     */
    private int mStar = 5;
    private PhotoAddPop mPhotoAddPop;
    private ServiceOrderBean mServiceOrderBean;
    /**
     * The "0.00" pattern always prints two decimals, for example 12.5 becomes "12.50".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluate_shop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mServiceId = getIntent().getIntExtra("BUNDLE_ORDER_ID",0);
        mDisposable = new CompositeDisposable();
        mImageList = "";
        mContent = "";
        mPhone = "";
        // This loading state is dismissed by showComplete in either getData callback.
        showLoading();
        getData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRbStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                mTvStarNum.setText(v+"分");
                // The cast truncates half stars: 3.5 shows as "3.5分" but stores 3, and 0.5 stores
                // 0, which checkData then rejects.
                mStar = (int) v;
            }
        });
    }

    @Override
    protected String getHeaderTitle() {
        return "评价";
    }

    @Override
    protected void initUI() {
        mPhotoLayout.setDelegate(this);
        // The three-photo limit also drives choosePhoto's maxSelectable and the preview's
        // maxChooseCount.
        mPhotoLayout.setMaxItemCount(3);
        mShopServiceContentAdapter = new ShopServiceContentAdapter(this,R.layout.item_rlv_shop_service_content,mDataList,false);
        mRlvService.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_recyclerview_gray));
        mRlvService.addItemDecoration(divider);
        mRlvService.setAdapter(mShopServiceContentAdapter);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only two ids are handled here; clicks from any other view fall through and do nothing.
        if (i == R.id.btn_save) {
            checkData();

        } else if (i == R.id.ll_shop_detail) {
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_ID", mShopId);
            bundle.putSerializable("BUNDLE_ORDER_DETAIL", mServiceOrderBean);
            startActivity(ShopDetailActivity.class, bundle);
        }
    }

    private void checkData(){
        // mStar can be 0 only after the bar is set below one full star.
        if (mStar == 0){
            ToastUtil.showToast("请评分");
            return;
        }
        mContent = mEdContent.getText().toString();
        // isEmpty accepts whitespace-only text, so only a truly empty field is rejected.
        if (TextUtils.isEmpty(mContent)){
            ToastUtil.showToast("请填写内容");
            return;
        }
        // The dialog stays up until submitData's callbacks or a compress or upload error calls
        // showComplete.
        showLoading("提交中...");
        // With an empty grid, compression and upload are skipped and mImageList keeps "".
        if (mPhotoLayout.getData().size() == 0){
            submitData();
        }else {
            compressPhoto();
        }
    }

    private void submitData(){

        Map<String,Object> map = new HashMap<>();
        map.put("uid",UserUtils.getUid());
        map.put("serviceId",mServiceId);
        map.put("content",mContent);
        map.put("img",mImageList);
        map.put("star",mStar);
        addDisposable(ApiManager.getApiService().evaluateServiceOrder(map), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                showComplete();
                // Any rc other than 1 shows the failure toast and keeps the screen open so the
                // user can retry.
                if (bean.rc == 1){
                    // The event is posted before finish so that subscribers to
                    // PayServiceOrderSuccessEvent can react to the completed evaluation.
                    EventBus.getDefault().post(new PayServiceOrderSuccessEvent());
                    showToast("保存成功");
                    finish();
                }else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
                showComplete();
            }
        });
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        if (KeyboardUtils.isSoftInputVisible(this)){
            KeyboardUtils.hideSoftInput(this);
        }
        // The popup is built once and reused. Its listener maps type 1 to camera capture and type
        // 2 to gallery choice, and other types do nothing.
        if (mPhotoAddPop == null){
            mPhotoAddPop = new PhotoAddPop(this);
            mPhotoAddPop.setSelectListener(new PhotoAddPop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    switch (type){
                        case 1:
                            takePhoto();
                            break;
                        case 2:
                            choosePhoto();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        mPhotoAddPop.showPopupWindow();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes the photo at the tapped position i from the grid.
        mPhotoLayout.removeItem(i);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Every current photo is passed as both the preview list and the selected list, so the
        // preview result can drop deselected photos.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(arrayList) // 当前预览的图片路径集合
                .selectedPhotos(arrayList) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(i) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {

    }

    private void takePhoto(){
        Matisse.from(this)
                .jumpCapture(CaptureMode.Image)
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    private void choosePhoto(){
        // maxSelectable is what the grid can still take: with the limit 3 and 1 photo present, up
        // to 2 can be picked.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(mPhotoLayout.getMaxItemCount() - mPhotoLayout.getData().size())
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_PHOTO_PREVIEW) {
            // Replaces the whole grid with the photos that are still selected when the preview
            // returns.
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL && resultCode == RESULT_OK) {
            String filePath = Matisse.obtainCaptureImageResult(data);
            // A null capture path adds nothing to the grid.
            if (filePath != null) {
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(filePath);
                mPhotoLayout.addMoreData(photoList);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainSelectPathResult(data);
            if (paths != null) {
                ArrayList<String> photoList = new ArrayList<>(paths);
                mPhotoLayout.addMoreData(photoList);
            }
        }
    }

    private void compressPhoto(){
        ArrayList<String> photoList = mPhotoLayout.getData();

        // The whole list is emitted once, and Luban compresses it on the io thread into
        // Config.PHOTO. On error the toast is shown and the stream ends empty, so no upload
        // starts.
        mDisposable.add(Flowable.just(photoList)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).setTargetDir(Config.PHOTO).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    showComplete();
                    showToast("图片压缩出错,请重试!");
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(files -> {
                    // The compressed File objects become absolute paths, which is the form
                    // uploadMultiPhoto takes.
                    ArrayList<String> pathList = new ArrayList<>();
                    for (File file:files){
                        pathList.add(file.getAbsolutePath());
                    }
                    uploadPhoto(pathList);
                })
        );
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            // clear disposes a pending compression so that its callbacks do not run after destroy.
            mDisposable.clear();
        }
        super.onDestroy();
    }

    private void uploadPhoto(ArrayList<String> pathList){
        showLoading("正在上传...");
        HashMap<String,String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type","13");
        UploadHelper.getInstance().uploadMultiPhoto(params, pathList, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean) {
                // If data is null, nothing is submitted; the user sees the upload error and can
                // tap save again.
                if (baseBean.data != null){
                    List<UploadPhotoBean> list = baseBean.data;
                    ArrayList<String> photoIdList = new ArrayList<>();
                    for (UploadPhotoBean bean:list){
                        photoIdList.add(String.valueOf(bean.getPhotoId()));
                    }
                    // The ids are joined with commas, for example ids 11 and 12 give "11,12".
                    mImageList = TextUtils.join(",",photoIdList);
                    submitData();
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String errorMsg) {
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }

    private void getData(){
        Map<String,Object> map = new HashMap<>();
        map.put("serviceId",mServiceId);
        addDisposable(ApiManager.getApiService().getMyServiceOrderDetail(map), new BaseObserver<BaseBean<ServiceOrderBean>>() {
            @Override
            public void onSuccess(BaseBean<ServiceOrderBean> bean) {
                showComplete();
                // A null bean or null data leaves the views unfilled and mShopId at 0.
                if (bean != null && bean.data != null){
                    mShopId = bean.data.getShopId();
                    mServiceOrderBean = bean.data;
                    setValue(bean.data);
                    // Swaps the adapter's list for the order's service content, which refreshes
                    // the RecyclerView.
                    mShopServiceContentAdapter.replaceData(bean.data.getContent());
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    private void setValue(ServiceOrderBean bean){
        mTvName.setText(bean.getShopName());
        mTvAddress.setText(bean.getShopAddress());
        mTvState.setText(getState(bean));
        // For example, a total of 30 shows as "¥ 30.00".
        mTvTotalFee.setText("¥ " + mDecimalFormat.format(bean.getTotal()));
        mTvOrderNo.setText("订单编号：" + bean.getServiceNo());
        mTvOrderTime.setText("下单时间：" + bean.getTime());
    }

    /**
     * Maps state codes 1 to 5 to their labels; any other code yields "", which leaves the state
     * view blank.
     */
    private String getState(ServiceOrderBean bean){
        String state = "";
        switch (bean.getState()){
            case 1:
                state = "待支付";
                break;
            case 2:
                state ="待完成";
                break;
            case 3:
                state ="待评价";
                break;
            case 4:
                state = "已评价";
                break;
            case 5:
                state = "已取消";
                break;
            default:
                break;
        }
        return state;
    }
}
