// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog: no ad network here, every load fails.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {
    void setAdLoadListener(AppLovinAdLoadListener listener);

    void setAdDisplayListener(AppLovinAdDisplayListener listener);

    void show();
}
