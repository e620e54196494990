/*
 * Shows the gift cards a user can spend points on and sends at most one redemption per day, while
 * filling two ad slots. onCreate reads the task flag and fetches the cards into arrayList, which
 * backs a two-column grid whose adapter calls click(). click() checks the daily flag, the task
 * flag and the balance, then opens a phone dialog whose itemDialogClick() redeems the card at
 * selectedPositon. The bottom slot tries a Facebook banner, then Google, then AppLovin. The top
 * slot tries a Facebook native banner, then Google, and hides itself if both fail.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pribebex.chick.adapters.GiftCardSpinnerAdapter;
import com.pribebex.chick.adapters.GiftVoucherAdapter;
import com.pribebex.chick.databinding.ActivityRedeemRewardBinding;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.interfaces.ItemPhoneDialog;
import com.pribebex.chick.models.GiftCardModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.utils.CustomProgressDialog;
import com.pribebex.chick.utils.DialogUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.utils.Validations;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRewardActivity extends BaseActivity implements ItemClickListner,ItemPhoneDialog {

    private ActivityRedeemRewardBinding binding;
    private GiftCardSpinnerAdapter adapter;
    /**
     * Holds the cards from the list response; click() stores a position in this list and the
     * redeem call reads it later, so the list must not change in between.
     */
    private ArrayList<GiftCardModel.MoreDataItem> arrayList;
    private Validations validations;
    private String cardType = "";
/**
 * Read from the IS_TASK_COMPLETED extra and false when the extra or the intent is absent; click()
 * refuses every redemption while it is false.
 */
