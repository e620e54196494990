// Stand-in for the Facebook Audience Network SDK's NativeAdListener: no ad network here, every load fails.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
