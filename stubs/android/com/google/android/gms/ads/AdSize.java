// Stand-in for the Google Mobile Ads SDK's AdSize: no ad network here, every load fails.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
