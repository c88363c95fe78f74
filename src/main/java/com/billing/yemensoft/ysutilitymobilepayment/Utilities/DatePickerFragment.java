/*
 * Dialog fragment that shows a date picker limited to one calendar year, with the earliest day
 * taken from its arguments and each pick reported to the public listener. Callers put year, month,
 * day, frommonth, fromday and type in the arguments and assign listener before the dialog is
 * shown.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    public DatePickerDialog.OnDateSetListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Months are zero-based, as in Calendar and DatePickerDialog. getArguments must be
        // non-null and must hold type, or this method throws.
        int year = getArguments().getInt("year");
        int month = getArguments().getInt("month");
        int day = getArguments().getInt("day");

        int frommonth = getArguments().getInt("frommonth");
        int fromday = getArguments().getInt("fromday");
        String DatePickerType = getArguments().getString("type");

        Calendar calMinDate = Calendar.getInstance();
        // From and FromConfirm pickers start at January 1 of year; any other type starts at
        // frommonth and fromday, e.g. frommonth 2 and fromday 15 give March 15.
        if (DatePickerType.equalsIgnoreCase("From") || DatePickerType.equalsIgnoreCase("FromConfirm")) {
            calMinDate.set(year, 0, 1);
        } else {
            calMinDate.set(year, frommonth, fromday);

        }

        DatePickerDialog dp = new DatePickerDialog(getActivity(), listener, year, month, day);

        dp.getDatePicker().setMinDate(calMinDate.getTimeInMillis());

        // The latest selectable day is December 31 of year: month 11 is December, whose
        // getActualMaximum is 31.
        Calendar calMaxDate = Calendar.getInstance();
        calMaxDate.set(Calendar.YEAR, year);
        calMaxDate.set(Calendar.MONTH, 11);
        int Maxday = calMaxDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        calMaxDate.set(Calendar.DAY_OF_MONTH, Maxday);
        dp.getDatePicker().setMaxDate(calMaxDate.getTimeInMillis());

        return dp;
    }

}
