/*
 * A Realm-persisted payment record that Gson can also fill from or write to JSON, with each
 * annotated field mapped to the upper-case key in its @SerializedName. Getters and setters only
 * copy field values. The contract number and the name each have two accessor pairs over the same
 * field (getmCONTRACTNO/getCONTRACTNO and getmNAME/getNAME), so a write through one pair is seen
 * through the other.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class CustomerPayment extends RealmObject{

    @SerializedName("RECEIPT_NO")
    private String RECEIPT_NO;
    private String Account;
    /**
     * The JSON key AMOUNT maps to AMT, a primitive double, which stays 0.0 when the key is absent.
     */
    @SerializedName("AMOUNT")
    private double AMT;
    @SerializedName("PAY_DATE")
    private  String  Pay_Date;
    @SerializedName("PAY_TIME")
    protected String Timepay;
    @SerializedName("CONTRACT_NO")
    private int mCONTRACTNO;
    @SerializedName("C_NAME")
    private String mNAME;
    /**
     * BRANCH_NO is a boxed Long, so it stays null rather than 0 when it is never set or missing
     * from the JSON, and unboxing it to a long then throws NullPointerException.
     */
    @SerializedName("BRANCH_NO")
    private Long mBRANCHNO;
    @SerializedName("CASHIER_NO")
    private String mCASHIERNO;
    @SerializedName("MAIN_CASHIER_NAME")
    private String mMAINCASHIERNAME;
    @SerializedName("VALIDATED")
    private int mVALIDATED;

    /**
     * Only RECEIPT_NO gets a starting value, the string "0". The other strings and mBRANCHNO start
     * null, and the int and double fields start at zero.
     */
    public CustomerPayment(){
        this.RECEIPT_NO="0";
    }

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
        Account = account;
    }

    public String getTimepay() {
        return Timepay;
    }

    public void setTimepay(String timepay) {
        Timepay = timepay;
    }

    public String getPay_Date() {
        return Pay_Date;
    }

    public void setPay_Date(String pay_Date) {
        Pay_Date = pay_Date;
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

    /**
     * This reads the same mCONTRACTNO field as getmCONTRACTNO.
     */
    public int getCONTRACTNO() {
        return mCONTRACTNO;
    }

    public void setCONTRACTNO(int CONTRACTNO) {
        mCONTRACTNO = CONTRACTNO;
    }

    public String getNAME() {
        return mNAME;
    }

    public Long getmBRANCHNO() {
        return mBRANCHNO;
    }

    public void setmBRANCHNO(Long mBRANCHNO) {
        this.mBRANCHNO = mBRANCHNO;
    }

    public String getmCASHIERNO() {
        return mCASHIERNO;
    }

    public void setmCASHIERNO(String mCASHIERNO) {
        this.mCASHIERNO = mCASHIERNO;
    }

    public String getmMAINCASHIERNAME() {
        return mMAINCASHIERNAME;
    }

    public void setmMAINCASHIERNAME(String mMAINCASHIERNAME) {
        this.mMAINCASHIERNAME = mMAINCASHIERNAME;
    }

    public int getmVALIDATED() {
        return mVALIDATED;
    }

    public void setmVALIDATED(int mVALIDATED) {
        this.mVALIDATED = mVALIDATED;
    }

    /**
     * This writes the same mNAME field as setmNAME, and getNAME and getmNAME both read it.
     */
    public void setNAME(String NAME) {
        mNAME = NAME;
    }
}
