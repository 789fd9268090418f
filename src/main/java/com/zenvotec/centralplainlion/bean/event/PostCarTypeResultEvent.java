/*
 * Carries a selected vehicle type name and id; both are set after construction.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 选中的车型
 */
public class PostCarTypeResultEvent {
    private String name;
    /**
     * typeId defaults to 0 when not set.
     */
    private int typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
