package com.pribebex.chick.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs; it can't be dismissed by the user.
 */
public class CustomProgressDialog extends DialogFragment {

    public CustomProgressDialog() {
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getContext());
    }

    public void cancel() {
        dismissAllowingStateLoss();
    }
}
