// Stand-in for the AppLovin SDK's AppLovinAdView: no ad network here, every load fails.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * The listener is dropped here; the SDK's view calls it when its ad is clicked.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) loadListener.failedToReceiveAd(204); // 204: no fill
            }
        });
    }
}
