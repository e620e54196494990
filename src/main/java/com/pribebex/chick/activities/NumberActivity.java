/*
 * A number-tapping game screen: it fills a four-column grid with the values 1 to LIMIT in shuffled
 * order and accepts taps only in ascending order, then either shows a reward button or goes
 * straight into a chain of full-screen ads. The full-screen chain runs from a Facebook
 * interstitial to an AdMob rewarded video, then an AdMob interstitial, then an AppLovin
 * interstitial, each step starting the next when it fails to load. Closing the ad that shows, or
 * AppLovin failing to load, calls requestForClickPoint, which posts to the server and on success
 * stores points and returns RESULT_OK with POSITION. Banners cascade the same way: at the top from
 * a Facebook native banner to AdMob, and at the bottom from Facebook to AdMob to AppLovin. Every
 * ad unit id is read from SharedPrefs, and the parity of user_id picks between the "1" and "2"
 * keys.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.adapters.NumberAdapter;
import com.pribebex.chick.databinding.ActivityNumberBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.NumerModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NumberActivity extends BaseActivity implements ItemClickListner {
    private ActivityNumberBinding binding;
    private ArrayList<NumerModel> arrayList;
    private NumberAdapter adapter;
    /**
     * name sets the title and is also the game name sent to the server in requestForClickPoint.
     */
    private String type = "", name = "";
    /**
     * position is only echoed back in the result intent. limit is the grid size and the last value
     * to tap. isImpression of 0 means the player must press the reward button before any ad is
     * shown.
     */
    private int position, number, isTaskComplete, isImpression, limit;
    private int task;

    /**
     * The next value the player must tap. It starts at 1, rises by one per correct tap and stops
     * at limit.
     */
    private int answer = 1;
    /**
     * Kept as a field because both the listener set in onCreate and loadRewardedVideoAd use the
     * same instance.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_number);

        // The missing-extra defaults mean a one-cell grid and an ad shown right after the last
        // tap.
        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        position = intent.getIntExtra("POSITION", 0);
        limit = intent.getIntExtra("LIMIT", 1);
        isTaskComplete = intent.getIntExtra("IS_TASK_COMPLETE", 0);
        isImpression = intent.getIntExtra("IS_IMPRESSION", 1);

        if (TextUtils.isEmpty(name)) binding.tvTitle.setText(getString(R.string.app_name));
        else binding.tvTitle.setText(name);

        // Starts the top banner chain in rlContainer2 and the bottom banner chain in rlContainer
        // before the grid is built.
        loadFacebookNativeBanner();
        insertBanner();

        arrayList = new ArrayList<>();
        // For limit 3 this builds cells with values 1, 2 and 3, all visible. The shuffle then
        // reorders them, for example to 2, 3, 1, so the values rarely sit in their grid order.
        for (int i = 0; i < limit; i++) {
            number = (i + 1);
            NumerModel numerModel = new NumerModel();
            numerModel.isVisible = true;
            numerModel.value = number;
            arrayList.add(numerModel);
        }
        Collections.shuffle(arrayList);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(NumberActivity.this, 4));
        adapter = new NumberAdapter(NumberActivity.this, arrayList, this);
        binding.recyclerView.setAdapter(adapter);

        // A task already marked complete hides the grid, so click can never be reached and no ad
        // chain starts from a tap.
        if (isTaskComplete == 1) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTaskComleted.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTaskComleted.setVisibility(View.GONE);
        }

        // The listener is attached once here. loadRewardedVideoAd only requests a video, and the
        // video is shown from onRewardedVideoAdLoaded.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(NumberActivity.this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                hideProgeressDialog();
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Points are requested when the video is closed. onRewarded does nothing, so
                // closing early still triggers the request.
                requestForClickPoint();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app through the video ends the screen without a points request or a
                // result.
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // A rewarded video that fails to load passes on to the AdMob interstitial, which
                // is the third step of the chain.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberActivity.this.finish();
            }
        });

        binding.btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reward button starts the same chain that click starts when isImpression is
                // not 0. The progress dialog stays up until an ad loads.
                showProgressDialog();
                showFacebookAdvertize();
            }
        });
        // Clears the shared flag when the screen opens. click sets it again only when the reward
        // button is revealed.
        CommonUtils.isClick = false;
    }

    @Override
    public void click(int position) {
        // A tap on the wrong value changes nothing. With limit 3, tapping 1 and then 2 moves
        // answer to 3, and tapping 3 ends the game. A hidden cell cannot match again because
        // answer has already moved past its value.
        if (arrayList.get(position).value == answer) {
            // The cell is marked invisible and redrawn in place, so the list keeps its order and
            // positions stay valid.
            arrayList.get(position).isVisible = false;
            adapter.notifyItemChanged(position);
            // The last value does not raise answer. It hides the grid, then either reveals the
            // reward area or starts the ad chain at once.
            if (answer == limit) {
                binding.recyclerView.setVisibility(View.GONE);
                if (isImpression == 0) {
                    binding.llReward.setVisibility(View.VISIBLE);
                    CommonUtils.isClick = true;
                } else {
                    showProgressDialog();
                    showFacebookAdvertize();
                }
            } else {
                answer = answer + 1;
            }
        }
    }

    private void loadRewardedVideoAd() {
        // user_id must be a numeric string, or parseInt throws NumberFormatException. An even id
        // such as 4 reads rewarded2, and an odd id such as 7 reads rewarded1. The same split is
        // used by every ad loader below.
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("rewarded2");
        else
            unitId = SharedPrefs.getString("rewarded1");
        // Only requests the video. Showing it or falling back is left to the listener set in
        // onCreate.
        mRewardedVideoAd.loadAd(unitId, new AdRequest.Builder().build());
    }

    private void showAdvertize() {
        showProgressDialog();
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("interstitial2");
        else
            unitId = SharedPrefs.getString("interstitial1");

        // A new local interstitial is created on each call. The listener captures it so it can
        // check isLoaded before showing.
        InterstitialAd mInterstitialAd = new InterstitialAd(NumberActivity.this);
        mInterstitialAd.setAdUnitId(unitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // When AdMob fails, the AppLovin interstitial is the last step. The progress
                // dialog stays open until it reports a result.
                showApplovinAdvertize();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the AdMob interstitial ends the chain with a points request.
                requestForClickPoint();
            }
        });
    }

    private void showApplovinAdvertize() {
        // The final fallback, which creates an AppLovin interstitial dialog tied to this activity.
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(NumberActivity.this), NumberActivity.this);
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                hideProgeressDialog();
            }

            @Override
            public void failedToReceiveAd(int i) {
                // A load failure here still calls requestForClickPoint, so the chain ends in a
                // points request even when no ad could be shown. That call also hides the progress
                // dialog, whether it succeeds or fails.
                requestForClickPoint();
            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Hiding the shown ad ends the chain with a points request.
                requestForClickPoint();
            }
        });
        interstitialAd.show();
    }

    /**
     * The first step of the full-screen chain, called from both the reward button and the final
     * correct tap.
     */
    private void showFacebookAdvertize() {
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("facebook_interstitial2");
        else
            unitId = SharedPrefs.getString("facebook_interstitial1");

        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(NumberActivity.this, unitId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgeressDialog();
                if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Any Facebook error moves the chain on to the AdMob rewarded video.
                loadRewardedVideoAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                // Clicking the ad closes this screen with no points request, unlike dismissing it.
                finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Dismissing the Facebook interstitial ends the chain with a points request.
                requestForClickPoint();
            }
        });
    }

    /**
     * The AdMob fallback for the top slot, reached from both Facebook top loaders. It first clears
     * whatever the failed Facebook view left in rlContainer2.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("banner2");
        else
            unitId = SharedPrefs.getString("banner1");

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(NumberActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // When this top AdMob banner fails, the top container is hidden, so the top
                // fallback chain ends here.
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app from the banner closes this screen.
                finish();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);
    }

    /**
     * The AdMob fallback for the bottom slot, reached when the Facebook bottom banner reports an
     * error.
     */
    private void loadBanner() {
        binding.rlContainer.removeAllViews();

        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("banner2");
        else
            unitId = SharedPrefs.getString("banner1");

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(NumberActivity.this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                finish();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // When AdMob fails, an AppLovin banner is tried in the same bottom container.
                loadApplovinBanner();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    /**
     * The first bottom banner, started from onCreate. The view is placed in the layout before
     * loadAd is called.
     */
    private void insertBanner() {
        binding.rlContainer.removeAllViews();

        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("facebook_banner2");
        else
            unitId = SharedPrefs.getString("facebook_banner1");
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(NumberActivity.this, unitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A Facebook error hands the bottom slot to AdMob. loadBanner clears this view
                // first.
                loadBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.loadAd();
    }

    /**
     * A Facebook banner for the top slot. On error it hides the container, and loadBannerTop then
     * makes it visible again for AdMob.
     */
    private void insertBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("facebook_banner2");
        else
            unitId = SharedPrefs.getString("facebook_banner1");
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(NumberActivity.this, unitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                binding.rlContainer2.setVisibility(View.GONE);
                loadBannerTop();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);
        adView.loadAd();
    }

    /**
     * The first top banner, started from onCreate. The container is shown and cleared here, and
     * the view itself is added only once the ad loads, in inflateAd.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();

        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String unitId = "";
        if (id % 2 == 0)
            unitId = SharedPrefs.getString("facebook_native_banner2");
        else
            unitId = SharedPrefs.getString("facebook_native_banner1");

        NativeBannerAd nativeBannerAd = new NativeBannerAd(NumberActivity.this, unitId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the top slot is hidden, and the AdMob top banner is tried next.
                binding.rlContainer2.setVisibility(View.GONE);
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks that belong to any ad object other than the one created in
                // this call.
                if (nativeBannerAd != ad) return;
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicking the native banner closes this screen.
                finish();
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
     * Builds the native banner layout on load and binds the ad's text to it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before this ad is bound to a new layout.
        nativeBannerAd.unregisterView();

        // The layout is inflated against rlContainer2 without attaching, then added with explicit
        // top-aligned parameters.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(NumberActivity.this).inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(NumberActivity.this, nativeBannerAd, true);
        // Index 0 puts the AdChoices view before any other child of its container.
        adChoicesContainer.addView(adChoicesView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the button respond to clicks. The icon view is passed separately as
        // the ad's icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * An AppLovin banner for the top slot. It is added to rlContainer2 without clearing it, and a
     * failure hides the whole container.
     */
    private void loadApplovinBannerTop() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, NumberActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
            }

            @Override
            public void failedToReceiveAd(int i) {
                binding.rlContainer2.setVisibility(View.GONE);
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                finish();
            }
        });
        adView.loadNextAd();
    }

    /**
     * The last bottom fallback. It has no load listener, so a failure leaves the view in the
     * container, and a click closes the screen.
     */
    private void loadApplovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, NumberActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                finish();
            }
        });
        adView.loadNextAd();
    }

    private void requestForClickPoint() {
        // When offline, the method hides the progress dialog and shows a connection toast. No
        // result is set and the screen stays open.
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            // Sends the stored auth key, the game name and the user, device and IMEI identifiers
            // from SharedPrefs.
            ArrowPay.getClient().create(ApiInterface.class).gamePoints(SharedPrefs.getString("authKey"), name, SharedPrefs.getString("user_id"), SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            hideProgeressDialog();
                            SuccessModel body = response.body();
                            // Only a non-null body whose status equals "ok", ignoring case, counts
                            // as success. A null body, as an HTTP error can give, falls to the
                            // toast branch.
                            if (body != null && body.status.equalsIgnoreCase("ok")) {
                                // userEarnedPoints must be numeric or parseInt throws. Its parsed
                                // value is passed to SharedPrefs.setPoints.
                                SharedPrefs.setPoints(Integer.parseInt(body.userEarnedPoints));
                                CommonUtils.isClick = false;
                                Intent intent = new Intent();
                                // The launcher's POSITION goes back in the result, so the caller
                                // can tell which item was finished.
                                intent.putExtra("POSITION", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // An empty HTTP message falls back to the generic retry text.
                                // Either way the screen stays open, so another ad run can call
                                // this again.
                                if (TextUtils.isEmpty(response.message())) {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                } else {
                                    new MakeToast(response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            // A network failure hides the dialog and says so. No result is set,
                            // and the screen stays open.
                            hideProgeressDialog();
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            hideProgeressDialog();
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
