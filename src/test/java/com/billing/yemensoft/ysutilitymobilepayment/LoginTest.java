/*
 * Checks the sign-in screen against a billing service started from seed JSON. A successful sign-in
 * is verified through what it leaves behind: the action bar title, the stored user, the payment
 * screen's static cash-account list and the stored billing currency. Each refused case changes one
 * field of cashier 1 in a fresh seed, clicks sign in and waits on its own Condition, because
 * refusals show differently: a field error, a toast, a dialog or a started activity. Each case
 * stops the service before the next case starts it with new data.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.User;
import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.ChangePasswordScreen;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.DatabaseHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void signInReachesTheMainScreenTitledWithTheCashiersName() throws Exception {
        // The service has to be running before signIn, which sends the sign-in request.
        startService(seedData());
        MainActivity main = signIn(MainActivity.class);

        assertEquals("Demo Cashier", main.getSupportActionBar().getTitle().toString());
        User user = DatabaseHelper.getUser(main.realm);
        assertEquals(1, user.getU_ID());
        assertEquals("111111", user.getPassword());
        assertEquals("1", user.getUnit());
        assertEquals("Demo Cashier", user.getName());
        assertEquals("Demo Water and Power Company", user.getUserCompanyName());
        // The sign-in reply fills this static list before the payment screen ever opens; the
        // seed's first cash account has code 110101.
        assertEquals(2, PayBillServiceActivity.SpinnerItemlist.size());
        assertEquals("110101", PayBillServiceActivity.SpinnerItemlist.get(0).getItem_No());
        assertEquals("Main Cash Box", PayBillServiceActivity.SpinnerItemlist.get(0).getItem_Name());
        assertEquals("YER", SharedPreferenceHelper.getSharedPreferenceString(main, SharedPreferenceHelper.BILLING_CURR_KEY, ""));
        assertEquals("YER", main.BILLING_CURR);
    }

    /** Signs in against data the test changed and returns the login screen once the reply is shown. */
    private LoginActivity refusedSignIn(JsonObject data, Condition shown) throws Exception {
        startService(data);
        LoginActivity login = AppStart.launch();
        login.findViewById(R.id.btn_signin).performClick();
        // Returns only once the case's own sign of the reply holds, so the checks never read the
        // screen mid-request.
        await(() -> shown.holds(login));
        return login;
    }

    /**
     * Lets each refused case say, as a lambda, what shows that the reply has arrived.
     */
    interface Condition {
        boolean holds(LoginActivity login);
    }

    @Test
    public void refusedSignInsShowTheirMessages() throws Exception {
        JsonObject data = seedData();
        cashier1(data).addProperty("password", "654321");
        LoginActivity login = refusedSignIn(data, l -> ((EditText) l.findViewById(R.id.password)).getError() != null);
        String error = ((EditText) login.findViewById(R.id.password)).getError().toString();
        // After one wrong try, the error carries the attempt text followed by 1 and ends with 3.
        assertTrue(error, error.startsWith(login.getString(R.string.wrong_password)));
        assertTrue(error, error.contains(login.getString(R.string.msg_trying_enter_password) + " 1 "));
        assertTrue(error, error.endsWith(" 3"));
        // Stopping here lets the next startService run with the next changed seed.
        stopService();

        data = seedData();
        cashier1(data).addProperty("no", 99);
        login = refusedSignIn(data, l -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.invalid_user_id), ShadowToast.getTextOfLatestToast());
        stopService();

        data = seedData();
        cashier1(data).addProperty("branch", 2);
        // The previous case left its toast as the latest one; without this reset the wait would
        // end at once on that old toast.
        ShadowToast.reset();
        login = refusedSignIn(data, l -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(login.getString(R.string.invalid_brn_no)));
        stopService();

        data = seedData();
        cashier1(data).addProperty("mobileOrTerminal", 2);
        // This refusal still counts as a successful request, so the flag ends the wait; the
        // refusal comes as a dialog, and the main screen is not started.
        login = refusedSignIn(data, l -> l.isRequstSuccess);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.msg_no_permission_to_payment),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        stopService();

        data = seedData();
        cashier1(data).addProperty("passwordReset", 1);
        // A cashier flagged for a password reset is sent to the change-password screen instead of
        // the main screen.
        login = refusedSignIn(data, l -> shadowOf(l).peekNextStartedActivity() != null);
        assertEquals(ChangePasswordScreen.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpIconShowsTheDeviceSerial() {
        // No service is started, because the help dialog makes no request.
        LoginActivity login = AppStart.launch();
        login.findViewById(R.id.imgHelp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("99000429904991", ((TextView) dialog.findViewById(R.id.tv_dev_srl)).getText().toString());
    }
}
