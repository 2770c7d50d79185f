package com.telbevo.probus.bean;

/**
 * Result of an image upload: the stored image's URL.
 */
public class UploadImageBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
