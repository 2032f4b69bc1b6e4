/*
 * Drives the ad paths on the running game: the house-ad dialog from a stub feed with its back and
 * click handling, play without a feed, interstitials on a new game and on state 7, and the
 * analytics session, all checked through shadow logs, dialogs and intents.
 */
package com.telretro.game.mjworld.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.telretro.b.FeedServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** House ads from the feed, interstitials and analytics on the running game. */
public class AdsTest extends ActivityTestBase {

    /**
     * Collects the messages logged under one tag, in order.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void aTapOnTheAdAreaInPlayOpensTheAdDialog() throws Exception {
        try (FeedServer server = new FeedServer()) {
            // Set before the launch that fetches the feed, since resetProcessState pointed it at
            // no server.
            MahjongRenderer.adFeedUrl = server.url("pickad.xml");
            startGame();
            assertTrue(game.adsReady);
            assertTrue(game.adFeed.ads.get(0).loaded);

            // A tap on the ad area during play opens the first ad's dialog and logs that it was
            // shown.
            tap(240, 150);
            AlertDialog later = shownDialog();
            assertEquals("Sky Tiles", shadowOf(later).getTitle());
            assertTrue(game.adDialogShowing);
            assertTrue(logged("Flurry").contains("event ad_show {ad_id=101}"));
            // Backing out clears adDialogShowing and leaves confirmPending set, and while it is
            // set the next tap opens no dialog.
            click(later, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(game.adDialogShowing);
            assertTrue(screen.confirmPending);
            assertTrue(logged("Flurry").contains("event ad_back {ad_id=101}"));
            tap(240, 150);
            assertNull(shownDialog());

            screen.confirmPending = false;
            // With confirmPending cleared and counter 78 at 30, clicking through must open the
            // ad's page, finish the activity and store 30 at index 78.
            screen.tableState.counters[78] = 30;
            tap(240, 150);
            click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(logged("Flurry").contains("event ad_click {ad_id=101}"));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(server.url("sky-tiles.html"), opened.getDataString());
            assertTrue(activity.isFinishing());
            assertEquals("30", saved().getString("counters", "").split(",")[78]);
        }
    }

    @Test
    public void aGameWithoutAFeedPlaysOnWithoutAds() {
        startGame();
        assertFalse(game.adsReady);
        tap(240, 150);
        assertNull(shownDialog());
        frames(50);
        assertEquals(5, screen.gameState);
    }

    @Test
    public void aNewGameShowsAnInterstitialAndCountsItInTheRoundEvent() {
        // gsShowCount is static and keeps counting across tests, so the test counts from its value
        // before the launch.
        int shown = MahjongGameScreen.gsShowCount;
        startGame();
        assertEquals(shown + 1, MahjongGameScreen.gsShowCount);
        assertEquals(String.valueOf(shown + 1), screen.analyticsParams.get("GsShowCount"));
        boolean sent = false;
        for (String message : logged("Flurry")) {
            sent |= message.startsWith("event NextRound ") && message.contains("GsShowCount=" + (shown + 1));
        }
        assertTrue(sent);
        assertEquals(1, logged("Greystripe").stream().filter(m -> m.startsWith("interstitial shown")).count());

        // Forcing state 7 makes the next update post a second interstitial, since one is posted on
        // each entry into that state.
        screen.setState(7);
        frame(100);
        assertEquals(2, logged("Greystripe").stream().filter(m -> m.startsWith("interstitial shown")).count());
    }

    @Test
    public void analyticsRunsASessionFromCreateToDestroy() {
        launchToTitle();
        assertTrue(logged("Flurry").contains("session start, key YOUR_FLURRY_API_KEY"));
        assertTrue(logged("Flurry").contains("page view"));
        controller.pause().stop().destroy();
        assertTrue(logged("Flurry").contains("session end"));
        // adInstance is static and survives destroy, which is why resetProcessState clears it.
        assertNotNull(MJWorldAndroidActivity.adInstance);
    }
}
