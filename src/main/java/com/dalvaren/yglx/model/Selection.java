/*
 * Bundles four strings (tittle, detail, picUrl, contentLink) fixed at construction in parameter
 * order and read through getters only; with no setters, package access is the only other way to
 * change them.
 */
package com.dalvaren.yglx.model;

public class Selection {

    public String getTittle() {
        return tittle;
    }

    public String getDetail() {
        return detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContentLink() {
        return contentLink;
    }

    String tittle;
    String detail;
    String picUrl;
    String contentLink;

    public Selection(String tittle, String detail, String picUrl, String contentLink) {
        this.tittle = tittle;
        this.detail = detail;
        this.picUrl = picUrl;
        this.contentLink = contentLink;
    }
}
