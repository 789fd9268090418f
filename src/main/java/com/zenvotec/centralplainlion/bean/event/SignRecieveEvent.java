/*
 * Holds one Bitmap by reference; the setter stores it uncopied, and it stays null until set.
 */
package com.zenvotec.centralplainlion.bean.event;

import android.graphics.Bitmap;

/**
 * description 接收签收回传事件
 */
public class SignRecieveEvent {

    private Bitmap signBitmap;

    public Bitmap getSignBitmap() {
        return signBitmap;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        this.signBitmap = signBitmap;
    }
}
