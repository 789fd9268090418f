/*
 * Groups review data by level and by a two-level tag tree: each FirstItem holds a list of
 * SecondItem tags, each with its own count. Level items and tags have a mutable select flag, so
 * one object can both show counts and record what the user picked. Server fields have no setters.
 */
package com.zenvotec.centralplainlion.bean.freight.shipper;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 评价标签及数量
 */
public class EvaluateInfoBean {
    private int evaluateLevel;
    /**
     * goodRate is a String, so it must be parsed before any arithmetic.
     */
    private String goodRate;
    private List<EvaluateLevelItem> evaluateLevelList;
    private List<FirstItem> firstList;

    public int getEvaluateLevel() {
        return evaluateLevel;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public List<EvaluateLevelItem> getEvaluateLevelList() {
        return evaluateLevelList;
    }

    public List<FirstItem> getFirstList() {
        return firstList;
    }

    /**
     * One level with its review count; select is the only settable field.
     */
    public static class EvaluateLevelItem {
        private int evaluateLevelId;
        private String evaluateLevelName;
        private int assessNum;
        private boolean select;

        public int getEvaluateLevelId() {
            return evaluateLevelId;
        }

        public String getEvaluateLevelName() {
            return evaluateLevelName;
        }

        public int getAssessNum() {
            return assessNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * Top-level tag group; it holds no count of its own, only its SecondItem children.
     */
    public static class FirstItem {
        private int firstId;
        private String firstName;
        /**
         * Typed as ArrayList rather than List, so the getter returns the concrete type.
         */
        private ArrayList<SecondItem> secondList;

        public int getFirstId() {
            return firstId;
        }

        public String getFirstName() {
            return firstName;
        }

        public ArrayList<SecondItem> getSecondList() {
            return secondList;
        }
    }

    /**
     * Leaf tag with its count; AssessBean also reuses it, so field changes affect both classes.
     */
    public static class SecondItem {
        private int secondId;
        private String secondName;
        private int assessNum;
        /**
         * Selection state lives on the tag object itself, so two lists sharing the same instances
         * see each other's selection.
         */
        private boolean select;

        public int getSecondId() {
            return secondId;
        }

        public String getSecondName() {
            return secondName;
        }

        public int getAssessNum() {
            return assessNum;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
