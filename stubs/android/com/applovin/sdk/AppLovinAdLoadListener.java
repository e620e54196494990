// Stand-in for the AppLovin SDK's AppLovinAdLoadListener: no ad network here, every load fails.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
