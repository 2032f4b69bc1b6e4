/*
 * Drives the game screen the way a finger would, through the base class's tap, touch and frame
 * helpers, then checks the screen's public fields after each gesture: gameState for which screen
 * is up, carousel and list positions, setup choices, and the table's discards, claims and payouts.
 * As the assertions show, gameState 3 is the menu reached from the title, 4 is setup, 5 is a game
 * in play, and 10 and 11 are the records screens. Each drag is followed by frame or frames before
 * any position is read, because movement and the carry-over after a release only appear as frames
 * run. The last two tests call GameView directly to check letterbox scaling and frame timing.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.telretro.d.GameView;
import com.telretro.d.Sprite;
import com.telretro.game.mjworld.rules.HandAnalyzer;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every screen answers its taps, and the human seat plays by touch. */
public class TouchTest extends ActivityTestBase {

    /**
     * Finds a carousel slot by its index field rather than by its list position. A missing index
     * fails the test with an AssertionError that names it, instead of a null pointer later on.
     */
    private Slot carouselSlot(int id) {
        for (Slot slot : screen.scrollableTiles) {
            if (slot.index == id) {
                return slot;
            }
        }
        throw new AssertionError("no slot " + id);
    }

    @Test
    public void aTitleTapOpensTheMenu() {
        launchToTitle();
        tap(240, 100);
        assertEquals(3, screen.gameState);
    }

    @Test
    public void theCarouselFollowsASwipeAndWraps() {
        launchToTitle();
        tap(240, 100);
        // A 40 px drag to the right moves every slot by 40 px, so slot 38 goes to 213 and slot 40
        // goes to 1173.
        touch(MotionEvent.ACTION_DOWN, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 240, 150);
        frame(100);
        assertEquals(213, carouselSlot(38).x);
        assertEquals(1173, carouselSlot(40).x);
        touch(MotionEvent.ACTION_MOVE, 280, 150);
        frame(100);
        touch(MotionEvent.ACTION_UP, 280, 150);
        frame(100);
        // After 80 px in all, slot 38 sits at 253, while slot 40 reaches 1173 + 40 = 1213 and
        // wraps back by 1200 to 13.
        assertEquals(253, carouselSlot(38).x);
        assertEquals(13, carouselSlot(40).x);
        // The released drag is not taken as a tap, so the menu stays open.
        assertEquals(3, screen.gameState);
    }

    @Test
    public void menuButtonsToggleAutoPlayOpenTheRecordsAndStartSetup() {
        launchToTitle();
        tap(240, 100);
        // Puts slot 40 where the wrap above leaves it, so the taps below meet a known carousel
        // layout.
        carouselSlot(40).x = 13;
        // The button at (80, 250) flips counters[90] between 1 and 0 on each tap.
        tap(80, 250);
        assertEquals(1, screen.tableState.counters[90]);
        tap(80, 250);
        assertEquals(0, screen.tableState.counters[90]);

        // (440, 250) opens the records in state 11; after 11 frames, a tap moves on to state 10.
        tap(440, 250);
        assertEquals(11, screen.gameState);
        frames(11);
        tap(240, 150);
        assertEquals(10, screen.gameState);
        touch(MotionEvent.ACTION_DOWN, 240, 200);
        // Dragging 30 px up scrolls the list by 30 as soon as a frame runs.
        touch(MotionEvent.ACTION_MOVE, 240, 170);
        frame(100);
        assertEquals(30, screen.scrollOffset);
        touch(MotionEvent.ACTION_UP, 240, 170);
        frames(10);
        // After the release the list keeps moving for some frames: the expected sum adds 30, then
        // 5 less each frame down to 5, for 135 in all.
        assertEquals(30 + 30 + 25 + 20 + 15 + 10 + 5, screen.scrollOffset);
        touch(MotionEvent.ACTION_DOWN, 240, 300);
        // A drag far past the end stops at offset 1387, however far the finger goes.
        touch(MotionEvent.ACTION_MOVE, 240, -3000);
        frame(100);
        assertEquals(1387, screen.scrollOffset);
        // Releasing the clamped drag neither leaves the records nor counts as a tap.
        touch(MotionEvent.ACTION_UP, 240, -3000);
        frame(100);
        assertEquals(10, screen.gameState);
        tap(240, 150);
        assertEquals(3, screen.gameState);

        // (240, 250) opens game setup.
        tap(240, 250);
        assertEquals(4, screen.gameState);
    }

