/*
 * Plays a whole game with a fixed seed: each frame, seat 0 answers any offer to it by tap, each
 * score screen is checked for consistent chip payments, and the loop ends at state 7.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telretro.game.mjworld.rules.MahjongTable;

import org.junit.Test;

/** A whole game of 4 rounds through the screen, seat 0 played by taps, the others by the computer. */
public class GamePlayTest extends ActivityTestBase {

    /** Seat 0 wins when it can, passes other offers and discards its first tile. */
    private void playSeat0() {
        MahjongTable table = screen.table;
        if (table.pendingAction != -2 || table.offeredCandidates.get(table.handCandidate).seat != 0) {
            return;
        }
        // No boxes while seat 0 is awaited means a discard is wanted; the tap lands on the first
        // hand tile, just right of the row start at x 20.
        if (screen.tileHitBoxes.isEmpty()) {
            tap(25, 280);
            return;
        }
        // The pass box is laid out last, so a win box, 5, 16 or 17, is tapped before passing.
        for (SpriteData box : screen.tileHitBoxes) {
            if (box.frame == 5 || box.frame == 16 || box.frame == 17 || box.frame == 30) {
                tap(box.x + 5, box.y + 5);
                return;
            }
        }
    }

    private void checkScore() {
        MahjongTable table = screen.table;
        int winner = table.winningSeat;
        assertFalse(screen.fanIndices.isEmpty());
        int total = 0;
        for (int fan : screen.fanIndices) {
            total += screen.betValues[fan];
        }
        assertEquals(total, screen.totalWager);
        assertEquals(total, screen.chipDeltas[winner]);
        for (int seat = 0; seat < 4; seat++) {
            if (seat != winner) {
                // A self-drawn win, with no loser, splits the total over the other three seats by
                // integer division, so 12 makes each pay -4; otherwise only the loser pays the
                // whole total.
                int paid = table.loserSeat < 0 ? total / -3 : seat == table.loserSeat ? -total : 0;
                assertEquals(paid, screen.chipDeltas[seat]);
            }
        }
    }

    @Test
    public void aGameRunsItsFourRoundsToTheFinalResults() {
        startGame();
        screen.tableState.counters[78] = 45;
        int scores = 0;
        // 30000 frames cap the run; on a score screen, a tap after 3 frames moves on to the next
        // round.
        for (int frames = 0; frames < 30000 && screen.gameState != 7; frames++) {
            if (screen.gameState == 6) {
                checkScore();
                scores++;
                frames(3);
                tap(300, 100);
            } else {
                playSeat0();
                frame(100);
            }
        }
        assertEquals(7, screen.gameState);
        assertEquals(4, screen.table.roundNumber);
        assertTrue(scores > 0);
        assertEquals(1, screen.tableState.counters[73]);
        assertTrue(screen.statusText.toString().startsWith("餘下令牌："));
    }
}
