/*
 * Shows SweetAlertDialog pop-ups on the context given at construction: a success title, a custom
 * message of any dialog type, and an exit prompt that can finish an activity. Each call builds and
 * shows a new dialog and keeps no reference to it, so calls share nothing but mContext. Each
 * dialog is left cancelable, so the back button dismisses it without running any action.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.billing.yemensoft.ysutilitymobilepayment.R;

public class GlobalMessage {

    /**
     * Every dialog is built on this context, so it must be one that can show a dialog window, such
     * as an activity.
     */
    Context mContext;

    public static final int ALERT_DIALOG_Info =0;
    public static final int ALERT_DIALOG_ERROR = 1;
    public static final int ALERT_DIALOG_SUCCESS = 2;
    public static final int ALERT_DIALOG_WARNING = 3;
    public static final int ALERT_DIALOG_CUSTOM= 4;


    public GlobalMessage(Context context){
        this.mContext = context;
    }

    public void msgSuccess( String text) {
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));

        //Success msg
        pDialog.setTitleText(text);
        // With no content text set, text is the dialog's only message.
        pDialog.setCancelable(true);

        pDialog.show();
    }

    public void msgCustom( String title,String msg, int color, int type) {
        // type goes straight to the SweetAlertDialog constructor, so it must be one of that
        // library's dialog type codes; color is a packed color int, not a resource id.
        SweetAlertDialog pDialog = new SweetAlertDialog(mContext, type);
        pDialog.getProgressHelper().setBarColor(color);

        pDialog.setTitleText(title);
        pDialog.setContentText(msg);
        pDialog.setConfirmText(mContext.getResources().getString(R.string.btn_Ok));
        pDialog.setCancelable(true);
        pDialog.show();
    }

    public void msgExitApp(final Activity activity, String msg) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        pDialog.getProgressHelper().setBarColor(activity.getResources().getColor(R.color.colorPrimary));
        //warning msg
        pDialog.setTitleText(mContext.getResources().getString(R.string.app_name));
        pDialog.setContentText(msg);


        // Confirm dismisses the dialog and then finishes activity, while cancel, back or a touch
        // outside only dismiss it and leave activity running.
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                activity.finish();
            }
        });

        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();

            }
        });

        pDialog.setConfirmText(mContext.getResources().getString(R.string.btn_Ok));
        pDialog.setCancelText(mContext.getResources().getString(R.string.btn_Cancel));
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(true);

        pDialog.show();
    }
}
