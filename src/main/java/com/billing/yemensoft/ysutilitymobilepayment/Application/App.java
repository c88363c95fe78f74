/*
 * Application subclass that sets up process-wide services when the app starts: Realm storage, a
 * ServerRequestManager, the Stetho inspector with Realm browsing, the saved display language,
 * foreground and background tracking, a user-inactivity polling thread, a screen on/off receiver
 * and ACRA crash reporting. State is shared through public static fields. lastInteractionTime is
 * an elapsed-time counter that a background thread advances every two minutes. isUserINACTIVE is
 * raised once that counter reaches the timer period, and isUserReLogin pauses the counter.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.facebook.stetho.Stetho;
import com.uphyca.stetho_realm.RealmInspectorModulesProvider;

import io.realm.Realm;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * ACRA reads this annotation for crash handling, so crashes are announced with a toast using the
 * crash_toast_text resource. It only takes effect once ACRA.init runs at the end of onCreate.
 */
@ReportsCrashes(
        formUri = "",
        mailTo = "crash-reports@company.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.crash_toast_text
        )
public class App extends MultiDexApplication {
    private static final String TAG = "AppVisibilityDetector";
    public static int IsDemo = 1;
    public static int isAOWXPrinter = 0;
    public static boolean isUserINACTIVE = false;
    public static boolean isUserReLogin = false;
    private Boolean isScreenOff = false;
    private boolean isInForeGrnd = false;
    /**
     * A running total in milliseconds, not a clock timestamp. It starts at 0 and grows by
     * TIMER_TIME on each pass of the inactivity thread.
     */
    public static long lastInteractionTime = 0;
    /**
     * Also the tick of the inactivity thread, which sleeps this long and adds exactly this amount
     * each time.
     */
    private final int TIMER_TIME = 2 * 60 * 1000;//2 minutes in mSec;

    private Activity mCurrentActivity = null;
    public static int PrintOneTime = 1;

    public static void setLastInteractionTime(long lastTime){
    }
    @Override
    public void onCreate()
    {
        super.onCreate();
        // All setup shares one try block, so the first exception skips every later step, for
        // example the visibility detector, the inactivity thread, the screen receiver and ACRA.
        try {

            // Realm is initialised before Stetho so that the Realm inspector module is built on an
            // initialised Realm.
            Realm.init(this);
            new ServerRequestManager(0, this);

            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(
                                    Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(
                                    RealmInspectorModulesProvider.builder(this)
                                            .build())
                            .build());

            //Change application language
            String languege = SharedPreferenceHelper.getSharedPreferenceString(getApplicationContext(), SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
            // The language comes from the saved preference and falls back to the device's current
            // default language.
            Locale myLocale = new Locale(languege);
            // here we update locale for date formatters
            Locale.setDefault(myLocale);
            Configuration typeConfiguration = new Configuration();
            typeConfiguration.setLocale(myLocale);
            getBaseContext().getResources().updateConfiguration(typeConfiguration, getBaseContext().getResources().getDisplayMetrics());
            // here we update locale for app resources
            getApplicationContext().getResources().updateConfiguration(typeConfiguration, getBaseContext().getResources().getDisplayMetrics());

            // Both callbacks only log and flip isInForeGrnd.
            AppVisibilityDetector.init(this, new AppVisibilityDetector.AppVisibilityCallback() {
                public void onAppGotoForeground() {
                    //  app is from background to foreground
                    Log.d(TAG, "onAppGotoForeground() called <----------");
                    isInForeGrnd = true;
                }

                public void onAppGotoBackground() {
                    //  app is from foreground to background
                    Log.d(TAG, "onAppGotoBackground() called ---------->");
                    isInForeGrnd = false;
                }
            });

            startUserInactivityDetectThread();
            new ScreenReceiver();
            ACRA.init(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //this thread marks the user inactive when there is no user activity for the timer period
    public void startUserInactivityDetectThread(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop never exits, and an interrupt is printed and then ignored, so the
                // thread lives as long as the process.
                while(true) {
                    try {
                        Thread.sleep(TIMER_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "lastInteractionTime ="+lastInteractionTime);
                    // Starting from 0, the first tick sees 0 and adds 120000. The second tick sees
                    // 120000 >= 120000 and marks the user inactive. With no outside change, that
                    // happens about four minutes after start.
                    if(lastInteractionTime >= TIMER_TIME && !isUserINACTIVE) {
                        isUserINACTIVE = true;
                        Log.d(TAG, "isUserINACTIVE = true; ---------->");
                    }
                    // Counting stops while the user is inactive or re-logging in, so the total
                    // stays at its last value.
                    if(!isUserINACTIVE && !isUserReLogin)
                        lastInteractionTime+=TIMER_TIME;

                }
            }
        }).start();
    }

    public long getLastInteractionTime(){
        return lastInteractionTime;
    }
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
        // A null activity is stored without logging.
        if(mCurrentActivity != null)
            Log.d(TAG, "mCurrentActivity =" + this.mCurrentActivity.getIntent().toString());
    }

    private class ScreenReceiver extends BroadcastReceiver {
        /**
         * The receiver registers itself on the Application at construction. No reference is kept,
         * so it stays registered for the process lifetime.
         */
        protected ScreenReceiver() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            registerReceiver(this, filter);
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter passes only these two actions, and each one sets or clears isScreenOff.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                isScreenOff = true;
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                isScreenOff = false;
            }
        }
    }

}
