/*
 * Pairs an optional url with an uploadImage flag; the three constructors differ only in which of
 * the two they set.
 */
package com.telbevo.probus.bean;

public class ImageUploadBean {
    private String url;
    private boolean uploadImage;

    /**
     * Leaves url null.
     */
    public ImageUploadBean(boolean uploadImage) {
        this.uploadImage = uploadImage;
    }

    public ImageUploadBean(String url, boolean uploadImage) {
        this.url = url;
        this.uploadImage = uploadImage;
    }

    /**
     * Equivalent to the two-argument form with uploadImage false.
     */
    public ImageUploadBean(String url) {
        this.url = url;
        this.uploadImage = false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUploadImage() {
        return uploadImage;
    }

    public void setUploadImage(boolean uploadImage) {
        this.uploadImage = uploadImage;
    }
}