    @Test
    public void setupSetsRoundsAndMinimumAndStartsAGame() {
        launchToTitle();
        tap(240, 100);
        tap(240, 250);
        // (300, 200) and (150, 200) pick 8 or 4 rounds; (340, 160) and (140, 110) pick a minimum
        // of 3000 or 300.
        tap(300, 200);
        assertEquals(8, screen.gameLength);
        tap(340, 160);
        assertEquals(3000, screen.selectedBet);
        tap(150, 200);
        assertEquals(4, screen.gameLength);
        tap(140, 110);
        assertEquals(300, screen.selectedBet);
        // Starting the game carries the chosen minimum into table.minWinFan and gives seat 0 20000
        // chips.
        tap(350, 290);
        assertEquals(5, screen.gameState);
        assertEquals(300, screen.table.minWinFan);
        assertEquals(20000, screen.seatChips[0]);
    }

    @Test
    public void theHumanDiscardsByTappingATileAndByDraggingOneUp() {
        startGame();
        untilSeat0Discards();
        HandAnalyzer hand = screen.table.hands[0];
        // seenTiles maps a position on screen to an index in handTiles, so this is the tile shown
        // third from the left.
        int tile = hand.handTiles[hand.seenTiles[2]];
        int discards = screen.table.discardCount;
        // Tiles start at x 20 and sit 31 px apart, so 20 + 62 + 10 = 92 lands inside the tile at
        // position 2.
        tap(20 + 2 * 31 + 10, 285);
        frame(100);
        assertEquals(discards + 1, screen.table.discardCount);
        // tileLog keeps discards in order, so the new discard sits at the old discardCount.
        assertEquals(tile, screen.table.tileLog[discards]);

        untilSeat0Discards();
        tile = hand.handTiles[hand.seenTiles[0]];
        discards = screen.table.discardCount;
        // Pressing the leftmost tile and lifting it 15 px discards it once two frames have run,
        // with no release.
        touch(MotionEvent.ACTION_DOWN, 30, 285);
        touch(MotionEvent.ACTION_MOVE, 30, 270);
        frames(2);
        assertEquals(discards + 1, screen.table.discardCount);
        assertEquals(tile, screen.table.tileLog[discards]);
    }

    @Test
    public void theHumanClaimsAPungThroughItsBox() {
        startGame();
        seat3Discards(4, 4, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19);
        // box(3) shows frame 3; among MahjongTable's claim candidates, type 3 is a pung.
        assertEquals(3, box(3).frame);
        // Every claim box stays above y 250, clear of the tile row tapped at y 285, and no box has
        // frame 31 or type -1.
        for (SpriteData box : screen.tileHitBoxes) {
            assertTrue(box.y + box.height < 250);
            assertTrue(box.frame != 31 && box.type != -1);
        }
        tapBox(3);
        frame(100);
        HandAnalyzer hand = screen.table.hands[0];
        // The pung becomes meld type 1 and 11 tiles stay held. Seat 0 must now discard, and its
        // claim boxes are gone.
        assertEquals(Integer.valueOf(1), hand.meldTypes.get(0));
        assertEquals(11, hand.handSize);
        assertEquals(0, screen.table.currentSeat);
        assertTrue(screen.table.singleOption);
        assertTrue(screen.tileHitBoxes.isEmpty());
    }

