/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zenvotec.centralplainlion.bean;

public class UserRightListBean {
}
