/*
 * Runs a matching game in which the player picks, from a shuffled 4-by-4 grid of sixteen emoji,
 * the one shown above the grid, and the screen then crosses to an ad-and-reward flow once six
 * answers are correct. Each round, setAdapter rebuilds the grid and records the target name in
 * colorName; click marks one cell; the Next button compares that cell's name with colorName and
 * advances count. When count reaches limit, a chain of interstitial and rewarded ads from several
 * networks runs, each trying the next on failure, and every path ends in requestForClickPoint.
 * requestForClickPoint posts the game name to the server, stores the returned points and hands
 * POSITION back to the caller. Banners at the top and bottom follow their own fallback chains, and
 * ad unit IDs are picked from SharedPrefs by the parity of the stored user_id.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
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
import com.pribebex.chick.adapters.EmojiAdapter;
import com.pribebex.chick.databinding.ActivitySmasherBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.ColorModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also the ItemClickListner passed to each EmojiAdapter, so grid taps arrive in click() below.
 */
public class SmasherActivity extends BaseActivity implements ItemClickListner {
    private ActivitySmasherBinding binding;
    private EmojiAdapter adapter;
    private ArrayList<ColorModel> arrayList;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * count holds correct answers so far and drives the progress bar; limit is the number of
     * correct answers needed; isTaskComplete and isImpression come from the launching Intent;
     * selectedPosition is the last tapped grid index and itemNumber the target's index before the
     * shuffle.
     */
    private int count, limit, task, isTaskComplete, isImpression, selectedPosition, itemNumber;
    /**
     * colorName holds the target emoji's name; its starting value is replaced in setAdapter before
     * any answer is compared, and name is both the title and the game name sent to the server.
     */
    private String colorName = "Black", type = "", name = "";
    /**
     * Index passed in by the caller and handed back unchanged in the RESULT_OK Intent, so the
     * caller can tell which entry was played.
     */
    private int position;
    /**
     * Shared between the Next button's delayed runnable and onBackPressed, which clears it, so
     * both must use this same instance.
     */
    private Handler handler = new Handler();

