/*
 * Shows and saves the server address that the app keeps in shared preferences. onCreate first
 * applies the stored language to the activity's resources, then inflates the layout, so the
 * toolbar title and all views come out in that language. Initial finds the address field and
 * LoadSetData fills it from the SERVER_IP_KEY preference. The toolbar's find item reloads the
 * stored value, and the save item writes the trimmed field back and closes the screen.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Setting;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.DataBaseModels.AppUserSetting;
import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.ActivitySwitcher;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public class ActivitySetting extends BaseActivity {
    MenuItem ItmSearch, ItmSave;
    String LngReturned = "", DefultLng = "";
    AppUserSetting mAppUserSetting;
    int LangFlag = 0;

    String titel;
    EditText edServerName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DefultLng = Locale.getDefault().getLanguage();
        if (!DefultLng.equals("ar") && !DefultLng.equals("en"))
            DefultLng = "en";

        // An unset language preference falls back to "en". setLocale has to run before
        // setContentView, because the layout and getString read their text from the configuration
        // it sets.
        LngReturned = SharedPreferenceHelper.getSharedPreferenceString(this, SharedPreferenceHelper.LANGUAGE_KEY, "en");
        setLocale(LngReturned);
        setContentView(R.layout.connction_setting);
        titel = getString(R.string.face_item1);
        DefineToolbar(titel, false);

        Initial();
        ActivitySwitcher.animationIn(findViewById(R.id.ConnctionSettingContier), getWindowManager());
        mFontHelper.setActivityFont(ActivitySetting.this, R.id.ConnctionSettingContier, getString(R.string.face_item1), mFont, true, 0);

    }

    void SetActionbarTitle() {

    }

    private void Initial() {
        edServerName = findViewById(R.id.edServerAddress);
        LoadSetData();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuactivseting, menu);

        ItmSearch = menu.findItem(R.id.action_find);
        ItmSave = menu.findItem(R.id.action_Setting_Save);
        return true;
    }

    /**
     * Runs each time the menu is about to be shown, so the two item fields always point at the
     * items of the menu being displayed.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        ItmSearch = menu.findItem(R.id.action_find);
        ItmSave = menu.findItem(R.id.action_Setting_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Turns the UTF-8 bytes of the text into Base64 with the DEFAULT flags, which add a trailing
     * line break. For example, "ab" becomes "YWI=" followed by a newline. Empty input returns ""
     * without encoding.
     */
    public String encodeTxt(String conv) {
        if (conv.length() == 0) {
            return "";
        }
        try {
            byte[] data = conv.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    boolean confirmdeletall = true;

    /**
     * Changes the configuration of this activity's Resources in place, so later string and layout
     * lookups through it use the given language code.
     */
    public void setLocale(String lang) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.locale = new Locale(lang);
        res.updateConfiguration(conf, dm);
    }

    /**
     * If reading the preference throws, the stack trace is printed and the field keeps whatever it
     * held before.
     */
    public void LoadSetData() {
        try {
            edServerName.setText(SharedPreferenceHelper.getSharedPreferenceString(ActivitySetting.this, SharedPreferenceHelper.SERVER_IP_KEY, ""));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports every item as handled by returning true. Find replaces the field with the saved
     * value and discards unsaved edits. Save checks the field and then stores it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_find) {
            LoadSetData();
            return true;
        } else if (item.getItemId() == R.id.action_Setting_Save) {
            // The text is trimmed, so an entry of only spaces counts as empty and is never stored.
            String strIPadd = edServerName.getText().toString().trim();
            boolean validiteIpTF = (("0").equals("") ? false : true);
            boolean validiteIp = (("0").equals("") ? false : true);
            // With an empty entry, nothing is saved: the screen stays open, shows the hint message
            // and puts focus back on the field.
            if (strIPadd.equals("")) {
                Toast.makeText(ActivitySetting.this, getString(R.string.hint_edServerIp), Toast.LENGTH_SHORT).show();
                edServerName.requestFocus();
                return true;
            }
            try {
                if (strIPadd.length() <= 0)
                    strIPadd = "";
                SharedPreferenceHelper.setSharedPreferenceString(this, SharedPreferenceHelper.SERVER_IP_KEY, strIPadd);
                Toast.makeText(this, getString(R.string.msg_op_success), Toast.LENGTH_LONG).show();

                finish();
            } catch (Exception e) {
                Toast.makeText(ActivitySetting.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                return true;
            }
            SharedPreferenceHelper.setSharedPreferenceString(this, SharedPreferenceHelper.SERVER_IP_KEY, strIPadd);

            finish();

        }
        return true;
    }

}
