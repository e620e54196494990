/*
 * Runs the home screen of a points-earning app. requestForPoints fetches the user's points,
 * settings and task list from the server, saves the settings through SharedPrefs, shows the tasks
 * in a grid, and then starts a chain of ad fallbacks: Facebook native banner, then Facebook
 * banner, then Google banner. Tapping a task checks the network rule stored under "wifi" and
 * launches a randomly chosen mini-game for result. A package-added receiver reports new installs
 * to the server when CommonUtils flags ask for it. The receiver, the server callbacks and the menu
 * all share arrayList, mainPosition and adapter.
 */
package com.pribebex.chick.activities;

import android.content.BroadcastReceiver;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pribebex.chick.ArrowPay;
import com.pribebex.chick.R;
import com.pribebex.chick.adapters.HomeAdapter;
import com.pribebex.chick.databinding.ActivityHomeBinding;
import com.pribebex.chick.interfaces.AppStop;
import com.pribebex.chick.interfaces.DialogUpdate;
import com.pribebex.chick.interfaces.ItemClickListner;
import com.pribebex.chick.models.GetPointsModel;
import com.pribebex.chick.models.SuccessModel;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.CustomProgressDialog;
import com.pribebex.chick.utils.DialogUtils;
import com.pribebex.chick.utils.MakeToast;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's item-click target and as the callback for the update and app-stop dialogs.
 * Its own onClick is empty.
 */
public class HomeActivity extends BaseActivity implements ItemClickListner, DialogUpdate, AppStop, View.OnClickListener {
    /**
     * Set once in onCreate. The ad methods add their views to binding.rlContainer, and the task
     * grid lives in binding.rvHome.
     */
    private ActivityHomeBinding binding;
    /**
     * Created empty in onCreate and then refilled in place (clear plus addAll), so the adapter and
     * every index stored in mainPosition refer to this same list object.
     */
    private ArrayList<GetPointsModel.TasksItem> arrayList;
    /**
     * Assigned only after a successful points response from the matching app version.
     * onActivityResult and requestForClickPoint call notifyItemChanged on it.
     */
    private HomeAdapter adapter;
    /**
     * Holds the last parsed points response. Left as null when the body is missing.
     */
    private GetPointsModel model;
    /**
     * Index of the task most recently launched through moveToClick. requestForClickPoint later
     * credits the task at this index when an install is reported.
     */
    private int mainPosition = 0;
    /**
     * Armed by the first back press and cleared 2000 ms later by a posted Runnable.
     */
    private boolean doubleBackToExitPressedOnce = false;


