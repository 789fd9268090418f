package com.zenvotec.centralplainlion.http.upload;

import com.zenvotec.centralplainlion.bean.BaseBean;

/**
 * 描述：广播上传回调，仅仅是上传文件，不需要返回数据
 */
public interface UploadSingleFileListener {

    /**
     * 请求成功
     */
    void onSuccess(BaseBean baseBean);
    /**
     * 请求失败
     */
    void onError(String error);
}
