/*
 * Unlike the other tests, this one runs frames through onDrawFrame, the path GameView itself
 * takes, and prints each state change, so a run shows the start sequence.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the activity comes up in landscape, the first start's name dialog is answered, and
 * the game's own frame loop runs through GameView.onDrawFrame from the intro to the title screen.
 * README's start command runs this test and it prints each state and dialog it meets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameStartTest {

    @Test
    public void firstStartAnswersTheNameAndReachesTheTitleAfterTheIntro() {
        MJWorldAndroidActivity activity = Robolectric.buildActivity(MJWorldAndroidActivity.class).setup().get();
        MahjongGameScreen screen = activity.host;
        System.out.println("state " + screen.gameState);

        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("dialog: " + shadowOf(nameDialog).getTitle());
        for (int frame = 0; frame < 3; frame++) {
            // Three frames while the dialog is open must leave the intro in state 1.
            activity.renderer.onDrawFrame(null);
        }
        assertEquals("the intro waits for the name", 1, screen.gameState);
        // Typing into the dialog's field and pressing its positive button stores the name; idling
        // the looper runs the click's UI work.
        activity.game.nameInput.setText("Player");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("name: " + activity.game.playerNames[0]);

        int shown = screen.gameState;
        // Up to 100 frames to reach the title; frame + 4 counts the three frames before the name,
        // so the loop's first frame is reported as frame 4.
        for (int frame = 0; frame < 100 && screen.gameState != 2; frame++) {
            activity.renderer.onDrawFrame(null);
            if (screen.gameState != shown) {
                shown = screen.gameState;
                System.out.println("state " + shown + " after " + (frame + 4) + " frames");
            }
        }
        assertEquals(2, screen.gameState);
    }
}
