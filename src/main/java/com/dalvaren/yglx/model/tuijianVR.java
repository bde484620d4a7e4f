/*
 * Keeps five strings given to the constructor and reads them back through getters only, with no
 * setters.
 */
package com.dalvaren.yglx.model;

public class tuijianVR {
    public String getObjid() {
        return objid;
    }

    public String getTittle() {
        return tittle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    String tittle;
    String picUrl;
    String detail;
    String vrUrl;
    String objid;

    /**
     * Order is tittle, picUrl, detail, vrUrl, then id, which is stored as objid and returned by
     * getObjid.
     */
    public tuijianVR(String tittle, String picUrl, String detail, String vrUrl,String id) {
        this.tittle = tittle;
        this.picUrl = picUrl;
        this.detail = detail;
        this.vrUrl = vrUrl;
        this.objid = id;
    }
}
