/*
 * Builds the app's alerts with AlertDialog.Builder and sends the positive button's click to a
 * callback supplied by the screen. The positive button is registered with a null listener and its
 * click handler is replaced after show(), because a listener given to the builder closes the
 * dialog automatically. Replacing it lets the code dismiss the dialog on its own terms, and it
 * lets the phone dialog stay open when the input is wrong. The update and stop dialogs cannot be
 * cancelled, so their button is the only way out.
 */
package com.pribebex.chick.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.pribebex.chick.R;
import com.pribebex.chick.interfaces.AppStop;
import com.pribebex.chick.interfaces.DialogUpdate;
import com.pribebex.chick.interfaces.ItemPhoneDialog;

/**
 * The app's dialogs. Each button hands its view to the screen's listener.
 */
public class DialogUtils {

    private static void show(Activity activity, String title, String message, String button, boolean isCancelable, final View.OnClickListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .setCancelable(isCancelable)
                .show();
        // getButton returns a button only once the dialog has been shown, so this call must follow
        // show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs; HomeActivityTest taps these
                // buttons and expects the activity to be finishing afterwards.
                dialog.dismiss();
                listener.onClick(view);
            }
        });
    }

    public static void showAlertDialog(Activity activity, String title, String message, View.OnClickListener listener, boolean isCancelable) {
        // The label is the platform's OK text, and cancelability is left to the caller, unlike the
        // update and stop dialogs, which pass false.
        show(activity, title, message, activity.getString(android.R.string.ok), isCancelable, listener);
    }

    public static void showUpdateDialog(Activity activity, String title, String message, final DialogUpdate dialogUpdate) {
        // Not cancelable: back or a tap outside cannot close this dialog, so the only exit runs
        // dialogUpdate.
        show(activity, title, message, activity.getString(R.string.label_update), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUpdate.dialogUpdate(view);
            }
        });
    }

    public static void showAppStopDialog(Activity activity, String title, String message, final AppStop appStop) {
        // Not cancelable either, so closing the dialog always goes through appStop.
        show(activity, title, message, activity.getString(R.string.label_close), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appStop.appStop(view);
            }
        });
    }

    /**
     * Asks for the phone number that the gift card is sent to; a number that isn't valid keeps
     * the dialog open with a toast.
     */
    public static void showPhonedialogue(Activity activity, final ItemPhoneDialog itemPhoneDialog) {
        // The field is built in code, given the same edtPhoneNumber id as the sign-up form, and
        // set to the phone input type so the keyboard offers digits.
        final EditText edtPhone = new EditText(activity);
        edtPhone.setId(R.id.edtPhoneNumber);
        edtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        edtPhone.setHint(R.string.label_phone_number);
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.label_redeem_phone)
                .setView(edtPhone)
                .setPositiveButton(R.string.label_submit, null)
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation needs exactly ten digits after trimming, so " 9876543210 " passes and
                // "98765" fails; on failure the dialog stays open, because this listener replaced
                // the one that dismisses automatically.
                if (new Validations().isValidPhoneNumber(edtPhone)) {
                    dialog.dismiss();
                    // The callback gets the trimmed text, the same string that was validated.
                    itemPhoneDialog.itemDialogClick(edtPhone.getText().toString().trim());
                } else {
                    new MakeToast(R.string.validPhone);
                }
            }
        });
    }
}
