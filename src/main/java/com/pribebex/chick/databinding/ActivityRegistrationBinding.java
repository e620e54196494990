/*
 * Collects the sign-up form's views: the phone, password, confirm-password and referral inputs,
 * the sign-up button and llLogin. The constructor resolves each one once from the root given to
 * bind, and the form's code reads the inputs' text through these final fields.
 */
package com.pribebex.chick.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pribebex.chick.R;

/**
 * Binding for activity_registration.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityRegistrationBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final EditText edtConfirmPassword;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtPhoneNumber;
    @NonNull
    public final EditText edtRefer;
    @NonNull
    public final LinearLayout llLogin;

    protected ActivityRegistrationBinding(@NonNull View root) {
        super(root);
        this.btnSignUp = root.findViewById(R.id.btnSignUp);
        this.edtConfirmPassword = root.findViewById(R.id.edtConfirmPassword);
        this.edtPassword = root.findViewById(R.id.edtPassword);
        // R.id.edtPhoneNumber is also the id that DialogUtils gives to the phone field it builds
        // in code for the redeem dialog.
        this.edtPhoneNumber = root.findViewById(R.id.edtPhoneNumber);
        this.edtRefer = root.findViewById(R.id.edtRefer);
        this.llLogin = root.findViewById(R.id.llLogin);
    }

    @NonNull
    public static ActivityRegistrationBinding bind(@NonNull View view) {
        return new ActivityRegistrationBinding(view);
    }
}
