/*
 * Builds and caches the Retrofit client for MyApiEndpointInterface. getServiceClient picks a base
 * URL from the demo flag and swaps in a stored server address when one is set. It builds the
 * client on first use and again only when that URL changes. Preferences are read through the
 * static context the constructor saves, so a manager must be constructed before the first call.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import android.content.Context;

import com.billing.yemensoft.ysutilitymobilepayment.Application.App;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.SharedPreferenceHelper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerRequestManager {
    /**
     * Reassigned on every getServiceClient call.
     */
    public static String BASE_URL = "http://billing-server.example:5060/WebServiceUBMP/Service1.svc/";

    public static final int LOGIN_REQUEST_CODE = 2;
    public static final int CHANGE_PASSWORD_REQUEST_CODE = 7;
    public static final int GET_CUSTOMER_ACOUNTS_REQUEST_CODE = 15;
    public static final int SAVE_CUSTOMER_PAYMENT_REQUEST_CODE = 20;
    public static final int GET_CUSTOMER_PAYMENT_REQUEST_CODE = 21;

    private static MyApiEndpointInterface apiService;
    private static String apiServiceUrl;
    Retrofit retrofit;
    int RequestCose;
    static Context mContext;

    /**
     * Saves the context in a static field shared by all instances; getServiceClient reads
     * whichever context was stored last.
     */
    public ServerRequestManager(int RequestCose, Context pm_Context) {
        this.RequestCose = RequestCose;
        mContext = pm_Context;

        if (App.IsDemo == 1) {
            BASE_URL = "http://demo-server.example/WebServiceUBMP/Service1.svc/";
        }
        BASE_URL = "http://billing-server.example:5060/WebServiceUBMP/Service1.svc/";
    }

    public static MyApiEndpointInterface getServiceClient() {
        if(App.IsDemo==1){
            BASE_URL = "http://demo-server.example/WebServiceUBMP/Service1.svc/";
        }else{
            BASE_URL = "http://billing-server.example:5060/WebServiceUBMPV4/Service1.svc/";
        }
        // The server address stored by the connection setting replaces the host, keeping the path.
        String serverAddress = SharedPreferenceHelper.getSharedPreferenceString(mContext, SharedPreferenceHelper.SERVER_IP_KEY, "");
        if (!serverAddress.isEmpty())
            BASE_URL = "http://" + serverAddress + BASE_URL.substring(BASE_URL.indexOf('/', "http://".length()));
        // Reuses the cached client unless none exists yet or the URL differs from the one it was
        // built with.
        if (apiService == null || !BASE_URL.equals(apiServiceUrl)) {
            apiServiceUrl = BASE_URL;
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(interceptor);
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(MyApiEndpointInterface.class);
        }
        return apiService;
    }
}
