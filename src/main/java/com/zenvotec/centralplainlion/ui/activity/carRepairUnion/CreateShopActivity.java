/*
 * Runs the shop form from load to save. initUI groups the service check boxes into two arrays,
 * then getMyShop fetches the shop and setValue fills the form, mShopId and the photo grid. The
 * time and city pickers and the map address event fill fields and the state that submit later
 * sends: mCity, mRegionIds, mLat and mLon. save validates, splits the photos into existing urls
 * and local files, uploads the files, then submit sends everything and keepPhotos records the
 * photos on the device.
 */
package com.zenvotec.centralplainlion.ui.activity.carRepairUnion;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lxj.matisse.Matisse;
import com.lxj.matisse.MimeType;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.ShopBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.db.ShopModel;
import com.zenvotec.centralplainlion.db.ShopModel_Table;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.ui.activity.AddressSelectActivity;
import com.zenvotec.centralplainlion.ui.popupwindow.cityPick.CityPickPop;
import com.zenvotec.centralplainlion.util.MatcherUtils;
import com.zenvotec.centralplainlion.util.UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的店铺: opens or edits the user's repair shop. getMyShopDetail fills the form when a shop
 * exists; saving sends createShop, or modifyShop with its shopId. The checked boxes' labels are the
 * service types, joined with "," into firstServiceType (保养/轮胎/抢修) and secondServiceType (the
 * "其他" kinds), the names the shop list filters by. New photos are uploaded first and the shop
 * keeps the comma-joined photo urls as shopImg; the device keeps the photos as picked (db.ShopModel). Fields are bound by CreateShopActivity_ViewBinding.
 */
public class CreateShopActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {
    /**
     * Request code of the Matisse picker, matched in onActivityResult.
     */
    private static final int RC_CHOOSE_PHOTO = 1;

    EditText mEtName;
    EditText mEtPhone;
    TextView mTvStartTime;
    TextView mTvEndTime;
    CheckBox mCbBy;
    CheckBox mCbLt;
    CheckBox mCbQx;
    CheckBox mCbTc;
    CheckBox mCbFdj;
    CheckBox mCbDp;
    CheckBox mCbYb;
    CheckBox mCbDl;
    CheckBox mCbBj;
    CheckBox mCbPq;
    BGASortableNinePhotoLayout mPhotoLayout;
    EditText mEtCity;
    EditText mEtAddress;
    RelativeLayout mRlHead;
    CheckBox mCbXQL;
    CheckBox mCbAZBL;
    CheckBox mCbXZDZ;
    CheckBox mCbSLDW;
    CheckBox mCbHyxsxlsq;
    CheckBox mCbHCZS;
    CheckBox mCbwqhcl;
    CheckBox mCbFxj;
    CheckBox mCbLDLT;
    CheckBox mCbDHY;

