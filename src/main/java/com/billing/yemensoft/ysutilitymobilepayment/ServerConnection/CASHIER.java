/*
 * Gson model for one cashier entry, reading its number from the JSON key "Code" and its name from
 * "Name".
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.google.gson.annotations.SerializedName;

public class CASHIER {
    public CASHIER() {

    }

    public String getCASHIERNAME() {
        return mCASHIERNAME;
    }

    public void setCASHIERNAME(String mCASHIERNAME) {
        this.mCASHIERNAME = mCASHIERNAME;
    }

    public Long getCASHIERNO() {
        return mCASHIERNO;
    }

    public void setCASHIERNO(Long mCASHIERNO) {
        this.mCASHIERNO = mCASHIERNO;
    }

    /**
     * Boxed Long, so a missing "Code" key leaves it null rather than 0.
     */
    @SerializedName("Code")
    private Long mCASHIERNO;

    @SerializedName("Name")
    private String mCASHIERNAME;

}
