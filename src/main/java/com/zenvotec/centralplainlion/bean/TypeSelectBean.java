/*
 * Name and type label with a mutable selection flag, used where one of several options is marked.
 */
package com.zenvotec.centralplainlion.bean;

public class TypeSelectBean {
    private String name;
    private int type;
    private boolean select;

    /**
     * Leaves select at its default false.
     */
    public TypeSelectBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Delegates to the two-argument constructor, then sets select, so both constructors set name
     * and type the same way.
     */
    public TypeSelectBean(String name, int type, boolean select) {
        this(name, type);
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
