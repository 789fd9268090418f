package com.zenvotec.centralplainlion.http.upload;

import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.UploadPhotoBean;

import java.util.List;

/**
 * description: 上传回调监听
 */

public interface UploadListener {

    /**
     * 请求成功
     */
    void onSuccess(BaseBean<List<UploadPhotoBean>> baseBean);
    /**
     * 请求失败
     */
    void onError(String error);
}
