/*
 * Keeps the Android Context given at construction beside a MySPPR200Printer reference that starts
 * null.
 */
package com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200;

import android.content.Context;

public class SPPR200Manager {

    private MySPPR200Printer mBxlService = null;
    private Context mContext;

    public SPPR200Manager(Context context){

        this.mContext = context;

    }



}
