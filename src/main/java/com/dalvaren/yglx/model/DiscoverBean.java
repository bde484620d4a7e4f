/*
 * Carries four strings given to the constructor and read back through getters, with picUrl stored
 * as pic_url; there are no setters, but the fields have package access.
 */
package com.dalvaren.yglx.model;

public class DiscoverBean {

    public String getTittle() {
        return tittle;
    }

    public String getDetail() {
        return detail;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getObjId() {
        return objId;
    }

    String tittle;
    String detail;
    String  pic_url;
    String objId;

    public DiscoverBean(String tittle, String detail,  String picUrl, String objId) {
        this.tittle = tittle;
        this.detail = detail;
        this.pic_url = picUrl;
        this.objId = objId;
    }
}