    /**
     * Registered in onCreate for ACTION_PACKAGE_ADDED and unregistered in onDestroy. It runs on
     * the main thread, so it can touch arrayList and the adapter directly.
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data URI has the form "package:<name>". For example, "package:com.example.app"
            // becomes "com.example.app" once the prefix is removed.
            String packageName = intent.getData().toString();
            packageName = packageName.replace("package:", "");

            if (!TextUtils.isEmpty(packageName)) {
                // When CommonUtils.isClick is set, any newly added package is reported. The flag
                // is cleared only after the server awards points in requestForClickPoint, so a
                // failed report leaves it set and the next install tries again.
                if (CommonUtils.isClick) {
                    requestForPackageName(packageName);
                }

                // This check is separate from the one above. It reports only when the installed
                // package equals CommonUtils.moreAppPackageName, ignoring case, so unrelated
                // installs don't count toward the more-apps reward.
                if (CommonUtils.isMoreApps) {
                    if (!TextUtils.isEmpty(CommonUtils.moreAppPackageName)) {
                        if (CommonUtils.moreAppPackageName.equalsIgnoreCase(packageName)) {
                            requestForMoreAppsClick(packageName);
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the binding before anything else touches binding.toolbar, rvHome or llHome.
        binding = DataBindingUtil.setContentView(HomeActivity.this, R.layout.activity_home);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Must exist before requestForPoints, whose callback clears and refills this list.
        arrayList = new ArrayList<>();

        // Asynchronous. The grid and ads appear only when the response arrives, so nothing after
        // this line may depend on the task list.
        requestForPoints();
        // Registered once, so that installs made while a game or the store is on top still arrive.
        // ACTION_PACKAGE_ADDED intents carry a "package:" data URI. The filter needs the matching
        // data scheme or it never matches them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(installReceiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Tells the redeem screen whether every task is done. The loop stops at the first task
            // whose isTaskComplete is not 1. For example, flags [1,1,0] give false and [1,1,1]
            // give true. An empty list never enters the loop and gives false.
            case R.id.get_paytm:
                boolean isTaskComplete = false;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).isTaskComplete == 1) {
                        isTaskComplete = true;
                    } else {
                        isTaskComplete = false;
                        break;
                    }
                }
                Intent intent = new Intent(HomeActivity.this, RedeemRewardActivity.class);
                intent.putExtra("IS_TASK_COMPLETED", isTaskComplete);
                startActivity(intent);
                return true;

            case R.id.history:
                moveNextActivity(HomeActivity.this, WalletHistoryActivity.class);
                return true;

            case R.id.more_apps:
                moveNextActivity(HomeActivity.this, MoreAppsActivity.class);
                return true;

            case R.id.share:
                // Reads the referral code saved elsewhere under "user_referral_code".
                shareApp(SharedPrefs.getString("user_referral_code"));
                return true;

            case R.id.logout:
                // Clears every stored preference, including authKey and user_id, before returning
                // to login, so the next session starts with no saved settings.
                SharedPrefs.getSharedPref().edit().clear().apply();
                openActivity(HomeActivity.this, LoginActivity.class);
                return true;

            case R.id.notification:
                Intent notificationIntent = new Intent(HomeActivity.this, NotificationActivity.class);
                notificationIntent.putExtra("page", "broadcast");
                startActivity(notificationIntent);
                return true;

            case R.id.telegram:
                // The Telegram and YouTube URLs come from the last successful points response.
                // Before that response arrives, these keys hold whatever SharedPrefs returns for
                // an unset key.
                openWebPage(SharedPrefs.getString("telegram_url"));
                return true;

            case R.id.youtube:
                openWebPage(SharedPrefs.getString("youtube_url"));
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the server-supplied "wifi" rule before launching a game. "0" allows only a
     * mobile-data connection and "1" allows any connection. Any other value, including a key never
     * set by requestForPoints, makes the tap do nothing.
     */
    private void goToClickActivity(String type, int position) {
        //wifi 0 = mobile data required
        if (SharedPrefs.getString("wifi").equalsIgnoreCase("0")) {
            if (ArrowPay.isMobileConnection()) {
                moveToClick(type, position);
            } else {
                // With no mobile connection, an alert explains the requirement and no game starts.
                // mainPosition is left unchanged.
                DialogUtils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.label_mobile_connection), this, true);
            }
        } else {
            //wifi 1 = any connection
            if (SharedPrefs.getString("wifi").equalsIgnoreCase("1")) {
                moveToClick(type, position);
            }
        }
    }

    /**
     * Stores the position first, so later install callbacks credit the right task even after the
     * game closes.
     */
    private void moveToClick(String type, int position) {
        this.mainPosition = position;
        // The value picked here chooses the game screen: 1 is ColorPuzzleActivity, 2 is
        // NumberActivity, 3 is SmasherActivity, and any other value is ClickActivity.
        int i = generateAnswerRandomNumber(4, 1);
        if (i == 1) {
            // Request code 1 is the only code onActivityResult acts on.
            startActivityForResult(getNextIntent(new Intent(HomeActivity.this, ColorPuzzleActivity.class), type, position), 1);
        } else if (i == 2) {
            startActivityForResult(getNextIntent(new Intent(HomeActivity.this, NumberActivity.class), type, position), 1);
        } else if (i == 3) {
            startActivityForResult(getNextIntent(new Intent(HomeActivity.this, SmasherActivity.class), type, position), 1);
        } else {
            startActivityForResult(getNextIntent(new Intent(HomeActivity.this, ClickActivity.class), type, position), 1);
        }
    }

    /**
     * Copies the tapped task's fields into the intent extras. The game returns POSITION in its
     * result, so the home screen can mark the same row.
     */
    private Intent getNextIntent(Intent intent, String type, int position) {
        intent.putExtra("type", type);
        intent.putExtra("NAME", arrayList.get(position).taskName);
        intent.putExtra("POSITION", position);
        // taskLimit and isImpression are strings in the model and are parsed here. A non-numeric
        // or empty value throws NumberFormatException before the game starts.
        intent.putExtra("LIMIT", Integer.parseInt(arrayList.get(position).taskLimit));
        intent.putExtra("IS_TASK_COMPLETE", arrayList.get(position).isTaskComplete);
        intent.putExtra("IS_IMPRESSION", Integer.parseInt(arrayList.get(position).isImpression));
        return intent;
    }

    /**
     * Builds the task type from the grid position. Position 0 gives "Click" and position 3 gives
     * "Click3".
     */
    @Override
    public void click(int position) {
        if (position == 0) {
            goToClickActivity("Click", position);
        } else {
            goToClickActivity("Click" + position, position);
        }
    }

    /**
     * Only a result for request 1 with RESULT_OK counts. A cancelled game or a missing POSITION
     * extra (read as -1) leaves the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("POSITION", -1);
            if (position >= 0) {
                // Marks the task done only locally and redraws that one cell. Nothing is sent to
                // the server from here.
                arrayList.get(position).isTaskComplete = 1;
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Fetches points and settings with the stored credentials. Without a network connection it
     * only shows a toast, and the grid stays hidden.
     */
    private void requestForPoints() {
        if (ArrowPay.isNetConnectionAvailable()) {
            CustomProgressDialog dialog = new CustomProgressDialog();
            // The same dialog instance is cancelled in both onResponse and onFailure, so it never
            // stays on screen after the call ends.
            dialog.show(getSupportFragmentManager(), "tag");
            ArrowPay.getClient().create(ApiInterface.class).
                    getPoints(SharedPrefs.getString("authKey"),
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<GetPointsModel>() {
                        @Override
                        public void onResponse(@NonNull Call<GetPointsModel> call, @NonNull Response<GetPointsModel> response) {
                            dialog.cancel();
                            model = response.body();
                            // response.body() is null for an unsuccessful HTTP response. That case
                            // falls through to the else branch below, which hides the content. The
                            // status check ignores case.
                            if (model != null && model.status.equalsIgnoreCase("ok")) {
                                if (!TextUtils.isEmpty(model.totalPoints)) {
                                    SharedPrefs.setPoints(Integer.parseInt(model.totalPoints));
                                }

                                // day_count is used below as the grid's span count, so it must be
                                // stored before the layout manager is built.
                                SharedPrefs.putInteger("day_count", model.dayCount);
                                SharedPrefs.putInteger("is_redeem_today", model.isRedeemToday);
                                SharedPrefs.putString("package_name", model.packageName);
                                SharedPrefs.putString("facebook_url", model.facebookUrl);
                                SharedPrefs.putString("twitter_url", model.twitterUrl);
                                SharedPrefs.putString("instagram_url", model.instagramUrl);
                                SharedPrefs.putString("youtube_url", model.youtubeUrl);
                                SharedPrefs.putString("telegram_url", model.telegramUrl);
                                SharedPrefs.putString("whatsapp_number", model.whatsappNumber);
                                // Stores the network rule that goToClickActivity reads on each
                                // task tap.
                                SharedPrefs.putString("wifi", model.wifi);

                                // isAppStop "0" means the app may run. Any other number shows the
                                // stop dialog, whose callback finishes the activity.
                                if (Integer.parseInt(model.isAppStop) == 0) {
                                    int versionCode = 1;
                                    // With no version code in the response, versionCode stays 1.
                                    // That does not equal 4, so the update dialog is shown instead
                                    // of the tasks.
                                    if (!TextUtils.isEmpty(model.appVersionCode)) {
                                        versionCode = Integer.parseInt(model.appVersionCode);
                                    }
                                    // 4 is this build's version code
                                    if (4 == versionCode) {
                                        if (!TextUtils.isEmpty(model.totalPoints)) {
                                            SharedPrefs.setPoints(Integer.parseInt(model.totalPoints));
                                        }
                                        // The ad unit IDs are saved only in the matching-version
                                        // branch. The ad loaders started at the end of this branch
                                        // read them back, picking one of each pair by user_id
                                        // parity.
                                        SharedPrefs.putString("banner1", model.banner1);
                                        SharedPrefs.putString("banner2", model.banner2);
                                        SharedPrefs.putString("interstitial1", model.interstital1);
                                        SharedPrefs.putString("interstitial2", model.interstital2);
                                        SharedPrefs.putString("interstitial3", model.interstital3);
                                        SharedPrefs.putString("rewarded1", model.rewarded1);
                                        SharedPrefs.putString("rewarded2", model.rewarded2);
                                        SharedPrefs.putString("appId", model.appid);

                                        SharedPrefs.putString("facebook_banner1", model.facebookBanner1);
                                        SharedPrefs.putString("facebook_banner2", model.facebookBanner2);
                                        SharedPrefs.putString("facebook_interstitial1", model.facebookInterstitial1);
                                        SharedPrefs.putString("facebook_interstitial2", model.facebookInterstitial2);
                                        SharedPrefs.putString("facebook_interstitial3", model.facebookInterstitial3);

                                        SharedPrefs.putString("facebook_native1", model.facebookNative1);
                                        SharedPrefs.putString("facebook_native2", model.facebookNative2);
                                        SharedPrefs.putString("facebook_native_banner1", model.facebookNativeBanner1);
                                        SharedPrefs.putString("facebook_native_banner2", model.facebookNativeBanner2);
                                        // Refills the shared list in place rather than replacing
                                        // it. This keeps mainPosition and any older references
                                        // pointing at the same object.
                                        arrayList.clear();
                                        arrayList.addAll(model.tasks);

                                        for (int i = 0; i < arrayList.size(); i++) {
                                            // Overwrites each task's image with getDiamondImage(),
                                            // so whatever image the server sent is not kept.
                                            arrayList.get(i).taskImage = getDiamondImage();
                                        }

                                        // Uses day_count as the number of columns. For example,
                                        // day_count 3 with 6 tasks lays out 2 rows of 3. Vertical
                                        // scrolling is turned off for the grid itself.
                                        binding.rvHome.setLayoutManager(new GridLayoutManager(HomeActivity.this, SharedPrefs.getInteger("day_count")) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        });
                                        // A new adapter is built on each successful response and
                                        // bound to this activity as the item-click listener.
                                        adapter = new HomeAdapter(HomeActivity.this, arrayList, HomeActivity.this);
                                        binding.rvHome.setAdapter(adapter);
                                        binding.llHome.setVisibility(View.VISIBLE);
                                        // Starts the ad chain only after the ad unit IDs above
                                        // have been saved.
                                        loadFacebookNativeBanner();
                                    } else {
                                        DialogUtils.showUpdateDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_download_app), HomeActivity.this);
                                    }
                                } else {
                                    DialogUtils.showAppStopDialog(HomeActivity.this, getString(R.string.app_name), getString(R.string.label_technical_issue), HomeActivity.this);
                                }
                            } else {
                                // Covers a null body or a non-"ok" status: the content stays
                                // hidden and a retry toast is shown.
                                binding.llHome.setVisibility(View.GONE);
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<GetPointsModel> call, @NonNull Throwable t) {
                            dialog.cancel();
                            // A network or parse failure also hides the content, but no toast is
                            // shown.
                            binding.llHome.setVisibility(View.GONE);
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Finishes this screen and then opens the store page for the package name the server sent.
     */
    @Override
    public void dialogUpdate(View view) {
        finish();
        openPlayStoreApplication(SharedPrefs.getString("package_name"));
    }

    @Override
    public void appStop(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(installReceiver);
    }

    /**
     * Reports an installed package to the server. Only on an "ok" status does it go on to request
     * points for the task at mainPosition.
     */
    private void requestForPackageName(String packageName) {
        if (ArrowPay.isNetConnectionAvailable()) {
            ArrowPay.getClient().create(ApiInterface.class).
                    sendPackageName(SharedPrefs.getString("authKey"),
                            packageName,
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            SuccessModel successModel = response.body();
                            if (successModel != null && successModel.status.equalsIgnoreCase("ok")) {
                                new MakeToast("App Install");
                                requestForClickPoint();
                            } else {
                                // response.message() is the HTTP reason phrase. When it is empty,
                                // a generic retry text is shown instead.
                                if (TextUtils.isEmpty(response.message())) {
                                    new MakeToast(getString(R.string.label_please_try_again_later));
                                } else {
                                    new MakeToast(response.message());
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            // Any transport failure is reported to the user as a failed install.
                            // The CommonUtils flags stay set.
                            new MakeToast("App Not Install");
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Sends the name of the task at mainPosition, so the credited task is the one launched most
     * recently through moveToClick.
     */
    private void requestForClickPoint() {
        if (ArrowPay.isNetConnectionAvailable()) {
            ArrowPay.getClient().create(ApiInterface.class).
                    gamePoints(SharedPrefs.getString("authKey"),
                            arrayList.get(mainPosition).taskName,
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number"))
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            SuccessModel successModel = response.body();
                            if (successModel != null && successModel.status.equalsIgnoreCase("ok")) {
                                // userEarnedPoints is parsed from the server text and passed to
                                // SharedPrefs.setPoints. A non-numeric value throws here, before
                                // the task is marked.
                                SharedPrefs.setPoints(Integer.parseInt(successModel.userEarnedPoints));
                                arrayList.get(mainPosition).isTaskComplete = 1;
                                adapter.notifyItemChanged(mainPosition);
                                // Clearing the flag stops later installs from being reported. It
                                // is cleared only on success, so a failure leaves reporting armed.
                                CommonUtils.isClick = false;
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
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    /**
     * Reports a more-apps install. Unlike sendPackageName, this call passes the package name after
     * the device fields.
     */
    private void requestForMoreAppsClick(String packageName) {
        if (ArrowPay.isNetConnectionAvailable()) {
            ArrowPay.getClient().create(ApiInterface.class).
                    moreAppClick(SharedPrefs.getString("authKey"),
                            SharedPrefs.getString("user_id"),
                            SharedPrefs.getString("user_device_id"),
                            SharedPrefs.getString("user_imei_number"), packageName)
                    .enqueue(new Callback<SuccessModel>() {
                        @Override
                        public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                            SuccessModel successModel = response.body();
                            if (successModel != null && successModel.status.equalsIgnoreCase("ok")) {
                                SharedPrefs.setPoints(Integer.parseInt(successModel.userEarnedPoints));
                                // The flag and the expected package name are cleared together, so
                                // one install earns this reward only once. On failure both are
                                // kept.
                                CommonUtils.isMoreApps = false;
                                CommonUtils.moreAppPackageName = "";
                                new MakeToast("App Install");
                            } else {
                                new MakeToast(getString(R.string.label_please_try_again_later));
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                            new MakeToast(getString(R.string.label_please_try_again_later));
                        }
                    });
        } else {
            new MakeToast(getString(R.string.label_check_internet));
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. The first press only arms the flag.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;

        new MakeToast("Press again to close " + getString(R.string.app_name));

        // new Handler() binds to the calling (main) thread's looper. The Runnable disarms the
        // flag, so two presses more than 2000 ms apart never exit.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000L);
    }

    /**
     * Looks up the number through PhoneLookup's filter URI, with the number URI-encoded. Any
     * matching row means the contact exists.
     */
    private boolean contactExists(Context context, String number) {
        /// number is the phone number
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(number));
        String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};
        // The cursor is closed in the finally block on both the true and false return paths.
        Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }

    /**
     * Builds one batch that creates a local contact named "Sample Rewards Support" holding the
     * stored WhatsApp number, along with blank home, work, email and organization rows.
     */
    private void insertContactNumber() {
        String whatsAppNumber = SharedPrefs.getString("whatsapp_number");
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // The first operation creates the raw contact with a null account type and name, which
        // stores it on the device rather than under a synced account.
        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());

        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Sample Rewards Support")
                .build());


        operations.add(ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, whatsAppNumber)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build());


        operations.add(ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "")
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                .build());

        operations.add(ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, "")
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                .build());


        operations.add(ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
                        0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.DATA, "")
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());

        operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, "")
                .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, "")
                .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                .build());

        // applyBatch can throw RemoteException or OperationApplicationException. Both are caught,
        // and the message is shown in a short toast.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY,
                    operations);
            new MakeToast("Our conctact number save successfully.");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The last fallback in the ad chain, a Google banner. User_id parity picks the unit: an even
     * id uses banner2 and an odd id uses banner1. For example, user_id "17" picks banner1. A
     * non-numeric user_id throws NumberFormatException.
     */
    private void loadBanner() {
        String bannerID;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerID = SharedPrefs.getString("banner2");
        } else {
            bannerID = SharedPrefs.getString("banner1");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerID);
        mAdView.loadAd(adRequest);
        // All three ad kinds are pinned to the bottom of rlContainer with full width and
        // wrap-content height.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(mAdView, adParams);
    }

    /**
     * Second step in the chain. It uses the same parity rule with the Facebook banner keys and
     * falls back to loadBanner when the Facebook ad reports an error.
     */
    private void insertBanner() {
        String bannerID;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerID = SharedPrefs.getString("facebook_banner2");
        } else {
            bannerID = SharedPrefs.getString("facebook_banner1");
        }
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, bannerID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                loadBanner();
            }
        });
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The view is added before loadAd, so the space is claimed even while the ad is still
        // loading.
        binding.rlContainer.addView(adView, adParams);
        adView.loadAd();
    }

    /**
     * First step in the chain. It picks the native banner ID by user_id parity. An error moves on
     * to insertBanner, and a successful load is inflated into the layout.
     */
    private void loadFacebookNativeBanner() {
        String bannerID;
        if (Integer.parseInt(SharedPrefs.getString("user_id")) % 2 == 0) {
            bannerID = SharedPrefs.getString("facebook_native_banner2");
        } else {
            bannerID = SharedPrefs.getString("facebook_native_banner1");
        }
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, bannerID);

        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                insertBanner();
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad other than the one created here.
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
                // Native ad finished downloading all assets
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view registration before new views are registered for this ad.
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LinearLayout nativeAdContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_banner_ad_unit, binding.rlContainer, false);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rlContainer.addView(nativeAdContainer, adParams);

        // Add the AdChoicesView
        RelativeLayout adChoicesContainer = nativeAdContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeBannerAd, true);
        // Index 0 puts the AdChoices view first inside its container.
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                nativeAdContainer,
                nativeAdIconView,
                clickableViews);
    }
}
