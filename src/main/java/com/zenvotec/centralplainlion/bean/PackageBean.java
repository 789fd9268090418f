/*
 * Holds one package entry plus a selected flag for picking it from a list.
 */
package com.zenvotec.centralplainlion.bean;

public class PackageBean {
    private int packageId;
    private String packageName;
    /**
     * A String, so any arithmetic on the price needs parsing first.
     */
    private String price;
    private int usefulDate;
    private String serviceContent;
    /**
     * Starts false and changes only through setSelected. Nothing here clears the flag on other
     * packages, so keeping one choice is up to the caller.
     */
    private boolean selected;

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrice() {
        return price;
    }

    public int getUsefulDate() {
        return usefulDate;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
