/*
 * Runs a memory puzzle on a 4-by-4 grid: each round shows three to five target cells for two
 * seconds, hides them, and lets the player pick them; after six won rounds it shows ads and claims
 * game points from the server. onCreate builds the grid through setData, the adapter reports picks
 * through click and wrongClick, and changeData waits three seconds before starting the next round
 * or ending the game. Ads are tried in fallback chains, where each failure handler loads the next
 * network. Each closing path of the interstitial chain ends in requestForClickPoint, which stores
 * the new points and returns the grid position to the caller.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.pribebex.chick.adapters.ColorPuzzleAdapter;
import com.pribebex.chick.databinding.ActivityColorPuzzleBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.interfaces.WrongListner;
import com.pribebex.chick.models.ColorPuzzleModel;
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

/**
 * Passes itself twice to ColorPuzzleAdapter, as the ItemClickListner and as the WrongListner, so
 * picks made in the grid come back to click and wrongClick.
 */
public class ColorPuzzleActivity extends BaseActivity implements ItemClickListner, WrongListner {
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Holds the 16 cell models in shuffled grid order; the adapter gets this same list, so changes
     * made here show on screen once notifyItemChanged is called.
     */
    private ArrayList<ColorPuzzleModel> arrayList;
    /**
     * number is how many target cells a round has, cycling 3, 4, 5, 3; limit counts rounds won and
     * drives the progress bar.
     */
    private int number = 3, limit;
    private ColorPuzzleAdapter adapter;
    private ActivityColorPuzzleBinding binding;
    /**
     * Rounds needed to finish; onCreate sets it to 6 and also uses it as the progress bar maximum.
     */
    private int originalLimit;
    /**
     * Read from the intent with default 1; the value 0 makes the end screen show the reward layout
     * instead of starting the ad chain.
     */
    private int isImpression;
    private String type = "";
    /**
     * Runs the delayed changeData step; onBackPressed clears its pending callbacks.
     */
    private Handler handler;
    private String name = "";
    /**
     * position comes from the intent and is handed back in the result once points are granted.
     */
    private int position, task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_color_puzzle);
        Intent intent = getIntent();
        name = intent.getStringExtra("NAME");
        position = intent.getIntExtra("POSITION", 0);
        originalLimit = 6;
        // A missing IS_TASK_COMPLETE extra counts as 0, so the game is shown unless the caller
        // passes 1.
        int task = intent.getIntExtra("IS_TASK_COMPLETE", 0);
        isImpression = intent.getIntExtra("IS_IMPRESSION", 1);
        if (TextUtils.isEmpty(name)) {
            binding.tvTitle.setText(getString(R.string.app_name));
        } else {
            binding.tvTitle.setText(name);
        }
        // Starts the top native banner and the bottom banner before the grid is built; each slot
        // falls back to other networks on its own.
        loadFacebookNativeBanner();
        insertBanner();
        arrayList = new ArrayList<>();
        handler = new Handler();
        // The progress bar maximum equals the win target, so the bar fills when limit reaches 6.
        binding.rvTask.setMax(originalLimit);
        setData();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (task == 1) {
            binding.llMain.setVisibility(View.GONE);
            binding.tvTaskComleted.setVisibility(View.VISIBLE);
        } else {
            binding.llMain.setVisibility(View.VISIBLE);
            binding.tvTaskComleted.setVisibility(View.GONE);
        }
        // The rewarded video is only loaded after the Facebook interstitial fails; once it has
        // loaded it is shown right away.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
            }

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
                // Closing the video, whether it was watched or not, goes straight to claiming the
                // points.
                requestForClickPoint();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Moves to the next step of the fallback chain, an AdMob interstitial.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // isClick starts false and is set true only when the reward layout is shown at the end of
        // the game.
        CommonUtils.isClick = false;
    }

    /**
     * Builds a fresh round from 16 models numbered 0 to 15, where those numbered below number are
     * targets. With number 4, models 0 to 3 start enabled (shown) and 4 to 15 disabled, and the
     * shuffle scatters them over the grid.
     */
    private void setData() {
        arrayList.clear();
        for (int i = 0; i < 16; i++) {
            ColorPuzzleModel model = new ColorPuzzleModel();
            model.number = i;
            // Cells start with isClickable false; the timer below sets it true once the preview is
            // over.
            model.isClickable = false;
            if (i < number) {
                model.isEnable = true;
            } else {
                model.isEnable = false;
            }
            arrayList.add(model);
        }
        // Shuffling reorders the list only; every target test in this class uses model.number, not
        // the list index.
        Collections.shuffle(arrayList);
        binding.rvImage.setVisibility(View.VISIBLE);
        // Four columns over 16 cells give a fixed 4-by-4 board, and vertical scrolling is turned
        // off.
        binding.rvImage.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new adapter is created each round and receives the current number along with the list.
        adapter = new ColorPuzzleAdapter(this, arrayList, this, this, number);
        binding.rvImage.setAdapter(adapter);
        ((SimpleItemAnimator) binding.rvImage.getItemAnimator()).setSupportsChangeAnimations(false);
        // Show the target cells briefly, then hide them and let the player pick
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < arrayList.size(); i++) {
                    // Only targets are hidden and redrawn here, because the other cells are
                    // already disabled.
                    if (arrayList.get(i).number < number) {
                        arrayList.get(i).isEnable = false;
                        adapter.notifyItemChanged(i);
                    }
                }
                setClickable(true);
            }
        }, 2000);

    }

    /**
     * Ignores position and recounts the whole list, so a round is won only once every target model
     * is enabled again. With number 3, the third correct pick raises count to 3 and ends the
     * round.
     */
    @Override
    public void click(int position) {
        int count = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).number < number && arrayList.get(i).isEnable) {
                count++;
            }
        }
        if (count == number) {
            setClickable(false);
            // number moves to the next round's size before changeData rebuilds the grid: 3 becomes
            // 4, 4 becomes 5, and 5 wraps back to 3.
            number = number + 1;
            if (number > 5) {
                number = 3;
            }
            // limit counts only wins, so a lost round never brings the game nearer to its end.
            limit++;
            binding.rvTask.setProgress(limit);
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvStatus.setText(R.string.label_you_win);
            changeData();
        }
    }

    @Override
    public void wrongClick(int position) {
        setClickable(false);
        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.tvStatus.setText(R.string.label_you_lose);
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).number < number) {
                arrayList.get(i).isEnable = true;
            } else {
                arrayList.get(i).isEnable = false;
            }
            adapter.notifyItemChanged(i);
        }
        changeData();
    }

    /**
     * Waits three seconds so the win or lose label and the revealed cells stay visible. It then
     * ends the game once limit equals originalLimit, or otherwise rebuilds the board with setData.
     */
    private void changeData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (limit == originalLimit) {
                    binding.llMain.setVisibility(View.GONE);
                    // With isImpression 0 no ad is requested: the reward layout is shown and
                    // CommonUtils.isClick is set true.
                    if (isImpression == 0) {
                        binding.llReward.setVisibility(View.VISIBLE);
                        CommonUtils.isClick = true;
                    } else {
                        showProgressDialog();
                        // Starts the interstitial chain with Facebook; the progress dialog stays
                        // up until an ad loads or a later step hides it.
                        showFacebookAdvertize();
                    }
                } else {
                    binding.tvStatus.setVisibility(View.GONE);
                    setData();
                }
            }
        }, 3000);
    }

    /**
     * Sets the flag on every model without notifying the adapter, so the change is seen only by
     * code that reads isClickable afterwards.
     */
    private void setClickable(boolean isClickable) {
        for (int i = 0; i < arrayList.size(); i++) {
            arrayList.get(i).isClickable = isClickable;
        }
    }

    /**
     * Runs only after the Facebook interstitial fails. For example, a stored user_id of 7 is odd,
     * so the rewarded1 unit is loaded, while 8 picks rewarded2.
     */
    private void loadRewardedVideoAd() {
        String adId = "";
        // Ad unit is chosen by the parity of the user id
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("rewarded2");
        } else {
            adId = SharedPrefs.getString("rewarded1");
        }
        mRewardedVideoAd.loadAd(adId, new AdRequest.Builder().build());
    }

    /**
     * Third step of the interstitial chain, reached when the rewarded video fails to load. It
     * shows its own progress dialog, shows the ad as soon as it loads, and on failure passes on to
     * AppLovin.
     */
    private void showAdvertize() {
        showProgressDialog();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("interstitial2");
        } else {
            adId = SharedPrefs.getString("interstitial1");
        }
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adId);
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
                showApplovinAdvertize();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the interstitial claims the points.
                requestForClickPoint();
            }
        });
    }

    /**
     * Last step of the interstitial chain, and it needs no ad unit id. Both a failed load and
     * hiding the ad lead to requestForClickPoint.
     */
    private void showApplovinAdvertize() {
        AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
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
     * First step of the interstitial chain. An error moves on to the rewarded video, a dismissal
     * claims the points, and a click finishes the activity without making the points request.
     */
    private void showFacebookAdvertize() {
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("facebook_interstitial2");
        } else {
            adId = SharedPrefs.getString("facebook_interstitial1");
        }
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, adId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgeressDialog();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadRewardedVideoAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                requestForClickPoint();
            }
        });
    }

    /**
     * AdMob fallback for the top slot, used when a Facebook top ad fails; if this also fails, the
     * top container is hidden rather than tried again.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("banner2");
        } else {
            adId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                finish();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);
    }

    /**
     * AdMob fallback for the bottom slot after the Facebook banner fails; its own failure moves on
     * to the AppLovin banner.
     */
    private void loadBanner() {
        binding.rlContainer.removeAllViews();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("banner2");
        } else {
            adId = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adId);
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
                loadApplovinBanner();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);
    }

    /**
     * First attempt for the bottom slot, started from onCreate. It clears the container before
     * adding its view, and loadBanner does the same, so the AdMob fallback replaces this banner
     * rather than stacking on it.
     */
    private void insertBanner() {
        binding.rlContainer.removeAllViews();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("facebook_banner2");
        } else {
            adId = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
                finish();
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);
        adView.loadAd();
    }

    /**
     * Facebook banner for the top slot. On error it hides the container and falls back to
     * loadBannerTop, which makes the container visible again.
     */
    private void insertBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("facebook_banner2");
        } else {
            adId = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);
        adView.loadAd();
    }

    /**
     * First attempt for the top slot, started from onCreate. It loads a Facebook native banner and
     * builds its view in inflateAd once loaded; an error hides the container and falls back to
     * loadBannerTop.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adId = "";
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adId = SharedPrefs.getString("facebook_native_banner2");
        } else {
            adId = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load events for any ad other than the one created here.
                if (nativeBannerAd != ad) {
                    return;
                }
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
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
     * Builds the native banner from the native_banner_ad_unit layout, fills it from the ad's
     * metadata and registers it; unregisterView first drops any views registered earlier with this
     * ad.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();
        LinearLayout adView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button are registered as clickable; the icon view is passed
        // separately for the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * AppLovin banner for the top slot. Unlike the other top loaders it neither clears nor shows
     * the container, and it only hides the container when a load fails.
     */
    private void loadApplovinBannerTop() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, layoutParams);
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
     * Last fallback for the bottom slot. It adds to the container without clearing it and sets no
     * load listener, so a failed load leaves the slot empty.
     */
    private void loadApplovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, layoutParams);
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                finish();
            }
        });
        adView.loadNextAd();
    }

    /**
     * Claims points for this game by name. A response counts as success when its body has status
     * ok, ignoring case: userEarnedPoints is parsed and stored, isClick is reset, and RESULT_OK is
     * returned with the starting POSITION before the activity finishes. Any other response keeps
     * the activity open and shows the server message in a toast, or a generic retry text when that
     * message is empty.
     */
    private void requestForClickPoint() {
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            ApiInterface apiInterface = ArrowPay.getClient().create(ApiInterface.class);
            // Sends the auth key, the game name from the intent, and the stored user, device and
            // IMEI ids.
            Call<SuccessModel> call = apiInterface.gamePoints(SharedPrefs.getString("authKey"), name, SharedPrefs.getString("user_id"), SharedPrefs.getString("user_device_id"), SharedPrefs.getString("user_imei_number"));
            call.enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                    hideProgeressDialog();
                    SuccessModel model = response.body();
                    if (model != null && model.status.equalsIgnoreCase("ok")) {
                        SharedPrefs.setPoints(Integer.parseInt(model.userEarnedPoints));
                        CommonUtils.isClick = false;
                        Intent intent = new Intent();
                        intent.putExtra("POSITION", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        if (TextUtils.isEmpty(response.message())) {
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        } else {
                            new MakeToast(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                    // On network failure the dialog is hidden and a message shown; the player
                    // stays on the end screen and nothing is retried.
                    hideProgeressDialog();
                    new MakeToast(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            // Hides any dialog an ad step left open before telling the player to check the
            // connection.
            hideProgeressDialog();
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Clearing the field handler drops a pending changeData step, so no round is rebuilt and no ad
     * chain is started after the player leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Claims the points three seconds after it is called, using a new Handler that onBackPressed
     * does not clear.
     */
    private void sendDataAfterInterval() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestForClickPoint();
            }
        }, 3000);
    }
}
