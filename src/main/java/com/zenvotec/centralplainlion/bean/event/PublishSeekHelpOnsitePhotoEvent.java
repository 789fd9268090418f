package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 刷新求助拍照反馈列表
 */
public class PublishSeekHelpOnsitePhotoEvent {
}
