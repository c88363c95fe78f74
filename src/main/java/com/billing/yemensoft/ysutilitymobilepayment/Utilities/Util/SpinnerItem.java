/*
 * Plain holder for one spinner row: an item number, a name, a caption and a rate, with getters and
 * setters. Strings start empty and the rate starts at 0, so an item whose fields were never set
 * returns empty strings and 0 rather than null.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util;

public class SpinnerItem {
    String Item_No = "";
    String Item_Name = "";
    double CUR_RATE = 0;
    String Item_Caption = "";

    public double getCUR_RATE() {
        return CUR_RATE;
    }
    public void setCUR_RATE(double CUR_RATE) {
        this.CUR_RATE = CUR_RATE;
    }
    public String getItem_Caption() {
        return Item_Caption;
    }
    public void setItem_Caption(String item_Caption) {
        Item_Caption = item_Caption;
    }
    public String getItem_Name() {
        return Item_Name;
    }
    public void setItem_Name(String item_Name) {
        Item_Name = item_Name;
    }
    public String getItem_No() {
        return Item_No;
    }
    public void setItem_No(String item_No) {
        Item_No = item_No;
    }
}
