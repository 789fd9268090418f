/*
 * Section row for a grouped chat list: either a header carrying a string title or an item wrapping
 * one FormChatGroup.
 */
package com.zenvotec.centralplainlion.chat.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class GroupTypeBean extends SectionEntity<FormChatGroup> {


    public GroupTypeBean(boolean isHeader, String i) {
        super(isHeader, i);
    }

    public GroupTypeBean(FormChatGroup t) {
        super(t);
    }

}
