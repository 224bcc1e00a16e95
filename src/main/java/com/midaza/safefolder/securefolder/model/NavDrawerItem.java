package com.midaza.safefolder.securefolder.model;

/**
 * One navigation drawer row: its label and drawable resource id.
 */
public class NavDrawerItem {

    private String title;
    private int img;

    public NavDrawerItem() {
    }

    public NavDrawerItem(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
