/*
 * A Realm-persisted record that holds one server address string, which is read and written through
 * its single getter and setter.
 */
package com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels;

import io.realm.RealmObject;

public class AppUserSetting extends RealmObject {

    String ServerIp;

    public String getServerIp() {
        return ServerIp;
    }

    public void setServerIp(String serverIp) {
        ServerIp = serverIp;
    }

    /**
     * ServerIp starts as an empty string rather than null, so getServerIp returns a non-null value
     * before any setter call.
     */
    public AppUserSetting(){
        ServerIp="";
    }
}
