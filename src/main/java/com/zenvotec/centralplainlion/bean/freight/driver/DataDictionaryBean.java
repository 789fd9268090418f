/*
 * Read-only name and id with a mutable select flag, for marking chosen dictionary entries.
 */
package com.zenvotec.centralplainlion.bean.freight.driver;

public class DataDictionaryBean {
    private int nameId;
    private String name;
    private boolean select;

    public int getNameId() {
        return nameId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
