/*
 * Shows the signed-in user's wallet history in a RecyclerView and fills two ad slots around it.
 * History comes from one asynchronous Retrofit call whose four credentials are read from
 * SharedPrefs. Its result either fills the list or shows the no-data text. The top slot
 * rlContainer2 tries a Facebook native banner first, then an AdMob banner, and hides itself if
 * that fails too. The bottom slot rlContainer tries a Facebook banner, then AdMob, then AppLovin.
 * Every ad loader picks its unit id from SharedPrefs by the parity of user_id, so user_id must
 * parse as an int or Integer.parseInt throws NumberFormatException.
 */
package com.pribebex.chick.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.pribebex.chick.adapters.WalletHistoryAdapter;
import com.pribebex.chick.databinding.FragmentWalletHistoryBinding;
import com.pribebex.chick.models.RedeemHistoryModel;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistoryActivity extends BaseActivity {
    private FragmentWalletHistoryBinding binding;
    private View view;
    /**
     * Holds the history rows; the adapter is given this same list, so the rows it shows are the
     * ones appended here.
     */
    private ArrayList<RedeemHistoryModel.DataItem> arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the ad loaders and the request below run, because each of
        // them reaches into its views.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_wallet_history);
        arrayList = new ArrayList<>();
        // The top ad slot starts first, then the bottom slot, then the history request; the ad
        // loaders clear their own container before adding a view.
        loadFacebookNativeBanner();
        insertBanner();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestForWalletHistory();
    }

    /**
     * Checks connectivity first; with no connection only a toast is shown and no request is sent,
     * so the list stays empty.
     */
    private void requestForWalletHistory() {
        if (ArrowPay.isNetConnectionAvailable()) {

            ApiInterface apiInterface = ArrowPay.getClient().create(ApiInterface.class);
            Call<RedeemHistoryModel> call = apiInterface.getWalletHistory(SharedPrefs.getString("authKey"), SharedPrefs.getString("user_id")
                    ,SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"));
            call.enqueue(new Callback<RedeemHistoryModel>() {
                @Override
                public void onResponse(@NonNull Call<RedeemHistoryModel> call, @NonNull Response<RedeemHistoryModel> response) {
                    RedeemHistoryModel model = response.body();
                    // A null body, which Retrofit returns for non-2xx responses, or any status
                    // other than "ok" (any case) ends in the retry toast.
                    if (model != null && model.status.equalsIgnoreCase("ok")) {
                        // A null or empty data list counts as "no history" and swaps the list for
                        // the no-data text.
                        if (model.data != null && model.data.size() > 0) {
                            binding.tvNoData.setVisibility(View.GONE);
                            binding.rvWallatHistory.setVisibility(View.VISIBLE);
                            // Rows are appended, and the layout manager and a new adapter are
                            // attached on each successful non-empty response.
                            arrayList.addAll(model.data);
                            binding.rvWallatHistory.setLayoutManager(new LinearLayoutManager(WalletHistoryActivity.this));
                            binding.rvWallatHistory.setAdapter(new WalletHistoryAdapter(WalletHistoryActivity.this, arrayList));
                        } else {
                            binding.rvWallatHistory.setVisibility(View.GONE);
                            binding.tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        new MakeToast(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<RedeemHistoryModel> call, @NonNull Throwable t) {
                    // Reached only when no response arrived at all, for example on a network or
                    // parse failure; HTTP error codes go through onResponse instead.
                    new MakeToast("Failed");
                }
            });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Second step of the bottom-slot chain, called from the Facebook banner's onError. It clears
     * the failed Facebook view and reserves 180 px below the content. The unit id follows the
     * user_id parity: "8" gives 8 % 2 == 0 and so banner2, while "7" gives banner1.
     */
    private void loadBanner() {
        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adUnitID;
        if(Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0){
            adUnitID = SharedPrefs.getString("banner2");
        }else {
            adUnitID = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitID);
        adView.loadAd(adRequest);
        // On an AdMob failure the bottom slot falls through to AppLovin, the last step of the
        // chain.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadApplovinBanner();
            }
        });
        final RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the banner to the bottom edge of rlContainer, inside the space that setMargin keeps
        // free.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);
    }

    /**
     * First step of the bottom-slot chain. It clears rlContainer, reserves the bottom margin and
     * adds a 50dp Facebook banner chosen by user_id parity.
     */
    private void insertBanner() {

        setMargin(180);
        binding.rlContainer.removeAllViews();
        String adID;
        if(Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0){
            adID = SharedPrefs.getString("facebook_banner2");
        }else {
            adID = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adID, com
                .facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Hands over to AdMob, and loadBanner removes this Facebook view from the
                // container.
                loadBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        final RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, adParams);
        // Loading starts only after the listener is set and the view is attached, so an early
        // error still reaches onError.
        adView.loadAd();
    }

    /**
     * Replaces llContain's layout params with new MATCH_PARENT params, so any rules it had from
     * the XML are lost. The margin goes to setMargins, which takes raw pixels, so 180 means 180 px
     * and not dp.
     */
    private void setMargin(int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, margin);
        binding.llContain.setLayoutParams(params);
    }

    /**
     * Top-slot AdMob fallback, called after the Facebook native banner fails. It first makes the
     * slot visible again, because onError hid it, and hides it once more if AdMob fails; there is
     * no further step.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adUnitID;
        if(Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0){
            adUnitID = SharedPrefs.getString("banner2");
        }else {
            adUnitID = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitID);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                binding.rlContainer2.setVisibility(View.GONE);
            }
        });
        final RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);
    }

    /**
     * First step of the top-slot chain. It shows and clears rlContainer2, then requests a Facebook
     * native banner whose id is chosen by user_id parity.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adID;
        if(Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0){
            adID = SharedPrefs.getString("facebook_native_banner2");
        }else {
            adID = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adID);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Hides the slot, and loadBannerTop shows it again at once for the AdMob attempt.
                binding.rlContainer2.setVisibility(View.GONE);
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Callbacks for any ad object other than this one are ignored, so only this
                // request inflates a view.
                if (nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Builds the native banner view by hand. It drops any earlier view registration, inflates the
     * unit layout without attaching it, and pins it to the top of rlContainer2. It then fills the
     * text fields and registers only the title and call-to-action button as click targets, with
     * the icon view passed separately.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        final RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, adParams);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // The AdChoices view is put at index 0, so it comes before any children the container
        // already holds from the layout.
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Adds an AppLovin banner at the top of rlContainer2. The slot is hidden if loading fails, and
     * a click on the ad closes this screen.
     */
    private void loadApplovinBannerTop() {
        AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(appLovinAdView, adParams);
        appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
            }

            @Override
            public void failedToReceiveAd(int errorCode) {

                binding.rlContainer2.setVisibility(View.GONE);
            }
        });
        appLovinAdView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {

                // Finishing on an ad click returns the user to the previous screen.
                WalletHistoryActivity.this.finish();
            }
        });
        appLovinAdView.loadNextAd();
    }

    /**
     * Last step of the bottom-slot chain. The failed AdMob view is not removed, so this view is
     * added alongside it, both aligned to the bottom of rlContainer. No load listener is set, so a
     * failure here leaves the slot as it is.
     */
    private void loadApplovinBanner() {
        AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams
                adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(appLovinAdView, adParams);

        appLovinAdView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd ad) {

                WalletHistoryActivity.this.finish();
            }
        });

        appLovinAdView.loadNextAd();
    }
}
