/*
 * Static helpers for the app's local Realm store: they open and close a Realm, read and overwrite
 * the single user, setting and parameters records, and add, replace, list or delete stored
 * customer payments. Every method works on a Realm the caller got from OpenConnection and none
 * closes it, so callers pair OpenConnection with CloseConnection. Most methods check isClosed
 * first and then return null or do nothing; SaveCustomerPaymentDataList and SaveParameters expect
 * an open Realm. Write methods open and commit their own transaction, except
 * ClearCustomerPaymentData, which joins one the caller already holds.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.AppUserSetting;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.Currencies;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.Parameters;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.User;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DatabaseHelper {

    /**
     * A new default configuration is built on each call. When the stored schema no longer matches
     * the model classes, Realm deletes the file and starts empty instead of migrating, so every
     * cached row is lost after a model change. Each returned instance is one open reference,
     * released by CloseConnection.
     */
    public static Realm OpenConnection(){
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();

        return Realm.getInstance(realmConfiguration);
    }

    public static void CloseConnection(Realm realm){
        // The isClosed guard turns a repeated call into a no-op.
        if (!realm.isClosed()){
            realm.close();
        }
    }

    public static User getUser(Realm mRealm){
        if (mRealm.isClosed()){
            return null;
        }

        // findFirst gives null when no User is stored; the result is a managed object, usable only
        // while this Realm stays open.
        return mRealm.where(User.class).findFirst();
    }

    public static void ClearUser(Realm mRealm){
        if (mRealm.isClosed()){
            return;
        }

        // Only the first User found is deleted, and no transaction is opened when none is stored.
        if (mRealm.where(User.class).findFirst() != null){
            mRealm.beginTransaction();
            mRealm.where(User.class).findFirst().deleteFromRealm();
            mRealm.commitTransaction();
        }
    }

    public static void ClearAllCustomerPaymentData(Realm realm) {
        if (realm.isClosed()){
            return;
        }

        // The findFirst probe skips the transaction on an empty table; otherwise every
        // CustomerPayment row is deleted in one commit.
        if (realm.where(CustomerPayment.class).findFirst() != null){
            realm.beginTransaction();

            realm.where(CustomerPayment.class).findAll().deleteAllFromRealm();

            realm.commitTransaction();
        }

    }

    public static void ClearCustomerPaymentData(Realm realm, String pReceiptNo,String pContractNo) {
        if (realm.isClosed()){
            return;
        }
        RealmResults<CustomerPayment> ResultList = realm.where(CustomerPayment.class).findAll();
        for(CustomerPayment item: ResultList){
            // parseInt runs for each row, so a non-numeric pContractNo throws
            // NumberFormatException at the first row, while an empty table returns without
            // parsing. Example: pContractNo "0042" parses to 42 and matches a row with contract 42
            // whose receipt number equals pReceiptNo exactly.
            if (item.getmCONTRACTNO()==Integer.parseInt(pContractNo) && item.getRECEIPT_NO().equals(pReceiptNo)){
                // A transaction the caller already opened is reused and left for the caller to
                // commit.
                boolean callerTransaction = realm.isInTransaction();
                if (!callerTransaction){
                    realm.beginTransaction();
                }

                item.deleteFromRealm();

                if (!callerTransaction)
                    realm.commitTransaction();

                // Only the first match is deleted; other rows with the same receipt and contract
                // stay.
                break;
            }
        }

    }

    public static void UpdatePassword(Realm realm, String password) {
        if (realm.isClosed()){
            return;
        }

        // The transaction opens before the user check, so with no User stored an empty transaction
        // is committed. The new password goes to the managed User and is saved on commit.
        realm.beginTransaction();

        if (getUser(realm) != null){
            getUser(realm).setPassword(password);
        }

        realm.commitTransaction();
    }


    //region AppUserSetting
    public static void SaveAppUserSetting(Realm realm,  AppUserSetting itemUserSetting){

        if (!realm.isClosed()) {
            realm.beginTransaction();

            // At most one AppUserSetting row is kept: the first existing row is reused, and one is
            // created only when none exists.
            AppUserSetting domainObject = realm.where(AppUserSetting.class).findFirst();

            AppUserSetting item;

            if (domainObject == null) {
                //create a new value
                item = realm.createObject(AppUserSetting.class);
            } else {
                item = domainObject;
            }

            // Only the server IP is copied from itemUserSetting; its other fields are not stored.
            item.setServerIp(itemUserSetting.getServerIp());

            realm.commitTransaction();
        }
    }

    public static AppUserSetting getAppUserSetting(Realm realm) {
        if (realm.isClosed()){
            return null;
        }

        return realm.where(AppUserSetting.class).findFirst();
    }
    //endregion

    //region CustomerPaymentData
    public static void SaveCustomerPaymentData(Realm mRealm, CustomerPayment itemCustomerPayment){

        if (!mRealm.isClosed()) {
            mRealm.beginTransaction();

            //create a new value
            CustomerPayment item = mRealm.createObject(CustomerPayment.class);
            item.setAMT(itemCustomerPayment.getAMT());
            item.setmCONTRACTNO(itemCustomerPayment.getmCONTRACTNO());
            item.setmNAME(itemCustomerPayment.getmNAME());
            item.setPay_Date(itemCustomerPayment.getPay_Date());
            item.setRECEIPT_NO(itemCustomerPayment.getRECEIPT_NO());
            item.setAccount(itemCustomerPayment.getAccount());
            item.setTimepay(itemCustomerPayment.getTimepay());

            mRealm.commitTransaction();
        }
    }

    public static void SaveCustomerPaymentDataList(Realm mRealm, RealmList<CustomerPayment> itemCustomerPaymentList){

        mRealm.beginTransaction();
        //First clear all customer data
        mRealm.where(CustomerPayment.class).findAll().deleteAllFromRealm();
        mRealm.copyToRealm(itemCustomerPaymentList);
        mRealm.commitTransaction();
    }

    public static ArrayList<CustomerPayment> getCustomerPaymentList(Realm realm) {
        if (realm.isClosed()){
            return null;
        }
        RealmResults<CustomerPayment> itemsRealmResult = realm.where(CustomerPayment.class).findAll();
        ArrayList<CustomerPayment> itemsArraySelect = new ArrayList<>();

        // The copied elements are still managed objects, tied to this open Realm and thread. An
        // empty table returns null, not an empty list, so callers must check for null.
        if (itemsRealmResult!=null && !itemsRealmResult.isEmpty()){

            for (CustomerPayment record: itemsRealmResult) {
                itemsArraySelect.add(record);
            }

            return itemsArraySelect;
        }else{
            return null;
        }

    }
    //endregion

    //region Currencies
    public static RealmResults<Currencies> getCurrencies(Realm realm) {
        if (realm.isClosed()){
            return null;
        }
        // The results are live and track changes to the table while realm stays open.
        return realm.where(Currencies.class).findAll();
    }
    //endregion

    //region Parameters
    public static Parameters getParameters(Realm realm) {
        if (realm.isClosed()){
            return null;
        }
        // Gives the first Parameters row, or null when none is stored.
        return realm.where(Parameters.class).findFirst();
    }

    public static void SaveParameters(Realm realm, ResponseObject responseObject){
        // All seven header values are read before the transaction opens, so an exception while
        // reading responseObject leaves no transaction open.
        String vCostCenterAvail = responseObject.getSingleObjectHeader().getCostCenterAvail() ;
        String vSecretCodeBeginning = responseObject.getSingleObjectHeader().getSecretCodeBeginning() ;
        String vSecretCodeLength = responseObject.getSingleObjectHeader().getSecretCodeLength() ;
        String vSecretCodeName = responseObject.getSingleObjectHeader().getSecretCodeName() ;
        String vUseActivity = responseObject.getSingleObjectHeader().getUseActivity() ;
        String vUseProjects = responseObject.getSingleObjectHeader().getUseProjects() ;
        String vWebSite = responseObject.getSingleObjectHeader().getWebSite() ;



        realm.beginTransaction();

        //Check if we have already parameters
        Parameters item = realm.where(Parameters.class).findFirst();

        // The first existing Parameters row is overwritten, or one is created on an empty table,
        // so at most one row results; every field is replaced by the header's value.
        if (item == null) {
            //create a new parameter
            item = realm.createObject(Parameters.class);
        }

        item.setCostCenterAvail(vCostCenterAvail);
        item.setSecretCodeBeginning(vSecretCodeBeginning);
        item.setSecretCodeLength(vSecretCodeLength);
        item.setSecretCodeName(vSecretCodeName);
        item.setUseActivity(vUseActivity);
        item.setUseProjects(vUseProjects);
        item.setWebSite(vWebSite);

        realm.commitTransaction();

    }


    //endregion
}
