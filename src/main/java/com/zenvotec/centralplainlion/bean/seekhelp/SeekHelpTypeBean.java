/*
 * A first-level help type with an id, a name, an int spotSeek, a spotSeekChecked flag and its
 * second-level types. id, name and the flag have setters, while spotSeek and the list are
 * read-only.
 */
package com.zenvotec.centralplainlion.bean.seekhelp;

import java.io.Serializable;
import java.util.List;

/**
 * description: 求助一级类型及其二级类型
 */
public class SeekHelpTypeBean implements Serializable {
    private int id;
    private String name;
    private int spotSeek;
    /**
     * The checked flag is independent of spotSeek: setting one never changes the other, and the
     * flag starts false.
     */
    private boolean spotSeekChecked;
    private List<SeekHelpSecondTypeBean> secondTypeList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpotSeek() {
        return spotSeek;
    }

    public boolean getSpotSeekChecked() {
        return spotSeekChecked;
    }

    public void setSpotSeekChecked(boolean spotSeekChecked) {
        this.spotSeekChecked = spotSeekChecked;
    }

    /**
     * Returns the stored list, which is null when unset.
     */
    public List<SeekHelpSecondTypeBean> getSecondTypeList() {
        return secondTypeList;
    }

    /**
     * Serializable for the same reason as the outer class, since writing the outer object writes
     * each entry of secondTypeList.
     */
    public static class SeekHelpSecondTypeBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
