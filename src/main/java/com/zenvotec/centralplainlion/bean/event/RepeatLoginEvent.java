package com.zenvotec.centralplainlion.bean.event;

/**
 * description 重复登录通知事件
 */
public class RepeatLoginEvent {
}
