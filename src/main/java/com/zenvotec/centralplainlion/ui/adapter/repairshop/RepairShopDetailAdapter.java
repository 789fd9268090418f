/*
 * Binds each service evaluation row on a repair shop's detail screen: user nickname, comment text,
 * time, a row of zero to four stars, and a nine-grid photo layout filled from the item's
 * semicolon-separated image field. Tapping a photo records which grid was tapped and requests
 * storage read and write permissions. Once they are granted, a preview screen opens showing that
 * grid's photos, with a directory set for saving them. The adapter is the delegate of every grid
 * it binds, so the tapped layout is kept in a field between the tap callback and the later
 * permission result.
 */
package com.zenvotec.centralplainlion.ui.adapter.repairshop;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.bean.repairshop.RepairEvaluateBean;
import com.zenvotec.centralplainlion.constant.Config;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 维保详情 服务评论
 */
public class RepairShopDetailAdapter extends BaseQuickAdapter<RepairEvaluateBean, BaseViewHolder> implements BGANinePhotoLayout.Delegate {

    /**
     * Kept as an Activity because the permission request, the jump to permission settings and
     * startActivity all run through it.
     */
    private Activity mContext;
    /**
     * Holds only the most recently tapped grid, since every row reports to this one adapter;
     * written on each tap and read later by photoPreview.
     */
    private BGANinePhotoLayout mCurrentClickPhoto;

    public RepairShopDetailAdapter(Activity context, int layoutResId, List<RepairEvaluateBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairEvaluateBean item) {
        TextView tv_user_nick = helper.getView(R.id.tv_user_nick);
        tv_user_nick.setText(item.getUserNick());

        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getContent());

        TextView tv_user_time = helper.getView(R.id.tv_user_time);
        tv_user_time.setText(item.getTime());

        ImageView iv_star1 = helper.getView(R.id.iv_star1);
        ImageView iv_star2 = helper.getView(R.id.iv_star2);
        ImageView iv_star3 = helper.getView(R.id.iv_star3);
        ImageView iv_star4 = helper.getView(R.id.iv_star4);
        // The star value picks how many of the four icons show, counted from the left: 3 shows
        // stars 1 to 3 and hides the fourth. Any other value, such as 0 or 5, hides all four. Each
        // branch sets all four views so a recycled row never keeps stars from its previous item,
        // and INVISIBLE keeps the row's width fixed.
        if (item.getStar() == 1) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.INVISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 2) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 3) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.VISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        } else if (item.getStar() == 4) {
            iv_star1.setVisibility(View.VISIBLE);
            iv_star2.setVisibility(View.VISIBLE);
            iv_star3.setVisibility(View.VISIBLE);
            iv_star4.setVisibility(View.VISIBLE);
        } else {
            iv_star1.setVisibility(View.INVISIBLE);
            iv_star2.setVisibility(View.INVISIBLE);
            iv_star3.setVisibility(View.INVISIBLE);
            iv_star4.setVisibility(View.INVISIBLE);
        }

        BGANinePhotoLayout bgaNinePhotoLayout = helper.getView(R.id.photoLayout);
        // Set on every bind because row views are recycled; it routes photo taps to
        // onClickNinePhotoItem.
        bgaNinePhotoLayout.setDelegate(this);

        // "a.jpg;b.jpg" yields two entries. A null or empty result leaves the list empty, and
        // setData is still called so a recycled row drops its old images.
        String[] photos = CommonUtil.stringToArray(item.getImg(), ";");
        List<String> photoList = new ArrayList<>();
        if (photos != null && photos.length > 0) {
            for (int i = 0; i < photos.length; i++) {
                photoList.add(photos[i]);
            }
        }
        bgaNinePhotoLayout.setData(photoList);
    }

    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
        // Stored before the request because the permission answer arrives later in a callback that
        // does not receive the layout.
        mCurrentClickPhoto = ninePhotoLayout;

        XXPermissions.with(mContext)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        photoPreview();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is true the denial is treated as permanent and the user is
                        // sent to the app's permission settings. Otherwise only a toast is shown.
                        // In neither case does the preview open.
                        if (quick) {
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(mContext);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }

    private void photoPreview() {
        // No tap has been recorded yet, so there is nothing to preview.
        if (mCurrentClickPhoto == null) {
            return;
        }

        File downloadDir = new File(Config.DOWNLOAD_PICTURE_PATH);
        BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                .saveImgDir(downloadDir); // 保存图片的目录，如果传 null，则没有保存图片功能
        // A single photo uses the single-photo preview of the clicked item. With several photos
        // the whole list is passed and the preview starts at the tapped index. With zero items
        // neither branch runs, and the activity starts with only the save directory set.
        if (mCurrentClickPhoto.getItemCount() == 1) {
            // 预览单张图片
            photoPreviewIntentBuilder.previewPhoto(mCurrentClickPhoto.getCurrentClickItem());
        } else if (mCurrentClickPhoto.getItemCount() > 1) {
            // 预览多张图片
            photoPreviewIntentBuilder.previewPhotos(mCurrentClickPhoto.getData())
                    .currentPosition(mCurrentClickPhoto.getCurrentClickItemPosition()); // 当前预览图片的下标
        }
        mContext.startActivity(photoPreviewIntentBuilder.build());
    }

}
