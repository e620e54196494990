/*
 * Decides at launch whether sign-in is needed by checking for a stored user_id. When it is needed,
 * the form fields are checked before any request is made. Sign-in first makes sure
 * READ_PHONE_STATE is granted; without it the request is skipped and the system prompt shown. A
 * successful reply for an active account stores the user's fields in SharedPrefs, which the other
 * screens read for their requests, and opens HomeActivity as a new task.
 */
package com.pribebex.chick.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.databinding.ActivityLoginBinding;
import com.pribebex.chick.models.UserModel;
import com.pribebex.chick.utils.CustomProgressDialog;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.utils.Validations;
import com.pribebex.chick.wsutils.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. A signed-in user goes straight to HomeActivity; anyone else signs in with phone
 * number and password, or opens RegistrationActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Left null when a signed-in user is sent on, since the layout is never set in that case.
     */
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request sends this key, including sign-up and sign-in.
        SharedPrefs.putString("authKey", getString(R.string.auth_key));

        // Any stored user_id counts as signed in; nothing here checks it with the server.
        if (!TextUtils.isEmpty(SharedPrefs.getString("user_id"))) {
            openActivity(this, HomeActivity.class);
            // The return skips the layout and listeners, and openActivity has already finished
            // this screen.
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        // Asked at once so the prompt comes before the first sign-in tap.
        requestPhoneStatePermission();

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network, both fields filled, phone format, then the
                // password rule. The first one to fail shows its message and no request is made.
                if (ArrowPay.isNetConnectionAvailable()) {
                    Validations validations = new Validations();

                    if (!validations.isEmpty(binding.edtPhoneNumber) && !validations.isEmpty(binding.edtPassword)) {
                        if (validations.isValidPhoneNumber(binding.edtPhoneNumber)) {
                            if (validations.isValidPassword(binding.edtPassword)) {
                                callLoginApi();
                            } else {
                                new MakeToast(R.string.more_then_5);
                            }
                        } else {
                            new MakeToast(R.string.validPhone);
                        }
                    } else {
                        new MakeToast(R.string.please_fill_all_field);
                    }
                } else {
                    new MakeToast(R.string.label_check_internet);
                }
            }
        });

        binding.llRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveNextActivity(LoginActivity.this, RegistrationActivity.class);
            }
        });
    }

    /**
     * Sign-up and sign-in send the device id, which needs READ_PHONE_STATE.
     */
    private boolean requestPhoneStatePermission() {
        // True only when the permission is already granted. Otherwise it starts the request with
        // code 1 and returns false without waiting for the answer.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        return false;
    }

    private void callLoginApi() {
        // Without the permission the tap ends here, and the user must tap again once it is
        // granted.
        if (!requestPhoneStatePermission()) {
            return;
        }
        // A local dialog rather than BaseActivity's, so both callbacks cancel it directly.
        final CustomProgressDialog progressDialog = new CustomProgressDialog();
        progressDialog.show(getSupportFragmentManager(), "tag");

        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty id is sent as an empty string rather than null.
        if (TextUtils.isEmpty(android_id)) {
            android_id = "";
        }
        // getDeviceId relies on the permission checked above.
        String deviceid = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (TextUtils.isEmpty(deviceid)) {
            deviceid = "";
        }

        ArrowPay.getClient().create(ApiInterface.class).
                login(SharedPrefs.getString("authKey"),
                        binding.edtPhoneNumber.getText().toString(),
                        binding.edtPassword.getText().toString(),
                        android_id,
                        deviceid)
                .enqueue(new Callback<UserModel>() {
                    @Override
                    public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                        progressDialog.cancel();
                        UserModel userModel = response.body();

                        // Success needs a body, status ok in any case, and data. A user_status of
                        // 0 marks a deactivated account, and nothing is stored for it.
                        if (userModel != null && userModel.status.equalsIgnoreCase("ok") && userModel.data != null) {
                            if (userModel.data.user_status.equalsIgnoreCase("0")) {
                                new MakeToast(getString(R.string.label_account_deactivated));
                            } else {
                                // These keys are what later requests read; user_id also marks the
                                // user as signed in at the next launch.
                                SharedPrefs.putString("user_id", userModel.data.user_id);
                                SharedPrefs.putString("user_phone_number", userModel.data.user_phone_number);
                                SharedPrefs.putString("user_referral_code", userModel.data.user_referral_code);
                                SharedPrefs.putString("user_device_id", userModel.data.user_device_id);
                                SharedPrefs.putString("user_imei_number", userModel.data.user_imei_number);
                                SharedPrefs.putString("user_status", userModel.data.user_status);
                                SharedPrefs.putString("user_create_date", userModel.data.user_create_date);
                                openActivity(LoginActivity.this, HomeActivity.class);
                            }
                        } else if (userModel != null) {
                            new MakeToast(getString(R.string.label_invalid_login));
                        } else {
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                        // On a network or parsing failure the form keeps its text for another try.
                        progressDialog.cancel();
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                });
    }
}
