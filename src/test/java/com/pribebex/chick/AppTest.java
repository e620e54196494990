package com.pribebex.chick;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribebex.chick.activities.HomeActivity;
import com.pribebex.chick.models.UserModel;
import com.pribebex.chick.server.RewardsServer;
import com.pribebex.chick.utils.CommonUtils;
import com.pribebex.chick.utils.SharedPrefs;
import com.pribebex.chick.wsutils.ApiInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in on the port of the app's base-URL setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected String authKey;
    private int port;
    private RewardsServer server;
    private MockWebServer mock;

    @Before
    public void startServer() {
        app = RuntimeEnvironment.getApplication();
        authKey = app.getString(R.string.auth_key);
        port = Uri.parse(app.getString(R.string.base_url)).getPort();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CommonUtils.isClick = false;
        CommonUtils.isMoreApps = false;
        CommonUtils.moreAppPackageName = "";
        server = new RewardsServer(port, authKey);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (mock != null) {
            mock.shutdown();
        }
    }

    /**
     * Puts a MockWebServer in the stand-in's place, for answers that the stand-in never gives.
     */
    protected MockWebServer mockServer() throws Exception {
        server.stop();
        server = null;
        mock = new MockWebServer();
        mock.start(InetAddress.getLoopbackAddress(), port);
        return mock;
    }

    /**
     * Runs the main looper, as the server's answers arrive, until the condition holds.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    protected static ApiInterface api() {
        return ArrowPay.getClient().create(ApiInterface.class);
    }

    /**
     * Registers a user with the server and stores it as sign-in does.
     */
    protected String signIn(String phone) throws Exception {
        SharedPrefs.putString("authKey", authKey);
        UserModel.Data user = api().register(authKey, phone, "", "secret1", "", "").execute().body().data;
        SharedPrefs.putString("user_id", user.user_id);
        SharedPrefs.putString("user_referral_code", user.user_referral_code);
        return user.user_id;
    }

    /**
     * Opens the task grid of a signed-in user and waits for it.
     */
    protected HomeActivity home() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> tasks(home).getAdapter() != null);
        return home;
    }

    protected static RecyclerView tasks(Activity home) {
        return home.findViewById(R.id.rvHome);
    }

    /**
     * The list's row, laid out as on a screen.
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the view with this id in the list's row.
     */
    protected static void tap(RecyclerView list, int row, int viewId) {
        View item = row(list, row);
        assertTrue((viewId == 0 ? item : item.findViewById(viewId)).performClick());
    }

    /**
     * Waits for a game to end with the server's points for its task, handing its tile back.
     */
    protected static void assertTaskPointsEarned(Activity game, int tile) throws Exception {
        await(game::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(tile, shadowOf(game).getResultIntent().getIntExtra("POSITION", -1));
        assertEquals(10, SharedPrefs.getPoints());
    }

    /**
     * Checks that a game ended on its reward panel, waiting for an install, and asked for no points.
     */
    protected static void assertRewardPanelOffered(Activity game) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, game.findViewById(R.id.llReward).getVisibility());
        assertTrue(CommonUtils.isClick);
        assertEquals(0, SharedPrefs.getPoints());
    }

    /**
     * Taps a task tile until the grid opens this game, as the random pick decides, and gives the
     * intent that Home sent.
     */
    protected static Intent openGame(HomeActivity home, int tile, Class<?> game) {
        for (int i = 0; i < 100; i++) {
            tap(tasks(home), tile, R.id.ivItem);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next.getComponent().getClassName().equals(game.getName())) {
                return next;
            }
        }
        throw new AssertionError(game + " never opened");
    }
}
