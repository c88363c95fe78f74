/*
 * Carries the user code, new password and branch number for the change-password request. The code
 * and new password start as empty strings, while the branch number starts as null.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Setting;

public class UserPasswordRequest {

    public UserPasswordRequest() {
    }

    String Code = "", NewPassword = "";
    private String brnNo;
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getBrnNo() {
        return this.brnNo;
    }

    public void setBrnNo(String brnNo) {
        this.brnNo = brnNo;
    }
}