private boolean isTaskCompleted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_redeem_reward);
        Intent intent = getIntent();
        if (intent!=null){
            isTaskCompleted = intent.getBooleanExtra("IS_TASK_COMPLETED",false);
        }
        arrayList = new ArrayList<>();
        validations = new Validations();

        // The content stays hidden until the card request returns a non-empty list, so an error or
        // an empty result leaves only the header and the ads visible.
        binding.llMain.setVisibility(View.GONE);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The card request and both ad chains start independently, and their callbacks can arrive
        // in any order.
        requestForGiftCards();
        loadFacebookNativeBanner();
        insertBanner();
    }

    //Request For All Gift Cards Api

    private void requestForGiftCards() {
        // With no connection only a toast is shown and nothing retries, so the grid stays hidden
        // until the activity is opened again.
        if (ArrowPay.isNetConnectionAvailable()) {


            showProgressDialog();

            ArrowPay.getClient().create(ApiInterface.class).
                    getGiftCards(
                            SharedPrefs.getString("authKey")
                    )

                    .enqueue(new Callback<GiftCardModel>() {
                        @Override
                        public void onResponse(@NonNull Call<GiftCardModel> call, @NonNull Response<GiftCardModel> response) {


                            hideProgeressDialog();

                            GiftCardModel giftCardModel = response.body();

                            // A null body, as Retrofit gives for an HTTP error status, or any
                            // status other than "ok" (compared case-insensitively) counts as
                            // failure.
                            if (giftCardModel == null || !giftCardModel.status.equalsIgnoreCase("ok")) {

                                new MakeToast(getString(R.string.label_please_try_again_later));

                            } else if (giftCardModel.moreData != null && giftCardModel.moreData.size() > 0) {
                                binding.llMain.setVisibility(View.VISIBLE);

                                // The list starts empty and is filled only here, once per activity
                                // instance, because requestForGiftCards runs only from onCreate.
                                arrayList.addAll(giftCardModel.moreData);
                                binding.tvTotalPoints.setText("Current Points : "+SharedPrefs.getPoints());

                                binding.rvGiftVoucher.setLayoutManager(new GridLayoutManager(RedeemRewardActivity.this,2));
                                // The activity is passed as the click listener, which is how a
                                // tapped card reaches click() with its position.
                                binding.rvGiftVoucher.setAdapter(new GiftVoucherAdapter(RedeemRewardActivity.this,arrayList,RedeemRewardActivity.this));


                            } else {

                                new MakeToast("No Data Available");

                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GiftCardModel> call, @NonNull Throwable t) {
                            hideProgeressDialog();
                            new MakeToast("Failed");

                        }
                    });


        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }

    }


    private int selectedPositon;
    @Override
    public void click(int position) {
        // Remembered for requestForGiftCardsRedeem, which runs later from the phone dialog and
        // sends the card at this position.
        selectedPositon = position;
        // The checks run in order: already redeemed today (flag not 0), tasks not completed, then
        // balance; each failure shows its own toast and stops there.
        if (SharedPrefs.getInteger("is_redeem_today") == 0){

            if (isTaskCompleted){
                // giftCardPoints is a string parsed here, so it must be numeric; with a balance of
                // 500, a card costing 300 opens the dialog, while a card costing 600 gives the
                // not-enough-points toast.
                if (SharedPrefs.getPoints()>=Integer.valueOf(arrayList.get(selectedPositon).giftCardPoints)) {
// The activity serves as both the context and the ItemPhoneDialog listener, so the number typed in
// the dialog comes back through itemDialogClick().
DialogUtils.showPhonedialogue(this,this);
                } else {
                    new MakeToast("You not have enough points for redeem.");
                }

            }else {
                new MakeToast("Please complete the todays all task.");
            }
        }else {

            new MakeToast("You already Redeem Today. Please try next day.");

        }
    }

    @Override
    public void itemDialogClick(String s) {
        // The string from the dialog is sent as the redeem number with no further checks in this
        // class.
        requestForGiftCardsRedeem(s);

    }

//    Call Api For Redeem Gitft Card
    private void requestForGiftCardsRedeem(String number) {

        if (ArrowPay.isNetConnectionAvailable()) {

            CustomProgressDialog customProgressDialog = new CustomProgressDialog();

            customProgressDialog.show(getSupportFragmentManager(), "tag");


            // Sends the card id chosen in click() together with the stored auth key and the user
            // id, device id and IMEI values that RegistrationActivity saves.
            ArrowPay.getClient().create(ApiInterface.class).
                    sendGiftCardRedeem(
                            SharedPrefs.getString("authKey"),
                            arrayList.get(selectedPositon).giftCardId,
                            number,
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number")
                    )
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            customProgressDialog.cancel();
                            SuccessModel successModel = response.body();

                            if (successModel != null) {
                                if (successModel.status.equalsIgnoreCase("ok")) {

                                    // The local balance is replaced with the server's point total,
                                    // not reduced locally; userEarnedPoints must be a numeric
                                    // string, or parseInt throws.
                                    SharedPrefs.setPoints(Integer.parseInt(successModel.userEarnedPoints));
                                    // Setting the flag to 1 makes click() reject every further
                                    // redemption until the flag is set back to 0.
                                    SharedPrefs.putInteger("is_redeem_today",1);
                                    binding.tvTotalPoints.setText("Total Points : " + SharedPrefs.getPoints());


                                    new MakeToast("Redeem successfully");
                                    finish();
                                } else {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                }
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            customProgressDialog.cancel();
                            new MakeToast(getString(R.string.label_please_try_again_later));


                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Gives llContain full-size RelativeLayout parameters with only a bottom margin, in pixels,
     * replacing any parameters it had before.
     */
    private void setMargin(int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        params.setMargins(0, 0, 0, margin);

        binding.llContain.setLayoutParams(params);
    }

    private void loadBannerTop() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer2.removeAllViews();
        // user_id must be a numeric string, or parseInt throws; an even id such as 4 picks the
        // banner2 unit and an odd id such as 7 picks banner1, which splits users between two
        // units.
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        String adUnitId;
        adUnitId = ((id % 2 == 0) ? SharedPrefs.getString("banner2") : SharedPrefs.getString("banner1"));

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);




        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // This is the last step of the top chain: a failed Google banner hides the top
                // slot.
                binding.rlContainer2.setVisibility(View.GONE);


            }
        });
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, rlp);
    }

    private void loadFacebookNativeBanner() {
        binding.rlContainer2.setVisibility(View.VISIBLE);
        binding.rlContainer.removeAllViews();
        String adid;
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        // The same parity rule applies here: an even user id uses facebook_native_banner2 and an
        // odd one uses facebook_native_banner1.
        adid = ((id % 2 == 0) ? SharedPrefs.getString("facebook_native_banner2") : SharedPrefs.getString("facebook_native_banner1"));

        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, adid);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.rlContainer2.setVisibility(View.GONE);
                // When the native ad fails, the top slot falls back to a Google banner, which
                // makes the container visible again.
                loadBannerTop();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Skips any callback for an ad object other than the one created here, before
                // views are inflated for it.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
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
        });

        // Loading is asynchronous, and the ad views are built only in onAdLoaded.
        nativeBannerAd.loadAd();
    }

    private void loadBanner() {
        binding.rlContainer.removeAllViews();

        String adUnitId;
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        adUnitId = ((id % 2 == 0) ? SharedPrefs.getString("banner2") : SharedPrefs.getString("banner1"));

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Second step of the bottom chain: a failed Google banner falls back to AppLovin,
                // and the chain ends there.
                loadApplovinBanner();


            }
        });
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of rlContainer, the slot that the Facebook banner from insertBanner
        // held before it failed.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, rlp);
    }

    private void insertBanner() {

        // First step of the bottom chain; a Facebook error calls loadBanner, which clears this
        // container before adding its own banner.
        binding.rlContainer.removeAllViews();

        String bannerAdId;
        int id = Integer.parseInt(SharedPrefs.getString("user_id"));
        bannerAdId = ((id % 2 == 0) ? SharedPrefs.getString("facebook_banner2") : SharedPrefs.getString("facebook_banner1"));


        // The Facebook view is added to the container before loadAd, so it holds the slot while it
        // loads.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, bannerAdId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();


            }
        });

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        binding.rlContainer.addView(adView, rlp);
        adView.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against rlContainer2 for layout parameters but not attached, so it can be added
        // with the top-aligned rules below.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, binding.rlContainer2, false);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView,rlp);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // Inserted at index 0, so the AdChoices icon comes before anything already in its
        // container.
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // With no call to action the button is made INVISIBLE rather than GONE, so it keeps its
        // space and the row layout does not shift.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // Only the title and the button are registered as clickable, together with the icon view
        // passed separately below.
        clickableViews.add(nativeAdCallToAction);


        // Registering a touch to their container using the native ad object.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    private void loadApplovinBannerTop() {
        // Top-slot AppLovin banner: if no ad arrives the top container is hidden, and a click on
        // the ad closes this screen.
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        binding.rlContainer2.addView(adView, rlp);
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

    private void loadApplovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(adView, rlp);
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {

                // A click on the bottom AppLovin banner closes this screen.
                finish();
            }
        });
        adView.loadNextAd();
    }
}
