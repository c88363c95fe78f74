package com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid row: a horizontal line of TextView cells, cell k being widths[k] px wide and every
 * cell the given height. CustomGridHeader fills it with the header texts and CustomGridData uses
 * one per data row.
 */
public class MyGridHeader extends LinearLayout {

    /**
     * The cells in column order, one per entry of widths.
     */
    public ArrayList<TextView> HEADER_VIEW = new ArrayList<>();

    public MyGridHeader(Activity context, int[] widths, int height) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int k = 0; k < widths.length; k++) {
            TextView cell = new TextView(context);
            cell.setLayoutParams(new LinearLayout.LayoutParams(widths[k], height));
            cell.setGravity(Gravity.CENTER);
            addView(cell);
            HEADER_VIEW.add(cell);
        }
    }
}
