/*
 * Drives the colour memory game. In each round some of the sixteen board cells show red, the test
 * waits for them to hide, and then it taps the same cells. Which cells are red is read from each
 * row's background drawable, and the main looper's clock is moved forward to pass the reveal and
 * between-round delays. The tests cover six straight wins earning the task points, a wrong tap
 * losing, a completed task hiding the board, and the install prompt on the reward panel for a task
 * without impression.
 */
package com.pribebex.chick.activities;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ColorPuzzleActivityTest extends AppTest {

    private ColorPuzzleActivity open(int tile) throws Exception {
        return Robolectric.buildActivity(ColorPuzzleActivity.class, openGame(home(), tile, ColorPuzzleActivity.class)).setup().get();
    }

    private static RecyclerView board(Activity game) {
        return game.findViewById(R.id.rvImage);
    }

    private static String status(Activity game) {
        return ((TextView) game.findViewById(R.id.tvStatus)).getText().toString();
    }

    private static void idle(int seconds) {
        // idleFor moves the looper's simulated clock forward and runs the delayed messages due in
        // that span, so no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The rows of the 16 cells that are (or are not) red. */
    private static List<Integer> cells(RecyclerView board, boolean red) {
        List<Integer> rows = new ArrayList<>();
        for (int row = 0; row < 16; row++) {
            // row lays the board out at 1080 by 5000 on each call so that all 16 holders exist;
            // without a layout, findViewHolderForAdapterPosition finds no holder.
            View cell = row(board, row);
            // A cell counts as red only if its background came from red_rectangle; comparing that
            // result with the red flag selects either set.
            if ((shadowOf(cell.getBackground()).getCreatedFromResId() == R.drawable.red_rectangle) == red) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Six rounds of 3, 4, 5, 3, 4, 5 targets: note the red cells, wait till they hide, tap them. */
    private void play(ColorPuzzleActivity game) {
        for (int round = 0; round < 6; round++) {
            assertEquals(View.VISIBLE, game.findViewById(R.id.llMain).getVisibility());
            List<Integer> red = cells(board(game), true);
            // The target count cycles with the round: round 0 needs 3, round 4 needs 3 + 4 % 3 =
            // 4, and round 5 needs 5.
            assertEquals(3 + round % 3, red.size());
            idle(2);
            for (int row : red) {
                // A view id of 0 makes tap click the row view itself rather than a child.
                tap(board(game), row, 0);
            }
            assertEquals(app.getString(R.string.label_you_win), status(game));
            // Three seconds of looper time let the next round's board appear before the loop
            // checks it again.
            idle(3);
        }
    }

    @Test
    public void sixWinsEarnTheTaskPoints() throws Exception {
        signIn("9876543210");
        ColorPuzzleActivity game = open(1);
        play(game);
        assertTaskPointsEarned(game, 1);
    }

    @Test
    public void aGrayCellLoses() throws Exception {
        signIn("9876543210");
        ColorPuzzleActivity game = open(0);
        // The gray cell is chosen while the colours still show, before the two-second wait.
        int gray = cells(board(game), false).get(0);
        idle(2);
        tap(board(game), gray, 0);
        assertEquals(app.getString(R.string.label_you_lose), status(game));
    }

    @Test
    public void aTaskAlreadyDoneHidesTheBoard() throws Exception {
        api().gamePoints(authKey, "Task 1", signIn("9876543210"), "", "").execute();
        ColorPuzzleActivity game = open(0);
        assertEquals(View.GONE, game.findViewById(R.id.llMain).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tvTaskComleted).getVisibility());
    }

    @Test
    public void aTaskWithoutImpressionOffersTheRewardPanel() throws Exception {
        signIn("9876543210");
        ColorPuzzleActivity game = open(3);
        play(game);
        assertRewardPanelOffered(game);
        // The check relies on the prompt text being llReward's first child.
        TextView panel = (TextView) ((ViewGroup) game.findViewById(R.id.llReward)).getChildAt(0);
        assertEquals(app.getString(R.string.label_install_to_claim), panel.getText().toString());
    }
}
