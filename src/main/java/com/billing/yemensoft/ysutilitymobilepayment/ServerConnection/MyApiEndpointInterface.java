/*
 * Retrofit declaration of the server calls. Each method becomes an HTTP request built from its
 * annotations and returns an RxJava Observable that emits the Gson-parsed reply once subscribed.
 * Instances come from ServerRequestManager.getServiceClient.
 */
package com.billing.yemensoft.ysutilitymobilepayment.ServerConnection;

import com.billing.yemensoft.ysutilitymobilepayment.CustomerPaymentDataRequest;
import com.billing.yemensoft.ysutilitymobilepayment.Setting.UserPasswordRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MyApiEndpointInterface {

    /**
     * Sends the request object as a JSON body. Unlike the other calls, its reply is parsed
     * straight into Result rather than the ResponseObject envelope.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("UpdateUserPassword")
    Observable<Result> ChangePassword
            (@Body UserPasswordRequest pUserPasswordRequest);

    @GET("GetCustomersData?")
    Observable<ResponseObject> GetCustomers(@Query("brnNo") String BrnNo, @Query("languageID") String languageID, @Query("contractCode") String contractCode,
                                            @Query("searchValue") String searchValue, @Query("rowCounts") String rowCounts, @Query("orderBy") String orderBy);

    /**
     * The cashier number is an int while the other parameters are strings; Retrofit turns each one
     * into a query parameter named by its annotation.
     */
    @GET("CheckLoginNew?")
    Observable<ResponseObject> SignIn
            (@Query("p_main_cashier_no") int p_main_cashier_no, @Query("P_PASSWORD_MOB") String P_PASSWORD_MOB, @Query("brnNo") String brnNo, @Query("Dev_Serl") String Dev_Serl);

    @GET("GetCustomersPayment?")
    Observable<ResponseObject> GetCustomersPayment(@Query("languageID") int languageID, @Query("P_CASHIER_NO") String P_CASHIER_NO, @Query("P_BRANCH_NO") String P_BRANCH_NO,
                                                   @Query("StartDate") String StartDate, @Query("EndDate") String EndDate);

    @Headers({
            "Content-Type: application/json"
    })
    @POST("SaveCustomerPaymentData")
    Observable<ResponseObject> SaveCustomerPaymentData(@Body CustomerPaymentDataRequest pCustomerPaymentDataRequest);

}
