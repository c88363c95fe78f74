/*
 * Lets the user pick a receipt printer model, pair a Bluetooth printer, print a test line and turn
 * logo printing on or off, keeping each choice in shared preferences. Checking a radio button
 * stores a printer type number and a printer name together, and onCreate restores the check from
 * those two values; the logo box is stored the same way. The connect button opens
 * DeviceListActivity, and onActivityResult opens the returned address through BluetoothPrintDriver
 * and saves it on success. The test button sends a fixed Arabic sample through one of several
 * drivers, most of them held in MainActivity's static fields, chosen by the checked button. Back
 * and the toolbar arrow close the screen without a prompt only once a printer address is saved.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Printer;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.zenvavan.pos.sdk.IPrint;
import cn.zenvavan.pos.sdk.Printer;

import com.RT_Printer.BluetoothPrinter.BLUETOOTH.BluetoothPrintDriver;
import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.BixlionPrint;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200.MySPPR200Printer;
import com.billing.yemensoft.ysutilitymobilepayment.MainActivity;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;

public class PrinterSeting  extends BaseActivity
        implements View.OnClickListener
{

    // Message types
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    // Key names
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    // Intent request codes
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 1;
    private static final int REQUEST_CONNECT_DEVICE_INSECURE = 2;
    //Bluetooth
    public static BluetoothAdapter myBluetoothAdapter = null;
    /**
     * Empty until DeviceListActivity returns a device; the save button uses it to tell a new pick
     * from an address saved earlier.
     */
    String SelectedBDAddress = "";
    Button btPrinterConnect, btPrinterTest, btSavePrinterSeting;
    /**
     * Filled by PrintArabicText on each call: the shaped codes and their reverse order.
     */
    int[] letterCodes, reversedLetterCodes;
    private RadioButton rdbtnNo1, rdbtnNo2, rdbtnNo3, rdbtnNo4, rdbtnNo5, rdbtnNo6, rdbtnNo7;
    PrinterFont PrinterText;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // If inflating the main layout throws, the second layout is used instead, so the views
        // found below must exist in both.
        try {
            setContentView(R.layout.printerseting);
        } catch (Exception e) {
            setContentView(R.layout.printerseting_2);
            e.printStackTrace();
        }

        DefineToolbarLocal(getString(R.string.faceprinterseting), false);

        RadioGroup rdiogrup = (RadioGroup) findViewById(R.id.rdiogrup);

        rdiogrup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // These values stay as set if checkedId matches none of the branches, and they are
                // saved anyway.
                int printerType = 1;
                String printerName = "";
                if (checkedId == R.id.rdbtnNo1) {
                    printerType = 1;
                    printerName = "Mobile printer RPP-02";
                } else if (checkedId == R.id.rdbtnNo2) {
                    printerType = 2;
                    printerName = "SPP-R200";
                } else if (checkedId == R.id.rdbtnNo3) {
                    printerType = 3;
                    printerName = "SPP-R300";
                } else if (checkedId == R.id.rdbtnNo6) {
                    // rdbtnNo6 shares type 3 with rdbtnNo3; only the saved name tells them apart
                    // when the screen is restored.
                    printerType = 3;
                    printerName = "SPP-R310";
                } else if (checkedId == R.id.rdbtnNo4) {
                    printerType = 4;
                    printerName = "SPP-R200III";
                } else if (checkedId == R.id.rdbtnNo5) {
                    printerType = 5;
                    printerName = "AOWX Printer";
                }  else if (checkedId == R.id.rdbtnNo7) {
                    printerType = 7;
                    printerName = "other";
                }
                // Type and name are written together on every change, so the two keys always
                // describe the same button.
                SharedPreferenceHelper.setSharedPreferenceInt(PrinterSeting.this, SharedPreferenceHelper.PRINTER_TYPE, printerType);
                SharedPreferenceHelper.setSharedPreferenceString(PrinterSeting.this, SharedPreferenceHelper.PRINTER_NAME, printerName);
            }
        });

        rdbtnNo1 = (RadioButton) findViewById(R.id.rdbtnNo1);
        rdbtnNo2 = (RadioButton) findViewById(R.id.rdbtnNo2);
        rdbtnNo3 = (RadioButton) findViewById(R.id.rdbtnNo3);
        rdbtnNo4 = (RadioButton) findViewById(R.id.rdbtnNo4);
        rdbtnNo5 = (RadioButton) findViewById(R.id.rdbtnNo5);
        rdbtnNo6 = (RadioButton) findViewById(R.id.rdbtnNo6);
        rdbtnNo7 = (RadioButton) findViewById(R.id.rdbtnNo7);

        // In demo mode three buttons are hidden, but a saved type of 5 or 7 still checks its
        // hidden button below.
        if (App.IsDemo == 1){
            rdbtnNo5.setVisibility(View.GONE);
            rdbtnNo6.setVisibility(View.GONE);
            rdbtnNo7.setVisibility(View.GONE);
        }

        CheckBox checkboxLogo = (CheckBox) findViewById(R.id.checkboxLogo);

        checkboxLogo.setChecked(SharedPreferenceHelper.
                getSharedPreferenceBoolean(PrinterSeting.this, SharedPreferenceHelper.PRINTER_PRINT_LOGO, false));

        // Registered after the saved value is applied, so restoring the box does not write it
        // back.
        checkboxLogo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPreferenceHelper.setSharedPreferenceBoolean(PrinterSeting.this,
                        SharedPreferenceHelper.PRINTER_PRINT_LOGO, b);
            }
        });
        // The change listener is already attached, so checking a button here writes the same type
        // and name back to preferences. With nothing saved, the default type 3 checks SPP-R300.
        int printeridnex = GetPrinterSeting();
        String printername = GetPrinterNameSeting();

        if (printeridnex == 1) {
            rdbtnNo1.setChecked(true);
        } else if (printeridnex == 2) {
            rdbtnNo2.setChecked(true);
        } else if (printeridnex == 3 && (TextUtils.isEmpty(printername) || printername.equals("SPP-R300"))) {
            rdbtnNo3.setChecked(true);
        } else if (printeridnex == 3 && !TextUtils.isEmpty(printername) && printername.equals("SPP-R310")) {
            rdbtnNo6.setChecked(true);
        } else if (printeridnex == 4) {
            rdbtnNo4.setChecked(true);
        } else if (printeridnex == 5) {
            rdbtnNo5.setChecked(true);
        } else if (printeridnex == 7) {
            rdbtnNo7.setChecked(true);
        }

        btPrinterConnect = (Button) findViewById(R.id.btPrinterConnect);
        btPrinterTest = (Button) findViewById(R.id.btPrinterTest);
        btSavePrinterSeting = (Button) findViewById(R.id.btSavePrinterSeting);

        btPrinterConnect.setOnClickListener(this);
        btPrinterTest.setOnClickListener(this);
        btSavePrinterSeting.setOnClickListener(this);

        PrinterText = new PrinterFont(this);
        try {
            SelectedBDAddress = "";
            // Get local Bluetooth adapter
            myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (myBluetoothAdapter == null) {
                Toast.makeText(this, "Did not find the Bluetooth adapter", Toast.LENGTH_LONG).show();

            }

            // If Bluetooth is not on, request that it be enabled.
            if (myBluetoothAdapter != null && !myBluetoothAdapter.isEnabled() && !rdbtnNo5.isChecked()) {
                // The radio state is already restored here, so the rdbtnNo5 choice skips the
                // enable prompt; this request code is not among the cases in onActivityResult, so
                // the prompt's result is ignored.
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, REQUEST_CONNECT_DEVICE_INSECURE);

            }

        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    // Toobar settings
    public void DefineToolbarLocal(String title, boolean showhomebutton) {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The flag is inverted: passing false, as every call here does, shows the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(!showhomebutton);
        getSupportActionBar().setDisplayShowHomeEnabled(!showhomebutton);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow closes the screen only when a printer address is saved; otherwise the
                // exit dialog asks first.
                if (!SharedPreferenceHelper.getSharedPreferenceString(PrinterSeting.this,
                        SharedPreferenceHelper.PRINTER_ADDRESS, "").equals("")) {
                    PrinterSeting.this.finish();
                } else {
                    showExitDailog();
                }

            }
        });

    }

    // Show Exit Dailog
    public void showExitDailog() {
        // The positive button only dismisses the dialog and leaves the user on this screen; the
        // negative one closes the activity without saving anything.
        AlertDialog.Builder builder = new AlertDialog.Builder(PrinterSeting.this);
        builder.setTitle(getActivityTitle());
        builder.setIcon(R.drawable.ic_error);
        builder.setMessage(getString(R.string.msg_printer_not_setting));
        builder.setPositiveButton(R.string.btn_Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.msg_Btn_exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                PrinterSeting.this.finish();
            }
        });
        builder.show();

    }

    // Get Printer Seting
    public int GetPrinterSeting() {
        // With nothing saved the type is 3, which onCreate shows as rdbtnNo3 because the name then
        // defaults to empty.
        int defaultValue = 3;
        int printerType = SharedPreferenceHelper.getSharedPreferenceInt(this,
                SharedPreferenceHelper.PRINTER_TYPE, defaultValue);
        return printerType;
    }
    // Get Printer Name Seting
    public String GetPrinterNameSeting() {
        String printerName = SharedPreferenceHelper.getSharedPreferenceString(this,
                SharedPreferenceHelper.PRINTER_NAME, "");
        return printerName;
    }
    // On Click
    @Override
    public void onClick(View view) {
        // Every case reads the radio group's current check, not the saved preferences, so an
        // unsaved change in the group still decides which driver is tested.
        switch (view.getId()) {
            case R.id.btPrinterConnect:
                Intent serverIntent = new Intent(PrinterSeting.this, DeviceListActivity.class);
                startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE_SECURE);

                break;
            case R.id.btPrinterTest:
                // This path returns even when MainActivity.AoxPrinter is null, so with rdbtnNo5
                // checked and the flag set no other driver is tried.
                if (App.isAOWXPrinter == 1 && rdbtnNo5.isChecked()) {
                    if (MainActivity.AoxPrinter != null) {
                        MainActivity.AoxPrinter.printText("شركة نموذجية", Printer.FontFamily.SONG, Printer.FontSize.LARGE, Printer.FontStyle.BOLD, IPrint.Gravity.CENTER);
                    }
                    return;
                }

                if (rdbtnNo1.isChecked()) {
                    // Without an open connection from a previous device pick the test silently
                    // does nothing.
                    if (BluetoothPrintDriver.IsNoConnection()) {
                        break;
                    }

                    if ("شركة نموذجية".trim().length() <= 0) {
                        break;
                    }
                    // Begin starts a buffer, the shaped text and a carriage return are added,
                    // excute sends it and ClearData empties the buffer for the next print.
                    BluetoothPrintDriver.Begin();
                    PrintArabicText("شركة نموذجية");
                    BluetoothPrintDriver.AddAlignMode((byte) 50);
                    BluetoothPrintDriver.ImportData("\r");
                    BluetoothPrintDriver.excute();
                    BluetoothPrintDriver.ClearData();

                } else if (rdbtnNo3.isChecked() || rdbtnNo6.isChecked() || rdbtnNo4.isChecked()) {
                    try {

                        // Called first so MainActivity.printerName holds the saved name before it
                        // is passed to the new BixlionPrint.
                        MainActivity.GetPrinterSeting();

                        if (MainActivity.bixlionPrint == null) {
                            Log.i("pName", MainActivity.printerName.trim());
                            MainActivity.bixlionPrint = new BixlionPrint(MainActivity.mContext, null, MainActivity.printerName.trim());
                            MainActivity.bixlionPrint.connect();
                        } else {
                            // Any existing instance is disconnected and replaced, so every test
                            // press reconnects with the current printer name.
                            MainActivity.bixlionPrint.disconnect();
                            Log.i("pName", MainActivity.printerName.trim());
                            MainActivity.bixlionPrint = new BixlionPrint(MainActivity.mContext, null, MainActivity.printerName.trim());

                            MainActivity.bixlionPrint.connect();
                        }

                        // For rdbtnNo4 the BluetoothPrintDriver link is closed before printing,
                        // leaving the printer to the BixlionPrint connection.
                        if (rdbtnNo4.isChecked()) {
                            BluetoothPrintDriver.close();
                        }

                        MainActivity.bixlionPrint.printTest("شركة نموذجية");

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A failure in connecting or printing is shown as a short toast instead of
                        // ending the activity.
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else if (rdbtnNo2.isChecked()) {
                    // The printer object is created, connected and given character set 22 only
                    // once; later presses reuse it.
                    if (MainActivity.mySPPR200Printer == null) {
                        MainActivity.mySPPR200Printer = new MySPPR200Printer(MainActivity.mContext);
                        MainActivity.mySPPR200Printer.Connect();
                        MainActivity.mySPPR200Printer.SetCharacterSet(22);
                    }
                    if (!MainActivity.mySPPR200Printer.IsConnected) {
                        // A reconnect result above zero is treated as failure: the user sees a
                        // toast and nothing is printed.
                        if (MainActivity.mySPPR200Printer.Connect() > 0) {
                            Toast.makeText(this, getString(R.string.msg_printer_not_connected), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    MainActivity.mySPPR200Printer.printTest("شركة نموذجية");
                }

                break;
            case R.id.btSavePrinterSeting:
                // With rdbtnNo5 checked the save button does nothing and the screen stays open.
                if (rdbtnNo5.isChecked()) {
                    break;
                }
                String pTrinterIndex = "";
                pTrinterIndex = SharedPreferenceHelper.
                        getSharedPreferenceString(this, SharedPreferenceHelper.PRINTER_ADDRESS, "");

                // A device picked in this session is saved and closes the screen; with no new pick
                // and an address already saved, the press does nothing.
                if (!SelectedBDAddress.equals("")) {
                    SharedPreferenceHelper.
                            setSharedPreferenceString(this, SharedPreferenceHelper.PRINTER_ADDRESS, SelectedBDAddress);
                    finish();
                } else if (pTrinterIndex.isEmpty()) {
                    showExitDailog();
                }
                break;
        }
    }

    /**
     * Shapes the Arabic text through PrinterFont and queues its codes one byte at a time into the
     * BluetoothPrintDriver buffer; the caller must call Begin before and excute after.
     */
    private void PrintArabicText(String ArabicText) {

        PrinterText.Arabize(ArabicText, false);
        BluetoothPrintDriver.AddAlignMode((byte) 50);

        letterCodes = PrinterText.getLtk();
        // The codes are written in reverse, so [10, 20, 30] becomes [30, 20, 10]; an empty code
        // array gives no loop passes and nothing is queued.
        reversedLetterCodes = new int[letterCodes.length];
        int index = letterCodes.length - 1;
        for (int k = 0; k < letterCodes.length; k++) {
            reversedLetterCodes[k] = letterCodes[index - k];
        }
        for (int k = 0; k < reversedLetterCodes.length; k++) {

            // Only indexes 0 to 30 are sent, so at most 31 bytes reach the printer; with 40 codes
            // the last 9 reversed codes are dropped.
            if (k <= 30) {
                byte[] tmp = {(byte) reversedLetterCodes[k]};
                BluetoothPrintDriver.ImportData(tmp, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the driver connection when the screen goes, so a link opened here does not
        // outlive it.
        BluetoothPrintDriver.close();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar arrow: back works normally only once a printer address is
        // saved.
        if (!SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.PRINTER_ADDRESS, "").equals("")) {
            super.onBackPressed();
        } else {
            showExitDailog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUEST_CONNECT_DEVICE_SECURE:
                // When DeviceListActivity returns with a device to connect
                if (resultCode == RESULT_OK) {
                    // Any earlier link is closed before the newly picked address is opened.
                    BluetoothPrintDriver.close();

                    SelectedBDAddress = data.getExtras()
                            .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);

                    // On failure the toolbar title is replaced with the failure text, and
                    // SelectedBDAddress keeps the address, so the save button will still store it.
                    if (!BluetoothPrintDriver.OpenPrinter(SelectedBDAddress)) {
                        BluetoothPrintDriver.close();
                        DefineToolbarLocal(getString(R.string.bluetooth_connect_fail), false);
                    } else {
                        SharedPreferenceHelper.
                                setSharedPreferenceString(this, SharedPreferenceHelper.PRINTER_ADDRESS, SelectedBDAddress);
                        DefineToolbarLocal(getResources().getString(R.string.bluetooth_connect_sucess) + " " + SelectedBDAddress, false);

                        // For rdbtnNo4 the link opened here is closed again right away; only the
                        // saved address is kept.
                        if (rdbtnNo4.isChecked()) {
                            BluetoothPrintDriver.close();
                        }
                        SharedPreferenceHelper.
                                setSharedPreferenceString(this, SharedPreferenceHelper.PRINTER_ADDRESS, SelectedBDAddress);
                    }

                }
                break;
        }

    }


}
