/*
 * Turns the numeric error code in a server Result into text for the user, with one method for each
 * kind of request. Each method picks a localized string for the codes it knows, passes the
 * server's own message through for some codes, and falls back to the error_occured string for any
 * other code. The same code can mean different things: code 1 gives a different text in each of
 * the three methods that handle it.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.content.Context;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.Result;

public class ErrorMessages {

    /**
     * Code 100 gives the invalid_brn_no text on one line and the server message on the next, while
     * code 10 returns the server message alone.
     */
    public static String getLoginMessage(Context context, Result result) {
        switch (result.getErrorNumber()) {

            case 10101:
                return context.getString(R.string.invalid_user_id);
            case 10102:
                return context.getString(R.string.wrong_password);
            case 10:
                return result.getErrorMessage();
            case 100:
                return context.getString(R.string.invalid_brn_no) + "\n" + result.getErrorMessage();
            default:
                return context.getString(R.string.error_occured);
        }
    }


    /**
     * Codes 10 and 100 both return the server message unchanged; code 1 gives the no_data_found
     * text.
     */
    public static String getDefaultDataMessage(Context context, Result result) {
        switch (result.getErrorNumber()) {
            case 10:
                return result.getErrorMessage();
            case 1:
                return context.getString(R.string.no_data_found);
            case 100:
                return result.getErrorMessage();
            default:
                return context.getString(R.string.error_occured);
        }
    }

    /**
     * Here code 1 reports an invalid customer number, and the no_data_found text comes from code
     * 10111 instead.
     */
    public static String getCustomerDataMessage(Context context, Result result) {
        switch (result.getErrorNumber()) {
            case 10:
                return result.getErrorMessage();
            case 1:
                return context.getString(R.string.msg_not_valied_customer_no);
            case 10111:
                return context.getString(R.string.no_data_found);
            case 100:
                return result.getErrorMessage();
            default:
                return context.getString(R.string.error_occured);
        }
    }

    /**
     * Here code 1 gives the invalid user id text that login shows for 10101.
     */
    public static String getForgetPassword(Context context, Result result) {
        switch (result.getErrorNumber()) {
            case 10:
                return result.getErrorMessage();
            case 10104:
                return context.getString(R.string.change_password_not_success);
            case 100:
                return result.getErrorMessage();
            case 1:
                return context.getString(R.string.invalid_user_id);
            default:
                return context.getString(R.string.error_occured);
        }
    }
}
