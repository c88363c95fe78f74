/*
 * A Realm-persisted pair of strings for currency code and name. With no constructor declared, both
 * fields start null until their setters run, and Java's implicit no-argument constructor serves
 * Realm's need for one.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import io.realm.RealmObject;

public class Currencies extends RealmObject {

    String CurrencyCode;
    String CurrencyName;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }
}
