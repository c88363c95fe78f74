/*
 * Exercises the main screen after sign-in: the payments grid and its total, search, the date
 * filter and reload, the report, clear-all, the language switch, the floating menu, the image
 * slider and the double back press. Each test adds payments of cashier 1 to the seed with pay,
 * starts the service with that data and signs in through open. By default only today's payments
 * are fetched, so other days appear only through the filter. fetch clears isRequstSuccess before a
 * refetching step so that its wait ends on the new reply, and contracts reads each row's first
 * cell.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Printer.PrinterSeting;
import com.billing.yemensoft.ysutilitymobilepayment.Reports.AcountStatementReportActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Reports.MyPaymentList;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ChangePasswordScreen;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.CustomGridData;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.MyGridHeader;
import com.billing.yemensoft.ysutilitymobilepayment.Web.WebBrowser;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, run against the billing service stand-in. */
public class MainScreenTest extends AppTestBase {

    /**
     * Locale.ENGLISH keeps the dates built here in the same form even while a test switches the
     * default locale to Arabic.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    /** The seed with a payment of cashier 1 added. */
    private static JsonObject pay(JsonObject data, int receipt, int contract, String name, double amount, String day) {
        // Builds one payment record for cashier 1 at branch 1. Its pay time takes the receipt's
        // last digit as the minute, so receipt 8 gives 10:08 and receipt 13 gives 10:03. It
        // returns the same data object so that calls can nest.
        JsonObject p = new JsonObject();
        p.addProperty("receiptNo", receipt);
        p.addProperty("cashierNo", 1);
        p.addProperty("branch", 1);
        p.addProperty("contractNo", contract);
        p.addProperty("name", name);
        p.addProperty("amount", amount);
        p.addProperty("account", "Main Cash Box");
        p.addProperty("payDate", day);
        p.addProperty("payTime", day + " 10:0" + receipt % 10);
        // The seed must carry a payments array; the record is appended, so it comes after the
        // seed's own payments in that array.
        data.getAsJsonArray("payments").add(p);
        return data;
    }

    private static String today() {
        return DAY.format(Calendar.getInstance().getTime());
    }

    /** The seed with two payments of today. */
    private static JsonObject todays() throws Exception {
        // Receipts 7 and 8 for 250.5 and 1200 make a total of 1450.5; contract 1002 is added
        // before 1001 and is listed first.
        return pay(pay(seedData(), 7, 1002, "Mohammed Ahmed Ali", 250.5, today()), 8, 1001, "Ahmed Saleh", 1200, today());
    }

    /** Signs in and waits for the first fetch of the main screen. */
    private MainActivity open(JsonObject data) throws Exception {
        startService(data);
        MainActivity main = signIn(MainActivity.class);
        // A toast also ends the wait, because that is how a reply with no data shows itself.
        await(() -> main.isRequstSuccess || ShadowToast.getLatestToast() != null);
        return main;
    }

    /** Runs a step that fetches the payments and waits for the reply. */
    private static void fetch(MainActivity main, Runnable step) throws Exception {
        // The flag is cleared first, because it is still true from the earlier reply and the wait
        // would otherwise end before the new reply arrives.
        main.isRequstSuccess = false;
        step.run();
        await(() -> main.isRequstSuccess);
    }

    /** The contract numbers of the rows the grid shows. */
    private static List<String> contracts(MainActivity main) {
        List<String> shown = new ArrayList<>();
        // The adapter is null before any rows are set, which yields an empty list; each item is
        // the row's list of cells, with the contract number first.
        CustomGridData grid = (CustomGridData) ((GridView) main.findViewById(R.id.grid_Data)).getAdapter();
        for (int i = 0; grid != null && i < grid.getCount(); i++)
            shown.add(((List<?>) grid.getItem(i)).get(0).toString());
        return shown;
    }

    private static boolean totalShown(MainActivity main) {
        // The total row is hidden while the grid is empty or shows a search result.
        return main.findViewById(R.id.totalLyout).getVisibility() == View.VISIBLE;
    }

