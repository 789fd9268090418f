/*
 * Read-only ThankNote entry holding an id, a title, one image url, and the dzCount and plCount
 * counters, with no setters.
 */
package com.zenvotec.centralplainlion.bean.mine;

public class ThankNoteBean {
    private int id;
    private String title;
    private String imageUrl;
    private int dzCount;
    private int plCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDzCount() {
        return dzCount;
    }

    public int getPlCount() {
        return plCount;
    }
}
