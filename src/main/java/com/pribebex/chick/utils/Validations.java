package com.pribebex.chick.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Form checks for the sign-up and sign-in screens.
 */
public class Validations {

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(text(editText));
    }

    /**
     * A phone number is ten digits.
     */
    public boolean isValidPhoneNumber(EditText editText) {
        String phone = text(editText);
        return phone.length() == 10 && TextUtils.isDigitsOnly(phone);
    }

    /**
     * A password needs more than five characters.
     */
    public boolean isValidPassword(EditText editText) {
        return text(editText).length() > 5;
    }

    public boolean isSamePassword(EditText password, EditText confirmPassword) {
        return text(password).equals(text(confirmPassword));
    }
}
