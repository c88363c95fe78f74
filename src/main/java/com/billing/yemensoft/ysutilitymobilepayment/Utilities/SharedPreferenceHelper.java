/*
 * Static get and set helpers for string, int and boolean values in the app's private preferences,
 * along with the public key names the app stores under. Each call fetches the preferences anew,
 * each setter writes one key and saves with apply, and each getter returns defaultVal when the key
 * is absent.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values go to one private file named "PREF".
 */
public class SharedPreferenceHelper {

    private static final String PREF_FILE = "PREF";
    /**
     * Reading a key with a getter of another type than the one it was saved with throws
     * ClassCastException, so each key must keep one type.
     */
    public static String UPDATE_USERDATA = "userdata";
    public static String EN_LANG = "en";
    public static String AR_LANG = "ar";
    public static String FR_LANG = "en";
    public static String TUK_LANG = "en";
    public static String LANGUAGE_KEY = "language" ;
    public static  String BILLING_CURR_KEY = "BILLING_CURR" ;
    public static String SHOW_HELP = "showhelp";
    public static String FINGERPRINT_SAVED = "fingerprint_saved";
    public static final String SERVER_IP_KEY = "SERVER_IP_KEY";

    public static String PRINTER_TYPE = "Printer_Type";
    public static String PRINTER_NAME = "Printer_Name";
    public static String PRINTER_ADDRESS = "Printer_adrress";
    public static String PRINTER_PRINT_LOGO = "Printer_Print_Logo";



    public static void setSharedPreferenceString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value, but the disk write reports no failure. A null value
        // removes the key.
        editor.apply();
    }

    public static void setSharedPreferenceInt(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A later write to the same key replaces its old value whatever type that value had.
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getSharedPreferenceString(Context context, String key, String defaultVal) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Returns defaultVal only when key is absent, including after it was set to null.
        return settings.getString(key, defaultVal);
    }

    public static int getSharedPreferenceInt(Context context, String key, int defaultVal) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // defaultVal, such as 0, is returned only when key is absent, so a stored 0 cannot be told
        // apart from a missing key when 0 is the default.
        return settings.getInt(key, defaultVal);
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defaultVal) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Same lookup as the int getter: defaultVal is used only when key is absent.
        return settings.getBoolean(key, defaultVal);
    }

}
