// Stand-in for the AppLovin SDK's AppLovinAdClickListener: no ad network here, every load fails.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
