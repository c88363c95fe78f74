/*
 * Gson envelope for most server replies. One class holds every section any call may return, and a
 * reply fills only the keys it contains, leaving the rest null. Error details travel in the nested
 * Result under "_Result".
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseObject {

    @SerializedName("Code")
    String Code;

    @SerializedName("ReceiptDate")
    String ReceiptDate;

    /**
     * This header and the multiple-object list have getters only, so they are set solely by
     * deserialization.
     */
    @SerializedName("SingleObjectHeader")
    SingleObjectHeader singleObjectHeader;

    @SerializedName("CASHIERS_LIST")
    List<CASHIER> mCASHIERS_LIST;

    @SerializedName("CustomersDataList")
    List<Customer> mCustomersDataList;

    public List<CASHIER> getmCASHIERS_LIST() {
        return mCASHIERS_LIST;
    }

    public void setmCASHIERS_LIST(List<CASHIER> mCASHIERS_LIST) {
        this.mCASHIERS_LIST = mCASHIERS_LIST;
    }

    public List<Customer> getmCustomersDataList() {
        return mCustomersDataList;
    }

    public void setmCustomersDataList(List<Customer> mCustomersDataList) {
        this.mCustomersDataList = mCustomersDataList;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String ReceiptDate) {
        this.ReceiptDate = ReceiptDate;
    }

    public SingleObjectHeader getSingleObjectHeader() {
        return singleObjectHeader;
    }

    public List<MultipleObjectHeader> getmListmultipleObjectHeader() {
        return mListmultipleObjectHeader;
    }

    @SerializedName("MultipleObjectHeader")
    List<MultipleObjectHeader> mListmultipleObjectHeader;

    /**
     * Callers read getResult() to see the server's error flag, number and message. It is null when
     * the reply has no "_Result" key.
     */
    @SerializedName("_Result")
    Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
