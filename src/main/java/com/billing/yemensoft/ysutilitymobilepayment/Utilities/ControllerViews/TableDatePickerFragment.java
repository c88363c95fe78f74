package com.billing.yemensoft.ysutilitymobilepayment.Utilities.ControllerViews;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The host must implement DatePickerInterface and set a "viewid" argument, which names the view
 * that gets the date.
 */
public class TableDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    //implementing interface
    DatePickerInterface datePickerInterface;

    //override to attach interface
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try{
            // Fails early at attach time, so a host without the interface never reaches onDateSet.
            datePickerInterface = (DatePickerInterface)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+" must implement MyInterface ");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, and DatePickerDialog expects the same, so no adjustment
        // here.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);

        return dialog;
    }

    // private method min and max dates for calender
    private void SetCalenderMaxAndMinDates(DatePickerDialog dialog, Calendar c) {

        // The earliest selectable day is the moment held in c.
        dialog.getDatePicker().setMinDate(c.getTimeInMillis()); //set min calender

        Calendar maxDate = Calendar.getInstance();

        maxDate.set(Calendar.YEAR, 2017);//max year
        maxDate.set(Calendar.MONTH, 11);//max month
        // YEAR and MONTH must be set before this call. Otherwise it returns the length of the
        // current month. Month index 11 gives 31.
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH));//max day

        dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        //get date text in controller
        String dateText = view.getDayOfMonth()+"/"+(view.getMonth()+1)+"/"+view.getYear();

        //get id to know which controller receive date
        int id = getArguments().getInt("viewid");

        //call interface to pass Date to Current Activity which is implimented this Fragment :
        datePickerInterface.SetDateToView(id,dateText);

    }
}
