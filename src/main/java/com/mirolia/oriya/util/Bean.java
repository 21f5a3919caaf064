/*
 * Holds one calendar page's image file name, read from the backend's img_path field.
 */
package com.mirolia.oriya.util;

public class Bean {
    String img_path;

    public Bean(String img_path) {
        this.img_path = img_path;
    }

    public String getImg_path() {
        return img_path;
    }
}
