package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 货源发布成功通知
 */
public class PublishSuccessEvent {
}
