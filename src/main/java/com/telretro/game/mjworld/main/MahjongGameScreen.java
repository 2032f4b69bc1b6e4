/*
 * Runs one mahjong game screen as a frame-driven state machine. Touch handlers fill touch and drag
 * fields, and updateFrame hit-tests them against Slot lists and moves gameState through setState,
 * which also picks the visible layers in layerVisible. The game itself lives in a MahjongTable,
 * which holds this screen in its listener list. Its callbacks reach setPendingAction, which sets a
 * frame delay and, for wins, sums fan values from betValues. In state 5 the screen takes the human
 * seat's taps, picks moves for computer seats by writing table.pendingAction, or calls table.step.
 * startNextRound, setState(6) and chooseNextState handle round setup, chip settlement and the
 * end-of-game check.
 */
package com.telretro.game.mjworld.main;

import android.app.Activity;
import android.os.Build;

import com.telretro.d.GameView;
import com.telretro.engine.Screen;
import com.telretro.game.mjworld.rules.Candidate;
import com.telretro.game.mjworld.rules.HandAnalyzer;
import com.telretro.game.mjworld.rules.HandListener;
import com.telretro.game.mjworld.rules.MahjongTable;
import com.telretro.game.mjworld.rules.RoundState;
import com.telretro.game.mjworld.rules.ValueSet;

import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

public final class MahjongGameScreen extends Screen implements HandListener {
    /**
     * Holds the Activity used to post tasks to the UI thread, plus the ad fields that states 2 and
     * 5 read: adsReady, adFeed, currentAd, adDialogShowing, infoDialogShowing and startupDone.
     */
    MahjongRenderer host = null;
    /**
     * startNextRound sets slot 0 to 0 and slots 1 to 3 to three different ids from randomTileId;
     * its do-while loops draw again while a new id equals one drawn before it.
     */
    int[] dealtTiles = new int[4];
    /**
     * Latest touch position in screen pixels. -1 in both fields means there is no touch to act on,
     * and state 5 sets them back to -1 after using a tap so the same point is not reused on the
     * next frame.
     */
    int touchX = -1;
    int touchY = -1;
    /**
     * Where the current touch began. onTouchMove compares touchStartX with the new x to tell a
     * carousel swipe of 10 pixels or more from a tap.
     */
    int touchStartX = -1;
    int touchStartY = -1;
    /**
     * Visibility flags for the drawing layers, indexed 0 to 12. setState and startNewGame write
     * entries 0 to 11 for each state, so entry 12 keeps the false set by the constructor loop.
     */
    boolean[] layerVisible = new boolean[13];
    MahjongTable table = null;
    /**
     * Passed to table.newRound for each game. The constructor sets it to null, so startNewGame has
     * to create it on first use and clears it on later games.
     */
    Vector<ValueSet> valueSets = new Vector<ValueSet>();
    /**
     * Boxed form of the fan value table, read only in the constructor to build betValues.
     */
    Vector<Integer> betTable = new Vector<Integer>();
    /**
     * Fan values indexed by fan id 0 to 47. setPendingAction sums the entries named by fanIndices,
     * and startNextRound passes the whole array to table.setup.
     */
    int[] betValues = null;
    /**
     * Source rectangles looked up by their position in this Vector, so the order of the add calls
     * in the constructor fixes every index.
     */
    Vector<Frame> spriteRegions = new Vector<Frame>();
    /**
     * Each Slot list from here to confirmArea is built in initLayout. hitTestRegions returns the
     * id of the first slot in a list that holds a point, so where slots overlap, the order of the
     * add calls decides the result.
     */
    Vector<Slot> hintHighlightA = new Vector<Slot>();
    Vector<Slot> hintHighlightB = new Vector<Slot>();
    Vector<Slot> roundBadgeA = new Vector<Slot>();
    Vector<Slot> roundBadgeB = new Vector<Slot>();
    Vector<Slot> scoreBadgeA = new Vector<Slot>();
    Vector<Slot> scoreBadgeB = new Vector<Slot>();
    Vector<Slot> seatLabels = new Vector<Slot>();
    Vector<Slot> seatButtons = new Vector<Slot>();
    Vector<Slot> sideButtons = new Vector<Slot>();
    Vector<Slot> mainButtons = new Vector<Slot>();
    Vector<Slot> spareSlots = new Vector<Slot>();
    Vector<Slot> dialogButtons = new Vector<Slot>();
    /**
     * The five carousel buttons with ids 38 to 42. State 3 adds totalDragX to each x every frame
     * and wraps the result at 1200.
     */
    Vector<Slot> scrollableTiles = new Vector<Slot>();
    /**
     * A single area with id 100. In state 5, a touch inside it passes pageIndex to
     * host.setCurrentAd.
     */
    Vector<Slot> confirmArea = new Vector<Slot>();
    /**
     * Per-seat level index into tableState.thresholds and a step value. Seat 0 copies both from
     * the tableState counters; seats 1 to 3 get random values in startNextRound.
     */
    int[] seatLevelIndex = new int[4];
    int[] seatLevelStep = new int[4];
    /**
     * Chip totals for seats 0 to 3. startNextRound sets them from gameLength, setState(6) adds
     * chipDeltas, and a negative total makes chooseNextState end the game.
     */
    int[] seatChips = new int[4];
    int[] seatFlags = new int[4];
    int[] menuOffsets = new int[3];
    /**
     * Hit boxes tested in state 5. A box's type is used as an index into table.offeredCandidates,
     * and boxes with frame 30 or 31 get their own handling instead of selecting an option.
     */
    Vector<SpriteData> tileHitBoxes = new Vector<SpriteData>();
    /**
     * Current screen state. It is 0 until initLayout calls setState(1), and setState stores only
     * values it has a case for: 1 to 11 and 23.
     */
    int gameState = 0;
    /**
     * Fan ids of the last win. setPendingAction sorts them by ascending value, and opening state 6
     * passes them to tableState.updateStats.
     */
    Vector<Integer> fanIndices = new Vector<Integer>();
    /**
     * Chip totals from just before the last settlement. setState(6) copies seatChips here before
     * adding the deltas.
     */
    int[] previousChips = new int[4];
    /**
     * Per-seat change from the last win. It is recomputed from zero each time state 6 opens.
     */
    int[] chipDeltas = new int[4];
    /**
     * Seeded from the clock in the constructor. Every random choice in this class goes through
     * nextPositiveRandom, which reads it.
     */
    Random random = null;
    /**
     * Milliseconds since the last setState, which resets it to 0. State 1 leaves for state 2 once
     * it passes 4000.
     */
    long stateElapsedMs;
    /**
     * Sum of elapsed time over all active frames. It is only set to 0 in the constructor and only
     * grows in updateFrame.
     */
    long totalElapsedMs;
    /**
     * Straight-line distance in pixels from lastTouchX and lastTouchY to the point of the latest
     * onTouchMove. State 10 treats a value under 20 as a tap rather than a scroll.
     */
    int dragDistance;
    boolean touchActive;
    /**
     * When inputLocked or suspended is true, updateFrame still advances its timers but skips all
     * state logic. setState clears suspended.
     */
    boolean inputLocked;
    boolean needsRedraw;
    /**
     * Request flags. rotateRequested is set by carousel button 39 and by setState(23),
     * sortRequested by button 42, and state 3 reads readyToContinue to choose between continuing
     * and opening setup.
     */
    boolean rotateRequested;
    boolean hintShown;
    boolean sortRequested;
    boolean readyToContinue;
    boolean continueRequested;
    /**
     * Parameter map for the round report in startNextRound. Device keys are added once, when the
     * map is still empty; the round keys are replaced on every call.
     */
    HashMap<String, String> analyticsParams = new HashMap<String, String>();
    /**
     * Incremented by onTouchMove, and states treat any value above 0 as a tap. updateFrame clears
     * it at the end of every active frame, so a tap not used in that frame is lost.
     */
    long tapCount;
    /**
     * True from onTouchDown or onDrag until the next onTouchMove or onTouchUp. State 5 uses it to
     * track a drag over the tile row while no tap is pending.
     */
    boolean dragging;
    /**
     * Set to 1 after autoplay is toggled, after a draw is recorded, and when states 6 and 7 open.
     */
    int repaintRequest;
    /**
     * True only while updateFrame is running its state logic for the current frame.
     */
    boolean frameActive = false;
    /**
     * Ten labels indexed by a count from 0 to 9. setState(7) picks one by the number of remaining
     * tokens when it builds statusText.
     */
    String[] digitLabels = new String[]{"\u96f6", "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u4e03", "\u516b", "\u4e5d"};
    /**
     * Static, so the count of rounds started is shared by every instance of this screen.
     * startNextRound increments it before reporting.
     */
    static int roundCount = 0;
    /**
     * Empty fan list passed to updateStats for an exhaustive draw. It is cleared before each use.
     */
    private Vector<Integer> emptyFans = new Vector<Integer>();
    int layoutId;
    /**
     * Index into host.adFeed.ads of the current ad. advancePage wraps it to the list size.
     */
    public int pageIndex = 0;
    boolean closeRequested = false;
    boolean confirmPending = false;
    /**
     * Static count of the times startNextRound took its third ad branch. It is reported with each
     * round.
     */
    static int gsShowCount = 0;
    /**
     * Values written here: 1 after setup or continue, 2 on a discard or when table.phase is 0, 3
     * when a win totals 3000 or more, and 4 while autoplay is on.
     */
    int phase;
    int frameTick;
    /**
     * Seat passed to the tableState calls. State 6 compares it with table.winningSeat to allow the
     * quit tap.
     */
    int seatIndex;
    /**
     * Tile position under the finger in the human tile row, or -1. State 5 resets it to -1 each
     * frame before hit-testing.
     */
    int hoverIndex;
    int selectedTileIndex;
    int lastHoverIndex;
    /**
     * Seat whose candidates state 5 takes from touch input. It starts at 0.
     */
    int currentSeat;
    /**
     * Copy of the win code, 9 or 3, taken when state 6 opens.
     */
    int savedActionType;
    /**
     * Screen-side event code from the last listener callback, or -1. It is separate from
     * table.pendingAction, which holds the chosen move. State 5 acts on it once delayFrames
     * reaches 0 and then resets it.
     */
    int pendingAction;
    HandAnalyzer primaryPlayer;
    HandAnalyzer secondaryPlayer;
    /**
     * Frames to wait after an event before state 5 acts on pendingAction. setPendingAction sets
     * it, and state 5 counts it down by one per frame.
     */
    int delayFrames;
    /**
     * Points to this screen. initLayout adds it to table.listeners, so it has to be set before
     * initLayout runs.
     */
    HandListener eventListener;
    /**
     * Round data shared with the table side. counters 78, 79, 81 and 90 are read or written here,
     * and thresholds lists the level values that indexOfLevel searches.
     */
    RoundState tableState;
    /**
     * Frames since the last setState. States 6, 8, 9 and 11 ignore taps until it passes 2 or 10.
     */
    int framesInState;
    /**
     * Dealer for the next setup. It is drawn from 0 to 3 when state 4 opens and passed to
     * table.setup.
     */
    int dealerSeat;
    /**
     * Reset to -1 by startNewGame at the start of each hand.
     */
    int lastSelectedIndex;
    int selectedPage;
    /**
     * Toggled by carousel button 40. While it is true, entering state 2 or 3 sets phase to 4.
     */
    boolean autoPlay;
    boolean autoDisplay;
    /**
     * Overlays in state 5. While either one is shown, a tap goes to it before the side buttons or
     * the tile row.
     */
    boolean showingHelp;
    boolean showingDetail;
    boolean menuOpen;
    int pendingScore;
    int pendingPoints;
    int pendingBonus;
    /**
     * Screen x of the first tile in the human row. State 5's hover search starts here and steps by
     * 31 pixels per tile.
     */
    float tileRowStartX;
    /**
     * Scroll inertia for the state 10 list. onTouchMove copies lastDragY here, state 10 shrinks it
     * by 5 per frame, and onTouchDown and onTouchUp set it to 0.
     */
    int dragVelocity;
    /**
     * Last non-zero totalDragX and totalDragY, kept by onDrag so the size of a swipe is still
     * known when a total is 0.
     */
    int lastDragX;
    int lastDragY;
    /**
     * Movement not yet added to the totals because it is still under 8 pixels either way.
     * onTouchMove clears both values.
     */
    int pendingDragX;
    int pendingDragY;
    /**
     * Sum of the drag steps applied so far. State 3 adds totalDragX to every carousel slot, state
     * 10 scrolls by totalDragY, and state 5 subtracts both from the touch point to find where the
     * drag began.
     */
    int totalDragX;
    int totalDragY;
    /**
     * Set to 20 by setPendingAction when a win totals 3000 or more.
     */
    int bonusTimer;
    /**
     * Carousel nudge chosen in onTouchMove: 12 to 24 pixels carrying the swipe's sign, or the
     * result of the snap search. onTouchDown and onTouchUp clear it.
     */
    int swipeOffset;
    /**
     * Sum of betValues over the winner's fans, computed in setPendingAction and settled when state
     * 6 opens.
     */
    int totalWager;
    /**
     * Amount settled in state 6. It is set equal to totalWager when that state opens.
     */
    int stakeAmount;
    /**
     * Rounds per game: 4 or 8 from setup buttons 12 and 13, and 0 until state 4 opens. It sets the
     * starting chips and chooseNextState's round limit.
     */
    int gameLength;
    /**
     * Bet passed to table.setup: one of 300, 600, 900, 1200, 1800 or 3000 from setup buttons 16 to
     * 21, with 300 as the default.
     */
    int selectedBet;
    int resultPhase;
    /**
     * Scroll position of the state 10 list. It is kept within 0 to 1387 and set to 0 each time
     * state 10 opens.
     */
    int scrollOffset;
    boolean suspended;
    /**
     * In states 8 and 9 the first accepted tap sets this, and the next tap picks a button.
     * setState clears it.
     */
    boolean introDone;
    /**
     * Cleared by chooseNextState, when state 6 opens, and when the human seat taps a frame-30 box.
     */
    int confirmCounter;
    int keyRepeatCount;
    int idleFrames;
    /**
     * Set to 30 when state 1 opens.
     */
    int introFrames;
    /**
     * Set by state 2 for taps at y 250 or more, split at x 105. setState clears both.
     */
    boolean bottomRightTapped;
    boolean bottomLeftTapped;
    /**
     * Set in state 6 when the winning human seat taps the bottom-left area. setState clears it.
     */
    boolean quitRequested;
    /**
     * Set only by onTouchDown. onTouchMove measures dragDistance from this point.
     */
    int lastTouchX;
    int lastTouchY;
    /**
     * Buffer reused for state 7's status line, with an initial capacity of 50. It is emptied
     * before each rebuild.
     */
    StringBuffer statusText;

