/*
 * Read-only version string and update description text.
 */
package com.zenvotec.centralplainlion.bean;

public class UpdateBean {
    private String buildVersion;
    private String buildUpdateDescription;

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }
}
