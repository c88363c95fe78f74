/*
 * Holds the fields shared by printer report classes: context, language number and column widths.
 */
package com.billing.yemensoft.ysutilitymobilepayment.AOWXPrinter;

import android.content.Context;

public class Report_Base {

    public static final int mediumSize = 32;
    public int mLang_no;
    public Context mContext;

    public int barcodlargsz = 8, qtylargsz = 6, pricelargsz = 9, unitlargsz = 8;
}
