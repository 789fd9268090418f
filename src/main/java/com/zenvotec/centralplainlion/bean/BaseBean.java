/*
 * Generic response wrapper holding an integer result code, an error message and a payload of type
 * T.
 */
package com.zenvotec.centralplainlion.bean;

public class BaseBean<T> {
    public int rc;
    public String errMsg;
    public T data;
}
