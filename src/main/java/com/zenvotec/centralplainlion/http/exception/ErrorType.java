/*
 * Classifies a failed request as a network error or a local data error.
 */
package com.zenvotec.centralplainlion.http.exception;

public enum ErrorType {

    /**
     * 网络请求错误
     */
    NET_ERROR,
    /**
     * 本地数据请求错误
     */
    DATA_ERROR,
}
