/*
 * Takes a bill payment for a customer contract: a typed contract code is looked up through
 * GetCustomers (on focus loss or the search icon), or in demo mode picked from
 * SearchForCustomerActivity, which fills the name and balance and sets isValedCustomerCode. A save
 * first passes FieldValidation, then SavePayment asks for confirmation, posts the payment through
 * ServerRequestManager, stores the receipt in the local database and offers to print it. Network
 * calls run on a new thread and their callbacks on the main thread, and callbacks share state
 * through fields such as isClickSave, CustomerAmtToPay and the inherited ShowReTry and
 * isRequstSuccess. Any edit of the code field clears the looked-up data, so FieldValidation
 * refuses a payment until the code is looked up again.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.AOWXPrinter.VoucherReport;
import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.BixlionPrint;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200.MySPPR200Printer;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;
import com.billing.yemensoft.ysutilitymobilepayment.FindCustomer.SearchForCustomerActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterUtil;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.MultipleObjectHeader;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.ConnectionDetector;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItem;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItemAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.math3.util.Precision;
import org.json.JSONArray;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on members inherited from BaseActivity: user, realm, mFont, BILLING_CURR,
 * ShowProgress/HideProgress, CheckResponse, getErrorMessage and the ShowReTry and isRequstSuccess
 * flags.
 */
