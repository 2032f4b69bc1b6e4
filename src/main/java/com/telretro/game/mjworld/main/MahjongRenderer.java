/*
 * Links each frame to the Android UI thread: update runs the screen's frame, turns the one-shot
 * flags the screen raised into tasks posted with runOnUiThread, and rebuilds the option boxes from
 * the table. It also keeps the rank counters and player name in one preferences file and loads the
 * house-ad feed. Everything goes through the static screen, which must be assigned before
 * initGame, handleExit or update run, since each of them dereferences it.
 */
package com.telretro.game.mjworld.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;

import com.telretro.b.AdFeed;
import com.telretro.b.AdItem;
import com.telretro.c.FacebookShare;
import com.telretro.d.Sprite;
import com.telretro.game.mjworld.rules.Candidate;
import com.telretro.game.mjworld.rules.MahjongTable;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game's sprite. GameView updates it once a frame: it runs the screen's frame, starts the
 * dialogs, shares and ads the screen asks for, and lays out the option boxes that the screen's
 * input code reads. The OpenGL drawing of the table is not part of this code.
 */
public final class MahjongRenderer extends Sprite {

    /** Set while the activity is paused or stopped; the screen skips its frames then. */
    static boolean soundMuted = false;
    /**
     * The one screen every method here reads and writes; being static, it is shared by all
     * instances and outlives a single activity in the process.
     */
    static MahjongGameScreen screen = null;
    /**
     * Only clearTextureCache touches it in this class.
     */
    static HashMap<String, Integer> textIndexCache = new HashMap<String, Integer>();
    /** The address of the house-ad feed. */
    public static String adFeedUrl = System.getProperty("mjworld.adFeedUrl", "http://www.game-home.example/pickad.xml");

    final Activity activity;
    AdFeed adFeed = null;
    boolean adsReady = false;
    AdItem currentAd = null;
    HashMap<AdItem, AlertDialog> adDialogs = new HashMap<AdItem, AlertDialog>();
    /** True while an ad dialog is up. */
    boolean adDialogShowing = false;
    /** True while the info page is up. */
    boolean infoDialogShowing = false;
    boolean startupDone = false;
    WebView infoWebView = null;
    AlertDialog infoDialog = null;
    AlertDialog nameDialog = null;
    /**
     * The name dialog's text field; tests type into it before pressing the dialog's positive
     * button, after which the stored name is that text.
     */
    EditText nameInput = null;
    /**
     * Slot 0 holds the local player's name, loaded from and saved to the playerName key; no other
     * slot is set here.
     */
    String[] playerNames = new String[4];
    FacebookShare facebookShare = new FacebookShare();
    StringBuffer textBuffer = new StringBuffer(50);
    /**
     * gameState as of the previous update, starting at 0, so the interstitial is posted once on
     * entering state 7 and not on every frame spent there.
     */
    private int lastState = 0;

    MahjongRenderer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Mode 0 is the private mode; the tests read this same file.
     */
    private SharedPreferences preferences() {
        return activity.getSharedPreferences("mjworld", 0);
    }