    @Test
    public void thePassBoxDeclinesAClaim() {
        startGame();
        seat3Discards(4, 4, 4, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19);
        // After the pass, play runs on: seat 0 comes after seat 3, so it draws, holds 14 tiles and
        // has no meld.
        tapBox(30);
        frames(2);
        assertTrue(screen.table.hands[0].meldTypes.isEmpty());
        assertEquals(0, screen.table.currentSeat);
        assertEquals(14, screen.table.hands[0].handSize);
    }

    @Test
    public void theHumanWinsThroughItsBoxAndTheScoreScreenGoesOn() {
        humanWinsOnADiscard();
        assertEquals(0, screen.table.winningSeat);
        assertEquals(3, screen.table.loserSeat);
        // Fan 21 is the same fan that the straight hand scores in MahjongTableTest.
        assertTrue(screen.fanIndices.contains(21));
        // On a discard win, the discarder alone pays the whole wager to the winner.
        assertEquals(20000 + screen.totalWager, screen.seatChips[0]);
        assertEquals(20000 - screen.totalWager, screen.seatChips[3]);

        // Two taps, with frames between them, leave the score screen for round 2 of the same game.
        tap(300, 100);
        frames(2);
        tap(300, 100);
        assertEquals(5, screen.gameState);
        assertEquals(2, screen.table.roundNumber);
    }

    @Test
    public void helpAndDetailOpenAndCloseAndTheDetailForfeitsToTheMenu() {
        startGame();
        // (20, 210) opens help, and a tap at (240, 150) closes it.
        tap(20, 210);
        assertTrue(screen.showingHelp);
        tap(240, 150);
        assertFalse(screen.showingHelp);

        tap(20, 30);
        assertTrue(screen.showingDetail);
        // In the detail view, (120, 250) closes the view and play goes on, while (400, 250)
        // forfeits: the game returns to the menu with counters[73] set to 1.
        tap(120, 250);
        assertFalse(screen.showingDetail);
        assertEquals(5, screen.gameState);

        tap(20, 30);
        tap(400, 250);
        assertFalse(screen.showingDetail);
        assertEquals(3, screen.gameState);
        assertEquals(1, screen.tableState.counters[73]);
    }

    @Test
    public void gameViewMapsALetterboxedTouchToDesignCoordinates() {
        launchToTitle();
        // A proxy whose every GL call returns null lets the renderer take a surface size without a
        // GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> null);
        // An 800 x 480 surface scales by 480 / 320 = 1.5, which leaves 800 - 1.5 × 480 = 80 px of
        // bars, 40 on each side.
        activity.renderer.onSurfaceChanged(gl, 800, 480);
        assertEquals(1.5F, GameView.scale, 0.0F);
        assertEquals(40, GameView.offsetX);
        // Raw (340, 150) maps to ((340 - 40) / 1.5, 150 / 1.5) = (200, 100) in design coordinates.
        touch(MotionEvent.ACTION_DOWN, 340, 150);
        assertEquals(200, screen.touchX);
        assertEquals(100, screen.touchY);
        touch(MotionEvent.ACTION_UP, 340, 150);
        frame(100);
        // At design point (200, 100), the release acts as the title tap does and opens the menu.
        assertEquals(3, screen.gameState);
        assertNotEquals(-1.0F, screen.tileRowStartX, 0.0F);
    }

    @Test
    public void spritesAreGivenTheTimeThatPassedBetweenFrames() {
        // The start time is taken before the view exists, so the bound covers all six frames.
        long start = System.currentTimeMillis();
        GameView view = new GameView(new Rect(), new View(RuntimeEnvironment.getApplication()));
        long[] given = {0};
        view.addSprite(new Sprite() {
            @Override
            public void update(GL10 gl, long elapsedTime) {
                given[0] += elapsedTime;
            }

            @Override
            public void draw(GL10 gl, int frameCount) {
            }
        });
        for (int n = 0; n < 6; n++) {
            view.onDrawFrame(null);
        }
        // If each frame passed the time since the start, the sum would grow with every frame.
        // Instead it must stay within the real time passed, plus 10 ms of slack.
        assertTrue(given[0] + " ms given", given[0] <= System.currentTimeMillis() - start + 10);
    }
}
