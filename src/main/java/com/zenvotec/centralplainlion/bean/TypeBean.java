/*
 * Immutable name and int type pair set once by the constructor; Serializable for passing whole.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class TypeBean implements Serializable {
    private String name;
    private int type;

    public TypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
