/*
 * A Realm-persisted account record with package-private fields and no accessors, so only code in
 * the same package reads or writes them.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import io.realm.RealmObject;

public class CustomerAccount extends RealmObject {
    int AccCurr_No;
    String AccCurr_Code;
    String C_Code;
    double Curr_Rate;
    String Account_Code;

    /**
     * Strings start empty and Curr_Rate starts at 1, not 0, so a fresh record has no null fields.
     */
    public CustomerAccount(){
        AccCurr_No=0;
        AccCurr_Code="";
        C_Code="";
        Curr_Rate=1;
        Account_Code="";
    }

}
