/*
 * Builds a two-level car type list: groups with a name and first letter, each holding children
 * with an id, name and their own first letter.
 */
package com.zenvotec.centralplainlion.bean;

import java.util.List;

public class CarTypeBean {
    private String name;
    private String firstLetter;
    /**
     * Left null when nothing fills it, so iterate only after a null check.
     */
    private List<CarTypeChild> childList;

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public List<CarTypeChild> getChildList() {
        return childList;
    }

    public static class CarTypeChild {
        private int id;
        private String name;
        private String firstLetter;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFirstLetter() {
            return firstLetter;
        }
    }
}
