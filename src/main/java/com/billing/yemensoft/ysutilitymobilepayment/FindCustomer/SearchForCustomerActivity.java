/*
 * Lets the user search server-side customers, shows them in a header grid over a data grid,
 * filters the loaded rows locally while typing, and returns the chosen customer to the caller
 * through setResult. onCreate builds the views and column sizes, then LoadCustomersData runs
 * GetCustomers off the main thread and CustomersDataResponse fills COLS_LST_DATA back on the main
 * thread. FindInLocalData writes matching rows into COLS_DATA, and onItemClick reads COLS_DATA
 * when it is non-empty and COLS_LST_DATA otherwise. So the list on screen must match the list the
 * clicked position indexes. A failed server response opens a dialog that can repeat the request.
 */
package com.billing.yemensoft.ysutilitymobilepayment.FindCustomer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.MultipleObjectHeader;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ResponseObject;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.ConnectionDetector;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItem;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.CustomGridData;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.CustomGridHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the item click listener of grid_Data, so a tap on a result row reaches
 * onItemClick.
 */
public class SearchForCustomerActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    String title = "";
    /**
     * Filled from the device locale and forced to "ar" or "en" in onCreate.
     */
    String DefultLng = "";
    //Grid
    GridView grid_Header;
    GridView grid_Data;
    /**
     * Set from getLanguageId(); a value of 1 makes the grid container right-to-left, and any other
     * value makes it left-to-right.
     */
    int LangFlag = 0;
    /**
     * Per-column pixel widths, indexed 0..Grid_Columns_Count-1, filled by prepareGridColumnsWidth
     * and passed to both grid adapters.
     */
    int[] headerCellsWidth;
    int[] headerColsIndex;
    /**
     * Sum of the three column widths; it is applied as the column width of both grids.
     */
    int GridColumnWidth = 0;
    int Grid_Columns_Count = 3;
    int c_Code = 0;
    int c_Name = 1;
    /**
     * Both heights are overwritten with 5% of the screen height in prepareGridColumns before any
     * adapter uses them.
     */
    int Col_HightHeader = 80;
    int Col_HightData = 80;

    List<MultipleObjectHeader> mCustomersDataList;
    List<String> ListColName;
    List<String> ListColData;
    /**
     * COLS_DATA holds the locally filtered rows and COLS_LST_DATA holds every row from the last
     * successful server reply. Each row is [row number, contract no, name, amount as text].
     */
    ArrayList<List<String>> COLS_DATA;
    ArrayList<List<String>> COLS_LST_DATA;
    ArrayList<List<String>> HEADER_COLS;
    private FloatingActionButton fab_search;
    SearchView searchView;
    /**
     * Sent to GetCustomers as the search value; "-1" is used for the first load, and later it is
     * replaced by the SearchView query.
     */
    private String FindValue = "-1";
    private String Customer_no = "-1";
    public static ArrayList<SpinnerItem> ToCustomerSpinnerItemList;
    DisplayMetrics displayMetrics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DefultLng = Locale.getDefault().getLanguage();
        if (!(DefultLng.equals("ar") || DefultLng.equals("en"))) {
            DefultLng = "en";
        }
        //get language type from Utilities basActivity
        LangFlag = getLanguageId();


        setContentView(R.layout.find_customer_layout);
        // Cleared on every creation so no list from an earlier screen stays in the static field.
        SearchForCustomerActivity.ToCustomerSpinnerItemList = null;

        // Must run before LoadCustomersData: prepareGridColumns(0) creates COLS_DATA and
        // COLS_LST_DATA, and CustomersDataResponse clears them without a null check.
        DefineViews();
        mFontHelper.setActivityFont(this, R.id.FindContier, getString(R.string.titl_search_cust), mFont, true, 0);
        // First load uses FindValue "-1" and Customer_no "-1".
        LoadCustomersData();
    }

    private Subscription customersSubscription;

    @Override
    protected void onDestroy() {
        // Stops the pending request so its callbacks do not hide progress or touch grids of a
        // destroyed activity.
        if (customersSubscription != null) customersSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
 Define all needed views on the layout
  */
    private void DefineViews() {

        grid_Header = (GridView) findViewById(R.id.grid_Header);
        grid_Data = (GridView) findViewById(R.id.grid_Data);
        LinearLayout linearGridTemplet = (LinearLayout) findViewById(R.id.LinergridTemplet);
        // setLayoutDirection exists only from API 17, hence the SDK_INT > 16 guards; on older
        // devices the layout keeps its default direction.
        if (LangFlag == 1) {//ar
            if (android.os.Build.VERSION.SDK_INT > 16) {
                linearGridTemplet.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } else {//en
            if (android.os.Build.VERSION.SDK_INT > 16) {
                linearGridTemplet.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }
        }

        title = getString(R.string.titl_search_cust);
        DefineToolbar(title, false);
        //init Search button
        fab_search = (FloatingActionButton) findViewById(R.id.fab_search);
        fab_search.setEnabled(true);
        // Searches the server with the text currently in the SearchView, which is assigned in
        // onCreateOptionsMenu.
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindValue = searchView.getQuery().toString();
                LoadCustomersData();
            }
        });
        // Allocated before prepareGridColumns(0) writes a width and an index into each of the
        // three slots.
        headerCellsWidth = new int[Grid_Columns_Count];
        headerColsIndex = new int[Grid_Columns_Count];
        prepareGridColumns(0);

        grid_Data.setOnItemClickListener(this);

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "mahdi-regular.ttf");
        ViewGroup group = (ViewGroup) findViewById(R.id.FindContier);

    }

    /*
    Load customers data services form server
    and call CustomersDataResponse to proccess result
     */
    public void LoadCustomersData() {

        // When offline only a toast is shown; no progress dialog and no request.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            ShowProgress(getString(R.string.titl_search_cust), getString(R.string.loading_message));
            // Set true for the duration of the request so onNext leaves a failure message to the
            // retry dialog rather than a toast; onNext sets it back to false.
            ShowReTry = true;
            // The request runs on a new thread and its callbacks are observed on the main thread,
            // so they may update views. The Subscription is kept for onDestroy.
            customersSubscription = ServerRequestManager.getServiceClient()
                    .GetCustomers(user.getUnit(),
                            "1",
                            Customer_no,
                            FindValue,
                            "50",
                            "-1")
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ResponseObject>() {
                        @Override
                        public final void onCompleted() {
                        }

                        @Override
                        public final void onError(Throwable e) {
                            // A transport error only hides progress and shows the exception
                            // message; unlike a failed response, it offers no retry dialog.
                            HideProgress();
                            Toast.makeText(SearchForCustomerActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public final void onNext(ResponseObject response) {
                            String msg = "";
                            // isRequstSuccess is set from CheckResponse here and read by
                            // CustomersDataResponse to choose between the retry dialog and filling
                            // the grid.
                            isRequstSuccess = false;
                            HideProgress();
                            if (!CheckResponse(response)) {
                                msg = getErrorMessage(response, ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE);
                                if (!ShowReTry) {
                                    Toast.makeText(SearchForCustomerActivity.this, msg, Toast.LENGTH_LONG).show();
                                }
                                isRequstSuccess = false;
                            } else {
                                isRequstSuccess = true;
                            }

                            CustomersDataResponse(response, msg);
                            ShowReTry = false;
                        }
                    });
        } else
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

    }

    /*
        Proccess Customers Data Response from server
        and diaplay the result
         */
    private void CustomersDataResponse(ResponseObject response, String msg) {
        // A failed response opens the retry dialog with the message from getErrorMessage.
        if (!isRequstSuccess) {
            Re_Request(ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE, getString(R.string.titl_search_cust), msg);
        } else {//Sucess
            int index = 0;
            //Save Customer Data into List and show it
            COLS_LST_DATA.clear();
            COLS_DATA.clear();
            mCustomersDataList = response.getmListmultipleObjectHeader();
            double mAmt = 0;
            for (MultipleObjectHeader obj : mCustomersDataList) {
                // Row numbers start at 1; a reply with three customers yields rows numbered "1",
                // "2" and "3".
                index = index + 1;
                ListColData = new ArrayList<String>();
                ListColData.add(index + "");
                ListColData.add(obj.getCONTRACTNO() + "");
                ListColData.add(obj.getNAME());
                try {
                    // Outstanding amount is total owed minus paid this month, rounded to 3
                    // decimals. For example, 150.25 - 50.1 gives "100.15".
                    mAmt = ((obj.getTOTALAMTOWED() - obj.getTOTPAYTHISMON()));
                    ListColData.add(org.apache.commons.math3.util.Precision.round(mAmt, 3) + "");
                } catch (Exception e) {
                    // If computing the amount throws, the row is still added with amount "0", so
                    // row count always equals the reply's list size.
                    Toast.makeText(SearchForCustomerActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    ListColData.add("0");
                    e.printStackTrace();
                }
                COLS_LST_DATA.add(ListColData);
            }
            grid_Data.setAdapter(new CustomGridData(SearchForCustomerActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        }
    }

    /**
     * Shows the failure message with a try-again prompt. Yes repeats LoadCustomersData only for
     * the customer request code, and No just closes the dialog.
     */
    private void Re_Request(final int requstCode, String titl, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SearchForCustomerActivity.this);
        builder.setTitle(titl);
        builder.setIcon(R.drawable.ic_error);
        builder.setMessage(msg + "\n \n" + getString(R.string.msg_try_agaen));
        builder.setPositiveButton(R.string.msg_Btn_Yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (requstCode == ServerRequestManager.GET_CUSTOMER_ACOUNTS_REQUEST_CODE) {
                            LoadCustomersData();
                        }
                    }
                });

        builder.setNegativeButton(R.string.msg_Btn_No,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /*
  define and set headerCellsWidth & headerColsIndex & ListColName
  for Grid_Header and Grid_Data
   */
    private void prepareGridColumns(int flag) {
        // Reset because prepareGridColumnsWidth adds to it; without this, repeated calls would
        // keep growing the total width.
        GridColumnWidth = 0;
        // Flag 0 creates the header names and empty row lists. Flag 1 keeps them and redraws
        // existing data with the recomputed sizes; DefineViews calls it with 0.
        if (flag == 0) {
            ListColName = new ArrayList<>();
            ListColName.add(getString(R.string.c_ColumnNo));
            ListColName.add(getString(R.string.customer_id));
            ListColName.add(getString(R.string.customer_name));
            COLS_DATA = new ArrayList<List<String>>();
            COLS_LST_DATA = new ArrayList<List<String>>();
            HEADER_COLS = new ArrayList<List<String>>();
            HEADER_COLS.add(ListColName);
        }

        Display dis = getWindowManager().getDefaultDisplay();
        int width = dis.getWidth();
        int height = dis.getHeight();

        // Integer percentages of screen width: on a 1080-pixel width the columns get 108, 486 and
        // 486, and GridColumnWidth becomes 1080.
        prepareGridColumnsWidth(c_Code, ((width * 10) / 100));
        prepareGridColumnsWidth(c_Name, ((width * 45) / 100));
        prepareGridColumnsWidth(2, ((width * 45) / 100));

        // A 1920-pixel screen height gives rows of 96 pixels in both grids.
        Col_HightData = Col_HightHeader = ((height * 5) / 100);
        // Both grids get the same column width so header cells line up with data cells.
        grid_Header.setColumnWidth(GridColumnWidth);
        grid_Data.setColumnWidth(GridColumnWidth);
        grid_Header.setAdapter(new CustomGridHeader(SearchForCustomerActivity.this, HEADER_COLS, headerCellsWidth, headerColsIndex, Col_HightHeader));
        if (flag == 1 && COLS_LST_DATA.size() > 0)
            grid_Data.setAdapter(new CustomGridData(SearchForCustomerActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
    }

    /**
     * Records one column's width and index and adds the width to the running total; index must be
     * below Grid_Columns_Count.
     */
    private void prepareGridColumnsWidth(int index, int width) {
        headerCellsWidth[index] = width;
        headerColsIndex[index] = index;
        GridColumnWidth += width;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The launching intent is reused as the result, with the contract number, name and
            // amount added as extras.
            Intent resultIntent = getIntent();
            String CONTRACT = "";
            // A non-empty COLS_DATA means the filtered grid is showing, so the position indexes
            // that list. Cells 1, 2 and 3 are contract no, name and amount.
            if (COLS_DATA != null & (!COLS_DATA.isEmpty())) {
                CONTRACT = COLS_DATA.get(position).get(1);
                resultIntent.putExtra("customerCode", COLS_DATA.get(position).get(1));
                resultIntent.putExtra("customerName", COLS_DATA.get(position).get(2));
                resultIntent.putExtra("AMT", COLS_DATA.get(position).get(3));
            } else {
                resultIntent.putExtra("customerCode", COLS_LST_DATA.get(position).get(1));
                resultIntent.putExtra("customerName", COLS_LST_DATA.get(position).get(2));
                resultIntent.putExtra("AMT", COLS_LST_DATA.get(position).get(3));
                CONTRACT = COLS_LST_DATA.get(position).get(1);
            }
            // RESULT_OK with the extras, then the activity closes; any exception above shows a
            // toast instead and the screen stays open.
            setResult(RESULT_OK, resultIntent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_Search);
        // Shows the search button when the search menu item is tapped; returning false lets the
        // menu item's normal handling continue.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (fab_search != null) {
                    fab_search.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // searchView is only assigned here, after the options menu is created.
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean queryTextFocused) {
                if (fab_search == null)
                    return;
                // On losing focus, the button hides, the full list is shown again, and COLS_DATA
                // is emptied so later clicks index COLS_LST_DATA.
                if (!queryTextFocused) {
                    fab_search.setVisibility(View.INVISIBLE);
                    if (COLS_LST_DATA == null || COLS_LST_DATA.isEmpty())
                        return;
                    //Show all customers list
                    grid_Data.setAdapter(new CustomGridData(SearchForCustomerActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
                    COLS_DATA = new ArrayList<List<String>>();
                } else {
                    fab_search.setVisibility(View.VISIBLE);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting searches on the server with the typed text, and the reply replaces
                // the full list.
                FindValue = query;
                LoadCustomersData();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change filters only the rows already loaded; nothing is sent to the
                // server.
                FindInLocalData(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Rebuilds COLS_DATA from COLS_LST_DATA using a case-insensitive, trimmed substring match on
     * contract no or name, and renumbers the matches from 1. Query "004" matches contracts "10045"
     * and "20046", numbered 1 and 2. Empty text shows the full list again.
     */
    private void FindInLocalData(String newText) {

        COLS_DATA = new ArrayList<List<String>>();
        if (TextUtils.isEmpty(newText)) {
            // With nothing loaded the grid is left as it is.
            if (COLS_LST_DATA == null || COLS_LST_DATA.isEmpty())
                return;
            //Show all customers list
            grid_Data.setAdapter(new CustomGridData(SearchForCustomerActivity.this, COLS_LST_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));
        } else {
            if (COLS_LST_DATA == null || COLS_LST_DATA.isEmpty())
                return;
            int index = 0;
            for (List<String> obj : COLS_LST_DATA) {
                if (obj.get(1).toLowerCase().contains(newText.trim().toLowerCase()) || obj.get(2).toLowerCase().contains(newText.trim().toLowerCase())) {
                    ListColData = new ArrayList<String>();
                    index += 1;
                    ListColData.add(index + "");
                    ListColData.add(obj.get(1));
                    ListColData.add(obj.get(2));
                    ListColData.add(obj.get(3));
                    COLS_DATA.add(ListColData);
                }
            }//End of for

            grid_Data.setAdapter(new CustomGridData(SearchForCustomerActivity.this, COLS_DATA, headerCellsWidth, headerColsIndex, Col_HightData, displayMetrics));

        }//end of else

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The superclass handles the item first; the Up button then closes the screen with
            // RESULT_CANCELED. It always returns true.
            super.onOptionsItemSelected(item);
            int id = item.getItemId();
            if (id == android.R.id.home) {
                setResult(RESULT_CANCELED);
                finish();
            }
        } catch (Exception ex) {
            ShowMsg("Error " + ex.getMessage(), false);
        }
        return true;
    }

    /**
     * Shows msg as a toast with LENGTH_LONG.
     */
    public void ShowMsg(String msg, boolean Long) {
        Toast.makeText(SearchForCustomerActivity.this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard when a touch ends outside the EditText that had focus. Focus is read
     * before super.dispatchTouchEvent, because the touch may move it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            // Focus is read again after dispatch, and that view's bounds are tested.
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts screen coordinates into the view's parent coordinates. A view at screen x
            // 100 with left 20, touched at raw x 50, gives x = 50 + 20 - 100 = -30, which is left
            // of 20 and therefore outside.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];
            // Only a finger lift outside the bounds hides the keyboard; down and move events are
            // ignored.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

}
