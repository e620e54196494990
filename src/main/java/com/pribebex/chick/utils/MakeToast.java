package com.pribebex.chick.utils;

import android.widget.Toast;

import com.pribebex.chick.ArrowPay;

/**
 * Shows a short toast on creation, from a text or a string resource.
 */
public class MakeToast {

    public MakeToast(String message) {
        Toast.makeText(ArrowPay.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public MakeToast(int messageId) {
        this(ArrowPay.getInstance().getString(messageId));
    }
}