public class PayBillServiceActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to recognise results coming back from the customer
     * picker.
     */
    private static final int PICK_CUSTOMER_REQUEST = 99;
    private Toolbar toolbar;
    private TextView Customer_search;
    private Spinner spFromAcc;
    private EditText edCutomerCode, edCustomerName, edCustomerAmtToPay, edCustomerPaymetAmt;
    private Button btnTransfer;

    /**
     * Customer list from the last GetCustomers reply; only its first entry is used.
     */
    List<MultipleObjectHeader> mCustomersDataList;

    /**
     * True only after a lookup or picker result filled name and balance for the current code;
     * every edit of the code field sets it back to false, and FieldValidation refuses to save
     * while it is false.
     */
    private boolean isValedCustomerCode = false;
    /**
     * Outstanding balance of the current customer; sent as c_bal with the payment and compared
     * with the entered amount for the warning. Each code edit resets it to 0.
     */
    private double CustomerAmtToPay = 0;
    /**
     * Static, so it is shared by all instances; onCreate reads it to fill the account spinner, and
     * while it is null the spinner has no adapter and FieldValidation rejects every save.
     */
    public static ArrayList<SpinnerItem> SpinnerItemlist;
    /**
     * Trimmed code text just before and just after the latest edit, "" when empty; the focus and
     * search handlers compare them to decide whether a valid lookup must be redone.
     */
    private String Customer_code_befor, Customer_code_after;
    /**
     * Print dialog built by ShowPrintdialog; only its two buttons close it.
     */
    Dialog mDialog;
    private EditText edNote;
    private TextView tvPrintInfo, btnOk, btnBake;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_bill_service);

        DefineToolbar(getString(R.string.titl_payment), false);

        DefineViews();

        if (SpinnerItemlist != null) {
            SpinnerItemAdapter spinnerArrayAdapter = new SpinnerItemAdapter(PayBillServiceActivity.this, R.layout.view_spinner_item, SpinnerItemlist);
            spFromAcc.setAdapter(spinnerArrayAdapter);
            spinnerArrayAdapter.notifyDataSetChanged();
        }

        mFontHelper.setActivityFont(PayBillServiceActivity.this, R.id.maincontainer, getString(R.string.titl_payment), mFont, true, 0);
    }


    /**
     * function to define views
     */
    public void DefineViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Customer_search = (TextView) findViewById(R.id.Customer_search);

        spFromAcc = (Spinner) findViewById(R.id.sp_FromAcc);

        edCutomerCode = (EditText) findViewById(R.id.edCutomer_Code);
        // getInstance(false, false) accepts only the digits 0-9, with no sign and no decimal
        // point.
        edCutomerCode.setKeyListener(DigitsKeyListener.getInstance(false, false));

        edCutomerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before this edit, for the comparison done on focus
                // loss.
                if (TextUtils.isEmpty(s))
                    Customer_code_befor = "";
                else
                    Customer_code_befor = s.toString().trim();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s))
                    Customer_code_after = "";
                else
                    Customer_code_after = s.toString().trim();

                // Runs on every change, including setText from a lookup, so callers that write the
                // code must fill name, balance and the flag afterwards.
                edCustomerName.setText("");
                CustomerAmtToPay = 0;
                edCustomerAmtToPay.setText("");
                isValedCustomerCode = false;
                edCustomerPaymetAmt.setText("");
            }
        });

        edCutomerCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // With a valid lookup in place, a reload happens only if the latest edit
                    // changed the trimmed code, e.g. before "15" and after "150"; without one, any
                    // non-empty code is looked up.
                    if (isValedCustomerCode) {
                        if (!TextUtils.isEmpty(Customer_code_befor) && !TextUtils.isEmpty(Customer_code_after)) {
                            if (!Customer_code_befor.equals(Customer_code_after)) {
                                isValedCustomerCode = false;
                                LoadCustomersData();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(edCutomerCode.getText().toString()))
                            LoadCustomersData();
                    }
                }
            }

        });

        edCustomerName = (EditText) findViewById(R.id.edCustomer_name);

        edCustomerAmtToPay = (EditText) findViewById(R.id.edCustomer_amt_to_pay);

        edCustomerPaymetAmt = (EditText) findViewById(R.id.edCustomer_paymet_amt);
        // Same digits-only filter, so amounts are whole numbers; FieldValidation still rejects a
        // value of zero.
        edCustomerPaymetAmt.setKeyListener(DigitsKeyListener.getInstance(false, false));

        btnTransfer = (Button) findViewById(R.id.btn_transfer);
        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save menu item in onOptionsItemSelected goes through the same
                // validation-then-save path.
                if (FieldValidation())
                    SavePayment();
            }
        });

        Customer_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In demo mode the picker supplies the customer; otherwise the typed code is
                // looked up under the same rules as on focus loss.
                if (App.IsDemo == 1) {
                    Intent intent = new Intent(PayBillServiceActivity.this, SearchForCustomerActivity.class);
                    startActivityForResult(intent, PICK_CUSTOMER_REQUEST);
                } else {
                    try {
                        if (isValedCustomerCode) {
                            if (!TextUtils.isEmpty(Customer_code_befor) && !TextUtils.isEmpty(Customer_code_after)) {
                                if (!Customer_code_befor.equals(Customer_code_after)) {
                                    isValedCustomerCode = false;
                                    LoadCustomersData();
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(edCutomerCode.getText().toString()))
                                LoadCustomersData();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


        // The floating labels get the activity font separately from the rest of the layout.
        TextInputLayout cp_customer_name = (TextInputLayout) findViewById(R.id.cp_customer_name);
        cp_customer_name.setTypeface(mFont);

        TextInputLayout cp_amt_to_pay = (TextInputLayout) findViewById(R.id.cp_amt_to_pay);
        cp_amt_to_pay.setTypeface(mFont);

        TextInputLayout cp_amt = (TextInputLayout) findViewById(R.id.cp_amt);
        cp_amt.setTypeface(mFont);
    }

    /**
     * Guard against double submission: set when SavePayment starts and cleared on No, on a missing
     * connection and in every server callback.
     */
    boolean isClickSave = false;

    /**
     * function to save payment data
     */
    private void SavePayment() {
        // A second tap while the confirmation or the request is pending does nothing.
        if (isClickSave)
            return;

        isClickSave = true;

        // getSelectedItem is non-null here and the amount parses, because FieldValidation checked
        // the account list and the amount before SavePayment is called.
        String msg = getString(R.string.msg_pay_amt) + " : " + edCustomerPaymetAmt.getText().toString() + " " + BILLING_CURR + "\n";
        msg += getString(R.string.msg_to_customer) + " : " + edCutomerCode.getText().toString() + "-" + edCustomerName.getText().toString();
        msg += "\n" + getString(R.string.msgEnter_cash_account) + " : " + ((SpinnerItem) spFromAcc.getSelectedItem()).getItem_Name();

        // This only adds a warning; it does not block the payment. For example, balance 1500 and
        // payment 2000 still reaches the confirmation with the extra line. A balance of 0 always
        // adds the warning.
        if (CustomerAmtToPay <= 0 || Double.parseDouble(edCustomerPaymetAmt.getText().toString()) > CustomerAmtToPay)
            msg += "\n\n" + getString(R.string.msg_AmtToPay_less_than_paymet_amt);

        // Yes sends the payment; No only releases the guard.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayBillServiceActivity.this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setIcon(R.drawable.ic_error);
        alertDialogBuilder.setMessage(msg + "\n\n" + getString(R.string.msg_confirm_op));
        alertDialogBuilder.setPositiveButton(R.string.msg_Btn_Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // Connectivity is checked only after confirming; without it a toast shows and the
                // guard is released so the user can try again.
                if (ConnectionDetector.isConnectingToInternet(PayBillServiceActivity.this)) {
                    ShowProgress(getString(R.string.titl_payment), getString(R.string.menu_Save));

                    // Code is the selected cash account's item number, the contract and amount are
                    // the raw field text, PaymentMethod and Validated are fixed "1", user and
                    // branch come from the logged-in user, and a balance of 1500 goes as "1500.0".
                    CustomerPaymentDataRequest request = new CustomerPaymentDataRequest();

                    request.setCode(((SpinnerItem) spFromAcc.getSelectedItem()).getItem_No());
                    request.setContractNUmber(edCutomerCode.getText().toString());
                    request.setPaymentAmount(edCustomerPaymetAmt.getText().toString());
                    request.setPaymentMethod("1");
                    request.setValidated("1");
                    request.setUserId(user.getU_ID() + "");
                    request.setBrnNo(user.getUnit());
                    request.setC_bal(CustomerAmtToPay + "");

                    // While set, a failed reply without a result object opens the retry dialog
                    // instead of a toast.
                    ShowReTry = true;

                    ServerRequestManager.getServiceClient()
                            .SaveCustomerPaymentData(request)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<ResponseObject>() {

                                @Override
                                public final void onCompleted() {
                                    // On success onCompleted follows onNext and releases the guard
                                    // again.
                                    isClickSave = false;
                                }

                                @Override
                                public final void onError(Throwable e) {
                                    // Transport failures show the exception message in a dialog;
                                    // nothing is retried or stored.
                                    HideProgress();

                                    new android.support.v7.app.AlertDialog.Builder(PayBillServiceActivity.this)
                                            .setTitle(PayBillServiceActivity.this.getString(R.string.app_name))
                                            .setMessage(e.getMessage())
                                            .setIcon(R.drawable.ic_error)
                                            .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {

                                                    try {
                                                        dialog.dismiss();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).show();

                                    isClickSave = false;
                                }

                                @Override
                                public final void onNext(ResponseObject response) {
                                    // Released first, so any outcome below allows another attempt.
                                    isClickSave = false;
                                    isRequstSuccess = false;

                                    HideProgress();

                                    // Filled only on success; the print button handler reads it
                                    // later.
                                    CustomerPayment customerPayment = new CustomerPayment();

                                    // On failure, a result with error number 1077 shows the
                                    // msg_no_permission_to_payment text, any other result error
                                    // shows the text from getErrorMessage, and a missing result
                                    // opens the retry dialog or, with ShowReTry off, a toast. The
                                    // return skips local saving.
                                    if (!CheckResponse(response)) {
                                        String errorMsg = getErrorMessage(response, ServerRequestManager.SAVE_CUSTOMER_PAYMENT_REQUEST_CODE);

                                        if (response.getResult() != null) {
                                            if (response.getResult().getErrorNumber() == 1077)
                                                new android.support.v7.app.AlertDialog.Builder(PayBillServiceActivity.this)
                                                        .setTitle(PayBillServiceActivity.this.getString(R.string.app_name))
                                                        .setMessage(getString(R.string.msg_no_permission_to_payment))
                                                        .setIcon(R.drawable.ic_error)
                                                        .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {

                                                                try {
                                                                    dialog.dismiss();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }).show();
                                            else
                                                new android.support.v7.app.AlertDialog.Builder(PayBillServiceActivity.this)
                                                        .setTitle(PayBillServiceActivity.this.getString(R.string.app_name))
                                                        .setMessage(errorMsg)
                                                        .setIcon(R.drawable.ic_error)
                                                        .setPositiveButton(getString(R.string.msg_Btn_bake), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog,
                                                                                int which) {

                                                                try {
                                                                    dialog.dismiss();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }).show();
                                        } else {
                                            if (!ShowReTry)
                                                Toast.makeText(PayBillServiceActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                                            else
                                                Re_Request(ServerRequestManager.SAVE_CUSTOMER_PAYMENT_REQUEST_CODE, getActivityTitle(), errorMsg);
                                            isRequstSuccess = false;
                                        }
                                        return;

                                    } else
                                        isRequstSuccess = true;

                                    if (isRequstSuccess) {
                                        String ReceiptNo = "";

                                        // The receipt number is the reply's code turned into text.
                                        ReceiptNo = response.getCode() + "";

                                        customerPayment.setRECEIPT_NO(ReceiptNo);
                                        // Timepay is the device clock from getDateTime, while
                                        // Pay_Date is the receipt date sent by the server.
                                        customerPayment.setTimepay(getDateTime());
                                        customerPayment.setPay_Date(response.getReceiptDate());
                                        customerPayment.setmNAME(edCustomerName.getText().toString());
                                        // The fields still hold the confirmed values, because the
                                        // form is cleared only by the dialog buttons below.
                                        customerPayment.setCONTRACTNO(Integer.parseInt(edCutomerCode.getText().toString()));
                                        customerPayment.setAMT(Double.parseDouble(edCustomerPaymetAmt.getText().toString()));
                                        customerPayment.setAccount(((SpinnerItem) spFromAcc.getSelectedItem()).getItem_Name());

                                        // The receipt is stored in the local Realm database before
                                        // the user is asked about printing, so it is kept even
                                        // when nothing is printed.
                                        DatabaseHelper.SaveCustomerPaymentData(realm, customerPayment);

                                        String msg = getString(R.string.save_data_success) + "\n" + getString(R.string.cp_reception_no) + ":\n" + ReceiptNo;

                                        final String finalReceiptNo = ReceiptNo;
                                        // Print opens the print dialog and then clears the form;
                                        // Back only clears it. Either way the next payment starts
                                        // from an empty form.
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayBillServiceActivity.this);
                                        alertDialogBuilder.setTitle(getActivityTitle());
                                        alertDialogBuilder.setIcon(R.drawable.ic_error);
                                        alertDialogBuilder.setMessage(msg);
                                        alertDialogBuilder.setPositiveButton(R.string.msg_Btn_prnt, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Cashier name and branch longer than 25 characters
                                                // are cut to their first 24: a 30-character name
                                                // keeps 24, while one of exactly 25 stays whole.
                                                String CASHIER_NAME = user.getName().trim();
                                                String Branch = user.getUserCompanyName();

                                                if (CASHIER_NAME.length() > 0) {
                                                    if (CASHIER_NAME.length() > 25)
                                                        CASHIER_NAME = CASHIER_NAME.substring(0, 24);
                                                }

                                                if (Branch.length() > 0) {
                                                    if (Branch.length() > 25)
                                                        Branch = Branch.substring(0, 24);
                                                }

                                                // Values come from customerPayment, not the views,
                                                // so the clearScreen call right after does not
                                                // change what is printed. The branch goes as
                                                // P_Header_ar and P_Header_en is empty.
                                                ShowPrintdialog(Branch, "", String.valueOf(customerPayment.getRECEIPT_NO()), String.valueOf(customerPayment.getCONTRACTNO()),
                                                        customerPayment.getmNAME(), customerPayment.getPay_Date(), String.valueOf(customerPayment.getAMT()),
                                                        CASHIER_NAME, customerPayment.getAccount(), getString(R.string.cp_reception_no) + ":\n" + finalReceiptNo);

                                                clearScreen();

                                                dialog.dismiss();
                                            }
                                        });
                                        alertDialogBuilder.setNegativeButton(R.string.msg_Btn_bake, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                clearScreen();
                                                dialog.cancel();
                                            }
                                        });

                                        alertDialogBuilder.show();
                                    } else
                                        Re_Request(ServerRequestManager.SAVE_CUSTOMER_PAYMENT_REQUEST_CODE, getActivityTitle(), "");

                                    ShowReTry = false;
                                }
                            });
                } else {
                    Toast.makeText(PayBillServiceActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    isClickSave = false;
                }
            }
        });

        // Nothing is sent; the guard is released so the button works again.
        alertDialogBuilder.setNegativeButton(R.string.msg_Btn_No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                isClickSave = false;
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * 12-hour clock with an AM/PM marker; Locale.ENGLISH keeps the digits and the marker in Latin
     * form whatever the device language.
     */
    private String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH);
        return dateFormat.format(new Date());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only picker results with RESULT_OK are used; the extras read are customerCode,
        // customerName and AMT.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_CUSTOMER_REQUEST) {
            if (data != null) {
                edCutomerCode.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // Writing the code first fires the code watcher, which clears name, balance and
                // the flag; the lines below then refill them, so this order must stay.
                edCutomerCode.setText(data.getStringExtra("customerCode"));
                edCustomerName.setText(data.getStringExtra("customerName"));
                // The display is rounded to three decimals with the currency, e.g. AMT "1234.5678"
                // shows 1234.568 and BILLING_CURR, while CustomerAmtToPay keeps the full value.
                edCustomerAmtToPay.setText(Precision.round(Double.parseDouble(data.getStringExtra("AMT")), 3) + " " + BILLING_CURR);

                isValedCustomerCode = true;
                CustomerAmtToPay = Double.parseDouble(data.getStringExtra("AMT"));


                // Attached after the fields are filled, with the same before/after capture and
                // reset as the watcher in DefineViews, so later edits clear the picked customer
                // again.
                edCutomerCode.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (TextUtils.isEmpty(s))
                            Customer_code_befor = "";
                        else
                            Customer_code_befor = s.toString().trim();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(s))
                            Customer_code_after = "";
                        else
                            Customer_code_after = s.toString().trim();

                        edCustomerName.setText("");
                        CustomerAmtToPay = 0;
                        edCustomerAmtToPay.setText("");
                        isValedCustomerCode = false;
                        edCustomerPaymetAmt.setText("");
                    }
                });
            }
        }
    }


    /**
     * Looks up the typed contract for the user's unit and uses only the first customer returned;
     * Re_Request calls it again when the user asks for a retry.
     */
    public void LoadCustomersData() {
        if (ConnectionDetector.isConnectingToInternet(PayBillServiceActivity.this)) {
            ShowProgress(getString(R.string.titl_search_cust), getString(R.string.loading_message));
            // While set, errors go to the retry dialog instead of a toast.
            ShowReTry=true;
            ServerRequestManager.getServiceClient()
                    .GetCustomers(user.getUnit(), "1", edCutomerCode.getText().toString(), "-1", "50", "-1")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseObject>() {
                        @Override
                        public final void onCompleted() {

                        }

                        @Override
                        public final void onError(Throwable e) {
                            // On a transport error the retry dialog offers to rerun this lookup.
                            HideProgress();

                            if(!ShowReTry)
                                Toast.makeText(PayBillServiceActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            else
                                Re_Request(ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE, getActivityTitle(), e.getMessage());
                        }

                        @Override
                        public final void onNext(ResponseObject response) {
                            isRequstSuccess = false;
                            String errorMsg="";
                            HideProgress();

                            // With ShowReTry set the toast is skipped; a failure other than error
                            // 1 then reaches the retry dialog below with this message.
                            if (!CheckResponse(response)){
                                errorMsg=getErrorMessage(response, ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE);
                                if(!ShowReTry)
                                    Toast.makeText(PayBillServiceActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                                isRequstSuccess = false;
                            } else
                                isRequstSuccess = true;

                            // Error 1 is the service's answer for a contract number it doesn't know: no customer.
                            if (isRequstSuccess || (response.getResult() != null && response.getResult().getErrorNumber() == 1)) {
                                // Error 1 gets an empty list, so it ends in the not-found branch
                                // below rather than in the retry dialog.
                                mCustomersDataList = isRequstSuccess ? response.getmListmultipleObjectHeader() : new ArrayList<MultipleObjectHeader>();
                                for (MultipleObjectHeader customer : mCustomersDataList) {

                                }

                                if (mCustomersDataList != null && !mCustomersDataList.isEmpty()) {
                                    // This setText fires the code watcher, which clears name,
                                    // balance and the flag; they are refilled after it and the
                                    // flag is set last.
                                    edCutomerCode.setText(mCustomersDataList.get(0).getCONTRACTNO() + "");
                                    edCustomerName.setText(mCustomersDataList.get(0).getNAME());

                                    try {
                                        // Balance is amount owed minus paid this month: 5000 owed
                                        // and 1200 paid gives 3800, shown as 3800.0 with the
                                        // currency. If this throws, the display shows 0 and
                                        // CustomerAmtToPay stays 0 from the watcher reset.
                                        CustomerAmtToPay = mCustomersDataList.get(0).getTOTALAMTOWED() - mCustomersDataList.get(0).getTOTPAYTHISMON();
                                        edCustomerAmtToPay.setText(Precision.round(mCustomersDataList.get(0).getTOTALAMTOWED() - mCustomersDataList.get(0).getTOTPAYTHISMON(), 3) + " " + BILLING_CURR);
                                    } catch (Exception ex) {
                                        Toast.makeText(PayBillServiceActivity.this, ex.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                                        edCustomerAmtToPay.setText("0" + " " + BILLING_CURR);
                                        ex.printStackTrace();
                                    }

                                    isValedCustomerCode = true;
                                } else {
                                    // No customer: the code is cleared and focus returns to it so
                                    // another code can be typed.
                                    Toast.makeText(PayBillServiceActivity.this, getString(R.string.msg_not_valied_customer_no), Toast.LENGTH_LONG).show();
                                    edCutomerCode.setText("");
                                    edCutomerCode.requestFocus();

                                    edCustomerName.setText("");
                                    edCustomerAmtToPay.setText("");
                                }
                            }else
                                Re_Request(ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE, getActivityTitle(), errorMsg);

                            ShowReTry=false;
                        }
                    });
        } else {
            Toast.makeText(PayBillServiceActivity.this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the message with a try-again question. Yes reruns the customer lookup for its request
     * code, but for the payment code it only clears the form and does not resend; No just closes.
     */
    private void Re_Request(final int requstCode, String ms_title, String ms_body) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PayBillServiceActivity.this);
        alertDialogBuilder.setTitle(ms_title);
        alertDialogBuilder.setIcon(R.drawable.ic_error);
        alertDialogBuilder.setMessage(ms_body + "\n \n" + getString(R.string.msg_try_agaen));
        alertDialogBuilder.setPositiveButton(R.string.msg_Btn_Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                switch (requstCode) {
                    case ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE: {
                        LoadCustomersData();
                        break;
                    }

                    case ServerRequestManager.SAVE_CUSTOMER_PAYMENT_REQUEST_CODE: {
                        clearScreen();
                        break;
                    }

                    default:
                        break;
                }
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.msg_Btn_No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The inflated menu_transfer menu supplies the save item handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_transfer, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen and save runs the same validation-and-save as the button; the method
     * returns true in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            // This is called when the Home (Up) button is pressed
            // in the Action Bar.
        } else if (item.getItemId() == R.id.menu_reload) {

        } else if (item.getItemId() == R.id.menu_Save)
            if (FieldValidation())
                SavePayment();

        return true;
    }

    /**
     * Function to verify data from user interface
     */
    private Boolean FieldValidation() {
        // Checks run in order and stop at the first failure, each with a toast and focus on the
        // field: account list present, code non-empty, amount non-empty, amount parses and is
        // above zero, contract looked up. "0" passes the empty check but fails the zero check.
        String edCustomerPaymetAmt_text = edCustomerPaymetAmt.getText().toString().trim();

        if (spFromAcc.getAdapter() == null || spFromAcc.getAdapter().isEmpty()) {
            Toast.makeText(this, getString(R.string.msgEnter_cash_acc), Toast.LENGTH_SHORT).show();
            spFromAcc.requestFocusFromTouch();
            return false;
        } else if (TextUtils.isEmpty(edCutomerCode.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.msg_Enter_customer), Toast.LENGTH_SHORT).show();
            edCutomerCode.requestFocus();
            return false;
        } else if (edCustomerPaymetAmt_text.length() == 0) {
            Toast.makeText(this, getString(R.string.msg_Enter_Amount), Toast.LENGTH_SHORT).show();
            edCustomerPaymetAmt.requestFocus();
            return false;
        } else if (edCustomerPaymetAmt_text.length() > 0) {
            try {
                // A NumberFormatException is caught below and its message shown.
                Double Amt = Double.valueOf(Double.parseDouble(edCustomerPaymetAmt_text));
                if (Amt <= 0) {
                    Toast.makeText(this, getString(R.string.msg_Enter_Amount), Toast.LENGTH_SHORT).show();
                    edCustomerPaymetAmt.requestFocus();
                    return false;
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(this, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                edCustomerPaymetAmt.requestFocus();
                ex.printStackTrace();
                return false;
            }
        }
        // The contract must have been looked up or picked, so its name and balance are known.
        if (!isValedCustomerCode) {
            Toast.makeText(this, getString(R.string.msg_not_valied_customer_no), Toast.LENGTH_SHORT).show();
            edCutomerCode.requestFocus();
            return false;
        }

        return true;
    }


    /**
     * function to clear text on screen
     */
    private void clearScreen() {
        // Clearing the code also fires the code watcher, which resets the balance to 0; the flag
        // is cleared here as well.
        edCutomerCode.setText("");
        edCustomerName.setText("");
        edCustomerAmtToPay.setText("");
        edCustomerPaymetAmt.setText("");

        isValedCustomerCode = false;
    }

    /**
     * function to show print dialog
     */
    private void ShowPrintdialog(String P_Header_ar, String P_Header_en, String Receipt_No, String C_code, String C_Name,
                                 String Receipt_Date, String Receipt_Amt,
                                 String Receipt_Casheir_Name, String Account, final String receiptInfo) {

        // Has no title and cannot be cancelled by back or outside touches, so only its two buttons
        // close it; it fills the screen width.
        mDialog = new Dialog(PayBillServiceActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.print_report_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvPrintInfo = (TextView) mDialog.findViewById(R.id.tv_print_info);
        edNote = (EditText) mDialog.findViewById(R.id.edNote);
        btnOk = (TextView) mDialog.findViewById(R.id.btn_ok);
        btnBake = (TextView) mDialog.findViewById(R.id.btn_bake);

        // Shows the receipt label and number given by the caller.
        tvPrintInfo.setLines(2);
        tvPrintInfo.setText(receiptInfo);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 7 hands the receipt as JSON array text to an external print application
                // instead of printing directly. Array order: branch, receipt number, receipt date,
                // code, name, amount, account, cashier, note or "", current time. Cashier and
                // branch are taken untrimmed from user here.
                if (MainActivity.printerType == 7) {
                    String CASHIER_NAME = user.getName().trim();
                    String Branch = user.getUserCompanyName();
                    JSONArray Repo = new JSONArray();
                    Repo.put(Branch);
                    Repo.put(Receipt_No);
                    Repo.put(Receipt_Date);
                    Repo.put(C_code);
                    Repo.put(C_Name);
                    Repo.put(Receipt_Amt);
                    Repo.put(Account);
                    Repo.put(CASHIER_NAME);

                    if (!TextUtils.isEmpty(edNote.getText().toString()))
                        Repo.put(edNote.getText().toString());
                    else
                        Repo.put("");

                    Repo.put(getDateTime());

                    try {
                        PackageManager pm = getPackageManager();
                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("text/plain");
                        String text =Repo.toString();
                        waIntent.putExtra(Intent.EXTRA_TEXT, text);

                        // throws if the print application is not installed
                        PackageInfo info = pm.getPackageInfo("com.woosim.android.print", PackageManager.GET_META_DATA);
                        waIntent.setPackage("com.woosim.android.print");

                        // setPackage limits the chooser to that one application.
                        startActivity(Intent.createChooser(waIntent, "طباعة باستخدام :"));

                    } catch (Exception ex) {
                        Toast.makeText(PayBillServiceActivity.this,  "تطبيق الطباعة غير موجود", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                    mDialog.dismiss();
                    return;
                }

                // Type 1 prints through a new PrinterUtil, passing the note typed in the dialog.
                if (MainActivity.printerType == 1) {
                    PrinterUtil printerUtil = new PrinterUtil(PayBillServiceActivity.this);
                    printerUtil.PrintReceipt(P_Header_ar, P_Header_en, Receipt_No, C_code, C_Name,
                            Receipt_Date, Receipt_Amt, Receipt_Casheir_Name, Account, edNote.getText().toString());
                } else if (MainActivity.printerType == 2) {
                    // The printer object lives in a static MainActivity field and is reused; on
                    // first use it is created with MainActivity.mContext, connected and given
                    // character set 22.
                    if (MainActivity.mySPPR200Printer == null) {
                        MainActivity.mySPPR200Printer = new MySPPR200Printer(MainActivity.mContext);

                        MainActivity.mySPPR200Printer.Connect();
                        MainActivity.mySPPR200Printer.SetCharacterSet(22);
                    }

                    // A positive Connect() result counts as failure: a toast shows and the method
                    // returns with the dialog still open, so the user can press print again.
                    if (!MainActivity.mySPPR200Printer.IsConnected)
                        if (MainActivity.mySPPR200Printer.Connect() > 0) {
                            Toast.makeText(PayBillServiceActivity.this, getString(R.string.msg_printer_not_connected), Toast.LENGTH_LONG).show();
                            return;
                        }
                    MainActivity.mySPPR200Printer.PrintReceipt(P_Header_ar, P_Header_en, Receipt_No, C_code, C_Name,
                            Receipt_Date, Receipt_Amt, Receipt_Casheir_Name, Account, edNote.getText().toString());

                } else if(MainActivity.printerType == 5 && App.isAOWXPrinter==1) {
                    // Type 5 is used only when App.isAOWXPrinter is 1; without a printer object
                    // nothing prints, yet the dialog closes. It returns before the note is
                    // cleared.
                    if (MainActivity.AoxPrinter != null) {
                        VoucherReport voucherReport = new VoucherReport(PayBillServiceActivity.this, getLanguageId());
                        voucherReport.PrintVoucher(P_Header_ar, P_Header_en, Receipt_No, C_code, C_Name,
                                Receipt_Date, Receipt_Amt, Receipt_Casheir_Name, Account, edNote.getText().toString(), MainActivity.AoxPrinter);
                    }

                    mDialog.dismiss();
                    return;
                }else {
                    // All remaining types share a BixlionPrint kept in MainActivity, created on
                    // first use; it reconnects when the status is JPOS_S_CLOSED or the power state
                    // is OFFLINE, and a connect failure shows the message and closes the dialog.
                    if (MainActivity.bixlionPrint == null)
                        MainActivity.bixlionPrint = new BixlionPrint(PayBillServiceActivity.this, null, MainActivity.printerName);

                    if (MainActivity.bixlionPrint.getStatusString(0).equals("JPOS_S_CLOSED") ||
                            MainActivity.bixlionPrint.getPowerStateString(0).equals("OFFLINE"))
                        try {
                            MainActivity.bixlionPrint.connect();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(PayBillServiceActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                            mDialog.dismiss();
                            return;
                        }

                    // Types 3 and 4 choose the receipt layout and both get an empty note instead
                    // of the typed one; any other type connects but prints nothing.
                    if (MainActivity.printerType == 3)
                        MainActivity.bixlionPrint.PrintReceipt(P_Header_ar, P_Header_en, Receipt_No, C_code, C_Name, Receipt_Date,
                                Receipt_Amt, Receipt_Casheir_Name, Account, "");
                    else if (MainActivity.printerType == 4)
                        MainActivity.bixlionPrint.PrintReceiptSPPR200III(P_Header_ar, P_Header_en, Receipt_No, C_code, C_Name,
                                Receipt_Date, Receipt_Amt, Receipt_Casheir_Name, Account, "");
                }

                // The note is emptied so the next receipt starts without it.
                edNote.setText("");
                mDialog.dismiss();
            }
        });

        // Closes without printing.
        btnBake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

}
