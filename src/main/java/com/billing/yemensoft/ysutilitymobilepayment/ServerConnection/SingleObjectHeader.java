/*
 * Gson model of the single-object section of a server reply. It gathers settings, fee and currency
 * values, many descriptive text fields, two balances, a payment list and a cashier list in one
 * class, and a reply fills only the keys it carries. Most String getters turn null into "" so
 * values can be shown directly, and four date getters also turn any value containing "1900" into
 * "-". The numeric getters, the list getter and the settings and identity string getters return
 * the raw field, which may be null.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.util.List;

public class SingleObjectHeader {

    /**
     * Public and declared as a RealmList of CustomerPayment. It has no getter, so callers read the
     * field directly.
     */
    @SerializedName("PaymentList")
    public RealmList<CustomerPayment> PaymentList;
    /**
     * Primitive ints such as this one, the retry count, fee currency number, user id, branch
     * number and password-reset value read 0 when their key is absent.
     */
    @SerializedName("MobileOrTerminal")
    int MobileOrTerminal;
    @SerializedName("CostCenterAvail")
    String CostCenterAvail;
    @SerializedName("PwdReTryAttempts")
    int PwdReTryAttempts;
    @SerializedName("FEE_CURR_CODE")
    String FEE_CURR_CODE;
    /**
     * Primitive double, so a missing "a_fee_amt" reads as a zero fee rather than null.
     */
    @SerializedName("a_fee_amt")
    double a_fee_amt;
    @SerializedName("a_fee_curr_no")
    int a_fee_curr_no;
    @SerializedName("SecretCodeBeginning")
    String SecretCodeBeginning;
    /**
     * The length arrives as a string, so it must be parsed before it can be used as a number.
     */
    @SerializedName("SecretCodeLength")
    String SecretCodeLength;
    @SerializedName("SecretCodeName")
    String SecretCodeName;

    /**
     * These flags arrive as strings, not booleans or numbers, and are kept as whatever text the
     * server sends.
     */
    @SerializedName("UseActivity")
    String UseActivity;

    @SerializedName("UseProjects")
    String UseProjects;

    @SerializedName("WebSite")
    String WebSite;
    @SerializedName("CompanyName")
    String CompanyName;
    /**
     * The field name differs from its JSON key "REM_NO"; getREM_SEC_NO reads it.
     */
    @SerializedName("REM_NO")
    String REM_SEC_NO;
    /**
     * Filled from "CONN_BRN_NO"; getBranchNumber returns it.
     */
    @SerializedName("CONN_BRN_NO")
    int BranchNumber;

    @SerializedName("BillingCURR")
    String BillingCURR;

    /**
     * From here to REPRS_NM, each text field has a getter that swaps null for "". The four dates
     * among them also map "1900" to "-".
     */
    @SerializedName("COL_NM")
    String COL_NM;

    @SerializedName("CONF_LAST_DATE")
    String CONF_LAST_DATE;

    @SerializedName("C_ADDRESS")
    String C_ADDRESS;

    @SerializedName("C_A_NAME")
    String C_A_NAME;

    @SerializedName("C_BOX")
    String C_BOX;

    @SerializedName("C_BOX_CODE")
    String C_BOX_CODE;

    @SerializedName("C_CODE")
    String C_CODE;

    @SerializedName("C_E_MAIL")
    String C_E_MAIL;

    @SerializedName("C_E_NAME")
    String C_E_NAME;

    @SerializedName("C_FAX")
    String C_FAX;

    @SerializedName("C_MOBILE")
    String C_MOBILE;

    @SerializedName("C_PERSON")
    String C_PERSON;

    @SerializedName("C_PHONE")
    String C_PHONE;

    @SerializedName("C_TAX_CODE")
    String C_TAX_CODE;

    @SerializedName("C_WEB_SITE")
    String C_WEB_SITE;

    @SerializedName("DRIVER_NM")
    String DRIVER_NM;

    @SerializedName("GPS")
    String GPS;

    @SerializedName("G_ADDRESS")
    String G_ADDRESS;

    @SerializedName("G_AMT")
    String G_AMT;

    @SerializedName("G_DOC_DATE")
    String G_DOC_DATE;

    @SerializedName("G_EXPIRE_DATE")
    String G_EXPIRE_DATE;

    @SerializedName("G_FAX")
    String G_FAX;

    @SerializedName("G_FILE_TRADA")
    String G_FILE_TRADA;

    @SerializedName("G_FIN_CENTER")
    String G_FIN_CENTER;

    @SerializedName("G_NAME")
    String G_NAME;

    @SerializedName("G_REG_COURT")
    String G_REG_COURT;

    @SerializedName("G_REG_TRADA")
    String G_REG_TRADA;

    @SerializedName("G_START_DATE")
    String G_START_DATE;

    @SerializedName("G_STATUS_NM")
    String G_STATUS_NM;

    @SerializedName("G_TEL")
    String G_TEL;

    @SerializedName("G_TYPE_NM")
    String G_TYPE_NM;

    @SerializedName("G_WORK")
    String G_WORK;

    @SerializedName("PROV_NM")
    String PROV_NM;

    @SerializedName("REGION_NM")
    String REGION_NM;

    @SerializedName("REPRS_NM")
    String REPRS_NM;

    /**
     * Boxed Double, so it is null when "_OP_BALANCE" is missing; the same holds for FinalBalance
     * from "_BALANCE". Unboxing either one needs a null check first.
     */
    @SerializedName("_OP_BALANCE")
    Double OpenBalance;

    @SerializedName("U_ID")
    int UId;

    @SerializedName("_BALANCE")
    Double FinalBalance;

    @SerializedName("CashierName")
    String CashierName;

    /**
     * Parsed with the CASHIER model from "CashiersList", a different key from the "CASHIERS_LIST"
     * list on ResponseObject.
     */
    @SerializedName("CashiersList")
    List<CASHIER> CashiersList;

    /**
     * Bound to the JSON key "Code", the same key that CASHIER and MultipleObjectHeader use for
     * their own numbers.
     */
    @SerializedName("Code")
    String UserCode;

    @SerializedName("PasswordReset")
    int PasswordReset;

    /**
     * The settings getters and setters up to setWebSite pass each field through unchanged.
     */
    public int getMobileOrTerminal() {
        return MobileOrTerminal;
    }

    public void setMobileOrTerminal(int mobileOrTerminal) {
        MobileOrTerminal = mobileOrTerminal;
    }

    public int getPwdReTryAttempts() {
        return PwdReTryAttempts;
    }

    public void setPwdReTryAttempts(int pwdReTryAttempts) {
        PwdReTryAttempts = pwdReTryAttempts;
    }

    public String getREM_SEC_NO() {
        return REM_SEC_NO;
    }

    public void setREM_SEC_NO(String REM_SEC_NO) {
        this.REM_SEC_NO = REM_SEC_NO;
    }

    public String getFEE_CURR_CODE() {
        return FEE_CURR_CODE;
    }

    public void setFEE_CURR_CODE(String FEE_CURR_CODE) {
        this.FEE_CURR_CODE = FEE_CURR_CODE;
    }

    public double getA_fee_amt() {
        return a_fee_amt;
    }

    public void setA_fee_amt(double a_fee_amt) {
        this.a_fee_amt = a_fee_amt;
    }

    public int getA_fee_curr_no() {
        return a_fee_curr_no;
    }

    public void setA_fee_curr_no(int a_fee_curr_no) {
        this.a_fee_curr_no = a_fee_curr_no;
    }

    /**
     * Like the other settings strings above it, this getter returns null when the key was absent,
     * unlike the guarded text getters further down.
     */
    public String getCostCenterAvail() {
        return CostCenterAvail;
    }

    public void setCostCenterAvail(String costCenterAvail) {
        CostCenterAvail = costCenterAvail;
    }

    public String getSecretCodeBeginning() {
        return SecretCodeBeginning;
    }

    public void setSecretCodeBeginning(String secretCodeBeginning) {
        SecretCodeBeginning = secretCodeBeginning;
    }

    public String getSecretCodeLength() {
        return SecretCodeLength;
    }

    public void setSecretCodeLength(String secretCodeLength) {
        SecretCodeLength = secretCodeLength;
    }

    public String getSecretCodeName() {
        return SecretCodeName;
    }

    public void setSecretCodeName(String secretCodeName) {
        SecretCodeName = secretCodeName;
    }

    public String getUseActivity() {
        return UseActivity;
    }

    public void setUseActivity(String useActivity) {
        UseActivity = useActivity;
    }

    public String getUseProjects() {
        return UseProjects;
    }

    public void setUseProjects(String useProjects) {
        UseProjects = useProjects;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    /**
     * First of the null-guarded getters: a missing value comes back as "" instead of null.
     */
    public String getBillingCURR() {
        if (BillingCURR == null) return "";
        return BillingCURR;
    }

    public String getCompanyName() {
        if (CompanyName == null) return "";
        return CompanyName;
    }

    public String getCOL_NM() {
        if (COL_NM == null) return "";
        return COL_NM;
    }

    /**
     * Null is checked before contains, since calling contains on null would throw. After that, any
     * value holding the text "1900" anywhere, even inside a longer run of digits, becomes "-".
     */
    public String getCONF_LAST_DATE() {
        if (CONF_LAST_DATE == null)
            return "";
        if (CONF_LAST_DATE.contains("1900"))
            return "-";
        return CONF_LAST_DATE;
    }

    public String getC_ADDRESS() {
        if (C_ADDRESS == null) return "";
        return C_ADDRESS;
    }

    public String getC_A_NAME() {
        if (C_A_NAME == null) return "";
        return C_A_NAME;
    }

    public String getC_BOX() {
        if (C_BOX == null) return "";
        return C_BOX;
    }

    public String getC_BOX_CODE() {
        if (C_BOX_CODE == null) return "";
        return C_BOX_CODE;
    }

    public String getC_CODE() {
        if (C_CODE == null) return "";
        return C_CODE;
    }

    public String getC_E_MAIL() {
        if (C_E_MAIL == null) return "";
        return C_E_MAIL;
    }

    public String getC_E_NAME() {
        if (C_E_NAME == null) return "";
        return C_E_NAME;
    }

    public String getC_FAX() {
        if (C_FAX == null) return "";
        return C_FAX;
    }

    public String getC_MOBILE() {
        if (C_MOBILE == null) return "";
        return C_MOBILE;
    }

    public String getC_PERSON() {
        if (C_PERSON == null) return "";
        return C_PERSON;
    }

    public String getC_PHONE() {
        if (C_PHONE == null) return "";
        return C_PHONE;
    }

    public String getC_TAX_CODE() {
        if (C_TAX_CODE == null) return "";
        return C_TAX_CODE;
    }

    public String getC_WEB_SITE() {
        if (C_WEB_SITE == null) return "";
        return C_WEB_SITE;
    }

    public String getDRIVER_NM() {
        if (DRIVER_NM == null) return "";
        return DRIVER_NM;
    }

    public String getGPS() {
        if (GPS == null) return "";
        return GPS;
    }

    public String getG_ADDRESS() {
        if (G_ADDRESS == null) return "";
        return G_ADDRESS;
    }

    public String getG_AMT() {
        if (G_AMT == null) return "";
        return G_AMT;
    }

    /**
     * Same null and "1900" handling as getCONF_LAST_DATE.
     */
    public String getG_DOC_DATE() {
        if (G_DOC_DATE == null)
            return "";

        if (G_DOC_DATE.contains("1900"))
            return "-";
        return G_DOC_DATE;
    }

    /**
     * Same null and "1900" handling as getCONF_LAST_DATE.
     */
    public String getG_EXPIRE_DATE() {
        if (G_EXPIRE_DATE == null)
            return "";
        if (G_EXPIRE_DATE.contains("1900"))
            return "-";
        return G_EXPIRE_DATE;
    }

    public String getG_FAX() {
        if (G_FAX == null) return "";
        return G_FAX;
    }

    public String getG_FILE_TRADA() {
        if (G_FILE_TRADA == null) return "";
        return G_FILE_TRADA;
    }

    public String getG_FIN_CENTER() {
        if (G_FIN_CENTER == null) return "";
        return G_FIN_CENTER;
    }

    public String getG_NAME() {
        if (G_NAME == null) return "";
        return G_NAME;
    }

    public String getG_REG_COURT() {
        if (G_REG_COURT == null) return "";
        return G_REG_COURT;
    }

    public String getG_REG_TRADA() {
        if (G_REG_TRADA == null) return "";
        return G_REG_TRADA;
    }

    /**
     * Same null and "1900" handling as getCONF_LAST_DATE.
     */
    public String getG_START_DATE() {
        if (G_START_DATE == null)
            return "";
        if (G_START_DATE.contains("1900"))
            return "-";
        return G_START_DATE;
    }

    public String getG_STATUS_NM() {
        if (G_STATUS_NM == null) return "";
        return G_STATUS_NM;
    }

    public String getG_TEL() {
        if (G_TEL == null) return "";
        return G_TEL;
    }

    public String getG_TYPE_NM() {
        if (G_TYPE_NM == null) return "";
        return G_TYPE_NM;
    }

    public String getG_WORK() {
        if (G_WORK == null) return "";
        return G_WORK;
    }

    public String getPROV_NM() {
        if (PROV_NM == null) return "";
        return PROV_NM;
    }

    public String getREGION_NM() {
        if (REGION_NM == null) return "";
        return REGION_NM;
    }

    public String getREPRS_NM() {
        if (REPRS_NM == null) return "";
        return REPRS_NM;
    }

    /**
     * Both balance getters hand back the boxed value as stored, with no fallback.
     */
    public Double getFinalBalance() {
        return FinalBalance;
    }

    public Double getOpenBalance() {
        return OpenBalance;
    }

    /**
     * Returns the parsed list object itself, so a caller's changes show in this header. It is null
     * when "CashiersList" is absent.
     */
    public List<CASHIER> getCashiersList() {
        return CashiersList;
    }

    /**
     * May be null, because this getter and getCashierName have no "" fallback, unlike most String
     * getters here.
     */
    public String getUserCode() {
        return UserCode;
    }

    public String getCashierName() {
        return CashierName;
    }

    /**
     * Reads 0 when "PasswordReset" is missing, so a reply without the key looks like one that sent
     * 0.
     */
    public int getPasswordReset() {
        return PasswordReset;
    }

    public int getUId() {
        return UId;
    }

    public int getBranchNumber() {
        return BranchNumber;
    }

}
