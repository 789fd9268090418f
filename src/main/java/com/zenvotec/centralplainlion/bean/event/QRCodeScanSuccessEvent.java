/*
 * Carries the scanned string unchanged.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 扫码结果
 */
public class QRCodeScanSuccessEvent {
    private String scanCode;

    public QRCodeScanSuccessEvent(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanCode() {
        return scanCode;
    }
}
