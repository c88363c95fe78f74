package com.billing.yemensoft.ysutilitymobilepayment.Application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Reports when the app's screens come to the front and when the last one leaves it, by counting
 * the started activities: 0 to 1 is foreground, 1 to 0 is background.
 */
public class AppVisibilityDetector {

    public interface AppVisibilityCallback {
        void onAppGotoForeground();

        void onAppGotoBackground();
    }

    /**
     * Each call registers its own counter, so the callback hears only about activities started
     * after init.
     */
    public static void init(Application app, final AppVisibilityCallback appVisibilityCallback) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedActivities = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                if (startedActivities == 1) {
                    appVisibilityCallback.onAppGotoForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    appVisibilityCallback.onAppGotoBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
