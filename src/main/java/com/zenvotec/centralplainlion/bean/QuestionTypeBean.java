/*
 * Holds a selectable question category with title and icon; Serializable so instances can be
 * passed whole.
 */
package com.zenvotec.centralplainlion.bean;

import java.io.Serializable;

public class QuestionTypeBean implements Serializable {
    private int typeId;
    private String title;
    private String iconUrl;
    /**
     * select is not transient, so it is serialized along with the server fields.
     */
    private boolean select;

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
