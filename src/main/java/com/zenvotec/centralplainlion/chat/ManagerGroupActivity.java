/*
 * Builds the group-chat settings screen: it lists members in a five-column grid, edits the user's
 * in-group nickname, pins or leaves the group, changes the group avatar, opens member screens and
 * shares an invite. The FormChatGroup extra drives all of it: it supplies the group id, the
 * nickname and the admin value, and a value of 2 adds the avatar row, the transfer row and a
 * trailing add/delete cell in the grid. Member data flows from getCarGroupMember into mGroupList,
 * which the adapter renders in place. Avatar changes chain camera or album, then crop, then file
 * upload, then a second call that binds the photo id to the group. Leaving by the back button
 * returns the possibly edited FormChatGroup with result code 1001, and leaving the group returns
 * result code 1002.
 */
package com.zenvotec.centralplainlion.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.event.RefreshChatListEvent;
import com.zenvotec.centralplainlion.bean.event.WeChatShareEvent;
import com.zenvotec.centralplainlion.chat.bean.DnGroupMember;
import com.zenvotec.centralplainlion.chat.bean.FormChatGroup;
import com.zenvotec.centralplainlion.chat.bean.GroupMemberBean;
import com.zenvotec.centralplainlion.chat.wildfire.MoreGroupMemberActivity;
import com.zenvotec.centralplainlion.chat.wildfire.OperateGroupMemberActivity;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.ApiService;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.http.upload.UploadListener;
import com.zenvotec.centralplainlion.widget.ActionSheetDialog;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.ui.popupwindow.SharePop;
import com.zenvotec.centralplainlion.util.AndroidRFileUtil;
import com.zenvotec.centralplainlion.util.AppSpUtil;
import com.zenvotec.centralplainlion.util.CommonUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.imageloader.ImageLoader;
import com.zenvotec.centralplainlion.util.permission.PermissionUtils;
import com.zenvotec.centralplainlion.wxapi.WechatShareManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊设置
 */
