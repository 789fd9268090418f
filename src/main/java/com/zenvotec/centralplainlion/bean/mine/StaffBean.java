/*
 * Staff list entry for a multi-type list: name, phone and sex can be set, while itemType and
 * firstPos are read-only. getItemType returns the stored itemType, so the row type comes from the
 * data rather than being fixed in code, and an unset value gives type 0.
 */
package com.zenvotec.centralplainlion.bean.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StaffBean implements MultiItemEntity {
    private String name;
    private String phone;
    private int sex;
    private int itemType;
    private boolean firstPos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isFirstPos() {
        return firstPos;
    }
}
