package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 签收凭证上传完成通知
 */
public class UploadSignSecEvent {
}
