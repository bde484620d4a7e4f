/*
 * Describes one food entry: an objectId, four strings and three Integer fields, set by the
 * constructor and each exposed through a getter and setter pair. The Integer fields are boxed and
 * may hold null, so unboxing one into an int throws a NullPointerException.
 */
package com.dalvaren.yglx.model;

public class food_itemBean {
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    String objectId;
    String food_name;
    String food_pic;
    String food_detail;
    Integer food_satisfy;
    Integer food_deal_price;
    String food_date;
    Integer food_taste;

    /**
     * Parameter order is name, detail, date, deal_price, taste, satisfy, pic, then objectId, which
     * is not the field order; neighbouring arguments of the same type can be swapped without a
     * compile error, so call sites need to be checked against this list.
     */
    public food_itemBean(String food_name, String food_detail, String food_date, Integer food_deal_price, Integer food_taste, Integer food_satisfy, String food_pic, String objectId) {
        this.food_name = food_name;
        this.food_detail = food_detail;
        this.food_date = food_date;
        this.food_deal_price = food_deal_price;
        this.food_taste = food_taste;
        this.food_satisfy = food_satisfy;
        this.food_pic = food_pic;
        this.objectId = objectId;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String foodName) {
        food_name = foodName;
    }

    public String getFood_pic() {
        return food_pic;
    }

    public void setFood_pic(String foodPicUrl) {
        food_pic = foodPicUrl;
    }

    public String getFood_detail() {
        return food_detail;
    }

    public void setFood_detail(String foodDetail) {
        food_detail = foodDetail;
    }

    public Integer getFood_satisfy() {
        return food_satisfy;
    }

    public void setFood_satisfy(Integer foodSatisfy) {
        food_satisfy = foodSatisfy;
    }

    public Integer getFood_deal_price() {
        return food_deal_price;
    }

    public void setFood_deal_price(Integer foodDealPrice) {
        food_deal_price = foodDealPrice;
    }

    public String getFood_date() {
        return food_date;
    }

    public void setFood_date(String foodDate) {
        food_date = foodDate;
    }

    public Integer getFood_taste() {
        return food_taste;
    }

    public void setFood_taste(Integer foodTaste) {
        food_taste = foodTaste;
    }

}
