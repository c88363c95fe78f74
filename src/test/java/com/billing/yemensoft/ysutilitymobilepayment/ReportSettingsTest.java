/*
 * Exercises the account statement report, password change, server address setting and in-app
 * browser against a local billing service started from seed JSON. Each test signs in through the
 * base class, opens a screen, then checks its views, toasts, dialogs, stored preferences or the
 * Realm database. PrintingWebView takes the place of WebView's print adapter, so a saved report is
 * a small file with known text. call() invokes the page's JavaScript bridge by reflection because
 * Robolectric runs no page script.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.billing.yemensoft.ysutilitymobilepayment.Reports.AcountStatementReportActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ActivitySetting;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ChangePasswordScreen;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Web.WebBrowser;
import com.daimajia.slider.library.SliderLayout;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import billingservice.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh service per test through the base class;
 * connectionSettingStoresTheAddressTheNextRequestGoesTo also runs a second service of its own.
 */
public class ReportSettingsTest extends AppTestBase {

    /** Robolectric's WebView lays out no page: here its print adapter writes the job name as the "PDF". */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(final String name) {
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes old, PrintAttributes attributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // Reports a document under the job name and passes true as the layout-changed
                    // flag, so the print flow goes on to onWrite.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor out, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    try {
                        // Writes "%PDF " plus the job name as UTF-8; the report test compares the
                        // saved file against exactly this text.
                        new FileOutputStream(out.getFileDescriptor()).write(("%PDF " + name).getBytes(StandardCharsets.UTF_8));
                        callback.onWriteFinished(pages);
                    } catch (IOException e) {
                        // A write failure is reported through the callback rather than thrown.
                        callback.onWriteFailed(e.toString());
                    }
                }
            };
        }
    }

    private static Object call(Object bridge, String method) throws Exception {
        // getMethod finds only public methods taking no arguments; setAccessible is still needed
        // because invoking them through a class that is not public from this package would throw
        // IllegalAccessException.
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        return m.invoke(bridge);
    }

    private static String read(Activity activity, Uri uri) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The "\A" delimiter makes next() return the whole stream as one token; an empty
            // stream would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    @Config(shadows = PrintingWebView.class)
    public void statementReportShowsTheStoredPaymentsAndSavesSharesAndReloadsThem() throws Exception {
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        JsonObject data = seedData();
        // Dates every seeded payment today, the same date the report header returns in its second
        // field.
        for (JsonElement payment : data.getAsJsonArray("payments"))
            payment.getAsJsonObject().addProperty("payDate", today);
        startService(data);
        MainActivity main = signIn(MainActivity.class);
        // Waits until the service's payments are stored in Realm, since the report reads them from
        // there.
        await(() -> DatabaseHelper.getCustomerPaymentList(main.realm) != null);
        shadowOf(main).clickMenuItem(R.id.mItemReport);
        AcountStatementReportActivity report = next(main, AcountStatementReportActivity.class);

        WebView page = report.findViewById(R.id.webView1);
        String url = "file:///android_asset/AccountStatementReport.htm";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView runs no JavaScript: the page's calls to its bridge are made here.
        Object printer = shadowOf(page).getJavascriptInterface("printer");
        // Header fields are the cashier, the date (trimmed, as it may carry spaces) and the total
        // with currency: 1200.0 + 3000.0 gives the 4200.0 expected.
        JSONArray mst = new JSONArray((String) call(printer, "printReportMst"));
        assertEquals("Demo Cashier", mst.getString(0));
        assertEquals(today, mst.getString(1).trim());
        assertEquals("4200.0 YER", mst.getString(2));
        assertEquals("[[\"1001\",\"Ahmed Saleh\",\"2025-03-03 9:15:42 AM\",\"100019\",\"1200.0\"],"
                        + "[\"1010\",\"Fatima Saleh Omar\",\"2025-03-05 1:40:07 PM\",\"100020\",\"3000.0\"]]",
                call(printer, "printContent"));
        // Checks only that the header parses as a JSON array.
        new JSONArray((String) call(printer, "getTableHeader"));
        // The page itself must make these three bridge calls, so the calls made by hand above
        // match what a device would run.
        String html = new Scanner(report.getAssets().open("AccountStatementReport.htm"), "UTF-8").useDelimiter("\\A").next();
        for (String bridgeCall : new String[]{"printer.printReportMst()", "printer.getTableHeader()", "printer.printContent()"})
            assertTrue(bridgeCall, html.contains(bridgeCall));

        // Loads a blank page first, so the URL seen after reload shows the reload really loaded
        // the report again.
        page.loadUrl("about:blank");
        shadowOf(report).clickMenuItem(R.id.m_reload);
        // Runs the posted work the reload menu item leaves on the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // As on a device, the public Download folder lies under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        String authority = report.getString(R.string.file_provider_authority);
        // Save prints through the WebView's adapter into the Downloads folder and then opens the
        // file with a view intent.
        shadowOf(report).clickMenuItem(R.id.mSave);
        Intent view = shadowOf(report).getNextStartedActivity();
        assertEquals(report.getString(R.string.msg_save_report_done), ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Masks the flags, so only the read-permission grant is checked.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri saved = view.getData();
        assertEquals(authority, saved.getAuthority());
        // The file name carries digits after "CustomerOrder_", and the URI goes through the app's
        // FileProvider authority.
        assertTrue(saved.getPath(), saved.getPath().matches("/download/CustomerOrder_\\d+\\.pdf"));
        // The job name is the app name followed by " Document", so this is the text
        // PrintingWebView writes.
        String pdf = "%PDF " + report.getString(R.string.app_name) + " Document";
        assertEquals(pdf, read(report, saved));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getLastPathSegment()).exists());

        shadowOf(report).clickMenuItem(R.id.mShare);
        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // Share sends the same kind of FileProvider URI as the stream extra.
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(authority, shared.getAuthority());
        assertTrue(shared.getPath(), shared.getPath().matches("/download/CustomerOrder_\\d+\\.pdf"));
        assertEquals(pdf, read(report, shared));
    }

    @Test
    public void changePasswordChecksItsFieldsThenStoresTheNewPassword() throws Exception {
        startService(seedData());
        MainActivity main = signIn(MainActivity.class);
        // Clicks every button whose label matches; there is no break, so duplicates would each be
        // clicked.
        ViewGroup menu = main.findViewById(R.id.mFloatingActionMenu);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton
                    && main.getString(R.string.change_password).equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText()))
                menu.getChildAt(i).performClick();
        ChangePasswordScreen screen = next(main, ChangePasswordScreen.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.old_password).getVisibility());

        // Each row holds old, new and confirm text, the field that must show the error, and the
        // error string; rows cover empty fields in field order, a wrong old password, a mismatch,
        // a case-only mismatch and a five-character password.
        Object[][] refused = {
                {"", "", "", R.id.old_password, R.string.enter_old_password},
                {"111111", "", "", R.id.new_password, R.string.enter_new_password},
                {"111111", "654321", "", R.id.confirm_new_password, R.string.enter_confirm_new_password},
                {"000000", "654321", "654321", R.id.old_password, R.string.not_equal_old_password},
                {"111111", "654321", "654322", R.id.confirm_new_password, R.string.not_equal_new_password},
                {"111111", "abcdef", "ABCDEF", R.id.confirm_new_password, R.string.not_equal_new_password},
                {"111111", "65432", "65432", R.id.confirm_new_password, R.string.msg_pass_lenght_not_right},
        };
        // Dialog count before the refused attempts; it must stay the same, showing no request was
        // started.
        int dialogs = ShadowDialog.getShownDialogs().size();
        for (Object[] c : refused) {
            EditText field = screen.findViewById((Integer) c[3]);
            fill(screen, (String) c[0], (String) c[1], (String) c[2]);
            screen.findViewById(R.id.btn_changepassword).performClick();
            // String.valueOf turns a missing error into "null", so the comparison fails instead of
            // throwing.
            assertEquals(screen.getString((Integer) c[4]), String.valueOf(field.getError()));
            assertEquals("nothing sent", dialogs, ShadowDialog.getShownDialogs().size());
            assertFalse(screen.isFinishing());
        }

        fill(screen, "111111", "654321", "654321");
        screen.findViewById(R.id.btn_changepassword).performClick();
        await(screen::isFinishing);
        assertEquals(screen.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        // The stored user now holds the new password.
        assertEquals("654321", DatabaseHelper.getUser(main.realm).getPassword());
        // The service now holds the new password: the demo sign-in, which sends 111111, is refused.
        Activity login = AppStart.launch();
        login.findViewById(R.id.btn_signin).performClick();
        await(() -> ((EditText) login.findViewById(R.id.password)).getError() != null);
        assertTrue(((EditText) login.findViewById(R.id.password)).getError().toString()
                .startsWith(login.getString(R.string.wrong_password)));
        // Stopped so the service can be started again with changed seed data.
        stopService();

        // A sign-in that asks for a reset opens the screen without the old-password field.
        JsonObject data = seedData();
        // passwordReset set to 1 makes sign-in open ChangePasswordScreen with the old-password
        // field hidden, and an empty old password is then accepted.
        cashier1(data).addProperty("passwordReset", 1);
        startService(data);
        screen = signIn(ChangePasswordScreen.class);
        assertEquals(View.GONE, screen.findViewById(R.id.old_password).getVisibility());
        fill(screen, "", "654321", "654321");
        screen.findViewById(R.id.btn_changepassword).performClick();
        await(screen::isFinishing);
        assertEquals(screen.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
    }

    private static void fill(Activity screen, String old, String neu, String confirm) {
        int[] ids = {R.id.old_password, R.id.new_password, R.id.confirm_new_password};
        String[] values = {old, neu, confirm};
        for (int i = 0; i < ids.length; i++) {
            EditText field = screen.findViewById(ids[i]);
            field.setText(values[i]);
            // Clears earlier errors, so each row's check sees only the error from its own click.
            field.setError(null);
        }
    }

    @Test
    public void connectionSettingStoresTheAddressTheNextRequestGoesTo() throws Exception {
        startService(seedData());
        JsonObject other = seedData();
        cashier1(other).addProperty("name", "Second Service Cashier");
        // Port 0 lets the second service take any free port; it is built from seed data with
        // another cashier name, so sign-ins show which service answered.
        BillingService second = new BillingService(0, new StringReader(other.toString()));
        second.start();
        try {
            assertEquals("Demo Cashier", signIn(MainActivity.class).getSupportActionBar().getTitle().toString());
            ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
            // The stored address is host and port of the first service, as shown in the field.
            String stored = "127.0.0.1:" + service.getPort();
            assertEquals(stored, text(setting, R.id.edServerAddress));

            EditText address = setting.findViewById(R.id.edServerAddress);
            // An empty address is refused with the hint toast, the screen stays open and the
            // stored address is unchanged.
            address.setText("");
            shadowOf(setting).clickMenuItem(R.id.action_Setting_Save);
            assertEquals(setting.getString(R.string.hint_edServerIp), ShadowToast.getTextOfLatestToast());
            assertFalse(setting.isFinishing());
            assertEquals(stored, SharedPreferenceHelper.getSharedPreferenceString(setting, SharedPreferenceHelper.SERVER_IP_KEY, ""));

            // The surrounding spaces are trimmed before saving, as the stored value shows.
            address.setText(" 127.0.0.1:" + second.getPort() + " ");
            shadowOf(setting).clickMenuItem(R.id.action_Setting_Save);
            assertEquals(setting.getString(R.string.msg_op_success), ShadowToast.getTextOfLatestToast());
            assertTrue(setting.isFinishing());
            assertEquals("127.0.0.1:" + second.getPort(),
                    SharedPreferenceHelper.getSharedPreferenceString(setting, SharedPreferenceHelper.SERVER_IP_KEY, ""));

            // A new sign-in goes to the second service, whose cashier name becomes the title.
            MainActivity main = signIn(MainActivity.class);
            assertEquals("Second Service Cashier", main.getSupportActionBar().getTitle().toString());
        } finally {
            // Stopped in finally, so a failed assertion does not leave its port open.
            second.stop();
        }
    }

    @Test
    public void webBrowserFromASlideShowsTheLoadingDialogUntilThePageIsDone() throws Exception {
        startService(seedData());
        MainActivity main = signIn(MainActivity.class);
        // Clicking the current slide asks first; the positive button opens WebBrowser.
        main.onSliderClick(((SliderLayout) main.findViewById(R.id.slider)).getCurrentSlider());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WebBrowser browser = next(main, WebBrowser.class);

        WebView page = browser.findViewById(R.id.wvBrowser);
        // The slide's URL is loaded exactly as given.
        assertEquals("http:/vendor-site.example/", shadowOf(page).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Progress below 100 keeps the loading dialog up; only 100 dismisses it.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        assertTrue(loading.isShowing());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertFalse(loading.isShowing());
        // The title stays on the please-wait text even after the page is done.
        assertEquals(browser.getString(R.string.msg_please_wait), browser.getTitle().toString());

        ViewGroup toolbar = browser.findViewById(R.id.toolbar);
        // Clicks the toolbar's image button, the navigation button, which finishes the browser.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(browser.isFinishing());
    }
}
