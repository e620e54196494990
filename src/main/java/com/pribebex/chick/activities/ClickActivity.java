/*
 * Reads the game settings from the launching Intent, builds one visible diamond per LIMIT, and
 * counts distinct taps in click. When the game ends with impressions on, an ad chain runs: a
 * Facebook interstitial first, on error an AdMob rewarded video, if that fails to load an AdMob
 * interstitial, and if that fails an AppLovin interstitial. Closing an ad, or AppLovin failing to
 * load, leads to requestForClickPoint. That request sends the game name with the stored user ids,
 * saves the returned point total, and hands POSITION back with RESULT_OK. One progress dialog from
 * BaseActivity is shared by all the steps, since showProgressDialog does nothing while one is
 * already up.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.adapters.ClickAdapters;
import com.pribebex.chick.databinding.ActivityClickBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.ClickModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Diamond-tapping screen. LIMIT diamonds are shown in a grid and each tap hides one. Once all are
 * gone, the game ends as NumberActivity does: the reward panel, or the ad chain and then the
 * points request.
 */
public class ClickActivity extends BaseActivity implements ItemClickListner {
    private ActivityClickBinding binding;
    private ArrayList<ClickModel> arrayList;
    private ClickAdapters adapter;
    private String name = "";
    /**
     * position is only echoed back in the result Intent; isTaskComplete and isImpression are 0/1
     * flags from the caller; limit is how many diamonds to show.
     */
    private int position, isTaskComplete, isImpression, limit;
    /**
     * Diamonds hidden so far; the game ends when this equals limit.
     */
    private int count = 0;
    /**
     * One rewarded-video instance for the screen; its listener is set once in onCreate and serves
     * each load the chain starts.
     */
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_click);

        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        position = intent.getIntExtra("POSITION", 0);
        // Defaults are one diamond when LIMIT is missing and IS_IMPRESSION 1, so the ad chain
        // runs. With LIMIT 0 or less the grid is empty and tapping can never end the game.
        limit = intent.getIntExtra("LIMIT", 1);
        isTaskComplete = intent.getIntExtra("IS_TASK_COMPLETE", 0);
        isImpression = intent.getIntExtra("IS_IMPRESSION", 1);

        // A missing or empty NAME only changes the title; name itself is still sent as given to
        // the points request.
        if (TextUtils.isEmpty(name)) binding.tvTitle.setText(getString(R.string.app_name));
        else binding.tvTitle.setText(name);

        arrayList = new ArrayList<>();
        // Example: LIMIT 10 gives ten visible diamonds, which the four-column grid below lays out
        // as rows of 4, 4 and 2.
        for (int i = 0; i < limit; i++) {
            ClickModel clickModel = new ClickModel();
            clickModel.isVisible = true;
            clickModel.image = getDiamondImage();
            arrayList.add(clickModel);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(ClickActivity.this, 4));
        adapter = new ClickAdapters(ClickActivity.this, arrayList, this);
        binding.recyclerView.setAdapter(adapter);

        // A finished task shows only the completed text, and hiding the grid means no taps can
        // reach click.
        if (isTaskComplete == 1) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTaskComleted.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvTaskComleted.setVisibility(View.GONE);
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(ClickActivity.this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            // This video loads only as the fallback after the Facebook ad fails, and it is shown
            // as soon as it arrives.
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

            // Closing the video, whether it was watched to the end or not, requests the points,
            // since onRewarded does nothing.
            @Override
            public void onRewardedVideoAdClosed() {
                requestForClickPoint();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

            // Leaving the app through the ad finishes this screen.
            @Override
            public void onRewardedVideoAdLeftApplication() {
                finish();
            }

            // Next step of the chain: the AdMob interstitial.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the same ad chain as the last tap, under the shared progress dialog.
        binding.btnClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                showFacebookAdvertize();
            }
        });
        // Reset on entry; it is set only when the reward panel is shown and cleared again once
        // points are saved.
        CommonUtils.isClick = false;
    }

    @Override
    public void click(int position) {
        // A hidden diamond takes no space, so it can't be tapped twice.
        if (arrayList.get(position).isVisible) {
            arrayList.get(position).isVisible = false;
            adapter.notifyItemChanged(position);
            count++;
            // Example: with limit 3, the third distinct tap makes count 3 and ends the game; the
            // first two taps only hide their diamonds.
            if (count == limit) {
                binding.recyclerView.setVisibility(View.GONE);
                // Impressions off: show the reward panel instead of running the ads.
                if (isImpression == 0) {
                    binding.llReward.setVisibility(View.VISIBLE);
                    CommonUtils.isClick = true;
                } else {
                    showProgressDialog();
                    showFacebookAdvertize();
                }
            }
        }
    }

    /**
     * The stored user_id must parse as an integer. For user 7 the key facebook_interstitial reads
     * the setting facebook_interstitial1.
     */
    private String getUnitId(String key) {
        // Even user ids use the "2" unit ids, odd ones the "1" ids, as in the other games.
        return SharedPrefs.getString(key + (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0 ? "2" : "1"));
    }

    private void showFacebookAdvertize() {
        // First step of the chain; a new Facebook interstitial is made for every call.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(ClickActivity.this, getUnitId("facebook_interstitial"));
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
                mRewardedVideoAd.loadAd(getUnitId("rewarded"), new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Clicking the ad finishes this screen.
                super.onAdClicked(ad);
                finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The usual end of the chain: dismissing the ad requests the points.
                super.onInterstitialDismissed(ad);
                requestForClickPoint();
            }
        });
    }

    private void showAdvertize() {
        // Does nothing if the dialog from the earlier steps is still showing.
        showProgressDialog();
        final InterstitialAd mInterstitialAd = new InterstitialAd(ClickActivity.this);
        mInterstitialAd.setAdUnitId(getUnitId("interstitial"));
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
                // Last fallback: AppLovin.
                showApplovinAdvertize();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestForClickPoint();
            }
        });
    }

    /**
     * Final step. Here a failed load also requests the points, so the request is still made when
     * no ad can be loaded.
     */
    private void showApplovinAdvertize() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(ClickActivity.this), ClickActivity.this);
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                hideProgeressDialog();
            }

            @Override
            public void failedToReceiveAd(int i) {
                requestForClickPoint();
            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                requestForClickPoint();
            }
        });
        interstitialAd.show();
    }

    /**
     * Relies on the authKey, user_id, user_device_id and user_imei_number saved at sign-in; name
     * tells the server which game was played.
     */
    private void requestForClickPoint() {
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            ArrowPay.getClient().create(ApiInterface.class).gamePoints(SharedPrefs.getString("authKey"), name, SharedPrefs.getString("user_id"), SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            hideProgeressDialog();
                            SuccessModel body = response.body();
                            // Success needs a body whose status is ok in any case. The returned
                            // userEarnedPoints becomes the stored point total and must parse as an
                            // integer.
                            if (body != null && body.status.equalsIgnoreCase("ok")) {
                                SharedPrefs.setPoints(Integer.parseInt(body.userEarnedPoints));
                                CommonUtils.isClick = false;
                                // POSITION goes back to the caller so it can tell which task
                                // finished.
                                Intent intent = new Intent();
                                intent.putExtra("POSITION", position);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                // Otherwise the HTTP reason phrase is shown, or a generic message
                                // when it is empty, and the screen stays open.
                                if (TextUtils.isEmpty(response.message())) {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                } else {
                                    new MakeToast(response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            hideProgeressDialog();
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            // No network: hide any dialog left by the ad chain and stay on this screen.
            hideProgeressDialog();
            new MakeToast(getString(R.string.label_check_internet));
        }
    }
}
