/*
 * Holds six private string fields for one dingdan record, each with a getter and setter, filled in
 * declaration order by the constructor. Money and count are kept as strings, so this class does no
 * numeric parsing or checking; any text, empty or null, is stored as given, and callers have to
 * parse it before doing arithmetic.
 */
package com.dalvaren.yglx.model;

public class dingdanBean {
    private String dingdan_num;//订单号
    private String dingdan_time;//下单时间
    private String dingdan_money;//支付金额
    private String dingdan_method;//支付方式
    private String dingdan_name;//订单名
    private String dingdan_count;//订票数
    public String getDingdan_num() {
        return dingdan_num;
    }

    public void setDingdan_num(String dingdan_num) {
        this.dingdan_num = dingdan_num;
    }

    public String getDingdan_time() {
        return dingdan_time;
    }

    public void setDingdan_time(String dingdan_time) {
        this.dingdan_time = dingdan_time;
    }

    public String getDingdan_money() {
        return dingdan_money;
    }

    public void setDingdan_money(String dingdan_money) {
        this.dingdan_money = dingdan_money;
    }

    public String getDingdan_method() {
        return dingdan_method;
    }

    public void setDingdan_method(String dingdan_method) {
        this.dingdan_method = dingdan_method;
    }

    public String getDingdan_name() {
        return dingdan_name;
    }

    public void setDingdan_name(String dingdan_name) {
        this.dingdan_name = dingdan_name;
    }

    public String getDingdan_count() {
        return dingdan_count;
    }

    public void setDingdan_count(String dingdan_count) {
        this.dingdan_count = dingdan_count;
    }

    /**
     * Arguments map one to one onto fields in declaration order; since all six are String, passing
     * two in the wrong slots still compiles, for example time and num swapped.
     */
    public dingdanBean(String dingdan_num, String dingdan_time, String dingdan_money, String dingdan_method, String dingdan_name, String dingdan_count) {
        this.dingdan_num = dingdan_num;
        this.dingdan_time = dingdan_time;
        this.dingdan_money = dingdan_money;
        this.dingdan_method = dingdan_method;
        this.dingdan_name = dingdan_name;
        this.dingdan_count = dingdan_count;
    }
}
