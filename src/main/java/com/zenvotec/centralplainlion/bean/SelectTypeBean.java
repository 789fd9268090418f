/*
 * Immutable name and id pair: the constructor sets both and no setter exists; Serializable for
 * passing whole.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class SelectTypeBean implements Serializable {
    private String typeName;
    private int typeId;

    public SelectTypeBean(String typeName, int typeId) {
        this.typeName = typeName;
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypeId() {
        return typeId;
    }
}
