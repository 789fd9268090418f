/*
 * Read-only pair of protocol content text and a mob string.
 */
package com.zenvotec.centralplainlion.bean;

public class SignProtocolBean {
    private String content;
    private String mob;

    public String getContent() {
        return content;
    }

    public String getMob() {
        return mob;
    }
}
