/*
 * Serializable pair of a url string and an int kilometer value, both set through its single
 * constructor. The fields are public, so the accessors are optional; no no-argument constructor
 * exists.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;

public class FormOrderBean implements Serializable {
    public String url;
    public int kilometer;

    public FormOrderBean(String url, int kilometer) {
        this.url = url;
        this.kilometer = kilometer;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getKilometer() {
        return kilometer;
    }

    public void setKilometer(int kilometer) {
        this.kilometer = kilometer;
    }

}
