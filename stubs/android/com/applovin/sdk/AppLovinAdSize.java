// Stand-in for the AppLovin SDK's AppLovinAdSize: no ad network here, every load fails.
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
