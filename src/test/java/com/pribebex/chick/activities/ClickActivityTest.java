/*
 * Checks the diamond-tapping game from start to finish. A signed-in user opens Home and taps a
 * task tile until the random pick launches ClickActivity, and the test then starts that activity
 * from the intent Home sent. Tile 1 covers a fresh task with impression, tile 3 one without, and
 * tile 0 a task the server has already scored.
 */
package com.pribebex.chick.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ClickActivityTest extends AppTest {

    private ClickActivity open(int tile) throws Exception {
        // openGame may tap several times because Home picks the game at random; the intent it
        // returns carries the task extras that the game reads.
        return Robolectric.buildActivity(ClickActivity.class, openGame(home(), tile, ClickActivity.class)).setup().get();
    }

    private static RecyclerView grid(Activity game) {
        return game.findViewById(R.id.recyclerView);
    }

    /** Taps each of the LIMIT (4) diamonds; the grid stays until the last. */
    private static void play(ClickActivity game) {
        for (int row = 0; row < 4; row++) {
            assertEquals(View.VISIBLE, grid(game).getVisibility());
            // tap asserts that performClick returned true, so a row whose diamond has no click
            // listener fails here.
            tap(grid(game), row, R.id.ivDiamond);
        }
    }

    @Test
    public void tappingEveryDiamondEarnsTheTaskPoints() throws Exception {
        signIn("9876543210");
        ClickActivity game = open(1);
        play(game);
        assertTaskPointsEarned(game, 1);
    }

    @Test
    public void aTaskAlreadyDoneHidesTheGrid() throws Exception {
        // Points for "Task 1" are recorded before Home loads, so tile 0 arrives marked complete.
        api().gamePoints(authKey, "Task 1", signIn("9876543210"), "", "").execute();
        ClickActivity game = open(0);
        assertEquals(View.GONE, grid(game).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tvTaskComleted).getVisibility());
    }

    @Test
    public void aTaskWithoutImpressionOffersTheRewardPanel() throws Exception {
        signIn("9876543210");
        // Tile 3's task has no impression, so finishing the game shows the reward panel instead of
        // crediting points.
        ClickActivity game = open(3);
        play(game);
        assertRewardPanelOffered(game);
    }
}
