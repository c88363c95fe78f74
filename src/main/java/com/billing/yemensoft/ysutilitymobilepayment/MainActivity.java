/*
 * Main screen that lists the signed-in user's customer payments in a header grid above a data
 * grid, and drives filtering, receipt printing and settings. GetPaymentDataRequest fetches
 * payments through RxJava and saves them to Realm, then GetPaymentData re-reads the local store
 * into COLS_LST_DATA. Search hits go into COLS_DATA, and every row action reads COLS_DATA when it
 * has rows, else COLS_LST_DATA. The static printer fields are built from preferences read by
 * GetPrinterSeting, which needs mContext to be set first. The filter dialog writes FromDate,
 * ToDate and isAll, and the next request uses them.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvavan.pos.sdk.Printer;
import cn.zenvavan.pos.sdk.impl.WeiposImpl;

import com.billing.yemensoft.ysutilitymobilepayment.AOWXPrinter.VoucherReport;
import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.BixlionPrint;
import com.billing.yemensoft.ysutilitymobilepayment.BixolonPrinter.SPPR200.MySPPR200Printer;
import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterSeting;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterUtil;
import com.billing.yemensoft.ysutilitymobilepayment.Reports.AcountStatementReportActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Reports.MyCustomerPayment;
import com.billing.yemensoft.ysutilitymobilepayment.Reports.MyPaymentList;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ChangePasswordScreen;
import com.billing.yemensoft.ysutilitymobilepayment.Splash.SplashActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.ConnectionDetector;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatePickerFragment;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.IconizedMenu;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.CustomGridData;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.CustomGridHeader;
import com.billing.yemensoft.ysutilitymobilepayment.Web.WebBrowser;
import com.bxl.config.editor.BXLConfigLoader;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.BoomMenuButton;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import io.realm.RealmList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jpos.POSPrinter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener
        , NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener,
        View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Request code for the payment screen. When that screen returns, onActivityResult reloads
     * today's payments whatever the result code.
     */
    private static final int PAYMENT_CODE = 106;
    /**
     * Set in onCreate. The static GetPrinterSeting reads preferences through it, so it cannot run
     * before an instance has been created.
     */
    public static Context mContext;
    /**
     * Printer kind read from preferences, default 3. Branches compare it with 1 to 5: 5 (or
     * App.isAOWXPrinter == 1) uses the voucher path, 3 and 4 use BixlionPrint, 2 uses
     * MySPPR200Printer and anything else uses PrinterUtil.
     */
    public static int printerType;
    public static String printerName = "";
    /**
     * Static, so one connection is shared across instances. onCreate and the printer-settings
     * result disconnect any old one before replacing it.
     */
    public static BixlionPrint bixlionPrint;
    public static MySPPR200Printer mySPPR200Printer;
    /**
     * Filled by WeiposInitListener once the asynchronous init started by initAOXPrinter succeeds;
     * it stays null until then.
     */
    public static Printer AoxPrinter;
    private static final int PRINTER_SETTING_CODE = 105;
    private String logicalName = null;
    private POSPrinter posPrinter;
    private BXLConfigLoader bxlConfigLoader;
    private String strProductName = "SRP-350plusIII";
    /**
     * Search hits built by FindInLocalData. While this list is non-empty, the grid positions used
     * by row actions index it instead of COLS_LST_DATA.
     */
    ArrayList<List<String>> COLS_DATA;
    /**
     * Every row loaded from the local store. Each row holds six strings: contract number, name,
     * date or time, amount with currency, receipt number and account.
     */
    ArrayList<List<String>> COLS_LST_DATA;
    /**
     * Holds the single header row of five column titles built by prepareGridColumns(0).
     */
    ArrayList<List<String>> HEADER_COLS;
    private CharSequence[] LanguagesList;
    /**
     * Position of the last clicked row; reset to 0 after a row is deleted.
     */
    private int CurrentPos = 0;
    private SearchView searchView;
    private DisplayMetrics displayMetrics;


    GridView grid_Header, grid_Data;
    /**
     * GridColumnWidth is the sum of the column widths set by prepareGridColumnsWidth and is
     * applied to both grids.
     */
    int GridColumnWidth = 0, Grid_Columns_Count = 5;
    /**
     * Indices of the code and name columns, both in each row and in the width arrays.
     */
    int c_Code = 0, c_Name = 1;
    List<String> ListColData, ListColName;


    private FloatingActionMenu floatingActionMenu;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window
     * leaves the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private SliderLayout mDemoSlider;

    /**
     * Per-column width and index arrays of length Grid_Columns_Count, shared by the header and
     * data adapters. Only indices 0 to 4 are filled, so the account entry at index 5 of each row
     * has no width entry.
     */
    int[] headerCellsWidth, headerColsIndex;
    /**
     * Row heights in pixels. prepareGridColumns replaces both with 5% of the screen height.
     */
    int Col_HightHeader = 80, Col_HightData = 80;
    /**
     * Language id from getLanguageId. A value of 1 switches the grid layout to right-to-left and
     * selects the sliderimages asset folder.
     */
    private int LangFlag;
    private String DefultLng;

    TextView tv_total;
    /**
     * Cleared at the start of each GetPaymentData call and set to the summed total once the rows
     * are built.
     */
    private String TotalAmt = "";

    PiecePlaceEnum[] CirclelistofpieceplaceEnum = new PiecePlaceEnum[]{PiecePlaceEnum.DOT_1, PiecePlaceEnum.DOT_2_2, PiecePlaceEnum.DOT_3_3, PiecePlaceEnum.DOT_4_2, PiecePlaceEnum.DOT_5_3, PiecePlaceEnum.DOT_6_5
            ,
            PiecePlaceEnum.DOT_7_3, PiecePlaceEnum.DOT_8_1, PiecePlaceEnum.DOT_9_1,
    };
    ButtonPlaceEnum[] CirclelistofbuttonplaceEnum = new ButtonPlaceEnum[]{ButtonPlaceEnum.SC_1, ButtonPlaceEnum.SC_2_2, ButtonPlaceEnum.SC_3_3, ButtonPlaceEnum.SC_4_2, ButtonPlaceEnum.SC_5_3, ButtonPlaceEnum.SC_6_5
            ,
            ButtonPlaceEnum.SC_7_3, ButtonPlaceEnum.SC_8_1, ButtonPlaceEnum.SC_9_1,
    };

    private BoomMenuButton bmb;
    Dialog mDialog;
    private EditText edNote;
    private TextView btnOk, btnBake;
    private TextView tvPrintInfo;
    /**
     * Filter bounds as dd/MM/yyyy text, where empty means no bound. GetPaymentDataRequest sends
     * both to the server.
     */
    String FromDate = "", ToDate = "";
    private CheckBox checkboxAll;
    private EditText edfromDate;
    private EditText edTodate;
    /**
     * True while the filter dialog's All box is checked. GetPaymentDataRequest then clears both
     * dates before sending.
     */
    private boolean isAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mContext = this;
        DefultLng = Locale.getDefault().getLanguage();
        // Only Arabic and English are kept as the default language; any other device language
        // falls back to "en".
        if (!DefultLng.equals("ar") && !DefultLng.equals("en"))
            DefultLng = "en";
        LangFlag = getLanguageId();

        DefineToolbar(user.getName(), true);
        // DefineViews must run before any load, because prepareGridColumns(0) inside it creates
        // COLS_LST_DATA, which GetPaymentData appends to directly.
        DefineViews();
        DefineSlider();
        DefineFloatingActionButton();

        // The first load asks for today's payments only: isAll is cleared and FromDate is set to
        // today as dd/MM/yyyy with English digits, while ToDate stays empty.
        final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        isAll = false;
        FromDate = sdf.format(cal.getTime());
        GetPaymentDataRequest();
        setCurrActivity(this);

        // Relies on mContext having been set above, since this static method reads preferences
        // through it.
        GetPrinterSeting();

        // Printer setup: the voucher path starts an asynchronous init, other types except 1 get a
        // fresh BixlionPrint, and type 1 creates nothing here. Any exception is only printed.
        try {
            if (MainActivity.printerType == 5 || App.isAOWXPrinter == 1) {
                initAOXPrinter();
            } else if (MainActivity.printerType != 1) {
                //check if it null
                if (MainActivity.bixlionPrint != null) MainActivity.bixlionPrint.disconnect();
                MainActivity.bixlionPrint = new BixlionPrint(this, null, printerName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void DefineViews() {
        grid_Header = (GridView) findViewById(R.id.grid_Header);
        grid_Data = (GridView) findViewById(R.id.grid_Data);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinergridTemplet);
        // setLayoutDirection exists from API 17, hence the SDK check; on older devices the layout
        // keeps the direction set in its XML.
        if (LangFlag == 1) {
            if (Build.VERSION.SDK_INT > 16)
                linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            if (Build.VERSION.SDK_INT > 16)
                linearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        tv_total = (TextView) findViewById(R.id.tv_total);
        headerCellsWidth = new int[Grid_Columns_Count];
        headerColsIndex = new int[Grid_Columns_Count];

        // Action 0 also creates the header titles and empty row lists that every later load writes
        // into.
        prepareGridColumns(0);
        grid_Data.setOnItemClickListener(this);

        Typeface mFont = Typeface.createFromAsset(getAssets(), "mahdi-regular.ttf");

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.FindContier);
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
    }

    private void testfierbasCrash() {
        throw new ArrayIndexOutOfBoundsException();
    }


    /**
     * Rebuilds the grid from every stored payment with no date filter, showing the pay time in
     * column 2. The total is summed as a double and shown through string concatenation, e.g.
     * 1500.0 and 250.5 give "1750.5". An empty store gives an empty grid and hides the total.
     */
    private void GetPaymentData() {
        // Clearing COLS_DATA drops any search result, so row actions index the full list again
        // after this reload.
        if (COLS_DATA != null)
            COLS_DATA.clear();

        if (COLS_LST_DATA != null)
            COLS_LST_DATA.clear();

        ArrayList<CustomerPayment> paymentArrayList = DatabaseHelper.getCustomerPaymentList(realm);
        // A null result is replaced by an empty list, so the grid still gets an adapter and the
        // total text becomes "0.0" while its row is hidden.
        if (paymentArrayList == null) paymentArrayList = new ArrayList<>();
        TotalAmt = "";
        double totalAmt = 0;
        if (paymentArrayList != null) {
            for (CustomerPayment customerPayment : paymentArrayList) {
                ListColData = new ArrayList<>();
                ListColData.add("" + customerPayment.getmCONTRACTNO());
                ListColData.add(customerPayment.getNAME());
                ListColData.add(customerPayment.getTimepay());
                ListColData.add(customerPayment.getAMT() + " " + BILLING_CURR);
                ListColData.add(customerPayment.getRECEIPT_NO());
                ListColData.add(customerPayment.getAccount());
                totalAmt += customerPayment.getAMT();
                COLS_LST_DATA.add(ListColData);
            }
            TotalAmt = "" + totalAmt;
            tv_total.setText(TotalAmt);
            if (COLS_LST_DATA != null && COLS_LST_DATA.size() != 0) {

                findViewById(R.id.totalLyout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.totalLyout).setVisibility(View.GONE);
            }
            grid_Data.setAdapter(new CustomGridData(MainActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        }

    }

    /**
     * Works like the unfiltered overload, but keeps only payments whose stored pay date equals
     * pay_Date as text, so the argument must use the dd/MM/yyyy form GetDate produces. Column 2
     * shows the pay date instead of the time. When nothing matches, the grid is empty and the
     * total row is hidden.
     */
    private void GetPaymentData(String pay_Date) {
        if (COLS_DATA != null)
            COLS_DATA.clear();

        if (COLS_LST_DATA != null)
            COLS_LST_DATA.clear();

        ArrayList<CustomerPayment> paymentArrayList = DatabaseHelper.getCustomerPaymentList(realm);
        TotalAmt = "";
        double totalAmt = 0;
        if (paymentArrayList != null) {
            for (CustomerPayment customerPayment : paymentArrayList) {
                if (!customerPayment.getPay_Date().equals(pay_Date)) continue;
                ListColData = new ArrayList<>();

                ListColData.add("" + customerPayment.getmCONTRACTNO());
                ListColData.add(customerPayment.getNAME());
                ListColData.add(customerPayment.getPay_Date());
                ListColData.add(customerPayment.getAMT() + " " + BILLING_CURR);
                ListColData.add(customerPayment.getRECEIPT_NO());
                ListColData.add(customerPayment.getAccount());
                totalAmt += customerPayment.getAMT();
                COLS_LST_DATA.add(ListColData);
            }
            TotalAmt = "" + totalAmt;
            tv_total.setText(TotalAmt);
            if (COLS_LST_DATA != null && COLS_LST_DATA.size() != 0) {

                findViewById(R.id.totalLyout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.totalLyout).setVisibility(View.GONE);
            }
            grid_Data.setAdapter(new CustomGridData(MainActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        }

    }

    /**
     * Sends every stored payment, unfiltered, to the statement report screen as Gson JSON in the
     * "myPaymentList" extra. The user name, date label and total travel through static fields of
     * the report activity, so those fields are set before startActivity. Nothing starts when the
     * store returns null.
     */
    private void PrintReportPaymentData() {

        ArrayList<CustomerPayment> paymentArrayList = DatabaseHelper.getCustomerPaymentList(realm);
        MyPaymentList myCustomerPayments = new MyPaymentList();
        myCustomerPayments.myCustomerPaymentArrayList = new ArrayList<>();
        if (paymentArrayList != null) {
            double totalAmt = 0;
            for (CustomerPayment payment : paymentArrayList) {
                MyCustomerPayment my_customerPayment = new MyCustomerPayment();
                my_customerPayment.setAMT(payment.getAMT());
                my_customerPayment.setmCONTRACTNO(payment.getmCONTRACTNO());
                my_customerPayment.setNAME(payment.getNAME());
                // The report row prefers the pay time and falls back to the pay date when the time
                // is empty.
                if (TextUtils.isEmpty(payment.getTimepay())) {
                    my_customerPayment.setPay_Date(payment.getPay_Date());
                } else {
                    my_customerPayment.setPay_Date(payment.getTimepay());
                }

                my_customerPayment.setRECEIPT_NO(payment.getRECEIPT_NO());
                myCustomerPayments.myCustomerPaymentArrayList.add(my_customerPayment);
                totalAmt += payment.getAMT();
            }

            Gson gson = new Gson();
            String jsonCustomerPaymentList = gson.toJson(myCustomerPayments);


            AcountStatementReportActivity.UserName = user.getName();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String Rcept_date = sdf.format(cal.getTime());
            // The label becomes FromDate, three spaces, then ToDate whenever either bound is set
            // or isAll holds. After an All request both dates are empty, so the label is just
            // three spaces. Today's date is kept only when no bound is set and isAll is false.
            if (!TextUtils.isEmpty(FromDate) || !TextUtils.isEmpty(ToDate) || isAll) {
                Rcept_date = FromDate + "   " + ToDate;
            }
            AcountStatementReportActivity.reportDate = Rcept_date;
            AcountStatementReportActivity.report_total = totalAmt + " " + BILLING_CURR;
            Intent intent = new Intent(this, AcountStatementReportActivity.class);
            intent.putExtra("myPaymentList", jsonCustomerPaymentList);
            startActivity(intent);
        }
    }

    /**
     * Lays out five columns: 30% of the screen width for the code and 45% each for the other four,
     * so the total is 210% of the screen width. For example, a 1080 px screen gives 324 + 4 × 486
     * = 2268 px. Action 0 first builds the header titles and new empty row lists; action 1
     * reapplies the data adapter only when rows exist.
     */
    private void prepareGridColumns(int Action_type) {
        // Reset so that repeated calls do not add onto the previous sum.
        GridColumnWidth = 0;
        if (Action_type == 0) {
            ListColName = new ArrayList<>();
            ListColName.add(getString(R.string.customer_id));
            ListColName.add(getString(R.string.customer_name));
            ListColName.add(getString(R.string.pay_date));
            ListColName.add(getString(R.string.textview_pay_amt));
            ListColName.add(getString(R.string.cp_reception_no));
            COLS_DATA = new ArrayList<>();
            COLS_LST_DATA = new ArrayList<>();
            HEADER_COLS = new ArrayList<>();
            HEADER_COLS.add(ListColName);
        }
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHight = display.getHeight();

        prepareGridColumnsWidth(c_Code, (screenWidth * 30) / 100);

        prepareGridColumnsWidth(c_Name, (screenWidth * 45) / 100);

        prepareGridColumnsWidth(2, (screenWidth * 45) / 100);

        prepareGridColumnsWidth(3, (screenWidth * 45) / 100);

        prepareGridColumnsWidth(4, (screenWidth * 45) / 100);

        // Uses integer division, so a 1920 px screen height gives 96 px rows.
        Col_HightHeader = Col_HightData = (screenHight * 5) / 100;

        grid_Header.setColumnWidth(GridColumnWidth);
        grid_Data.setColumnWidth(GridColumnWidth);
        grid_Header.setAdapter(new CustomGridHeader(MainActivity.this,
                HEADER_COLS, headerCellsWidth, headerColsIndex, Col_HightHeader));

        // Only action 1 reapplies the rows; after action 0 the data grid stays empty until a load
        // fills it.
        if (Action_type == 1 && COLS_LST_DATA.size() > 0) {
            grid_Data.setAdapter(new CustomGridData(MainActivity.this,
                    COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        }
    }


    /**
     * Stores the width, maps the column to its own index and adds the width to GridColumnWidth.
     * colIndex must be below Grid_Columns_Count (5).
     */
    private void prepareGridColumnsWidth(int colIndex, int colWidth) {
        headerCellsWidth[colIndex] = colWidth;
        headerColsIndex[colIndex] = colIndex;
        GridColumnWidth = GridColumnWidth + colWidth;
    }

    /**
     * Adds three menu buttons: payment (result under PAYMENT_CODE), printer settings (result under
     * PRINTER_SETTING_CODE) and change password (no result). Each button closes the menu before
     * starting its screen.
     */
    private void DefineFloatingActionButton() {
        floatingActionMenu = (FloatingActionMenu) findViewById(R.id.mFloatingActionMenu);
        floatingActionMenu.setClosedOnTouchOutside(true);
        FloatingActionButton fb1 = new FloatingActionButton(this);
        fb1.setImageResource(R.drawable.ic_pay);
        fb1.setLabelText(getString(R.string.btn_transfer));
        fb1.setTag(1);
        fb1.setColorNormalResId(R.color.colorPrimary);
        fb1.setColorPressedResId(R.color.colorPrimaryDark);
        fb1.setColorRippleResId(R.color.colorPrimaryDark);
        fb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                Intent i = new Intent(MainActivity.this, PayBillServiceActivity.class);
                startActivityForResult(i, PAYMENT_CODE);
            }
        });
        floatingActionMenu.addMenuButton(fb1);


        FloatingActionButton fb3 = new FloatingActionButton(this);
        fb3.setImageResource(R.drawable.ic_print_setting);
        fb3.setLabelText(getString(R.string.cp_printer_setting));
        fb3.setTag(2);
        fb3.setColorNormalResId(R.color.colorPrimary);
        fb3.setColorPressedResId(R.color.colorPrimaryDark);
        fb3.setColorRippleResId(R.color.colorPrimaryDark);
        fb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                Intent i = new Intent(getApplicationContext(), PrinterSeting.class);
                startActivityForResult(i, PRINTER_SETTING_CODE);
            }
        });
        floatingActionMenu.addMenuButton(fb3);

        FloatingActionButton fb4 = new FloatingActionButton(this);
        fb4.setImageResource(R.drawable.ic_change_password);
        fb4.setLabelText(getString(R.string.change_password));
        fb4.setTag(2);
        fb4.setColorNormalResId(R.color.colorPrimary);
        fb4.setColorPressedResId(R.color.colorPrimaryDark);
        fb4.setColorRippleResId(R.color.colorPrimaryDark);
        fb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floatingActionMenu.close(true);
                Intent i = new Intent(MainActivity.this, ChangePasswordScreen.class);
                startActivity(i);
            }
        });
        floatingActionMenu.addMenuButton(fb4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read; each request code acts whenever its screen returns.
        if (requestCode == PRINTER_SETTING_CODE) {

            GetPrinterSeting();
            // && binds tighter than ||, so this takes the BixlionPrint branch when the type is not
            // 5 and the flag is not 1, or when AoxPrinter is already set; otherwise the voucher
            // printer is initialised again.
            try {
                // An already opened AOX printer also takes the Bixolon path
                if (MainActivity.printerType != 5 && App.isAOWXPrinter != 1 || AoxPrinter != null) {
                    if (MainActivity.printerType != 1) {
                        //check if it null
                        if (MainActivity.bixlionPrint != null) MainActivity.bixlionPrint.disconnect();
                        MainActivity.bixlionPrint = new BixlionPrint(this, null, printerName);
                    }
                } else {
                    initAOXPrinter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PAYMENT_CODE) {
            // Same reset as the first load in onCreate: isAll is cleared and only today's payments
            // are requested.
            final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
            isAll = false;
            FromDate = sdf.format(cal.getTime());
            GetPaymentDataRequest();
        }
    }

    /**
     * Static, and reads through mContext, so some instance must have run onCreate first. The
     * defaults are type 3 and name "SPP-R300" when nothing has been saved.
     */
    public static void GetPrinterSeting() {

        printerType = SharedPreferenceHelper.getSharedPreferenceInt(mContext, SharedPreferenceHelper.PRINTER_TYPE, 3);
        printerName = SharedPreferenceHelper.getSharedPreferenceString(mContext, SharedPreferenceHelper.PRINTER_NAME, "SPP-R300");
        Log.i("printerName", printerName);
    }

    /**
     * Rebuilds the slide images on external storage. It creates the UBMP/slides folder, deletes
     * every file in it, copies the images for the current language from assets, then adds one
     * slide per file found. Because of the delete, every asset is rewritten on each call. Slides
     * change every 4500 ms, and clicks go to onSliderClick.
     */
    private void DefineSlider() {
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        HashMap<String, String> file_maps = new HashMap<>();
        file_maps.put("map", "");
        String slidespath = Environment.getExternalStorageDirectory().toString() + "/UBMP/slides/";
        File root = new File(slidespath);
        root.mkdirs();

        String[] images = null;
        AssetManager assetManager = getAssets();

        File file = new File(slidespath);
        try {
            // File.list returns null when the path is not a readable directory; the null checks
            // below then skip the loops.
            images = file.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (images != null)
            for (String name : images) {
                File file1 = new File(slidespath + name);
                file1.delete();
            }

        CopyImageAssets();

        file = new File(slidespath);
        try {
            images = file.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (images != null)
        for (String name : images) {
            file = new File(slidespath + name);
            DefaultSliderView defaultSliderView = new DefaultSliderView(this);
            defaultSliderView
                    .image(file)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            mDemoSlider.addSlider(defaultSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(4500);
        mDemoSlider.addOnPageChangeListener(this);
        mDemoSlider.setOnClickListener(this);
    }

    void getimag() {
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(this);

        String slidespath = Environment.getExternalStorageDirectory().toString() + "/UBMP/slides/";


        File root = new File(slidespath);
        root.mkdir();

        String[] images = null;
        AssetManager assetManager = getAssets();

        File file = new File(slidespath);
        try {

            images = file.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (images != null)
            for (String name : images) {
                File file1 = new File(slidespath + name);
                file1.delete();
            }


        CopyImageAssets();

        file = new File(slidespath);
        try {

            images = file.list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Typeface mFont = Typeface.createFromAsset(getAssets(), "mahdi-regular.ttf");
        for (String name : images) {
            file = null;
            if (name.contains("sanan")) {
                name = name.replace(name, name);
            } else if (name.contains("sodan")) {
                name = name.replace(name, name);
            } else if (name.contains("b_gazair")) {
                name = name.replace(name, name);
            } else if (name.contains("b_sudan")) {
                name = name.replace(name, name);
            } else if (name.contains("b_kenya")) {
                name = name.replace(name, name);
            } else if (name.contains("b_turkia")) {
                name = name.replace(name, name);
            } else if (name.contains("b")) {
                name = name.replace(name, name);
            } else {
                name = name.replace(name, name);
            }
            file = new File(slidespath + name);


        }

    }

    /**
     * Copies each image from the sliderimages assets (when LangFlag is 1) or sliderimages_en into
     * the slides folder, skipping any file that already exists there. A failure on one file is
     * printed, and the loop continues with the next.
     */
    private void CopyImageAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            if (LangFlag == 1)
                files = assetManager.list("sliderimages");
            else
                files = assetManager.list("sliderimages_en");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String filename : files) {
            System.out.println("File name => " + filename);
            InputStream in = null;
            try {


                if (LangFlag == 1)
                    in = assetManager.open("sliderimages/" + filename);
                else
                    in = assetManager.open("sliderimages_en/" + filename);

                String slidespath = Environment.getExternalStorageDirectory().toString() + "/UBMP/slides/";
                File fl = new File(slidespath + filename);

                if (!fl.exists()) {
                    OutputStream out = new FileOutputStream(slidespath + filename);
                    // The finally block closes both streams even when the copy throws.
                    try {
                        copyFile(in, out);
                        out.flush();
                    } finally {
                        in.close();
                        out.close();
                    }
                } else {
                    // An existing file is left as it is; only the opened asset stream is closed.
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes read; for example,
     * a 2500-byte asset is written as 1024, 1024 and 452. Neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.press_back_again_to_exit), Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the flag reset runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        mFontHelper.setMenuFont(menu, mFont);
        // The search view filters the loaded rows on every text change through FindInLocalData.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.mn_search));

        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling, since filtering already
                // happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                FindInLocalData(newText);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // On close, the full list is shown again and COLS_DATA is emptied so row actions
                // index COLS_LST_DATA. With no loaded rows nothing is changed here.
                if (COLS_LST_DATA != null && !COLS_LST_DATA.isEmpty()) {
                    grid_Data.setAdapter(new CustomGridData(MainActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
                    COLS_DATA = new ArrayList<>();
                    searchView.onActionViewCollapsed();
                }
                return false;
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            ShowFilterDatedialog();

        } else if (id == R.id.m_reload) {
            GetPaymentDataRequest();
        } else if (id == R.id.mItemReport) {
            PrintReportPaymentData();
        } else if (id == R.id.mItemClearAll) {
            // Clear-all: after confirmation both row lists are emptied and every stored payment is
            // deleted. GetPaymentData then redraws from the empty store, which hides the total.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(getString(R.string.msg_confirm_delet_all))
                    .setIcon(R.drawable.ic_error)
                    .setPositiveButton(getString(R.string.msg_Btn_Yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    try {
                                        dialog.dismiss();
                                        if (COLS_DATA != null)
                                            COLS_DATA.clear();

                                        if (COLS_LST_DATA != null)
                                            COLS_LST_DATA.clear();
                                        DatabaseHelper.ClearAllCustomerPaymentData(realm);

                                        GetPaymentData();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            })
                    .setNegativeButton(getString(R.string.msg_Btn_No), null)
                    .show();
            // Returns early, so super is not called for this item.
            return true;
        } else if (id == R.id.menuitem_setlang) {
            // The current language comes from preferences, falling back to the device language.
            String lang = SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
            // Offer every language except the current one
            switch (lang) {
                case "en":
                    LanguagesList = new CharSequence[3];
                    LanguagesList[0] = getString(R.string.cp_arabic);
                    LanguagesList[1] = getString(R.string.cp_fr);
                    LanguagesList[2] = getString(R.string.cp_tr);
                    break;
                case "ar":
                    LanguagesList = new CharSequence[3];
                    LanguagesList[0] = getString(R.string.cp_english);
                    LanguagesList[1] = getString(R.string.cp_fr);
                    LanguagesList[2] = getString(R.string.cp_tr);
                    break;
                case "fr":
                    LanguagesList = new CharSequence[3];
                    LanguagesList[0] = getString(R.string.cp_arabic);
                    LanguagesList[1] = getString(R.string.cp_english);
                    LanguagesList[2] = getString(R.string.cp_tr);
                    break;
                case "tr":
                    LanguagesList = new CharSequence[3];
                    LanguagesList[0] = getString(R.string.cp_arabic);
                    LanguagesList[1] = getString(R.string.cp_english);
                    LanguagesList[2] = getString(R.string.cp_fr);
                    break;
                // Any code other than the four above offers all four languages.
                default:
                    LanguagesList = new CharSequence[4];
                    LanguagesList[0] = getString(R.string.cp_english);
                    LanguagesList[1] = getString(R.string.cp_arabic);
                    LanguagesList[2] = getString(R.string.cp_fr);
                    LanguagesList[3] = getString(R.string.cp_tr);
                    break;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));

            builder.setItems(LanguagesList, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichItem) {

                    CharSequence name = LanguagesList[whichItem];
                    if (name != null) {
                        String AR = getString(R.string.cp_arabic);
                        String EN = getString(R.string.cp_english);
                        // The chosen label is mapped back to its code by comparing it, ignoring
                        // case, with each language string; a match saves that code under
                        // LANGUAGE_KEY.
                        if (name.toString().equalsIgnoreCase(AR))
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, "ar");

                        if (name.toString().equalsIgnoreCase(EN))
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, "en");

                        if (name.toString().equalsIgnoreCase(getString(R.string.cp_tr)))
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, "tr");

                        if (name.toString().equalsIgnoreCase(getString(R.string.cp_fr)))
                            SharedPreferenceHelper.setSharedPreferenceString(MainActivity.this, SharedPreferenceHelper.LANGUAGE_KEY, "fr");

                        // Restart the app from the splash screen so the new language applies
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(MainActivity.this, SplashActivity.class);
                                // CLEAR_TASK with NEW_TASK replaces the whole task with the splash
                                // screen, and exit(0) ends the process right after, so no screen
                                // keeps state from the old language.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                                Runtime.getRuntime().exit(0);
                            }
                        }, 1000);


                    }
                }
            });
            builder.show();
        }
        // Every item except clear-all also reaches super, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Row menu for position pos: cancel deletes that payment locally after confirmation, and
     * details opens the print dialog. pos must index the list currently shown, which is COLS_DATA
     * when it has rows and COLS_LST_DATA otherwise.
     */
    public void showPopUp(View v, final int pos) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(MainActivity.this, R.style.PopupMenu);
        IconizedMenu popup = new IconizedMenu(ctw, v);
        final Menu menu = popup.getMenu();
        popup.getMenuInflater().inflate(R.menu.sent_rem_grid_popup_menu, popup.getMenu());
        mFontHelper.setMenuFont(menu, mFont);
        popup.show();
        popup.setOnMenuItemClickListener(new IconizedMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.menu_rem_cancel) {

                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.msg_confirm_rem_cancel))
                            .setIcon(R.drawable.ic_error)
                            .setPositiveButton(getString(R.string.msg_Btn_Yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            try {
                                                dialog.dismiss();
                                                String RECEIPT_NO = "";
                                                String mCONTRACTNO = "";
                                                if (COLS_DATA != null & !COLS_DATA.isEmpty()) {
                                                    // The stored payment is matched by receipt number
                                                    // (column 4) and contract number (column 0).
                                                    RECEIPT_NO = COLS_DATA.get(pos).get(4);
                                                    mCONTRACTNO = COLS_DATA.get(pos).get(0);
                                                } else {
                                                    RECEIPT_NO = COLS_LST_DATA.get(pos).get(4);
                                                    mCONTRACTNO = COLS_LST_DATA.get(pos).get(0);
                                                }
                                                DatabaseHelper.ClearCustomerPaymentData(realm, RECEIPT_NO, mCONTRACTNO);
                                                // Reloads all stored payments without the date
                                                // filter and drops any search result.
                                                GetPaymentData();
                                                CurrentPos = 0;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    })
                            .setNegativeButton(getString(R.string.msg_Btn_No), null)
                            .show();
                } else if (item.getItemId() == R.id.menu_rem_dtl) {

                    printCustomerPayment(pos);
                }
                return true;
            }
        });
    }

    /**
     * Collects one row's fields and opens the print dialog. The confirmation text shows the
     * receipt number, then the contract number and name joined by "-". The company name is passed
     * as the first header and the second header is empty.
     */
    private void printCustomerPayment(int pos) {

        String RECEIPT_NO = "";
        String mCONTRACTNO = "";
        String NAME = "";
        if (COLS_DATA != null & !COLS_DATA.isEmpty()) {
            RECEIPT_NO = COLS_DATA.get(pos).get(4);
            mCONTRACTNO = COLS_DATA.get(pos).get(0);
            NAME = COLS_DATA.get(pos).get(1);
        } else {
            RECEIPT_NO = COLS_LST_DATA.get(pos).get(4);
            mCONTRACTNO = COLS_LST_DATA.get(pos).get(0);
            NAME = COLS_LST_DATA.get(pos).get(1);
        }
        String Receipt_ItemName_Grid = getString(R.string.cp_reception_no) + " " + RECEIPT_NO + "\n" +
                getString(R.string.Cp_Receip_C_Name) + " " + mCONTRACTNO + "-" + NAME;
        try {
            String P_reception_No = "";
            String C_Code = "";
            String C_Name = "";
            String Receipt_Date = "";
            String Receipt_Amt = "";
            String Receipt_Account = "";
            if (COLS_DATA != null & !COLS_DATA.isEmpty()) {
                P_reception_No = COLS_DATA.get(pos).get(4);
                C_Code = COLS_DATA.get(pos).get(0);
                C_Name = COLS_DATA.get(pos).get(1);
                Receipt_Date = COLS_DATA.get(pos).get(2);
                Receipt_Amt = COLS_DATA.get(pos).get(3);
                Receipt_Account = COLS_DATA.get(pos).get(5);
            } else {
                P_reception_No = COLS_LST_DATA.get(pos).get(4);
                C_Code = COLS_LST_DATA.get(pos).get(0);
                C_Name = COLS_LST_DATA.get(pos).get(1);
                Receipt_Date = COLS_LST_DATA.get(pos).get(2);
                Receipt_Amt = COLS_LST_DATA.get(pos).get(3);
                Receipt_Account = COLS_LST_DATA.get(pos).get(5);
            }

            String userName = user.getName().trim();
            String userCompanyName = user.getUserCompanyName();
            // Values longer than 25 characters are cut to their first 24, so a 30-character name
            // keeps 24 characters, while a name of exactly 25 is kept whole.
            if (userName.length() > 0 && userName.length() > 25)
                userName = userName.substring(0, 24);
            if (userCompanyName.length() > 0 && userCompanyName.length() > 25)
                userCompanyName = userCompanyName.substring(0, 24);

            // The amount cell is split on spaces and only the first part is sent, dropping the
            // currency appended when the rows were built; "250.5" followed by the currency gives
            // "250.5".
            ShowPrintdialog(userCompanyName, "", P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt.split(" ")[0], userName, Receipt_Account,Receipt_ItemName_Grid + "\n\n" + getString(R.string.msg_confirm_print));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects both shared printers. mySPPR200Printer is also cleared so the next print
        // dialog builds and connects a new one, while bixlionPrint keeps its reference.
        try {


            if (MainActivity.bixlionPrint != null) MainActivity.bixlionPrint.disconnect();
            if (mySPPR200Printer != null)
                mySPPR200Printer.Disconnect();
            mySPPR200Printer = null;
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Puts the clicked row's columns 1 to 3 as extras on this activity's own launch intent, which
     * nothing is started with here. It records the position and opens the row menu only while
     * App.PrintOneTime is 0. Positions index COLS_DATA while a search result is shown.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            String mCustomerNo = "";
            Intent intent = getIntent();
            if (COLS_DATA != null & !COLS_DATA.isEmpty()) {
                mCustomerNo = COLS_DATA.get(position).get(1);
                intent.putExtra("customerCode", (COLS_DATA.get(position).get(1)));
                intent.putExtra("customerName", (COLS_DATA.get(position).get(2)));
                intent.putExtra("AMT", (COLS_DATA.get(position).get(3)));


            } else {
                intent.putExtra("customerCode", (COLS_LST_DATA.get(position).get(1)));
                intent.putExtra("customerName", (COLS_LST_DATA.get(position).get(2)));
                intent.putExtra("AMT", (COLS_LST_DATA.get(position).get(3)));
                mCustomerNo = COLS_LST_DATA.get(position).get(1);
            }
            CurrentPos = position;
            if (App.PrintOneTime == 0)
                showPopUp(view, position);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces COLS_DATA on every call. An empty query shows the full list with its total.
     * Otherwise, rows whose contract number or name contains the trimmed query, ignoring case, are
     * copied into COLS_DATA, and the total is hidden because it covers all rows. For example, " 12
     * " matches contract number 3120. Nothing is redrawn when no rows are loaded.
     */
    private void FindInLocalData(String QueryString) {
        COLS_DATA = new ArrayList<>();
        if (TextUtils.isEmpty(QueryString)) {
            if (COLS_LST_DATA == null || COLS_LST_DATA.isEmpty())
                return;
            findViewById(R.id.totalLyout).setVisibility(View.VISIBLE);
            grid_Data.setAdapter(new CustomGridData(MainActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        } else {
            if (COLS_LST_DATA == null || COLS_LST_DATA.isEmpty())
                return;
            for (List<String> cLst : COLS_LST_DATA) {
                if (cLst.get(0).toLowerCase().contains(QueryString.trim().toLowerCase()) || cLst.get(1).toLowerCase().contains(QueryString.trim().toLowerCase())) {
                    ListColData = new ArrayList<>();
                    ListColData.add(cLst.get(0));
                    ListColData.add(cLst.get(1));
                    ListColData.add(cLst.get(2));
                    ListColData.add(cLst.get(3));
                    ListColData.add(cLst.get(4));
                    ListColData.add(cLst.get(5));

                    COLS_DATA.add(ListColData);
                }
            }
            findViewById(R.id.totalLyout).setVisibility(View.GONE);
            grid_Data.setAdapter(new CustomGridData(MainActivity.this, COLS_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));

        }
    }

    /**
     * Only closes the drawer; the chosen item is not acted on.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Asks for confirmation, then opens the in-app WebBrowser screen with a fixed address and a
     * waiting title.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setMessage(getString(R.string.msg_open_broweser))
                .setIcon(R.drawable.ic_error)
                .setPositiveButton(getString(R.string.msg_Btn_Yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                try {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MainActivity.this, WebBrowser.class);
                                    intent.putExtra("sUrl", "vendor-site.example/");
                                    intent.putExtra("Title", getString(R.string.msg_please_wait));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        })
                .setNegativeButton(getString(R.string.msg_Btn_No), null)
                .show();
    }

    /**
     * The three page callbacks are required by ViewPagerEx.OnPageChangeListener and do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * DefineSlider registers this as the slider's click listener; it does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Starts the asynchronous init. WeiposInitListener later sets AoxPrinter or toasts the error,
     * so AoxPrinter can still be null right after this returns.
     */
    private void initAOXPrinter() {
        WeiposImpl.as().init(this, new WeiposInitListener(this));
    }

    /**
     * Activity-level picker callback: stores the picked date as FromDate and filters the local
     * store to that exact day, without a server request.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        FromDate = GetDate(year, month, day);
        GetPaymentData(FromDate);
    }

    /**
     * Formats picker values as dd/MM/yyyy. The picker month is zero-based, so month 0 with day 5
     * becomes "05/01/" followed by the year. Values under 10 get a leading zero.
     */
    private String GetDate(int year, int month, int day) {
        month = month + 1;
        String d = "", m = "";
        if (day < 10)
            d = "0" + day;
        else
            d = day + "";
        if (month < 10)
            m = "0" + month;
        else
            m = month + "";
        return d + "/" + m + "/" + year;
    }

    /**
     * Opens a non-cancelable dialog that shows Receipt_ItemName_Grid with an optional note field.
     * The click listener reads the parameters, so they must stay effectively final. OK sends the
     * receipt and the note to the printer chosen by printerType and App.isAOWXPrinter, and back
     * only closes the dialog.
     */
    private void ShowPrintdialog(String P_Header_ar, String P_Header_en, String P_reception_No, String C_Code, String C_Name, String Receipt_Date, String Receipt_Amt
            , String userName, String Receipt_Account, String Receipt_ItemName_Grid) {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.print_report_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        tvPrintInfo= ((TextView) mDialog.findViewById(R.id.tv_print_info));
        edNote= ((EditText) mDialog.findViewById(R.id.edNote));
        btnOk = ((TextView) mDialog.findViewById(R.id.btn_ok));
        btnBake = ((TextView) mDialog.findViewById(R.id.btn_bake));
        tvPrintInfo.setText(Receipt_ItemName_Grid);
        // Type 1 limits the note to a single line.
        if (printerType == 1){
            edNote.setLines(1);
            edNote.setMaxLines(1);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The voucher path prints through AoxPrinter, which is null until initAOXPrinter
                // succeeds; this branch leaves the dialog open.
                if (MainActivity.printerType == 5 || App.isAOWXPrinter == 1) {
                    new VoucherReport(MainActivity.this, getLanguageId()).PrintVoucher(P_Header_ar, P_Header_en, P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt,
                            userName, Receipt_Account,edNote.getText().toString(), AoxPrinter);
                } else {
                    if (printerType == 3 || printerType == 4) {

                        // A missing BixlionPrint is created and connected here, and connect is
                        // then called again before every print.
                        if (bixlionPrint == null) {
                            bixlionPrint = new BixlionPrint(MainActivity.this, null, printerName);
                            bixlionPrint.connect();
                        }
                        bixlionPrint.connect();
                        // Types 3 and 4 differ only in which print method is called.
                        if (printerType == 3) {
                            bixlionPrint.PrintReceipt(P_Header_ar, P_Header_en, P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt
                                    , userName, Receipt_Account, edNote.getText().toString());
                        } else if (printerType == 4) {
                            bixlionPrint.PrintReceiptSPPR200III(P_Header_ar, P_Header_en, P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt
                                    , userName, Receipt_Account, edNote.getText().toString());
                        }
                    } else if (printerType == 2) {

                        if (mySPPR200Printer == null) {
                            mySPPR200Printer = new MySPPR200Printer(MainActivity.this);
                            mySPPR200Printer.Connect();
                            // A new MySPPR200Printer is connected and given character set 0x16
                            // only once, when it is created.
                            mySPPR200Printer.SetCharacterSet(0x16);

                        }
                        if (!mySPPR200Printer.IsConnected) {
                            // A positive Connect result counts as failure: a toast is shown and
                            // the dialog stays open for another try.
                            if (mySPPR200Printer.Connect() > 0) {
                                Toast.makeText(MainActivity.this, getString(R.string.msg_printer_not_connected), Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        mySPPR200Printer.PrintReceipt(P_Header_ar, P_Header_en, P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt
                                , userName, Receipt_Account, edNote.getText().toString());
                    } else {
                        new PrinterUtil(MainActivity.this).PrintReceipt(P_Header_ar, P_Header_en, P_reception_No, C_Code, C_Name, Receipt_Date, Receipt_Amt
                                , userName, Receipt_Account, edNote.getText().toString());
                    }

                    // Reached by every non-voucher path, including PrinterUtil.
                    mDialog.dismiss();
                }
            }
        });
        btnBake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Filter dialog bound to isAll, FromDate and ToDate. It reuses the mDialog, btnOk and btnBake
     * fields, so it replaces any earlier dialog's references. Checking All disables and empties
     * both date fields. OK copies the fields into FromDate and ToDate and requests from the
     * server. Back changes nothing else, but isAll has already been updated by the checkbox.
     */
    public void ShowFilterDatedialog() {
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.filter_dialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);


        checkboxAll = (CheckBox) mDialog.findViewById(R.id.checkboxAll);
        edfromDate = (EditText) mDialog.findViewById(R.id.edfromDate);
        edTodate = (EditText) mDialog.findViewById(R.id.edTodate);

        btnOk = ((TextView) mDialog.findViewById(R.id.btn_ok));
        btnBake = ((TextView) mDialog.findViewById(R.id.btn_bake));

        // Both date fields start disabled while All is checked.
        edfromDate.setEnabled(!isAll);
        edTodate.setEnabled(!isAll);

        // Dates are only picked through the date picker
        edfromDate.setKeyListener(null);
        edTodate.setKeyListener(null);

        // The fields show the current filter, so reopening the dialog keeps earlier choices.
        checkboxAll.setChecked(isAll);
        edTodate.setText(ToDate);
        edfromDate.setText(FromDate);

        checkboxAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                edfromDate.setEnabled(!isChecked);
                edTodate.setEnabled(!isChecked);
                isAll = isChecked;

                if (isChecked) {
                    edfromDate.setText("");
                    edTodate.setText("");

                }
            }
        });

        // Both pickers open on today's date, write dd/MM/yyyy through GetDate into their own
        // field, and both pass the type argument "From".
        edfromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                DatePickerFragment DPF = new DatePickerFragment();
                Bundle args = new Bundle();
                args.putInt("year", cal.get(Calendar.YEAR));
                args.putInt("month", cal.get(Calendar.MONTH));
                args.putInt("day", cal.get(Calendar.DAY_OF_MONTH));

                args.putString("type", "From");
                DPF.listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        String date = GetDate(year, month, day);
                        edfromDate.setText(date);
                    }
                };
                DPF.setArguments(args);
                DPF.setArguments(args);

                DPF.show(getSupportFragmentManager(), "datePicker");
            }
        });
        edTodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                DatePickerFragment DPF = new DatePickerFragment();
                Bundle args = new Bundle();
                args.putInt("year", cal.get(Calendar.YEAR));
                args.putInt("month", cal.get(Calendar.MONTH));
                args.putInt("day", cal.get(Calendar.DAY_OF_MONTH));

                args.putString("type", "From");
                DPF.listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        String date = GetDate(year, month, day);
                        edTodate.setText(date);
                    }
                };
                DPF.setArguments(args);
                DPF.setArguments(args);

                DPF.show(getSupportFragmentManager(), "datePicker");
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields hold exactly what the pickers wrote; when isAll is true,
                // GetPaymentDataRequest clears both dates anyway.
                FromDate = edfromDate.getText().toString();
                ToDate = edTodate.getText().toString();
                GetPaymentDataRequest();
                mDialog.dismiss();
            }
        });
        btnBake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Asks the server for the user's payments between FromDate and ToDate, where an empty value
     * means no bound, together with the language id, user id and unit. The call runs on a new
     * thread and its results arrive on the main thread. Success saves the list to Realm and
     * redraws from the local store; failure toasts an error message. Without a connection only a
     * toast is shown and the grid stays as it was.
     */
    private void GetPaymentDataRequest() {
        if (isAll) {
            ToDate = "";
            FromDate = "";
        }

        if (ConnectionDetector.isConnectingToInternet(this)) {
            ShowProgress(getString(R.string.loading_message), getString(R.string.loading_message));
            ServerRequestManager.getServiceClient()
                    .GetCustomersPayment(getLanguageId(), user.getU_ID() + "", user.getUnit(), FromDate, ToDate)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseObject>() {
                        @Override
                        public final void onCompleted() {
                        }

                        @Override
                        public final void onError(Throwable e) {
                            // The progress indicator is hidden on errors as well as on results, so
                            // it never stays up after a failed call.
                            HideProgress();
                            Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public final void onNext(ResponseObject response) {
                            // isRequstSuccess is cleared first and set to true only when
                            // CheckResponse accepts the response.
                            isRequstSuccess = false;
                            HideProgress();
                            boolean isSuccess = CheckResponse(response);
                            if (!isSuccess) {
                                String errorMessage = getErrorMessage(response, ServerRequestManager.GET_CUSTOMER_PAYMENT_REQUEST_CODE);
                                Toast.makeText(getApplication(), errorMessage, Toast.LENGTH_LONG).show();
                                isRequstSuccess = false;
                            } else {
                                isRequstSuccess = true;
                                // The header's PaymentList is saved, and GetPaymentData then shows
                                // whatever the local store holds after saving.
                                RealmList<CustomerPayment> paymentArrayList = response.getSingleObjectHeader().PaymentList;
                                DatabaseHelper.SaveCustomerPaymentDataList(realm, paymentArrayList);
                                GetPaymentData();
                            }


                        }
                    });

        } else
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
    }
}
