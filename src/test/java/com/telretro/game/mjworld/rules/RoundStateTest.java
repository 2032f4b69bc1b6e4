/*
 * Sets the rank counters to a known level and step, plays one result through advanceRound or
 * updateStats, and checks where the counters land. scores sets seat 0's points against fixed
 * rivals of 26000, 24000 and 23000, so 27000 places first and anything under 23000 places last.
 */
package com.telretro.game.mjworld.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Rank progression: counters[78] is the level, [79] the step, [80] and [81] the carried progress.
 * Seat 0 is the player; advanceRound's last argument is the game length (4 or 8 rounds).
 */
public class RoundStateTest {

    private final RoundState state = new RoundState();

    /**
     * Writes the same carried value to both counters[80] and counters[81].
     */
    private void at(int level, int step, int carried) {
        state.counters[78] = level;
        state.counters[79] = step;
        state.counters[80] = carried;
        state.counters[81] = carried;
    }

    private static int[] scores(int player) {
        return new int[] {player, 26000, 24000, 23000};
    }

    @Test
    public void pointsBelowLevel40TakeAStepAtTheThreshold() {
        at(0, 0, 0);
        state.advanceRound(0, new int[] {24900, 20000, 19000, 18000}, 8);
        // At 24900, no step is taken and 99 is stored as progress. At 25000, the step rises to 1,
        // progress resets to 0 and stepGained is set.
        assertEquals(0, state.counters[79]);
        assertEquals(99, state.counters[80]);
        assertTrue(!state.stepGained);

        at(0, 0, 0);
        state.advanceRound(0, new int[] {25000, 20000, 19000, 18000}, 8);
        assertEquals(1, state.counters[79]);
        assertEquals(0, state.counters[80]);
        assertTrue(state.stepGained);
    }

    @Test
    public void aLossAtStepZeroDropsALevelAndThenAStep() {
        at(10, 0, 0);
        state.advanceRound(0, scores(22000), 8);
        // Last place at level 10, step 0, drops to level 0 and lands on step 7 with 70 stored, and
        // sets penaltyApplied.
        assertEquals(0, state.counters[78]);
        assertEquals(7, state.counters[79]);
        assertEquals(70, state.counters[80]);
        assertTrue(state.penaltyApplied);
    }

    @Test
    public void aLastPlaceBelowZeroFrom70CostsAStepAndClearsTheStoredProgress() {
        at(70, 1, 0);
        // counters[82] holds stored progress; a last place under zero points clears it along with
        // the step.
        state.counters[82] = 2;
        state.advanceRound(0, scores(-1000), 8);
        assertEquals(0, state.counters[79]);
        assertEquals(0, state.counters[82]);
        assertTrue(state.penaltyApplied);
    }

    @Test
    public void leavingThe30sTakesTheSuffixOfTheLargestOfSlots87To89() {
        // Each row fills slots 87 to 89. Level 41, 42 or 43 follows the largest slot, and a
        // three-way tie goes to 41, the first.
        int[][] slots = {{0, 5, 0}, {5, 0, 0}, {0, 0, 5}, {3, 3, 3}};
        int[] levels = {41, 42, 43, 41};
        for (int i = 0; i < slots.length; i++) {
            at(30, 8, 400);
            // In play, updateStats is what fills these slots.
            System.arraycopy(slots[i], 0, state.counters, 87, 3);
            state.advanceRound(0, scores(27000), 8);
            assertEquals(Arrays.toString(slots[i]), levels[i], state.counters[78]);
            assertEquals(0, state.counters[79]);
        }
    }

    @Test
    public void levels40To69MoveByPlacement() {
        at(41, 0, 4);
        state.advanceRound(0, scores(27000), 8);
        // First place at level 41 keeps the level and adds a step, with 1 in counters[81].
        assertEquals(41, state.counters[78]);
        assertEquals(1, state.counters[79]);
        assertEquals(1, state.counters[81]);

        at(52, 0, 1);
        state.advanceRound(0, scores(20000), 8);
        // Last place at level 52 falls to level 42 on step 8, with 6 in counters[81].
        assertEquals(42, state.counters[78]);
        assertEquals(8, state.counters[79]);
        assertEquals(6, state.counters[81]);

        at(42, 0, 0);
        // A null score array in a 4-round game leaves the level and step untouched.
        state.advanceRound(0, null, 4);
        assertEquals(42, state.counters[78]);
        assertEquals(0, state.counters[79]);
    }

    @Test
    public void updateStatsCountsSelfDrawsDiscardWinsAndDraws() {
        Vector<Integer> fans = new Vector<Integer>(Arrays.asList(1, 2));
        int[] chips = {20300, 19900, 19900, 19900};
        // Seat 0 wins with no loser, which is a self-draw. counters[68] counts it, counters[67]
        // takes seat 0's 20300 chips, and fan indices 1 and 2 each add 1 to counters[1] and
        // counters[2].
        state.updateStats(false, fans, 2500, 0, -1, 0, chips);
        assertEquals(1, state.counters[68]);
        assertEquals(20300, state.counters[67]);
        assertEquals(1, state.counters[1]);
        assertEquals(1, state.counters[2]);
        assertEquals(6, state.counters[87]);
        assertEquals(2, state.counters[88]);
        assertEquals(3, state.counters[89]);

        // A win off seat 2 worth 900 adds 5 more to counters[87], reaching 11.
        state.updateStats(false, fans, 900, 0, 2, 0, chips);
        assertEquals(11, state.counters[87]);

        // Seat 1 winning off seat 0 counts in counters[70] and leaves counters[88] at 2.
        state.updateStats(false, fans, 1200, 1, 0, 0, chips);
        assertEquals(1, state.counters[70]);
        assertEquals(2, state.counters[88]);

        // A drawn round counts in counters[69] and brings counters[88] to 4.
        state.updateStats(true, new Vector<Integer>(), 0, -1, -1, 0, chips);
        assertEquals(1, state.counters[69]);
        assertEquals(4, state.counters[88]);
        assertEquals(4, state.counters[72]);
    }
}
