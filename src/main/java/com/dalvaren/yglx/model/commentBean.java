/*
 * Keeps three private strings from the constructor with no setters, so an instance never changes;
 * the date is read with getDate, not getU_date.
 */
package com.dalvaren.yglx.model;

public class commentBean{
    private String u_name;
    private String u_date;
    private String u_detail;

    public String getU_name() {
        return u_name;
    }
    public String getDate() {
        return u_date;
    }
    public String getU_detail() {
        return u_detail;
    }

    public commentBean(String name, String date,String detail) {
        this.u_name = name;
        this.u_date = date;
        this.u_detail = detail;
    }
}
