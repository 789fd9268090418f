package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 关注成功通知
 */
public class FollowSuccessEvent {
}
