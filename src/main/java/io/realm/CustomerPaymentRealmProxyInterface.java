/*
 * Declares a realmGet$ and realmSet$ pair for each of the eleven fields of a customer payment
 * record, so a Realm object's fields can be read and written through this interface.
 */
package io.realm;

public interface CustomerPaymentRealmProxyInterface {
    public String realmGet$RECEIPT_NO();
    public void realmSet$RECEIPT_NO(String value);
    public String realmGet$Account();
    public void realmSet$Account(String value);
    public double realmGet$AMT();
    public void realmSet$AMT(double value);
    public String realmGet$Pay_Date();
    public void realmSet$Pay_Date(String value);
    public String realmGet$Timepay();
    public void realmSet$Timepay(String value);
    public int realmGet$mCONTRACTNO();
    public void realmSet$mCONTRACTNO(int value);
    public String realmGet$mNAME();
    public void realmSet$mNAME(String value);
    /**
     * mBRANCHNO is the only boxed type, a Long, so a null branch number can pass; the int and
     * double accessors take no null.
     */
    public Long realmGet$mBRANCHNO();
    public void realmSet$mBRANCHNO(Long value);
    public String realmGet$mCASHIERNO();
    public void realmSet$mCASHIERNO(String value);
    public String realmGet$mMAINCASHIERNAME();
    public void realmSet$mMAINCASHIERNAME(String value);
    public int realmGet$mVALIDATED();
    public void realmSet$mVALIDATED(int value);
}
