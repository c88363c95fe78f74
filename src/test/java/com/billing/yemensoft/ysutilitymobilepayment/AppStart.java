package com.billing.yemensoft.ysutilitymobilepayment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Splash.SplashActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import billingservice.BillingService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric (its host here): the billing service
 * stand-in on a free port, its address stored as the connection setting, then SplashActivity, the
 * manifest's launcher, with its two start-up permissions granted, and the login screen it opens.
 * Prints what that screen shows. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BillingService service = new BillingService(0);
        service.start();
        try {
            SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(),
                    SharedPreferenceHelper.SERVER_IP_KEY, "127.0.0.1:" + service.getPort());
            LoginActivity login = launch();
            System.out.println("Screen:   " + login.getClass().getSimpleName());
            System.out.println("Title:    " + login.getTitle());
            System.out.println("Version:  " + text(login, R.id.tv_app_ver));
            System.out.println("Branch:   " + text(login, R.id.ed_brnNo));
            System.out.println("Cashier:  " + text(login, R.id.customerid));
            System.out.println("Password: " + text(login, R.id.password).replaceAll(".", "*"));
            System.out.println("Service:  http://127.0.0.1:" + service.getPort() + "/WebServiceUBMP/Service1.svc/");
        } finally {
            service.stop();
        }
    }

    /** SplashActivity with both permissions granted, followed to the screen it opens. */
    static LoginActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(LoginActivity.class.getName()))
            throw new IllegalStateException("SplashActivity opened no login screen");
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
