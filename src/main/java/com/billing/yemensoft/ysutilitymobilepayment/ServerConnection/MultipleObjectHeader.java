/*
 * Read-only Gson model for one entry of the server's multiple-object list. It carries the same
 * four values as Customer but under different JSON keys, and it has no setters, so only
 * deserialization fills it.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.google.gson.annotations.SerializedName;

public class MultipleObjectHeader {

    @SerializedName("Code")
    private int mCONTRACTNO;

    public int getCONTRACTNO() {
        return mCONTRACTNO;
    }

    public String getNAME() {
        return mNAME;
    }

    public double getTOTALAMTOWED() {
        return mTOTALAMTOWED;
    }

    public double getTOTPAYTHISMON() {
        return mTOTPAYTHISMON;
    }

    @SerializedName("Name")
    private String mNAME;

    @SerializedName("TotalPayThisMon")
    private double mTOTPAYTHISMON;

    @SerializedName("TotalAmounttOwed")
    private double mTOTALAMTOWED;

}
