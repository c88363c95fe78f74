/*
 * Tests the payment form opened from the main screen: the cash-account spinner the sign-in reply
 * fills, the customer lookup on leaving the contract field, the customer search screen, the checks
 * before paying, saving with its confirmation and receipt dialogs, and the service's refusals.
 * lookUp, pay and awaitReply block until the service's reply shows. shownDialog passes over
 * progress dialogs and the dialog just answered, so each step waits for the next dialog in turn.
 * main is kept in a field so that a test can hand the payment screen's result back to it.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.CustomerPayment;
import com.billing.yemensoft.ysutilitymobilepayment.FindCustomer.SearchForCustomerActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.SpinnerItem;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.MyGridHeader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayBillTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void resetStatics() {
        // The static list outlives an activity and a test; clearing it keeps an earlier sign-in's
        // accounts out of this test.
        PayBillServiceActivity.SpinnerItemlist = null;
    }

    /** Signs in, then opens the payment form from the main screen's floating menu. */
    private PayBillServiceActivity openPayment(JsonObject data) throws Exception {
        startService(data);
        main = signIn(MainActivity.class);
        // The main screen's first fetch runs under a progress dialog, and the form is opened only
        // after that fetch ends.
        awaitReply();
        // The floating menu's pay button carries tag 1.
        main.findViewById(R.id.mFloatingActionMenu).findViewWithTag(1).performClick();
        return next(main, PayBillServiceActivity.class);
    }

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Types a contract number and leaves the field, then waits for the lookup's reply. */
    private static void lookUp(PayBillServiceActivity pay, String code) throws Exception {
        // Clears toasts so that the wait below does not end on one left by an earlier step.
        ShadowToast.reset();
        field(pay, R.id.edCutomer_Code).requestFocus();
        field(pay, R.id.edCutomer_Code).setText(code);
        // Moving focus away from the contract field to the amount field is what makes the form
        // look the contract up.
        field(pay, R.id.edCustomer_paymet_amt).requestFocus();
        // The wait ends on a filled name, a toast or a dialog, whichever way the reply shows.
        await(() -> !text(pay, R.id.edCustomer_name).isEmpty() || ShadowToast.getLatestToast() != null
                || shownDialog(null) != null);
    }

    /** The showing dialog other than a progress dialog and the given one, or null. */
    private static Dialog shownDialog(Dialog not) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Progress dialogs show during each request, and the answered dialog may still be the
        // latest, so both are passed over until the reply's own dialog appears.
        return dialog != null && dialog != not && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    private static Dialog awaitDialog(Dialog not) throws Exception {
        await(() -> shownDialog(not) != null);
        return shownDialog(not);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Some dialogs here are framework AlertDialogs and others are support ones, each with its own
     * getButton; idling the looper afterwards runs what the click posted.
     */
    private static void press(Dialog dialog, int which) {
        if (dialog instanceof android.app.AlertDialog)
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        else
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the amount, presses Pay and answers the confirmation with Yes; returns the reply's dialog. */
    private static Dialog pay(PayBillServiceActivity pay, String amount) throws Exception {
        field(pay, R.id.edCustomer_paymet_amt).setText(amount);
        pay.findViewById(R.id.btn_transfer).performClick();
        Dialog confirm = awaitDialog(null);
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        // The confirmation is passed over, so the dialog returned is the reply's.
        return awaitDialog(confirm);
    }

    /** The grid's rows as shown, their cells joined by spaces. */
    private static List<String> rows(GridView grid) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            // Each row is built afresh with getView and its cells are joined by single spaces: a
            // row number, then the contract and the name.
            for (TextView cell : ((MyGridHeader) grid.getAdapter().getView(i, null, grid)).HEADER_VIEW)
                row.append(row.length() == 0 ? "" : " ").append(cell.getText());
            rows.add(row.toString());
        }
        return rows;
    }

    /** Waits for the reply to the request whose progress dialog shows. */
    private static void awaitReply() throws Exception {
        Dialog progress = ShadowDialog.getLatestDialog();
        // The request's progress dialog must be the latest dialog; the wait ends when it hides.
        assertTrue(progress instanceof ProgressDialog);
        await(() -> !progress.isShowing());
    }

    @Test
    public void theSpinnerListsTheCashAccountsOfTheSignInReply() throws Exception {
        PayBillServiceActivity pay = openPayment(seedData());
        Adapter accounts = ((Spinner) pay.findViewById(R.id.sp_FromAcc)).getAdapter();
        assertEquals(2, accounts.getCount());
        assertEquals("Main Cash Box", ((TextView) accounts.getView(0, null, null)).getText().toString());
        assertEquals("Collection Cash Box", ((TextView) accounts.getView(1, null, null)).getText().toString());
    }

    @Test
    public void leavingTheContractNumberLooksTheCustomerUp() throws Exception {
        JsonObject data = seedData();
        // An owed amount with five decimals shows in the amount due with three decimals and the
        // currency.
        data.getAsJsonArray("customers").get(0).getAsJsonObject().addProperty("amountOwed", 5000.12345);
        PayBillServiceActivity pay = openPayment(data);

        lookUp(pay, "1001");
        assertEquals("Ahmed Saleh", text(pay, R.id.edCustomer_name));
        assertEquals("3800.123 YER", text(pay, R.id.edCustomer_amt_to_pay));

        lookUp(pay, "9999");
        // An unknown contract gives a toast, clears the contract field and shows no dialog.
        assertEquals(pay.getString(R.string.msg_not_valied_customer_no), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(pay, R.id.edCutomer_Code));
        assertEquals(null, shownDialog(null));
    }

    @Test
    public void theSearchScreenListsFiltersSearchesAndReturnsTheTappedCustomer() throws Exception {
        PayBillServiceActivity pay = openPayment(seedData());
        pay.findViewById(R.id.Customer_search).performClick();
        SearchForCustomerActivity search = next(pay, SearchForCustomerActivity.class);
        GridView grid = (GridView) search.findViewById(R.id.grid_Data);
        // The adapter is set once the customer list arrives.
        await(() -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("1 1001 Ahmed Saleh", "2 1002 Mohammed Ahmed Ali", "3 1003 Ali Hassan",
                "4 1010 Fatima Saleh Omar", "5 1011 Omar Abdullah"), rows(grid));

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search.toolbar.getMenu().findItem(R.id.menu_Search));
        // Submitting sends the query to the service; clearing the text afterwards shows the
        // service's two rows, not the first list.
        searchView.setQuery("saleh", true);
        awaitReply();
        searchView.setQuery("", false);
        assertEquals(Arrays.asList("1 1001 Ahmed Saleh", "2 1010 Fatima Saleh Omar"), rows(grid));
        // typing filters the rows the service sent
        searchView.setQuery("omar", false);
        // Only the row containing omar remains, and it is renumbered 1.
        assertEquals(Arrays.asList("1 1010 Fatima Saleh Omar"), rows(grid));
        // the search button asks the service, whose rows the taps then read
        search.findViewById(R.id.fab_search).performClick();
        awaitReply();
        // The service matched omar in two customers.
        assertEquals(Arrays.asList("1 1010 Fatima Saleh Omar", "2 1011 Omar Abdullah"), rows(grid));

        // Position 1 is the second row, contract 1011.
        grid.performItemClick(null, 1, 1);
        assertTrue(search.isFinishing());
        // The search screen's result is handed to the form by hand, with its result code and
        // intent.
        shadowOf(pay).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("1011", text(pay, R.id.edCutomer_Code));
        assertEquals("Omar Abdullah", text(pay, R.id.edCustomer_name));
        assertEquals("900.0 YER", text(pay, R.id.edCustomer_amt_to_pay));
    }

    @Test
    public void checksRefuseToPayWithTheirMessages() throws Exception {
        startService(seedData());
        signIn(MainActivity.class);
        awaitReply();
        // Kept so that the list can be put back after the empty-list case.
        ArrayList<SpinnerItem> accounts = PayBillServiceActivity.SpinnerItemlist;

        PayBillServiceActivity.SpinnerItemlist = new ArrayList<>();
        // Built directly, without the main screen, so it reads the static list as it was set just
        // above.
        PayBillServiceActivity pay = Robolectric.buildActivity(PayBillServiceActivity.class).setup().get();
        field(pay, R.id.edCutomer_Code).setText("1001");
        field(pay, R.id.edCustomer_paymet_amt).setText("500");
        pay.findViewById(R.id.btn_transfer).performClick();
        assertEquals(pay.getString(R.string.msgEnter_cash_acc), ShadowToast.getTextOfLatestToast());

        PayBillServiceActivity.SpinnerItemlist = accounts;
        pay = Robolectric.buildActivity(PayBillServiceActivity.class).setup().get();
        // An empty contract, an empty amount, a zero amount and a contract that was never looked
        // up each stop the payment with their own toast.
        String[][] cases = {{"", "500", pay.getString(R.string.msg_Enter_customer)},
                {"1001", "", pay.getString(R.string.msg_Enter_Amount)},
                {"1001", "0", pay.getString(R.string.msg_Enter_Amount)},
                // a contract number that was never looked up
                {"1001", "500", pay.getString(R.string.msg_not_valied_customer_no)}};
        for (String[] c : cases) {
            ShadowToast.reset();
            field(pay, R.id.edCutomer_Code).setText(c[0]);
            field(pay, R.id.edCustomer_paymet_amt).setText(c[1]);
            pay.findViewById(R.id.btn_transfer).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // no confirmation: only the progress dialogs of sign-in, the main screen and lookups
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertTrue(dialog instanceof ProgressDialog);
    }

    @Test
    public void payingSavesTheReceiptAndTheServiceRecordsIt() throws Exception {
        PayBillServiceActivity pay = openPayment(seedData());
        lookUp(pay, "1001");
        assertEquals("3800.0 YER", text(pay, R.id.edCustomer_amt_to_pay));
        ((Spinner) pay.findViewById(R.id.sp_FromAcc)).setSelection(1);

        // 5000 is more than the 3800 due, so the confirmation adds its note; it names the second
        // cash account, selected just above.
        field(pay, R.id.edCustomer_paymet_amt).setText("5000");
        pay.findViewById(R.id.btn_transfer).performClick();
        Dialog confirm = awaitDialog(null);
        assertEquals("Payment amount : 5000 YER\nCustomer : 1001-Ahmed Saleh\nCash account : Collection Cash Box"
                + "\n\nNote: the payment is more than the amount due\n\nDo you want to go on?", message(confirm));
        // No closes the confirmation without sending anything.
        press(confirm, DialogInterface.BUTTON_NEGATIVE);

        field(pay, R.id.edCustomer_paymet_amt).setText("1000");
        // The Save menu item goes through the same confirmation as the button.
        shadowOf(pay).clickMenuItem(R.id.menu_Save);
        confirm = awaitDialog(confirm);
        assertEquals("Payment amount : 1000 YER\nCustomer : 1001-Ahmed Saleh\nCash account : Collection Cash Box"
                + "\n\nDo you want to go on?", message(confirm));
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        Dialog saved = awaitDialog(confirm);
        // The receipt number comes from the service's reply.
        assertEquals("The payment was saved\nReceipt no:\n100021", message(saved));

        // The saved payment is also stored locally, as a single record.
        List<CustomerPayment> stored = DatabaseHelper.getCustomerPaymentList(pay.realm);
        assertEquals(1, stored.size());
        CustomerPayment receipt = stored.get(0);
        assertEquals("100021", receipt.getRECEIPT_NO());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date()), receipt.getPay_Date());
        assertEquals("Ahmed Saleh", receipt.getmNAME());
        assertEquals(1001, receipt.getCONTRACTNO());
        assertEquals(1000.0, receipt.getAMT(), 0);
        assertEquals("Collection Cash Box", receipt.getAccount());
        // The stored pay time uses the pattern yyyy-MM-dd h:mm:ss a in English and must lie within
        // a minute of now.
        long time = new SimpleDateFormat("yyyy-MM-dd h:mm:ss a", Locale.ENGLISH).parse(receipt.getTimepay()).getTime();
        assertTrue(receipt.getTimepay(), Math.abs(System.currentTimeMillis() - time) < 60000);

        // No on the saved dialog clears all four form fields.
        press(saved, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", text(pay, R.id.edCutomer_Code) + text(pay, R.id.edCustomer_name)
                + text(pay, R.id.edCustomer_amt_to_pay) + text(pay, R.id.edCustomer_paymet_amt));

        lookUp(pay, "1001");
        // The amount due is now 3800 − 1000 = 2800.
        assertEquals("2800.0 YER", text(pay, R.id.edCustomer_amt_to_pay));
        saved = pay(pay, "500");
        // Yes on the saved dialog opens the print dialog, whose receipt number follows the
        // previous one by one.
        press(saved, DialogInterface.BUTTON_POSITIVE);
        Dialog print = awaitDialog(saved);
        assertEquals("Receipt no:\n100022", ((TextView) print.findViewById(R.id.tv_print_info)).getText().toString());
        assertEquals("", text(pay, R.id.edCutomer_Code) + text(pay, R.id.edCustomer_paymet_amt));
        print.findViewById(R.id.btn_bake).performClick();

        pay.finish();
        // Even a cancelled result makes the main screen fetch again, and it lists both of today's
        // payments.
        shadowOf(main).receiveResult(pay.getIntent(), Activity.RESULT_CANCELED, null);
        GridView grid = (GridView) main.findViewById(R.id.grid_Data);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        List<?> first = (List<?>) grid.getAdapter().getItem(0);
        // Column 2, the pay time, changes with the clock and is skipped.
        assertEquals(Arrays.asList("1001", "Ahmed Saleh", "1000.0 YER", "100021", "Collection Cash Box"),
                Arrays.asList(first.get(0), first.get(1), first.get(3), first.get(4), first.get(5)));
        // 1000 + 500 = 1500, shown without the currency.
        assertEquals("1500.0", text(main, R.id.tv_total));
    }

    @Test
    public void refusedPaymentsShowTheirMessages() throws Exception {
        PayBillServiceActivity pay = openPayment(seedData());
        lookUp(pay, "1001");
        // The form keeps the customer looked up here while the service restarts with cashier 1
        // changed, so that payments are refused.
        stopService();
        JsonObject data = seedData();
        cashier1(data).addProperty("mobileOrTerminal", 2);
        startService(data);
        Dialog refused = pay(pay, "100");
        assertEquals(pay.getString(R.string.msg_no_permission_to_payment), message(refused));
        press(refused, DialogInterface.BUTTON_POSITIVE);

        stopService();
        data = seedData();
        JsonObject account = new JsonObject();
        account.addProperty("code", 110109);
        account.addProperty("name", "Other Cash Box");
        JsonArray accounts = new JsonArray();
        accounts.add(account);
        // Cashier 1's accounts are replaced by a single other code, so the form's account 110101
        // from the earlier sign-in is not among them.
        cashier1(data).add("cashAccounts", accounts);
        startService(data);
        refused = pay(pay, "100");
        assertEquals("Cash account 110101 is not one of the cashier's accounts", message(refused));
        // No refused payment reaches the local store.
        assertEquals(null, DatabaseHelper.getCustomerPaymentList(pay.realm));
    }
}
