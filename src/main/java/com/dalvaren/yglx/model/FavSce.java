/*
 * Holds six strings passed to the constructor and exposed only through getters; there are no
 * setters, though code in the same package can write the package-access fields directly.
 */
package com.dalvaren.yglx.model;

public class FavSce {

    public String getPicUrl() {
        return picUrl;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTj() {
        return tj;
    }

    public String getVr_url() {
        return Vr_url;
    }

    public String getObjid() {
        return objid;
    }

    String picUrl;
    String name;
    String address;
    String objid;
    String  Vr_url;
    String tj;

    /**
     * Arguments fill fields by position, and vr_url goes into the capitalised Vr_url field that
     * getVr_url returns.
     */
    public FavSce(String picUrl, String name, String address, String objid, String vr_url, String tj) {
        this.picUrl = picUrl;
        this.name = name;
        this.address = address;
        this.objid = objid;
        Vr_url = vr_url;
        this.tj = tj;
    }
}
