/*
 * Shared base for the app's screens. It opens the Realm connection and loads the stored user in
 * onCreate, and closes that connection in onDestroy. It also supplies toolbar setup, a progress
 * dialog, language lookup, server-result checks and the device serial. When the user has been
 * idle, onUserInteraction shows a non-cancelable login dialog. LoginRequest then checks the
 * credentials on a background thread and delivers the reply on the main thread, where the user is
 * saved, the static cashier list in PayBillServiceActivity is rebuilt, and the idle flags held in
 * App are cleared.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.Parameters;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.User;
import com.billing.yemensoft.ysutilitymobilepayment.PayBillServiceActivity;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.CASHIER;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.Result;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItem;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.font_lib.FontHelper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    Dialog RemDTLdialog;
    /**
     * Reset to false at the start of each login reply and set to true only when the reply passes
     * CheckResponse.
     */
    public boolean isRequstSuccess = false;
    /**
     * When true, a failed login other than a wrong password shows no toast.
     */
    public boolean ShowReTry = false;
    public String Type = "ORACLE";

    public Parameters parameters;
    private String mSearchVal = "-1";
    private int mRowCount = 50;
    private int mOrderBy = -1;
    public String BILLING_CURR = "";

    public Typeface mFont;
    public FontHelper mFontHelper;
    protected App mApp;
    public static final int LESS_TRX_AMT = 1000;
    ProgressDialog progressDialog;
    /**
     * Realm Varibles
     **/
    public Realm realm;
    /**
     * Stored user loaded from Realm; stays null until a user has been saved, and SaveUser creates
     * one in that case.
     */
    public User user;
    /**
     * Branch or unit number sent with the login request; keeps "1" when no user is stored.
     */
    String brn_No = "1";
    /**
     * Set by subclasses through setCurrActivity and handed to App on every resume; it stays null
     * if a subclass never sets it.
     */
    Activity currActivity;
    public void setCurrActivity(Activity activity) {
        this.currActivity = activity;
    }
    /**
     * Order matters: the Realm must be opened before GetUserDatalocal reads the user from it, and
     * onDestroy closes this same connection.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //region To open connection with database
        this.realm = DatabaseHelper.OpenConnection();
        GetUserDatalocal();
        BILLING_CURR = SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.BILLING_CURR_KEY, "");
        //endregion
        mFont = Typeface.createFromAsset(getAssets(), "mahdi-regular.ttf");
        mFontHelper = new FontHelper();
        mApp = (App) getApplicationContext();
    }

    /**
     * Maps the saved language, or the device language when none is saved, to a numeric id: "ar"
     * gives 1, "en" 2, "fr" 3, "tr" 4, and any other code such as "de" gives 0.
     */
    public int getLanguageId() {
        int langId = 0;
        String lang = SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
        if(lang.equalsIgnoreCase("ar")) return 1;
        if(lang.equalsIgnoreCase("en")) return 2;
        if(lang.equalsIgnoreCase("fr")) return 3;
        if(lang.equalsIgnoreCase("tr")) return 4;
        return langId;
    }
    /**
     * Needs a layout containing R.id.toolbar. The navigation icon finishes the activity instead of
     * going up a level.
     */
    public void DefineToolbar(String title) {
        // To Define the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // To Enable Back Icon on Toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns "" when there is no action bar or no title, because the exception from either case
     * is swallowed.
     */
    public String getActivityTitle(){
        String title = "";
        try {
            title = getSupportActionBar().getTitle().toString();
        }catch (Exception ex){

        }
        return title;
    }

    /**
     * Same as the one-argument version, except hideHome true hides the back icon; the click
     * listener is still attached.
     */
    public void DefineToolbar(String title, boolean hideHome) {
        // To Define the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // To Enable Back Icon on Toolbar unless hidden
        getSupportActionBar().setDisplayHomeAsUpEnabled(!hideHome);
        getSupportActionBar().setDisplayShowHomeEnabled(!hideHome);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Logo-only toolbar: no title and no navigation listener.
     */
    public void DefineToolbar() {
        // To Define the toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the logo and remove the title
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * A new dialog is created only when none exists or the last one is no longer showing, so
     * repeated calls never stack dialogs.
     */
    public void ShowProgress(String title, String message) {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, title, message, true);
            }
        } else {
            progressDialog = ProgressDialog.show(this, title, message, true);
        }
    }

    public void HideProgress() {
        if (progressDialog != null)
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
    }


    /**
     * Unsubscribing first keeps a late login reply from touching this activity's views, and
     * closing the Realm pairs with the open in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (loginSubscription != null) loginSubscription.unsubscribe();
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mApp.setCurrentActivity(currActivity);

    }

    public boolean CheckInternetConnection() {
        boolean check = true;

        // Check if Internet present
        if (ConnectionDetector.isConnectingToInternet(this)) {
            // Internet Connection is Present
            check = true;
        } else {
            check = false;
        }
        return check;
    }
    /**
     * A response counts as successful only when it and its Result are non-null and the error
     * number is 0.
     */
    public boolean CheckResponse(ResponseObject responseObject) {
        if ( responseObject == null)
            return false;
        Result result= responseObject.getResult();

        if (result != null)
            return result.getErrorNumber() == 0;
        else
            return false;
    }
    public boolean CheckResponse(com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.Result  result) {
        if ( result == null)
            return false;
        if (result != null)
            return result.getErrorNumber() == 0;
        else
            return false;
    }
    /**
     * Returns "" on success. Otherwise the request code chooses the message builder, and any code
     * not listed uses the default builder.
     */
    public String getErrorMessage(com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.Result result,int Source) {
        if ( result == null)
            return getString(R.string.error_occured);
        if (result != null) {
            if (result.getErrorNumber() == 0)
                return "";
            else {
                switch (Source) {
                    case ServerRequestManager.LOGIN_REQUEST_CODE:
                        return ErrorMessages.getLoginMessage(this, result);
                    case ServerRequestManager.CHANGE_PASSWORD_REQUEST_CODE:
                        return ErrorMessages.getForgetPassword(this, result);
                    case ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE:
                        return ErrorMessages.getCustomerDataMessage(this, result);
                    default:
                        return ErrorMessages.getDefaultDataMessage(this, result);
                }
            }
        } else
            return getString(R.string.error_occured);
    }

    /**
     * Same selection as the Result overload, after the Result is read from the response; a null
     * response or a null Result gives the generic error string.
     */
    public String getErrorMessage(ResponseObject response,int Source) {
        if ( response == null)
            return getString(R.string.error_occured);

        Result result = response.getResult();
        if (result != null) {
            if (result.getErrorNumber() == 0)
                return "";
            else {
                switch (Source) {
                    case ServerRequestManager.LOGIN_REQUEST_CODE:
                        return ErrorMessages.getLoginMessage(this, result);
                    case ServerRequestManager.CHANGE_PASSWORD_REQUEST_CODE:
                        return ErrorMessages.getForgetPassword(this, result);
                    case ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE:
                        return ErrorMessages.getCustomerDataMessage(this, result);
                    default:
                        return ErrorMessages.getDefaultDataMessage(this, result);
                }
            }
        } else
            return getString(R.string.error_occured);
    }
    /**
     * Applies the saved language, or the current default when none is saved, to the JVM default
     * locale and to both the base and the application resources.
     */
    public void UpdateLanguage() {
        String lang = SharedPreferenceHelper.getSharedPreferenceString(getApplicationContext(), SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        getApplicationContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /************************************************/
    /**                User Functions              **/
    /************************************************/
    public void GetUserDatalocal() {
        // With no stored user, user stays null and brn_No keeps its previous value.
        user = DatabaseHelper.getUser(this.realm);
        if (user != null) {
            this.brn_No = user.getUnit();
        }
    }

    /**
     * Idle re-login check, skipped entirely in demo mode. When App marks the user inactive, the
     * counter has reached 15000 and the current screen is not LoginActivity, isUserReLogin is set
     * and the dialog is shown unless it is already up. A null currActivity counts as not the login
     * screen. While a re-login is pending, further touches do not reset the idle state; only a
     * successful login clears it.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (App.IsDemo == 0) {
            // Ask for the password again after a period of inactivity, except on the login screen
            if (App.lastInteractionTime >= 15000L && App.isUserINACTIVE
                    && (currActivity == null || !currActivity.getIntent().toString().contains("LoginActivity"))) {
                App.isUserReLogin = true;
                if (RemDTLdialog == null) {
                    ShowRemDTLdialog();
                } else if (!RemDTLdialog.isShowing()) {
                    ShowRemDTLdialog();
                }
            } else if (!App.isUserReLogin) {
                App.isUserINACTIVE = false;
                App.lastInteractionTime = 0;
                Log.d("AppVisibilityDetector", "isUserINACTIVE = false; ---------->");
            }
        }
    }

    /**
     * Needs a stored user, because the id field is pre-filled from it. The dialog cannot be
     * cancelled by back or by an outside touch, so the user must either log in or leave the app.
     */
    private void ShowRemDTLdialog() {
        RemDTLdialog = new Dialog(this);
        RemDTLdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RemDTLdialog.setCancelable(false);
        RemDTLdialog.setContentView(R.layout.login_dialog);
        RemDTLdialog.setCanceledOnTouchOutside(false);
        RemDTLdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customerid = (EditText) RemDTLdialog.findViewById(R.id.customerid);
        password = (EditText) RemDTLdialog.findViewById(R.id.password);
        customerid.setText("" + user.getU_ID());
        Button btn_ok = (Button) RemDTLdialog.findViewById(R.id.btn_ok);
        Button btn_bake = (Button) RemDTLdialog.findViewById(R.id.btn_bake);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerid.length() == 0) {
                    customerid.setError(getString(R.string.customerid_empty));
                    customerid.requestFocus();
                    return;
                } else if (password.length() == 0) {
                    password.setError(getString(R.string.password_empty));
                    password.requestFocus();
                    return;
                } else {
                    brn_No = user.getUnit();
                    LoginRequest(customerid.getText().toString(), password.getText().toString());
                }
            }
        });

        btn_bake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving ends every activity in the task and then the process, so no screen stays
                // reachable without logging in again.
                RemDTLdialog.dismiss();
                finishAffinity();
                System.exit(0);
            }
        });

        RemDTLdialog.show();
    }

    /**
     * Reuses the RemDTLdialog field, so while this dialog is open the idle check treats it as the
     * current re-login dialog.
     */
    public void ShowDevSRLdialog() {
        RemDTLdialog = new Dialog(this);
        RemDTLdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RemDTLdialog.setCancelable(false);
        RemDTLdialog.setContentView(R.layout.dev_srl_dialog);
        RemDTLdialog.setCanceledOnTouchOutside(false);
        RemDTLdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_dev_srl = (TextView) RemDTLdialog.findViewById(R.id.tv_dev_srl);
        Button btn_bake = (Button) RemDTLdialog.findViewById(R.id.btn_bake);

        tv_dev_srl.setText(getDeviceSerial());

        btn_bake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemDTLdialog.dismiss();
            }
        });

        RemDTLdialog.show();
    }
    EditText customerid,password;
    /**
     * Consecutive wrong-password replies; reset to 0 on a successful login.
     */
    private int pwdAttempt = 0;
    private Subscription loginSubscription;
    /**
     * The id text must parse as an int. The call runs on a new thread and its callbacks run on the
     * main thread, so they can update views directly. The subscription is kept so onDestroy can
     * cancel it.
     */
    private void LoginRequest(final String mCustomerid, final String mPassword) {
        if (ConnectionDetector.isConnectingToInternet(this)) {
            ShowProgress(getString(R.string.sign_in), getString(R.string.loading_message));
            loginSubscription = ServerRequestManager.getServiceClient().SignIn(Integer.parseInt(mCustomerid), mPassword, brn_No,  getDeviceSerial())
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseObject>() {
                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onError(Throwable e) {
                    HideProgress();
                    Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public final void onNext(ResponseObject response) {
                    isRequstSuccess = false;
                    HideProgress();
                    if (!CheckResponse(response)) {
                        String error_msg = getErrorMessage(response,ServerRequestManager.LOGIN_REQUEST_CODE);
                        // Error 10102 is handled as a wrong password, with the limit taken from
                        // the server reply. With a limit of 3, the first and second failures show
                        // "1 ... 3" and "2 ... 3" on the field, and the third exits the app.
                        if ( response != null && response.getResult() != null &&
                                response.getResult().getErrorNumber()== 10102){
                            password.requestFocus();
                            pwdAttempt = pwdAttempt +1;
                            if (pwdAttempt < response.getSingleObjectHeader().getPwdReTryAttempts()) {
                                password.setError(getString(R.string.wrong_password)
                                        + "\n"
                                        + getString(R.string.msg_trying_enter_password)
                                        + " "
                                        + pwdAttempt
                                        + " \n"
                                        + getString(R.string.Cp_from)
                                        + " "
                                        + response.getSingleObjectHeader().getPwdReTryAttempts());
                            }else{
                                finishAffinity();
                                System.exit(0);
                            }
                        }else{
                            if (!ShowReTry)
                                Toast.makeText(getApplication(), error_msg, Toast.LENGTH_LONG).show();
                            isRequstSuccess = false;
                        }
                        return;
                    }
                    isRequstSuccess = true;
                    pwdAttempt = 0;
                    // Saves the credentials and the header values locally, so a later
                    // GetUserDatalocal sees this login.
                    SaveUser(Integer.parseInt(mCustomerid), mPassword,response.getSingleObjectHeader().getPasswordReset(), response.getSingleObjectHeader().getPwdReTryAttempts(),response.getSingleObjectHeader().getCashierName(), response.getSingleObjectHeader().getCompanyName(), brn_No);
                    // Replaced on every successful login; it stays empty when the reply carries no
                    // cashier list.
                    PayBillServiceActivity.SpinnerItemlist = new ArrayList<>();
                    List<CASHIER> list = response.getSingleObjectHeader().getCashiersList();
                    if (list!=null){
                        for (CASHIER item: list){
                            SpinnerItem spItem = new SpinnerItem();
                            spItem.setItem_Caption(item.getCASHIERNAME());
                            spItem.setItem_Name(item.getCASHIERNAME());
                            spItem.setItem_No(""+item.getCASHIERNO());
                            PayBillServiceActivity.SpinnerItemlist.add(spItem);
                        }
                    }
                    // Only mode values 1 and 3 end the re-login and dismiss the dialog. Any other
                    // value shows the no-permission alert and leaves the login dialog open.
                    if (response.getSingleObjectHeader().getMobileOrTerminal()  == 1 || response.getSingleObjectHeader().getMobileOrTerminal() == 3) {
                        if (App.isUserReLogin) {
                            App.isUserReLogin = false;
                            App.isUserINACTIVE = false;
                            App.lastInteractionTime = 0;
                            RemDTLdialog.dismiss();
                        }
                    }else{
                        new AlertDialog.Builder(BaseActivity.this)
                                .setTitle(getApplication().getString(R.string.app_name))
                                .setMessage(getString(R.string.msg_no_permission_to_payment))
                                .setIcon(R.drawable.ic_error)
                                .setPositiveButton(getString(R.string.msg_Btn_bake),
                                        new DialogInterface.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which)
                                            {
                                                try {
                                                    dialog.dismiss();
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).show();
                    }

                }
            });
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Writes inside a single Realm transaction on this activity's Realm. It creates the User row
     * only when none is loaded, then overwrites every listed field.
     */
    public void SaveUser(final int custId, final String password,final int passwordReset,final int pwdRetryAttempts, final String cashierName, final String companyName, final String unit) {
        this.realm.beginTransaction();
        if (this.user == null) {
            this.user = this.realm.createObject(User.class);
        }
        this.user.setPassword(password);
        this.user.setUnit(unit);
        this.user.setU_ID(custId);
        this.user.setPassword_rest(passwordReset);
        this.user.setPWD_RE_TRY_ATTEMPTS(pwdRetryAttempts);
        this.user.setName(cashierName);
        this.user.setUserCompanyName(companyName);
        this.realm.commitTransaction();
    }
    public void setActiviteTitel(String title){

    }
    /**
     * Tries the telephony device id first and falls back to ANDROID_ID when it is null, empty or
     * throws. When no TelephonyManager is available, the initial value is kept. Demo mode returns
     * a fixed serial instead of the device's.
     */
    public String getDeviceSerial() {
        String deviceSerial = "0000000000000000";
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            if (telephonyManager != null) {
                deviceSerial = telephonyManager.getDeviceId();
            }

            if (deviceSerial == null || deviceSerial.length() == 0) {
                deviceSerial = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            deviceSerial = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.d("SerialNumber", "" + e.getMessage());
        }



        if (App.IsDemo == 1)
            return "99000429904991";
        else
            return deviceSerial;
    }
}
