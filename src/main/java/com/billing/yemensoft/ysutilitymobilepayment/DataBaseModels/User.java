/*
 * A Realm-persisted user record of thirteen fields, each with its own getter and setter that only
 * copy values. The constructor fills every int field and some of the strings, so a freshly built
 * record reads zero or empty for those fields and null for the rest.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import io.realm.RealmObject;

public class User extends RealmObject {
    String Name;
    String UserCompanyName;
    int Password_rest;
    int CustomerId;
    /**
     * PWD_RE_TRY_ATTEMPTS is a plain stored counter; this class never increments it or checks it
     * against a limit.
     */
    int PWD_RE_TRY_ATTEMPTS;
    int BranchNumber;
    /**
     * Year is a String, not an int, so comparing years is textual unless callers parse the value
     * first.
     */
    String Year;
    String Unit;
    String C_A_CODE;
    String C_NAME;
    int M_Count;
    int U_ID;
    /**
     * Password is kept as a plain String and returned unchanged by getPassword, and nothing in
     * this class transforms it.
     */
    String Password;

    /**
     * All six int fields start at 0, and Password, C_A_CODE and C_NAME start empty. Name,
     * UserCompanyName, Year and Unit are left null, so their getters return null on a fresh record
     * until set.
     */
    public User(){
        Password_rest=0;
        CustomerId=0;
        PWD_RE_TRY_ATTEMPTS=0;
        Password="";
        C_A_CODE="";
        C_NAME="";
        M_Count=0;
        U_ID=0;
        BranchNumber=0;
    }

    public String getUserCompanyName() {
        return UserCompanyName;
    }

    public void setUserCompanyName(String userCompanyName) {
        UserCompanyName = userCompanyName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getPassword_rest() {
        return Password_rest;
    }

    public void setPassword_rest(int password_rest) {
        Password_rest = password_rest;
    }

    public int getPWD_RE_TRY_ATTEMPTS() {
        return PWD_RE_TRY_ATTEMPTS;
    }

    public void setPWD_RE_TRY_ATTEMPTS(int PWD_RE_TRY_ATTEMPTS) {
        this.PWD_RE_TRY_ATTEMPTS = PWD_RE_TRY_ATTEMPTS;
    }

    public int getBranchNumber() {
        return BranchNumber;
    }

    public void setBranchNumber(int branchNumber) {
        BranchNumber = branchNumber;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getC_A_CODE() {
        return C_A_CODE;
    }

    public void setC_A_CODE(String c_A_CODE) {
        C_A_CODE = c_A_CODE;
    }

    public String getC_NAME() {
        return C_NAME;
    }

    public void setC_NAME(String c_NAME) {
        C_NAME = c_NAME;
    }

    public int getM_Count() {
        return M_Count;
    }

    public void setM_Count(int m_Count) {
        M_Count = m_Count;
    }

    public int getU_ID() {
        return U_ID;
    }

    public void setU_ID(int u_ID) {
        U_ID = u_ID;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
