/*
 * Holds one vehicle and its tracking device: ids, device number, SIM, plate, default flag, prices,
 * useful date and activation state. The string getters for dno, lpn, oldPrice and newPrice return
 * an empty string in place of null or empty, while the numeric getters pass their fields through.
 */
package com.zenvotec.centralplainlion.bean.mine;

import android.text.TextUtils;

import java.io.Serializable;

public class VehicleBean implements Serializable {
    private int deviceId;//设备ID
    private long vid;//车辆ID
    private String dno;//设备号
    /**
     * sim is stored as a long, so any leading zeros in a card number are not kept, and it reads 0
     * until set.
     */
    private long sim;//SIM卡号
    private String lpn;//车牌号
    private int isDefault;//是否默认车辆
    private String oldPrice;//原价
    private String newPrice;//折扣价
    private int usefulDate;//有效期
    private int isActiveDevice;//0未激活，1已激活

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    /**
     * TextUtils.isEmpty is true for both null and an empty string, so this getter never returns
     * null. getLpn, getOldPrice and getNewPrice use the same pattern, so callers can display or
     * append their results without a null check.
     */
    public String getDno() {
        return TextUtils.isEmpty(dno) ? "" : dno;
    }

    public void setDno(String dno) {
        this.dno = dno;
    }

    public long getSim() {
        return sim;
    }

    public void setSim(long sim) {
        this.sim = sim;
    }

    public String getLpn() {
        return TextUtils.isEmpty(lpn) ? "" : lpn;
    }

    public void setLpn(String lpn) {
        this.lpn = lpn;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getOldPrice() {
        return TextUtils.isEmpty(oldPrice) ? "" : oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getNewPrice() {
        return TextUtils.isEmpty(newPrice) ? "" : newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public int getUsefulDate() {
        return usefulDate;
    }

    public void setUsefulDate(int usefulDate) {
        this.usefulDate = usefulDate;
    }

    public int getIsActiveDevice() {
        return isActiveDevice;
    }

    public void setIsActiveDevice(int isActiveDevice) {
        this.isActiveDevice = isActiveDevice;
    }
}
