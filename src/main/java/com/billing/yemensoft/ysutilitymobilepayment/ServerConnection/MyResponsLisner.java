/*
 * Callback that receives a finished call's response of type T.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

public interface MyResponsLisner<T> {
    void OnEndCall(final T Mresponse);
}
