/*
 * Statics of the activity and renderer outlive a test in the same process, so every test starts
 * from resetProcessState. launch builds the activity and keeps its screen and the static renderer,
 * and the helpers feed frames and touches just as GameView does. The screen reads touches in its
 * own frame, so every tap ends with a frame. The hand helpers overwrite table state directly to
 * force a chosen offer to seat 0.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.telretro.d.GameView;
import com.telretro.game.mjworld.rules.Candidate;
import com.telretro.game.mjworld.rules.HandAnalyzer;
import com.telretro.game.mjworld.rules.MahjongTable;

import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts MJWorldAndroidActivity in landscape and drives it as GameView does: frames through the
 * renderer's update, touches through GameView.onTouchEvent at design coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class ActivityTestBase {

    ActivityController<MJWorldAndroidActivity> controller;
    MJWorldAndroidActivity activity;
    MahjongGameScreen screen;
    MahjongRenderer game;

    @Before
    public void resetProcessState() {
        // The feed is pointed at an address with no server, so every launch runs without ads
        // unless a test sets its own.
        MJWorldAndroidActivity.adInstance = null;
        MahjongRenderer.adFeedUrl = "http://127.0.0.1:9/pickad.xml";
        // With scale 1 and no offset, the raw positions given to onTouchEvent are already design
        // coordinates.
        GameView.scale = 1.0F;
        GameView.offsetX = 0;
        GameView.offsetY = 0;
    }

    /** What the game saved. */
    SharedPreferences saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mjworld", Context.MODE_PRIVATE);
    }

    void storeName(String name) {
        saved().edit().putString("playerName", name).commit();
    }

    void launch() {
        controller = Robolectric.buildActivity(MJWorldAndroidActivity.class).setup();
        activity = controller.get();
        screen = activity.host;
        // A fixed seed makes the screen's random draws repeat from run to run, so scripted taps
        // meet the same states.
        screen.random = new Random(7);
        game = MJWorldAndroidActivity.game;
    }

    /** A start with a stored name, past the intro on the title screen. */
    void launchToTitle() {
        storeName("Player");
        launch();
        // One 4100 ms frame carries the intro through to the title, state 2.
        frame(4100);
        assertEquals(2, screen.gameState);
    }

    /** From the title through the menu and setup into a game of 4 rounds. */
    void startGame() {
        launchToTitle();
        // Each tap is read in its own frame: the first leaves the title for state 3, and the last
        // enters play, state 5.
        tap(240, 100);
        tap(240, 250);
        tap(350, 290);
        assertEquals(5, screen.gameState);
    }

    void frame(long elapsedMs) {
        game.update(null, elapsedMs);
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame(100);
        }
    }

    void touch(int action, float x, float y) {
        activity.renderer.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A press and release, then the frame that reads it. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame(100);
    }

    AlertDialog shownDialog() {
        // Idling the main looper runs the tasks posted with runOnUiThread, so any dialog they open
        // is up; a dismissed latest dialog counts as none.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    SpriteData box(int frame) {
        for (SpriteData box : screen.tileHitBoxes) {
            if (box.frame == frame) {
                return box;
            }
        }
        throw new AssertionError("no box " + frame + " in " + screen.tileHitBoxes.size());
    }

    void tapBox(int frame) {
        SpriteData box = box(frame);
        tap(box.x + 5, box.y + 5);
    }

    boolean waitsOnSeat0() {
        MahjongTable table = screen.table;
        return table.pendingAction == -2 && table.offeredCandidates.get(table.handCandidate).seat == 0;
    }

    /** Plays on, passing what seat 0 is offered, until seat 0 is to discard. */
    void untilSeat0Discards() {
        for (int i = 0; i < 2000; i++) {
            if (waitsOnSeat0()) {
                // Stops once seat 0's last offer is a discard; any other offer to seat 0 is passed
                // with box 30, and 2000 steps cap the wait.
                if (screen.table.offeredCandidates.lastElement().type == 18) {
                    return;
                }
                tapBox(30);
            } else {
                frame(100);
            }
        }
        throw new AssertionError("seat 0 never discards");
    }

    int copy = 0;

    void hold(int seat, int... kinds) {
        HandAnalyzer hand = screen.table.hands[seat];
        hand.handSize = 0;
        for (int kind : kinds) {
            // A tile id is kind times 4 plus a copy number; copy keeps counting across calls, so
            // kind 20 taken when copy is 5 gets id 81, and a repeated kind gets distinct ids.
            hand.handTiles[hand.handSize++] = kind * 4 + copy++ % 4;
        }
        HandAnalyzer.sortTiles(hand.handTiles, hand.handSize, null, -1);
        HandAnalyzer.fillIdentity(hand.seenTiles);
    }

    /** Sets the hands, lets seat 3 discard the given kind and runs to the first offer. */
    void seat3Discards(int kind, int... seat0) {
        untilSeat0Discards();
        MahjongTable table = screen.table;
        hold(0, seat0);
        hold(1, 27, 27, 28, 28, 29, 29, 30, 30, 31, 31, 32, 32, 33);
        hold(2, 27, 27, 28, 28, 29, 29, 30, 30, 31, 31, 32, 32, 33);
        hold(3, kind, 27, 27, 28, 28, 29, 29, 30, 30, 31, 31, 32, 32, 33);
        // Puts the table where seat 3 has chosen a discard: a lone discard option, and
        // pendingAction set to the index of the given kind in seat 3's sorted 14 tiles; two frames
        // then carry it to seat 0's offer.
        table.currentSeat = 3;
        table.phase = 2;
        table.offeredCandidates.clear();
        table.offeredCandidates.add(new Candidate(3, 18, 13));
        table.handCandidate = 0;
        table.pendingAction = HandAnalyzer.indexOfKind(table.hands[3].handTiles, 14, kind);
        frames(2);
        assertTrue(waitsOnSeat0());
    }

    /** Seat 0 wins through its box on seat 3's discard, and the score screen opens. */
    void humanWinsOnADiscard() {
        startGame();
        // Seat 0's 13 tiles wait on kind 20, so seat 3's 20 is offered to it as a win on a
        // discard, box 5.
        seat3Discards(20, 0, 1, 2, 3, 4, 5, 6, 7, 8, 13, 13, 13, 20);
        tapBox(5);
        frames(40);
        assertEquals(6, screen.gameState);
    }
}
