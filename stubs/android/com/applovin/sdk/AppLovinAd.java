// Stand-in for the AppLovin SDK's AppLovinAd: no ad network here, every load fails.
package com.applovin.sdk;

public interface AppLovinAd {
}
