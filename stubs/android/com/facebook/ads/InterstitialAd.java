// Stand-in for the Facebook Audience Network SDK's InterstitialAd: no ad network here, every load fails.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onError(InterstitialAd.this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
