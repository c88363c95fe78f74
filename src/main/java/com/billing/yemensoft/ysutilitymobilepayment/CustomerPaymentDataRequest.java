/*
 * Carries the values of a customer payment request through plain getters and setters. It applies
 * no validation or conversion, so amounts, the balance and the validation flag stay as strings,
 * and any field never set reads back as null.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

public class CustomerPaymentDataRequest {

    private String UserId;
    private String ContractNUmber;
    private String Code;
    /**
     * Stored as text; no numeric parsing or range check happens here.
     */
    private String PaymentAmount;
    private String PaymentMethod;
    private String Validated;
    private String brnNo;

    /**
     * Set and read as a String like the other fields, and kept separate from PaymentAmount.
     */
    private String C_bal;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getC_bal() {
        return C_bal;
    }

    public void setC_bal(String c_bal) {
        C_bal = c_bal;
    }

    public String getBrnNo() {
        return brnNo;
    }

    public void setBrnNo(String brnNo) {
        this.brnNo = brnNo;
    }

    public String getValidated() {
        return Validated;
    }

    public void setValidated(String validated) {
        Validated = validated;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getContractNUmber() {
        return ContractNUmber;
    }

    public void setContractNUmber(String contractNUmber) {
        ContractNUmber = contractNUmber;
    }
}
