/*
 * Robolectric tests of NumberActivity, opened from a Home tile through openGame. The grid is
 * shuffled, so rowOf finds a number's row by its text, and play taps 1 to 4 in order. Tile indexes
 * map to tasks one above them: tile 0 is "Task 1", as aTaskAlreadyDoneHidesTheGrid shows.
 */
package com.pribebex.chick.activities;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NumberActivityTest extends AppTest {

    private NumberActivity open(int tile) throws Exception {
        // The intent Home started for the tile is passed on, so the game gets Home's extras.
        return Robolectric.buildActivity(NumberActivity.class, openGame(home(), tile, NumberActivity.class)).setup().get();
    }

    private static RecyclerView grid(Activity game) {
        return game.findViewById(R.id.recyclerView);
    }

    private static TextView text(RecyclerView grid, int row) {
        return row(grid, row).findViewById(R.id.tvNumber);
    }

    /** The row that shows this number in the shuffled grid. */
    private static int rowOf(RecyclerView grid, int n) {
        int row = 0;
        // The loop has no bound of its own; it relies on the number being present in the grid.
        while (!text(grid, row).getText().toString().equals(String.valueOf(n))) {
            row++;
        }
        return row;
    }

    /** Taps 1 to LIMIT (4) in order; the grid stays until the last. */
    private static void play(NumberActivity game) {
        for (int n = 1; n <= 4; n++) {
            // The grid is still visible before every tap, so it can only be hidden after the
            // fourth.
            assertEquals(View.VISIBLE, grid(game).getVisibility());
            tap(grid(game), rowOf(grid(game), n), 0);
        }
    }

    @Test
    public void tappingOneToLimitEarnsTheTaskPoints() throws Exception {
        signIn("9876543210");
        NumberActivity game = open(1);
        play(game);
        assertTaskPointsEarned(game, 1);
    }

    @Test
    public void aNumberOutOfOrderStaysAndTheGameGoesOn() throws Exception {
        signIn("9876543210");
        RecyclerView grid = grid(open(0));
        tap(grid, rowOf(grid, 2), 0);
        // A 2 tapped before 1 stays visible.
        assertEquals(View.VISIBLE, text(grid, rowOf(grid, 2)).getVisibility());
        tap(grid, rowOf(grid, 1), 0);
        tap(grid, rowOf(grid, 2), 0);
        // Once 1 has been tapped, tapping 2 hides its text.
        assertEquals(View.GONE, text(grid, rowOf(grid, 2)).getVisibility());
    }

    @Test
    public void aTaskAlreadyDoneHidesTheGrid() throws Exception {
        // "Task 1" is recorded for the signed-in user before tile 0 is opened, so the game starts
        // already done.
        api().gamePoints(authKey, "Task 1", signIn("9876543210"), "", "").execute();
        NumberActivity game = open(0);
        assertEquals(View.GONE, grid(game).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tvTaskComleted).getVisibility());
    }

    @Test
    public void aTaskWithoutImpressionOffersTheRewardPanel() throws Exception {
        signIn("9876543210");
        NumberActivity game = open(3);
        play(game);
        assertRewardPanelOffered(game);
    }
}
