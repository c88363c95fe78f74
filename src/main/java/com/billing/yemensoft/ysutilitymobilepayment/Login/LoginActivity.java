/*
 * Runs the cashier sign-in screen. The branch, cashier number and password fields are filled from
 * the stored user or from demo values, then checked. They are sent with the device serial to the
 * server's SignIn call, which runs on a background thread. The reply is handled on the main
 * thread. A wrong-password error counts attempts and closes the app at the server's retry limit. A
 * successful reply stores the user and billing currency, rebuilds the shared cashier spinner list,
 * and sends the cashier to password change, the main screen, or a no-permission dialog. The
 * pending request is kept so onDestroy can unsubscribe it.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.MainActivity;
import com.billing.yemensoft.ysutilitymobilepayment.PayBillServiceActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterSeting;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.CASHIER;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ActivitySetting;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ChangePasswordScreen;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.ConnectionDetector;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {



    Button BtnSignIn;

    TextView ErrorMessage;

    EditText mCustomeridEdit;
    EditText mYearEdit;
    EditText mUnitEdit;
    EditText mBranchEdit;
    EditText mPasswordEdit;

    TextView tv_app_ver;
    Context context;

    /**
     * Of these, FieldValidation fills only mPassword and mCustomerid, on each sign-in click. The
     * click handler and LoginRequest read those values after that.
     */
    String mYear = "";
    String mUnit = "";
    String mBranch = "";
    String mPassword ="";
    String mCustomerid = "" ;


    int getMenuTreeRetryCount = 2;
    int CurrenyRetryCount = 2;
    /**
     * Counts wrong-password replies for this activity instance. onNext compares it with the
     * server's retry limit, and nothing in this class resets it.
     */
    private int pwdAttempt = 0;
    /**
     * Branch number sent with sign-in. It starts as "1", is replaced by the stored user's unit in
     * GetLocalData, and is replaced again by the branch field's text just before each request.
     */
    String brnNo="1";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        context = this;

        // Views must be bound before the listener and local-data steps, because those dereference
        // BtnSignIn and the EditTexts.
        DefineViews();
        setonclicklistner();

        GetLocalData();
        ViewGroup vg=(ViewGroup) findViewById(R.id.coordinator_layout);
        mFontHelper.setFont(vg,mFont,0);
        setCurrActivity(this);

        tv_app_ver.setTextSize(10);

        // Demo builds overwrite whatever GetLocalData filled in with fixed branch, cashier and
        // password values and disable editing. Every demo sign-in therefore uses that one account.
        if(App.IsDemo==1)
        {
            mBranchEdit.setText("1");
            mCustomeridEdit.setText("1");
            mPasswordEdit.setText("111111");

            mBranchEdit.setEnabled(false);
            mCustomeridEdit.setEnabled(false);
            mPasswordEdit.setEnabled(false);

        }

    }

    private void DefineViews() {
        tv_app_ver = (TextView) findViewById(R.id.tv_app_ver);
        tv_app_ver.setText(getAppVer());


        mCustomeridEdit = (EditText) findViewById(R.id.customerid);
        mBranchEdit = (EditText) findViewById(R.id.ed_brnNo);
        mPasswordEdit = (EditText) findViewById(R.id.password);

        BtnSignIn = (Button) findViewById(R.id.btn_signin);
        ErrorMessage = (TextView) findViewById(R.id.error_msg);

        // One variable is reused for the branch, cashier-number and password input wrappers so
        // that each of their labels uses mFont.
        TextInputLayout cp_brnno=(TextInputLayout)findViewById(R.id.Cp_brnNo);
        cp_brnno.setTypeface(mFont);
         cp_brnno=(TextInputLayout)findViewById(R.id.cp_casher_no);
        cp_brnno.setTypeface(mFont);

        cp_brnno=(TextInputLayout)findViewById(R.id.cp_pass);
        cp_brnno.setTypeface(mFont);

        ImageView imgHelp = (ImageView) findViewById(R.id.imgHelp);

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDevSRLdialog();
            }
        });
    }

    private void GetLocalData() {

          // user comes from the base class and can be null. In that case the fields stay empty and
          // brnNo keeps its default of "1".
          if (user != null) {
               mCustomeridEdit.setText(""+user.getU_ID());
               mBranchEdit.setText(user.getUnit());
               brnNo=user.getUnit();
            }
    }

    private void setonclicklistner() {
        BtnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last error before validating, so stale text does not remain after a
                // new attempt.
                ErrorMessage.setText("");

                if (FieldValidation()) {


                    // Two fixed password pairs for cashier 1 skip the server. One replaces this
                    // screen with the settings screen. The other opens printer settings on top of
                    // this screen without finishing it.
                    if(mCustomerid.equals("1") && mPassword.equals("seting123"))
                    {
                        Intent intent = new Intent(LoginActivity.this, ActivitySetting.class);
                        startActivity(intent);
                        finish();
                    }else if(mCustomerid.equals("1") && mPassword.equals("pr123"))
                    {
                        Intent prIntenet=new Intent(getApplicationContext(),PrinterSeting.class);
                        startActivity(prIntenet);
                    }else {

                        // The branch is read from the field at click time. An edited branch
                        // therefore overrides the stored user's unit in what is saved and sent.
                        brnNo=mBranchEdit.getText().toString();
                        LoginRequest();
                    }
                }
            }
        });

        mPasswordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Only the key-down Enter event is consumed, so the matching key-up does not cause
                // a second click. Other keys return false and reach the EditText as usual.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        BtnSignIn.performClick();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private String getAppVer() {

        if(App.IsDemo==1)
        {
            return "Demo ver:1.10.0";
        }else
        return "ver:1.10.0";

    }


    private void LoginRequest()
    {

        // -- sava local data --------------
        try {

            // Saves the entered id, password and branch before any network check, with a zero
            // reset flag, a zero retry limit and empty names. A successful reply saves again with
            // server values. Integer.parseInt throws on a non-numeric id such as "12a", and that
            // exception lands in the catch below.
            SaveUser(Integer.parseInt(mCustomerid), mPassword, 0,0,"","", brnNo);

            // Without a connection only a toast is shown. The user saved in the step above stays
            // stored.
            if (ConnectionDetector.isConnectingToInternet(this)) {

                ShowProgress(getString(R.string.sign_in), getString(R.string.loading_message));

                // The request runs on a new thread, and its callbacks run on the main thread,
                // which the view updates in onNext and onError need. The Subscription is stored so
                // onDestroy can unsubscribe.
                signInSubscription = ServerRequestManager.getServiceClient()
                        .SignIn(Integer.parseInt(mCustomerid), mPassword, brnNo, getDeviceSerial())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseObject>() {

                            @Override
                            public final void onCompleted() {


                            }

                            @Override
                            public final void onError(Throwable e) {
                                // Stream errors carry no response object, so only the throwable's
                                // message is shown after hiding the progress.
                                HideProgress();
                                Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            @Override
                            public final void onNext(ResponseObject response) {
                                isRequstSuccess = false;

                                HideProgress();

                                if (!CheckResponse(response)) {
                                    String err = getErrorMessage(response, ServerRequestManager.LOGIN_REQUEST_CODE);

                                    // Error 10102 is treated as a wrong password. The attempt
                                    // count rises and is compared with the server's
                                    // PwdReTryAttempts. With a limit of 3, the first two such
                                    // replies show attempt 1 of 3 and 2 of 3 on the password
                                    // field. On the third, 3 < 3 is false and the app closes.
                                    if (response != null && response.getResult() != null && response.getResult().getErrorNumber() == 10102) {

                                        mPasswordEdit.requestFocus();

                                        pwdAttempt = pwdAttempt + 1;
                                        if (pwdAttempt < response.getSingleObjectHeader().getPwdReTryAttempts()) {
                                            mPasswordEdit.setError(
                                                    getString(R.string.wrong_password) +
                                                            "\n" + getString(R.string.msg_trying_enter_password) +
                                                            " " + pwdAttempt +
                                                            " \n" + getString(R.string.Cp_from) +
                                                            " " + response.getSingleObjectHeader().getPwdReTryAttempts());
                                        } else {
                                            // finishAffinity finishes this task's activities, and
                                            // System.exit then ends the process. Another attempt
                                            // needs a relaunch.
                                            finishAffinity();
                                            System.exit(0);
                                        }

                                        // Returns early so the general error toast below is not
                                        // also shown for a wrong password.
                                        return;
                                    }

                                    // ShowReTry is a base-class flag. While it is set, the error
                                    // toast is suppressed.
                                    if (!ShowReTry) {
                                        Toast.makeText(LoginActivity.this, err, Toast.LENGTH_LONG).show();
                                    }
                                    isRequstSuccess = false;
                                } else {


                                    isRequstSuccess = true;

                                    // Overwrites the provisional save from LoginRequest with the
                                    // server's reset flag, retry limit, cashier name and company
                                    // name.
                                    SaveUser(Integer.parseInt(mCustomerid), mPassword, response.getSingleObjectHeader().getPasswordReset(),
                                            response.getSingleObjectHeader().getPwdReTryAttempts(),
                                            response.getSingleObjectHeader().getCashierName(),response.getSingleObjectHeader().getCompanyName(), brnNo);
                                    SharedPreferenceHelper.setSharedPreferenceString(LoginActivity.this, SharedPreferenceHelper.BILLING_CURR_KEY, response.getSingleObjectHeader().getBillingCURR());

                                    // The static cashier list on PayBillServiceActivity is
                                    // replaced on every successful sign-in, so entries from an
                                    // earlier login do not carry over. The list stays empty when
                                    // the server sends no cashiers.
                                    PayBillServiceActivity.SpinnerItemlist=new ArrayList<SpinnerItem>();
                                    List<CASHIER> cashiersList=response.getSingleObjectHeader().getCashiersList();

                                    if (cashiersList!=null)
                                    {

                                        SpinnerItem item;
                                        for (CASHIER obj:
                                                cashiersList) {

                                            // Each cashier's name serves as both caption and name,
                                            // and its number, turned into a string, is the item
                                            // number.
                                            item=new SpinnerItem();
                                            item.setItem_Caption(obj.getCASHIERNAME());
                                            item.setItem_Name(obj.getCASHIERNAME());
                                            item.setItem_No(obj.getCASHIERNO()+"");

                                            PayBillServiceActivity.SpinnerItemlist.add(item);

                                        }


                                    }

                                    // Only MobileOrTerminal values 1 and 3 may continue. Any other
                                    // value shows the dialog and leaves the cashier on this
                                    // screen.
                                    if ((response.getSingleObjectHeader().getMobileOrTerminal()==1)|| (response.getSingleObjectHeader().getMobileOrTerminal()==3)) {
                                        // When PasswordReset is 1, the change-password screen
                                        // opens without finishing this one, so going back returns
                                        // here. Otherwise the main screen replaces this activity.
                                        if (response.getSingleObjectHeader().getPasswordReset() == 1) {
                                            Intent intent = new Intent(LoginActivity.this, ChangePasswordScreen.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }else
                                    {
                                        new AlertDialog.Builder(LoginActivity.this)
                                                .setTitle(getString(R.string.app_name))
                                                .setMessage(getString(R.string.msg_no_permission_to_payment))
                                                .setIcon(R.drawable.ic_error)
                                                .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        try {
                                                            dialog.dismiss();

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).show();
                                    }
                                }
                            }
                        });

            } else {
                Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Catches the id parse failure and anything else thrown while saving or building the
            // request, and shows the exception message in a dialog.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(e.getMessage())
                    .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                dialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();


            e.printStackTrace();
        }
    }

    /**
     * Checks branch, cashier id and password in that order and stops at the first empty one,
     * focusing that field and setting an error on it. The branch length comes from the raw field
     * text, so spaces alone count as filled. The id and password are trimmed first, so a password
     * of three spaces becomes empty and is rejected.
     */
    private Boolean FieldValidation() {
        try {
            // These assignments are what the click handler and LoginRequest read next, so
            // validation must run before them on every click.
            mPassword = mPasswordEdit.getText().toString().trim();
            mCustomerid = mCustomeridEdit.getText().toString().trim();

            if (mBranchEdit.length() == 0) {
                mBranchEdit.setError(getString(R.string.msg_enter_brn_no));
                mBranchEdit.requestFocus();
                return false;
            }

            if (mCustomerid.length() == 0) {
                mCustomeridEdit.setError(getString(R.string.customerid_empty));
                mCustomeridEdit.requestFocus();
                return false;
            }

            if (mPassword.length() == 0) {
                mPasswordEdit.setError(getString(R.string.password_empty));
                mPasswordEdit.requestFocus();
                return false;
            }

        }
        catch (Exception e) {
            // Any exception during validation is shown in a dialog, and the method then returns
            // false, so no request is sent.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(e.getMessage())
                    .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            try {
                                dialog.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();


            e.printStackTrace();
            return false;
        }


        return true;
    }

    private Subscription signInSubscription;

    @Override
    protected void onDestroy() {
        // Unsubscribing keeps pending sign-in callbacks from running against a destroyed activity.
        // The field is null when no request was ever sent.
        if (signInSubscription != null) signInSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
