/*
 * Holds five strings for a scence entry; name and address have setters and can change later, while
 * pic_url, objectId and vrUrl are fixed by the constructor apart from direct package access.
 */
package com.dalvaren.yglx.model;

public class scence_itemBean {


    public String getScence_name() {
        return scence_name;
    }

    public void setScence_name(String scence_name) {
        this.scence_name = scence_name;
    }

    public String getScence_address() {
        return scence_address;
    }

    public void setScence_address(String scence_address) {
        this.scence_address = scence_address;
    }

    public String getVr_url() {
        return vrUrl;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getObjectId() {
        return objectId;
    }

    String scence_name;
    String scence_address;
    String pic_url;
    String objectId;
    String vrUrl;

    /**
     * obj_id is stored as objectId and vr_url as vrUrl, which getVr_url returns.
     */
    public scence_itemBean(String scence_name, String scence_address, String pic_url, String obj_id,String vr_url) {
        this.scence_name = scence_name;
        this.scence_address = scence_address;
        this.pic_url = pic_url;
        this.objectId = obj_id;
        this.vrUrl = vr_url;
    }




}
