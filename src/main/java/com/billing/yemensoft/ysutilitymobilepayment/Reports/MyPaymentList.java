/*
 * Wraps the payment list that Gson parses from the report intent's extra.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Reports;

import java.util.ArrayList;

public class MyPaymentList {

    public ArrayList<MyCustomerPayment> myCustomerPaymentArrayList;
}
