/*
 * Robolectric tests of app start-up. The first test launches through the splash screen and checks
 * that the login screen shows the demo version label and demo credentials. The second test calls
 * the splash screen's permission callback directly with several grant results. It expects the
 * login screen to start when every listed permission is granted, and expects the splash screen to
 * finish without starting anything when they are denied.
 */
package com.billing.yemensoft.ysutilitymobilepayment;

import android.Manifest;
import android.content.pm.PackageManager;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashLeadsToTheLoginScreenWithTheDemoValues() {
        // AppStart.launch hands back the login activity that follows the splash screen, so every
        // check here reads views of that screen.
        LoginActivity login = AppStart.launch();
        assertEquals("Demo ver:1.10.0", text(login, R.id.tv_app_ver));
        assertEquals("1", text(login, R.id.ed_brnNo));
        assertEquals("1", text(login, R.id.customerid));
        assertEquals("111111", text(login, R.id.password));
        assertFalse(login.findViewById(R.id.password).isEnabled());
    }

    /** The answer to the start-up permission request: all that were asked granted opens the login screen once. */
    @Test
    public void permissionAnswerOpensTheLoginScreenOnlyWhenAllAskedAreGranted() {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling the main looper for two seconds runs tasks posted with a delay up to that time,
        // so a delayed start of the login screen has already happened when it is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second poll returning null shows that the grant started exactly one activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Each case needs a new splash instance, because the started-activity queue checked here
        // belongs to the instance that was set up.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_ID_MULTIPLE_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Both permissions denied: no activity may start, and the splash screen has to finish
        // itself instead.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // only one of the two was missing, and it is granted
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        // Only the permission passed to the callback is judged, so one granted result in a
        // one-element array must count as everything granted.
        splash.onRequestPermissionsResult(SplashActivity.REQUEST_ID_MULTIPLE_PERMISSIONS,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
