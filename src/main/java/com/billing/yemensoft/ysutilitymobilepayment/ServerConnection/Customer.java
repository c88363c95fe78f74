/*
 * Gson model for one customer row. It maps upper-case server keys onto fields that are read and
 * written through plain getters and setters.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.google.gson.annotations.SerializedName;

public class Customer {
    public Customer() {

    }

    public int getCONTRACTNO() {
        return mCONTRACTNO;
    }

    public void setCONTRACTNO(int mCONTRACTNO) {
        this.mCONTRACTNO = mCONTRACTNO;
    }

    public String getNAME() {
        return mNAME;
    }

    public void setNAME(String mNAME) {
        this.mNAME = mNAME;
    }

    public double getTOTALAMTOWED() {
        return mTOTALAMTOWED;
    }

    public void setTOTALAMTOWED(double mTOTALAMTOWED) {
        this.mTOTALAMTOWED = mTOTALAMTOWED;
    }

    public double getTOTPAYTHISMON() {
        return mTOTPAYTHISMON;
    }

    public void setTOTPAYTHISMON(double mTOTPAYTHISMON) {
        this.mTOTPAYTHISMON = mTOTPAYTHISMON;
    }

    /**
     * Primitive fields, so a key missing from the JSON leaves the contract number at 0 and both
     * amounts at 0.0. An absent value then cannot be told apart from a real zero.
     */
    @SerializedName("CONTRACT_NO")
    private int mCONTRACTNO;

    @SerializedName("NAME")
    private String mNAME;

    @SerializedName("TOTAL_AMT_OWED")
    private double mTOTALAMTOWED;

    @SerializedName("TOT_PAY_THIS_MON")
    private double mTOTPAYTHISMON;

}
