// Stand-in for the AppLovin SDK's AppLovinAdDisplayListener: no ad network here, every load fails.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
