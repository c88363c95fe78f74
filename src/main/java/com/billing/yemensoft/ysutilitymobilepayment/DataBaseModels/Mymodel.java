/*
 * A plain value holder of twelve fields, each with its own getter and setter. It does not extend
 * RealmObject and has no Gson annotations, so nothing in this class ties it to storage or JSON key
 * names. With no constructor declared, the nine int fields start at 0 and the three String fields
 * (TRP_DATE, TRP_NOTE1 and TRP_NOTE2) start at null.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

public class Mymodel {

    private int ROT_D_ID;
    private int TRP_ID;
    /**
     * TRP_DATE is held as a String, so no date format is checked or parsed here.
     */
    private String TRP_DATE;
    private int ROT_ID;
    /**
     * TRP_TIME is an int while TRP_DATE is a String, and nothing in this class converts between
     * them.
     */
    private int TRP_TIME;
    private int ROT_FROM;
    private int ROT_TO;
    /**
     * SEATS and TRP_SEATS are separate ints, and no code here relates them or checks one against
     * the other.
     */
    private int SEATS;
    private int TRP_SEATS;
    private String TRP_NOTE1;
    private String TRP_NOTE2;
    /**
     * TIK_PRICE is an int, so it cannot hold a fractional amount. A value such as 12.5 must be
     * rounded or scaled before setTIK_PRICE is called.
     */
    private int TIK_PRICE;

    public int getROT_D_ID() {
        return ROT_D_ID;
    }

    public void setROT_D_ID(int ROT_D_ID) {
        this.ROT_D_ID = ROT_D_ID;
    }

    public int getTRP_SEATS() {
        return TRP_SEATS;
    }

    public void setTRP_SEATS(int TRP_SEATS) {
        this.TRP_SEATS = TRP_SEATS;
    }

    public String getTRP_NOTE1() {
        return TRP_NOTE1;
    }

    public void setTRP_NOTE1(String TRP_NOTE1) {
        this.TRP_NOTE1 = TRP_NOTE1;
    }

    public String getTRP_NOTE2() {
        return TRP_NOTE2;
    }

    public void setTRP_NOTE2(String TRP_NOTE2) {
        this.TRP_NOTE2 = TRP_NOTE2;
    }

    public int getTIK_PRICE() {
        return TIK_PRICE;
    }

    public void setTIK_PRICE(int TIK_PRICE) {
        this.TIK_PRICE = TIK_PRICE;
    }

    public int getTRP_ID() {
        return TRP_ID;
    }

    public void setTRP_ID(int TRP_ID) {
        this.TRP_ID = TRP_ID;
    }

    public String getTRP_DATE() {
        return TRP_DATE;
    }

    public void setTRP_DATE(String TRP_DATE) {
        this.TRP_DATE = TRP_DATE;
    }

    public int getROT_ID() {
        return ROT_ID;
    }

    public void setROT_ID(int ROT_ID) {
        this.ROT_ID = ROT_ID;
    }

    public int getTRP_TIME() {
        return TRP_TIME;
    }

    public void setTRP_TIME(int TRP_TIME) {
        this.TRP_TIME = TRP_TIME;
    }

    public int getROT_FROM() {
        return ROT_FROM;
    }

    public void setROT_FROM(int ROT_FROM) {
        this.ROT_FROM = ROT_FROM;
    }

    public int getROT_TO() {
        return ROT_TO;
    }

    public void setROT_TO(int ROT_TO) {
        this.ROT_TO = ROT_TO;
    }

    public int getSEATS() {
        return SEATS;
    }

    public void setSEATS(int SEATS) {
        this.SEATS = SEATS;
    }



}