    /**
     * Parallel to nameArray: setAdapter pairs emojiArray[i] with nameArray[i], so the two must
     * keep the same length and order; names must also be distinct, since answers are judged by
     * name alone.
     */
    private int[] emojiArray = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4, R.drawable.emoji5, R.drawable.emoji6, R.drawable.emoji7, R.drawable.emoji8, R.drawable.emoji9, R.drawable.emoji10, R.drawable.emoji11, R.drawable.emoji12, R.drawable.emoji13, R.drawable.emoji14, R.drawable.emoji15, R.drawable.emoji16};
    private String[] nameArray = {"emoji1", "emoji2", "emoji3", "emoji4", "emoji5", "emoji6", "emoji7", "emoji8", "emoji9", "emoji10", "emoji11", "emoji12", "emoji13", "emoji14", "emoji15", "emoji16"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any of the setup below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smasher);

        Intent intent=getIntent();

        name=intent.getStringExtra("NAME");
        position=intent.getIntExtra("POSITION",0);

        // Six correct answers end the game; wrong answers never count toward it.
        limit = 6;
        // Missing extra defaults to 0, meaning the game is playable; 1 hides the game and shows
        // the completed label.
        isTaskComplete = intent.getIntExtra("IS_TASK_COMPLETE", 0);
        // Missing extra defaults to 1, which makes the game's end run the Facebook interstitial at
        // once instead of showing the reward button first.
        isImpression = intent.getIntExtra("IS_IMPRESSION", 1);
        arrayList = new ArrayList<>();

        if (TextUtils.isEmpty(name))
            binding.tvTitle.setText(getString(R.string.app_name));
        else
            binding.tvTitle.setText(name);
        // Progress max equals limit, so setProgress(count) fills the bar once count reaches 6.
        binding.rvTask.setMax(limit);
        binding.tvLimit.setText(limit+"");
        // Banners load even when the task is already complete, since this runs before the
        // isTaskComplete check.
        showAllAds();
        setAdapter();
        // Shows count, still 0 here, in the text and progress bar.
        setData();

        allClickListner();

        // Runs after setAdapter, so the grid is built either way and only its container is hidden.
        if (isTaskComplete == 1) {
            binding.llContain.setVisibility(View.GONE);
            binding.tvTaskComleted.setVisibility(View.VISIBLE);

        } else {
            binding.llContain.setVisibility(View.VISIBLE);
            binding.tvTaskComleted.setVisibility(View.GONE);
        }

        // Rewarded video is the second step of the ad chain: showFacebookAdvertize's onError calls
        // loadRewardedVideoAd, and this listener shows the ad when it loads.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                hideProgeressDialog();
                // The ad is shown as soon as it finishes loading; the progress dialog is hidden
                // first so it does not sit over the video.
                if (mRewardedVideoAd.isLoaded())
                    mRewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing the video ends the flow by requesting points, whether or not onRewarded
                // fired.
                requestForClickPoint();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {


            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                // Leaving the app from the video closes this screen without requesting points or
                // setting a result.
                finish();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // Next fallback: an AdMob interstitial, which itself falls back to AppLovin.
                showAdvertize();
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

       // Cleared on each entry to this screen; it is set true only when the reward button is shown
       // and cleared again after points are credited.
       CommonUtils.isClick=false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Drops the pending end-of-round runnable, so no ad or dialog starts after leaving.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Top slot starts with a Facebook native banner and bottom slot with a Facebook banner; each
     * has its own fallback chain.
     */
    private void showAllAds() {
        loadFacebookNativeBanner();
        insertBanner();
    }

    private void allClickListner() {

        // onCreate sets this same back listener again later; a view holds one click listener.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The reward button is shown only when isImpression is 0; tapping it starts the same ad
        // chain the game's end runs directly otherwise.
        binding.llReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                showFacebookAdvertize();
            }
        });



        // Judges one answer: shows the verdict, locks the button for two seconds, then either
        // starts a new round or ends the game.
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against no selection: setAdapter clears every isSelected, so after a new
                // round the stale selectedPosition fails this check until a cell is tapped.
                if (arrayList.get(selectedPosition).isSelected) {
                    binding.tvAnswer.setVisibility(View.VISIBLE);
                    binding.btnNext.setBackgroundResource(R.drawable.gray_rectangle2);
                    binding.btnNext.setEnabled(false);

                    // The runnable is posted before count is updated below, but it reads count
                    // only when it runs two seconds later, so it sees the new value; e.g. the
                    // sixth correct answer makes count 6 and this branch ends the game.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // count never passes limit by more than one step, since the button is
                            // locked until this check runs.
                            if (count >= limit) {
                                binding.llContain.setVisibility(View.GONE);
                                // isImpression 0 waits for the player to tap the reward button;
                                // any other value, including the default 1, starts the ad chain
                                // immediately.
                                if (isImpression == 0) {
                                    binding.llReward.setVisibility(View.VISIBLE);
                                    CommonUtils.isClick=true;
                                }
                                else {
                                    showProgressDialog();
                                    showFacebookAdvertize();
                                }


                            } else {
                                binding.tvAnswer.setVisibility(View.GONE);
                                binding.btnNext.setBackgroundResource(R.drawable.button_rectangle);
                                binding.btnNext.setEnabled(true);
                                // A fresh round with a new target; count and the progress bar
                                // carry over.
                                setAdapter();
                            }
                        }
                    }, 2000);

                    // Names are unique, so a name match means the player tapped the same emoji
                    // that is shown; shuffling moved its index, which is why the index is not
                    // compared.
                    if (colorName.equalsIgnoreCase(arrayList.get(selectedPosition).colorName)) {
                        binding.tvAnswer.setText(R.string.label_your_answer_correct);
                        count++;
                        // Progress updates at once, before the two-second pause ends.
                        setData();
                    } else
                        binding.tvAnswer.setText(R.string.label_your_answer_wrong);

                } else {
                    new MakeToast("Please select any image.");
                }
            }
        });
    }

    /**
     * Builds one round: the list is rebuilt from the two arrays with nothing selected, a target is
     * drawn, and only then is the list shuffled.
     */
    private void setAdapter() {

        // Clears the same list object the previous adapter holds, then a new adapter is made below
        // for the rebuilt list.
        if (arrayList.size() > 0) {
            arrayList.clear();
        }

        for (int i = 0; i < emojiArray.length; i++) {
            ColorModel model = new ColorModel();
            model.colorCode = emojiArray[i];
            model.colorName = nameArray[i];
            model.isSelected = false;
            arrayList.add(model);
        }

        // Drawn before the shuffle, so itemNumber is valid only for picking the target here; e.g.
        // itemNumber 4 gives colorName "emoji5" and image R.drawable.emoji5.
        itemNumber = randomItem(arrayList);
        colorName = arrayList.get(itemNumber).colorName;

        binding.ivEmoji.setImageResource(arrayList.get(itemNumber).colorCode);
        binding.tvQuestion.setText(String.format(getString(R.string.label_emoji_name), "the"));

        // Shuffled after the target is recorded, so the target sits at a random grid cell each
        // round.
        Collections.shuffle(arrayList);

        // Four columns turn the sixteen items into a 4x4 grid; vertical scrolling is disabled so
        // the grid stays fixed.
        binding.rvQuestion.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        });
        // The activity is passed as the click listener, so taps call click() with the tapped
        // adapter position.
        adapter = new EmojiAdapter(this, arrayList, this);
        binding.rvQuestion.setAdapter(adapter);
    }

    /**
     * Mirrors count into both the counter text and the progress bar; call it after every change to
     * count.
     */
    private void setData() {
        binding.tvStartProgress.setText(count + "");
        binding.rvTask.setProgress(count);
    }

    /**
     * Single-choice selection: every item's flag is rewritten, so at most one is selected, and the
     * whole grid redraws to show it.
     */
    @Override
    public void click(int position) {
        selectedPosition = position;
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == selectedPosition)
                arrayList.get(i).isSelected = true;
            else
                arrayList.get(i).isSelected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns an index in 0..size-1; an empty list makes Random.nextInt throw, though setAdapter
     * always passes 16 items.
     */
    public static int randomItem(ArrayList<ColorModel> items) {
        return new Random().nextInt(items.size());
    }

    /**
     * Even user_id values use the "rewarded2" unit and odd ones "rewarded1"; e.g. user_id "7"
     * gives 7 % 2 = 1 and "rewarded1". A user_id that is not an integer makes parseInt throw.
     */
    private void loadRewardedVideoAd() {
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            mRewardedVideoAd.loadAd(SharedPrefs.getString("rewarded2"), new AdRequest.Builder().build());

        } else {
            mRewardedVideoAd.loadAd(SharedPrefs.getString("rewarded1"), new AdRequest.Builder().build());

        }

    }

    /**
     * Third step of the interstitial chain, reached when the rewarded video fails to load; it
     * picks interstitial2 for even user_id and interstitial1 for odd.
     */
    private void showAdvertize() {
        showProgressDialog();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("interstitial2");
        } else {
            adUnitId = SharedPrefs.getString("interstitial1");
        }

        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(adUnitId);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Success shows the ad, failure moves to AppLovin, and closing the ad requests points.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                hideProgeressDialog();
                if (mInterstitialAd.isLoaded())
                    mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Last network in the chain; its own failure goes straight to
                // requestForClickPoint.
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
     * Final interstitial fallback; show() is called right away and the listeners below handle
     * load, failure and dismissal.
     */
    private void showApplovinAdvertize() {
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // Only hides the dialog; display is left to the show() call below.
                hideProgeressDialog();
            }

            @Override
            public void failedToReceiveAd(int i) {
                // No network is left to try, so points are requested without an ad.
                requestForClickPoint();
            }
        });
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                // Dismissal ends the flow the same way as the other networks' close callbacks.
                requestForClickPoint();
            }
        });

        interstitialAd.show();
    }


    /**
     * First step of the interstitial chain, used at the game's end and by the reward button; the
     * caller shows the progress dialog beforehand.
     */
    private void showFacebookAdvertize() {
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_interstitial2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_interstitial1");
        }

        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, adUnitId);
        // Load a new interstitial ad
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Facebook failure moves on to the AdMob rewarded video, whose listener is set in
                // onCreate.
                loadRewardedVideoAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                hideProgeressDialog();
                // isAdLoaded is checked before show so show is not attempted on an ad that is not
                // ready.
                if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                super.onAdClicked(ad);
               // A click closes the screen without requesting points or setting a result, the same
               // as the other ad click handlers.
               finish();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Dismissing the ad is the normal path to crediting points.
                requestForClickPoint();
            }
        });

    }

    /**
     * AdMob top banner, reached when the Facebook native banner fails; it re-shows rlContainer2,
     * which the caller has just hidden, and hides it again if this load fails too.
     */
    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // No further top fallback here; the slot simply collapses.
                binding.rlContainer2.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                finish();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, params);
    }

    /**
     * AdMob bottom banner, reached when the Facebook banner fails; removeAllViews drops that
     * failed view first, and an AdMob failure moves on to AppLovin.
     */
    private void loadBanner() {
        binding.rlContainer.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("banner2");
        } else {
            adUnitId = SharedPrefs.getString("banner1");
        }

        AdRequest adRequest = new AdRequest.Builder().build();


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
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
                // Last bottom fallback.
                loadApplovinBanner();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, params);
    }

    /**
     * Default bottom banner, loaded from showAllAds, with a 50dp-tall Facebook banner whose unit
     * is chosen by user_id parity like the others.
     */
    private void insertBanner() {
        binding.rlContainer.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_banner1");
        }
        // Instantiate an AdView object.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // The listener is attached before loadAd below, so an early error still reaches it.
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // Falls back to the AdMob bottom banner.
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
        // The view is added to the layout before loading, so it takes its place in the bottom
        // slot.
        adView.loadAd();

    }


    /**
     * Facebook top banner with the same layout as insertBanner, placed in rlContainer2; on error
     * it hides the slot and tries AdMob through loadBannerTop.
     */
    private void insertBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_banner1");
        }
        // Instantiate an AdView object.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
     * Default top ad, loaded from showAllAds: a Facebook native banner that is laid out by
     * inflateAd once loaded.
     */
    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        String adUnitId;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            adUnitId = SharedPrefs.getString("facebook_native_banner2");
        } else {
            adUnitId = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adUnitId);

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Hidden first, then loadBannerTop makes the slot visible again for its own
                // attempt.
                binding.rlContainer2.setVisibility(View.GONE);
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad other than this one, so only this request is
                // inflated.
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

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Lays out a loaded native banner into rlContainer2 from R.layout.native_banner_ad_unit and
     * binds its text, icon and click targets.
     */
    private void inflateAd(NativeBannerAd nativeAd) {
        // Detaches the ad from any view it was registered with before it is registered again at
        // the end of this method.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Inflated with attachToRoot false above so it can be added here with explicit top-aligned
        // RelativeLayout params.
        binding.rlContainer2.addView(adView,params);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0 so the ad-choices icon comes before any other child of its
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button become clickable; the icon view is passed
        // separately to registerViewForInteraction below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Finally, register the inflated view and all of the clickable children.
        nativeAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }


    /**
     * AppLovin banner for the top slot; it adds to rlContainer2 without clearing it and hides the
     * slot if loading fails.
     */
    private void loadApplovinBannerTop() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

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
     * AppLovin banner for the bottom slot, reached when AdMob fails; unlike the top version it has
     * no load listener, so a failure leaves the slot as it is.
     */
    private void loadApplovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);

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

    /**
     * Common end of every ad path: credits points on the server and closes the screen with
     * RESULT_OK and the original POSITION.
     */
    private void requestForClickPoint() {
        // Without a connection no call is made; the else branch hides the dialog the ad flow may
        // have left open and tells the user.
        if (ArrowPay.isNetConnectionAvailable()) {
            showProgressDialog();
            // Sends the stored auth key, the game name from the Intent, and the user, device and
            // IMEI values saved in SharedPrefs.
            Call<SuccessModel> call = ArrowPay.getClient().create(ApiInterface.class).gamePoints(
                    SharedPrefs.getString("authKey"),
                    name,
                    SharedPrefs.getString("user_id"),
                    SharedPrefs.getString("user_device_id"),
                    SharedPrefs.getString("user_imei_number")
            );

            call.enqueue(new Callback<SuccessModel>() {
                @Override
                public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                    hideProgeressDialog();
                    SuccessModel successModel = response.body();
                    // Only a non-null body whose status is "ok", in any letter case, counts as
                    // success; anything else leaves the screen open.
                    if (successModel != null && successModel.status.equalsIgnoreCase("ok")) {

                        // Replaces the stored points with the server's total, parsed from a
                        // string; a non-numeric value would make parseInt throw.
                        SharedPrefs.setPoints(Integer.parseInt(successModel.userEarnedPoints));
                        CommonUtils.isClick=false;
                        // The caller gets back the same POSITION it sent, so it can mark that
                        // entry as done.
                        Intent intent=new Intent();
                        intent.putExtra("POSITION",position);
                        setResult(RESULT_OK,intent);

                        finish();
                    } else {
                        // Prefers the HTTP status message and falls back to a generic retry string
                        // when it is empty.
                        if (TextUtils.isEmpty(response.message())) {
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        } else {
                            new MakeToast(response.message());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                    // A network failure hides the dialog and says so; no result is set and the
                    // screen stays open.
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
