package com.zenvotec.centralplainlion.bean.mine;

public class MyMessageTZBean {
}
