// Stand-in for the Google Mobile Ads SDK's RewardItem: no ad network here, every load fails.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