    /**
     * Restores the share session, the rank counters and the player's name. A start with no stored
     * name holds the screen until the name dialog is answered.
     */
    final void initGame() {
        facebookShare.restoreSession(activity, "YOUR_FACEBOOK_APP_ID");
        SharedPreferences prefs = preferences();
        // The counters are kept as one comma-separated string, the form handleExit writes; with
        // none stored, the table keeps its own counters.
        String saved = prefs.getString("counters", null);
        if (saved != null) {
            String[] values = saved.split(",");
            int[] counters = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                // Each piece must be a decimal int or parseInt throws; "42,3" becomes {42, 3} and
                // is loaded with length 2.
                counters[i] = Integer.parseInt(values[i]);
            }
            screen.tableState.loadCounters(counters, counters.length);
        }
        playerNames[0] = prefs.getString("playerName", null);
        // Suspending the screen holds the intro while the name dialog, built on the UI thread, is
        // open; its buttons clear suspended again.
        if (playerNames[0] == null) {
            screen.suspended = true;
            activity.runOnUiThread(new NameDialogTask(this));
        } else {
            System.out.println("player: " + playerNames[0]);
        }
    }

    /** Saves the rank counters. */
    final void handleExit() {
        // Joins the counters with commas, so {42, 3} becomes "42,3", the string initGame splits;
        // commit writes it before returning.
        StringBuilder saved = new StringBuilder();
        for (int value : screen.tableState.counters) {
            if (saved.length() > 0) {
                saved.append(',');
            }
            saved.append(value);
        }
        preferences().edit().putString("counters", saved.toString()).commit();
    }

    final void savePlayerName() {
        preferences().edit().putString("playerName", playerNames[0]).commit();
    }

    /** Reads the house-ad feed and each ad's image. */
    final void fetchAds() {
        // The feed and every image are fetched on the calling thread before adsReady is set, so it
        // turns true only after all images were tried; the loop dereferences ads, so even a failed
        // fetch must return a list.
        adFeed = AdFeed.fetch(adFeedUrl);
        for (AdItem ad : adFeed.ads) {
            ad.fetchImage();
        }
        adsReady = adFeed.hasAds;
    }

    /** Shows the dialog of the ad on the given page. */
    final void setCurrentAd(int page) {
        // With no ready feed nothing happens; page indexes ads directly, so it must be below
        // ads.size() or get throws.
        if (adsReady) {
            currentAd = adFeed.ads.get(page);
            activity.runOnUiThread(new UpdateDialogTask(this));
        }
    }

    /**
     * Builds a map whose only entry is the current ad's id under ad_id and hands it, with the
     * event name, to the call below; currentAd must be set by setCurrentAd first, or reading adId
     * throws.
     */
    private void logAdEvent(String event) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ad_id", currentAd.adId);
        com.flurry.android.e.a(event, params);
    }

    final void onAdClicked() {
        logAdEvent("ad_click");
    }

    final void onAdShown() {
        logAdEvent("ad_show");
    }

    final void onAdBackClicked() {
        logAdEvent("ad_back");
    }

    /** Text is the only texture this code caches. */
    final void clearTextureCache() {
        textIndexCache.clear();
    }

    @Override
    public final void update(GL10 gl, long elapsedTime) {
        // The screen's frame runs first, so the flags and state read below are the ones it has
        // just set, and it sees the drag totals before they are zeroed.
        screen.updateFrame(elapsedTime);
        // The drag totals are the movement of one frame.
        screen.totalDragX = 0;
        screen.totalDragY = 0;
        if (screen.bottomRightTapped) {
            // Each flag is cleared before its task is posted, so one request posts exactly one
            // task even if the UI thread runs it frames later.
            screen.bottomRightTapped = false;
            activity.runOnUiThread(new InfoDialogTask(this));
        }
        if (screen.bottomLeftTapped) {
            screen.bottomLeftTapped = false;
            activity.runOnUiThread(new ShareGameMessageTask(this));
        }
        if (screen.quitRequested) {
            screen.quitRequested = false;
            // The buffer is reused, so it is emptied before the share text is built around the
            // screen's totalWager.
            textBuffer.setLength(0);
            textBuffer.append("在Android版「麻將天下」胡牌，贏得").append(screen.totalWager).append("分！");
            activity.runOnUiThread(new ShareGameTask(this));
        }
        // Only the frame on which gameState becomes 7 posts; staying in 7 posts nothing, while
        // leaving and re-entering posts again.
        if (screen.gameState == 7 && lastState != 7) {
            activity.runOnUiThread(new InterstitialAdTask(this));
        }
        lastState = screen.gameState;
        layOutOptions(screen);
    }

    /**
     * While the table waits on the player's seat, each offered option but the discard gets a box
     * above the hand row, and a pass box (frame 30) follows them.
     */
    private void layOutOptions(MahjongGameScreen screen) {
        MahjongTable table = screen.table;
        // Both are reset on every call, so when the guard below returns, no box from an earlier
        // frame remains.
        screen.tileHitBoxes.clear();
        screen.tileRowStartX = 20.0F;
        // Boxes are built only in state 5, while pendingAction is -2, singleOption is false and
        // the awaited option belongs to the screen's seat; the range check keeps get from
        // throwing.
        if (screen.gameState != 5 || table.pendingAction != -2 || table.singleOption
                || table.handCandidate >= table.offeredCandidates.size()
                || table.offeredCandidates.get(table.handCandidate).seat != screen.currentSeat) {
            return;
        }
        // The boxes start right of the help button (x 8 to 36).
        int x = 60;
        for (int i = 0; i < table.offeredCandidates.size(); i++) {
            Candidate option = table.offeredCandidates.get(i);
            // Discards get no box; a box's frame is its option's type, which is how the tests find
            // the win box by 5, and its index argument is the option's position in
            // offeredCandidates.
            if (option.type != 18) {
                screen.tileHitBoxes.add(SpriteData.create(option.type, 0, option.value, 0, 0, 0, i, x, 205, 50, 40));
                // Each box starts 55 past the last, so with a chow and a pung offered they start
                // at x 60 and 115.
                x += 55;
            }
        }
        // The pass box always comes last, at x 400, and carries size(), one past the last option's
        // index.
        screen.tileHitBoxes.add(SpriteData.create(30, 0, -1, 0, 0, 0, table.offeredCandidates.size(), 400, 205, 50, 40));
    }

    /** Nothing is drawn: the table's OpenGL drawing is not part of this code. */
    @Override
    public final void draw(GL10 gl, int surfaceCount) {
    }
}
