package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 网上配货订单支付成功
 */
public class OnlinePurchasePaySuccessEvent {
}