    /**
     * Boxes whose labels make firstServiceType; checkedTypes joins them in this array order, not
     * in click order.
     */
    private CheckBox[] mFirstTypes;
    /**
     * Boxes whose labels make secondServiceType.
     */
    private CheckBox[] mSecondTypes;
    private CityPickPop mCityPop;
    /** 0 until the user has a shop: then saving creates one. */
    private int mShopId;
    /** Region ids of the city picked here; null keeps the shop's region on modify. */
    private String[] mRegionIds;
    /**
     * The value sent as "city": the city name, or the province name when no city was picked, while
     * mEtCity shows the joined province, city and area text.
     */
    private String mCity;
    /**
     * 0 until a map address is picked or a shop is loaded; save checks only the address text, not
     * these coordinates.
     */
    private double mLat;
    private double mLon;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_shop;
    }

    @Override
    protected String getHeaderTitle() {
        return "我的店铺";
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initUI() {
        // Built before getMyShop because setValue checks boxes through these arrays.
        mFirstTypes = new CheckBox[]{mCbBy, mCbLt, mCbQx};
        mSecondTypes = new CheckBox[]{mCbTc, mCbFdj, mCbDp, mCbYb, mCbDl, mCbBj, mCbPq, mCbXQL, mCbAZBL, mCbXZDZ,
                mCbSLDW, mCbHyxsxlsq, mCbHCZS, mCbwqhcl, mCbFxj, mCbLDLT, mCbDHY};
        mPhotoLayout.setDelegate(this);
        getMyShop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                pickTime((TextView) v);
                break;
            case R.id.et_city:
                pickCity();
                break;
            case R.id.et_address:
                startActivity(AddressSelectActivity.class);
                break;
            case R.id.btn_save:
                save();
                break;
            default:
                // Clicks on any other view fall through to the base screen.
                super.onClick(v);
        }
    }

    private void pickTime(TextView target) {
        // Opens at 08:00 in 24-hour mode; picking 9 and 5 writes "09:05".
        new TimePickerDialog(this, (view, hour, minute) ->
                target.setText(String.format(Locale.CHINA, "%02d:%02d", hour, minute)), 8, 0, true).show();
    }

    private void pickCity() {
        // Made once and reused, so the listener is set only once.
        if (mCityPop == null) {
            mCityPop = new CityPickPop(this, 3);
            mCityPop.setPopupGravity(Gravity.BOTTOM);
            mCityPop.setCitySelectListener((province, city, area) -> {
                String text = province.getName();
                mCity = province.getName();
                // Levels not picked stay "0": a province alone gives {provinceId, "0", "0"} and
                // mCity is the province name.
                mRegionIds = new String[]{province.getId(), "0", "0"};
                if (city != null) {
                    text += city.getName();
                    mCity = city.getName();
                    mRegionIds[1] = city.getId();
                }
                if (area != null) {
                    text += area.getName();
                    mRegionIds[2] = area.getId();
                }
                mEtCity.setText(text);
            });
        }
        mCityPop.showPopupWindow(mRlHead);
    }

    /** The place picked on the map (AddressSelectActivity); an event without a title picks none. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        if (!TextUtils.isEmpty(event.getTitle())) {
            // Only an event with a title changes the address and coordinates; otherwise the
            // earlier pick stays.
            mEtAddress.setText(event.getTitle());
            mLat = event.getLatitude();
            mLon = event.getLongitude();
        }
    }

    private void getMyShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        addDisposable(ApiManager.getApiService().getMyShopDetail(map), new BaseObserver<BaseBean<ShopBean>>() {
            @Override
            public void onSuccess(BaseBean<ShopBean> bean) {
                // Only a shop with a positive id fills the form; otherwise mShopId stays 0 and
                // saving creates a shop.
                if (bean.rc == 1 && bean.data != null && bean.data.getShopId() > 0) {
                    setValue(bean.data);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showToast(msg);
            }
        });
    }

    private void setValue(ShopBean shop) {
        mShopId = shop.getShopId();
        mEtName.setText(shop.getShopName());
        mEtPhone.setText(shop.getPhone());
        mTvStartTime.setText(shop.getStartTime());
        mTvEndTime.setText(shop.getEndTime());
        mCity = shop.getCity();
        mEtCity.setText(shop.getCity());
        mEtAddress.setText(shop.getShopAddress());
        mLat = shop.getLat();
        mLon = shop.getLon();
        checkTypes(mFirstTypes, shop.getFirstServiceType());
        checkTypes(mSecondTypes, shop.getSecondServiceType());
        // Photos recorded on this device for this shop and user come before the server's shopImg,
        // so the grid shows them as they were picked.
        List<ShopModel> kept = SQLite.select().from(ShopModel.class)
                .where(ShopModel_Table.shopId.eq(mShopId), ShopModel_Table.userId.eq(UserUtils.getUid())).queryList();
        if (!kept.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (ShopModel model : kept) {
                paths.add(model.getPath());
            }
            mPhotoLayout.setData(paths);
        } else if (!TextUtils.isEmpty(shop.getShopImg())) {
            // setData takes an ArrayList, so the fixed-size list from Arrays.asList is copied.
            mPhotoLayout.setData(new ArrayList<>(Arrays.asList(shop.getShopImg().split(","))));
        }
    }

    /** Keeps the photos as picked on this device (db.ShopModel), so that editing shows them again. */
    private void keepPhotos(int shopId) {
        // Removes the shop's earlier rows first, so the stored set matches the grid after this
        // save.
        SQLite.delete(ShopModel.class).where(ShopModel_Table.shopId.eq(shopId)).execute();
        for (String path : mPhotoLayout.getData()) {
            ShopModel model = new ShopModel();
            model.setShopId(shopId);
            model.setUserId(UserUtils.getUid());
            model.setPath(path);
            model.save();
        }
    }

    private static void checkTypes(CheckBox[] boxes, String types) {
        // A null string checks no box. Matching is by exact label: "保养,轮胎" checks the boxes
        // labelled 保养 and 轮胎, but "保养, 轮胎" would not match 轮胎 because of the space.
        List<String> list = types == null ? new ArrayList<>() : Arrays.asList(types.split(","));
        for (CheckBox box : boxes) {
            box.setChecked(list.contains(box.getText().toString()));
        }
    }

    private static String checkedTypes(CheckBox[] boxes) {
        List<String> list = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                list.add(box.getText().toString());
            }
        }
        // Example: 保养 and 抢修 checked gives "保养,抢修"; nothing checked gives "".
        return TextUtils.join(",", list);
    }

    private void save() {
        // Checks run in form order and the first failure shows its toast and stops the save.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            showToast("请输入店铺名称");
            return;
        }
        if (!MatcherUtils.isPhoneNum(mEtPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(mTvStartTime.getText()) || TextUtils.isEmpty(mTvEndTime.getText())) {
            showToast("请选择营业时间");
            return;
        }
        if (TextUtils.isEmpty(mEtCity.getText())) {
            showToast("请选择所在城市");
            return;
        }
        if (TextUtils.isEmpty(mEtAddress.getText())) {
            showToast("请选择详细地址");
            return;
        }
        // At least one box in either group must be checked.
        if (checkedTypes(mFirstTypes).isEmpty() && checkedTypes(mSecondTypes).isEmpty()) {
            showToast("请选择服务类型");
            return;
        }
        // The loading view is closed on each exit that follows: in submit's callbacks or in the
        // upload's onError.
        showLoading("提交中...");
        List<String> urls = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        for (String photo : mPhotoLayout.getData()) {
            urls.add(photo.startsWith("http") ? photo : null);
            if (!photo.startsWith("http")) {
                files.add(photo);
            }
        }
        // With no new files the existing urls go straight to submit.
        if (files.isEmpty()) {
            submit(urls);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("type", "12");
        UploadHelper.getInstance().uploadMultiPhoto(params, files, new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean) {
                // An answer without data is handled as an upload error.
                if (baseBean.data == null) {
                    onError(baseBean.errMsg);
                    return;
                }
                for (UploadPhotoBean photo : baseBean.data) {
                    int slot = urls.indexOf(null);
                    if (slot >= 0) {
                        urls.set(slot, photo.getPhotoUrl());
                    } else {
                        urls.add(photo.getPhotoUrl());
                    }
                }
                // Drops slots left empty when fewer urls came back than files, so shopImg never
                // holds "null".
                urls.removeAll(Collections.singleton(null));
                submit(urls);
            }

            @Override
            public void onError(String msg) {
                showComplete();
                showToast("图片上传出错,请重试!");
            }
        });
    }

    private void submit(List<String> photoUrls) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserUtils.getUid());
        map.put("shopName", mEtName.getText().toString().trim());
        map.put("phone", mEtPhone.getText().toString());
        map.put("startTime", mTvStartTime.getText().toString());
        map.put("endTime", mTvEndTime.getText().toString());
        map.put("firstServiceType", checkedTypes(mFirstTypes));
        map.put("secondServiceType", checkedTypes(mSecondTypes));
        map.put("city", mCity);
        map.put("shopAddress", mEtAddress.getText().toString());
        map.put("lat", mLat);
        map.put("lon", mLon);
        // Urls joined with commas, the same form setValue splits when reading shopImg.
        map.put("shopImg", TextUtils.join(",", photoUrls));
        // Region ids go only when a city was picked here; when modifying, the shop's stored region
        // stays otherwise.
        if (mRegionIds != null) {
            map.put("provinceId", mRegionIds[0]);
            map.put("cityId", mRegionIds[1]);
            map.put("areaId", mRegionIds[2]);
        }
        BaseObserver<BaseBean<ShopBean>> observer = new BaseObserver<BaseBean<ShopBean>>() {
            @Override
            public void onSuccess(BaseBean<ShopBean> bean) {
                showComplete();
                if (bean.rc == 1) {
                    // On create mShopId is still 0, so the id from the answer is used. The rows
                    // keep the grid's paths as picked, not the uploaded urls.
                    keepPhotos(mShopId > 0 ? mShopId : bean.data.getShopId());
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(TextUtils.isEmpty(bean.errMsg) ? "保存失败" : bean.errMsg);
                }
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        };
        // A loaded shop is modified under its shopId; otherwise a new one is created.
        if (mShopId > 0) {
            map.put("shopId", mShopId);
            addDisposable(ApiManager.getApiService().modifyShop(map), observer);
        } else {
            addDisposable(ApiManager.getApiService().createShop(map), observer);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(layout.getMaxItemCount() - layout.getItemCount())
                .forResult(RC_CHOOSE_PHOTO);
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
        mPhotoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models) {
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no paths, so the grid is left unchanged.
        if (requestCode == RC_CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainSelectPathResult(data);
            if (paths != null) {
                // New paths are appended after the photos already in the grid.
                mPhotoLayout.addMoreData(new ArrayList<>(paths));
            }
        }
    }
}
