/*
 * Shows a web page inside the app. onCreate reads the address and title from the launching
 * intent's extras, loads the page in a JavaScript-enabled WebView and opens a transparent loading
 * dialog. A WebChromeClient tracks load progress, showing "Loading..." until progress reaches 100.
 * It then restores the passed title and dismisses the same dialog field. The home button finishes
 * the activity, and onDestroy dismisses the dialog if it is still open.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Web;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.Util.ActivitySwitcher;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.grid.GlobalVar;

import java.util.Locale;

public class WebBrowser extends BaseActivity {

    WebView ourBrowser;
    String sUrl="";
    String Title="";
    int Orientation_Type=0;
    GlobalVar InvPref;
    String LngReturned="";
    String DefultLng="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webbrowser);
        DefineToolbar("Loading...",false);

        InvPref=new GlobalVar(this);

        DefultLng= Locale.getDefault().getLanguage();
        // Any device language other than Arabic or English falls back to "en".
        if(!(DefultLng.equals("ar") || DefultLng.equals("en"))){DefultLng="en";}

        ActivitySwitcher.animationIn(findViewById(R.id.WebBrowserContier),getWindowManager());

        ourBrowser=(WebView)findViewById(R.id.wvBrowser);

        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        ourBrowser.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                WebBrowser.this.setTitle("Loading...");
                // WebView reports progress from 0 to 100, while the window progress bar runs from
                // 0 to 10000, so 50 becomes 5000.
                WebBrowser.this.setProgress(progress * 100);
                if(progress == 100) {
                    WebBrowser.this.setTitle(Title);

                    // The dialog is only dismissed, never set back to null, so later progress
                    // callbacks dismiss an already closed dialog.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            }
        });
            ourBrowser.getSettings().setJavaScriptEnabled(true);
            ourBrowser.getSettings().setLoadWithOverviewMode(true);
            ourBrowser.getSettings().setUseWideViewPort(true);

        // Without this client, clicked links could open outside the app instead of in this
        // WebView.
        ourBrowser.setWebViewClient(new ourWebClient());
        Bundle extras=getIntent().getExtras();
        // If there are no extras, sUrl and Title keep their empty defaults.
        if (extras!=null){
            sUrl=extras.getString("sUrl");
            Title=extras.getString("Title");

        }
        super.setTitle(Title);
        try
        {
            ourBrowser.loadUrl("http:/"+sUrl);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        showloadingDailog();



    }
    private Dialog dialog;
    void showloadingDailog(){
        // Because the field is never cleared, at most one loading dialog is created per activity
        // instance.
        if (dialog == null) { //check if dialog is already there, if so dont process
            dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//this is dialog background , Transperent
            View dialogView = getLayoutInflater().inflate(R.layout.content_load, null);
            // Letting the user cancel the dialog means the page can still be used if loading never
            // reaches 100.
            dialog.setCancelable(true);
            dialog.setContentView(dialogView);
            dialog.show();

        }

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if(id==android.R.id.home)
        {
            finish();
        }

        // Every item is reported as handled, whatever the superclass returned.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open dialog from outliving the activity's window.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

}
