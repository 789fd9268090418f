/*
 * Carries a chosen place, with title, snippet and coordinates, to whoever receives the event.
 */
package com.zenvotec.centralplainlion.bean.event;

/**
 * description: 选择的地点；无参构造表示不带地址
 */
public class AddressEvent {
    private String title;
    /**
     * Snippet has no getter, so receivers cannot read it.
     */
    private String snippet;
    private double latitude;
    private double longitude;

    /**
     * Leaves title null and both coordinates 0.0; because 0.0 is also a real coordinate, a null
     * title is how to tell this case apart.
     */
    public AddressEvent() {
    }

    public AddressEvent(String title, String snippet, double latitude, double longitude) {
        this.title = title;
        this.snippet = snippet;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
