package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 支付成功返回
 */
public class PayServiceOrderSuccessEvent {
}
