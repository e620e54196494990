/*
 * Shows the user's notifications in a list fetched from the server, with banner ads placed above
 * and below it. onCreate starts the Retrofit request, whose callback fills arrayList and attaches
 * a NotificationAdapter, or shows the empty-state text when anything fails; taps on rows come back
 * through click. The bottom container tries a Facebook banner, then AdMob, then AppLovin, each
 * started by the previous one's failure callback. The top container tries a Facebook native
 * banner, then AdMob, and hides itself if that also fails. Each slot picks one of two stored ad
 * unit ids by the parity of the stored user_id.
 */
package com.pribebex.chick.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.adapters.NotificationAdapter;
import com.pribebex.chick.databinding.ActivityNotificationBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.NotificationModel;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements ItemClickListner so the adapter can report the tapped row position back to this
 * screen.
 */
public class NotificationActivity extends BaseActivity implements ItemClickListner {

    private ActivityNotificationBinding binding;
    /**
     * Holds the fetched rows; the same instance is handed to the adapter, so a position from click
     * indexes exactly the row the adapter drew.
     */
    private ArrayList<NotificationModel.DataItem> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);

        arrayList = new ArrayList<>();
        // The request runs asynchronously, so the ad loads below start at once and do not wait for
        // the list.
        requestForNotification();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadFacebookNativeBanner();

        insertBanner();


    }

    /**
     * Fetches notifications for the stored authKey; with no connection it only shows a toast and
     * leaves the views as the layout defines them.
     */
    private void requestForNotification() {
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            ApiInterface apiInterface = ArrowPay.getClient().create(ApiInterface.class);
            Call<NotificationModel> call = apiInterface.getNotification(SharedPrefs.getString("authKey"));
            call.enqueue(new retrofit2.Callback<NotificationModel>() {
                @Override
                public void onResponse(@NonNull Call<NotificationModel> call, @NonNull Response<NotificationModel> response) {
                    // The dialog is dismissed first so it closes on every response outcome,
                    // including an empty or unparseable body.
                    hideProgeressDialog();
                    NotificationModel notificationModel = response.body();
                    // A null body (for example on a non-2xx response) falls through to the
                    // empty-state branch.
                    if (notificationModel != null) {
                        // Only a status of "ok", in any letter case, is treated as success; any
                        // other status shows the no-data text.
                        if (notificationModel.status.equalsIgnoreCase("ok")) {
                            if (notificationModel.data != null && notificationModel.data.size() > 0) {
                                binding.tvNoData.setVisibility(View.GONE);
                                binding.rvNotification.setVisibility(View.VISIBLE);
                                // Rows are appended, not replaced, so the list only stays free of
                                // duplicates while this request runs once per activity instance,
                                // as onCreate does.
                                arrayList.addAll(notificationModel.data);
                                binding.rvNotification.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
                                binding.rvNotification.setAdapter(new NotificationAdapter(NotificationActivity.this, arrayList, NotificationActivity.this));


                            } else {
                                // Empty or missing data gets the same no-data view as an error
                                // response.
                                binding.rvNotification.setVisibility(View.GONE);
                                binding.tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.rvNotification.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.rvNotification.setVisibility(View.GONE);
                        binding.tvNoData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<NotificationModel> call, @NonNull Throwable t) {
                    // Network or parsing failures end in the same empty state as a bad response,
                    // with the dialog closed first.
                    hideProgeressDialog();
                    binding.rvNotification.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.VISIBLE);
                }
            });

        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }

    }

    @Override
    public void click(int pos) {
        // Passes the tapped row's notificationLink to openWebPage from BaseActivity; pos must be a
        // valid index into arrayList.
        openWebPage(arrayList.get(pos).notificationLink);
    }

    /**
     * Second step of the bottom-slot chain, run when the Facebook banner fails; if this AdMob
     * banner also fails, AppLovin is tried.
     */
    private void loadBanner() {
        // user_id must hold a decimal integer string or parseInt throws NumberFormatException;
        // e.g. 4 % 2 == 0 selects banner2, while 7 or -3 give a nonzero remainder and select
        // banner1.
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String adUnitId;
        if (id % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Falls back to AppLovin in the same bottom container, so the slot is not left
                // empty.
                loadApplovinBanner();

            }
        });
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the ad to the bottom edge of rlContainer; each fallback adds a new view there
        // rather than replacing the earlier one.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);

    }

    /**
     * First step of the bottom-slot chain, called from onCreate: loads a Facebook banner of height
     * 50 and hands off to loadBanner on error.
     */
    private void insertBanner() {
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        final String adUnitId;
        // Same parity rule as the AdMob slots, but reading the facebook_banner1/2 keys.
        if (id % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_banner1");
        }
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }
        });
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The view is added before loadAd, so the space is reserved in the layout while the
        // request is pending.
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }

    /**
     * Fallback for the top slot after the Facebook native banner fails; it re-shows rlContainer2,
     * which onError had just hidden.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        // Clears anything a failed earlier attempt left in the top container before adding the
        // AdMob view.
        binding.rlContainer2.removeAllViews();
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String adUnitId;
        if (id % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // This is the last step for the top slot, so the container is hidden rather than
                // left as an empty gap.
                binding.rlContainer2.setVisibility(View.GONE);

            }
        });
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to the top, unlike the bottom-slot banners, because rlContainer2 holds the
        // header ad.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);
    }

    /**
     * Starts the top-slot chain; the container is made visible up front and hidden again only if
     * every attempt fails.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        final String adUnitId;
        if (id % 2 == 0) {
            // Parity of user_id picks between the two native banner unit ids, e.g. id 10 uses
            // facebook_native_banner2.
            adUnitId = SharedPrefs.getString("facebook_native_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_native_banner1");
        }

        final NativeBannerAd nativeBannerAd = new NativeBannerAd(NotificationActivity.this, adUnitId);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                binding.rlContainer2.setVisibility(View.GONE);
                // Hides the container and then tries AdMob, which turns visibility back on for its
                // own attempt.
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeBannerAd != ad) {
                    return;
                }
                // Builds the native layout only after the ad's content has arrived, since the
                // getters used there read the loaded data.
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });
        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * Inflates native_banner_ad_unit into the top container, fills its text from the loaded ad and
     * registers it so the Facebook SDK tracks impressions and clicks.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Inserted at index 0 so the AdChoices icon sits first in its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Set the Text.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
// Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are clickable; the icon view is passed separately so the
        // SDK can render the ad's icon into it.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

    }

    /**
     * Places an AppLovin banner in the top container and hides the container if no ad is received;
     * a tap on the ad closes this screen.
     */
    private void loadApplovinBannerTop() {
        AppLovinAdView banner =
                new AppLovinAdView(AppLovinAdSize.BANNER, NotificationActivity.this);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Added before the load starts, so the view is already in the layout when the ad arrives.
        binding.rlContainer2.addView(banner, adParams);
        banner.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
            }

            @Override
            public void failedToReceiveAd(int i) {
                binding.rlContainer2.setVisibility(View.GONE);

            }
        });
        banner.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                // Clicking the ad finishes this activity.
                finish();
            }
        });
        banner.loadNextAd();


    }

    /**
     * Last step of the bottom-slot chain; it sets no load listener, so a failure here leaves the
     * added view in place without further fallback.
     */
    private void loadApplovinBanner() {
        AppLovinAdView banner =
                new AppLovinAdView(AppLovinAdSize.BANNER, NotificationActivity.this);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Added to rlContainer alongside any earlier failed banner views, aligned to the same
        // bottom edge.
        binding.rlContainer.addView(banner, adParams);
        banner.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                finish();
            }
        });
        // Starts the AppLovin request; until an ad arrives the banner view stays in the container.
        banner.loadNextAd();
    }
}
