/*
 * Gson model of a server outcome: receipt date, number and billing currency, plus an error flag,
 * number and message. ChangePassword returns it directly, and ResponseObject nests it under
 * "_Result".
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.google.gson.annotations.SerializedName;

public class Result {

    public String getRECEIPT_DATE() {
        return RECEIPT_DATE;
    }

    public void setRECEIPT_DATE(String RECEIPT_DATE) {
        this.RECEIPT_DATE = RECEIPT_DATE;
    }

    public String getRECEIPT_NO() {
        return RECEIPT_NO;
    }

    public void setRECEIPT_NO(String RECEIPT_NO) {
        this.RECEIPT_NO = RECEIPT_NO;
    }

    public String getBILLING_CURR() {
        return BILLING_CURR;
    }

    public void setBILLING_CURR(String BILLING_CURR) {
        this.BILLING_CURR = BILLING_CURR;
    }

    @SerializedName("RECEIPT_DATE")
    String RECEIPT_DATE;

    @SerializedName("RECEIPT_NO")
    String RECEIPT_NO;

    @SerializedName("BILLING_CURR")
    String BILLING_CURR;

    /**
     * Boxed Boolean, so an absent "_ErrStatuse" key gives null, and unboxing getErrorState() into
     * a boolean without a check would throw NullPointerException.
     */
    @SerializedName("_ErrStatuse")
    Boolean ErrorState;

    @SerializedName("_ErrNo")
    int ErrorNumber;

    /**
     * Gson builds this class through its no-argument constructor, so the message stays "" rather
     * than null when the key is absent. The error number likewise stays 0.
     */
    @SerializedName("_ErrMsg")
    String ErrorMessage = "";

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getErrorNumber() {
        return ErrorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        ErrorNumber = errorNumber;
    }

    public Boolean getErrorState() {
        return ErrorState;
    }

    public void setErrorState(Boolean errorState) {
        ErrorState = errorState;
    }
}
