/*
 * Shows an account statement report in a WebView and saves or shares it as a PDF. onCreate parses
 * the payment list from the launching intent's JSON extra, exposes a "printer" JavaScript bridge,
 * then loads a bundled HTML page that pulls header values, column labels and one row per payment
 * from that bridge as JSON array strings. The save and share menu items render the WebView to a
 * PDF in the public Downloads folder, then open or share it through a FileProvider URI. Both need
 * write-storage permission first; when it is missing they stop, and the permission result replays
 * whichever action shareRequested records.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Reports;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.font_lib.CustomTypefaceSpan;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AcountStatementReportActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Request code that ties the storage-permission prompt to its handler in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1090;
    /**
     * Static values this class only reads; printReportMst sends them to the page as the report's
     * header fields.
     */
    public static String UserName,reportDate,report_total;
    /**
     * Filled from the intent in onCreate before the page loads; printContent builds the table rows
     * from it.
     */
    MyPaymentList myPaymentList;

    //region Varilbales
    private WebView mWebView;
    private Handler mHandler = new Handler();
    // Which request asked for storage access, so the grant carries out that one.
    private boolean shareRequested = false;

    //endregion

    //region Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_print);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.cp_report));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //---------------------------------

        mWebView = (WebView) findViewById(R.id.webView1);

        WebSettings webSettings = mWebView.getSettings();
        // No caching, together with the history, form and cache clearing below, so the page and
        // its script are not served from an earlier stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // JavaScript must be on, since the page gets all its data by calling the printer bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.clearHistory();
        mWebView.clearFormData();
        webSettings.setAllowFileAccess(true);
        mWebView.clearCache(true);


        // Registered before any loadUrl so the page's script finds the "printer" object on its
        // first run; bridge methods are called on a WebView background thread, not the UI thread.
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public String printReportMst() {

                // The order is fixed and the page reads by position: user name, report date,
                // report total.
                JSONArray ReportMstLst = new JSONArray();
                ReportMstLst.put(UserName);
                ReportMstLst.put(reportDate);
                ReportMstLst.put(report_total);



                return ReportMstLst.toString();
            }

            @JavascriptInterface
            public String printContent( ) {
                JSONArray fullDataLst = new JSONArray() ;

                // Throws if the parsed list field is null, as when the JSON extra has no
                // myCustomerPaymentArrayList key; an empty list gives "[]".
                for ( MyCustomerPayment customerPayment:   myPaymentList.myCustomerPaymentArrayList ) {
                    final JSONArray detailLst = new JSONArray(); //list of itemDetails



                    // Every cell is text: a payment with contract 15, the default receipt "0" and
                    // amount 250 becomes ["15", name, date, "0", "250.0"], and a null date becomes
                    // the text "null".
                    String ITEM_ID = String.valueOf(customerPayment.getmCONTRACTNO());
                    String transDt = String.valueOf(customerPayment.getPay_Date());
                    String trans_No = String.valueOf(customerPayment.getRECEIPT_NO());
                    String QUAINTITY = String.valueOf(customerPayment.getAMT());

                    detailLst.put(ITEM_ID);
                    detailLst.put(customerPayment.getNAME());
                    detailLst.put(transDt);
                    detailLst.put(trans_No);
                    detailLst.put(QUAINTITY);

                    fullDataLst.put(detailLst);

                }

                Log.i("odtl", fullDataLst.toString());
                return fullDataLst.toString();
            }

            @JavascriptInterface
            public String getTableHeader() {
                // Column labels the page uses for the table heading, in display order.
                JSONArray tableHeader = new JSONArray();
                tableHeader.put("رقم الصنف");
                tableHeader.put("اسم الصنف");
                tableHeader.put("الكمية");
                tableHeader.put("الوحدة");
                tableHeader.put("السعر");
                tableHeader.put("إجمالي السعر");
                return tableHeader.toString();
            }

            @JavascriptInterface
            public void resize(final float height) {

                // WebView calls must run on the UI thread, and this method is invoked on the
                // bridge thread, so the reload is posted there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        mWebView.loadUrl("file:///android_asset/AccountStatementReport.htm");
                    }

                });

            }
        }, "printer");

        // clear webview cache databases
        try {
            // Removes WebView's on-disk cache databases; failures are only logged so the report
            // still loads.
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson= new Gson();

        // Needs a "myPaymentList" string extra holding JSON whose keys match the MyPaymentList and
        // MyCustomerPayment field names; with no extras at all this line throws.
        myPaymentList = gson.fromJson( getIntent().getExtras().getString("myPaymentList") ,MyPaymentList.class);



        // Loading starts the page script, which then calls the bridge methods above.
        mWebView.loadUrl("file:///android_asset/AccountStatementReport.htm");

        // Runs after the toolbar title is set, because it restyles whatever title is already
        // there.
        SetActionbarTitle();

    }


    //endregion

    //region Set Custom Font
    void SetActionbarTitle()
    {
        try{
            // If the font asset is missing or the action bar is absent, the catch leaves the plain
            // title in place.
            Typeface font=Typeface.createFromAsset(getAssets(), "mahdi-regular.ttf");
            SpannableString tt = new SpannableString(getSupportActionBar().getTitle());
            // The span runs from 0 to the title's length, so the whole title takes the font.
            tt.setSpan(new CustomTypefaceSpan("" , font), 0, tt.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(tt);

        }catch (Exception ex){ex.printStackTrace();}
    }
    //endregion
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {





    }

    //region Reload Report
    public void resize(final float height) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mWebView.loadUrl("file:///android_asset/AccountStatementReport.htm");
            }

        });

    }
    //endregion

    //region Load WebView
    private void createWebPrintJob(WebView mWebView, String RepName) {
        //region Check Permission
        if (!checkAndRequestPermissions()) {
            return;
        }
        //endregion

        String jobName = getString(R.string.app_name) + " Document";
        //Save PDF
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // C4 paper at 600 by 600 dpi with no margins.
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_C4)
                        .setResolution(new  PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                File mFile = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS  + "/");
                PdfPrint pdfPrint = new PdfPrint(attributes);

                // Epoch milliseconds make each saved file name differ from earlier ones.
                String FileName = "CustomerOrder_" +
                        System.currentTimeMillis() +
                        ".pdf";

                // API 21 added the adapter overload that takes a job name; API 19 and 20 use the
                // no-argument form.
                if (Build.VERSION.SDK_INT >= 21) {
                    pdfPrint.print(mWebView.createPrintDocumentAdapter(jobName), mFile, FileName);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    pdfPrint.print(mWebView.createPrintDocumentAdapter(), mFile, FileName);
                }
                // Rebuilds the path PdfPrint was given; openPdf only acts when a file exists
                // there.
                String filepathe=mFile.getPath() + "/" +FileName;
                Log.i("filepathe", filepathe);
                openPdf(filepathe);
            } catch (Exception ex) {
                // Any failure while building or printing ends here with a short message instead of
                // a crash.
                Toast.makeText(this, getString(R.string.msg_save_report_op_fail), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same PDF output as createWebPrintJob, but the saved file is handed to an ACTION_SEND intent
     * instead of a viewer.
     */
    private void createWebPrintJobAndShare(WebView mWebView, String RepName) {
        //region Check Permission
        if (!checkAndRequestPermissions()) {
            return;
        }
        //endregion

        String jobName = getString(R.string.app_name) + " Document";
        //Save PDF
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                PrintAttributes attributes = new PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_C4)
                        .setResolution(new  PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
                File mFile = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS  + "/");
                PdfPrint pdfPrint = new PdfPrint(attributes);

                String FileName = "CustomerOrder_" +
                        System.currentTimeMillis() +
                        ".pdf";

                if (Build.VERSION.SDK_INT >= 21) {
                    pdfPrint.print(mWebView.createPrintDocumentAdapter(jobName), mFile, FileName);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    pdfPrint.print(mWebView.createPrintDocumentAdapter(), mFile, FileName);
                }
                String filepathe=mFile.getPath() + "/" +FileName;
                Log.i("filepathe", filepathe);
                File Myfile = new File(filepathe);
                SharReport(Myfile);
            } catch (Exception ex) {
                Toast.makeText(this, getString(R.string.msg_share_report_op_fail), Toast.LENGTH_SHORT).show();
                ex.printStackTrace();
            }
        }
    }

    /**
     * getUriForFile throws when the authority or the file's folder is not set up for the
     * FileProvider, which lands in the catch with the share-failed message.
     */
    private  void SharReport(File Myfile)
    {
try {

    // Create the intent
    Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), Myfile);
    Intent share = new Intent(Intent.ACTION_SEND);
    // Set the type of file share
    share.setType("application/pdf");
    // Set the path of file that you want to share
    share.putExtra(Intent.EXTRA_STREAM, uri);
    // Lets the receiving app read the content URI without storage permission of its own.
    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

    this.startActivity(share);
}catch (Exception ex){
    Toast.makeText(this, getString(R.string.msg_share_report_op_fail), Toast.LENGTH_SHORT).show();
    ex.printStackTrace();
}

    }

    private void createWebPrintJob(WebView mWebView) {
        //region Check Permission
        if (!checkAndRequestPermissions()) {
            return;
        }
        //endregion

        String jobName = getString(R.string.app_name) + " Document";
        //Save PDF
        if (Build.VERSION.SDK_INT >= 19) {
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
            File mFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
                    + "/PDFTest/");
            PdfPrint pdfPrint = new PdfPrint(attributes);

            String FileName = "output_" +
                    System.currentTimeMillis() +
                    ".pdf";

            if (Build.VERSION.SDK_INT >= 21) {
                pdfPrint.print(mWebView.createPrintDocumentAdapter(jobName), mFile, FileName);
            } else if (Build.VERSION.SDK_INT >= 19) {
                pdfPrint.print(mWebView.createPrintDocumentAdapter(), mFile, FileName);
            }
            openPdf(mFile + "/" + FileName);
        }
    }

    //endregion

    //region Request Permissions

    private boolean checkAndRequestPermissions() {
        // Only write access is checked, because the PDF goes to public external storage.
        int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The answer arrives later in onRequestPermissionsResult; false tells the caller to
            // stop for now.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                // results are empty when the permission request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the action the user picked, using the flag set in
                    // onOptionsItemSelected; only index 0 is checked because at most one
                    // permission is requested.
                    if (shareRequested)
                        createWebPrintJobAndShare(mWebView, "");
                    else
                        createWebPrintJob(mWebView, "");
                } else {
                    // Denied: nothing is written.
                    Toast.makeText(this, getString(R.string.msg_fail_write_report), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }
    //endregion

    //region Create Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.report_print_menu, menu);
        return true;
    }
    //endregion
    //Region Action Bar In

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int ItemId = item.getItemId();
        if (ItemId == android.R.id.home) {
            this.finish();
        }

        if (ItemId == R.id.mSave) {
            // Set before the job so that a permission prompt resumes a save, not a share.
            shareRequested = false;
            createWebPrintJob(mWebView, "");
        }
        if (ItemId == R.id.m_reload) {
            resize(0);
        }
        if (ItemId== R.id.mShare)
        {
            // Set before the job so that a permission prompt resumes the share.
            shareRequested = true;
            createWebPrintJobAndShare(mWebView, "");
        }

        return false;
    }

    //End Region
    //region View Pdf
    private void openPdf(String filepath) {
        File file = new File(filepath);
        // When no file exists at the path, nothing happens and no message is shown.
        if (file.exists()) {
            try {
                // The saved message comes before the viewer launch, so it shows even if no viewer
                // is found.
                Toast.makeText(this, getString(R.string.msg_save_report_done), Toast.LENGTH_SHORT).show();
                Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (Exception e) {
                // startActivity throws when no app handles PDF viewing, and the user is told
                // instead.
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.msg_no_pdf_viwer), Toast.LENGTH_SHORT).show();
            }
        }
    }
    //endregion

}
