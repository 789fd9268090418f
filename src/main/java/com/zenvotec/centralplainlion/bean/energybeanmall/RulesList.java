/*
 * Serializable holder of a single content string.
 */
package com.zenvotec.centralplainlion.bean.energybeanmall;

import java.io.Serializable;

public class RulesList implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
