package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 刷新电台列表
 */
public class RefreshRadioListEvent {
}
