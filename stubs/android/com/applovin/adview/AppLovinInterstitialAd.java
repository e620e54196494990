// Stand-in for the AppLovin SDK's AppLovinInterstitialAd: no ad network here, every load fails.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new NoFillDialog();
    }

    private static class NoFillDialog implements AppLovinInterstitialAdDialog {
        private AppLovinAdLoadListener loadListener;

        @Override
        public void setAdLoadListener(AppLovinAdLoadListener listener) {
            loadListener = listener;
        }

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        }

        @Override
        public void show() {
            // Unlike the real SDK, show never displays an ad; it only posts a load failure on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (loadListener != null) loadListener.failedToReceiveAd(204); // 204: no fill
                }
            });
        }
    }
}
