/*
 * Lets the logged-in user change their password on the server and then in the local record. A
 * click on the submit button runs FieldsValidation, and ChangePassRequest is sent only if every
 * check passes. The request goes out only when a connection is available. It runs on a new thread,
 * its result comes back on the main thread, and only a positive server response updates the stored
 * user and closes the screen. When the user's password_rest value is 1, the old-password field is
 * hidden and never checked. onDestroy cancels a pending request, so its callbacks cannot touch a
 * destroyed screen.
 */
package com.billing.yemensoft.ysutilitymobilepayment.Setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.yemensoft.ysutilitymobilepayment.R;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.Result;
import com.billing.yemensoft.ysutilitymobilepayment.ServerConnection.ServerRequestManager;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.BaseActivity;
import com.billing.yemensoft.ysutilitymobilepayment.Utilities.ConnectionDetector;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordScreen extends BaseActivity {
    EditText OldPassword, NewPassword, ConfirmNewPassword;
    Button BtnSubmit;
    boolean isNewUser = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_layout);
        DefineToolbar(getString(R.string.titl_update_pass));
        DefineViews();
        mFontHelper.setActivityFont(ChangePasswordScreen.this, R.id.maincontainer, getString(R.string.titl_update_pass), mFont, true, 0);
    }

    private void DefineViews() {
        OldPassword = findViewById(R.id.old_password);

        // The same password_rest value of 1 makes FieldsValidation skip both old-password checks,
        // so the hidden field is never required.
        if (user.getPassword_rest() == 1) {
            OldPassword.setVisibility(View.GONE);

        }
        NewPassword = findViewById(R.id.new_password);
        ConfirmNewPassword = findViewById(R.id.confirm_new_password);


        BtnSubmit = findViewById(R.id.btn_changepassword);
        BtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (FieldsValidation())
                    ChangePassRequest();
            }
        });

        TextInputLayout oldpass = findViewById(R.id.cp_old_password);
        oldpass.setTypeface(mFont);
        TextInputLayout newpass = findViewById(R.id.cp_new_pass);
        newpass.setTypeface(mFont);
        TextInputLayout confirmnewpass = findViewById(R.id.cp_confirm_new_pass);
        confirmnewpass.setTypeface(mFont);
    }

    private void ChangePassRequest() {
        UserPasswordRequest passwordRequest = new UserPasswordRequest();
        // The server identifies the user by the user id sent as text, together with the user's
        // unit as the branch number. The new password is sent untrimmed.
        passwordRequest.setCode("" + user.getU_ID());
        passwordRequest.setNewPassword(NewPassword.getText().toString());
        passwordRequest.setBrnNo(user.getUnit());
        // When offline, only a message is shown. No progress dialog is opened and no subscription
        // is created.
        boolean isConnectingToInternet = ConnectionDetector.isConnectingToInternet(this);
        if (isConnectingToInternet) {

            ShowProgress(getString(R.string.change_password), getString(R.string.loading_message));
            // The network call runs on a new thread, and its callbacks are delivered on the main
            // thread so they can hide the progress dialog and show toasts. The subscription is
            // kept so that onDestroy can cancel it.
            changeSubscription = ServerRequestManager.getServiceClient().ChangePassword(passwordRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Result>() {
                                   @Override
                                   public final void onCompleted() {
                                       Log.e("msg", "onCompleted");
                                   }

                                   @Override
                                   public final void onError(Throwable e) {
                                       Log.e("msg", "" + e.getMessage());
                                       HideProgress();
                                       Toast.makeText(ChangePasswordScreen.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                   }

                                   @Override
                                   public final void onNext(final Result result) {
                                       Log.e("msg", "onNext");
                                       isRequstSuccess = false;
                                       HideProgress();
                                       // A response rejected by CheckResponse is turned into an
                                       // error message for this request code. The toast is skipped
                                       // when ShowReTry is set, and the method returns before
                                       // anything is saved.
                                       if (!CheckResponse(result)) {
                                           String message = getErrorMessage(result, ServerRequestManager.CHANGE_PASSWORD_REQUEST_CODE);
                                           if (!ShowReTry)
                                               Toast.makeText(ChangePasswordScreen.this, message, Toast.LENGTH_LONG).show();
                                           isRequstSuccess = false;
                                       } else
                                           isRequstSuccess = true;
                                       if (!isRequstSuccess)
                                           return;
                                       // This runs only after the server accepts the change. It
                                       // stores the untrimmed new password, passes 2 as the third
                                       // argument and keeps the user's other fields.
                                       SaveUser(user.getU_ID(), NewPassword.getText().toString(), 2, user.getPWD_RE_TRY_ATTEMPTS(), user.getName(), user.getUserCompanyName(),user.getUnit());
                                       Toast.makeText(ChangePasswordScreen.this, getString(R.string.change_password_success), Toast.LENGTH_SHORT).show();
                                       finish();
                                   }
                               }
                    );
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported, with an error and focus
     * on its field. First come the empty checks on trimmed text, then the old-password match, then
     * new equals confirm, then the minimum length.
     */
    private Boolean FieldsValidation() {
        if (user.getPassword_rest() != 1 && OldPassword.getText().toString().trim().length() == 0) {
            OldPassword.setError(getString(R.string.enter_old_password));
            OldPassword.requestFocus();
            return false;
        } else if (NewPassword.getText().toString().trim().length() == 0) {
            NewPassword.setError(getString(R.string.enter_new_password));
            NewPassword.requestFocus();
            return false;
        } else if (ConfirmNewPassword.getText().toString().trim().length() == 0) {
            ConfirmNewPassword.setError(getString(R.string.enter_confirm_new_password));
            ConfirmNewPassword.requestFocus();
            return false;
        }
        //old pass not equal password in local db
        String user_pass = user.getPassword();
        // The old password is compared exactly, untrimmed, against the password held in the local
        // user record. The server is not asked.
        if (user.getPassword_rest() != 1 && !user_pass.equals(OldPassword.getText().toString())) {
            OldPassword.setError(getString(R.string.not_equal_old_password));
            OldPassword.requestFocus();
            return false;
        }
        //new pass not equal confirm new pass
        if (!NewPassword.getText().toString().equals(ConfirmNewPassword.getText().toString())) {
            ConfirmNewPassword.setError(getString(R.string.not_equal_new_password));
            ConfirmNewPassword.requestFocus();
            return false;
        } else if (NewPassword.getText().toString().length() < 6) {
            ConfirmNewPassword.setError(getString(R.string.msg_pass_lenght_not_right));
            ConfirmNewPassword.requestFocus();
            return false;
        }
        return true;
    }

    private Subscription changeSubscription;

    @Override
    protected void onDestroy() {
        // The subscription is null when no request was ever sent, for example after failed
        // validation or while offline.
        if (changeSubscription != null) changeSubscription.unsubscribe();
        super.onDestroy();

    }
}
