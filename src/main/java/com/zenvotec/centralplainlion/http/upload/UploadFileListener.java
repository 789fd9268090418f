package com.zenvotec.centralplainlion.http.upload;

import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.bean.safaguardrights.UploadFileBean;

import java.util.List;

/**
 * description: 上传文件回调监听
 */

public interface UploadFileListener {

    /**
     * 请求成功
     */
    void onSuccess(BaseBean<List<UploadFileBean>> baseBean, int fileType, String fileUrl);

    /**
     * 请求失败
     */
    void onError(String error);
}