public class ManagerGroupActivity extends BaseActivity {
    /**
     * Used as the request code when opening the member manager and also as the result code sent
     * back to the caller when this screen closes.
     */
    private static final int REQUEST_DELETE_MEMBER = 1001;
    /**
     * Request codes for the avatar flow; onActivityResult chains them as capture or pick, then
     * crop, then upload.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;
    public static final int CROP_PHOTO = 3;

    RecyclerView mRlvGroup;
    TextView mTvNickName;
    LinearLayout mLyCarHead;
    ImageView mIvCarHead;
    TextView mTvMore;

    private SharePop mSharePop;
    private FormChatGroup mFormChatGroup;
    private DnGroupMember mDnGroupMember;
    /**
     * Shared with the adapter, which is built over this same list instance, so loaders clear and
     * refill it in place and then call notifyDataSetChanged instead of assigning a new list.
     */
    private List<GroupMemberBean> mGroupList;
    private ManagerGroupAdapter mManagerGroupAdapter;
    private long mGroupID;
    /**
     * Holds the nickname that the confirm button sends; it starts from the intent's nickname and
     * is updated by the dialog's TextWatcher.
     */
    private String mInputNickName = "";
    /**
     * The crop output file, kept in a field because it is only read back when the CROP_PHOTO
     * result arrives.
     */
    private File imageCropFile;
    /**
     * The camera output URI, kept so the TAKE_PHOTO result can pass it to gotoCrop; the camera
     * writes to EXTRA_OUTPUT, so the result intent is not used for the image.
     */
    private Uri imageUri;
    private Conversation mConversation;

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected String getHeaderTitle() {
        return "设置";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manager_group;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter created in initUI wraps this list, so the list has to exist before the
        // adapter is built.
        mGroupList = new ArrayList<>();
        mFormChatGroup = (FormChatGroup) getIntent().getSerializableExtra("FormChatGroup");
        mConversation =getIntent().getParcelableExtra("conversation");

        // Without a FormChatGroup extra nothing is loaded and mGroupID stays 0, so the later
        // actions would send group 0.
        if (mFormChatGroup != null) {
            mGroupID = mFormChatGroup.getGroupID();
            mInputNickName = mFormChatGroup.getNickName();

            ImageLoader.LoadCircleImageWithDefalt2(this,mFormChatGroup.getCarHeadUrl(),mIvCarHead);

            // An admin value of 2 reveals the avatar row and the transfer-owner row; any other
            // value hides the avatar row and leaves the transfer row as the layout sets it.
            if (mFormChatGroup.getAdmin()==2){
                mLyCarHead.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_transfer_owner).setVisibility(View.VISIBLE);
            }else {
                mLyCarHead.setVisibility(View.GONE);
            }

            mTvNickName.setText(mFormChatGroup.getNickName());
            getGroupMember();
        }
    }

    @Override
    protected void initUI() {
        mManagerGroupAdapter = new ManagerGroupAdapter(ManagerGroupActivity.this, R.layout.manager_group_list_item, mGroupList);
        // Five columns, so the capped list of 19 members plus the trailing cell fills exactly four
        // rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ManagerGroupActivity.this, 5, GridLayoutManager.VERTICAL, false);
        mRlvGroup.setLayoutManager(gridLayoutManager);
        mRlvGroup.setAdapter(mManagerGroupAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mManagerGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the admin value is 2 the loaders append a placeholder as the last item, so
                // a tap on the last position opens the member manager in mode 1 instead of a
                // member page. For example, 25 members give 20 items, and position 19 is the
                // placeholder.
                if (mFormChatGroup != null && mFormChatGroup.getAdmin() == 2 && position == mGroupList.size() - 1) {
                    openMemberManager(1);
                } else if (mFormChatGroup != null && mFormChatGroup.getAdmin() == 2) {
                    // Other taps open the member's operation page, but only when the admin value
                    // is 2; for everyone else a tap on a member does nothing.
                    GroupMemberBean groupMemberBean = (GroupMemberBean) adapter.getData().get(position);
                    if (groupMemberBean != null) {
                        // Compares the stored user name with the member's login name, so the user
                        // cannot open the operation page on their own entry.
                        if (!AppSpUtil.getUserName().equals(CommonUtil.isNullString(groupMemberBean.getLoginName()))) {
                            // Passes the member's ids in both id schemes, along with the name,
                            // phone, avatar and mute state, plus the conversation, so the next
                            // screen needs no extra lookup.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("BUNDLE_MEMBER_FROM_CHAT", true);
                            bundle.putString("BUNDLE_MEMBER_NAME", groupMemberBean.getName());
                            bundle.putString("BUNDLE_WF_GROUP_ID",mFormChatGroup.getWfGroupId());
                            bundle.putInt("BUNDLE_GROUP_ID",mFormChatGroup.getGroupID());
                            bundle.putString("BUNDLE_MEMBER_ID", groupMemberBean.getGroupMemberID());
                            bundle.putString("BUNDLE_WF_MEMBER_ID",groupMemberBean.getWfGroupMemberID());
                            bundle.putString("BUNDLE_MEMBER_PHONE", groupMemberBean.getLoginName());
                            bundle.putString("BUNDLE_MEMBER_URL", groupMemberBean.getImgUrl());
                            bundle.putInt("BUNDLE_MEMBER_MUTE", groupMemberBean.getIsMute());
                            bundle.putString("BUNDLE_MEMBER_MUTE_DATE", groupMemberBean.getMuteDate());
                            bundle.putParcelable("conversation",mConversation);
                            startActivity(OperateGroupMemberActivity.class, bundle);
                        } else {
                            showToast("这是您自己！");
                        }
                    }
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_left:
                // Same result as the hardware back key in onKeyUp, so the caller gets the possibly
                // updated nickname and avatar URL by either path.
                Intent intent = new Intent();
                intent.putExtra("FormChatGroup", mFormChatGroup);
                setResult(REQUEST_DELETE_MEMBER, intent);
                finish();
                break;
            case R.id.ll_nick_name:
                // The confirm callback reads mInputNickName when it is pressed, so it always sends
                // the latest text seen by the watcher below.
                final CommonDialog commonDialog_ = new CommonDialog(ManagerGroupActivity.this);
                commonDialog_.initDialog(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // Empty only when the original nickname was null or empty and the field is
                        // blank, because the watcher restores the original nickname whenever the
                        // text is cleared.
                        if (TextUtils.isEmpty(mInputNickName)) {
                            showToast("请输入我在本群的昵称");
                        } else {
                            setChatGroupNickname(mGroupID, mInputNickName);
                        }
                    }
                });
                commonDialog_.setDialogTitle("我在本群的昵称");
                commonDialog_.setConfirmBtnText("确定");
                commonDialog_.setCancelBtnText("取消");
                commonDialog_.show();

                View contentView = View.inflate(this, R.layout.layout_chat_input, null);
                EditText etContent = contentView.findViewById(R.id.etName);
                etContent.setHint("请输入我在本群的昵称");
                // Null is replaced with an empty string, because setSelection needs a length to
                // place the cursor at the end.
                String etNickName = mFormChatGroup.getNickName();

                if (etNickName == null) {
                    etNickName = "";
                }
                etContent.setText(etNickName);
                etContent.setSelection(etNickName.length());
                etContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Clearing the field falls back to the stored nickname instead of sending
                        // an empty value; typing "Li" then deleting both letters leaves
                        // mInputNickName equal to the original nickname.
                        String s = editable.toString();
                        if (!TextUtils.isEmpty(s)) {
                            mInputNickName = s;
                        } else {
                            mInputNickName = mFormChatGroup.getNickName();
                        }
                    }
                });
                // The input view is attached after show() has run, and the watcher is registered
                // before it is attached.
                commonDialog_.addContentView(contentView);
                break;
            case R.id.ll_set_top:
                final CommonDialog commonDialog1 = new CommonDialog(ManagerGroupActivity.this);
                commonDialog1.initDialog(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // Pinning changes only server state; nothing on this screen changes after
                        // success.
                        setTopChatGroup(mGroupID);
                    }
                });
                commonDialog1.setDialogTitle("确定置顶该群？");
                commonDialog1.setConfirmBtnText("确定");
                commonDialog1.setCancelBtnText("取消");
                commonDialog1.show();
                break;
            case R.id.ll_exit_group:
                final CommonDialog commonDialog2 = new CommonDialog(ManagerGroupActivity.this);
                commonDialog2.initDialog(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onClick() {
                        // On success exitChatGroup closes this screen with result code 1002.
                        exitChatGroup(mGroupID);
                    }
                });
                commonDialog2.setDialogTitle("确定退出群？");
                commonDialog2.setConfirmBtnText("确定");
                commonDialog2.setCancelBtnText("取消");
                commonDialog2.show();
                break;
            case R.id.ll_transfer_owner://转让群主
                // Mode 0 of the same member manager; its result also triggers a member reload in
                // onActivityResult.
                openMemberManager(0);
                break;
            case R.id.ll_invited://邀请好友
                share();
                break;
            case R.id.ly_car_head://车队头像
                showSetHeadDialog();
                break;
            case R.id.tv_more:
                Bundle bundle = new Bundle();
                // Passes the whole FormChatGroup, because the grid here holds at most 19 members.
                bundle.putSerializable("FormChatGroup",mFormChatGroup);
                bundle.putParcelable("conversation",mConversation);
                startActivity(MoreGroupMemberActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    /** Member management: FormType 1 deletes members, 0 hands the group to one; the grid reloads after either. */
    private void openMemberManager(int formType) {
        Intent intent = new Intent(ManagerGroupActivity.this, ManagerMemberActivity.class);
        intent.putExtra("FormType", formType);
        // Passes the full server response, not the capped mGroupList, so the manager sees every
        // member.
        intent.putExtra("DnGroupMember", mDnGroupMember);
        intent.putExtra("GroupID", mGroupID);
        intent.putExtra("WfGroupId",mFormChatGroup.getWfGroupId());
        startActivityForResult(intent, REQUEST_DELETE_MEMBER);
    }

    private void showSetHeadDialog() {
        // Not cancelable, so the sheet closes only through one of its items or its own cancel
        // control.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ManagerGroupActivity.this).builder();
        actionSheetDialog.setCancelable(false);
        actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Opens the camera at once when the check returns true; otherwise it opens when
                // the permission request grants them.
                if (PermissionUtils.checkAndApplyfPermissionActivity(ManagerGroupActivity.this, permission, 1)) {
                    openCamera();
                }
            }
        }).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The request code 2 must match the branch in onRequestPermissionsResult that
                // opens the album.
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionUtils.checkAndApplyfPermissionActivity(ManagerGroupActivity.this, permission, 2)) {
                    openAlbum();
                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing opens.
        if (grantResults.length == 0) {
            return;
        }
        // Any single denied permission stops the flow, so the camera or album opens only if every
        // requested permission was granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The codes 1 and 2 are the ones passed to the permission check in showSetHeadDialog, not
        // the activity request codes with the same values.
        if (requestCode == 1) {
            openCamera();
        } else if (requestCode == 2) {
            openAlbum();
        }
    }

    private void openCamera() {
        // Reuses one fixed file name and recreates it empty each time, so only the latest capture
        // is kept.
        File file = getCacheFile(new File(getDiskCacheDir(ManagerGroupActivity.this)), "output_image.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Below API 24 a plain file URI is handed to the camera; from 24 on, a FileProvider
        // content URI with a read grant is used instead.
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(file);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(this, "com.zenvotec.centralplainlion.provider", file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 裁剪图片
     */
    private void gotoCrop(Uri uri) {
        // Creates the crop target first and gives up silently if either the target or the source
        // URI is missing, so the chain stops without a toast.
        imageCropFile = AndroidRFileUtil.createImageFile(this, true);
        if (imageCropFile == null || uri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Requests a square 1:1 crop scaled to 256 by 256 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("scale", true);
        // return-data is false, so the cropper writes the image to the EXTRA_OUTPUT target rather
        // than returning a bitmap in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.setDataAndType(uri, "image/*");
        // From API 30 the output goes to the shared AndroidRFileUtil.uri, which the CROP_PHOTO
        // branch reads back; older versions write straight to imageCropFile.
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, AndroidRFileUtil.uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageCropFile));
        }
        startActivityForResult(intent, CROP_PHOTO);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    private File getCacheFile(File outputDir, String fileName) {
        File file = new File(outputDir, fileName);
        // Deletes any previous capture so the camera always writes into a fresh empty file; a
        // failure to create it is only printed, and the File is still returned.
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

    public String getDiskCacheDir(Context context) {
        String cachePath;
        // Uses the external cache when storage is mounted or built in, and otherwise the internal
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    class ManagerGroupAdapter extends BaseQuickAdapter<GroupMemberBean, BaseViewHolder> {
        private Context mContext;

        ManagerGroupAdapter(Context context, int layoutResId, List<GroupMemberBean> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupMemberBean item) {
            // Every branch sets visibility and image explicitly, because recycled cells may have
            // last shown the placeholder or another member.
            TextView tvName = (TextView) helper.getView(R.id.tvName);
            tvName.setText(item.getName());

            // The placeholder appended by the loader gets the delete icon, and its name is made
            // INVISIBLE rather than GONE so the cell keeps the same height as member cells.
            if (item.isLast() && mFormChatGroup.getAdmin() == 2) {
                tvName.setVisibility(View.INVISIBLE);
                ImageView ivCall = (ImageView) helper.getView(R.id.ivPhoto);
                ivCall.setImageResource(R.drawable.nav_delete_bg);
            } else {
                tvName.setVisibility(View.VISIBLE);
                ImageView ivCall = (ImageView) helper.getView(R.id.ivPhoto);
                ImageLoader.LoadCircleImageWithDefalt3(mContext, item.getImgUrl(), ivCall);
            }

            // The mute badge shows only for the value 1; every other value hides it.
            if (item.getIsMute() == 1) {
                helper.setVisible(R.id.iv_mute, true);
            } else {
                helper.setVisible(R.id.iv_mute, false);
            }
        }
    }

    /**
     * Every reload on this screen goes through here, and so through the capped team-member request
     * below.
     */
    private void getGroupMember() {
        getCarGroupMember(mGroupID);
    }

    private void getGroupMember(long groupID) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        ApiManager.getApiService().chatMemberList(params).subscribeOn(Schedulers.io())//请求网络在io线程里执行
                .observeOn(AndroidSchedulers.mainThread())//操作UI要在主线程中进行
                .subscribe(new Observer<DnGroupMember>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DnGroupMember result) {
                        if (result.getRc() == 1) {
                            mDnGroupMember = result;
                            List<GroupMemberBean> groupMemberBeanList = result.getData();
                            mGroupList.clear();
                            if (groupMemberBeanList != null && !groupMemberBeanList.isEmpty()) {
                                mGroupList.addAll(groupMemberBeanList);
                            }

                            if (mFormChatGroup != null && mFormChatGroup.getAdmin() == 2) {
                                GroupMemberBean groupMemberBean = new GroupMemberBean();
                                groupMemberBean.setLast(true);
                                mGroupList.add(groupMemberBean);
                            }
                            mManagerGroupAdapter.notifyDataSetChanged();
                        } else if (result.getRc() == -1) {
                            showToast(" 登录被占");
                        } else {
                            showToast(result.getErrMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });

    }

    /**
     * Shows the loader and posts uid and groupID. The response runs on the main thread because it
     * changes views and the adapter's list.
     */
    private void getCarGroupMember(long groupID) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        ApiManager.getApiService().chatTeamMemberList(params).subscribeOn(Schedulers.io())//请求网络在io线程里执行
                .observeOn(AndroidSchedulers.mainThread())//操作UI要在主线程中进行
                .subscribe(new Observer<DnGroupMember>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DnGroupMember result) {
                        if (result.getRc() == 1) {
                            // Keeps the full response for the member manager, while mGroupList
                            // gets at most 19 entries.
                            mDnGroupMember = result;
                            List<GroupMemberBean> groupMemberBeanList = result.getData();
                            mGroupList.clear();
                            if (groupMemberBeanList != null && !groupMemberBeanList.isEmpty()) {
                                // With more than 19 members the "more" link appears and only
                                // indexes 0 to 18 are copied. For example, 20 members give 19
                                // cells plus the more link, while 19 members show all of them with
                                // the link hidden.
                                if (groupMemberBeanList.size()>19){
                                    mTvMore.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < groupMemberBeanList.size(); i++) {
                                        if (i<19){
                                            mGroupList.add(groupMemberBeanList.get(i));
                                        }
                                    }
                                }else {
                                    mTvMore.setVisibility(View.GONE);
                                    mGroupList.addAll(groupMemberBeanList);
                                }
                            }

                            // The placeholder is appended after the cap, so it is always last,
                            // which the click handler and convert both rely on.
                            if (mFormChatGroup != null && mFormChatGroup.getAdmin() == 2) {
                                GroupMemberBean groupMemberBean = new GroupMemberBean();
                                groupMemberBean.setLast(true);
                                mGroupList.add(groupMemberBean);
                            }
                            mManagerGroupAdapter.notifyDataSetChanged();
                        } else if (result.getRc() == -1) {
                            showToast(" 登录被占");
                        } else {
                            showToast(result.getErrMsg());
                        }
                    }

                    // On a failed request the list stays as it was and only a retry toast appears.
                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("加载失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });

    }

    /**
     * The name is final so the success callback can show it and store it in mFormChatGroup, which
     * is returned to the caller when the screen closes.
     */
    private void setChatGroupNickname(long groupID, final String name) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        params.put("nickname", name);
        ApiManager.getApiService().setChatGroupNickname(params).subscribeOn(Schedulers.io())//请求网络在io线程里执行
                .observeOn(AndroidSchedulers.mainThread())//操作UI要在主线程中进行
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean value) {
                        if (value.rc == 1) {
                            showToast("设置成功");
                            mTvNickName.setText(name);
                            if (mFormChatGroup != null) {
                                mFormChatGroup.setNickName(name);
                            }
                            // Reloads the members after the change, so the grid shows data fetched
                            // after the new nickname was saved.
                            getGroupMember();
                        } else if (value.rc == -1) {
                            showToast(" 登录被占");
                        } else {
                            showToast(value.errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("设置失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        showComplete();
                    }
                });

    }

    /**
     * Uses BaseObserver via addDisposable, so success and failure arrive as onSuccess and
     * onFailure, not as raw rc codes.
     */
    private void exitChatGroup(long groupID) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);

        addDisposable(ApiManager.getApiService().exitChatGroup(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                showComplete();
                showToast("退群成功！");
                Intent intent = new Intent();
                // Result code 1002, unlike the 1001 sent on a normal back, with no extras, so the
                // caller can tell that the user left the group.
                setResult(1002, intent);
                finish();
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    private void setTopChatGroup(long groupID) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        params.put("groupID", groupID);
        addDisposable(ApiManager.getApiService().setTopChatGroup(params), new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                showComplete();
                showToast("置顶成功！");
            }

            @Override
            public void onFailure(String msg, ErrorType errorType) {
                showComplete();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any result other than OK, such as a cancelled camera, crop or member screen, ends here,
        // so no crop, upload or reload follows.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TAKE_PHOTO:
                // Uses the URI saved in openCamera, since the camera wrote the photo there.
                gotoCrop(imageUri);
                break;
            case CHOOSE_PHOTO:
                // An album pick carries the chosen image's URI in the result data, and a missing
                // intent skips the crop.
                if (null != data) {
                    Uri uri = data.getData();
                    gotoCrop(uri);
                }
                break;
            case CROP_PHOTO:
                try {
                    if (imageCropFile != null && imageCropFile.getAbsolutePath() != null) {
                        // From API 30 the crop result is turned back into a file from the shared
                        // URI before upload, and a null file shows a retry toast instead.
                        if (android.os.Build.VERSION.SDK_INT >= 30) {
                            if (AndroidRFileUtil.uri != null) {
                                imageCropFile = AndroidRFileUtil.getCropFile(this, AndroidRFileUtil.uri);
                                if (imageCropFile == null) {
                                    showToast("选取失败请重试!");
                                } else {
                                    uploadPhoto();
                                }
                            }
                        } else {
                            uploadPhoto();
                        }
                        // The local crop is shown in the avatar view right away, before the upload
                        // below reports back; any exception here is only printed.
                        ImageLoader.LoadCircleImageWithDefalt2(this, imageCropFile.getAbsolutePath(), mIvCarHead);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_DELETE_MEMBER:
                getGroupMember();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Step one uploads the cropped file; step two, in the success callback, binds the returned
     * photo id to the group.
     */
    private void uploadPhoto() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserUtils.getUid());
        // The upload type is sent as the fixed value "12".
        params.put("type", "12");

        UploadHelper.getInstance().uploadSinglePhoto(params, imageCropFile.getAbsolutePath(), new UploadListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                showComplete();
                // Only the first returned photo is used; an empty or null result ends the chain
                // with no message.
                if (result != null && result.data != null && result.data.size() > 0) {
                    final UploadPhotoBean uploadPhotoBean = result.data.get(0);
                    if (uploadPhotoBean != null) {
                        Map<String, Object> params = new HashMap<>();
                        // This second call takes its uid from getUid2, while the upload above uses
                        // getUid.
                        params.put("uid", UserUtils.getUid2());
                        params.put("groupID", mGroupID);
                        params.put("photoID", uploadPhotoBean.getPhotoId());
                        addDisposable(ApiManager.getApiService().uploadCarTeamImage(params), new BaseObserver<BaseBean>() {
                            @Override
                            public void onSuccess(BaseBean result) {
                                showToast("设置成功");
                                if (mFormChatGroup != null) {
                                    // Stores the server URL, not the local path, so the caller
                                    // gets the uploaded avatar address on return.
                                    mFormChatGroup.setCarHeadUrl(uploadPhotoBean.getPhotoUrl());
                                }
                            }

                            @Override
                            public void onFailure(String msg, ErrorType errorType) {
                                showToast(msg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(String error) {
                showToast(error);
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles back on key release and finishes with the same result as the title-bar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent();
            intent.putExtra("FormChatGroup", mFormChatGroup);
            setResult(REQUEST_DELETE_MEMBER, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshChatListEvent(RefreshChatListEvent refreshChatListEvent) {
        // An external refresh event reloads the grid through the same capped request.
        getGroupMember();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccess(WeChatShareEvent event) {
        // Only state 1 gives feedback; other share states are silent.
        if (event.getState() == 1) {
            showToast("分享成功");
        }
    }

    private void share() {
        if (mSharePop != null) {
            mSharePop = null;
        }
        mSharePop = new SharePop(this);
        mSharePop.setSelectListener(new SharePop.SelectListener() {
            @Override
            public void onSelectFinish(int item) {
                // Both values stay empty strings when FormChatGroup is missing, so the title and
                // text are still built, only with blanks.
                String groupName = "";

                String nickName = "";
                if (mFormChatGroup != null) {
                    groupName = mFormChatGroup.getGroupName();
                    nickName = mFormChatGroup.getNickName();
                }

                WechatShareManager wechatShareManager = WechatShareManager.getInstance(ManagerGroupActivity.this);
                // The link is the server address plus the share page path, with a query ending in
                // id= and the group id, for example id=42 for group 42, and the bundled logo as
                // the thumbnail.
                WechatShareManager.ShareContentWebpage shareContentWebpage = (WechatShareManager.ShareContentWebpage) wechatShareManager.getShareContentWebpag("“" + groupName + "”车队语聊群",
                        "卡友“" + nickName + "”已经加入“" + groupName + "”车队语聊群，快来一起聊天吧！", ApiService.SERVER_ADDRESS + "statics/html/share_group.html?&" + "id=" + mGroupID,
                        BitmapFactory.decodeResource(getResources(), R.drawable.logo_new));
                // Item 1 shares with scene 0 and item 2 with scene 1; any other item builds the
                // content but sends nothing.
                switch (item) {
                    case 1:
                        wechatShareManager.shareByWebchat(shareContentWebpage, 0);
                        break;
                    case 2:
                        wechatShareManager.shareByWebchat(shareContentWebpage, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        mSharePop.showPopupWindow();
    }
}
