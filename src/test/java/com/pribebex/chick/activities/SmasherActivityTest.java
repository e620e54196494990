/*
 * Robolectric tests of SmasherActivity, an emoji quiz opened from a Home tile. answer() picks a
 * grid emoji that matches, or does not match, the shown one by comparing the drawable resource
 * each was created from, then clicks Next. play() gives six right answers and advances the main
 * looper 2 s after each for the pause before the next question. What happens at the end is checked
 * through the task points, the toast and the fragment tagged "progress".
 */
package com.pribebex.chick.activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SmasherActivityTest extends AppTest {

    private SmasherActivity open(int tile) throws Exception {
        return Robolectric.buildActivity(SmasherActivity.class, openGame(home(), tile, SmasherActivity.class)).setup().get();
    }

    private static int emoji(View view) {
        // Two emojis count as equal when their drawables come from the same resource id.
        return shadowOf(((ImageView) view.findViewById(R.id.ivEmoji)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Taps a grid emoji that is (or is not) the one shown, then Next. */
    private static void answer(SmasherActivity game, boolean right) {
        RecyclerView grid = game.findViewById(R.id.rvQuestion);
        int row = 0;
        // The shown emoji comes before the grid in the layout, so findViewById finds it first.
        while ((emoji(row(grid, row)) == emoji(game.getWindow().getDecorView())) != right) {
            row++;
        }
        // The tap goes to the emoji image inside the row, not to the row itself.
        tap(grid, row, R.id.ivEmoji);
        game.findViewById(R.id.btnNext).performClick();
    }

    /** Six right answers, each followed by the 2 s pause; the quiz stays until the last. */
    private static void play(SmasherActivity game) {
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, game.findViewById(R.id.llContain).getVisibility());
            answer(game, true);
            // Advancing the looper clock by 2 s runs the delayed step that follows each answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void sixRightAnswersEarnTheTaskPoints() throws Exception {
        signIn("9876543210");
        SmasherActivity game = open(1);
        play(game);
        assertTaskPointsEarned(game, 1);
    }

    @Test
    public void offlineAtTheEndOfTheAdsTheDialogCloses() throws Exception {
        signIn("9876543210");
        SmasherActivity game = open(1);
        // A null active network makes the app see no connection when the quiz ends.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        play(game);
        await(() -> app.getString(R.string.label_check_internet).equals(ShadowToast.getTextOfLatestToast()));
        // The fragment tagged "progress" is gone after the toast, and the game screen stays open.
        assertNull(game.getSupportFragmentManager().findFragmentByTag("progress"));
        assertFalse(game.isFinishing());
    }

    @Test
    public void leavingInTheLastPauseStartsNoAds() throws Exception {
        signIn("9876543210");
        // The controller is kept so the test can drive the lifecycle itself.
        ActivityController<SmasherActivity> controller = Robolectric.buildActivity(SmasherActivity.class,
                openGame(home(), 1, SmasherActivity.class)).setup();
        SmasherActivity game = controller.get();
        // Five answers with their pauses; the sixth is answered without one, so its pause is still
        // pending when the screen is left.
        for (int i = 0; i < 5; i++) {
            answer(game, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        answer(game, true);
        game.findViewById(R.id.ivBack).performClick();
        controller.pause().stop().destroy();
        // Running the pending 2 s step after destroy must not add the fragment tagged "progress".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(game.getSupportFragmentManager().findFragmentByTag("progress"));
    }

    @Test
    public void aWrongEmojiIsNotCounted() throws Exception {
        signIn("9876543210");
        SmasherActivity game = open(0);
        answer(game, false);
        assertEquals(app.getString(R.string.label_your_answer_wrong), text(game, R.id.tvAnswer));
        // A wrong answer leaves the progress count at "0".
        assertEquals("0", text(game, R.id.tvStartProgress));
    }

    @Test
    public void aTaskWithoutImpressionOffersTheRewardPanel() throws Exception {
        signIn("9876543210");
        // Tile 3's task has no impression, so completing it offers the reward panel.
        SmasherActivity game = open(3);
        play(game);
        assertRewardPanelOffered(game);
    }
}
