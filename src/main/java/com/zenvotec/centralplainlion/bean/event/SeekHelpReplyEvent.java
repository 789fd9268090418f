package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 求助回复
 */
public class SeekHelpReplyEvent {
}
