/*
 * Builds exact table positions by writing tiles straight into hands and the wall, then advances
 * MahjongTable one step at a time and reads its candidates, melds and fan lists. A tile id is kind
 * * 4 plus a copy number. As the orphans and suit-flag tests show, kinds 0 to 8, 9 to 17 and 18 to
 * 26 are the three suits, 27 to 33 are the honors, and 136 is a flower. A choice is made as the
 * screen makes it: handCandidate picks an offered option and pendingAction carries its value
 * before the next step, while -1 passes a claim.
 */
package com.telretro.game.mjworld.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The table, the hand analysis and the fan scoring, driven through MahjongTable.step as the screen
 * drives them. Every fan is worth 1 here, so a fan total counts fans.
 */
public class MahjongTableTest {

    private final MahjongTable table = new MahjongTable();
    /**
     * Counts the copies handed out per kind, so every id given out is new.
     */
    private final int[] copies = new int[34];

    @Before
    public void setUp() {
        int[] fanValues = new int[56];
        Arrays.fill(fanValues, 1);
        // Resetting copies lets a test that calls setUp again reuse all four copies of every kind.
        Arrays.fill(copies, 0);
        table.setup(1, 0, fanValues);
        table.newRound(-1, new Vector<ValueSet>());
    }

    private int tile(int kind) {
        // Kind 4 gives 16, then 17, 18 and 19; a fifth call would give 20, which is the first copy
        // of kind 5.
        return kind * 4 + copies[kind]++;
    }

    private void hold(int seat, int... kinds) {
        HandAnalyzer hand = table.hands[seat];
        // Only handSize and the tiles are rewritten; melds, discards and extra tiles already in
        // the hand stay as they were.
        hand.handSize = 0;
        for (int kind : kinds) {
            hand.handTiles[hand.handSize++] = tile(kind);
        }
        HandAnalyzer.sortTiles(hand.handTiles, hand.handSize, null, -1);
        HandAnalyzer.fillIdentity(hand.seenTiles);
    }

    /** The seat draws the given kind next and the table offers its options. */
    private void draw(int seat, int kind) {
        table.currentSeat = seat;
        table.phase = 1;
        // Writing at wallHead plants the tile that the step in phase 1 draws.
        table.wall[table.wallHead] = tile(kind);
        table.step();
    }

    private int offered(int type) {
        // Returns the first offered option of that type, or -1 if none is offered.
        for (int i = 0; i < table.offeredCandidates.size(); i++) {
            if (table.offeredCandidates.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }

    private void choose(int type) {
        int index = offered(type);
        assertNotEquals("option " + type + " offered", -1, index);
        // handCandidate names the option and pendingAction carries its value; the next step
        // applies both.
        table.handCandidate = index;
        table.pendingAction = table.offeredCandidates.get(index).value;
        table.step();
    }

    /** Seat 3 draws the kind and discards it. */
    private int discardFromSeat3(int kind) {
        // Seat 3 holds six honor pairs and one 33. The discard option, type 18, is given the index
        // of the drawn kind, so the kind drawn is the kind thrown.
        hold(3, 27, 27, 28, 28, 29, 29, 30, 30, 31, 31, 32, 32, 33);
        draw(3, kind);
        HandAnalyzer hand = table.hands[3];
        table.handCandidate = offered(18);
        table.pendingAction = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind);
        // The id is read before the step, so it is that of the tile chosen.
        int discarded = hand.handTiles[table.pendingAction];
        table.step();
        return discarded;
    }

    private Vector<Integer> selfDrawnWin(int winKind, int... kinds) {
        hold(0, kinds);
        // Type 17 is the win on a self-drawn tile; endReason 2 marks it, and loserSeat -1 means no
        // single payer.
        draw(0, winKind);
        choose(17);
        assertEquals(2, table.endReason);
        assertEquals(-1, table.loserSeat);
        return table.calculateFans(0);
    }

    @Test
    public void roundFromAFixedSeedIsDealtAndPlayedToItsEnd() {
        table.shuffleSeed = 1234567;
        table.newRound(-1, new Vector<ValueSet>());
        // Phase 0 is the deal; stepping until it ends leaves the dealer with 14 tiles and the
        // others with 13.
        while (table.phase == 0) {
            table.step();
        }
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(seat == table.dealerSeat ? 14 : 13, table.hands[seat].handSize);
        }

        // The loop is capped at 2000 steps, so a table that never ends fails the test instead of
        // hanging.
        for (int steps = 0; steps < 2000 && table.endReason == 0; steps++) {
            // -2 means the table is waiting on the option at handCandidate.
            if (table.pendingAction == -2) {
                Candidate option = table.offeredCandidates.get(table.handCandidate);
                if (option.type == 18) {
                    int seat = table.currentSeat;
                    int before = table.discardCount;
                    HandAnalyzer hand = table.hands[seat];
                    // For a discard, option.value is a hand index, and the tile is read before the
                    // step.
                    int discarded = hand.handTiles[option.value];
                    table.pendingAction = option.value;
                    table.step();
                    assertEquals(before + 1, table.discardCount);
                    assertEquals(discarded, table.tileLog[before]);
                    // A discard lands both in the table's tileLog and in the seat's own discards.
                    assertEquals(discarded, hand.discards[hand.discardSize - 1]);
                    continue;
                }
                // Wins and options of type 16 and up are taken with their value; every other
                // option gets -1 and is passed.
                table.pendingAction = option.type == 5 || option.type >= 16 ? option.value : -1;
            }
            table.step();
        }
        assertNotEquals(0, table.endReason);
        // An end by reason 3 must find remainingTiles at 0.
        assertTrue(table.endReason != 3 || table.remainingTiles() == 0);
    }

