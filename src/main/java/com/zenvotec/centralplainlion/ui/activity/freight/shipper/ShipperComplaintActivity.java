/*
 * Lets a user file a complaint against the other party of an order. The order detail passed in the
 * starting intent fills a header that can be collapsed or expanded, and complaint types come from
 * the local dictionary table, or from the server when the table is empty, to feed the type menu.
 * Photos from the camera or gallery are kept in the nine-photo layout. Submitting runs a fixed
 * chain: check type and text, compress every photo on an IO thread, upload them, then send the
 * complaint with the returned photo ids; each step starts the next only on success, and once
 * loading is shown every failure clears it.
 */
package com.zenvotec.centralplainlion.ui.activity.freight.shipper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.CaptureMode;
import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.TypeBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.PositionBean;
import com.zenvotec.centralplainlion.bean.freight.shipper.ShipperOrderDetailBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.bean.freight.driver.DataDictionaryBean;
import com.zenvotec.centralplainlion.constant.PhotoType;
import com.zenvotec.centralplainlion.db.DataDictionaryModel;
import com.zenvotec.centralplainlion.db.DataDictionaryModel_Table;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.popupwindow.MenuPop;
import com.zenvotec.centralplainlion.ui.popupwindow.PhotoAddPop;
import com.zenvotec.centralplainlion.util.KeyboardUtils;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;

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

/**
 * Acts as the photo layout's delegate, so taps to add, delete or open a cell land in the callbacks
 * below.
 */
