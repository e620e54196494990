/*
 * Looks up the sign-in form's button, two text fields and register row by id once, and keeps them
 * in final fields for LoginActivity.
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
 * Binding for activity_login.xml, as the data binding compiler would generate it (no data binding
 * compiler runs in this build).
 */
public class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText edtPassword;
    @NonNull
    public final EditText edtPhoneNumber;
    @NonNull
    public final LinearLayout llRegister;

    protected ActivityLoginBinding(@NonNull View root) {
        // The two EditText fields are what LoginActivity validates and sends, so their ids must
        // match the layout exactly.
        super(root);
        this.btnLogin = root.findViewById(R.id.btnLogin);
        this.edtPassword = root.findViewById(R.id.edtPassword);
        this.edtPhoneNumber = root.findViewById(R.id.edtPhoneNumber);
        this.llRegister = root.findViewById(R.id.llRegister);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return new ActivityLoginBinding(view);
    }
}
