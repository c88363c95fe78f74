package com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Entry animation of a screen's main container.
 */
public class ActivitySwitcher {

    private static final int ANIMATION_DURATION = 400;

    /**
     * The view grows from 80% to full size around the middle of the window, fading in at the same
     * time. A null view is left alone.
     */
    public static void animationIn(View container, WindowManager windowManager) {
        if (container == null)
            return;

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                size.x / 2.0f, size.y / 2.0f);
        AlphaAnimation fade = new AlphaAnimation(0.0f, 1.0f);

        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(scale);
        animation.addAnimation(fade);
        animation.setDuration(ANIMATION_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        container.startAnimation(animation);
    }
}
