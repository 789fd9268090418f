package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 通知刷新电台列表
 */
public class RefreshRadioNoticeEvent {
}
