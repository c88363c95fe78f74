/*
 * Turns the stored language setting into a numeric id: 1 for Arabic, 2 for English, 3 for French,
 * 4 for Turkish and 0 for any other language.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid;

import android.content.Context;

import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;

import java.util.Locale;

public class GlobalVar {
    Context _context;

    public GlobalVar(Context context) {
        this._context = context;
    }

    public int getLanguageId() {
        // With no saved language the device language is used. The match ignores case, so "AR"
        // gives 1 and "de" gives 0.
        String language = SharedPreferenceHelper.getSharedPreferenceString(_context, SharedPreferenceHelper.LANGUAGE_KEY, Locale.getDefault().getLanguage());
        if(language.equalsIgnoreCase("ar")) {
            return 1;
        } else if(language.equalsIgnoreCase("en")) {
            return 2;
        } else if(language.equalsIgnoreCase("fr")) {
            return 3;
        } else if(language.equalsIgnoreCase("tr")) {
            return 4;
        }
        return 0;
    }
}
