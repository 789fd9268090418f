/*
 * Lets a user compose or edit a rights-protection application as rich HTML in YHRichEditor, attach
 * local images, audio and video, choose a location, and send it to the server. When the intent
 * carries an apply number, initUI fetches that application, and its state decides whether the
 * editor is offered for editing or only shows the content. On publish, local media paths still
 * present in the HTML are checked and uploaded, and each returned URL replaces its local path in
 * the HTML. The success that makes the count reach the total triggers applySR or modifySR. The
 * steps share state through mSrcs, the two upload counters, location, mApplyState and
 * mIsOpenEditor.
 */
package com.zenvotec.centralplainlion.ui.activity.safeguardrights;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.base.BaseActivity;
import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.event.AddressEvent;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;
import com.zenvotec.centralplainlion.chat.bean.GetSRApplyBean;
import com.zenvotec.centralplainlion.databinding.ActivityRichContentBinding;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.upload.UploadFileListener;
import com.zenvotec.centralplainlion.http.upload.UploadHelper;
import com.zenvotec.centralplainlion.ui.activity.AddressSelectActivity;
import com.zenvotec.centralplainlion.ui.dialog.CommonDialog;
import com.zenvotec.centralplainlion.util.FileUtil;
import com.zenvotec.centralplainlion.util.LogUtil;
import com.zenvotec.centralplainlion.util.ToastUtil;
import com.zenvotec.centralplainlion.util.UserUtils;
import com.zenvotec.centralplainlion.util.permission.OnPermission;
import com.zenvotec.centralplainlion.util.permission.XXPermissions;
import com.zenvotec.centralplainlion.widget.YHRichEditor;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ApplyGuardRightsActivity extends BaseActivity {
   
    /**
     * Extra key read from the color picker's result intent in onActivityResult to get the chosen
     * color string.
     */
    public static final String INPUT_TEXT = "input_text";
    /**
     * Request code for the color picker activity, kept apart from the three media codes 1 to 3.
     */
    private static final int TXT_COLOR_PIC_CODE = 101;
    /**
     * Each RC_CHOOSE_* value serves two purposes: it is the permission request code handled in
     * onRequestPermissionsResult and the activity result code handled in onActivityResult.
     */
    public static final int RC_CHOOSE_AUDIO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;
    public static final int RC_CHOOSE_VIDEO = 3;
    /**
     * Assigned in initUI, and almost every method reads views through it, so those methods only
     * work after initUI has run.
     */
    private ActivityRichContentBinding binding;
    private Context context;
    /**
     * Set on the first onResume, so the editor asks for focus once, not on every return to the
     * screen.
     */
    private boolean isIn;
    /**
     * Null or empty means a new application, which is submitted with applySR. Otherwise the
     * existing application is loaded and submitted with modifySR.
     */
    private String applyNo;
    /**
     * HTML loaded from the server. It stays empty for a new application, which is how onback tells
     * a new draft from loaded content.
     */
    private String H5Content = "";
    /**
     * Stays 0 until getSRApply stores the server state. States 1 and 6 are the editable ones
     * throughout this class.
     */
    private int mApplyState = 0;
    /**
     * True for a new application. It turns false when loaded content is shown and true again in
     * Presenter.edit. Every editing action in Presenter checks it first.
     */
    private boolean mIsOpenEditor = true;
    /**
     * Every local path inserted through the pickers, in insertion order, duplicates included.
     * publish only acts on entries whose path still appears in the editor HTML, so media the user
     * deleted are ignored.
     */
    private ArrayList<String> mSrcs = new ArrayList<>();
    /**
     * Number of mSrcs entries found in the HTML at publish time. Example: two images and one video
     * present give 3, and submission waits for the third successful upload.
     */
    private int mUploadFileNum =0;
    /**
     * Counted up by upload success callbacks. Reaching mUploadFileNum starts the submission.
     */
    private int mUploadSuccess=0;
    /**
     * Address text sent with the submission. It stays an empty string until an address is chosen
     * or one is loaded from the server.
     */
    private String location="";
    
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rich_content;
    }
    
    @Override
    protected boolean isUseEventBus(){
        return true;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState){
        // A missing extra gives null, which makes this a new application.
        applyNo = getIntent().getStringExtra("BUNDLE_GUARD_RIGHTS_APPLY_NO");
    }
    
    @Override
    protected void initUI() {
        // Inflates through data binding so that binding exposes the editor, the action bar and the
        // panels used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rich_content);
        
        context = this;
        // Presenter's public methods take a View, the form that data-binding click handlers in the
        // layout call.
        binding.setPresenter(new Presenter());
        
        initView();
        
        // Edit mode: the existing content and state are loaded before the user can act on them.
        if(applyNo != null && !applyNo.isEmpty()){ //编辑进来的
            getSRApply();
        }
    }
    
    /**
     * type 1 rewrites img tags, 2 video tags and 3 audio tags. Every tag whose src equals oldsrc
     * is changed, so one file inserted twice gets both copies replaced.
     */
    private void changeHtml(int type, String oldsrc, String newsrc) {
        // Parses the whole current editor HTML, rewrites matching src attributes and writes the
        // document back. Jsoup.parse wraps a fragment in html, head and body, so the HTML written
        // back carries those wrappers.
        Document doc = Jsoup.parse(binding.editor.getHtml());
        Elements elements ;
        // Any type other than 1 or 3 falls to the video branch, which matches uploadFile's type 2.
        if(type == 1 ){
            elements = doc.select("img[src]");
        }else if(type == 3){
            elements = doc.select("audio[src]");
        }else {
            elements = doc.select("video[src]");
        }
        if(elements != null){
            for(Element element:elements){
                if(element.attr("src").equals(oldsrc)){
                    element.attr("src",newsrc);
                }
            }
        }
        // Writing back replaces the editor content, so the next getHtml seen by applySR or
        // modifySR holds the server URL instead of the local path.
        binding.editor.setHtml(doc.toString());
    }
    
    /**
     * 隐藏软件盘
     */
    private void hideSoftwareInput(){
        // Uses the editor's window token, so it hides whichever keyboard is attached to that
        // window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.editor.getWindowToken(),0); //隐藏键盘
    }
    
    /**
     * Delivered on the main thread because it updates a TextView. With an empty title, the label
     * falls back to the placeholder text but location keeps its earlier value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressSelectMessage(AddressEvent addressEvent){
        String address = addressEvent.getTitle();
        if(!TextUtils.isEmpty(address)){
            location = address;
            binding.tvCurrentAddress.setText(address);
        }else{
            binding.tvCurrentAddress.setText("所在位置");
        }
    }
    
    private void choosePhoto(){
        // The picked item comes back in onActivityResult under RC_CHOOSE_PHOTO. Audio and video
        // below work the same way with their own codes.
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }
    
    private void chooseAudio(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RC_CHOOSE_AUDIO);
    }
    
    private void chooseVideo(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        startActivityForResult(intent, RC_CHOOSE_VIDEO);
    }
    
    private void initView() {
        // Base editor look. The text size and color can be changed later through the Presenter
        // toolbar actions.
        binding.editor.setEditorHeight(300);
        binding.editor.setEditorFontSize(16);
        binding.editor.setEditorFontColor(Color.BLACK);
        binding.editor.setPadding(10, 10, 10, 10);
        // Default title for a new application. getSRApply replaces it for states 2 to 5 and 7.
        binding.actionbarTitle.setText("编辑维权申请");
        binding.actionbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onback();
            }
        });
        // This container is the publish action. getSRApply hides it for states other than 1 and 6.
        binding.actionbarActionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
       
    }
    
    @Override
    public void onBackPressed() {
        // Both the back button and KEYCODE_BACK in onKeyDown route through onback, so the exit
        // confirmation is applied the same way.
        onback();
    }
    
    private void onback(){
        // A non-empty H5Content means loaded content. There, a confirmation is needed only in
        // editable states 1 and 6, and read-only states close at once. A new draft always asks for
        // confirmation.
        if (H5Content.length()>0) {
            if(mApplyState ==1 || mApplyState ==6){
                backNotify("退出后编辑的资料将丢失，您是否确认退出？");
            }else{
                finish();
            }
        }else{
            backNotify("退出后编辑的资料将丢失，您是否确认退出？");
        }
    }
    
    private void backNotify(String str){
        // Only a confirm listener is given, and confirming finishes the activity. No other action
        // is wired here.
        CommonDialog commonDialog =new CommonDialog(ApplyGuardRightsActivity.this);
        commonDialog.initDialog(new CommonDialog.ConfirmListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        commonDialog.setDialogTitle(str);
        commonDialog.setConfirmBtnText("确定");
        commonDialog.setCancelBtnText("取消");
        commonDialog.show();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onback() so the confirm dialog is shown. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 发布文章(发布前) 效验
     */
    private void publish() {
        // An empty editor leads to a leave-confirmation dialog instead of a submission.
        if (TextUtils.isEmpty(binding.editor.getHtml())) {
            backNotify("您还未输入任何内容，确定要离开吗?");
            return;
        }
        // The limit counts the full HTML string, markup and inserted file paths included, not only
        // the visible text.
        if(binding.editor.getHtml().length()>20000){
            Toast.makeText(context, "输入超限 ,请重新编辑", Toast.LENGTH_LONG).show();
            return;
        }
        
        String ContentStr = binding.editor.getHtml();
        // These are reset on every attempt so the counts reflect only the files present now.
        mUploadFileNum = 0;
        mUploadSuccess = 0;
        int imgNum =0;
        for(String path :mSrcs){
            // Plain substring check against the HTML. An inserted file that was later deleted from
            // the text is skipped and not counted.
            if(ContentStr.contains(path)){
                mUploadFileNum++;
                File file = new File(path);
                // A missing file stops the whole publish before any upload starts.
                if(!file.exists()){
                    ToastUtil.showToast(file.getName()+"文件不存在，请重新选择");
                    return;
                }
    
                // These checks are case-sensitive, so a name like "IMG.JPG" skips them. It is still
                // counted in mUploadFileNum, and the upload branches below ignore case.
                if(file.getName().endsWith(".jpg")||file.getName().endsWith(".png")||
                        file.getName().endsWith(".jpeg")||file.getName().endsWith(".bmp")){
                    // Counting is cumulative, so the tenth image found ends validation with the
                    // limit message.
                    imgNum++;
                    if(imgNum >9 ){
                        ToastUtil.showToast("图片的数量不能超过9张");
                        return;
                    }
                }else  if (file.getName().endsWith(".mp3")||file.getName().endsWith(".m4a")||file.getName().endsWith(".aac")||
                        file.getName().endsWith(".amr")||file.getName().endsWith(".wav")||file.getName().endsWith(".flac")) {
                    // 26214400 bytes is 25 × 1024 × 1024, matching the 25M in the message. Video
                    // uses the same limit below.
                    if(file.length()> 26214400L){
                        ToastUtil.showToast(file.getName()+"文件超过25M，请重新选择");
                        return;
                    }
                }else if(file.getName().endsWith(".mp4")||file.getName().endsWith(".3gp")||file.getName().endsWith(".avi")||
                        file.getName().endsWith(".flv")||file.getName().endsWith(".rmvb")||file.getName().endsWith(".mkv")){
                    if(file.length()> 26214400L){
                        ToastUtil.showToast(file.getName()+"文件超过25M，请重新选择");
                        return;
                    }
                }
            }
        }
    
        // When counted media is present, submission happens only from the upload callbacks. With
        // no media in the text, the request is sent directly.
        if(mUploadFileNum >0) {
            // The loading indicator stays up until a submission callback or an upload failure
            // calls showComplete.
            showLoading();
            for (String path : mSrcs) {
                if (ContentStr.contains(path)) {
                    // Lowercasing makes these branches match extensions in any case, for example
                    // ".MP4".
                    String lowerPath = path.toLowerCase(Locale.ROOT);
                    if (lowerPath.endsWith(".jpg") || lowerPath.endsWith(".png") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".bmp")) {
                        // Paths containing "http" are treated as already remote and are not
                        // uploaded.
                        if(!path.contains("http")){
                            uploadFile(1, path);
                        }
                    } else if (lowerPath.endsWith(".mp4") || lowerPath.endsWith(".3gp") || lowerPath.endsWith(".avi") ||
                            lowerPath.endsWith(".flv") || lowerPath.endsWith(".rmvb") || lowerPath.endsWith(".mkv")) {
                        if(!path.contains("http")){
                            uploadFile(2, path);
                        }
                    } else if (lowerPath.endsWith(".mp3") || lowerPath.endsWith(".m4a") || lowerPath.endsWith(".aac") ||
                            lowerPath.endsWith(".amr") || lowerPath.endsWith(".wav") || lowerPath.endsWith(".flac")) {
                        if(!path.contains("http")){
                            uploadFile(3, path);
                        }
                    }
                }
            }
        }else{
            // No local media counted, so the HTML is submitted as it is.
            showLoading();
            if(applyNo != null &&applyNo.length()>0) {
                modifySR();
            }else {
                applySR();
            }
        }
    }
    
    private void  uploadFile(int type,String path){
        // The server receives the uid and the numeric media type: 1 image, 2 video, 3 audio.
        Map<String ,String> param= new HashMap<>();
        param.put("uid",UserUtils.getUid());
        param.put("type",String.valueOf(type));
        UploadHelper.getInstance().uploadSingleFile(type, param, path, new UploadFileListener() {
            @Override
            public void onSuccess(BaseBean<List<UploadFileBean>> result, int type, String path) {
                // Takes the first entry of the response list, or null when the list is missing or
                // empty.
                UploadFileBean fileBean = result.data != null && !result.data.isEmpty() ? result.data.get(0) : null;
                // Counts as success only with rc 1 and a non-empty URL. The URL then replaces
                // every occurrence of the local path in the HTML before the count is compared with
                // the total.
                if(result.rc == 1 && fileBean != null && fileBean.getUrl()!= null && !fileBean.getUrl().isEmpty()){
                    mUploadSuccess++;
                    changeHtml(type,path,fileBean.getUrl());
                    if(mUploadSuccess == mUploadFileNum){
                        if(applyNo != null &&!applyNo.isEmpty()) {
                            modifySR();
                        }else {
                            applySR();
                        }
                    }
                }else{
                    // A failed file is not counted, so the success count cannot reach the total
                    // and nothing is submitted in this round. On a new publish, files that already
                    // succeeded are not counted again, because their local paths were replaced by
                    // URLs.
                    showComplete();
                    showToast(result.errMsg);
                }
            }
            
            @Override
            public void onError(String error) {
                showComplete();
                showToast(error);
            }
        });
    }
    
    /**
     * 申请提交
     */
    private void applySR(){
        // The editor HTML is read at call time, so it includes any URLs written in by changeHtml.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("h5Content", binding.editor.getHtml());
        param.put("location",location);  //地址
        ApiManager.getApiService().applySR(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }
    
                    @Override
                    public void onNext(BaseBean bean) {
                        // rc 1 finishes the screen, and rc 2 and -1 show fixed messages. Any other
                        // rc closes the loading indicator without a message.
                        showComplete();
                        if(bean.rc == 1) {
                            ToastUtil.showMidToast("申请成功");
                            finish();
                        }else if(bean.rc == 2 ){
                            showToast("申请失败");
                        }else if(bean.rc ==-1){
                            showToast(" 登录被占");
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("申请失败");
                        LogUtil.d("onError");
                    }
    
                    @Override
                    public void onComplete() {
                        // Called after onNext for a normal completion, so showComplete runs a
                        // second time here.
                        showComplete();
                        LogUtil.d("onComplete");
                    }
                });
    }
    
    /**
     * 申请修改
     */
    private void modifySR(){
        // Same body as applySR, plus applyNo to name the application to update.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("applyNo",applyNo);
        param.put("h5Content", binding.editor.getHtml());
        param.put("location",location);  //地址
        ApiManager.getApiService().modifySR(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }
                    
                    @Override
                    public void onNext(BaseBean bean) {
                        showComplete();
                        if(bean.rc == 1) {
                            ToastUtil.showMidToast("修改成功");
                            finish();
                        }else if(bean.rc == 2 ){
                            showToast("修改失败");
                        }else if(bean.rc ==-1){
                            showToast(" 登录被占");
                        }else{
                           showToast(bean.errMsg);
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        showComplete();
                        showToast("修改失败");
                        LogUtil.d("onError");
                    }
                    
                    @Override
                    public void onComplete() {
                        // Does not call showComplete, because onNext or onError has already done
                        // so.
                        LogUtil.d("onComplete");
                    }
                });
    }
    
    /**
     * 申请详情
     */
    private void getSRApply(){
        // The request carries only applyNo, without the uid.
        Map<String, Object> param = new HashMap<>();
        param.put("applyNo", applyNo);
        ApiManager.getApiService().getSRApply(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GetSRApplyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }
    
                    @Override
                    public void onNext(BaseBean<GetSRApplyBean> bean) {
                        showComplete();
                        if(bean.rc == 1) {
                           if(bean.data != null) {
                               // onResume forces the keyboard open, so it is hidden here to leave
                               // the loaded content visible.
                               getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                       | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                               hideSoftwareInput();
                               // States 2 to 5 get the detail title and 7 gets the stopped title.
                               // Other states keep the editing title.
                               mApplyState = bean.data.getApplyState();
                               if(mApplyState ==2 || mApplyState ==3 || mApplyState ==4 || mApplyState ==5){
                                   binding.actionbarTitle.setText("维权申请详情");
                               }else if(mApplyState ==7){
                                   binding.actionbarTitle.setText("已停止");
                               }
                               H5Content = bean.data.getH5Content();
                               location =bean.data.getLocation();
                               if(location!= null && !location.isEmpty()) {
                                   binding.tvCurrentAddress.setText(location);
                               }
                               // Only states 1 and 6 show the edit panel, the formatting bar and
                               // the publish action.
                               if(bean.data.getApplyState() ==1 || bean.data.getApplyState() ==6){ //可编辑
                                   binding.rlytEdit.setVisibility(View.VISIBLE);
                                   binding.llytEditor.setVisibility(View.VISIBLE);
                                   binding.actionbarActionContainer.setVisibility(View.VISIBLE);
                               }else{ //回显，无权编辑
                                   binding.rlytEdit.setVisibility(View.GONE);
                                   binding.llytEditor.setVisibility(View.GONE);
                                   binding.actionbarActionContainer.setVisibility(View.GONE);
                               }
                               // Loaded content starts locked. The editor is disabled, and any
                               // decoration state change, such as a tap or a cursor move, turns
                               // input off again and hides the keyboard until Presenter.edit sets
                               // the flag.
                               if(H5Content != null && !H5Content.isEmpty()) {  //回显内容
                                   mIsOpenEditor =false;
                                   binding.editor.setEnabled(false);
                                   binding.editor.setHtml(H5Content);
                                   binding.editor.setOnDecorationChangeListener(new YHRichEditor.OnDecorationStateListener() {
                                       @Override
                                       public void onStateChangeListener(String text, List<YHRichEditor.Type> types) {
                                           if(!mIsOpenEditor) {
                                               // The hint appears only where editing is possible at
                                               // all. Read-only states stay locked without a
                                               // message.
                                               if(mApplyState ==1 || mApplyState ==6) {
                                                   ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                                               }
                                               binding.editor.setInputEnabled(false);
                                               hideSoftwareInput();
                                           }
                                       }
                                   });
                               }
                           }
                        }else if(bean.rc == 2 ){
                            showToast("查询失败");
                        }else if(bean.rc ==-1){
                            showToast(" 登录被占");
                        }else{
                            showToast(bean.errMsg);
                        }
                    }
    
                    @Override
                    public void onError(Throwable e) {
                        // Only logs, so no message is shown and the screen stays in its initial
                        // layout.
                        LogUtil.d("onError");
                    }
    
                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }
    
    /**
     * 删除申请
     */
    private void deleteSR(){
        // Reached only from the confirm button of Presenter.delete's dialog.
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserUtils.getUid());
        param.put("applyNo",applyNo);
        ApiManager.getApiService().deleteSR(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("onSubscribe");
                    }
        
                    @Override
                    public void onNext(BaseBean bean) {
                        showComplete();
                        if(bean.rc == 1) {
                            showToast("删除成功");
                            // After a successful delete the screen closes, because there is
                            // nothing left to show or edit.
                            finish();
                        }else if(bean.rc == 2 ){
                            showToast("删除失败");
                        }else if(bean.rc ==-1){
                            showToast(" 登录被占");
                        }
                    }
        
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("onError");
                    }
        
                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                    }
                });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is requested on every resume, but focus is only forced the first time,
        // using isIn.
        openKeybord(binding.editor,this);
        if (!isIn){
            isIn = true;
            binding.editor.focusEditor();
        }
        // The editor's own lifecycle hooks are kept in step with the activity. onPause mirrors
        // this below.
        binding.editor.onResume();
    }
    
    /**
     * Turns a popup's width or height value into a measure spec. WRAP_CONTENT becomes UNSPECIFIED
     * so the content takes its natural size, and any other value is used as an EXACTLY size.
     * Example: a width of 300 gives EXACTLY 300.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }
    
    public static void openKeybord(View v,Context context){
        // Static so that onResume and Presenter.edit can share it with any view and context.
        InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        //这个方法是切换开启与关闭状态的
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Hiding on pause keeps the keyboard from staying open over the next screen.
        hideSoftwareInput();
        binding.editor.onPause();
    }
    
    private void selectAddress(){
        // Asks for fine and coarse location before opening the address picker. hasPermission opens
        // it even when only part of the request was granted, because the all flag is not checked.
        XXPermissions.with(ApplyGuardRightsActivity.this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        Intent intent =new Intent();
                        intent.setClass(ApplyGuardRightsActivity.this, AddressSelectActivity.class);
                        // Started without a result code. In this class, an address only arrives
                        // through onAddressSelectMessage.
                        startActivity(intent);
                    }
        
                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // With a permanent denial, asking again would not show a dialog, so the
                        // user is sent to the app settings.
                        if(never){
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.gotoPermissionSettings(ApplyGuardRightsActivity.this);
                        }else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs after the permission requests made by the media popup and opens the matching picker
        // without checking grantResults.
        switch (requestCode) {
            case RC_CHOOSE_AUDIO:
                chooseAudio();
                break;
            case RC_CHOOSE_PHOTO:
                choosePhoto();
                break;
            case RC_CHOOSE_VIDEO:
                chooseVideo();
                break;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled pickers return another result code and are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case RC_CHOOSE_AUDIO:
                    if(data != null) {
                        Uri uri = data.getData();
                        // Reads the DATA column to get a file system path, which publish later
                        // needs to check size and upload the file.
                        final String[] filePathColumn = {MediaStore.Audio.Media.DATA};
                        if (uri != null) {
                            Cursor cursor = getContentResolver().query(uri,filePathColumn,null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                                cursor.close();
                                binding.editor.insertAudio(path);
                                // Recording the path lets publish find it in the HTML and replace
                                // it with the uploaded URL.
                                mSrcs.add(path);
                            }
                        }
                    }
                    break;
                case RC_CHOOSE_PHOTO:
                    Uri uri = data.getData();
                    if (uri != null) {
                        // FileUtil resolves the URI to a path. An empty result inserts nothing.
                        String filePath = FileUtil.getFilePathByUri(this, uri);
                        if(!TextUtils.isEmpty(filePath)) {
                            binding.editor.insertImage(filePath, "");
                            mSrcs.add(filePath);
                        }
                    }
                    break;
                case RC_CHOOSE_VIDEO:
                    if(data != null) {
                        Uri uri1 = data.getData();
                        // Images.Media.DATA and the other DATA constants are the same
                        // MediaColumns.DATA column, so this lookup resolves the video URI too.
                        final String[] filePathColumn1 = {MediaStore.Images.Media.DATA};
                        if (uri1 != null) {
                            Cursor cursor = getContentResolver().query(uri1,filePathColumn1,null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                String path = cursor.getString(cursor.getColumnIndex(filePathColumn1[0]));
                                cursor.close();
                                binding.editor.insertVideo(path,"");
                                mSrcs.add(path);
                            }
                        }
                    }
                    break;
                case TXT_COLOR_PIC_CODE:
                    // The picker returns a color string that Color.parseColor turns into an int,
                    // for example "#FF0000". parseColor throws IllegalArgumentException on an
                    // unknown format.
                    String colorTxt = data.getStringExtra(INPUT_TEXT);
                    binding.editor.setTextColor(Color.parseColor(colorTxt));
                    break;
            }
        }
    }
    
   /**
    * Click handlers for the layout. Every editing action first checks mIsOpenEditor and shows the
    * unlock hint while the editor is locked.
    */
   public class Presenter{
       public void delete(View view){
           // Deletion needs an explicit confirmation. The confirm path calls deleteSR.
           CommonDialog commonDialog =new CommonDialog(ApplyGuardRightsActivity.this);
           commonDialog.initDialog(new CommonDialog.ConfirmListener() {
               @Override
               public void onClick() {
                   deleteSR();
               }
           });
           commonDialog.setDialogTitle("是否确认删除");
           commonDialog.setConfirmBtnText("确定");
           commonDialog.setCancelBtnText("取消");
           commonDialog.show();
       }
       public void edit(View view){
           // Setting the flag stops the decoration listener from locking input again. Input is
           // then enabled and the keyboard opened.
           mIsOpenEditor = true;
           binding.editor.setEnabled(true);
           ToastUtil.showToast("编辑维权功能已打开");
           binding.editor.setInputEnabled(true);
           openKeybord(binding.editor,ApplyGuardRightsActivity.this);
       }
       public void refreshAddress(View view){
           // Editable states 1 and 6 need the editor unlocked first. State 0, a new application,
           // goes straight to the picker. Any other state does nothing.
           if(mApplyState ==1 || mApplyState ==6){
               if(!mIsOpenEditor) {
                   ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                   return;
               }
               selectAddress();
           }else if(mApplyState ==0){
               selectAddress();
           }
           
       }
        public void add(View view) {
            if(!mIsOpenEditor) {
                ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                return;
            }
            final MediaTypePopupWindow window = new MediaTypePopupWindow(ApplyGuardRightsActivity.this);
            final View contentView = window.getContentView();
            // The content is measured before showing so its height is known for the offset.
            // Example: a popup 200px tall over a 48px anchor gives a y offset of -248, which puts
            // the popup just above the anchor.
            contentView.measure(makeDropDownMeasureSpec(window.getWidth()), makeDropDownMeasureSpec(window.getHeight()));
            PopupWindowCompat.showAsDropDown(window, view, 0,
                    -(window.getContentView().getMeasuredHeight() + view.getHeight()), Gravity.START);

            contentView.findViewById(R.id.tv_add_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Audio needs both storage and microphone permission here. The picture and
                    // video handlers below check storage only but request both. While permission
                    // is missing the popup stays open, and the picker is opened later from
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(ApplyGuardRightsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(ApplyGuardRightsActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                        chooseAudio();
                        window.dismiss();
                    }else{
                        ActivityCompat.requestPermissions(ApplyGuardRightsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RC_CHOOSE_AUDIO);
                    }
                }
            });
            contentView.findViewById(R.id.tv_add_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ContextCompat.checkSelfPermission(ApplyGuardRightsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ApplyGuardRightsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RC_CHOOSE_PHOTO);
                    }else {
                        choosePhoto();
                        window.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.tv_add_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ContextCompat.checkSelfPermission(ApplyGuardRightsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ApplyGuardRightsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, RC_CHOOSE_VIDEO);
                    } else {
                        chooseVideo();
                        window.dismiss();
                    }
                }
            });
        }
        /**
         * Opens a popup, placed like the media popup, whose six items apply heading levels 1 to 6
         * and then close it.
         */
        public void textsize(View view) {
            if(!mIsOpenEditor) {
                ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                return;
            }
            final FontSizePopupWindow window = new FontSizePopupWindow(ApplyGuardRightsActivity.this);
            View contentView = window.getContentView();
            contentView.measure(makeDropDownMeasureSpec(window.getWidth()), makeDropDownMeasureSpec(window.getHeight()));
            PopupWindowCompat.showAsDropDown(window, view, 0,
                    -(window.getContentView().getMeasuredHeight() + view.getHeight()), Gravity.START);
    
            contentView.findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(1);
                    window.dismiss();
                }
            });
            contentView.findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(2);
                    window.dismiss();
                }
            });
            contentView.findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(3);
                    window.dismiss();
                }
            });
            contentView.findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(4);
                    window.dismiss();
                }
            });
            contentView.findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(5);
                    window.dismiss();
                }
            });
            contentView.findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.editor.setHeading(6);
                    window.dismiss();
                }
            });
        }
        public void setTextColor(View view) {
            if(!mIsOpenEditor) {
                ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                return;
            }
            // The chosen color returns in onActivityResult under TXT_COLOR_PIC_CODE.
            startActivityForResult(new Intent(ApplyGuardRightsActivity.this, YHColorPickerActivity.class),TXT_COLOR_PIC_CODE);
        }
        public void undo(View view) {
            // Undo and redo go to the editor's own history, and only while it is unlocked.
            if(!mIsOpenEditor) {
                ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                return;
            }
            binding.editor.undo();
        }
        public void redo(View view) {
            if(!mIsOpenEditor) {
                ToastUtil.showToast("请先点击修改按钮，打开权限进行编辑");
                return;
            }
            binding.editor.redo();
        }
        public void hideSoftInput(View view) {
            // Unlike the other actions, this one works even while the editor is locked.
            hideSoftwareInput();
        }

    }

}
