package com.billing.yemensoft.ysutilitymobilepayment.Utilities.ControllerViews;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a keystroke only if the resulting number lies between the two bounds, in either order.
 */
public class NumbersInputFilter implements InputFilter{
    private int min;
    private int max;

    public NumbersInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }
    /**
     * Bounds given as text must parse as int, or the constructor throws NumberFormatException.
     */
    public NumbersInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the edit and returning "" drops it. Text that is not a number or is
        // beyond int range is therefore rejected. The text checked is dest with source in place of
        // dstart..dend. Example: dest "12" plus source "3" at the end is checked as 123.
        try
        {
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        }
        catch (NumberFormatException nfe) { }
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may come in either order, so (10, 1) accepts 1 through 10.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
