/*
 * Robolectric tests for the menu screens. Each test signs a user in through the AppTest base and
 * seeds server state with api() calls such as gamePoints. It then opens a screen either through
 * Home's menu with fromMenu or directly with Robolectric.buildActivity. The screens load their
 * content asynchronously, so checks on loaded rows or the no-data text first wait through fromMenu
 * or await. Assertions read shared state: SharedPrefs points and flags, CommonUtils.isMoreApps,
 * and the latest toast or dialog Robolectric recorded, so the order of taps and asserts within a
 * test matters.
 */
package com.pribebex.chick.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens that Home's menu opens: more apps, redeem, redeem history and notifications.
 */
public class ListScreensTest extends AppTest {

    /**
     * Opens the menu item's screen from Home, as the user does, and waits for its list.
     */
    private <T extends Activity> T fromMenu(HomeActivity home, int item, Class<T> screen, int listId) throws Exception {
        shadowOf(home).clickMenuItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checks that the menu item starts the expected screen, so a wrong item id fails here
        // rather than as a missing view later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent gives the screen the same extras Home put on it;
        // setup() runs create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The adapter stays null until the asynchronous load has been handled, so rows() would
        // fail on a screen returned before this wait.
        await(() -> ((RecyclerView) activity.findViewById(listId)).getAdapter() != null);
        return activity;
    }

    /**
     * Only valid once the list has an adapter, as after fromMenu; on a list with no adapter
     * getAdapter() returns null and this throws.
     */
    private static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Records game points for "Task 1" to "Task 4" for a newly signed-in user.
     * aCardTapChecksTodayTheTasksAndThePoints shows that a card tap is refused until all four are
     * done.
     */
    private String userWithAllTasksDone() throws Exception {
        String userId = signIn("9876543210");
        for (int i = 1; i <= 4; i++) {
            api().gamePoints(authKey, "Task " + i, userId, "", "").execute();
        }
        return userId;
    }

    @Test
    public void aMoreAppsRowOpensItsStorePageAndItsInstallIsCredited() throws Exception {
        signIn("9876543210");
        HomeActivity home = home();
        MoreAppsActivity moreApps = fromMenu(home, R.id.more_apps, MoreAppsActivity.class, R.id.rvMoreApps);
        // The served list has two apps; row 0 is the quiz app whose store page is checked next.
        assertEquals(2, rows(moreApps, R.id.rvMoreApps));
        tap(moreApps.findViewById(R.id.rvMoreApps), 0, 0);
        assertEquals(Uri.parse("market://details?id=com.example.quiz"), shadowOf(moreApps).getNextStartedActivity().getData());
        // The tap sets this static flag, which decides whether a later install is credited.
        assertTrue(CommonUtils.isMoreApps);

        // An install of another listed app credits nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.words")));
        // Idling, sleeping 500 ms of real time and idling again gives any background work started
        // by the broadcast a chance to post back. An absence of points cannot be awaited directly.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SharedPrefs.getPoints());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.quiz")));
        // The flag is cleared once the tapped app's install has been handled, so waiting on it
        // means the 5 points have been written.
        await(() -> !CommonUtils.isMoreApps);
        assertEquals(5, SharedPrefs.getPoints());
    }

    @Test
    public void aGiftCardIsRedeemedToThePhoneGiven() throws Exception {
        // All four tasks are done, so the first card passes the task check.
        userWithAllTasksDone();
        HomeActivity home = home();
        RedeemRewardActivity redeem = fromMenu(home, R.id.get_paytm, RedeemRewardActivity.class, R.id.rvGiftVoucher);
        // Tapping the first card opens an AlertDialog with a phone field instead of redeeming at
        // once.
        tap(redeem.findViewById(R.id.rvGiftVoucher), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtPhoneNumber)).setText("9123456789");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The redeem screen finishes only after the request succeeds, so the prefs below are read
        // after it.
        await(redeem::isFinishing);
        // 20 points remain once the first card's cost has been taken.
        assertEquals(20, SharedPrefs.getPoints());
        // This flag is what blocks a second redeem on the same day, as the next test shows.
        assertEquals(1, SharedPrefs.getInteger("is_redeem_today"));

