/*
 * Each test drives the running activity through a dialog or lifecycle step and checks its lasting
 * effect: the stored name or counters, the share's log line, the killed process or the frozen
 * frame count.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The name, info, share and exit dialogs, saved progress and pause, on the running activity. */
public class DialogsTest extends ActivityTestBase {

    private String storedName() {
        return saved().getString("playerName", null);
    }

    /**
     * Returns the first share response logged under the example tag, or null when no share ran, in
     * which case the caller's contains throws.
     */
    private String sharedResponse() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook-Example")) {
            if (item.msg.startsWith("Got response: ")) {
                return item.msg;
            }
        }
        return null;
    }

    @Test
    public void aFirstStartAsksTheNameAndALaterStartDoesNot() {
        launch();
        AlertDialog dialog = shownDialog();
        assertNotNull(dialog);
        assertTrue(screen.suspended);
        // A long frame would pass the intro, but the suspended screen stays in state 1 while the
        // name is asked.
        frame(5000);
        assertEquals(1, screen.gameState);
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(screen.suspended);
        // Cancelling resumes the game without storing a name, so the next launch asks again.
        assertNull(storedName());

        launch();
        game.nameInput.setText("Mei");
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(screen.suspended);
        assertEquals("Mei", storedName());

        launch();
        // With a stored name no dialog appears, and the name is loaded into slot 0.
        assertNull(shownDialog());
        assertFalse(screen.suspended);
        assertEquals("Mei", game.playerNames[0]);
    }

    @Test
    public void theTitleStripOpensTheInfoPageAndSharesTheGame() {
        launchToTitle();
        // The bottom-right strip opens the info page; the bottom-left one shares the game.
        tap(200, 280);
        AlertDialog info = shownDialog();
        assertNotNull(info);
        assertTrue(game.infoDialogShowing);
        click(info, DialogInterface.BUTTON_POSITIVE);
        assertFalse(info.isShowing());
        assertFalse(game.infoDialogShowing);

        tap(50, 280);
        assertTrue(sharedResponse(), sharedResponse().contains("正在玩Android版「麻將天下」"));
    }

    @Test
    public void theScoreScreenOfTheHumansWinSharesIt() {
        humanWinsOnADiscard();
        // On the score screen the bottom-left tap shares the win with its wager and stays in state
        // 6.
        tap(50, 280);
        assertEquals(6, screen.gameState);
        assertTrue(sharedResponse(), sharedResponse().contains("贏得" + screen.totalWager + "分"));
    }

    @Test
    public void theLevelReachedSurvivesARestart() {
        launchToTitle();
        screen.tableState.counters[78] = 42;
        screen.tableState.counters[79] = 3;
        // Counters written on the way down must come back at the same indexes on the next launch.
        controller.pause().stop().destroy();

        launch();
        assertEquals(42, screen.tableState.counters[78]);
        assertEquals(3, screen.tableState.counters[79]);
    }

    @Test
    public void backAsksBeforeExitingAndConfirmSavesAndEnds() {
        launchToTitle();
        controller.pause();
        // Back while paused shows no exit dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shownDialog());
        controller.resume();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = shownDialog();
        click(exit, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // After a cancelled exit the game still takes taps: the title moves on to state 3.
        tap(240, 100);
        assertEquals(3, screen.gameState);

        screen.tableState.counters[78] = 20;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming kills the process, and the stored counters then hold 20 at index 78.
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals("20", saved().getString("counters", "").split(",")[78]);
    }

    @Test
    public void framesFreezeWhilePausedAndGoOnAfterResume() {
        storeName("Player");
        launch();
        controller.pause();
        // Frames are skipped while paused, so the state stays 1 and framesInState stays 0; after
        // resume the same long frame reaches the title.
        frame(5000);
        assertEquals(1, screen.gameState);
        assertEquals(0, screen.framesInState);
        controller.resume();
        frame(5000);
        assertEquals(2, screen.gameState);
    }
}