    private static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Lets the work the click posted run before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first match
     * among its children in order, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void todaysPaymentsFillTheGridWithTheirTotal() throws Exception {
        MainActivity main = open(todays());

        assertEquals("Demo Cashier", main.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("1002", "1001"), contracts(main));
        GridView grid = main.findViewById(R.id.grid_Data);
        // Row 1 is the second payment added, receipt 8; its cells are contract, name, pay time,
        // amount with currency and receipt number.
        MyGridHeader row = (MyGridHeader) grid.getAdapter().getView(1, null, grid);
        String[] cells = new String[5];
        for (int i = 0; i < 5; i++) cells[i] = row.HEADER_VIEW.get(i).getText().toString();
        assertArrayEquals(new String[]{"1001", "Ahmed Saleh", today() + " 10:08", "1200.0 YER", "8"}, cells);
        // 250.5 + 1200 = 1450.5, shown without the currency.
        assertEquals("1450.5", text(main, R.id.tv_total));
        assertTrue(totalShown(main));
        // Laid out as the window shows it: the grids as wide as their columns, the total on screen.
        assertTrue(main.findViewById(R.id.grid_Header).getWidth() >= main.GridColumnWidth);
        assertTrue(grid.getWidth() >= main.GridColumnWidth);
        View total = main.findViewById(R.id.totalLyout);
        int[] at = new int[2];
        total.getLocationInWindow(at);
        // The bottom of the total row lies within the window rather than below it.
        assertTrue(at[1] + total.getHeight() <= main.getWindow().getDecorView().getHeight());
        // The fetched payments are also kept in the local store.
        assertEquals(2, DatabaseHelper.getCustomerPaymentList(main.realm).size());
        stopService();

        // The seed's payments are of other days: the service answers "no data".
        main = open(seedData());
        assertEquals(main.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast());
        // After the no-data reply there are no rows and no total.
        assertEquals(0, contracts(main).size());
        assertFalse(totalShown(main));
    }

    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void aDragCollapsesTheAppBarAndArabicRowsStayRightToLeft() throws Exception {
        // Restoring the default locale in finally keeps the Arabic run from leaking into later
        // tests.
        Locale device = Locale.getDefault();
        try {
            JsonObject data = seedData();
            // Thirty more payments for today (receipts 10 to 39, contracts 1010 to 1039) make the
            // list taller than the 640dp screen, so it can scroll.
            for (int i = 0; i < 30; i++) pay(data, 10 + i, 1010 + i, "Customer " + i, 100 + i, today());
            // Stored before sign-in so that the screen opens in Arabic.
            SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(), SharedPreferenceHelper.LANGUAGE_KEY, "ar");
            MainActivity main = open(data);
            GridView grid = main.findViewById(R.id.grid_Data);
            View content = main.findViewById(R.id.FindContier);
            // The content's top before the drag, kept to show the app bar collapsing later.
            int expandedTop = content.getTop();
            // The grid opens at its start: the first column, contract no, at the window's right edge.
            View first = ((MyGridHeader) ((GridView) main.findViewById(R.id.grid_Header)).getChildAt(0)).HEADER_VIEW.get(0);
            int[] at = new int[2];
            first.getLocationInWindow(at);
            // In right-to-left layout, the first column's right edge meets the window's right
            // edge.
            assertEquals(main.getWindow().getDecorView().getWidth(), at[0] + first.getWidth());
            // A finger drags the list up by a few rows.
            long t = SystemClock.uptimeMillis();
            // The finger goes down at y 600 and moves up in 20 steps of 20 pixels, 16 ms apart, to
            // y 200; moving up scrolls the list toward later rows.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
            for (int y = 580; y >= 200; y -= 20)
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, 10, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200, 0));
            // Runs the scroll and any fling the touch posted before the positions are read.
            ShadowLooper.idleMainLooper();
            assertTrue(grid.getFirstVisiblePosition() > 0);
            // The content moved up, so the app bar collapsed along with the scroll.
            assertTrue(content.getTop() < expandedTop);
            // Rows laid out during the scroll keep right-to-left direction too.
            for (int i = 0; i < grid.getChildCount(); i++)
                assertEquals(View.LAYOUT_DIRECTION_RTL, grid.getChildAt(i).getLayoutDirection());
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void searchFiltersByContractOrNameIgnoringCase() throws Exception {
        // A third payment of today, contract 1010, joins the two from todays().
        MainActivity main = open(pay(todays(), 9, 1010, "Fatima Saleh Omar", 3000, today()));
        MenuItem item = main.toolbar.getMenu().findItem(R.id.mn_search);
        // The search view takes queries only once its action view is expanded.
        item.expandActionView();
        SearchView search = (SearchView) MenuItemCompat.getActionView(item);

        // The match ignores case, so both names containing ahmed stay; the total row hides while a
        // query filters.
        search.setQuery("aHMed", false);
        assertEquals(Arrays.asList("1002", "1001"), contracts(main));
        assertFalse(totalShown(main));
        CustomGridData grid = (CustomGridData) ((GridView) main.findViewById(R.id.grid_Data)).getAdapter();
        // The filtered rows keep the amount with its currency in column 3.
        assertEquals("1200.0 YER", grid._DATA_COLS.get(1).get(3));
        // Contract 1010 is the only one containing 101, and the leading space does not stop that
        // match.
        search.setQuery(" 101", false);
        assertEquals(Arrays.asList("1010"), contracts(main));

        // An empty query restores all three rows in fetch order, together with the total.
        search.setQuery("", false);
        assertEquals(Arrays.asList("1002", "1001", "1010"), contracts(main));
        assertTrue(totalShown(main));

        search.setQuery("fatima", false);
        // Collapsing the search while a query is still typed brings back the full list instead of
        // keeping the filter.
        item.collapseActionView();
        assertEquals(Arrays.asList("1002", "1001", "1010"), contracts(main));
        assertTrue(totalShown(main));
    }

    /** Picks a day in a date field of the filter dialog through its DatePickerFragment. */
    private static void pick(MainActivity main, Dialog filter, int field, Calendar day) throws Exception {
        // A click on a date field shows the DatePickerFragment under the tag datePicker.
        filter.findViewById(field).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        DatePickerDialog picker = (DatePickerDialog)
                ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("datePicker")).getDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissing and waiting for the fragment to go makes the next pick find its own new
        // picker rather than this one.
        picker.dismiss();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("datePicker") == null);
    }

    @Test
    public void filterFetchesTheRangeOrEverythingAndReloadFetchesAgain() throws Exception {
        // Another day of this year, which the pickers offer.
        Calendar other = Calendar.getInstance();
        // Uses day 1 of the year, or day 2 when today is day 1. On 1 January, for example, other
        // becomes 2 January, so it is never today yet stays within the year the pickers offer.
        other.set(Calendar.DAY_OF_YEAR, other.get(Calendar.DAY_OF_YEAR) == 1 ? 2 : 1);
        // Only one payment is dated today, so the first fetch shows contract 1001 alone.
        JsonObject data = pay(seedData(), 8, 1001, "Ahmed Saleh", 1200, today());
        MainActivity main = open(data);
        assertEquals(Arrays.asList("1001"), contracts(main));

        stopService();
        // pay adds to the same data object, so the new service has 1001 and 1002 today and 1010 on
        // the other day; only today's two show after reload.
        startService(pay(pay(data, 7, 1002, "Mohammed Ahmed Ali", 250.5, today()), 9, 1010, "Fatima Saleh Omar", 3000, DAY.format(other.getTime())));
        fetch(main, () -> menu(main, R.id.m_reload));
        assertEquals(Arrays.asList("1001", "1002"), contracts(main));

        menu(main, R.id.action_filter);
        // The filter dialog is held in the activity's mDialog.
        Dialog filter = main.mDialog;
        pick(main, filter, R.id.edfromDate, other);
        pick(main, filter, R.id.edTodate, other);
        assertEquals(DAY.format(other.getTime()), text(filter, R.id.edTodate));
        // The range of that single other day holds only 1010, whose 3000 becomes the total.
        fetch(main, () -> filter.findViewById(R.id.btn_ok).performClick());
        assertEquals(Arrays.asList("1010"), contracts(main));
        assertEquals("3000.0", text(main, R.id.tv_total));

        menu(main, R.id.action_filter);
        Dialog all = main.mDialog;
        // When reopened, the dialog keeps the from-date picked before.
        assertEquals(DAY.format(other.getTime()), text(all, R.id.edfromDate));
        // Ticking the all box empties the date fields, so the fetch asks for every payment.
        all.findViewById(R.id.checkboxAll).performClick();
        assertEquals("", text(all, R.id.edfromDate));
        fetch(main, () -> all.findViewById(R.id.btn_ok).performClick());
        // Every payment is listed: the seed's own two first, then the three added here in the
        // order they were added.
        assertEquals(Arrays.asList("1001", "1010", "1001", "1002", "1010"), contracts(main));
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void reportOpensWithTheStoredPaymentsTheirTotalAndTheDateLabel() throws Exception {
        MainActivity main = open(todays());
        menu(main, R.id.mItemReport);

        // Reads the intent that the report menu item started.
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(AcountStatementReportActivity.class.getName(), report.getComponent().getClassName());
        // The payments reach the report as Gson JSON in the extra myPaymentList.
        MyPaymentList list = new Gson().fromJson(report.getStringExtra("myPaymentList"), MyPaymentList.class);
        assertEquals(2, list.myCustomerPaymentArrayList.size());
        assertEquals("8", list.myCustomerPaymentArrayList.get(1).getRECEIPT_NO());
        assertEquals(1200.0, list.myCustomerPaymentArrayList.get(1).getAMT(), 0);
        // The total, date label and user name reach the report through its static fields, not the
        // intent; the date label is today followed by three spaces.
        assertEquals("1450.5 YER", AcountStatementReportActivity.report_total);
        assertEquals(today() + "   ", AcountStatementReportActivity.reportDate);
        assertEquals("Demo Cashier", AcountStatementReportActivity.UserName);
    }

    @Test
    public void clearAllEmptiesTheStoreAndTheGridAfterYesOnly() throws Exception {
        MainActivity main = open(todays());

        menu(main, R.id.mItemClearAll);
        // No leaves the grid, the total and the store as they were.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, contracts(main).size());
        assertTrue(totalShown(main));
        assertEquals(2, DatabaseHelper.getCustomerPaymentList(main.realm).size());

        menu(main, R.id.mItemClearAll);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, contracts(main).size());
        assertFalse(totalShown(main));
        // An empty store gives null from getCustomerPaymentList rather than an empty list.
        assertNull(DatabaseHelper.getCustomerPaymentList(main.realm));
    }

    @Test
    public void languagePickStoresItsCodeAndTheAppRestartsInIt() throws Exception {
        Locale device = Locale.getDefault();
        try {
            MainActivity main = open(todays());
            menu(main, R.id.menuitem_setlang);
            ListView offered = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            List<String> names = new ArrayList<>();
            // Collects the names the language dialog offers.
            for (int i = 0; i < offered.getAdapter().getCount(); i++) names.add(offered.getAdapter().getItem(i).toString());
            assertEquals(Arrays.asList("Arabic", "French", "Turkish"), names);

            // Position 0, the first name offered, stores the code ar.
            offered.performItemClick(null, 0, 0);
            assertEquals("ar", SharedPreferenceHelper.getSharedPreferenceString(main, SharedPreferenceHelper.LANGUAGE_KEY, ""));
            // The restart (SplashActivity, then the process exit) is due in a second: taken off unrun.
            Message restart = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            while (!String.valueOf(restart.getCallback()).startsWith(MainActivity.class.getName()))
                restart = ReflectionHelpers.getField(restart, "next");
            // The test clock stands still, so the due time is exactly one second from now.
            assertEquals(SystemClock.uptimeMillis() + 1000, restart.getWhen());
            // Removed so that the restart, which would exit the process, never runs; the activity
            // stays open.
            restart.getTarget().removeCallbacks(restart.getCallback());
            assertFalse(main.isFinishing());

            // What the restarted process does first: the app reads the stored language.
            RuntimeEnvironment.getApplication().onCreate();
            LoginActivity login = AppStart.launch();
            // The sign-in button now carries its Arabic label.
            assertEquals("تسجيل الدخول", text(login, R.id.btn_signin));
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * Picks the menu's floating button by its label text, and fails the test with that label when
     * none matches.
     */
    private static FloatingActionButton fab(MainActivity main, int label) {
        ViewGroup menu = main.findViewById(R.id.mFloatingActionMenu);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton
                    && main.getString(label).equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText()))
                return (FloatingActionButton) menu.getChildAt(i);
        throw new AssertionError("no button " + main.getString(label));
    }

    @Test
    public void floatingMenuOpensPayBillPrinterSettingsAndChangePassword() throws Exception {
        JsonObject data = pay(seedData(), 8, 1001, "Ahmed Saleh", 1200, today());
        MainActivity main = open(data);

        fab(main, R.string.btn_transfer).performClick();
        Intent paid = shadowOf(main).getNextStartedActivity();
        assertEquals(PayBillServiceActivity.class.getName(), paid.getComponent().getClassName());
        stopService();
        startService(pay(data, 9, 1002, "Mohammed Ahmed Ali", 250.5, today()));
        // A RESULT_OK from the payment screen makes the main screen fetch again, now from the
        // restarted service with the second payment.
        fetch(main, () -> shadowOf(main).receiveResult(paid, Activity.RESULT_OK, null));
        assertEquals(Arrays.asList("1001", "1002"), contracts(main));

        fab(main, R.string.cp_printer_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(PrinterSeting.class.getName(), settings.getComponent().getClassName());
        SharedPreferenceHelper.setSharedPreferenceInt(main, SharedPreferenceHelper.PRINTER_TYPE, 1);
        SharedPreferenceHelper.setSharedPreferenceString(main, SharedPreferenceHelper.PRINTER_NAME, "RPP-02");
        // On the settings screen's RESULT_OK, the main screen reads the printer type and name back
        // from the preferences into its static fields.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(1, MainActivity.printerType);
        assertEquals("RPP-02", MainActivity.printerName);

        fab(main, R.string.change_password).performClick();
        assertEquals(ChangePasswordScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the slides folder holds exactly the images of the asset folder. */
    private static void assertSlidesAre(MainActivity main, String folder) throws Exception {
        // The slides live in UBMP/slides on external storage; the file count, each file's bytes
        // and the pager's real page count must all match the asset folder.
        File slides = new File(Environment.getExternalStorageDirectory(), "UBMP/slides");
        String[] names = main.getAssets().list(folder);
        assertEquals(names.length, slides.list().length);
        for (String name : names)
            try (InputStream in = main.getAssets().open(folder + "/" + name)) {
                assertArrayEquals(name, in.readAllBytes(), Files.readAllBytes(new File(slides, name).toPath()));
            }
        InfiniteViewPager pager = find(main.findViewById(R.id.slider), InfiniteViewPager.class);
        // getRealCount gives the number of slides, not the pager's repeated page count.
        assertEquals(names.length, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
    }

    @Test
    public void sliderShowsTheLanguagesImagesAndASlideTapOpensTheVendorSite() throws Exception {
        MainActivity main = open(todays());
        assertSlidesAre(main, "sliderimages_en");

        InfiniteViewPager pager = find(main.findViewById(R.id.slider), InfiniteViewPager.class);
        // A slide tap asks first: No opens nothing, while Yes opens WebBrowser with the site in
        // the extra sUrl.
        pager.getChildAt(0).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(main).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), browser.getComponent().getClassName());
        assertEquals("vendor-site.example/", browser.getStringExtra("sUrl"));

        SharedPreferenceHelper.setSharedPreferenceString(main, SharedPreferenceHelper.LANGUAGE_KEY, "ar");
        // Signing in again under Arabic replaces the English slides with the sliderimages set; the
        // equal file count shows the old files are gone.
        main = signIn(MainActivity.class);
        assertSlidesAre(main, "sliderimages");
        // a plain file stands where the slides folder goes: the screen opens without slides
        File slides = new File(Environment.getExternalStorageDirectory(), "UBMP/slides");
        for (File image : slides.listFiles()) image.delete();
        assertTrue(slides.delete() && slides.createNewFile());
        main = signIn(MainActivity.class);
        pager = find(main.findViewById(R.id.slider), InfiniteViewPager.class);
        // With no folder to read, the pager holds zero slides.
        assertEquals(0, ((InfinitePagerAdapter) pager.getAdapter()).getRealCount());
    }

    @Test
    public void backShowsTheHintAndASecondBackWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = open(todays());
        // The first back press only shows the hint.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Letting 2100 ms pass on the main looper puts the first press outside the two-second
        // window, so the next back press starts over with the hint.
        shadowOf(Looper.getMainLooper()).idleFor(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Cleared so that the check below reads this press's toast, not the earlier one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press falls within two seconds of the previous one, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
