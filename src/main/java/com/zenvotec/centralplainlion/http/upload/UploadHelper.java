/*
 * Builds multipart upload requests for single photos, several photos, typed media files and
 * broadcast audio, and passes each result to a listener given by the caller. Each public method
 * follows the same steps: it turns every string parameter into a text/plain part with
 * toRequestBody, wraps the file or files as form-data parts, and calls an endpoint on ApiManager's
 * service. The request runs on the io scheduler, and callbacks arrive on the Android main thread.
 * All callers share one lazily created instance. A null listener is allowed; the result is then
 * discarded.
 */
package com.zenvotec.centralplainlion.http.upload;

import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;
import com.zenvotec.centralplainlion.http.ApiManager;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.http.exception.ErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description: 上传帮助类
 */

public class UploadHelper {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static UploadHelper instance;
    /**
     * Listeners live on the shared instance, so each call replaces the one set by the previous
     * call. Callbacks use the listener passed to their own call, so a later call does not
     * redirect an earlier result.
     */
    private UploadListener mUploadListener;
    private UploadFileListener mUploadFileListener;
    private UploadSingleFileListener uploadSingleFileListener;


    /**
     * The lock is taken on every call, so two threads calling at the same time still create only
     * one instance.
     */
    public static UploadHelper getInstance() {
        synchronized (UploadHelper.class) {
            if (null == instance) {
                instance = new UploadHelper();
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private UploadHelper() {
    }

    /**
     * 上传图片
     *
     * @param paramMap
     * @param filePath
     * @param listener
     */
    public void uploadSinglePhoto(Map<String, String> paramMap, String filePath, final UploadListener listener) {
        // The callbacks use the argument, not this field, when the response arrives.
        mUploadListener = listener;
        // The file is not opened here; OkHttp reads it when the request body is written, so a bad
        // path only shows up during the request.
        File file = new File(filePath);
        // Every photo is labelled image/jpg, whatever its real format.
        RequestBody fileType = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The server gets the file under the form field "file", with its own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileType);
        Map<String, RequestBody> requestMap = new HashMap<>();
        // Each parameter becomes its own text part under the same key; with an empty map, only the
        // file is sent.
        Set<Map.Entry<String, String>> set = paramMap.entrySet();
        for (Map.Entry<String, String> entry : set) {
            requestMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }
        // The upload runs on an io thread and callbacks run on the main thread, so listeners may
        // update the UI directly.
        ApiManager.getApiService().uploadPhoto(requestMap, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<List<UploadPhotoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                        if (null != listener) {
                            listener.onSuccess(result);
                        }
                    }

                    // Only the message is forwarded; the ErrorType is dropped.
                    @Override
                    public void onFailure(String error, ErrorType type) {
                        if (null != listener) {
                            listener.onError(error);
                        }

                    }
                });
    }

    /**
     * 上传多张图片
     *
     * @param paramMap
     * @param filePaths
     * @param listener
     */
    public void uploadMultiPhoto(Map<String, String> paramMap, List<String> filePaths, final UploadListener listener) {
        mUploadListener = listener;
        Map<String, RequestBody> requesMap = new HashMap<>();

        Set<Map.Entry<String, String>> set = paramMap.entrySet();
        for (Map.Entry<String, String> entry : set) {
            requesMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }

        // With an empty path list the loop is skipped, and the request carries only the text
        // parameters.
        List<MultipartBody.Part> filePartList = new ArrayList<>();
        if (filePaths.size() > 0) {
            for (int i = 0; i < filePaths.size(); i++) {
                String filePath = filePaths.get(i);
                File file = new File(filePath);
                RequestBody fileType = RequestBody.create(MediaType.parse("image/jpg"), file);
                // Parts are named by list position: three paths give file0, file1 and file2,
                // unlike the single "file" field of the other methods.
                filePartList.add(MultipartBody.Part.createFormData("file" + i, file.getName(), fileType));
            }
        }

        ApiManager.getApiService().uploadMultiPhoto(requesMap, filePartList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<List<UploadPhotoBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<UploadPhotoBean>> result) {
                        if (null != listener) {
                            listener.onSuccess(result);
                        }

                    }

                    @Override
                    public void onFailure(String error, ErrorType type) {
                        if (null != listener) {
                            listener.onError(error);
                        }

                    }
                });
    }


    /**
     * 上传单个文件（图片，视频，音频）
     *
     * @param fileType 1  图片 ；2 视频；3 音频；
     * @param paramMap
     * @param filePath
     * @param listener
     */
    public void uploadSingleFile(final int fileType, Map<String, String> paramMap, final String filePath, final UploadFileListener listener) {
        mUploadFileListener = listener;
        File file = new File(filePath);

        RequestBody requestBody = null;

        if (fileType == 1) {
            requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        } else if (fileType == 2) {
            requestBody = RequestBody.create(MediaType.parse("video/*"), file);
        } else {
            requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        }

        // The field name is "file", the same as for a single photo.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Map<String, RequestBody> requestMap = new HashMap<>();
        Set<Map.Entry<String, String>> entries = paramMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            requestMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }

        ApiManager.getApiService().uploadFile(requestMap, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean<List<UploadFileBean>>>() {
                    @Override
                    public void onSuccess(BaseBean<List<UploadFileBean>> result) {
                        if (null != listener) {
                            // fileType and filePath are captured as finals and returned with the
                            // response, so a caller with several uploads in progress can tell
                            // which file this result belongs to.
                            listener.onSuccess(result, fileType, filePath);
                        }
                    }

                    @Override
                    public void onFailure(String error, ErrorType type) {
                        if (null != listener) {
                            listener.onError(error);
                        }
                    }
                });
    }

    /**
     * 组装 上传到 服务器的 参数信息
     */
    private RequestBody toRequestBody(String value) {
        // Every parameter value is sent as a plain-text part, whatever it holds.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), value);
        return requestBody;
    }



    /**
     * 广播语音上传接口
     * @param paramMap
     * @param filePath
     * @param listener
     */
    public void uploadAudioFile(Map<String, String> paramMap, final String filePath, final UploadSingleFileListener listener) {
        // Audio broadcasts store their listener in a separate field, so they do not replace the
        // listener of a file or photo upload.
        this.uploadSingleFileListener = listener;
        File file = new File(filePath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        Map<String, RequestBody> requestMap = new HashMap<>();
        Set<Map.Entry<String, String>> entries = paramMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            requestMap.put(entry.getKey(), toRequestBody(entry.getValue()));
        }
        ApiManager.getApiService().sendAudioBroadCast(requestMap, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (null != listener) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(String error, ErrorType type) {
                        if (null != listener) {
                            listener.onError(error);
                        }
                    }
                });
    }

}
