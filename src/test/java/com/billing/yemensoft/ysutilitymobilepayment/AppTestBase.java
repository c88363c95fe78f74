package com.billing.yemensoft.ysutilitymobilepayment;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import billingservice.BillingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens against the billing service stand-in, started on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BillingService service;

    /** The stand-in's seed data, for a test to change before {@link #startService(JsonObject)}. */
    protected static JsonObject seedData() throws Exception {
        return JsonParser.parseReader(new InputStreamReader(
                BillingService.class.getResourceAsStream("billing-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The demo cashier (cashier 1) in the seed data. */
    protected static JsonObject cashier1(JsonObject data) {
        return data.getAsJsonArray("cashiers").get(0).getAsJsonObject();
    }

    protected void startService(JsonObject data) throws Exception {
        service = new BillingService(0, new StringReader(data.toString()));
        service.start();
        SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(),
                SharedPreferenceHelper.SERVER_IP_KEY, "127.0.0.1:" + service.getPort());
    }

    @After
    public void stopService() {
        if (service != null) service.stop();
    }

    /** Runs the main looper until the condition holds, as replies come back on it. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the given one started, created and resumed. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Activity source = from;
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(source).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Signs the demo cashier in from the login screen and returns the screen it opens. */
    protected <T extends Activity> T signIn(Class<T> opens) throws Exception {
        LoginActivity login = AppStart.launch();
        login.findViewById(R.id.btn_signin).performClick();
        return next(login, opens);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
