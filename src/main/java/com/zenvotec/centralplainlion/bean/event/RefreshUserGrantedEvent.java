package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 通知刷新注册信息
 */
public class RefreshUserGrantedEvent {
}
