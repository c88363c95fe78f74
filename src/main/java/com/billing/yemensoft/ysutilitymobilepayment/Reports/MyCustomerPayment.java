/*
 * Holds one payment row that Gson fills from the report intent's JSON by field name, so JSON keys
 * must match mCONTRACTNO, mNAME, AMT, Account, Pay_Date and RECEIPT_NO exactly. Two getter and
 * setter pairs each reach the contract number and the name, so either pair reads or changes the
 * same field.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Reports;

public  class MyCustomerPayment {


    private int mCONTRACTNO;
    private String mNAME;
    private double AMT;
    private String Account;
    private String Pay_Date;
    /**
     * Stays "0" when the JSON has no RECEIPT_NO key, since Gson runs the no-argument constructor
     * and sets only keys present.
     */
    private String RECEIPT_NO= "0";

    public String getRECEIPT_NO() {
        return RECEIPT_NO;
    }

    public void setRECEIPT_NO(String RECEIPT_NO) {
        this.RECEIPT_NO = RECEIPT_NO;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        this.Account = account;
    }

    public String getPay_Date() {
        return Pay_Date;
    }

    public void setPay_Date(String pay_Date) {
        this.Pay_Date = pay_Date;
    }

    public int getmCONTRACTNO() {
        return mCONTRACTNO;
    }

    public void setmCONTRACTNO(int mCONTRACTNO) {
        this.mCONTRACTNO = mCONTRACTNO;
    }

    public String getmNAME() {
        return mNAME;
    }

    public void setmNAME(String mNAME) {
        this.mNAME = mNAME;
    }

    public double getAMT() {
        return AMT;
    }

    public void setAMT(double AMT) {
        this.AMT = AMT;
    }

    public int getCONTRACTNO() {
        return mCONTRACTNO;
    }

    public void setCONTRACTNO(int CONTRACTNO) {
        this.mCONTRACTNO = CONTRACTNO;
    }

    public String getNAME() {
        return mNAME;
    }

    public void setNAME(String NAME) {
        this.mNAME = NAME;
    }
}
