/*
 * Keeps the running Application in a static field set in onCreate, and every static helper reaches
 * resources and system services through it, so none of them may be called before onCreate has run.
 * The Retrofit client is built on first use and reused after that. The connection checks ask the
 * ConnectivityManager afresh on each call.
 */
package com.pribebex.chick;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Application class. Holds the one Retrofit client, built on the base URL setting, and answers
 * the connection checks that every screen makes before a request.
 */
public class ArrowPay extends Application {
    private static ArrowPay instance;
    private static Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ArrowPay getInstance() {
        return instance;
    }

    public static Retrofit getClient() {
        // Later calls return this same client, so every ApiInterface made from it shares one base
        // URL and the Gson converter.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isNetConnectionAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static boolean isMobileConnection() {
        NetworkInfo info = getActiveNetworkInfo();
        // True only for a connected network of the mobile type; Wi-Fi or no network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
