/*
 * Groups medals by type: each group has an int type, a typeName and a list of MyMedalBean entries.
 * Each entry carries an id, a name, rule text, a state, a wear value, a sort key and a list of
 * MedalImageBean image pairs. Every group field can be set, while wear is the only per-medal value
 * callers can update in place.
 */
package com.zenvotec.centralplainlion.bean.mine;

import java.util.List;

public class MyMedalTypeBean {
    private int type;
    private String typeName;
    private List<MyMedalBean> medalList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MyMedalBean> getMedalList() {
        return medalList;
    }

    public void setMedalList(List<MyMedalBean> medalList) {
        this.medalList = medalList;
    }

    public static class MyMedalBean {
        private int medalId;
        private String name;
        private String rule;
        private int state;
        private int wear;
        /**
         * sort is only stored; the class does not order medalList by it, so callers must sort the
         * list themselves when order matters.
         */
        private int sort;
        private List<MedalImageBean> imageList;

        public int getMedalId() {
            return medalId;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }

        public int getState() {
            return state;
        }

        public int getWear() {
            return wear;
        }

        public void setWear(int wear) {
            this.wear = wear;
        }

        public int getSort() {
            return sort;
        }

        public List<MedalImageBean> getImageList() {
            return imageList;
        }
    }
}
