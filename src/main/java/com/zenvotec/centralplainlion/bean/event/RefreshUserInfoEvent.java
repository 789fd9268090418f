package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 同步个人信息
 */
public class RefreshUserInfoEvent {
}