    @Test
    public void fansOfKnownWinningHands() {
        // Seven pairs won on a second 20 scores fan 22, plus self-drawn fan 2 and concealed fan 1.
        Vector<Integer> sevenPairs = selfDrawnWin(20, 0, 0, 2, 2, 4, 4, 10, 10, 12, 12, 28, 28, 20);
        assertTrue(sevenPairs.toString(), sevenPairs.contains(22));
        assertTrue("self-drawn", sevenPairs.contains(2));
        assertTrue("concealed", sevenPairs.contains(1));

        setUp();
        // All thirteen terminals and honors (0, 8, 9, 17, 18, 26 and 27 to 33), with 33 doubled,
        // score fan 41.
        Vector<Integer> orphans = selfDrawnWin(33, 0, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33);
        assertTrue(orphans.toString(), orphans.contains(41));

        setUp();
        // 1 to 9 of the first suit, a pung of 13 and a pair of 20 score fan 21.
        Vector<Integer> straight = selfDrawnWin(20, 0, 1, 2, 3, 4, 5, 6, 7, 8, 13, 13, 13, 20);
        assertTrue(straight.toString(), straight.contains(21));
        assertTrue(straight.contains(2));

        setUp();
        // Kinds 7 and 8 are in the first suit but 9 begins the second, so three pungs in a row of
        // kind numbers must not score fan 30.
        Vector<Integer> acrossSuits = selfDrawnWin(30, 7, 7, 7, 8, 8, 8, 9, 9, 9, 20, 20, 20, 30);
        assertTrue("pungs 7, 8, 9 are not in one suit " + acrossSuits, !acrossSuits.contains(30));
    }

    @Test
    public void allPungsWonOnADiscardThatThePlayerPays() {
        // Pungs of 1, 13 and 24, with pairs of 4 and 16, so either discard completes the hand.
        hold(0, 1, 1, 1, 13, 13, 13, 24, 24, 24, 4, 4, 16, 16);
        discardFromSeat3(4);
        // This step offers the claims; choose then takes the win, type 5.
        table.step();
        choose(5);
        // endReason 1 is a win on a discard, paid by the discarder, seat 3.
        assertEquals(1, table.endReason);
        assertEquals(0, table.winningSeat);
        assertEquals(3, table.loserSeat);
        Vector<Integer> fans = table.calculateFans(0);
        assertTrue(fans.toString(), fans.contains(15));
        // The pung of 4 finished by the discard is not concealed, so only three concealed pungs
        // score, giving fan 19.
        assertTrue("three concealed pungs", fans.contains(19));
        assertTrue("not self-drawn", !fans.contains(2));

        setUp();
        // Here the discard finishes the pair of 16, so all four pungs were formed in hand.
        hold(0, 1, 1, 1, 13, 13, 13, 24, 24, 24, 4, 4, 4, 16);
        discardFromSeat3(16);
        table.step();
        choose(5);
        fans = table.calculateFans(0);
        assertTrue("the discard completed the pair: four concealed pungs " + fans, fans.contains(33));
    }

