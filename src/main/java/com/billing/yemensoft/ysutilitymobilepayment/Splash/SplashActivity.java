/*
 * Shows the splash layout, makes sure storage and phone-state permissions are granted, then opens
 * LoginActivity after a short delay. If both are already granted, onCreate goes straight to the
 * delayed start. Otherwise it asks for the missing ones and leaves the decision to
 * onRequestPermissionsResult, which starts the app only when every requested permission was
 * granted and closes the screen in all other cases.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.billing.yemensoft.ysutilitymobilepayment.Login.LoginActivity;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; grants
     * that arrive with any other code are not counted.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *     previously being shut down then this Bundle contains the data it most
     *     recently supplied in {@link #onSaveInstanceState}.  <b><i>Note: Otherwise it is null.</i></b>
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // A false return means a permission request is now pending, so navigation is left to
        // onRequestPermissionsResult.
        if(checkAndRequestPermissions())
            startActivity();

    }

    /**
     * Request the permission at run time
     */
    private boolean checkAndRequestPermissions() {

        int CallPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        int locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int storagePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int PhoneStatePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        List<String> listPermissionsNeeded = new ArrayList<>();


        // Only these two results decide the request, and the list holds just the ungranted ones:
        // storage granted and phone state denied yields a single entry.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        if (PhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Counts the grants. With two permissions asked, 2 of 2 granted starts the app and 1 of 2
        // finishes it. An empty result array, as when the request is interrupted, leaves count at
        // 0 and also finishes.
        int count = 0;
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            for (int grntResult:grantResults) {
                if (grntResult == PackageManager.PERMISSION_GRANTED)
                    count++;
            }
        }
        Log.i("X", count + "");

        if (count > 0 && count == grantResults.length){
            startActivity();
        }
        else{
            finish();
        }

    }

    private void startActivity() {
        // The Handler is created on the main thread, so the runnable runs there after 2000 ms;
        // finishing the splash afterwards keeps it off the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        }, 2000);
    }
}
