package com.pribebex.chick.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.pribebex.chick.R;
import com.pribebex.chick.utils.CustomProgressDialog;

import java.util.Random;

/**
 * Base of every screen: the progress dialog, moving between screens and the outside links.
 */
public class BaseActivity extends AppCompatActivity {
    private CustomProgressDialog progressDialog;

    /**
     * Shows the progress dialog unless it is already up, so the steps of an ad chain share one.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog();
            progressDialog.show(getSupportFragmentManager(), "progress");
        }
    }

    public void hideProgeressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public void moveNextActivity(Context context, Class<?> activity) {
        startActivity(new Intent(context, activity));
    }

    /**
     * Opens the screen as the only one in a new task, closing this one.
     */
    public void openActivity(Context context, Class<?> activity) {
        startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    public void shareApp(String referralCode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.label_share_text, getString(R.string.app_name), referralCode,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    public void openWebPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the store page of the package, in the store app or else in the browser.
     */
    public void openPlayStoreApplication(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openWebPage("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * A random whole number from min to max, both included.
     */
    public int generateAnswerRandomNumber(int max, int min) {
        return new Random().nextInt(max - min + 1) + min;
    }

    public int getDiamondImage() {
        return R.drawable.diamond;
    }
}
