/*
 * A Realm-persisted set of seven String settings, each reached through a plain getter and setter.
 * No constructor is declared, so every field stays null until set, and readers must allow for null
 * before they call string methods.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import io.realm.RealmObject;

public class Parameters extends RealmObject {
    String WebSite;
    /**
     * UseActivity, UseProjects and CostCenterAvail are kept as Strings, not booleans, and no code
     * here limits which values they take.
     */
    String UseActivity;
    String UseProjects;
    String CostCenterAvail;
    String SecretCodeName;
    String SecretCodeBeginning;
    /**
     * This length is stored as text, so callers must parse it. For example, Integer.parseInt("6")
     * gives 6, while a null or non-numeric value throws NumberFormatException.
     */
    String SecretCodeLength;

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
}
