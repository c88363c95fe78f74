/*
 * Callback a host implements to receive a picked date string for the view with the given id.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.ControllerViews;

public interface DatePickerInterface {
    void SetDateToView(int id, String date);
}
