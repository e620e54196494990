/*
 * Exercises the home screen against the rewards server: loading the day's task grid and points,
 * reacting to the server's stop and version fields, hiding the grid on a failed answer, launching
 * games with their task extras, applying the wifi rule to tiles, crediting an install reported
 * while Home is in the background, the menu links, logout, and the double-back exit. Tests that
 * need an answer the normal server never gives put a MockWebServer on the same port and queue one
 * response for Home's request. Dialogs and toasts are read through Robolectric shadows after
 * idling the main looper.
 */
package com.pribebex.chick.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    /**
     * POINTS is the start of a points answer, left open after tasks so that each test can append
     * is_app_stop and app_version_code and close the object; its total_points of "5" tells this
     * answer apart from the server's 10.
     */
    private static final String POINTS = "{\"status\":\"ok\",\"total_points\":\"5\",\"day_count\":2,\"wifi\":\"1\","
            + "\"package_name\":\"com.example.newer\",\"tasks\":[],";

    private Intent tapTile(HomeActivity home, int tile) {
        tap(tasks(home), tile, R.id.ivItem);
        // getNextStartedActivity returns the intent Home started and consumes it, or gives null
        // when no activity was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static AlertDialog latestDialog() {
        // Idling first lets any dialog posted by Home be created before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theGridShowsTheDaysTasksAndStoresThePoints() throws Exception {
        String userId = signIn("9876543210");
        // Scoring Task 1 before Home loads brings the server's total to 10, which Home must copy
        // into SharedPrefs.
        api().gamePoints(authKey, "Task 1", userId, "", "").execute();
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHome).getVisibility());
        assertEquals(4, tasks(home).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tasks(home).getLayoutManager()).getSpanCount());
        assertEquals(10, SharedPrefs.getPoints());
        // The banner chain ends at the AdMob banner, after the Facebook one.
        ViewGroup ads = home.findViewById(R.id.rlContainer);
        assertTrue(ads.getChildAt(ads.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);
    }

    @Test
    public void aStoppedAppShowsTheStopDialogWhoseButtonCloses() throws Exception {
        signIn("9876543210");
        MockWebServer mock = mockServer();
        // Version "4" is the one the empty-total test treats as current, so only is_app_stop can
        // raise a dialog here.
        mock.enqueue(new MockResponse().setBody(POINTS + "\"is_app_stop\":\"1\",\"app_version_code\":\"4\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The answer arrives off the main thread, so await keeps idling until the dialog it
        // triggers exists.
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.label_technical_issue), message(dialog));
        assertEquals(View.GONE, home.findViewById(R.id.llHome).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anOtherVersionShowsTheUpdateDialogWhoseButtonOpensTheStore() throws Exception {
        signIn("9876543210");
        MockWebServer mock = mockServer();
        // "5" differs from the current "4", so Home offers an update; the total still reaches
        // SharedPrefs, as the 5 below shows.
        mock.enqueue(new MockResponse().setBody(POINTS + "\"is_app_stop\":\"0\",\"app_version_code\":\"5\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.label_download_app), message(dialog));
        assertEquals(5, SharedPrefs.getPoints());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(home.isFinishing());
        // The store intent is built from the package_name in the answer.
        assertEquals(Uri.parse("market://details?id=com.example.newer"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void anEmptyTotalStillShowsTheGrid() throws Exception {
        signIn("9876543210");
        MockWebServer mock = mockServer();
        // Replacing "5" with an empty string sends an empty total_points; Home still shows the
        // grid and stores 0.
        mock.enqueue(new MockResponse().setBody(POINTS.replace("\"5\"", "\"\"") + "\"is_app_stop\":\"0\",\"app_version_code\":\"4\"}"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> tasks(home).getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llHome).getVisibility());
        assertEquals(0, SharedPrefs.getPoints());
    }

    @Test
    public void aFailedAnswerHidesTheGrid() throws Exception {
        signIn("9876543210");
        MockWebServer mock = mockServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The server holds its answer until the grid is shown, so only the answer can hide it.
        home.findViewById(R.id.llHome).setVisibility(View.VISIBLE);
        mock.enqueue(new MockResponse().setBody("{\"status\":\"error\"}"));
        // await waits on the retry toast, which appears only once the error answer has been
        // handled.
        await(() -> app.getString(R.string.label_please_try_again_later).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.findViewById(R.id.llHome).getVisibility());
    }

    @Test
    public void aTileOpensAGameWhoseEndMarksItComplete() throws Exception {
        signIn("9876543210");
        HomeActivity home = home();
        Intent game = tapTile(home, 1);
        // Which of the four games opens is random, so the test only checks that the class is one
        // of them.
        assertTrue(Arrays.asList(ColorPuzzleActivity.class.getName(), NumberActivity.class.getName(),
                SmasherActivity.class.getName(), ClickActivity.class.getName()).contains(game.getComponent().getClassName()));
        assertEquals("Task 2", game.getStringExtra("NAME"));
        assertEquals(4, game.getIntExtra("LIMIT", 0));
        // Tile 1 (Task 2) is sent with IS_IMPRESSION 1 and a LIMIT of 4, and it starts out not
        // complete.
        assertEquals(1, game.getIntExtra("IS_IMPRESSION", -1));
        assertEquals(0, game.getIntExtra("IS_TASK_COMPLETE", -1));
        // Returning RESULT_OK with the tile's POSITION, as a finished game does, marks that tile
        // done, so its next launch carries IS_TASK_COMPLETE 1.
        shadowOf(home).receiveResult(game, HomeActivity.RESULT_OK, new Intent().putExtra("POSITION", game.getIntExtra("POSITION", -1)));
        assertEquals(1, tapTile(home, 1).getIntExtra("IS_TASK_COMPLETE", -1));
    }

    @Test
    public void theWifiRuleDecidesWhetherATileOpens() throws Exception {
        signIn("9876543210");
        HomeActivity home = home();
        // With wifi "0" a tile opens on the default network but is refused once the active network
        // is wifi, with a dialog asking for a mobile connection; "1" allows wifi and "2" refuses
        // it again.
        SharedPrefs.putString("wifi", "0");
        assertTrue(tapTile(home, 0) != null);

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertNull(tapTile(home, 0));
        assertEquals(app.getString(R.string.label_mobile_connection), message(latestDialog()));

        SharedPrefs.putString("wifi", "1");
        assertTrue(tapTile(home, 0) != null);
        SharedPrefs.putString("wifi", "2");
        assertNull(tapTile(home, 0));
    }

    private long installReceivers() {
        // Counts the app's receivers for ACTION_PACKAGE_ADDED, to show that Home keeps exactly one
        // and removes it on destroy.
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)).count();
    }

    @Test
    public void anInstallAfterTheRewardPanelClaimsTheTask() throws Exception {
        signIn("9876543210");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        await(() -> tasks(home).getAdapter() != null);
        // Tile 3's task has no impression, the case in which a game waits for an install.
        tapTile(home, 3);
        // The app installs while the game's reward panel and the store are on top of Home.
        controller.pause().stop();
        // isClick is set by hand, as the game's reward panel would set it, so Home's receiver
        // treats the broadcast as a claim.
        CommonUtils.isClick = true;
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sponsor")));
        // The receiver fires while Home is stopped, and Home clearing isClick shows that it
        // handled the install.
        await(() -> !CommonUtils.isClick);
        controller.restart().start().resume();
        assertEquals(10, SharedPrefs.getPoints());
        // After resuming, tile 3 launches marked complete, and the stored total now includes the
        // claim's 10 points.
        assertEquals(1, tapTile(home, 3).getIntExtra("IS_TASK_COMPLETE", -1));
        // Exactly one receiver survives the stop and restart, and destroy unregisters it, so
        // repeated cycles do not stack receivers.
        assertEquals(1, installReceivers());
        controller.pause().stop().destroy();
        assertEquals(0, installReceivers());
    }

    @Test
    public void theMenuLinksOpenTheirPages() throws Exception {
        signIn("9876543210");
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.share);
        // Sharing goes through a chooser, so the real share intent is the chooser's EXTRA_INTENT;
        // its text carries REF1, the referral code stored at sign-in.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("REF1"));
        shadowOf(home).clickMenuItem(R.id.telegram);
        assertEquals(Uri.parse("https://example.com/telegram"), shadowOf(home).getNextStartedActivity().getData());
        shadowOf(home).clickMenuItem(R.id.youtube);
        assertEquals(Uri.parse("https://example.com/youtube"), shadowOf(home).getNextStartedActivity().getData());

        // Logout clears user_id back to the unset "", opens LoginActivity and finishes Home.
        shadowOf(home).clickMenuItem(R.id.logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefs.getString("user_id"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        signIn("9876543210");
        HomeActivity home = home();
        // The first back press only arms the exit. After 2.1 seconds that window has lapsed, so
        // the second press arms it again instead of leaving, and a third press 1.8 seconds later
        // falls within the two seconds and finishes Home.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
