/*
 * Describes one hotel entry with an objectId, four strings and three Integer fields, all filled by
 * the constructor and each readable and replaceable through a getter and setter pair. The Integer
 * fields are boxed, so any of them may be null, and a caller that unboxes one into an int will get
 * a NullPointerException when it is.
 */
package com.dalvaren.yglx.model;

public class HotelBean {
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    String objectId;
    String hotel_name;
    String hotel_pic;
    String hotel_detail;
    Integer hotel_satisfy;
    Integer hotel_deal_price;
    String hotel_date;
    Integer hotel_taste;

    /**
     * Parameter order differs from field order: name, detail, date, deal_price, taste, satisfy,
     * pic, then objectId last. Several neighbouring parameters share a type, so swapping two of
     * them still compiles; for example, passing taste and deal_price in each other's slots gives
     * no error.
     */
    public HotelBean(String hotel_name, String hotel_detail, String hotel_date, Integer hotel_deal_price, Integer hotel_taste, Integer hotel_satisfy, String hotel_pic, String objectId) {
        this.hotel_name = hotel_name;
        this.hotel_detail = hotel_detail;
        this.hotel_date = hotel_date;
        this.hotel_deal_price = hotel_deal_price;
        this.hotel_taste = hotel_taste;
        this.hotel_satisfy = hotel_satisfy;
        this.hotel_pic = hotel_pic;
        this.objectId = objectId;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotelName) {
        hotel_name = hotelName;
    }

    public String getHotel_pic() {
        return hotel_pic;
    }

    public void setHotel_pic(String hotelPicUrl) {
        hotel_pic = hotelPicUrl;
    }

    public String getHotel_detail() {
        return hotel_detail;
    }

    public void setHotel_detail(String hotelDetail) {
        hotel_detail = hotelDetail;
    }

    public Integer getHotel_satisfy() {
        return hotel_satisfy;
    }

    public void setHotel_satisfy(Integer hotelSatisfy) {
        hotel_satisfy = hotelSatisfy;
    }

    public Integer getHotel_deal_price() {
        return hotel_deal_price;
    }

    public void setHotel_deal_price(Integer hotelDealPrice) {
        hotel_deal_price = hotelDealPrice;
    }

    public String getHotel_date() {
        return hotel_date;
    }

    public void setHotel_date(String hotelDate) {
        hotel_date = hotelDate;
    }

    public Integer getHotel_taste() {
        return hotel_taste;
    }

    public void setHotel_taste(Integer hotelTaste) {
        hotel_taste = hotelTaste;
    }
}