        // The same Home instance opens the history, which now lists the one redemption.
        WalletHistoryActivity history = fromMenu(home, R.id.history, WalletHistoryActivity.class, R.id.rvWallatHistory);
        assertEquals(1, rows(history, R.id.rvWallatHistory));
    }

    @Test
    public void aCardTapChecksTodayTheTasksAndThePoints() throws Exception {
        // Home's first tile still open, the three after it done.
        String userId = signIn("9876543210");
        // Tasks 2 to 4 only, leaving "Task 1" open.
        for (int i = 2; i <= 4; i++) {
            api().gamePoints(authKey, "Task " + i, userId, "", "").execute();
        }
        RedeemRewardActivity notDone = fromMenu(home(), R.id.get_paytm, RedeemRewardActivity.class, R.id.rvGiftVoucher);
        tap(notDone.findViewById(R.id.rvGiftVoucher), 0, 0);
        assertEquals("Please complete the todays all task.", ShadowToast.getTextOfLatestToast());
        // instanceof is also false when no dialog was shown at all, so this holds both for a null
        // dialog and for a different dialog type.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        api().gamePoints(authKey, "Task 1", userId, "", "").execute();
        // A new Home and redeem screen are built after the last task is recorded.
        RedeemRewardActivity redeem = fromMenu(home(), R.id.get_paytm, RedeemRewardActivity.class, R.id.rvGiftVoucher);
        RecyclerView cards = redeem.findViewById(R.id.rvGiftVoucher);

        // Row 1 costs more points than this user holds.
        tap(cards, 1, 0);
        assertEquals("You not have enough points for redeem.", ShadowToast.getTextOfLatestToast());
        // Setting the flag by hand stands for an earlier redeem today; row 0 is otherwise
        // redeemable.
        SharedPrefs.putInteger("is_redeem_today", 1);
        tap(cards, 0, 0);
        assertEquals("You already Redeem Today. Please try next day.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void anEmptyHistoryShowsTheNoDataText() throws Exception {
        signIn("9876543210");
        // Opened directly; the wait below is on the no-data text rather than on the list's
        // adapter.
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        await(() -> history.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.rvWallatHistory).getVisibility());
    }

    @Test
    public void aLinkNotificationOpensItsPage() throws Exception {
        signIn("9876543210");
        NotificationActivity notifications = fromMenu(home(), R.id.notification, NotificationActivity.class, R.id.rvNotification);
        assertEquals(2, rows(notifications, R.id.rvNotification));
        RecyclerView list = notifications.findViewById(R.id.rvNotification);
        // Row 1 has no link, so tapping it starts nothing.
        tap(list, 1, 0);
        assertNull(shadowOf(notifications).getNextStartedActivity());
        // Row 0 carries a link and opens it as an ACTION_VIEW intent.
        tap(list, 0, 0);
        Intent page = shadowOf(notifications).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getData().toString().startsWith("https://"));
    }

    @Test
    public void aStatusOtherThanOkOrAFailedCallShowsNoData() throws Exception {
        signIn("9876543210");
        MockWebServer mock = mockServer();
        // One queued reply whose status is not "ok"; the notification screen treats it as no data.
        mock.enqueue(new MockResponse().setBody("{\"status\":\"error\"}"));
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> notifications.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // With the server shut down, the calls made by the following screens fail.
        mock.shutdown();

        NotificationActivity failed = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        await(() -> failed.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.rvNotification).getVisibility());

        // On a failed call the history screen only toasts "Failed" and leaves the no-data text
        // hidden, unlike the notification screen above.
        WalletHistoryActivity history = Robolectric.buildActivity(WalletHistoryActivity.class).setup().get();
        await(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoData).getVisibility());
    }
}