public class ShipperComplaintActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    /**
     * Request codes that onActivityResult uses to tell the preview, camera and gallery results
     * apart.
     */
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_CHOOSE_ALL = 3;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 4;
    /**
     * View fields filled by the view binding from the activity_complaint layout; they are null
     * before binding and after unbind.
     */
    Button mButtonLeft;
    TextView mTitleContentText;
    Button mButtonRight;
    TextView mTvPhone;
    TextView mTvOpen;
    TextView mTvOrderNo;
    RelativeLayout mLayoutOrderClose;
    TextView mTvOpenPhone;
    TextView mTvLogisticsLine;
    TextView mTvName;
    TextView mTvOpenOrderNo;
    TextView mTvOpenOrderStatus;
    TextView mTvOpenOrderTime;
    TextView mTvClose;
    LinearLayout mLayoutOrderOpen;
    TextView mTvCommentTotalNum;
    TextView mTvSortType;
    TextView mTvComplaintsContnet;
    EditText mEdContent;
    TextView mTvUploadImg;
    BGASortableNinePhotoLayout mPhotoLayout;
    private PhotoAddPop mPhotoAddPop;
    /**
     * True shows the short header with phone and order number; false shows the expanded details.
     * Starts true, so the screen opens collapsed.
     */
    private boolean bClose = true;
    private int mOrderId;
    private int mOrderState;//1待确认 2运输中 3待支付 4待评价 5取消/退款 6已送达/完成
    private int userType;
    private MenuPop mMenuPop;
    /**
     * Complaint types for the menu; filled by getMenuData, possibly after the menu popup already
     * exists, and only ever appended to.
     */
    private List<TypeBean> mSortList = new ArrayList<>();
    /**
     * Type id of the chosen complaint; 0 means none chosen and blocks submission.
     */
    private int mCurrentSortType = 0;
    /**
     * Holds the compression subscription so onDestroy can cancel it.
     */
    private CompositeDisposable mDisposable;
    /**
     * Comma-joined photo ids from a successful upload, read later by complainOrder when it builds
     * the request.
     */
    private String imageList;
    private String content;
    /**
     * Must be present in the intent: both branches of showOrderView read it without a null check.
     */
    private ShipperOrderDetailBean mOrderDetail;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Missing extras default to 0; an unknown OrderType gives an empty status text, and any
        // UserType other than 2 shows the driver as the other party.
        mOrderId = getIntent().getIntExtra("OrderId", 0);
        mOrderState = getIntent().getIntExtra("OrderType", 0);
        userType = getIntent().getIntExtra("UserType", 0);
        mOrderDetail =
                (ShipperOrderDetailBean) getIntent().getSerializableExtra("OrderDetail");
        mDisposable = new CompositeDisposable();
        // Loads the type menu now so it is ready, or being fetched, before the user opens it.
        getMenuData();
    }

    @Override
    protected void initUI() {
        // Draws the collapsed header first, since bClose starts true.
        showOrderView();
        mPhotoLayout.setDelegate(this);
    }


    @Override
    protected String getHeaderTitle() {
        return "订单投诉";
    }

    @Override
    protected void getHeaderRightButton(Button mButtonRight) {
        super.getHeaderRightButton(mButtonRight);
        // The right header button serves as submit; its clicks reach onViewClicked through the
        // view binding.
        mButtonRight.setVisibility(View.VISIBLE);
        mButtonRight.setTextSize(13);
        mButtonRight.setText("提交");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint;
    }

    /**
     * Click handler for the five bound views; tv_close and tv_open flip bClose and redraw the
     * header.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                finish();
                break;
            case R.id.button_right:
                commitData();
                break;
            case R.id.tv_close:
                bClose = true;
                showOrderView();
                break;
            case R.id.tv_open:
                bClose = false;
                showOrderView();
                break;
            case R.id.tv_sort_type:
                showSortMenu();
                break;
        }
    }

    private void showOrderView() {
        if (bClose) {
            //显示电话
            // The other party: the shipper when a driver complains (UserType 2), else the driver.
            String str = "手机号 " + (userType == 2 ? mOrderDetail.getShipperPhone() : mOrderDetail.getDriverPhone());
            mTvPhone.setText(str);
            //显示订单编号
            String orderNo = "订单编号" + mOrderDetail.getOrderNo();
            mTvOrderNo.setText(orderNo);
            mLayoutOrderClose.setVisibility(View.VISIBLE);
            mLayoutOrderOpen.setVisibility(View.GONE);
        } else {
            mLayoutOrderClose.setVisibility(View.GONE);
            mLayoutOrderOpen.setVisibility(View.VISIBLE);
            // Same party choice as the collapsed view, but here the number is masked before it is
            // shown.
            String phone = userType == 2 ? mOrderDetail.getShipperPhone() : mOrderDetail.getDriverPhone();
            StringBuilder sb = new StringBuilder();
            // 手机号第4到7位用*遮挡
            if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
                // Indexes 3 to 6 become '*', e.g. 12345678901 becomes 123****8901; an empty phone
                // or one shorter than seven characters leaves sb empty, so only the label shows.
                for (int i = 0; i < phone.length(); i++) {
                    char item = phone.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(item);
                    }
                }
            }
            String str = "手机号 " + sb.toString();
            mTvOpenPhone.setText(str);
            List<PositionBean> loadList = mOrderDetail.getLoad();
            String start = "";
            String end = "";
            // Only the first load and first unload point are shown, each as city plus area; a
            // missing or empty list leaves that end blank around the " - ".
            if (loadList != null && loadList.size() > 0) {
                PositionBean loadBean = loadList.get(0);
                start = loadBean.getCity() + loadBean.getArea();
            }
            List<PositionBean> unloadList = mOrderDetail.getUnload();
            if (unloadList != null && unloadList.size() > 0) {
                PositionBean loadBean = unloadList.get(0);
                end = loadBean.getCity() + loadBean.getArea();
            }
            String lines = "物流线路 " + start + " - " + end;
            mTvLogisticsLine.setText(lines);
            //司机名字
            String driverName = "对方姓名 " + (userType == 2 ? mOrderDetail.getShipperName() : mOrderDetail.getDriverName());
            mTvName.setText(driverName);
            //订单编号
            String orderNo = "订单编号 " + mOrderDetail.getOrderNo();
            mTvOpenOrderNo.setText(orderNo);
            //订单状态
            String orderStatus = "订单状态 " + getOrderStatus();
            mTvOpenOrderStatus.setText(orderStatus);
            //订单时间
            String orderTime = "订单时间 " + mOrderDetail.getOrderTime();
            mTvOpenOrderTime.setText(orderTime);
        }
    }

    private void showSortMenu() {
        // The popup is built once and reused; setData runs on every show so types that arrive
        // later from the server still appear.
        if (mMenuPop == null) {
            mMenuPop = new MenuPop(this);
            mMenuPop.setBackgroundColor(Color.TRANSPARENT);
            mMenuPop.setSelectListener(new MenuPop.SelectListener() {
                @Override
                public void onSelectFinish(TypeBean data) {
                    // Shows the chosen name and stores its id for the check in commitData and the
                    // typeId request parameter.
                    mTvSortType.setText(data.getName());
                    mCurrentSortType = data.getType();
                }
            });
        }
        mMenuPop.setData(mSortList);
        mMenuPop.showPopupWindow(mTvSortType);
    }

    /**
     * Reads complaint types from the local dictionary table under key "orderComplainType". Each
     * row's nameId becomes the typeId sent with the complaint. With no rows stored, the types are
     * fetched from the server into the table first.
     */
    private void getMenuData() {
        List<DataDictionaryModel> list = SQLite.select().from(DataDictionaryModel.class)
                .where(DataDictionaryModel_Table.key.eq("orderComplainType"))
                .queryList();
        // An empty result triggers the server fetch, which calls back here after saving the rows.
        if (list == null || list.isEmpty()) {
            fetchDataDictionary();
            return;
        }
        // No duplicates arise from appending: when this method goes to the server it returns
        // before adding anything, and the second call after saving is the one that fills the list.
        for (int i = 0; i < list.size(); i++) {
            DataDictionaryModel model = list.get(i);
            TypeBean bean = new TypeBean(model.getName(), model.getNameId());
            mSortList.add(bean);
        }
    }

    /** Fills the DataDictionaryModel table with the server's "orderComplainType" types, then reads them. */
    private void fetchDataDictionary() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("key", "orderComplainType");
        addDisposable(ApiManager.getApiService().getDataDictionary(map), new BaseObserver<BaseBean<List<DataDictionaryBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DataDictionaryBean>> bean) {
                // An empty server answer stores nothing, so the menu stays empty until the screen
                // is opened again and fetches anew.
                if (bean.data == null || bean.data.isEmpty()) {
                    return;
                }
                // Saved before re-reading, so getMenuData finds rows and does not loop into
                // another fetch.
                DataDictionaryModel.saveAll("orderComplainType", bean.data);
                getMenuData();
            }

            @Override
            public void onFailure(String errorMsg, ErrorType errorType) {
                // On failure only a toast shows; the menu stays empty.
                showToast(errorMsg);
            }
        });
    }

    private void commitData() {
        // Checks run in order type, text, photos; the first one missing shows its toast and stops.
        if (mCurrentSortType == 0) {
            ToastUtil.showToast("请填写投诉类型");
            return;
        }
        // Kept in a field because complainOrder runs later, after the asynchronous compress and
        // upload steps.
        content = mEdContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写投诉内容");
            return;
        }
        // The photo step comes before the complaint request; complainOrder is reached only from a
        // successful upload.
        publishPhoto();
    }

    private void complainOrder() {
        // The loading indicator stays up until the request answers; both callbacks call
        // showComplete.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("orderId", mOrderId);
        map.put("userType", userType);
        map.put("typeId", mCurrentSortType);
        map.put("content", content);
        map.put("imageList", imageList);
        addDisposable(ApiManager.getApiService().complainOrder(map),
                new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        showComplete();
                        // Only rc == 1 counts as success and closes the screen. Any other rc keeps
                        // the screen and its inputs, and a new submit redoes compression and
                        // upload.
                        if (baseBean.rc == 1) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(String error, ErrorType errCode) {
                        showToast(error);
                        showComplete();
                    }
                });
    }

    private String getOrderStatus() {
        // Values outside 1 to 6 fall through the switch and give an empty status.
        String orderStatus = "";
        switch (mOrderState) {
            case 1:
                orderStatus = "待确认";
                break;
            case 2:
                orderStatus = "运输中";
                break;
            case 3:
                orderStatus = "待支付";
                break;
            case 4:
                orderStatus = "待评价";
                break;
            case 5:
                orderStatus = "取消/退款";
                break;
            case 6:
                orderStatus = "已送达/完成";
                break;
        }
        return orderStatus;

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                        View view, int position, ArrayList<String> models) {
        // Hides the soft keyboard before the photo popup opens.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // The popup is built once; type 1 opens the camera, type 2 the gallery, and other values
        // do nothing.
        if (mPhotoAddPop == null) {
            mPhotoAddPop = new PhotoAddPop(this);
            mPhotoAddPop.setSelectListener(new PhotoAddPop.SelectListener() {
                @Override
                public void onSelectFinish(int type) {
                    switch (type) {
                        case 1:
                            takePhoto();
                            break;
                        case 2:
                            choosePhoto();
                            break;
                    }
                }
            });
        }
        mPhotoAddPop.showPopupWindow();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                           View view, int position, String model,
                                           ArrayList<String> models) {
        // Removes the cell at that position; nothing is uploaded yet, so only a local path is
        // dropped.
        mPhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                     View view, int position, String model,
                                     ArrayList<String> models) {
        // Opens the preview with the current list both as shown and as selected. Its result
        // returns under RC_PHOTO_PREVIEW and replaces the whole list, so photos deselected in the
        // preview are removed.
        startActivityForResult(
                new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(mPhotoLayout.getMaxItemCount()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout,
                                         int fromPosition, int toPosition,
                                         ArrayList<String> models) {
    }

    private void takePhoto() {
        // Camera capture of a single image; the result returns under REQUEST_CODE_CHOOSE_ALL.
        Matisse.from(this)
                .jumpCapture(CaptureMode.Image)
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE_CHOOSE_ALL);
    }

    private void choosePhoto() {
        // Gallery pick of up to 5 images per trip, without the original-size option; the paths
        // return under REQUEST_CODE_CHOOSE_PHOTO.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .originalEnable(false)
                .maxSelectable(5)
                .forResult(REQUEST_CODE_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The preview result is applied whatever the resultCode is. Camera and gallery results are
        // used only on RESULT_OK, and their paths are appended to the current photos rather than
        // replacing them.
        if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        } else if (requestCode == REQUEST_CODE_CHOOSE_ALL && resultCode == RESULT_OK) {
            String path = Matisse.obtainCaptureImageResult(data);
            if (path != null) {
                ArrayList<String> modes = new ArrayList<>();
                modes.add(path);
                mPhotoLayout.addMoreData(modes);
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainSelectPathResult(data);
            if (pathList != null) {
                ArrayList<String> modes = new ArrayList<>(pathList);
                mPhotoLayout.addMoreData(modes);
            }
        }
    }

    private void publishPhoto() {
        ArrayList<String> photoPath = mPhotoLayout.getData();
        // At least one photo is required to submit; no loading has been shown yet at this point.
        if (photoPath.size() == 0) {
            showToast("请先拍照!");
            return;
        }
        //开始压缩
        showLoading("图片处理中...");
        // just emits the whole list once; map runs Luban on the IO scheduler and returns the
        // compressed files written to Config.PHOTO, then the result moves to the main thread for
        // the UI work.
        mDisposable.add(Flowable.just(photoPath).observeOn(Schedulers.io()).map(paths -> {
            return Luban.with(this).setTargetDir(Config.PHOTO).load(paths).get();
        }).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> {
            showComplete();
            showToast("图片处理失败,请重试!");
        }).onErrorResumeNext(Flowable.empty()).subscribe(file -> {
            // The absolute paths of the compressed copies, not the originals, go to the upload.
            ArrayList<String> compressPhotoPath = new ArrayList<>();
            for (File item : file) {
                compressPhotoPath.add(item.getAbsolutePath());
            }
            uploadPhoto(compressPhotoPath);
        }));
    }

    /**
     * 上传图片
     *
     * @param photoPath
     */
    private void uploadPhoto(ArrayList<String> photoPath) {
        showLoading("正在上传...");
        //开始上传
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());//uid
        params.put("type", PhotoType.ORDERDDTS);//type
        UploadHelper.getInstance().uploadMultiPhoto(params, photoPath, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> data) {
                // The upload answer carries one photo id per stored photo; null data is treated as
                // a failure.
                if (data.data != null) {
                    List<UploadPhotoBean> photoList = data.data;
                    ArrayList<String> idList = new ArrayList<>();
                    for (UploadPhotoBean item : photoList) {
                        idList.add(String.valueOf(item.getPhotoId()));
                    }
                    // e.g. ids 11 and 12 give "11,12", which complainOrder sends as imageList.
                    imageList = TextUtils.join(",", idList);
                    LogUtil.d("TP", imageList);
                    complainOrder();
                } else {
                    showComplete();
                    showToast("图片上传出错,请重试!");
                }
            }

            @Override
            public void onError(String info) {
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending compression so its callbacks do not run against a destroyed screen.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

}
