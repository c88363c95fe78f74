/*
 * Keeps every clicked link inside the same WebView and reports the navigation as handled.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ourWebClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