    @Test
    public void aFlowerIsSetAsideAndTheSeatDrawsAgain() {
        hold(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 13, 13, 13, 20);
        table.currentSeat = 0;
        table.phase = 1;
        // Id 136 lies past the 34 × 4 = 136 suit and honor ids, so it is a flower.
        table.wall[table.wallHead] = 136;
        table.step();
        HandAnalyzer hand = table.hands[0];
        // The flower goes to extraTiles and the hand keeps 13. Phase 1 stays, so the next step
        // draws again.
        assertEquals(1, hand.extraCount);
        assertEquals(136, hand.extraTiles[0]);
        assertEquals(13, hand.handSize);
        assertEquals(1, table.phase);
    }

    @Test
    public void aMeldKeepsTheFlagOfItsOwnSuit() {
        // Each row holds a melded kind, then seven held kinds. In the first row, 10 to 16 and the
        // meld of 10 lie in suit 1 (kinds 9 to 17); in the second, 19 to 25 and the meld of 19 lie
        // in suit 2 (kinds 18 to 26).
        int[][] melds = {{10, 11, 12, 13, 14, 15, 16, 16}, {19, 20, 21, 22, 23, 24, 25, 25}};
        for (int suit = 1; suit <= 2; suit++) {
            setUp();
            int[] kinds = melds[suit - 1];
            hold(0, kinds[1], kinds[2], kinds[3], kinds[4], kinds[5], kinds[6], kinds[7]);
            HandAnalyzer hand = table.hands[0];
            for (int n = 0; n < 3; n++) {
                // Three copies of the meld kind fill the meld area; prefixLength 3 and meld type 1
                // mark them as one pung.
                hand.meldTiles[n] = tile(kinds[0]);
            }
            hand.prefixLength = 3;
            hand.meldTypes.add(Integer.valueOf(1));
            hand.computeFanFlags();
            // fanFlags is indexed by suit, so a hand of one suit sets that suit's flag even with a
            // meld in it.
            assertTrue("suit " + suit, hand.fanFlags[suit]);
        }
    }

    @Test
    public void evaluateWaitScoresOnlyTheWinningTile() {
        hold(0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 13, 13, 13, 20);
        int discarded = discardFromSeat3(20);
        HandAnalyzer hand = table.hands[0];
        // Seat 0 waits on 20 alone: the discarded 20 scores at least 1, while a fresh 21 gives -1.
        assertTrue(hand.evaluateWait(discarded) >= 1);
        assertEquals(-1, hand.evaluateWait(tile(21)));
    }

    @Test
    public void aDiscardOffersWinThenPungThenChowToTheNextSeatOnly() {
        // Seat 0 holds 11 and 12 for a chow, seat 1 holds a pair of 10 for a pung, and seat 2
        // holds four pungs and a single 10 for a win.
        hold(0, 11, 12, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5);
        hold(1, 10, 10, 0, 5, 6, 7, 8, 9, 14, 15, 16, 17, 18);
        hold(2, 10, 19, 19, 19, 20, 20, 20, 21, 21, 21, 22, 22, 22);
        discardFromSeat3(10);
        // Phase 3 gathers the claims in order: win, then pung, then chow. The chow goes to seat 0
        // only, because it is the seat after seat 3.
        assertEquals(3, table.phase);
        Vector<Candidate> claims = table.handCandidates;
        assertEquals(3, claims.size());
        assertEquals(5, claims.get(0).type);
        assertEquals(2, claims.get(0).seat);
        assertEquals(3, claims.get(1).type);
        assertEquals(1, claims.get(1).seat);
        assertEquals(2, claims.get(2).type);
        assertEquals(0, claims.get(2).seat);

        // Claims are offered one at a time in that order; -1 passes seat 2's win and brings up
        // seat 1's pung.
        table.step();
        assertEquals(1, table.offeredCandidates.size());
        assertEquals(2, table.offeredCandidates.get(0).seat);
        table.pendingAction = -1;
        table.step();
        assertEquals(1, table.offeredCandidates.get(0).seat);
        choose(3);
        assertEquals(1, table.currentSeat);
        // Claim type 3 is stored as meld type 1; seat 1 keeps 11 of its 13 tiles and must discard
        // next.
        assertEquals(11, table.hands[1].handSize);
        assertEquals(Integer.valueOf(1), table.hands[1].meldTypes.get(0));
        assertTrue(table.singleOption);
    }
}
