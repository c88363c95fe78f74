/*
 * Base dialog holding shared date-filter state and two setup helpers: one stretches the window to
 * full screen width, the other fills a spinner with currency names. The static day, month, type
 * and date-view fields exist once per process, not per dialog, so a value set while one dialog is
 * open is still there for the next and for any other class that reads them. The instance fields
 * hold filter values as text and start empty.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.Currencies;

import io.realm.RealmResults;

public class DialogHelper extends Dialog {



    /**
     * Being static, each day and month value is shared by every DialogHelper and starts at 0 until
     * assigned.
     */
    public static int FromDay;
    public static int FromMonth;
    public static int ToDay;
    public static int ToMonth;
    public static int FromConfirmDay;
    public static int FromConfirmMonth;
    public static int ToConfirmDay;
    public static int ToConfirmMonth;
    /**
     * Starts empty rather than null, so string comparisons on it do not throw before it is set.
     */
    public static String DatePickerType ="";

    public static TextView TxToDateValue;
    public static TextView TxFromDateValue;
    public static TextView TxFromConfirmDateValue;
    public static TextView TxToDateConfirmValue;

    String Currency = "";
    String ConfirmStatus = "";
    String ClosedStatus = "";
    private String FromDate = "";
    private String ToDate = "";
    private String FromConfirmDate = "";
    private String ToConfirmDate = "";
    private String SearchValue = "";
    private String OrderBy = "";
    ProgressDialog progressDialog;

    Context context;


    public DialogHelper(Context context) {

        super(context);

        // Only this constructor stores context; DefineCurrencySpinner builds its adapter from that
        // field.
        this.context = context;

    }

    public DialogHelper(Context context, int themeResId) {
        super(context, themeResId);
    }



    private void SetFullWidth() {

        setCancelable(false); // Disable Back Button
        setCanceledOnTouchOutside(true);
        // set width of dialog to full
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps every other window setting; only width,
        // height and gravity are replaced and then written back by setAttributes.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;


        getWindow().setAttributes(layoutParams);
    }


    //region CurrencySPinner
    private void DefineCurrencySpinner(RealmResults<Currencies> currencies, Spinner spinner) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Every dropdown row, the placeholder included, is drawn in black text.
                if (position == 0) {
                    tv.setTextColor(Color.BLACK);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // The first item is a blank placeholder and stays selectable
                    return true;
                } else {
                    return true;
                }
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The blank entry always sits at position 0, ahead of any currency, and a null currencies
        // argument leaves it as the only entry.
        adapter.add(" ");
        if (currencies != null) {

            for (Currencies item : currencies) {
                // Names that are null or empty are skipped, so positions follow the filtered
                // order: names A, empty, B give entries blank, A, B.
                if (item.getCurrencyName() != null && !item.getCurrencyName().equalsIgnoreCase("")) {
                    adapter.add(item.getCurrencyName());
                }
            }

        }

        // The adapter is assigned after it is filled, so the spinner opens on the blank entry at
        // position 0.
        spinner.setAdapter(adapter);

    }
    //endregion


}