    /**
     * Creates the renderer, fills the fan value table and the sprite rectangle list, sets every
     * counter to its start value, and ends with initLayout, which needs table and eventListener to
     * be set already and opens state 1.
     */
    public MahjongGameScreen(Activity activity) {
        int i;
        this.host = new MahjongRenderer(activity);
        this.stateElapsedMs = 0L;
        this.totalElapsedMs = 0L;
        this.dragDistance = 0;
        this.touchActive = false;
        this.inputLocked = false;
        this.needsRedraw = false;
        // All 13 layers start hidden; setState(1) in initLayout then shows layers 0 and 11.
        for (i = 0; i < 13; i++)
            this.layerVisible[i] = false;

        // betTable holds 48 values, one per index 0..47, and betValues is its int copy used for
        // lookups. Fan indices from calculateFans and the table's setup both rely on this
        // order, so adding or reordering entries changes every score.
        this.betTable.add(Integer.valueOf(300));
        this.betTable.add(Integer.valueOf(300));
        this.betTable.add(Integer.valueOf(300));
        this.betTable.add(Integer.valueOf(450));
        this.betTable.add(Integer.valueOf(450));
        this.betTable.add(Integer.valueOf(450));
        this.betTable.add(Integer.valueOf(450));
        this.betTable.add(Integer.valueOf(600));
        this.betTable.add(Integer.valueOf(600));
        this.betTable.add(Integer.valueOf(600));
        this.betTable.add(Integer.valueOf(600));
        this.betTable.add(Integer.valueOf(900));
        this.betTable.add(Integer.valueOf(900));
        this.betTable.add(Integer.valueOf(1200));
        this.betTable.add(Integer.valueOf(1200));
        this.betTable.add(Integer.valueOf(1800));
        this.betTable.add(Integer.valueOf(1800));
        this.betTable.add(Integer.valueOf(1800));
        this.betTable.add(Integer.valueOf(1800));
        this.betTable.add(Integer.valueOf(2400));
        this.betTable.add(Integer.valueOf(2400));
        this.betTable.add(Integer.valueOf(2400));
        this.betTable.add(Integer.valueOf(2400));
        this.betTable.add(Integer.valueOf(3600));
        this.betTable.add(Integer.valueOf(3600));
        this.betTable.add(Integer.valueOf(3600));
        this.betTable.add(Integer.valueOf(6000));
        this.betTable.add(Integer.valueOf(6000));
        this.betTable.add(Integer.valueOf(6000));
        this.betTable.add(Integer.valueOf(6000));
        this.betTable.add(Integer.valueOf(6000));
        this.betTable.add(Integer.valueOf(12000));
        this.betTable.add(Integer.valueOf(12000));
        this.betTable.add(Integer.valueOf(12000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(18000));
        this.betTable.add(Integer.valueOf(24000));
        this.betTable.add(Integer.valueOf(24000));
        this.betTable.add(Integer.valueOf(24000));
        this.betTable.add(Integer.valueOf(24000));
        this.betTable.add(Integer.valueOf(30000));
        this.betTable.add(Integer.valueOf(30000));
        this.betTable.add(Integer.valueOf(30000));
        // Index 47 holds 900, after the run of 30000 values. Ids are positions, not ranks, so this
        // entry keeps id 47 whatever its value, and setPendingAction sorts by value.
        this.betTable.add(Integer.valueOf(900));
        // betValues copies the 48 boxed values in the same order, so betValues[i] equals
        // betTable.get(i). For example, ids 0 and 13 read 300 and 1200.
        this.betValues = new int[this.betTable.size()];

        for (i = 0; i < this.betTable.size(); i++)
            this.betValues[i] = this.betTable.get(i).intValue();

        // Entries are found by position. This first add is index 0 and the last add is index 810.
        // Appending keeps every earlier index, but inserting or removing an entry shifts all later
        // ones. Entries with the same first argument are not all together: near the end, adds go
        // back to 1, 3, 7 and 2, and each takes the next free index.
        this.spriteRegions.add(Frame.create(1, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(1, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 517.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 532.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 547.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 562.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 577.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 592.0F, 7.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 517.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 532.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 547.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 562.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 577.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 592.0F, 22.0F, 14.0F, 13.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 40.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 55.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 70.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 85.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 100.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 115.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 130.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 487.0F, 145.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 40.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 55.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 70.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 85.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 100.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 115.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 130.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 502.0F, 145.0F, 13.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 582.0F, 44.0F, 1.0F, 4.0F));
        this.spriteRegions.add(Frame.create(1, 584.0F, 44.0F, 1.0F, 4.0F));
        this.spriteRegions.add(Frame.create(1, 586.0F, 44.0F, 1.0F, 4.0F));
        this.spriteRegions.add(Frame.create(1, 588.0F, 44.0F, 1.0F, 4.0F));
        this.spriteRegions.add(Frame.create(1, 590.0F, 44.0F, 1.0F, 4.0F));
        this.spriteRegions.add(Frame.create(1, 624.0F, 7.0F, 5.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 630.0F, 7.0F, 5.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 636.0F, 7.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 671.0F, 7.0F, 18.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 690.0F, 7.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 725.0F, 7.0F, 18.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 744.0F, 7.0F, 30.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 776.0F, 7.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 811.0F, 7.0F, 31.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 843.0F, 7.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 877.0F, 7.0F, 35.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 913.0F, 7.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 948.0F, 7.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 624.0F, 23.0F, 51.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 676.0F, 23.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 711.0F, 23.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 746.0F, 23.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 780.0F, 23.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 815.0F, 23.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 850.0F, 23.0F, 35.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 886.0F, 23.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 921.0F, 23.0F, 51.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 624.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 658.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 692.0F, 39.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 727.0F, 39.0F, 32.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 760.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 794.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 828.0F, 39.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 863.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 897.0F, 39.0F, 33.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 931.0F, 39.0F, 34.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 521.0F, 63.0F, 106.0F, 95.0F));
        this.spriteRegions.add(Frame.create(1, 661.0F, 69.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 683.0F, 69.0F, 20.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 704.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 727.0F, 69.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 749.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 772.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 795.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 818.0F, 69.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 840.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 863.0F, 69.0F, 22.0F, 30.0F));
        this.spriteRegions.add(Frame.create(1, 890.0F, 66.0F, 125.0F, 33.0F));
        this.spriteRegions.add(Frame.create(1, 661.0F, 105.0F, 12.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 674.0F, 105.0F, 11.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 686.0F, 105.0F, 13.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 700.0F, 105.0F, 13.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 714.0F, 105.0F, 13.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 728.0F, 105.0F, 12.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 741.0F, 105.0F, 12.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 754.0F, 105.0F, 11.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 766.0F, 105.0F, 12.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 779.0F, 105.0F, 12.0F, 18.0F));
        this.spriteRegions.add(Frame.create(1, 796.0F, 105.0F, 11.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 808.0F, 105.0F, 8.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 817.0F, 105.0F, 11.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 829.0F, 105.0F, 10.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 840.0F, 105.0F, 10.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 851.0F, 105.0F, 10.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 862.0F, 105.0F, 10.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 873.0F, 105.0F, 9.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 883.0F, 105.0F, 10.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 894.0F, 105.0F, 11.0F, 19.0F));
        this.spriteRegions.add(Frame.create(1, 918.0F, 105.0F, 8.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 927.0F, 105.0F, 5.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 933.0F, 105.0F, 7.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 941.0F, 105.0F, 7.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 949.0F, 105.0F, 7.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 957.0F, 105.0F, 8.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 966.0F, 105.0F, 8.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 975.0F, 105.0F, 6.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 982.0F, 105.0F, 7.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 990.0F, 105.0F, 8.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 488.0F, 167.0F, 141.0F, 97.0F));
        this.spriteRegions.add(Frame.create(1, 494.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 510.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 526.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 542.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 558.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 574.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 590.0F, 271.0F, 14.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 647.0F, 131.0F, 180.0F, 95.0F));
        this.spriteRegions.add(Frame.create(1, 829.0F, 131.0F, 190.0F, 96.0F));
        this.spriteRegions.add(Frame.create(1, 703.0F, 229.0F, 104.0F, 89.0F));
        this.spriteRegions.add(Frame.create(1, 808.0F, 229.0F, 107.0F, 87.0F));
        this.spriteRegions.add(Frame.create(1, 916.0F, 229.0F, 107.0F, 96.0F));
        this.spriteRegions.add(Frame.create(1, 642.0F, 237.0F, 25.0F, 51.0F));
        this.spriteRegions.add(Frame.create(1, 669.0F, 237.0F, 25.0F, 51.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 326.0F, 234.0F, 98.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 426.0F, 234.0F, 98.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 526.0F, 234.0F, 98.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 626.0F, 235.0F, 100.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 728.0F, 235.0F, 100.0F));
        this.spriteRegions.add(Frame.create(1, 5.0F, 830.0F, 235.0F, 100.0F));
        this.spriteRegions.add(Frame.create(1, 7.0F, 937.0F, 125.0F, 76.0F));
        this.spriteRegions.add(Frame.create(1, 142.0F, 939.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(1, 142.0F, 968.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(1, 250.0F, 330.0F, 297.0F, 315.0F));
        this.spriteRegions.add(Frame.create(1, 549.0F, 330.0F, 297.0F, 315.0F));
        this.spriteRegions.add(Frame.create(1, 250.0F, 647.0F, 297.0F, 315.0F));
        this.spriteRegions.add(Frame.create(1, 549.0F, 647.0F, 297.0F, 315.0F));
        this.spriteRegions.add(Frame.create(1, 561.0F, 292.0F, 31.0F, 31.0F));
        // This add is index 142, the first entry in this run whose first argument is 2.
        this.spriteRegions.add(Frame.create(2, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 100.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 300.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 0.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 200.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 50.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 728.0F, 250.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 150.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 480.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 511.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 542.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 573.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 635.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 604.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 666.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 697.0F, 350.0F, 31.0F, 50.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 46.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 92.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 138.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 184.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 230.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 276.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 322.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 368.0F, 492.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 46.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 92.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 138.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 184.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 230.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 276.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 322.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 368.0F, 555.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 46.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 92.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 138.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 184.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 230.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 276.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 322.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 368.0F, 618.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 46.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 92.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 138.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 184.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 230.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 276.0F, 681.0F, 46.0F, 63.0F));
        this.spriteRegions.add(Frame.create(2, 322.0F, 681.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 338.0F, 681.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 354.0F, 681.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 375.0F, 681.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 353.0F, 713.0F, 13.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 366.0F, 713.0F, 13.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 379.0F, 713.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 21.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 42.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 63.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 84.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 105.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 126.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 147.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 168.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 189.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 210.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 231.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 252.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 273.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 294.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 315.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 336.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 357.0F, 744.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 21.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 42.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 63.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 84.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 105.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 126.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 147.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 168.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 189.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 210.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 231.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 252.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 273.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 294.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 315.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 336.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 357.0F, 766.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 21.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 42.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 63.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 84.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 105.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 126.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 147.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 168.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 189.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 210.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 231.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 252.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 273.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 294.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 315.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 336.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 357.0F, 788.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 21.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 42.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 63.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 84.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 105.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 126.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 189.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 210.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 231.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 252.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 273.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 294.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 315.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 336.0F, 810.0F, 21.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 16.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 32.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 48.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 64.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 80.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 96.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 112.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 128.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 144.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 160.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 176.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 192.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 208.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 224.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 240.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 256.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 272.0F, 832.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 16.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 32.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 48.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 64.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 80.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 96.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 112.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 128.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 144.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 160.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 176.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 192.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 208.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 224.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 240.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 256.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 272.0F, 860.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 16.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 32.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 48.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 64.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 80.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 96.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 112.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 128.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 144.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 160.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 176.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 192.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 208.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 224.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 240.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 256.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 272.0F, 888.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 16.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 32.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 48.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 64.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 80.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 96.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 144.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 160.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 176.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 192.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 208.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 224.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 240.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 256.0F, 916.0F, 16.0F, 28.0F));
        this.spriteRegions.add(Frame.create(2, 289.0F, 833.0F, 38.0F, 69.0F));
        this.spriteRegions.add(Frame.create(2, 329.0F, 833.0F, 38.0F, 69.0F));
        this.spriteRegions.add(Frame.create(2, 369.0F, 833.0F, 38.0F, 69.0F));
        this.spriteRegions.add(Frame.create(2, 289.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 301.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 313.0F, 903.0F, 12.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 326.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 338.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 350.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 362.0F, 903.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 373.0F, 903.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 384.0F, 903.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 395.0F, 903.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(2, 1.0F, 945.0F, 302.0F, 19.0F));
        this.spriteRegions.add(Frame.create(2, 1.0F, 966.0F, 23.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 25.0F, 966.0F, 21.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 47.0F, 966.0F, 24.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 72.0F, 966.0F, 22.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 95.0F, 966.0F, 23.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 119.0F, 966.0F, 21.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 141.0F, 966.0F, 22.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 164.0F, 966.0F, 22.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 187.0F, 966.0F, 22.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 210.0F, 966.0F, 22.0F, 31.0F));
        this.spriteRegions.add(Frame.create(2, 1.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 24.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 47.0F, 999.0F, 23.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 71.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 94.0F, 999.0F, 18.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 113.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 136.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 159.0F, 999.0F, 23.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 183.0F, 999.0F, 22.0F, 22.0F));
        this.spriteRegions.add(Frame.create(2, 206.0F, 999.0F, 23.0F, 22.0F));
        // This add is index 425, the first entry whose first argument is 3.
        this.spriteRegions.add(Frame.create(3, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(3, 0.0F, 320.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(3, 0.0F, 640.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(3, 1.0F, 961.0F, 44.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 46.0F, 961.0F, 44.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 91.0F, 961.0F, 69.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 161.0F, 961.0F, 45.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 207.0F, 961.0F, 42.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 250.0F, 961.0F, 43.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 294.0F, 961.0F, 138.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 433.0F, 961.0F, 91.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 1.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 17.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 33.0F, 984.0F, 16.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 50.0F, 984.0F, 16.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 67.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 83.0F, 984.0F, 16.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 100.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 116.0F, 984.0F, 14.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 131.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 147.0F, 984.0F, 15.0F, 21.0F));
        this.spriteRegions.add(Frame.create(3, 163.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 175.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 187.0F, 984.0F, 12.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 200.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 212.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 224.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 236.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 248.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 260.0F, 984.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 271.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 283.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 295.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 307.0F, 984.0F, 12.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 320.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 332.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 344.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 356.0F, 984.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 367.0F, 984.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 378.0F, 984.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 389.0F, 984.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 480.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(3, 481.0F, 321.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 481.0F, 473.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 481.0F, 625.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 481.0F, 777.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 678.0F, 321.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 678.0F, 473.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 678.0F, 625.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 321.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 360.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 399.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 438.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 477.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 516.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 555.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 594.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 633.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 875.0F, 672.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 321.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 360.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 399.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 438.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 477.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 516.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 555.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 594.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 633.0F, 50.0F, 38.0F));
        // This add is index 493, the first entry whose first argument is 4.
        this.spriteRegions.add(Frame.create(4, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(4, 0.0F, 322.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(4, 0.0F, 644.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(4, 4.0F, 968.0F, 49.0F, 49.0F));
        this.spriteRegions.add(Frame.create(4, 54.0F, 968.0F, 49.0F, 49.0F));
        this.spriteRegions.add(Frame.create(4, 104.0F, 968.0F, 49.0F, 49.0F));
        this.spriteRegions.add(Frame.create(4, 155.0F, 968.0F, 318.0F, 5.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 2.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 154.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 306.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 458.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 610.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 482.0F, 762.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 2.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 154.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 306.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 458.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 610.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 679.0F, 762.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 2.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 21.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 40.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 59.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 78.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 97.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 116.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 135.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 154.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 173.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 192.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 211.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 230.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 249.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 268.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 287.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 306.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 325.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 344.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 363.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 382.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 401.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 420.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 439.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 458.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 477.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 496.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 515.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 534.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 553.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 572.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 591.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 610.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 629.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 648.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 667.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 686.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 705.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 724.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 743.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 762.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 781.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 800.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 819.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 838.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 857.0F, 140.0F, 18.0F));
        this.spriteRegions.add(Frame.create(4, 877.0F, 876.0F, 140.0F, 18.0F));
        // This add is index 559, the first entry whose first argument is 5.
        this.spriteRegions.add(Frame.create(5, 4.0F, 5.0F, 200.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 205.0F, 5.0F, 101.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 307.0F, 5.0F, 202.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 510.0F, 5.0F, 102.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 613.0F, 5.0F, 181.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 795.0F, 5.0F, 202.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 91.0F, 182.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 187.0F, 91.0F, 195.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 383.0F, 91.0F, 202.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 587.0F, 91.0F, 200.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 790.0F, 91.0F, 198.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 177.0F, 301.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 307.0F, 177.0F, 198.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 507.0F, 177.0F, 199.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 708.0F, 177.0F, 200.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 263.0F, 202.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 209.0F, 263.0F, 199.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 411.0F, 263.0F, 202.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 614.0F, 263.0F, 201.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 349.0F, 306.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 311.0F, 349.0F, 98.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 411.0F, 349.0F, 103.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 516.0F, 349.0F, 103.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 620.0F, 349.0F, 86.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 707.0F, 349.0F, 103.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 811.0F, 349.0F, 102.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 914.0F, 349.0F, 104.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 435.0F, 101.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 106.0F, 435.0F, 102.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 209.0F, 435.0F, 106.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 316.0F, 435.0F, 90.0F, 85.0F));
        this.spriteRegions.add(Frame.create(5, 407.0F, 436.0F, 201.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 609.0F, 436.0F, 102.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 712.0F, 436.0F, 202.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 915.0F, 436.0F, 105.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 521.0F, 181.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 186.0F, 521.0F, 205.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 392.0F, 521.0F, 182.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 575.0F, 521.0F, 198.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 774.0F, 521.0F, 202.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 605.0F, 201.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 206.0F, 605.0F, 200.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 407.0F, 605.0F, 302.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 710.0F, 605.0F, 199.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 689.0F, 199.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 204.0F, 689.0F, 202.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 407.0F, 689.0F, 203.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 613.0F, 689.0F, 199.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 815.0F, 689.0F, 201.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 773.0F, 201.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 207.0F, 773.0F, 306.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 514.0F, 773.0F, 98.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 613.0F, 773.0F, 103.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 717.0F, 773.0F, 103.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 821.0F, 773.0F, 86.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 908.0F, 773.0F, 103.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 4.0F, 857.0F, 103.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 114.0F, 857.0F, 103.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 225.0F, 857.0F, 100.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 331.0F, 857.0F, 101.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 439.0F, 857.0F, 106.0F, 83.0F));
        this.spriteRegions.add(Frame.create(5, 549.0F, 857.0F, 90.0F, 83.0F));
        // This add is index 621, the first entry whose first argument is 6.
        this.spriteRegions.add(Frame.create(6, 1.0F, 1.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 314.0F, 1.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 627.0F, 1.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 1.0F, 292.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 314.0F, 292.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 627.0F, 292.0F, 311.0F, 290.0F));
        this.spriteRegions.add(Frame.create(6, 1.0F, 584.0F, 101.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 103.0F, 584.0F, 50.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 154.0F, 584.0F, 102.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 257.0F, 584.0F, 51.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 309.0F, 584.0F, 87.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 397.0F, 584.0F, 96.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 494.0F, 584.0F, 90.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 585.0F, 584.0F, 94.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 680.0F, 584.0F, 101.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 782.0F, 584.0F, 96.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 879.0F, 584.0F, 99.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 1.0F, 627.0F, 149.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 151.0F, 627.0F, 99.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 251.0F, 627.0F, 97.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 349.0F, 627.0F, 97.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 447.0F, 627.0F, 102.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 550.0F, 627.0F, 100.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 651.0F, 627.0F, 101.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 753.0F, 627.0F, 100.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 854.0F, 627.0F, 154.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 1.0F, 670.0F, 49.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 51.0F, 670.0F, 52.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 104.0F, 670.0F, 51.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 156.0F, 670.0F, 42.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 199.0F, 670.0F, 51.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 251.0F, 670.0F, 51.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 303.0F, 670.0F, 52.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 356.0F, 670.0F, 50.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 407.0F, 670.0F, 51.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 459.0F, 670.0F, 54.0F, 42.0F));
        this.spriteRegions.add(Frame.create(6, 514.0F, 670.0F, 46.0F, 42.0F));
        // This add is index 658, the first entry whose first argument is 7.
        this.spriteRegions.add(Frame.create(7, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(7, 0.0F, 320.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(7, 0.0F, 640.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(7, 480.0F, 0.0F, 480.0F, 123.0F));
        this.spriteRegions.add(Frame.create(7, 480.0F, 123.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(7, 481.0F, 444.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 481.0F, 546.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 481.0F, 648.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 481.0F, 750.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 719.0F, 444.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 719.0F, 546.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 719.0F, 648.0F, 236.0F, 100.0F));
        this.spriteRegions.add(Frame.create(7, 480.0F, 852.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 578.0F, 852.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 676.0F, 852.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 480.0F, 900.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 578.0F, 900.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 676.0F, 900.0F, 98.0F, 48.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 752.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 781.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 810.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 839.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 868.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 897.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 777.0F, 926.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 7.0F, 974.0F, 17.0F, 17.0F));
        this.spriteRegions.add(Frame.create(7, 29.0F, 975.0F, 13.0F, 13.0F));
        this.spriteRegions.add(Frame.create(7, 48.0F, 975.0F, 18.0F, 17.0F));
        this.spriteRegions.add(Frame.create(7, 71.0F, 975.0F, 17.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 89.0F, 975.0F, 16.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 106.0F, 975.0F, 18.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 125.0F, 975.0F, 16.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 142.0F, 975.0F, 17.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 160.0F, 975.0F, 17.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 178.0F, 975.0F, 16.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 195.0F, 975.0F, 16.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 212.0F, 975.0F, 16.0F, 26.0F));
        this.spriteRegions.add(Frame.create(7, 230.0F, 975.0F, 16.0F, 26.0F));
        // This add is index 696, the first entry whose first argument is 8.
        this.spriteRegions.add(Frame.create(8, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(8, 0.0F, 320.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(8, 1.0F, 641.0F, 471.0F, 206.0F));
        this.spriteRegions.add(Frame.create(8, 1.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 21.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 41.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 61.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 81.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 101.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 121.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 141.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 161.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 181.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 201.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 221.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 241.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 261.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 281.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 301.0F, 849.0F, 19.0F, 82.0F));
        this.spriteRegions.add(Frame.create(8, 321.0F, 850.0F, 211.0F, 95.0F));
        this.spriteRegions.add(Frame.create(8, 1.0F, 932.0F, 63.0F, 85.0F));
        this.spriteRegions.add(Frame.create(8, 65.0F, 932.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 87.0F, 932.0F, 18.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 106.0F, 932.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 128.0F, 932.0F, 21.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 150.0F, 932.0F, 20.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 171.0F, 932.0F, 20.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 192.0F, 932.0F, 19.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 212.0F, 932.0F, 19.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 232.0F, 932.0F, 20.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 253.0F, 932.0F, 20.0F, 30.0F));
        this.spriteRegions.add(Frame.create(8, 65.0F, 963.0F, 126.0F, 24.0F));
        this.spriteRegions.add(Frame.create(8, 65.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 77.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 89.0F, 988.0F, 12.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 102.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 114.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 126.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 138.0F, 988.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 149.0F, 988.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 160.0F, 988.0F, 10.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 171.0F, 988.0F, 11.0F, 17.0F));
        this.spriteRegions.add(Frame.create(8, 65.0F, 1006.0F, 9.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 75.0F, 1006.0F, 6.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 82.0F, 1006.0F, 8.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 91.0F, 1006.0F, 9.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 101.0F, 1006.0F, 8.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 110.0F, 1006.0F, 8.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 119.0F, 1006.0F, 9.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 129.0F, 1006.0F, 7.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 137.0F, 1006.0F, 8.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 146.0F, 1006.0F, 8.0F, 15.0F));
        this.spriteRegions.add(Frame.create(8, 183.0F, 998.0F, 71.0F, 23.0F));
        this.spriteRegions.add(Frame.create(8, 255.0F, 998.0F, 71.0F, 23.0F));
        this.spriteRegions.add(Frame.create(8, 327.0F, 998.0F, 71.0F, 23.0F));
        this.spriteRegions.add(Frame.create(8, 399.0F, 998.0F, 71.0F, 23.0F));
        this.spriteRegions.add(Frame.create(8, 193.0F, 969.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(8, 285.0F, 969.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(8, 383.0F, 952.0F, 43.0F, 39.0F));
        this.spriteRegions.add(Frame.create(8, 480.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(8, 481.0F, 320.0F, 423.0F, 281.0F));
        this.spriteRegions.add(Frame.create(8, 483.0F, 605.0F, 418.0F, 49.0F));
        this.spriteRegions.add(Frame.create(8, 474.0F, 656.0F, 235.0F, 100.0F));
        // This add is index 759, the first entry whose first argument is 9.
        this.spriteRegions.add(Frame.create(9, 1.0F, 1.0F, 480.0F, 982.0F));
        this.spriteRegions.add(Frame.create(9, 483.0F, 1.0F, 480.0F, 725.0F));
        // From here to the end the first argument jumps between values. This add is index 761, and
        // each later add takes the next index whatever its first argument.
        this.spriteRegions.add(Frame.create(1, 999.0F, 105.0F, 8.0F, 14.0F));
        this.spriteRegions.add(Frame.create(1, 855.0F, 337.0F, 30.0F, 23.0F));
        this.spriteRegions.add(Frame.create(1, 886.0F, 337.0F, 30.0F, 23.0F));
        this.spriteRegions.add(Frame.create(1, 917.0F, 337.0F, 30.0F, 23.0F));
        this.spriteRegions.add(Frame.create(1, 857.0F, 384.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(1, 857.0F, 413.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(3, 401.0F, 984.0F, 9.0F, 17.0F));
        this.spriteRegions.add(Frame.create(3, 678.0F, 777.0F, 196.0F, 151.0F));
        this.spriteRegions.add(Frame.create(3, 926.0F, 672.0F, 50.0F, 38.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 754.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 782.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 810.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 838.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 866.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 919.0F, 894.0F, 91.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 248.0F, 961.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 383.0F, 961.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 518.0F, 961.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 653.0F, 961.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 248.0F, 990.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 383.0F, 990.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(7, 518.0F, 990.0F, 134.0F, 27.0F));
        // This add is index 783, the first of six entries whose first argument is 10.
        this.spriteRegions.add(Frame.create(10, 0.0F, 0.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(10, 0.0F, 28.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(10, 0.0F, 56.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(10, 0.0F, 84.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(10, 0.0F, 112.0F, 134.0F, 27.0F));
        this.spriteRegions.add(Frame.create(10, 0.0F, 140.0F, 134.0F, 27.0F));
        // Index 789 has first argument 11, and index 790 below has first argument 0.
        this.spriteRegions.add(Frame.create(11, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(0, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(6, 1.0F, 715.0F, 359.0F, 247.0F));
        this.spriteRegions.add(Frame.create(2, 0.0F, 0.0F, 480.0F, 320.0F));
        this.spriteRegions.add(Frame.create(2, 1.0F, 321.0F, 54.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 56.0F, 321.0F, 50.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 107.0F, 321.0F, 52.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 160.0F, 321.0F, 56.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 217.0F, 321.0F, 51.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 269.0F, 321.0F, 12.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 282.0F, 321.0F, 39.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 322.0F, 321.0F, 38.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 361.0F, 321.0F, 39.0F, 56.0F));
        this.spriteRegions.add(Frame.create(2, 1.0F, 378.0F, 234.0F, 98.0F));
        this.spriteRegions.add(Frame.create(7, 654.0F, 990.0F, 351.0F, 20.0F));
        this.spriteRegions.add(Frame.create(2, 236.0F, 378.0F, 74.0F, 20.0F));
        this.spriteRegions.add(Frame.create(1, 330.0F, 104.0F, 23.0F, 20.0F));
        this.spriteRegions.add(Frame.create(1, 330.0F, 127.0F, 23.0F, 20.0F));
        this.spriteRegions.add(Frame.create(1, 330.0F, 150.0F, 23.0F, 20.0F));
        this.spriteRegions.add(Frame.create(1, 330.0F, 173.0F, 23.0F, 20.0F));
        // The last two adds, indices 809 and 810, have first argument 12.
        this.spriteRegions.add(Frame.create(12, 0.0F, 0.0F, 250.0F, 250.0F));
        this.spriteRegions.add(Frame.create(12, 250.0F, 0.0F, 250.0F, 250.0F));
        this.rotateRequested = false;
        this.hintShown = false;
        this.sortRequested = false;
        this.readyToContinue = false;
        this.continueRequested = false;
        this.tapCount = 0L;
        this.touchX = -1;
        this.touchY = -1;
        this.dragging = false;
        this.repaintRequest = 0;
        // layoutId starts at 2 and initLayout replaces it with 3.
        this.layoutId = 2;
        this.table = new MahjongTable();
        this.frameTick = 0;
        this.seatIndex = 0;
        this.hoverIndex = 0;
        this.selectedTileIndex = 0;
        this.lastHoverIndex = 0;
        this.currentSeat = 0;
        // -1 here means no saved win code and no pending event.
        this.savedActionType = -1;
        this.pendingAction = -1;
        this.primaryPlayer = null;
        this.secondaryPlayer = null;
        this.delayFrames = 0;
        // This must be set before initLayout, which adds eventListener to table.listeners. If it
        // were still null at that point, null would be added instead.
        this.eventListener = this;
        this.tableState = null;
        this.framesInState = 0;
        this.dealerSeat = 0;
        this.lastSelectedIndex = -1;
        this.selectedPage = -1;
        this.confirmCounter = 0;
        this.keyRepeatCount = 0;
        this.idleFrames = 0;
        this.introFrames = 0;
        this.gameState = 0;
        this.autoDisplay = true;
        this.showingHelp = false;
        this.showingDetail = false;
        this.menuOpen = false;
        this.pendingScore = 0;
        this.pendingPoints = 0;
        this.pendingBonus = 0;
        this.tileRowStartX = -1.0F;
        this.bonusTimer = 0;
        this.totalWager = 0;
        this.stakeAmount = 0;
        this.gameLength = 0;
        // The default bet of 300 matches setup button 16.
        this.selectedBet = 300;
        this.resultPhase = 0;
        this.scrollOffset = 0;

        // Seeded from System.currentTimeMillis, so the dealer seats, seeds and seat levels depend
        // on when the screen was created.
        this.random = new Random(System.currentTimeMillis());
        // Drops the list created in the field initializer; startNewGame creates a new one when it
        // finds null.
        this.valueSets = null;

        this.statusText = new StringBuffer(50);

        // Runs last because it adds eventListener to table, both set above, creates tableState and
        // calls setState(1).
        this.initLayout();
    }

    /** Returns the id of the first slot that contains the point, or -1. */
    public static int hitTestRegions(Vector<Slot> regions, float x, float y) {
        int i;
        for (i = 0; i < regions.size(); i++) {
            Slot region = regions.get(i);
            // Edges count as inside on all four sides, so a point on the border shared by two
            // touching slots goes to the one added first. A point at -1, -1 misses every slot that
            // starts at 0 or more, so a cleared touch returns -1, as does an empty list.
            if ((region.x <= x) && ((region.x + region.width) >= x) && (region.y <= y) && ((region.y + region.height) >= y)) {
                return region.index;
            }
        }

        return -1;
    }

    /**
     * Event codes as sent by the listener callbacks: kong 0, chow 1, pung 2, win on a discard 3,
     * exhaustive draw 8, self-drawn win 9, flower 10. The code picks the pause before state 5 acts
     * on the event: 49 frames for 8, 30 for 9 and 3, and 20 otherwise.
     */
    private void setPendingAction(int action, HandAnalyzer first, HandAnalyzer second) {
        // A new event overwrites the previous code and players. If two events arrive before state
        // 5 handles one, only the last is acted on.
        this.pendingAction = action;
        this.primaryPlayer = first;
        this.secondaryPlayer = second;
        if (this.pendingAction == 8) {
            this.delayFrames = 49;
            // selectedPage is reset to -1 on every branch.
            this.selectedPage = -1;
        } else if ((this.pendingAction == 9) || (this.pendingAction == 3)) {
            this.selectedPage = -1;
            this.delayFrames = 30;
            // For codes 9 and 3, the claimer's fans become fanIndices. Each entry is an index
            // into betValues, so it must lie in 0..47.
            this.fanIndices = this.table.calculateFans(this.table.winningSeat);
            // Both totals restart at 0 so that a sum from an earlier win does not carry over.
            this.totalWager = 0;
            this.stakeAmount = 0;

            // Sort the fan indices by ascending value.
            for (int i = 0; i < this.fanIndices.size(); i++) {
                // Each pass moves the smallest remaining value to position i by swapping whenever
                // a smaller one turns up. Example: values 900, 300, 600 become 300, 900, 600 after
                // pass 0, and 300, 600, 900 after pass 1.
                int minValue = this.betValues[this.fanIndices.get(i)];

                for (int later = i + 1; later < this.fanIndices.size(); later++) {
                    int value = this.betValues[this.fanIndices.get(later)];

                    if (value < minValue) {
                        minValue = value;
                        int swap = this.fanIndices.get(i).intValue();
                        this.fanIndices.set(i, this.fanIndices.get(later));
                        this.fanIndices.set(later, swap);
                    }
                }
            }

            // totalWager is the plain sum of the values, so the sort does not change it. Example:
            // fan ids 0 and 13 give 300 + 1200 = 1500.
            for (int i = 0; i < this.fanIndices.size(); i++) {
                int fan = this.fanIndices.get(i).intValue();
                this.totalWager += this.betValues[fan];
            }

            // The test includes 3000 itself: a total of exactly 3000 sets bonusTimer to 20 and
            // phase to 3, while 2999 leaves both unchanged.
            if (this.totalWager >= 3000) {
                this.bonusTimer = 20;
                this.phase = 3;
            }
        } else {
            // The kong, chow, pung and flower codes 0, 1, 2 and 10 take this branch.
            this.selectedPage = -1;
            this.delayFrames = 20;
        }

    }

    /**
     * Starts a game of gameLength rounds. It reports the round, runs the ad branches, assigns seat
     * levels, calls table.setup with the bet, dealer and fan values, resets chips and deals
     * dealtTiles. Both callers follow it with setState(5).
     */
    private void startNextRound() {
        // roundCount is static, so this counts calls across all instances.
        roundCount++;

        // Device keys are added only while the map is empty, and each Build value only when it is
        // not null. Later calls change only the keys below.
        if (this.analyticsParams.size() == 0) {
            this.analyticsParams.put("ScreenSize", String.valueOf(GameView.sizeLabel));

            if (Build.BRAND != null) {
                this.analyticsParams.put("Brand", String.valueOf(Build.BRAND));
            }
            if (Build.MODEL != null) {
                this.analyticsParams.put("Model", String.valueOf(Build.MODEL));
            }
            if (Build.DEVICE != null) {
                this.analyticsParams.put("Device", String.valueOf(Build.DEVICE));
            }
            if (MJWorldAndroidActivity.language != null) {
                this.analyticsParams.put("locale", MJWorldAndroidActivity.language);
            }
        }

        // These four keys are replaced on every call. GsShowCount is written first with the old
        // count and again in the third ad branch after it increments.
        this.analyticsParams.put("Round", String.valueOf(roundCount));
        this.analyticsParams.put("showBannerAds", String.valueOf("N/A"));
        this.analyticsParams.put("GsShowCount", String.valueOf(gsShowCount));
        this.analyticsParams.put("density", String.valueOf(MJWorldAndroidActivity.density));

        // There are three branches. With no adInstance, an AdShowTask is posted to the UI thread.
        // With no activity instance, or when g() returns false, the e() branch runs. Only when
        // both are present and g() is true does the f() branch run, and only that branch
        // increments gsShowCount.
        if (MJWorldAndroidActivity.adInstance == null) {
            this.host.activity.runOnUiThread(new AdShowTask(this));
        } else if (MJWorldAndroidActivity.instance == null || !MJWorldAndroidActivity.adInstance.g()) {
            if (MJWorldAndroidActivity.adInstance != null) {
                MJWorldAndroidActivity.adInstance.e();
                System.out.println("gs_ad_show isAdReady: " + MJWorldAndroidActivity.adInstance.g());
            }
        } else {
            MJWorldAndroidActivity.adInstance.f();
            System.out.println("gs_ad_show");
            com.flurry.android.e.a("gs_ad_show");
            gsShowCount++;
            this.analyticsParams.put("GsShowCount", String.valueOf(gsShowCount));
        }

        // The map is passed after the ad branches, so it already holds any updated GsShowCount.
        com.flurry.android.e.a("NextRound", this.analyticsParams);

        // host.fetchAds runs on every round start while ads are not ready.
        if (!this.host.adsReady) {
            this.host.fetchAds();
        }

        // Seat 0 takes its level index and step from the round state. Seats 1 to 3 get a random
        // index in 0..length - 2 and a step from 0..7. This needs thresholds.length of at least 2, since %
        // 0 would throw.
        this.seatLevelIndex[0] = this.indexOfLevel(this.tableState.counters[78]);
        this.seatLevelStep[0] = this.tableState.counters[79];
        // Example: with 10 thresholds, seats 1 to 3 get an index from 0 to 8. Seat 0's index is
        // the position of counters[78] in thresholds, or 0 if it is absent.
        this.seatLevelIndex[1] = this.nextPositiveRandom() % (this.tableState.thresholds.length - 1);
        if (this.seatLevelIndex[1] == (this.tableState.thresholds.length - 1)) {
            this.seatLevelStep[1] = 9;
        } else {
            this.seatLevelStep[1] = this.nextPositiveRandom() % 8;
        }

        this.seatLevelIndex[2] = this.nextPositiveRandom() % (this.tableState.thresholds.length - 1);
        if (this.seatLevelIndex[2] == (this.tableState.thresholds.length - 1)) {
            this.seatLevelStep[2] = 9;
        } else {
            this.seatLevelStep[2] = this.nextPositiveRandom() % 8;
        }

        this.seatLevelIndex[3] = this.nextPositiveRandom() % (this.tableState.thresholds.length - 1);
        if (this.seatLevelIndex[3] == (this.tableState.thresholds.length - 1)) {
            this.seatLevelStep[3] = 9;
        } else {
            this.seatLevelStep[3] = this.nextPositiveRandom() % 8;
        }

        // Runs before the chip reset below and before state 5 calls startNewGame. It takes
        // selectedBet, the dealerSeat drawn when state 4 opened, and the fan value array.
        this.table.setup(this.selectedBet, this.dealerSeat, this.betValues);
        this.phase = 1;

        // Every seat starts with 20000 chips at gameLength 4, 25000 at 8, and 100000
        // otherwise.
        for (int seat = 0; seat < 4; seat++) {
            // Example: gameLength 4 gives 20000 per seat and 8 gives 25000. Any other value,
            // including the 0 it holds before state 4 first opens, gives 100000.
            if (this.gameLength == 4) {
                this.seatChips[seat] = 20000;
            } else if (this.gameLength == 8) {
                this.seatChips[seat] = 25000;
            } else {
                this.seatChips[seat] = 100000;
            }

        }

        // dealtTiles[0] is fixed at 0. Each loop below repeats only while its draw equals an id
        // drawn earlier, so slots 1 to 3 end with three different ids.
        this.dealtTiles[0] = 0;
        this.dealtTiles[1] = this.randomTileId();

        do {
            this.dealtTiles[2] = this.randomTileId();
        } while (this.dealtTiles[1] == this.dealtTiles[2]);

        do {
            this.dealtTiles[3] = this.randomTileId();
        } while ((this.dealtTiles[3] == this.dealtTiles[1]) || (this.dealtTiles[3] == this.dealtTiles[2]));

    }

    /**
     * Builds every Slot hit area, adds this screen to the table's listeners, creates a fresh
     * RoundState and enters state 1. The constructor calls it once.
     */
    private void initLayout() {
        // Three fixed values; nothing in this class reads them after this point.
        this.menuOffsets[0] = 77;
        this.menuOffsets[1] = 203;
        this.menuOffsets[2] = 331;
        // Ids 12 to 21 are the setup buttons matched in state 4: 12 and 13 set the game length, 14
        // starts the game, 15 goes back to the carousel, and 16 to 21 set the bet.
        Slot slot1 = Slot.create(12, 125, 190, 100, 36);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(13, 257, 190, 100, 36);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(14, 314, 268, 106, 40);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(15, 60, 268, 106, 40);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(16, 90, 87, 98, 48);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(17, 191, 87, 98, 48);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(18, 292, 87, 98, 48);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(19, 90, 137, 98, 48);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(20, 191, 137, 98, 48);
        this.mainButtons.add(slot1);
        slot1 = Slot.create(21, 292, 137, 98, 48);
        this.mainButtons.add(slot1);
        // Ids 22 and 23 open the detail dialog and the help overlay in state 5.
        slot1 = Slot.create(22, 8, 16, 28, 31);
        this.sideButtons.add(slot1);
        slot1 = Slot.create(23, 8, 190, 28, 55);
        this.sideButtons.add(slot1);
        // Ids 24 and 25 close the detail dialog; 25 also calls advanceRound and returns to state
        // 3.
        slot1 = Slot.create(24, 79, 240, 99, 35);
        this.dialogButtons.add(slot1);
        slot1 = Slot.create(25, 351, 240, 99, 35);
        this.dialogButtons.add(slot1);
        // Carousel ids are added in the order 40, 38, 41, 42, 39. State 3 acts on ids, not
        // positions. The second values 1133, 173, 413, 653 and 893 step by 240, and five steps of
        // 240 make the 1200 at which state 3 wraps x.
        slot1 = Slot.create(40, 1133, 220, 140, 67);
        this.scrollableTiles.add(slot1);
        slot1 = Slot.create(38, 173, 220, 140, 67);
        this.scrollableTiles.add(slot1);
        slot1 = Slot.create(41, 413, 220, 140, 67);
        this.scrollableTiles.add(slot1);
        slot1 = Slot.create(42, 653, 220, 140, 67);
        this.scrollableTiles.add(slot1);
        slot1 = Slot.create(39, 893, 220, 140, 67);
        this.scrollableTiles.add(slot1);
        // The only confirm slot. State 5 checks for exactly id 100.
        slot1 = Slot.create(100, 140, 100, 240, 100);
        this.confirmArea.add(slot1);
        // The badge, label and seat lists from here on each get one to five slots, and none of
        // them is hit-tested in updateFrame.
        slot1 = Slot.create(6, 234, 188, 52, 17);
        this.hintHighlightA.add(slot1);
        slot1 = Slot.create(6, 255, 209, 52, 17);
        this.hintHighlightB.add(slot1);
        slot1 = Slot.create(6, 249, 205, 52, 17);
        this.roundBadgeA.add(slot1);
        slot1 = Slot.create(6, 249, 205, 52, 17);
        this.roundBadgeB.add(slot1);
        slot1 = Slot.create(6, 129, 192, 64, 23);
        this.scoreBadgeA.add(slot1);
        slot1 = Slot.create(6, 129, 191, 64, 23);
        this.scoreBadgeB.add(slot1);
        slot1 = Slot.create(7, 249, 211, 61, 17);
        this.seatLabels.add(slot1);
        slot1 = Slot.create(8, 10, 211, 61, 17);
        this.seatLabels.add(slot1);
        slot1 = Slot.create(7, 46, 217, 61, 17);
        this.seatButtons.add(slot1);
        slot1 = Slot.create(8, 199, 217, 61, 17);
        this.seatButtons.add(slot1);
        slot1 = Slot.create(9, 305, 0, 15, 28);
        this.seatButtons.add(slot1);
        slot1 = Slot.create(10, 305, 212, 15, 28);
        this.seatButtons.add(slot1);
        slot1 = Slot.create(11, 305, 28, 15, 184);
        this.seatButtons.add(slot1);

        // eventListener was set to this screen in the constructor before initLayout was called.
        this.table.listeners.add(this.eventListener);
        // On the constructor's path tableState is always null here, so this check matters only if
        // initLayout runs again.
        if (this.tableState != null) {
            this.tableState = null;
        }

        this.tableState = new RoundState();
        this.layoutId = 3;
        // Opens the splash state, which updateFrame leaves for state 2 after 4000 ms.
        this.setState(1);

    }

    /**
     * Moves pageIndex to the next ad and makes that ad host.currentAd, wrapping to 0 after the
     * last. Example: with 4 ads, index 3 becomes 4, then 4 % 4 gives 0. Nothing changes while
     * host.adsReady is false.
     */
    private void advancePage() {
        if (this.host.adsReady) {
            this.pageIndex++;
            try {
                this.closeRequested = false;
                this.confirmPending = false;
                // An empty ads list makes this modulo divide by zero, which throws
                // ArithmeticException, and the catch then sets pageIndex to 0. The two flags are
                // cleared before the modulo, so they stay cleared even when it throws.
                this.pageIndex %= this.host.adFeed.ads.size();
                this.host.currentAd = this.host.adFeed.ads.get(this.pageIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
                String message = String.valueOf(ex.toString()) + " " + ex.getMessage();
                // The message is cut to its first 200 characters before it is passed on.
                com.flurry.android.e.a("MS001", message.length() > 200 ? message.substring(0, 200) : message,
                        getClass().getName());
                this.pageIndex = 0;
            }
        }
    }

    /**
     * The first seat with negative chips is noted. Play continues in state 5 while fewer than
     * gameLength rounds have been played and no seat is below 0. Otherwise the game moves to
     * state 7.
     */
    private void chooseNextState() {
        int negativeChips = 0;
        // confirmCounter is reset on both outcomes.
        this.confirmCounter = 0;
        for (int seat = 0; seat < 4; seat++) {
            if (this.seatChips[seat] < 0) {
                negativeChips = this.seatChips[seat];
                break;
            }
        }
        // Example: gameLength 4 with roundNumber 3 and no seat below 0 stays in state 5.
        // roundNumber 4, or any seat at -1, moves to state 7. A seat at exactly 0 does not end the
        // game.
        if (this.table.roundNumber < this.gameLength && negativeChips >= 0) {
            this.setState(5);
        } else {
            this.setState(7);
        }
    }

    /**
     * For a non-negative input the remainder is 0 to 52, so the id is 1 to 53.
     */
    private int randomTileId() {
        return this.nextPositiveRandom() % 53 + 1;
    }

    /**
     * Table callback. It sets phase to 2, as state 5 also does whenever table.phase is 0.
     */
    @Override
    public final void onDiscard() {
        this.phase = 2;
    }

    /**
     * Starts a gesture. It records the point as the current, start and last position, sets
     * dragging, and clears swipeOffset and dragVelocity, so a new touch stops any carousel nudge
     * and list inertia. It does not count as a tap; only onTouchMove increments tapCount.
     */
    @Override
    public final void onTouchDown(float x, float y) {
        this.touchX = (int) x;
        this.touchY = (int) y;
        this.touchStartX = this.touchX;
        this.touchStartY = this.touchY;
        this.lastTouchX = this.touchX;
        this.lastTouchY = this.touchY;
        this.dragging = true;
        this.swipeOffset = 0;
        this.dragVelocity = 0;
    }

    /**
     * Prepares the table for a new hand. It shows layers 1 to 3, picks the shuffle seed, resets
     * hover state and valueSets, and calls table.newRound with the last winning seat. setState(5)
     * calls it with -1.
     */
    public final void startNewGame(int seed) {
        this.needsRedraw = true;
        this.layerVisible[0] = false;
        this.layerVisible[1] = true;
        this.layerVisible[2] = true;
        this.layerVisible[3] = true;
        this.layerVisible[4] = false;
        this.layerVisible[5] = false;
        this.layerVisible[6] = false;
        this.layerVisible[7] = false;
        this.layerVisible[8] = false;
        this.layerVisible[9] = false;
        this.layerVisible[10] = false;
        this.layerVisible[11] = false;
        int[] counters = this.tableState.counters;

        // A positive seed is used as given, which allows a repeatable deal; zero or a negative
        // value asks for a random seed.
        if (seed > 0) {
            this.table.shuffleSeed = seed;
        } else {
            // A random seed is made non-negative and then raised to at least 1000000. Example: 42
            // becomes 1000042, while 5000000 stays as it is.
            this.table.shuffleSeed = this.nextPositiveRandom();
            if (this.table.shuffleSeed < 0) {
                this.table.shuffleSeed *= -1;
            }

            if (this.table.shuffleSeed < 1000000) {
                this.table.shuffleSeed += 1000000;
            }
        }

        this.hoverIndex = -1;
        this.lastSelectedIndex = -1;
        // valueSets is null after the constructor, so the first game creates it and later games
        // clear it.
        if (this.valueSets != null) {
            this.valueSets.clear();
        } else {
            this.valueSets = new Vector<ValueSet>();
        }

        // newRound receives table.winningSeat as it was left by the previous round; nothing here
        // changes it first.
        this.table.newRound(this.table.winningSeat, this.valueSets);
        this.closeRequested = false;
        this.confirmPending = false;
        // The touch is cleared so the tap that started the game is not taken as a move.
        this.touchX = -1;
        this.touchY = -1;
    }

    /** Advances one frame and handles the input for the current state. */
    public final void updateFrame(long elapsedMs) {
        // The frame runs only when MahjongRenderer.soundMuted is false, the activity instance
        // exists, and the orientation is not 1, which is Configuration.ORIENTATION_PORTRAIT.
        // Otherwise no timer advances and tapCount is left as it was.
        if (!MahjongRenderer.soundMuted && MJWorldAndroidActivity.instance != null
                && MJWorldAndroidActivity.instance.getResources().getConfiguration().orientation != 1) {
            this.frameActive = true;
            // Timers advance even while input is locked or suspended.
            this.framesInState++;
            this.stateElapsedMs += elapsedMs;
            this.totalElapsedMs += elapsedMs;
            // Only the state switch is gated here; the tapCount reset and frameActive update at
            // the end still run.
            if (!this.inputLocked && !this.suspended) {
                switch (this.gameState) {
                    case 1:
                        // State 1 discards taps and leaves for state 2 once more than 4000 ms have
                        // passed since setState.
                        this.resultPhase = 0;
                        this.tapCount = 0L;
                        if (this.stateElapsedMs > 4000L) {
                            this.setState(2);
                        }
                        break;

                    case 2:
                        // Example: a tap at (200, 280) sets bottomRightTapped, one at (50, 280)
                        // sets bottomLeftTapped, and one at (200, 100) opens state 3. tapCount is
                        // cleared in all three cases.
                        if (this.tapCount > 0L) {
                            if (this.touchY >= 250) {
                                if (this.touchX >= 105) {
                                    this.bottomRightTapped = true;
                                } else {
                                    this.bottomLeftTapped = true;
                                }
                            } else {
                                this.setState(3);
                            }
                            this.tapCount = 0L;
                        }
                        break;

                    case 3: {
                        // The button is hit-tested before this frame's shift moves the slots, so a
                        // tap is matched against the positions from before the shift.
                        int button = hitTestRegions(this.scrollableTiles, this.touchX, this.touchY);
                        int shift = this.totalDragX;

                        // Scroll the carousel, wrapping around at 1200.
                        for (int i = 0; i < this.scrollableTiles.size(); i++) {
                            Slot slot = this.scrollableTiles.get(i);
                            slot.x += shift;
                            // Example: x 1190 shifted by 20 gives 1210, which wraps to 10; x 5
                            // shifted by -20 gives -15, which wraps to 1185. A single add or
                            // subtract of 1200 keeps x within 0 to 1199 only while a shift is
                            // smaller than 1200 in size.
                            if (slot.x >= 1200) {
                                slot.x -= 1200;
                            } else if (slot.x < 0) {
                                slot.x += 1200;
                            }
                        }

                        if (this.tapCount > 0L) {
                            // Button 38 continues the current game, setting phase 1 and
                            // continueRequested, when readyToContinue is true; otherwise it opens
                            // setup state 4.
                            if (button == 38) {
                                if (this.readyToContinue) {
                                    this.phase = 1;
                                    this.continueRequested = true;
                                } else {
                                    this.setState(4);
                                }
                            } else if (button == 40) {
                                // Autoplay is copied into tableState.counters[90] as 1 or 0. Phase
                                // becomes 4 when it turns on and 1 when it turns off.
                                this.autoPlay = !this.autoPlay;
                                if (this.autoPlay) {
                                    this.tableState.counters[90] = 1;
                                    this.phase = 4;
                                } else {
                                    this.tableState.counters[90] = 0;
                                    this.phase = 1;
                                }
                                this.repaintRequest = 1;
                            } else if (button == 39) {
                                this.rotateRequested = true;
                            } else if (button == 42) {
                                this.sortRequested = true;
                            } else if (button == 41) {
                                this.setState(11);
                            }
                        }
                        // tapCount is cleared even when the tap hit no button.
                        this.tapCount = 0L;
                        break;
                    }

                    case 4: {
                        // Without a tap, button stays -1 and the switch below changes nothing.
                        int button = -1;
                        if (this.tapCount > 0L) {
                            button = hitTestRegions(this.mainButtons, this.touchX, this.touchY);
                            this.tapCount = 0L;
                        }

                        switch (button) {
                            case 12:
                                // Buttons 12 and 13 set gameLength to 4 or 8. That value also
                                // sets the starting chips in startNextRound and the number of
                                // rounds in chooseNextState.
                                this.gameLength = 4;
                                break;

                            case 13:
                                this.gameLength = 8;
                                break;

                            case 14:
                                // startNextRound has to run before setState(5), so the table round
                                // and chip counts are set before startNewGame calls
                                // table.newRound.
                                this.startNextRound();
                                this.setState(5);
                                break;

                            case 15:
                                this.setState(3);
                                break;

                            // Buttons 16 to 21 choose the bet (300, 600, 900, 1200, 1800, 3000),
                            // which startNextRound passes to table.setup.
                            case 16:
                                this.selectedBet = 300;
                                break;

                            case 17:
                                this.selectedBet = 600;
                                break;

                            case 18:
                                this.selectedBet = 900;
                                break;

                            case 19:
                                this.selectedBet = 1200;
                                break;

                            case 20:
                                this.selectedBet = 1800;
                                break;

                            case 21:
                                this.selectedBet = 3000;
                                break;

                            default:
                                break;
                        }
                        break;
                    }

                    case 5:
                        // While host.adDialogShowing is true the whole state 5 body is skipped,
                        // including table.step, the decisions and the delay countdown, so play
                        // waits for as long as the dialog is shown.
                        if (!this.host.adDialogShowing) {
                            // When startupDone is set, this frame only drops the touch and clears
                            // the flag; normal handling resumes on the next frame.
                            if (this.host.startupDone) {
                                this.touchX = -1;
                                this.touchY = -1;
                                this.host.startupDone = false;
                                break;
                            }

                            // This check uses the touch position alone, not tapCount. A touch
                            // inside area 100 passes pageIndex to host.setCurrentAd unless the
                            // info dialog is showing or a confirm is pending, and the touch is
                            // cleared so later checks in this frame do not see it.
                            if (!this.host.infoDialogShowing && !this.confirmPending
                                    && hitTestRegions(this.confirmArea, this.touchX, this.touchY) == 100) {
                                this.touchX = -1;
                                this.touchY = -1;
                                this.host.setCurrentAd(this.pageIndex);
                            }

                            if (this.tapCount > 0L) {
                                // Overlays take taps in order: help closes on any tap, the detail
                                // dialog reacts only to buttons 24 and 25, and otherwise side
                                // buttons 22 and 23 open detail or help. A tap that hits no side
                                // button keeps tapCount, so the tile code below can still use it.
                                if (this.showingHelp) {
                                    this.showingHelp = false;
                                    this.tapCount = 0L;
                                } else if (this.showingDetail) {
                                    int button = hitTestRegions(this.dialogButtons, this.touchX, this.touchY);
                                    // A tap outside both dialog buttons still clears tapCount, so
                                    // the tile row never receives taps while detail is open.
                                    if (button != -1) {
                                        if (button == 24) {
                                            this.showingDetail = false;
                                        } else if (button == 25) {
                                            this.showingDetail = false;
                                            // Button 25 records the round through advanceRound
                                            // with null chips, unlike state 7, which passes
                                            // seatChips.
                                            this.tableState.advanceRound(this.seatIndex, null, this.gameLength);
                                            this.setState(3);
                                        }
                                    }
                                    this.tapCount = 0L;
                                } else {
                                    int button = hitTestRegions(this.sideButtons, this.touchX, this.touchY);
                                    if (button != -1) {
                                        if (button == 22) {
                                            this.showingDetail = true;
                                        } else if (button == 23) {
                                            this.showingHelp = true;
                                        }
                                        this.tapCount = 0L;
                                    }
                                }
                            }

                            // A table.phase of 0 sets this screen's phase to 2 on every frame in
                            // which it holds.
                            if (this.table.phase == 0) {
                                this.phase = 2;
                            }

                            // Counts frames that reach this point of state 5.
                            this.frameTick++;
                            // hoverIndex restarts at -1 each frame, so it holds a tile only for
                            // the frame in which a hover is found.
                            this.hoverIndex = -1;
                            // Decisions and table.step run only while table.endReason is 0. Once
                            // it is non-zero, only the delay and event handling below run.
                            if (this.table.endReason == 0) {
                                // Every decision branch here acts only while pendingAction is -2. Each
                                // one leaves pendingAction at a tile, a hand index or -1, which stops
                                // it from being decided again on later frames.
                                if (this.table.pendingAction == -2) {
                                    // The size and bounds checks keep handCandidate from reading
                                    // outside offeredCandidates when the list is empty or the index
                                    // is stale.
                                    if (!this.table.offeredCandidates.isEmpty()
                                            && this.table.offeredCandidates.size() > this.table.handCandidate
                                            && this.table.handCandidate >= 0) {
                                        // handCandidate selects the offered candidate being
                                        // decided, and that candidate's seat decides whose choice
                                        // this is.
                                        Candidate candidate = this.table.offeredCandidates.get(this.table.handCandidate);
                                        // A seat equal to currentSeat, 0 unless changed, is driven
                                        // by touch; all other seats are played by the two computer
                                        // branches below.
                                        if (candidate.seat == this.currentSeat) {
                                            // The human player chooses an option or a tile.
                                            float x = this.touchX;
                                            float y = this.touchY;
                                            int hitType = -1;
                                            // The first hit box containing the touch wins. hitType
                                            // is that box's type and is later used as an index
                                            // into offeredCandidates.
                                            for (int k = 0; k < this.tileHitBoxes.size(); k++) {
                                                SpriteData box = this.tileHitBoxes.get(k);
                                                if (box.x <= x && box.x + box.width >= x && box.y <= y && box.y + box.height >= y) {
                                                    hitType = box.type;
                                                    break;
                                                }
                                            }

                                            // The same point is tested against the same boxes in
                                            // the same order, so this finds the box the first scan
                                            // matched. hitBox is therefore set whenever hitType is
                                            // not -1.
                                            SpriteData hitBox = null;
                                            if (hitType != -1) {
                                                float x2 = this.touchX;
                                                float y2 = this.touchY;
                                                for (int k = 0; k < this.tileHitBoxes.size(); k++) {
                                                    SpriteData box = this.tileHitBoxes.get(k);
                                                    if (box.x <= x2 && box.x + box.width >= x2 && box.y <= y2 && box.y + box.height >= y2) {
                                                        hitBox = box;
                                                        break;
                                                    }
                                                }
                                            }

                                            // Repeats the adDialogShowing check from the top of
                                            // state 5, which has already passed on this frame.
                                            if (!this.host.adDialogShowing) {
                                                if (this.table.pendingAction == -2) {
                                                    // The touch-driven hand is always hands[0], whatever
                                                    // currentSeat holds.
                                                    HandAnalyzer hand = this.table.hands[0];
                                                    Candidate hitOption = null;
                                                    boolean hasOption = false;
                                                    this.hoverIndex = -1;

                                                    // Hit types outside offeredCandidates leave hasOption
                                                    // false, so tapping such a box cannot select an
                                                    // option.
                                                    if (hitType != -1 && hitType < this.table.offeredCandidates.size()) {
                                                        hitOption = this.table.offeredCandidates.get(hitType);
                                                        hasOption = true;
                                                    }

                                                    if (this.tapCount > 0L) {
                                                        // Tiles are 31 pixels wide starting at
                                                        // tileRowStartX, and the last tile gets its own
                                                        // wider zone. Example: tileRowStartX 20 and handSize
                                                        // 14 put tiles 0 to 12 across x 20 to 423. If none
                                                        // is hit, tileX is 423, plus a 5-pixel gap because
                                                        // 14 % 3 is 2, so x 429 to 489 selects tile 13.
                                                        if (this.touchY > 250.0F && this.touchY < 320.0F) {
                                                            float tileX = this.tileRowStartX;
                                                            int tile;
                                                            for (tile = 0; tile < hand.handSize - 1; tile++) {
                                                                // Tile edges are inclusive, so a touch exactly on
                                                                // the border between two tiles goes to the left one.
                                                                if (this.touchX >= tileX && this.touchX <= 31.0F + tileX) {
                                                                    this.hoverIndex = tile;
                                                                    break;
                                                                }
                                                                tileX += 31.0F;
                                                            }

                                                            if (this.hoverIndex == -1) {
                                                                if (hand.handSize % 3 == 2) {
                                                                    tileX += 5.0F;
                                                                }
                                                                if (this.touchX > tileX && this.touchX < tileX + 31.0F + 31.0F) {
                                                                    this.hoverIndex = tile;
                                                                }
                                                            }
                                                        }

                                                        this.tapCount = 0L;
                                                        // Taps at y 260 or lower in the row pick a tile only
                                                        // when an option of kind 18 exists. The tile comes
                                                        // from hand.seenTiles at the hovered position.
                                                        if (this.touchY >= 260) {
                                                            for (int k = 0; k < this.table.offeredCandidates.size(); k++) {
                                                                if (this.table.offeredCandidates.get(k).type == 18 && this.hoverIndex >= 0) {
                                                                    this.table.pendingAction = hand.seenTiles[this.hoverIndex];
                                                                    this.table.handCandidate = k;
                                                                }
                                                            }
                                                        } else if (hitType != -1 && hitBox.frame == 30) {
                                                            if (this.table.currentSeat == 0) {
                                                                this.table.singleOption = true;
                                                                this.confirmCounter = 0;
                                                            } else {
                                                                this.table.pendingAction = -1;
                                                            }
                                                        } else if ((hitType == -1 || hitBox.frame != 31) && hasOption) {
                                                            this.table.pendingAction = hitOption.value;
                                                            this.table.handCandidate = hitType;
                                                        }

                                                        // After any tap, hover and touch are cleared, so the
                                                        // next frame starts with no selection.
                                                        this.hoverIndex = -1;
                                                        this.touchX = -1;
                                                        this.touchY = -1;
                                                    } else if (this.dragging) {
                                                        // With no tap, the drag's starting point is rebuilt
                                                        // by subtracting the applied drag totals from the
                                                        // current touch. Example: a touch at y 240 after a
                                                        // totalDragY of -30 gives dragY 270, which is inside
                                                        // the row at 260 or more.
                                                        float dragY = this.touchY - this.totalDragY;
                                                        float dragX = this.touchX - this.totalDragX;
                                                        if (dragY >= 260.0F) {
                                                            this.hoverIndex = -1;

                                                            for (int k = 0; k < this.table.offeredCandidates.size(); k++) {
                                                                if (this.table.offeredCandidates.get(k).type == 18) {
                                                                    float tileX = this.tileRowStartX;
                                                                    int tile;
                                                                    for (tile = 0; tile < hand.handSize - 1; tile++) {
                                                                        if (dragX >= tileX && dragX <= 31.0F + tileX) {
                                                                            this.hoverIndex = tile;
                                                                            break;
                                                                        }
                                                                        tileX += 31.0F;
                                                                    }

                                                                    if (this.hoverIndex == -1) {
                                                                        if (hand.handSize % 3 == 2) {
                                                                            tileX += 5.0F;
                                                                        }
                                                                        if (dragX > tileX && dragX < tileX + 31.0F + 31.0F) {
                                                                            this.hoverIndex = tile;
                                                                        }
                                                                    }

                                                                    // A tile is chosen by dragging up by more than 10
                                                                    // pixels. Since onDrag applies movement in steps of
                                                                    // at least 8, that takes, for example, two 8-pixel
                                                                    // steps or a single step of 11.
                                                                    if (this.totalDragY < -10 && this.hoverIndex >= 0) {
                                                                        this.table.pendingAction = hand.seenTiles[this.hoverIndex];
                                                                        this.table.handCandidate = k;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // If table.pendingAction has already moved off -2,
                                                    // waiting input is dropped and the selection is
                                                    // cleared.
                                                    this.hoverIndex = -1;
                                                    this.selectedTileIndex = -1;
                                                    this.tapCount = 0L;
                                                }
                                            }
                                        } else if (candidate.type != 16 && candidate.type != 6) {
                                            // Within the computer branches, whether
                                            // table.currentSeat equals the candidate's seat
                                            // separates the discard choice from the claim
                                            // decision.
                                            if (this.table.currentSeat == candidate.seat) {
                                                // The computer player picks a tile to discard.
                                                HandAnalyzer hand = this.table.hands[candidate.seat];
                                                if (MahjongTable.instance.pendingAction == -2) {
                                                    // The fan flags are refreshed first, because every
                                                    // rule below reads fanFlags.
                                                    hand.computeFanFlags();
                                                    // Scans handCandidates, not offeredCandidates. Type
                                                    // 17 is taken at once. Types 7 to 15 are taken when
                                                    // fanFlags[3] is set or the tile kind, value >> 2,
                                                    // is 27 or more; for example value 110 is kind 27.
                                                    // Type 18 runs the discard search below.
                                                    for (int optionIndex = 0; optionIndex < MahjongTable.instance.handCandidates.size(); optionIndex++) {
                                                        Candidate option = MahjongTable.instance.handCandidates.get(optionIndex);
                                                        if (option.type == 17) {
                                                            MahjongTable.instance.pendingAction = option.value;
                                                            MahjongTable.instance.handCandidate = optionIndex;
                                                            break;
                                                        }

                                                        if (option.type >= 7 && option.type <= 15) {
                                                            if (hand.fanFlags[3] || option.value >> 2 >= 27) {
                                                                MahjongTable.instance.pendingAction = option.value;
                                                                MahjongTable.instance.handCandidate = optionIndex;
                                                                break;
                                                            }
                                                        } else if (option.type == 18) {
                                                            // First choice: a lone honour tile that scores nothing.
                                                            int honorIndex = -1;
                                                            // value >> 2 is the tile kind, four copies per kind,
                                                            // and a tile counts as lone when neither neighbour
                                                            // in handTiles has its kind, which relies on equal
                                                            // kinds sitting next to each other. Kinds 31 and up
                                                            // are taken at once; kinds 27 to 30 are winds 0 to
                                                            // 3.
                                                            for (int t = 0; t < hand.handSize; t++) {
                                                                int kind = hand.handTiles[t] >> 2;
                                                                if (kind >= 27
                                                                        && (t >= hand.handSize - 1 || kind != hand.handTiles[t + 1] >> 2)
                                                                        && (t <= 0 || kind != hand.handTiles[t - 1] >> 2)) {
                                                                    if (kind >= 31) {
                                                                        honorIndex = t;
                                                                        break;
                                                                    }
                                                                    kind -= 27;
                                                                    // Example: seatWind 1 and dealerSeat 3 give (1 - 3 +
                                                                    // 4) % 4 = 2, so a lone kind 29 is kept, and a lone
                                                                    // kind 27 is taken unless roundWind is 0.
                                                                    if ((hand.seatWind - MahjongTable.instance.dealerSeat + 4) % 4 != kind
                                                                            && MahjongTable.instance.roundWind != kind) {
                                                                        honorIndex = t;
                                                                        break;
                                                                    }
                                                                }
                                                            }

                                                            // Second pass: the first lone honour of any kind,
                                                            // with no wind test.
                                                            if (honorIndex == -1) {
                                                                for (int t = 0; t < hand.handSize; t++) {
                                                                    if (hand.handTiles[t] >> 2 >= 27
                                                                            && (t >= hand.handSize - 1 || hand.handTiles[t] >> 2 != hand.handTiles[t + 1] >> 2)
                                                                            && (t <= 0 || hand.handTiles[t] >> 2 != hand.handTiles[t - 1] >> 2)) {
                                                                        honorIndex = t;
                                                                        break;
                                                                    }
                                                                }
                                                            }

                                                            // With no honour found, the first set fan flag among
                                                            // 0 to 2 decides where to look. The index ranges
                                                            // treat handTiles as manCount tiles, then pinCount,
                                                            // then souCount, then honours. Flag 0 searches from
                                                            // manCount on, flag 1 the man range and then the sou
                                                            // range, and flag 2 the man and pin ranges, each for
                                                            // a tile with no equal neighbour.
                                                            int suitIndex;
                                                            if (honorIndex == -1) {
                                                                if (hand.fanFlags[0]) {
                                                                    suitIndex = hand.manCount;
                                                                    while (true) {
                                                                        if (suitIndex >= hand.handSize) {
                                                                            suitIndex = honorIndex;
                                                                            break;
                                                                        }
                                                                        if ((suitIndex >= hand.handSize - 1
                                                                                || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex + 1] >> 2)
                                                                                && (suitIndex <= 0
                                                                                || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex - 1] >> 2)) {
                                                                            break;
                                                                        }
                                                                        suitIndex++;
                                                                    }

                                                                    // If no lone tile was found and pairs plus triplets
                                                                    // is under 4, the first tile of a whole suit is
                                                                    // taken. Example: pinCount 3 and souCount 2 pick
                                                                    // index manCount + pinCount, the first sou tile;
                                                                    // souCount 0 with pinCount 3 picks manCount.
                                                                    if (suitIndex == -1 && hand.pairs + hand.triplets < 4) {
                                                                        if (hand.pinCount >= hand.souCount && hand.souCount > 0) {
                                                                            suitIndex = hand.manCount + hand.pinCount;
                                                                        } else if (hand.pinCount > 0) {
                                                                            suitIndex = hand.manCount;
                                                                        }
                                                                    }
                                                                } else if (hand.fanFlags[1]) {
                                                                    // honorIndex is reused here for a lone tile in the
                                                                    // man range. A value other than -1 skips the sou
                                                                    // search and becomes suitIndex at the end of
                                                                    // findSuit.
                                                                    int manCount = hand.manCount;
                                                                    for (int t = 0; t < manCount; t++) {
                                                                        if ((t >= hand.handSize - 1
                                                                                || hand.handTiles[t] >> 2 != hand.handTiles[t + 1] >> 2)
                                                                                && (t <= 0
                                                                                || hand.handTiles[t] >> 2 != hand.handTiles[t - 1] >> 2)) {
                                                                            honorIndex = t;
                                                                            break;
                                                                        }
                                                                    }

                                                                    findSuit:
                                                                    {
                                                                        if (honorIndex == -1) {
                                                                            for (suitIndex = hand.manCount + hand.pinCount; suitIndex < hand.handSize; suitIndex++) {
                                                                                if ((suitIndex >= hand.handSize - 1
                                                                                        || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex + 1] >> 2)
                                                                                        && (suitIndex <= 0
                                                                                        || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex - 1] >> 2)) {
                                                                                    break findSuit;
                                                                                }
                                                                            }
                                                                        }
                                                                        suitIndex = honorIndex;
                                                                    }

                                                                    // Example: manCount 4 and souCount 4 pick the first
                                                                    // sou tile; souCount 0 with manCount 4 picks index
                                                                    // 0.
                                                                    if (suitIndex == -1 && hand.pairs + hand.triplets < 4) {
                                                                        if (hand.manCount >= hand.souCount && hand.souCount > 0) {
                                                                            suitIndex = hand.manCount + hand.pinCount;
                                                                        } else if (hand.manCount > 0) {
                                                                            suitIndex = 0;
                                                                        }
                                                                    }
                                                                } else if (hand.fanFlags[2]) {
                                                                    int manCount = hand.manCount;
                                                                    int end = hand.pinCount + manCount;
                                                                    suitIndex = 0;
                                                                    while (true) {
                                                                        if (suitIndex >= end) {
                                                                            suitIndex = honorIndex;
                                                                            break;
                                                                        }
                                                                        if ((suitIndex >= hand.handSize - 1
                                                                                || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex + 1] >> 2)
                                                                                && (suitIndex <= 0
                                                                                || hand.handTiles[suitIndex] >> 2 != hand.handTiles[suitIndex - 1] >> 2)) {
                                                                            break;
                                                                        }
                                                                        suitIndex++;
                                                                    }

                                                                    if (suitIndex == -1 && hand.pairs + hand.triplets < 4) {
                                                                        // Example: manCount 2 and pinCount 5 fail the first
                                                                        // test, so manCount above 0 picks index 0.
                                                                        if (hand.manCount >= hand.pinCount && hand.pinCount > 0) {
                                                                            suitIndex = hand.manCount;
                                                                        } else if (hand.manCount > 0) {
                                                                            suitIndex = 0;
                                                                        }
                                                                    }
                                                                } else {
                                                                    suitIndex = honorIndex;
                                                                }
                                                            } else {
                                                                suitIndex = honorIndex;
                                                            }

                                                            // Under the grouping above, suitedCount is the
                                                            // position where the honours start.
                                                            int manPinCount = hand.manCount + hand.pinCount;
                                                            int suitedCount = hand.souCount + manPinCount;
                                                            // Next: a suited tile with no neighbour.
                                                            if (suitIndex == -1) {
                                                                for (int t = 0; t < suitedCount; t++) {
                                                                    // A tile has no neighbour when the next kind is at
                                                                    // least 2 higher and the previous one at least 2
                                                                    // lower. Example: kinds 3, 5 and 9 make 5 qualify,
                                                                    // since 6 < 9 and 5 > 4.
                                                                    if ((t >= hand.handSize - 1
                                                                            || (hand.handTiles[t] >> 2) + 1 < hand.handTiles[t + 1] >> 2)
                                                                            && (t <= 0
                                                                            || hand.handTiles[t] >> 2 > (hand.handTiles[t - 1] >> 2) + 1)) {
                                                                        suitIndex = t;
                                                                        break;
                                                                    }
                                                                }
                                                            }

                                                            int loneIndex;
                                                            findLone:
                                                            {
                                                                // Next: the first suited tile with no equal
                                                                // neighbour, even if it sits beside a tile one kind
                                                                // away.
                                                                if (suitIndex == -1) {
                                                                    for (loneIndex = 0; loneIndex < suitedCount; loneIndex++) {
                                                                        if ((loneIndex >= hand.handSize - 1
                                                                                || hand.handTiles[loneIndex] >> 2 != hand.handTiles[loneIndex + 1] >> 2)
                                                                                && (loneIndex <= 0
                                                                                || hand.handTiles[loneIndex] >> 2 != hand.handTiles[loneIndex - 1] >> 2)) {
                                                                            break findLone;
                                                                        }
                                                                    }
                                                                }
                                                                loneIndex = suitIndex;
                                                            }

                                                            // If every search failed: first a wind matching
                                                            // neither the seat's wind nor roundWind is looked up
                                                            // with indexOfKind; then a set fan flag assigns the
                                                            // start of a suit range, replacing that result; and
                                                            // 0 is the last fallback.
                                                            if (loneIndex == -1) {
                                                                for (int wind = 0; wind < 4 && loneIndex == -1; wind++) {
                                                                    if ((hand.seatWind - MahjongTable.instance.dealerSeat + 4) % 4 != wind
                                                                            && MahjongTable.instance.roundWind != wind) {
                                                                        loneIndex = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, wind + 27);
                                                                    }
                                                                }

                                                                if (hand.fanFlags[0] && hand.pinCount + hand.souCount > 0) {
                                                                    loneIndex = hand.manCount;
                                                                } else if (hand.fanFlags[1]) {
                                                                    if (hand.manCount > 0) {
                                                                        loneIndex = 0;
                                                                    } else if (hand.souCount > 0) {
                                                                        loneIndex = hand.manCount + hand.pinCount;
                                                                    }
                                                                } else if (hand.fanFlags[2] && hand.pinCount + hand.manCount > 0) {
                                                                    loneIndex = 0;
                                                                }

                                                                if (loneIndex == -1) {
                                                                    loneIndex = 0;
                                                                }
                                                            }

                                                            int discardIndex;
                                                            findPair:
                                                            {
                                                                // findPair scans only when loneIndex is -1;
                                                                // otherwise discardIndex simply takes loneIndex.
                                                                if (loneIndex == -1) {
                                                                    for (discardIndex = 0; discardIndex < suitedCount; discardIndex += 2) {
                                                                        if ((discardIndex >= hand.handSize - 2
                                                                                || (hand.handTiles[discardIndex] >> 2) + 1 < hand.handTiles[discardIndex + 2] >> 2)
                                                                                && (discardIndex <= 1
                                                                                || hand.handTiles[discardIndex] >> 2 > (hand.handTiles[discardIndex - 2] >> 2) + 1)) {
                                                                            break findPair;
                                                                        }
                                                                    }
                                                                }
                                                                discardIndex = loneIndex;
                                                            }

                                                            // A position out of range falls back to 0, and so
                                                            // does a slot that holds -1.
                                                            if (discardIndex == -1 || discardIndex >= hand.handSize) {
                                                                discardIndex = 0;
                                                            }

                                                            if (hand.handTiles[discardIndex] == -1) {
                                                                discardIndex = 0;
                                                            }

                                                            // Here pendingAction receives a position within
                                                            // handTiles, not a tile value as in the other
                                                            // branches that set it.
                                                            MahjongTable.instance.pendingAction = discardIndex;
                                                            MahjongTable.instance.handCandidate = optionIndex;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The computer player decides whether to claim the discard.
                                                HandAnalyzer hand = this.table.hands[candidate.seat];
                                                if (MahjongTable.instance.pendingAction == -2) {
                                                    // pendingAction is still -2 at this point; it is
                                                    // replaced just below.
                                                    hand.computeFanFlags();
                                                    // pendingAction starts at -1 before the loop, so a seat
                                                    // that accepts no option leaves -1 behind. A value
                                                    // other than -2 also stops this block from running
                                                    // again on the next frame.
                                                    MahjongTable.instance.pendingAction = -1;
                                                    boolean accept = false;
                                                    for (int optionIndex = 0; optionIndex < MahjongTable.instance.offeredCandidates.size(); optionIndex++) {
                                                        Candidate option = MahjongTable.instance.offeredCandidates.get(optionIndex);
                                                        // For suited tiles value / 36 is the suit, since
                                                        // each suit has 9 kinds of 4 copies. Example: value
                                                        // 50 is kind 12 in suit 1. Honour values, 108 and
                                                        // up, give 3 or more, and the >= 27 test handles
                                                        // them.
                                                        int suit = option.value / 36;
                                                        // Type 5, and any type outside 0 to 4, is accepted.
                                                        // Types 3 and 4 are accepted under fanFlags[3], for
                                                        // an honour, or when the tile's suit matches a set
                                                        // flag among 0 to 2; types 0 to 2 only on that suit
                                                        // match. The first accepted option wins.
                                                        if (option.type != 5) {
                                                            if (option.type == 4) {
                                                                if (hand.fanFlags[3] || option.value >> 2 >= 27 || hand.fanFlags[0] && suit == 0
                                                                        || hand.fanFlags[1] && 1 == suit || hand.fanFlags[2] && 2 == suit) {
                                                                    accept = true;
                                                                }
                                                            } else if (option.type == 3) {
                                                                if (hand.fanFlags[3] || option.value >> 2 >= 27 || hand.fanFlags[0] && suit == 0
                                                                        || hand.fanFlags[1] && 1 == suit || hand.fanFlags[2] && 2 == suit) {
                                                                    accept = true;
                                                                }
                                                            } else if (option.type >= 0 && option.type <= 2) {
                                                                if (hand.fanFlags[0] && suit == 0 || hand.fanFlags[1] && 1 == suit
                                                                        || hand.fanFlags[2] && 2 == suit) {
                                                                    accept = true;
                                                                }
                                                            } else {
                                                                accept = true;
                                                            }
                                                        } else {
                                                            accept = true;
                                                        }

                                                        if (accept) {
                                                            MahjongTable.instance.pendingAction = option.value;
                                                            MahjongTable.instance.handCandidate = optionIndex;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // Reading index 0 directly is within bounds because
                                            // the check above requires offeredCandidates to be
                                            // non-empty.
                                            Candidate first = MahjongTable.instance.offeredCandidates.get(0);
                                            MahjongTable.instance.pendingAction = first.value;
                                            MahjongTable.instance.handCandidate = 0;
                                        }
                                    }
                                } else {
                                    // table.step runs only when no decision is waiting, so the
                                    // table advances one step per state 5 frame between decisions.
                                    this.table.step();
                                }
                            }

                            // The delay counts down before any event is handled. Example: code 8
                            // sets 49, so frames 1 to 49 after the callback only count down, and
                            // its handling runs on the 50th state 5 frame.
                            if (this.delayFrames > 0) {
                                this.delayFrames--;
                                break;
                            }

                            // Only codes 3, 8 and 9 act here; the kong, chow, pung and flower
                            // codes are only cleared at the end.
                            if ((this.pendingAction != 9) && (this.pendingAction != 3)) {
                                if (this.pendingAction == 8) {
                                    this.emptyFans.clear();
                                    // An exhaustive draw records stats with no fans, an amount of
                                    // 0 and seats -1.
                                    this.tableState.updateStats(true, this.emptyFans, 0, -1, -1, this.seatIndex, this.seatChips);
                                    this.repaintRequest = 1;
                                    this.chooseNextState();
                                    // When chooseNextState stays in state 5 the page advances
                                    // here, because setState advances it only when leaving state 5.
                                    if (this.gameState == 5) {
                                        this.advancePage();
                                    }
                                }
                            } else {
                                // setState(6) settles chips from totalWager before savedActionType
                                // records which win code led there.
                                this.setState(6);
                                this.savedActionType = this.pendingAction;
                                this.confirmCounter = 0;
                            }
                            // Cleared after every frame that gets this far, so an event is never
                            // handled twice.
                            this.pendingAction = -1;
                        }
                        break;

                    case 6:
                        // Taps are ignored until framesInState passes 2, so the result stays on
                        // screen for at least three frames.
                        if (this.tapCount > 0L && this.framesInState > 2) {
                            this.tapCount = 0L;
                            // Only when the human seat won does a tap at x 0 to 109, y 255 to 315
                            // set quitRequested instead of moving on.
                            if (this.table.winningSeat == this.seatIndex && this.touchX >= 0 && this.touchX < 110
                                    && this.touchY >= 255 && this.touchY <= 315) {
                                this.quitRequested = true;
                                break;
                            }
                            this.chooseNextState();
                            break;
                        }
                        this.tapCount = 0L;
                        break;

                    case 7:
                        if (this.tapCount > 0L) {
                            // Any tap moves on to state 8.
                            this.setState(8);
                        }
                        this.tapCount = 0L;
                        break;

                    case 8:
                        if (!this.introDone) {
                            if (this.tapCount > 0L && this.framesInState > 10) {
                                // The first accepted tap finishes the intro, or, when tableState
                                // reports stepGained or penaltyApplied, opens state 9, which shows
                                // its own intro first.
                                if (!this.tableState.stepGained && !this.tableState.penaltyApplied) {
                                    this.introDone = true;
                                } else {
                                    this.setState(9);
                                }
                            }
                        } else if (this.tapCount > 0L) {
                            // After the intro, the left box (x 100 to 239) and the right box (x
                            // 240 to 379), both at y 140 to 240, open state 11 or start a new
                            // game. The new game runs startNextRound before setState(5).
                            if (this.touchX >= 100 && this.touchX < 240 && this.touchY >= 140 && this.touchY <= 240) {
                                this.setState(11);
                            } else if (this.touchX >= 240 && this.touchX < 380 && this.touchY >= 140 && this.touchY <= 240) {
                                this.startNextRound();
                                this.setState(5);
                            }
                        }
                        this.tapCount = 0L;
                        break;

                    case 9:
                        if (!this.introDone) {
                            if (this.tapCount > 0L && this.framesInState > 10) {
                                this.introDone = true;
                            }
                            // Unlike state 8, this case does not clear tapCount itself; the end of
                            // updateFrame clears it anyway.
                            break;
                        }
                        if (this.tapCount > 0L) {
                            if (this.touchX >= 100 && this.touchX < 240 && this.touchY >= 140 && this.touchY <= 240) {
                                this.setState(11);
                                break;
                            }
                            if (this.touchX >= 240 && this.touchX < 380 && this.touchY >= 140 && this.touchY <= 240) {
                                this.startNextRound();
                                this.setState(5);
                            }
                        }
                        break;

                    case 10:
                        // A drag moves the list by totalDragY, kept within 0 to 1387. With no
                        // drag, dragVelocity keeps scrolling and shrinks by 5 per frame. Example:
                        // a velocity of 12 scrolls 12, then 7, then 2, then stops, 21 pixels in
                        // all.
                        if (this.totalDragY != 0) {
                            this.scrollOffset -= this.totalDragY;
                            if (this.scrollOffset < 0) {
                                this.scrollOffset = 0;
                            } else if (this.scrollOffset > 1387) {
                                this.scrollOffset = 1387;
                            }
                        } else if (this.dragVelocity != 0) {
                            this.scrollOffset -= this.dragVelocity;
                            if (this.dragVelocity >= 5) {
                                this.dragVelocity -= 5;
                            } else if (this.dragVelocity <= -5) {
                                this.dragVelocity += 5;
                            } else {
                                this.dragVelocity = 0;
                            }
                            if (this.scrollOffset < 0) {
                                this.scrollOffset = 0;
                            } else if (this.scrollOffset > 1387) {
                                this.scrollOffset = 1387;
                            }
                        }
                        // A tap that moved less than 20 pixels returns to the carousel.
                        if (this.tapCount > 0L && this.dragDistance < 20) {
                            this.setState(3);
                        }
                        this.tapCount = 0L;
                        break;

                    case 11:
                        // Waits more than 10 frames before a tap opens state 10.
                        if (this.tapCount > 0L && this.framesInState > 10) {
                            this.setState(10);
                        }
                        this.tapCount = 0L;
                        break;

                    default:
                        break;
                }
            }
            // Any tap not used this frame is dropped, including every tap that arrives while input
            // is locked or suspended.
            this.tapCount = 0L;
            this.frameActive = false;
        }
    }

    /**
     * Code 10, which gets the default 20-frame delay.
     */
    @Override
    public final void onFlowerDrawn(HandAnalyzer player) {
        this.setPendingAction(10, player, null);
    }

    /**
     * Code 1; player and other become primaryPlayer and secondaryPlayer.
     */
    @Override
    public final void onChow(HandAnalyzer player, HandAnalyzer other) {
        this.setPendingAction(1, player, other);
    }

    /**
     * Negates negative results of Random.nextInt. Callers take % of the result to get ranges such
     * as 0 to 3 for the dealer seat.
     */
    public final int nextPositiveRandom() {
        int value = this.random.nextInt();
        return value < 0 ? value * -1 : value;
    }

    /**
     * Counts a tap. It records the point, increments tapCount, measures dragDistance from the
     * touch-down point and clears dragging. In state 10 it passes lastDragY to dragVelocity; in
     * state 3 it sets swipeOffset.
     */
    @Override
    public final void onTouchMove(float x, float y) {
        this.touchX = (int) x;
        this.touchY = (int) y;
        this.tapCount += 1L;
        float dxSquared = this.lastTouchX;

        dxSquared -= this.touchX;
        dxSquared *= dxSquared;
        float dySquared = this.lastTouchY;

        dySquared -= this.touchY;
        dySquared *= dySquared;
        // Example: a touch down at (100, 100) and this call at (103, 104) give sqrt(9 + 16) = 5.
        this.dragDistance = (int) (float) Math.sqrt(dxSquared + dySquared);
        this.dragging = false;
        if (this.gameState == 10) {
            this.dragVelocity = this.lastDragY;
        } else if (this.gameState == 3) {
            // dx is positive when the finger ended left of its start. A move under 10 pixels
            // either way counts as no swipe.
            float dx = this.touchStartX - this.touchX;

            // swipeOffset is set only while it is still 0, which onTouchDown ensures at the start
            // of each gesture.
            if (this.swipeOffset == 0) {
                if (!(dx >= 10.0F) && !(dx <= -10.0F)) {
                    // Snap the carousel slot nearest to x = 173.
                    int slotIndex = 0;
                    int bestDistance = 0;
                    int bestOffset = 0;
                    while (slotIndex < this.scrollableTiles.size()) {
                        int slotX = this.scrollableTiles.get(slotIndex).x;
                        int shifted = this.swipeOffset + slotX;
                        if (slotX == 173) {
                            bestOffset = 0;
                            break;
                        }

                        int distance;
                        int offset;
                        if (slotX < 173 && shifted >= 173) {
                            offset = 173 - slotX;
                            if (offset < 0) {
                                distance = offset * -1;
                            } else {
                                distance = offset;
                            }
                            if (distance >= bestDistance) {
                                distance = bestDistance;
                                offset = bestOffset;
                            }
                        } else {
                            distance = bestDistance;
                            offset = bestOffset;
                        }
                        slotIndex++;
                        bestOffset = offset;
                        bestDistance = distance;
                    }
                    this.swipeOffset = bestOffset;
                } else if (this.lastDragX > 0) {
                    // The swipe's size comes from lastDragX and is limited to 12 to 24 pixels,
                    // keeping its sign. Example: 30 gives 24, 5 gives 12, 18 stays 18, and -30
                    // gives -24.
                    if (this.lastDragX > 24) {
                        this.swipeOffset = 24;
                    } else if (this.lastDragX < 12) {
                        this.swipeOffset = 12;
                    } else {
                        this.swipeOffset = this.lastDragX;
                    }
                } else if (this.lastDragX < 0) {
                    if (this.lastDragX < -24) {
                        this.swipeOffset = -24;
                    } else if (this.lastDragX > -12) {
                        this.swipeOffset = -12;
                    } else {
                        this.swipeOffset = this.lastDragX;
                    }
                }
            }
        } else {
            // Every other state clears swipeOffset here.
            this.swipeOffset = 0;
        }

        // Any drag movement still under the 8-pixel step is thrown away once the tap is counted.
        this.pendingDragX = 0;
        this.pendingDragY = 0;
    }

    /**
     * Switches the screen to a state. It first resets the per-state timers and the tap and dialog
     * flags, then applies that state's entry effects and layer set, and finally stores gameState.
     * An unknown state returns before gameState changes, but only after the resets and after
     * advancePage when leaving state 5.
     */
    public final void setState(int state) {
        // Leaving state 5 advances the ad page once; staying in state 5 does not.
        if ((this.gameState == 5) && (state != 5)) {
            this.advancePage();
        }

        this.framesInState = 0;
        this.stateElapsedMs = 0L;
        this.tapCount = 0L;
        this.introDone = false;
        this.bottomRightTapped = false;
        this.suspended = false;
        this.bottomLeftTapped = false;
        this.quitRequested = false;
        // MahjongRenderer.textIndexCache is static and is cleared on every state change.
        MahjongRenderer.textIndexCache.clear();
        switch (state) {
            case 1:
                // Splash state: only layers 0 and 11 are shown, and introFrames starts at 30.
                this.needsRedraw = true;
                this.layerVisible[0] = true;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = false;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = false;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = true;
                this.introFrames = 30;
                break;

            case 2:
                // State 2 clears the renderer's texture cache before showing layers 2, 7 and 10.
                this.host.clearTextureCache();
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = true;
                this.layerVisible[3] = false;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = true;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = true;
                this.layerVisible[11] = false;
                if (this.autoPlay) {
                    this.phase = 4;
                }

                // An AdPreloadTask is posted to the UI thread only when there is no adInstance and
                // host is set.
                if (MJWorldAndroidActivity.adInstance != null || this.host == null) {
                    break;
                }

                this.host.activity.runOnUiThread(new AdPreloadTask(this));
                break;

            case 3:
                // Same layers as state 2, without the cache clear or the ad preload.
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = true;
                this.layerVisible[3] = false;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = true;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = true;
                this.layerVisible[11] = false;
                if (this.autoPlay) {
                    this.phase = 4;
                }
                break;

            case 4:
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = true;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = true;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                // Entering setup resets gameLength to 4 and draws a dealer seat from 0..3.
                this.gameLength = 4;
                this.dealerSeat = this.nextPositiveRandom() % 4;
                break;

            case 5:
                // State 5 sets no layers itself; startNewGame shows layers 1 to 3 and starts the
                // hand with a random seed.
                this.startNewGame(-1);
                break;

            case 6:
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = true;
                this.layerVisible[3] = true;
                this.layerVisible[4] = true;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = false;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                // Deltas restart at zero, so seats not part of this win receive 0.
                for (int seat = 0; seat < 4; seat++) {
                    this.chipDeltas[seat] = 0;
                }

                // A negative loserSeat means no single seat paid. The claimer gains stakeAmount
                // and the other three each lose stakeAmount / 3, with integer division truncating
                // toward zero. With 1000, the claimer gets +1000 and the others get -333 each.
                if (this.table.loserSeat < 0) {
                    this.stakeAmount = this.totalWager;
                    this.chipDeltas[this.table.winningSeat] = this.stakeAmount;
                    // (winningSeat + k) % 4 for k = 1..3 reaches each of the other seats once.
                    // Claimer 2 gives seats 3, 0 and 1.
                    this.chipDeltas[(this.table.winningSeat + 1) % 4] = (this.stakeAmount / -3);
                    this.chipDeltas[(this.table.winningSeat + 2) % 4] = (this.stakeAmount / -3);
                    this.chipDeltas[(this.table.winningSeat + 3) % 4] = (this.stakeAmount / -3);
                } else {
                    // Example: a stake of 1500 with winner 1 and loser 3 gives deltas 0, +1500, 0
                    // and -1500.
                    this.stakeAmount = this.totalWager;
                    this.chipDeltas[this.table.winningSeat] = this.stakeAmount;
                    this.chipDeltas[this.table.loserSeat] = (this.stakeAmount * -1);
                }

                // previousChips keeps the totals from before this win. The deltas can take a total
                // below 0, which makes chooseNextState end the game.
                for (int seat = 0; seat < 4; seat++) {
                    this.previousChips[seat] = this.seatChips[seat];
                    this.seatChips[seat] += this.chipDeltas[seat];
                }

                // updateStats receives the sorted fanIndices and the totals after settlement.
                this.tableState.updateStats(false, this.fanIndices, this.stakeAmount, this.table.winningSeat, this.table.loserSeat, this.seatIndex, this.seatChips);
                this.repaintRequest = 1;
                break;

            case 7:
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = true;
                this.layerVisible[4] = true;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = false;
                this.layerVisible[8] = true;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;

                // Passes the final seatChips to advanceRound before reading level counters[78].
                this.tableState.advanceRound(this.seatIndex, this.seatChips, this.gameLength);
                int level = this.tableState.counters[78];

                // For a level from 40 to 69 the remaining count is 5, 7 or 9 by decade, minus
                // counters[81]. Example: level 55 with counters[81] at 3 gives 7 - 3 = 4, and
                // digitLabels[4] is appended.
                if ((level >= 40) && (level < 70)) {
                    RoundState roundState = this.tableState;
                    int currentLevel = roundState.counters[78];
                    int remaining;

                    if ((currentLevel >= 40) && (currentLevel < 70)) {
                        if (currentLevel < 50) {
                            remaining = 5;
                        } else if (currentLevel < 60) {
                            remaining = 7;
                        } else {
                            remaining = 9;
                        }

                        remaining -= roundState.counters[81];
                    } else {
                        remaining = 0;
                    }

                    // The buffer is emptied before each rebuild so earlier text does not remain.
                    if (this.statusText.length() > 0) {
                        this.statusText.delete(0, this.statusText.length());
                    }

                    String digitLabel = null;
                    if ((remaining >= 0) && (remaining < 10)) {
                        digitLabel = this.digitLabels[remaining];
                    }

                    this.statusText.append("餘下令牌：");
                    this.statusText.append(digitLabel);
                    this.statusText.append("個");
                }
                this.repaintRequest = 1;
                break;

            case 8:
                // State 8 shows layers 3, 4 and 6.
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = true;
                this.layerVisible[4] = true;
                this.layerVisible[5] = false;
                this.layerVisible[6] = true;
                this.layerVisible[7] = false;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                break;

            case 9:
                // State 9 shows layers 3, 5 and 6.
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = true;
                this.layerVisible[4] = false;
                this.layerVisible[5] = true;
                this.layerVisible[6] = true;
                this.layerVisible[7] = false;
                this.layerVisible[8] = false;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                break;

            case 10:
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = false;
                this.layerVisible[3] = false;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = false;
                this.layerVisible[8] = true;
                this.layerVisible[9] = true;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                // State 10 always opens at the top of the list.
                this.scrollOffset = 0;
                break;

            case 11:
                this.needsRedraw = true;
                this.layerVisible[0] = false;
                this.layerVisible[1] = false;
                this.layerVisible[2] = true;
                this.layerVisible[3] = true;
                this.layerVisible[4] = false;
                this.layerVisible[5] = false;
                this.layerVisible[6] = false;
                this.layerVisible[7] = false;
                this.layerVisible[8] = true;
                this.layerVisible[9] = false;
                this.layerVisible[10] = false;
                this.layerVisible[11] = false;
                break;

            case 23:
                // State 23 only sets rotateRequested and leaves every layer as it was.
                this.rotateRequested = true;
                break;

            default:
                // Unknown states return here, so gameState keeps its old value.
                return;
        }

        this.gameState = state;
        com.flurry.android.e.a();
    }

    /**
     * Code 9: the fans of table.winningSeat are summed, and after 30 frames state 5 opens the
     * score state.
     */
    @Override
    public final void onSelfDrawnWin(HandAnalyzer player) {
        this.setPendingAction(9, player, null);
    }

    /**
     * Code 0, with the default 20-frame delay.
     */
    @Override
    public final void onKong(HandAnalyzer player, HandAnalyzer other) {
        this.setPendingAction(0, player, other);
    }

    /**
     * Returns the position of the first threshold equal to level, or 0 when none matches, so an
     * unknown level reads as the first index. Example: thresholds 10, 20, 40 with level 20 give 1,
     * and level 25 gives 0.
     */
    public final int indexOfLevel(int level) {
        int i;
        for (i = 0; i < this.tableState.thresholds.length; i++) {
            if (this.tableState.thresholds[i] == level) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Adds the move since the last touch to pendingDragX and pendingDragY, and moves it into the
     * totals once it reaches 8 pixels either way. Example: three moves of 3 pixels give pending 3,
     * 6 and 9; at 9 the total grows by 9 and pending goes back to 0.
     */
    @Override
    public final void onDrag(float x, float y) {
        float previousX = this.touchX;
        float previousY = this.touchY;
        this.touchX = (int) x;
        this.touchY = (int) y;
        this.dragging = true;
        float accumulatedY = this.pendingDragY;
        this.pendingDragY = (int) (this.touchY - previousY + accumulatedY);
        float accumulatedX = this.pendingDragX;
        this.pendingDragX = (int) (this.touchX - previousX + accumulatedX);
        // Movement is applied in steps of at least 8 pixels.
        if (this.pendingDragY >= 8 || this.pendingDragY <= -8) {
            this.totalDragY += this.pendingDragY;
            this.pendingDragY = 0;
        }
        if (this.pendingDragX >= 8 || this.pendingDragX <= -8) {
            this.totalDragX += this.pendingDragX;
            this.pendingDragX = 0;
        }
        // The last non-zero totals are kept, so state 10 inertia and the carousel nudge still have
        // a size when a total is 0.
        if (this.totalDragX != 0) {
            this.lastDragX = this.totalDragX;
        }
        if (this.totalDragY != 0) {
            this.lastDragY = this.totalDragY;
        }
    }

    /**
     * Code 8: after a 49-frame delay, state 5 records the draw and calls chooseNextState.
     */
    @Override
    public final void onExhaustiveDraw(HandAnalyzer player) {
        this.setPendingAction(8, player, null);
    }

    /**
     * Code 2; player and other become primaryPlayer and secondaryPlayer.
     */
    @Override
    public final void onPung(HandAnalyzer player, HandAnalyzer other) {
        this.setPendingAction(2, player, other);
    }

    /**
     * Ends the gesture. It records the release point and clears dragging, swipeOffset and
     * dragVelocity. tapCount is not changed, so a release on its own is not a tap.
     */
    @Override
    public final void onTouchUp(float x, float y) {
        this.touchX = (int) x;
        this.touchY = (int) y;
        this.dragging = false;
        this.swipeOffset = 0;
        this.dragVelocity = 0;
    }

    /**
     * player and other become primaryPlayer and secondaryPlayer, and fans are taken from
     * table.winningSeat, not from these arguments.
     */
    @Override
    public final void onDiscardWin(HandAnalyzer player, HandAnalyzer other) {
        // onDiscardWin uses code 3, which setPendingAction and state 5 handle exactly like code 9:
        // fans are collected and the score screen follows.
        this.setPendingAction(3, player, other);
    }
}
