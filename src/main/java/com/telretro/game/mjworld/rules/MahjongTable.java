/*
 * Runs a four-seat mahjong round as a state machine and scores winning hands. setup creates the
 * four HandAnalyzer seats and stores the fan score table, and newRound resets them, builds the
 * 136-tile wall from shuffleSeed and picks the dealer. Each later call to step performs one action
 * for the current phase: dealing, drawing, the current player's choice, the other seats' answers
 * to a discard or an added kong, or the replacement draw after a kong. Choices are read from
 * pendingAction and handCandidate, where -2 means no choice yet. Every action is logged as a
 * ValueSet in actions and reported to the HandListener objects. calculateFans splits a won hand
 * into melds in each way the analyzer proposes and returns the fan ids of the best split plus fans
 * that depend on the whole hand.
 */
package com.telretro.game.mjworld.rules;

import java.util.Vector;

/**
 * All table state sits in public fields, and step also reaches some of it through the static
 * instance. Calls must come in the order constructor, setup, newRound, then repeated step: setup
 * creates the hands, and newRound supplies the actions vector that addAction writes to.
 */
public final class MahjongTable {
    /**
     * Set by the constructor to the most recently built table; step reads pendingAction, kongTile,
     * tileLog and discardCount through it, so these are this table's own fields only while no
     * later table has been constructed.
     */
    public static MahjongTable instance;
    /**
     * Action log supplied by newRound; addAction appends to it, so step throws a
     * NullPointerException if it runs before newRound has assigned it.
     */
    public Vector<ValueSet> actions;
    /**
     * Score per fan id, indexed by the ids calculateFans adds while comparing decompositions;
     * those ids go up to 46, so the array supplied by setup needs at least 47 entries.
     */
    public int[] fanValues;
    /**
     * Outcome of the last calculateFans: the highest decomposition score, the row index that
     * produced it and that row's wait kind from the analyzer's results.
     */
    public int bestFanScore;
    public int bestDecomposition;
    public int bestWaitKind;
    /**
     * Exposed pungs (kongs included) and chows counted by the last calculateFans; in pungKinds and
     * chowKinds the slots of each row start after these.
     */
    public int pungCount;
    public int chowCount;
    /**
     * One analyzer per seat, indexed 0 to 3; the entries stay null until setup creates them.
     */
    public HandAnalyzer[] hands = new HandAnalyzer[4];
    /**
     * Tile ids in dealt order, filled by the shuffle in newRound; a tile's kind is id >> 2, so
     * every kind has four ids.
     */
    public int[] wall = new int[136];
    /**
     * Discarded tile ids in play order; discardCount is the next free slot, so
     * tileLog[discardCount - 1] is the latest discard that claims and calculateFans read. newRound
     * fills it with -1.
     */
    public int[] tileLog = new int[136];
    /**
     * Every option built for the decision now open; in phase 3 it is the whole ordered queue of
     * claims on a discard, walked by candidateCursor.
     */
    public Vector<Candidate> handCandidates = new Vector<>();
    /**
     * The options shown to one seat at a time; handCandidate indexes into this list, not into
     * handCandidates.
     */
    public Vector<Candidate> offeredCandidates = new Vector<>();
    public Vector<HandListener> listeners = new Vector<>();
    /**
     * Work buffers for calculateFans sized for a full 14-tile hand: handCopy holds the sorted
     * concealed tiles plus any winning discard, and scratchTiles is the per-row copy from which
     * melds are removed.
     */
    public int[] scratchTiles = new int[14];
    public int[] handCopy = new int[14];
    /**
     * First index is the decomposition row, second the chow slot; each entry is the lowest kind of
     * a chow. Exposed chows take the first chowCount slots and chows found in the concealed tiles
     * follow, counted per row by chowCounts.
     */
    public int[][] chowKinds;
    public int[] chowCounts;
    /**
     * Same layout as chowKinds for pungs and kongs, with pungCount exposed slots first and found
     * pungs counted per row by pungCounts.
     */
    public int[][] pungKinds;
    public int[] pungCounts;
    /**
     * Ascending copy of one row's pung kinds, used to spot consecutive kinds and shared numbers.
     */
    public int[] sortedPungs;
    /**
     * Seven reusable fan lists, one per decomposition row; calculateFans clears all of them and
     * returns one, so a caller has to copy the result before calling again.
     */
    public Vector<Integer>[] fanResults;
    int[] shuffleBuffer;
    /**
     * Rows 0 to 2 are the three seats after the discarder in turn order, row 0 being the next
     * seat. Slots 0 to 5 hold the discarded tile id when chow with the tile as highest, middle or
     * lowest, pung, kong or win is possible, and -1 otherwise.
     */
    private int[][] claimOptions;
    /**
     * When true, calculateFans adds the flower fans taken from each hand's extra tiles.
     */
    public boolean flowerMode;
    /**
     * Only input of the wall shuffle in newRound; the same value always gives the same wall.
     */
    public int shuffleSeed;
    /**
     * Wind index 0 to 3; kind roundWind + 27 is the wind whose pung adds fan 4.
     */
    public int roundWind;
    /**
     * Seat that deals; setup sets -1 so that the next newRound uses startSeat.
     */
    public int dealerSeat;
    public int startSeat;
    /**
     * -2 while a choice is awaited and -1 for a pass or when no decision is open. In phase 2 any
     * other value is the choice: a position in handTiles for a discard, a tile id below 136 for a
     * concealed kong, or tile id plus 136 for an added kong.
     */
    public int pendingAction;
    /**
     * Index into offeredCandidates of the option that step carries out once pendingAction holds a
     * choice.
     */
    public int handCandidate;
    /**
     * Value of the default candidate when a decision opens.
     */
    public int bufferedTile;
    /**
     * 0 dealing, 1 normal draw, 2 the current player's choice, 3 answers to a discard, 4 answers
     * to an added kong, 5 replacement draw after a kong.
     */
    public int phase;
    public int currentSeat;
    /**
     * Position in handCandidates of the next claim not yet offered in phase 3.
     */
    public int candidateCursor;
    /**
     * Kongs declared since the latest discard; the discard path resets it to 0, and calculateFans
     * adds fan 11 when it is 1 or more.
     */
    public int kongCount;
    /**
     * remainingTiles counts the inclusive range between these two, which newRound sets to 0 and
     * 135.
     */
    public int wallHead;
    public int wallTail;
    /**
     * 0 while in play, 1 after a win on a discard, 2 after a self-drawn win or a robbed kong, 3
     * after the wall ran out.
     */
    public int endReason;
    /**
     * -1 while the round is open; step does nothing once it holds a seat.
     */
    public int winningSeat;
    public int loserSeat;
    /**
     * Not cleared by newRound, so it still names the previous round's winner.
     */
    public int lastWinner;
    public int turnCounter;
    public int repeatCount;
    public int claimCounter;
    public int actionSerial;
    /**
     * A win is offered only when evaluateWait returns at least this; with 0, calculateFans never
     * returns an empty list because it adds fan 55 instead.
     */
    public int minWinFan;
    public int discardCount;
    /**
     * The discard path sets lastDiscarder to the seat that discarded and lastClaimer back to -1.
     */
    public int lastDiscarder;
    public int lastClaimer;
    public boolean hasDiscarded;
    /**
     * True when the only option on offer is the discard.
     */
    public boolean singleOption;
    /**
     * When true, newRound keeps the dealer after a dealer win or an exhaustive draw and increments
     * repeatCount.
     */
    public boolean dealerContinues;
    /**
     * Set by any kong and by any claim other than a win; while false, a concealed winner can
     * receive fans 34 to 36.
     */
    public boolean claimMade;
    public int roundNumber;
    /**
     * Tile id of the latest added kong that other seats may rob, or -1.
     */
    public int kongTile;

    /**
     * Creating the generic Vector array for fanResults needs an unchecked conversion, which this
     * annotation silences.
     */
    @SuppressWarnings("unchecked")
    public MahjongTable() {
        chowKinds = new int[14][4];
        chowCounts = new int[14];
        pungKinds = new int[14][4];
        pungCounts = new int[14];
        sortedPungs = new int[14];
        fanResults = new Vector[7];
        shuffleBuffer = new int[136];
        claimOptions = new int[4][20];
        // Publishes this table to the static field that step and other code read.
        instance = this;
        for (int n = 0; n < 7; n++) {
            fanResults[n] = new Vector<>();
        }
        for (int n = 0; n < 14; n++) {
            for (int m = 0; m < 4; m++) {
                chowKinds[n][m] = 0;
                pungKinds[n][m] = 0;
            }
        }
        flowerMode = false;
        shuffleSeed = 0;
        roundWind = 0;
        dealerSeat = 0;
        startSeat = 0;
        for (int n = 0; n < 4; n++) {
            hands[n] = null;
        }
        pendingAction = 0;
        handCandidate = 0;
        bufferedTile = 0;
        phase = 0;
        currentSeat = 0;
        candidateCursor = 0;
        kongCount = 0;
        wallHead = 0;
        wallTail = 0;
        endReason = 0;
        // -1 here keeps step active; any other value stops it.
        winningSeat = -1;
        loserSeat = -1;
        lastWinner = -1;
        turnCounter = 0;
        repeatCount = 0;
        claimCounter = 0;
        actionSerial = 0;
        minWinFan = 0;
        discardCount = 0;
        lastDiscarder = -1;
        lastClaimer = -1;
        hasDiscarded = false;
        singleOption = false;
        dealerContinues = false;
        claimMade = false;
        roundNumber = 0;
        kongTile = -1;
    }

    /**
     * Appends one log entry with the running serial and the current phase, so each entry shows
     * which phase produced it; newRound restarts the serial at 0.
     */
    private void addAction(int choice, int index, int seat) {
        actions.add(new ValueSet(actionSerial, phase, choice, index, seat));
        actionSerial++;
    }

    /**
     * Draws for currentSeat, with afterKong telling a replacement draw from a normal one. On an
     * ordinary tile it rebuilds the options and moves to phase 2; on an empty wall or a flower it
     * leaves phase unchanged, so after a flower the next step draws again for the same seat with
     * the same afterKong value.
     */
    private void drawTile(boolean afterKong) {
        int n = 0;
        // Logged before the wall check, so an exhaustive draw also leaves an entry.
        addAction(0, 0, currentSeat);
        if (remainingTiles() == 0) {
            // wall exhausted: the round ends in a draw
            endReason = 3;
            for (; n < listeners.size(); n++) {
                listeners.get(n).onExhaustiveDraw(hands[currentSeat]);
            }
            return;
        }
        // A result below 136 is an ordinary tile id; anything higher is a flower and falls through
        // to the listener loop below.
        if (hands[currentSeat].drawTile(afterKong) < 136) {
            pendingAction = -2;
            // Slots 7 to 17 of the summary hold an option value or -1. Scanning from 17 down
            // queues a self-drawn win first, and the discard, appended afterwards, is always last.
            int[] options = hands[currentSeat].buildSummary();
            if (handCandidates.size() != 0) {
                handCandidates.clear();
            }
            for (int type = 17; type >= 7; type--) {
                if (options[type] != -1) {
                    handCandidates.add(newCandidate(currentSeat, type, options[type]));
                }
            }
            // The discard option's value defaults to the last position in the hand.
            handCandidates.add(newCandidate(currentSeat, 18, hands[currentSeat].handSize - 1));
            offeredCandidates.clear();
            for (int m = 0; m < handCandidates.size(); m++) {
                offeredCandidates.add(handCandidates.get(m));
            }
            // With only the discard on offer it is the default; otherwise the default is the entry
            // just before the discard, the lowest-numbered option found. Example: options 17 and 9
            // give the queue [17, 9, 18], so handCandidate is 1, the type-9 option.
            if (offeredCandidates.size() == 1) {
                singleOption = true;
                handCandidate = 0;
            } else {
                handCandidate = offeredCandidates.size() - 2;
            }
            bufferedTile = handCandidates.get(handCandidate).value;
            phase = 2;
            return;
        }
        // a flower was drawn
        for (; n < listeners.size(); n++) {
            listeners.get(n).onFlowerDrawn(hands[currentSeat]);
        }
    }

    private static Candidate newCandidate(int seat, int type, int value) {
        return new Candidate(seat, type, value);
    }

    /**
     * Passes the turn to the next seat, wrapping 3 to 0, and asks for a normal draw.
     */
    private void nextSeat() {
        currentSeat = (currentSeat + 1) % 4;
        phase = 1;
    }

    /**
     * Scores the hand of seat and returns fan ids. tileCounts, numberBits and honorBits are read
     * as the analyzer holds them; the win paths in step run updateCounts over melds plus hand
     * tiles first. Each row of the analyzer's results is split into melds and scored with
     * fanValues; the best row's list then gets fans that depend on the whole hand, which are added
     * without score.
     */
    public final Vector<Integer> calculateFans(int seat) {
        for (int n = 0; n < fanResults.length; n++) {
            fanResults[n].clear();
        }
        HandAnalyzer hand = hands[seat];
        int blocksConcealed = 0;
        int majorFan = 0;
        // pungCount and chowCount hold the exposed melds only. Kongs are counted as pungs and
        // recorded in pungKinds.
        pungCount = 0;
        chowCount = 0;
        // Counts kinds held exactly twice; a kind held four times adds nothing, so the seven-pairs
        // test needs seven kinds at exactly two.
        int pairCount = 0;
        int fourIdentical = 0;
        for (int kind = 0; kind < 34; kind++) {
            pairCount = hand.tileCounts[kind] == 2 ? pairCount + 1 : pairCount;
        }
        int kongMelds = 0;
        int meldOffset = 0;
        // Walks the melds in order, advancing meldOffset by 3 for a chow or pung and by 4 for a
        // kong, and copies the kind of each meld's first stored tile into every row. The claim
        // paths in step store chows lowest kind first.
        for (int n = 0; n < hand.meldTypes.size(); n++) {
            int meldType = hand.meldTypes.get(n).intValue();
            if (meldType == 0) {
                for (int dec = 0; dec < hand.candidateCount; dec++) {
                    chowKinds[dec][chowCount] = hand.meldTiles[meldOffset] >> 2;
                }
                chowCount++;
                meldOffset += 3;
            } else {
                if (meldType == 1) {
                    for (int dec = 0; dec < hand.candidateCount; dec++) {
                        pungKinds[dec][pungCount] = hand.meldTiles[meldOffset] >> 2;
                    }
                    pungCount++;
                    meldOffset += 3;
                    continue;
                }
                if (meldType == 2) {
                    for (int dec = 0; dec < hand.candidateCount; dec++) {
                        pungKinds[dec][pungCount] = hand.meldTiles[meldOffset] >> 2;
                    }
                    pungCount++;
                    kongMelds++;
                    meldOffset += 4;
                }
            }
        }
        int concealed;
        // 1 when every meld is a concealed kong, which includes having no melds at all.
        if (hand.meldTypes.size() - hand.concealedKongCount == 0) {
            concealed = 1;
        } else {
            concealed = 0;
        }
        int flushCovered = 0;
        int allTypesBlocked = 0;
        int honorsOnly = 0;
        int selfDrawn;
        // A discard win leaves currentSeat on the discarder, while a robbed kong moves it to the
        // robber, so the robbedKong test keeps the robber from counting as self-drawn.
        if (seat == this.currentSeat && !hand.robbedKong) {
            selfDrawn = 1;
        } else {
            selfDrawn = 0;
        }
        bestFanScore = 0;
        bestDecomposition = 0;
        bestWaitKind = 0;
        System.arraycopy(hand.handTiles, 0, handCopy, 0, hand.handSize);
        int size = hand.handSize;
        int discardKind = -1;
        // A complete hand has 3n + 2 tiles; 13 concealed tiles give 13 % 3 = 1, so the discard
        // becomes the 14th and discardKind records its kind.
        if (size % 3 != 2) {
            // winning on a discard: add the last discarded tile
            handCopy[size] = tileLog[discardCount - 1];
            discardKind = tileLog[discardCount - 1] >> 2;
            size++;
        } else if (endReason == 1) {
            // after a win on a discard the hand already holds that tile
            discardKind = tileLog[discardCount - 1] >> 2;
        }
        // Sorting lets the meld loop always start from the lowest tile at position 0.
        HandAnalyzer.sortTiles(handCopy, size, null, -1);
        // results[dec][0] is the position of the pair in the sorted copy, [1] the wait kind, and
        // [2] the split order: 1 tries a pung before a chow, 0 a chow before a pung, and 4 runs
        // the seven-pairs test.
        for (int dec = 0; dec < hand.candidateCount; dec++) {
            int waitKind = hand.results[dec][1];
            chowCounts[dec] = 0;
            pungCounts[dec] = 0;
            int pairIndex = hand.results[dec][0];
            System.arraycopy(handCopy, 0, scratchTiles, 0, size);
            int remaining = HandAnalyzer.removeTiles(scratchTiles, size, pairIndex, 2);
            int score = 0;
            // Each pass removes one meld that starts with the lowest remaining tile; when none
            // fits, matched stays 0 and the loop stops, leaving the remaining tiles unscored.
            while (remaining >= 3) {
                int kind = scratchTiles[0] >> 2;
                int matched = 0;
                if (hand.results[dec][2] == 1) {
                    if (kind == scratchTiles[1] >> 2 && kind == scratchTiles[2] >> 2) {
                        remaining = HandAnalyzer.removeTiles(scratchTiles, remaining, 0, 3);
                        pungKinds[dec][pungCount + pungCounts[dec]] = kind;
                        pungCounts[dec]++;
                        matched = 1;
                    }
                    // kind % 9 < 7 keeps kind + 2 in the same suit: kind 15 (number 6) may start
                    // 15-16-17, but kind 16 (number 7) may not.
                    if (matched == 0 && kind < 25 && kind % 9 < 7) {
                        int second = HandAnalyzer.indexOfKind(scratchTiles, remaining, kind + 1);
                        if (second != -1) {
                            int third = HandAnalyzer.indexOfKind(scratchTiles, remaining, kind + 2);
                            if (third != -1) {
                                // Removing position 0 shifts everything left by one and removing
                                // the second tile shifts the third once more, hence second - 1 and
                                // third - 2. Example with tiles of kinds [4, 5, 5, 6]: second is 1
                                // and third is 3, and after the removals the third sits at 1.
                                int afterFirst = HandAnalyzer.removeTiles(scratchTiles, remaining, 0, 1);
                                int afterSecond = HandAnalyzer.removeTiles(scratchTiles, afterFirst, second - 1, 1);
                                remaining = HandAnalyzer.removeTiles(scratchTiles, afterSecond, third - 1 - 1, 1);
                                chowKinds[dec][chowCount + chowCounts[dec]] = kind;
                                chowCounts[dec]++;
                                matched = 1;
                            }
                        }
                    }
                }
                if (hand.results[dec][2] == 0) {
                    if (matched == 0 && kind < 25 && kind % 9 < 7) {
                        int second = HandAnalyzer.indexOfKind(scratchTiles, remaining, kind + 1);
                        if (second != -1) {
                            int third = HandAnalyzer.indexOfKind(scratchTiles, remaining, kind + 2);
                            if (third != -1) {
                                int afterFirst = HandAnalyzer.removeTiles(scratchTiles, remaining, 0, 1);
                                int afterSecond = HandAnalyzer.removeTiles(scratchTiles, afterFirst, second - 1, 1);
                                remaining = HandAnalyzer.removeTiles(scratchTiles, afterSecond, third - 1 - 1, 1);
                                chowKinds[dec][chowCount + chowCounts[dec]] = kind;
                                chowCounts[dec]++;
                                matched = 1;
                            }
                        }
                    }
                    // In chow-first order the pung is tried only after no chow could start at this
                    // tile.
                    if (matched == 0 && kind == scratchTiles[1] >> 2 && kind == scratchTiles[2] >> 2) {
                        remaining = HandAnalyzer.removeTiles(scratchTiles, remaining, 0, 3);
                        pungKinds[dec][pungCount + pungCounts[dec]] = kind;
                        pungCounts[dec]++;
                        matched = 1;
                    }
                } else if (hand.results[dec][2] == 4 && hand.meldTypes.size() == 0 && pairCount == 7) {
                    // seven pairs
                    if (hand.numberBits != 133169152 && hand.numberBits != 66584576 && hand.numberBits != 33292288
                            && hand.numberBits != 260096 && hand.numberBits != 130048 && hand.numberBits != 65024
                            && hand.numberBits != 508 && hand.numberBits != 254 && hand.numberBits != 127) {
                        fanResults[dec].add(Integer.valueOf(22));
                        score += fanValues[22];
                        allTypesBlocked = 1;
                    } else {
                        fanResults[dec].add(Integer.valueOf(42));
                        score += fanValues[42];
                        flushCovered = 1;
                    }
                }
                if (matched == 0) {
                    break;
                }
            }
            // Totals per row, found melds plus the exposed ones counted before the loop.
            int chows = chowCounts[dec] + chowCount;
            int pungs = pungCounts[dec] + pungCount;
            // Pairwise equalities among the four chow slots, then each slot's number (kind % 9)
            // and suit (kind / 9); for example kind 21 is suit 2, number 3.
            int mixedTripleChow = 0;
            int eq01;
            if (chowKinds[dec][0] == chowKinds[dec][1]) {
                eq01 = 1;
            } else {
                eq01 = 0;
            }
            int eq02;
            if (chowKinds[dec][0] == chowKinds[dec][2]) {
                eq02 = 1;
            } else {
                eq02 = 0;
            }
            int eq03;
            if (chowKinds[dec][0] == chowKinds[dec][3]) {
                eq03 = 1;
            } else {
                eq03 = 0;
            }
            int eq12;
            if (chowKinds[dec][1] == chowKinds[dec][2]) {
                eq12 = 1;
            } else {
                eq12 = 0;
            }
            int eq13;
            if (chowKinds[dec][1] == chowKinds[dec][3]) {
                eq13 = 1;
            } else {
                eq13 = 0;
            }
            int eq23;
            if (chowKinds[dec][2] == chowKinds[dec][3]) {
                eq23 = 1;
            } else {
                eq23 = 0;
            }
            int number0 = chowKinds[dec][0] % 9;
            int number1 = chowKinds[dec][1] % 9;
            int number2 = chowKinds[dec][2] % 9;
            int number3 = chowKinds[dec][3] % 9;
            int suit0 = chowKinds[dec][0] / 9;
            int suit1 = chowKinds[dec][1] / 9;
            int suit2 = chowKinds[dec][2] / 9;
            int suit3 = chowKinds[dec][3] / 9;
            // mixedTripleChow is set when some three of the four chows share a number across three
            // different suits. Equal kinds then choose one id: all four equal gives 46, any three
            // equal 28, two separate equal pairs 24, and a single equal pair 10. Example: kinds
            // [2, 2, 11, 11] match eq01 and eq23 only, giving 24.
            if (chows == 4) {
                if (suit0 != suit1 && suit1 != suit2 && suit0 != suit2 && number0 == number1 && number0 == number2) {
                    mixedTripleChow = 1;
                }
                if (suit0 != suit1 && suit1 != suit3 && suit0 != suit3 && number0 == number1 && number0 == number3) {
                    mixedTripleChow = 1;
                }
                if (suit0 != suit2 && suit2 != suit3 && suit0 != suit3 && number0 == number2 && number0 == number3) {
                    mixedTripleChow = 1;
                }
                if (suit1 != suit2 && suit2 != suit3 && suit1 != suit3 && number1 == number2 && number1 == number3) {
                    mixedTripleChow = 1;
                }
                if (eq01 != 0 && eq02 != 0 && eq03 != 0) {
                    fanResults[dec].add(Integer.valueOf(46));
                    score += fanValues[46];
                    majorFan = 1;
                    fourIdentical = 1;
                } else if (eq01 != 0 && eq02 != 0 || eq01 != 0 && eq03 != 0 || eq01 != 0 && eq13 != 0 || eq02 != 0 && eq03 != 0
                        || eq02 != 0 && eq23 != 0 || eq03 != 0 && eq13 != 0 || eq03 != 0 && eq23 != 0 || eq12 != 0 && eq13 != 0) {
                    fanResults[dec].add(Integer.valueOf(28));
                    score += fanValues[28];
                } else if (eq01 == 0 && eq23 == 0) {
                    if (eq03 == 0 && eq12 == 0) {
                        if (eq02 != 0 || eq13 != 0) {
                            if (eq02 != 0 && eq13 != 0) {
                                fanResults[dec].add(Integer.valueOf(24));
                                score += fanValues[24];
                            } else {
                                fanResults[dec].add(Integer.valueOf(10));
                                score += fanValues[10];
                            }
                        }
                    } else if (eq03 != 0 && eq12 != 0) {
                        fanResults[dec].add(Integer.valueOf(24));
                        score += fanValues[24];
                    } else {
                        fanResults[dec].add(Integer.valueOf(10));
                        score += fanValues[10];
                    }
                } else if (eq23 != 0 && eq01 != 0) {
                    fanResults[dec].add(Integer.valueOf(24));
                    score += fanValues[24];
                } else {
                    fanResults[dec].add(Integer.valueOf(10));
                    score += fanValues[10];
                }
                // Four chows also add fan 0, except when the four-identical id 46 was given.
                if (fourIdentical == 0) {
                    fanResults[dec].add(Integer.valueOf(0));
                    score += fanValues[0];
                }
            } else if (chows == 3) {
                if (suit0 != suit1 && suit1 != suit2 && suit0 != suit2 && number0 == number1 && number0 == number2) {
                    mixedTripleChow = 1;
                } else {
                    mixedTripleChow = 0;
                }
                if (eq01 != 0 || eq02 != 0 || eq12 != 0) {
                    fanResults[dec].add(Integer.valueOf(10));
                    score += fanValues[10];
                }
            } else if (chows == 2 && eq01 != 0) {
                fanResults[dec].add(Integer.valueOf(10));
                score += fanValues[10];
                mixedTripleChow = 0;
            }
            int pureStraight;
            // Finds the first suit whose nine number bits are all set (511 << suit * 9, e.g. bits
            // 9 to 17 for suit 1), then looks for chows in that suit starting at numbers 0, 3 and
            // 6. Once a full suit is found no later suit is examined.
            straightCheck: {
                if (chows >= 3) {
                    for (int suit = 0; suit < 3; suit++) {
                        int suitMask = 511 << suit * 9;
                        if ((hand.numberBits & suitMask) == suitMask) {
                            int hasMiddle = 0;
                            int hasLow = 0;
                            int hasHigh = 0;
                            for (int n = 0; n < chows; n++) {
                                int chowSuit = chowKinds[dec][n] / 9;
                                int chowNumber = chowKinds[dec][n] % 9;
                                if (chowSuit == suit) {
                                    if (chowNumber == 0) {
                                        hasLow = 1;
                                    } else if (chowNumber == 3) {
                                        hasMiddle = 1;
                                    } else if (chowNumber == 6) {
                                        hasHigh = 1;
                                    }
                                }
                            }
                            pureStraight = hasLow != 0 && hasMiddle != 0 && hasHigh != 0 ? 1 : 0;
                            break straightCheck;
                        }
                    }
                }
                pureStraight = 0;
            }
            if (pungs >= 3) {
                // pungs - pungCount are the pungs found in the concealed tiles; concealed kongs
                // are added back because the meld loop counted them among the exposed pungCount.
                int concealedPungs = pungs - pungCount + hand.concealedKongCount;
                // On a discard win one pung is taken off the concealed count unless this row's
                // wait kind equals the discarded kind; 3 concealed gives id 19 and 4 gives id 33.
                if (selfDrawn == 0 && waitKind != discardKind) {
                    concealedPungs--;
                }
                if (concealedPungs == 3) {
                    fanResults[dec].add(Integer.valueOf(19));
                    score = fanValues[19] + score;
                } else if (concealedPungs == 4) {
                    fanResults[dec].add(Integer.valueOf(33));
                    score = fanValues[33] + score;
                    majorFan = 1;
                }
                // Exchange sort into ascending kind order, so honor kinds (27 and up) come after
                // suited ones.
                System.arraycopy(pungKinds[dec], 0, sortedPungs, 0, pungs);
                for (int first = 0; first < pungs; first++) {
                    for (int second = first + 1; second < pungs; second++) {
                        if (sortedPungs[first] > sortedPungs[second]) {
                            int swap = sortedPungs[first];
                            sortedPungs[first] = sortedPungs[second];
                            sortedPungs[second] = swap;
                        }
                    }
                }
                int shiftedPungs = 0;
                int fourShifted = 0;
                int sameNumber = 0;
                int index = 0;
                int suitedPungs = 0;
                // Counts the suited kinds at the front of the sorted list.
                while (index < pungs && sortedPungs[index] < 27) {
                    index++;
                    suitedPungs++;
                }
                // stepXY is 1 when sorted entry Y is exactly one kind above entry X.
                int step01;
                if (sortedPungs[0] + 1 == sortedPungs[1]) {
                    step01 = 1;
                } else {
                    step01 = 0;
                }
                int step12;
                if (sortedPungs[1] + 1 == sortedPungs[2]) {
                    step12 = 1;
                } else {
                    step12 = 0;
                }
                int step23;
                if (sortedPungs[2] + 1 == sortedPungs[3]) {
                    step23 = 1;
                } else {
                    step23 = 0;
                }
                // A run of four consecutive kinds counts only if its first kind has number 0 to 5
                // in its suit, keeping the run inside the suit: kind 14 (suit 1, number 5) gives
                // 14 to 17, while kind 15 would reach 18 in the next suit. A run of three needs
                // number 0 to 6.
                if (suitedPungs >= 4) {
                    if (step01 != 0 && step12 != 0 && step23 != 0
                            && (sortedPungs[0] <= 5 || sortedPungs[0] >= 9 && sortedPungs[0] <= 14 || sortedPungs[0] >= 18 && sortedPungs[0] <= 23)) {
                        fourShifted = 1;
                    }
                    if (fourShifted == 0) {
                        if (step01 != 0 && step12 != 0) {
                            if (sortedPungs[0] <= 6 || sortedPungs[0] >= 9 && sortedPungs[0] <= 15 || sortedPungs[0] >= 18 && sortedPungs[0] <= 24) {
                                shiftedPungs = 1;
                            }
                        } else if (step12 != 0 && step23 != 0
                                && (sortedPungs[1] <= 6 || sortedPungs[1] >= 9 && sortedPungs[1] <= 15 || sortedPungs[1] >= 18 && sortedPungs[1] <= 24)) {
                            shiftedPungs = 1;
                        }
                    }
                    // Any three of the four pungs sharing a number sets sameNumber.
                    if (sortedPungs[0] % 9 == sortedPungs[1] % 9 && sortedPungs[1] % 9 == sortedPungs[2] % 9) {
                        sameNumber = 1;
                    }
                    if (sortedPungs[0] % 9 == sortedPungs[1] % 9 && sortedPungs[1] % 9 == sortedPungs[3] % 9) {
                        sameNumber = 1;
                    }
                    if (sortedPungs[0] % 9 == sortedPungs[2] % 9 && sortedPungs[2] % 9 == sortedPungs[3] % 9) {
                        sameNumber = 1;
                    }
                    if (sortedPungs[1] % 9 == sortedPungs[2] % 9 && sortedPungs[2] % 9 == sortedPungs[3] % 9) {
                        sameNumber = 1;
                    }
                }
                // With three or more suited pungs the first three sorted entries are tested the
                // same way.
                if (suitedPungs >= 3) {
                    if (step01 != 0 && step12 != 0
                            && (sortedPungs[0] <= 6 || sortedPungs[0] >= 9 && sortedPungs[0] <= 15 || sortedPungs[0] >= 18 && sortedPungs[0] <= 24)) {
                        shiftedPungs = 1;
                    }
                    if (sortedPungs[0] % 9 == sortedPungs[1] % 9 && sortedPungs[1] % 9 == sortedPungs[2] % 9) {
                        sameNumber = 1;
                    }
                }
                // Only the strongest of the three pung patterns is added: four consecutive, then
                // three consecutive, then same number.
                if (fourShifted != 0) {
                    fanResults[dec].add(Integer.valueOf(31));
                    score += fanValues[31];
                } else if (shiftedPungs != 0) {
                    fanResults[dec].add(Integer.valueOf(30));
                    score += fanValues[30];
                } else if (sameNumber != 0) {
                    fanResults[dec].add(Integer.valueOf(29));
                    score += fanValues[29];
                }
            }
            if (chows > 0) {
                int pureOutside = 1;
                int outside = 1;
                // Every chow must start at number 0 or 6, so each one holds a number-0 or number-8
                // tile.
                for (int n = 0; n < chows; n++) {
                    int number = chowKinds[dec][n] % 9;
                    if (number != 0 && number != 6) {
                        outside = 0;
                        pureOutside = 0;
                    }
                }
                // An honor pung keeps outside but clears pureOutside, and a suited pung must be
                // number 0 or 8 to keep either flag.
                if (outside != 0 && pureOutside != 0) {
                    for (int n = 0; n < pungs; n++) {
                        int number = pungKinds[dec][n] % 9;
                        if (pungKinds[dec][n] >= 27) {
                            pureOutside = 0;
                        } else if (number != 0 && number != 8) {
                            outside = 0;
                            pureOutside = 0;
                        }
                    }
                }
                // The wait counts as terminal when waitKind % 9 is 0 or 8.
                int terminalWait;
                if (waitKind % 9 != 0 && waitKind % 9 != 8) {
                    terminalWait = 0;
                } else {
                    terminalWait = 1;
                }
                int honorWait = waitKind >= 27 ? 1 : 0;
                // pureOutside with a terminal wait gives id 20; otherwise outside with a terminal
                // or honor wait gives id 18.
                if (pureOutside != 0 && terminalWait != 0) {
                    fanResults[dec].add(Integer.valueOf(20));
                    score += fanValues[20];
                } else if (outside != 0 && (terminalWait != 0 || honorWait != 0)) {
                    fanResults[dec].add(Integer.valueOf(18));
                    score += fanValues[18];
                }
            }
            // The ids in this block are added without fanValues, so they do not affect which row
            // is best. majorFan is declared outside the row loop, so a value set for an earlier
            // row is still 1 here.
            if (pungs == 4) {
                // honorBits has no bit above the seven low ones and numberBits is 0, so the hand
                // holds honors only.
                if ((hand.honorBits & 0x7f) == hand.honorBits) {
                    if (hand.numberBits == 0) {
                        fanResults[dec].add(Integer.valueOf(39));
                        honorsOnly = 1;
                        majorFan = 1;
                    }
                }
                // Both tests use the mask 0x3f9fcfe on numberBits; the first also needs no honor
                // bits, and id 15 follows only when no major id was set.
                if ((hand.honorBits & 0x7f) == 0 && (0x3f9fcfe & hand.numberBits) == 0) {
                    fanResults[dec].add(Integer.valueOf(37));
                    majorFan = 1;
                } else {
                    if ((0x3f9fcfe & hand.numberBits) == 0) {
                        fanResults[dec].add(Integer.valueOf(27));
                        majorFan = 1;
                    }
                }
                if (majorFan == 0) {
                    fanResults[dec].add(Integer.valueOf(15));
                }
            }
            // Needs one suit with all nine number bits set, a concealed hand, and some suit
            // holding at least three of both its number-0 and number-8 kinds. The ids 45 then
            // suppress fan 1 and fan 26 later.
            if (((hand.numberBits & 0x7fc0000) == 133955584 || (hand.numberBits & 0x3fe00) == 261632 || (hand.numberBits & 0x1ff) == 511) && concealed != 0
                    && (hand.tileCounts[0] >= 3 && hand.tileCounts[8] >= 3 || hand.tileCounts[9] >= 3 && hand.tileCounts[17] >= 3
                            || hand.tileCounts[18] >= 3 && hand.tileCounts[26] >= 3)) {
                fanResults[dec].add(Integer.valueOf(45));
                blocksConcealed = 1;
                flushCovered = 1;
            }
            if (mixedTripleChow != 0) {
                fanResults[dec].add(Integer.valueOf(17));
                score = fanValues[17] + score;
            }
            if (pureStraight != 0) {
                fanResults[dec].add(Integer.valueOf(21));
                score += fanValues[21];
            }
            // The strict comparison keeps the earliest row on ties; if every row scores 0, row 0
            // is returned.
            if (bestFanScore < score) {
                bestFanScore = score;
                bestDecomposition = dec;
                bestWaitKind = hand.results[dec][1];
            }
        }
        // The hand-wide fans below are appended to the chosen row's list.
        Vector<Integer> result = fanResults[bestDecomposition];
        // Four melds other than concealed kongs, won without drawing the tile oneself.
        int allMelded = hand.meldTypes.size() - hand.concealedKongCount == 4 && selfDrawn == 0 ? 1 : 0;
        if (flowerMode) {
            if (hand.extraCount != 0) {
                int firstSet = 0;
                int secondSet = 0;
                int ownFlowers = 0;
                // Flower ids start at 136; offset / 4 picks the set and offset % 4 is matched with
                // the seat's position after the dealer. Example: seat 2 with dealer 3 has ownIndex
                // 3, so tile 143 (offset 7) counts for the second set and as the seat's own
                // flower.
                int ownIndex = (seat + 4 - dealerSeat) % 4;
                for (int n = 0; n < hand.extraCount; n++) {
                    int offset = hand.extraTiles[n] - 136;
                    int group = offset / 4;
                    if (offset % 4 == ownIndex) {
                        ownFlowers++;
                    }
                    switch (group) {
                        case 0:
                            firstSet++;
                            break;
                        case 1:
                            secondSet++;
                            break;
                        default:
                            break;
                    }
                }
                // Seven or eight extras without the matching hand flag replace every other fan
                // with the single id 53 or 54.
                if (!hand.sevenFlag && hand.extraCount == 7) {
                    result.clear();
                    result.add(Integer.valueOf(53));
                    return result;
                }
                if (!hand.eightFlag && hand.extraCount == 8) {
                    result.clear();
                    result.add(Integer.valueOf(54));
                    return result;
                }
                if (firstSet == 4 && secondSet == 4) {
                    result.add(Integer.valueOf(52));
                } else if (firstSet == 4 || secondSet == 4) {
                    result.add(Integer.valueOf(51));
                }
                switch (ownFlowers) {
                    case 1:
                        result.add(Integer.valueOf(49));
                        break;
                    case 2:
                        result.add(Integer.valueOf(50));
                        break;
                    default:
                        break;
                }
                if (firstSet + secondSet == 7) {
                    result.add(Integer.valueOf(51));
                }
            } else {
                result.add(Integer.valueOf(48));
            }
        }
        // Fans for winning before any claim or kong in the round: a self-drawn win with no discard
        // yet by this hand gives 36 for the dealer and 34 otherwise, and a discard win on the very
        // first discard gives 35.
        if (!claimMade && concealed != 0) {
            if (selfDrawn != 0) {
                if (hand.discardSize == 0) {
                    if (dealerSeat == seat) {
                        result.add(Integer.valueOf(36));
                    } else {
                        result.add(Integer.valueOf(34));
                    }
                }
            } else if (discardCount == 1) {
                result.add(Integer.valueOf(35));
            }
        }
        // kongMelds counts every kong meld, concealed ones included.
        if (kongMelds == 2) {
            result.add(Integer.valueOf(14));
        } else if (kongMelds == 3) {
            result.add(Integer.valueOf(25));
        } else if (kongMelds >= 4) {
            result.add(Integer.valueOf(40));
        }
        // Kinds 31 to 33 held three or four times; tileCounts here covers melds as well, since the
        // win paths recount over meldTiles.
        int dragonPungs = 0;
        for (int n = 0; n < 3; n++) {
            if (hand.tileCounts[n + 31] == 3 || hand.tileCounts[n + 31] == 4) {
                dragonPungs++;
            }
        }
        // dragonsCovered is 1 whenever all three kinds 31 to 33 are held at least twice, which
        // later suppresses ids 6 and 47.
        int dragonsCovered;
        if (hand.tileCounts[31] >= 2 && hand.tileCounts[32] >= 2 && hand.tileCounts[33] >= 2) {
            if (dragonPungs == 3) {
                result.add(Integer.valueOf(32));
            } else if (dragonPungs == 2) {
                result.add(Integer.valueOf(23));
            }
            dragonsCovered = 1;
        } else {
            dragonsCovered = 0;
        }
        // All four wind kinds 27 to 30 at two or more give 44 when each is at three or more and 38
        // otherwise; only without that can the round and seat wind ids 4 and 5 be added.
        if (hand.tileCounts[27] >= 2 && hand.tileCounts[28] >= 2 && hand.tileCounts[29] >= 2 && hand.tileCounts[30] >= 2) {
            if (hand.tileCounts[27] >= 3 && hand.tileCounts[28] >= 3 && hand.tileCounts[29] >= 3 && hand.tileCounts[30] >= 3) {
                result.add(Integer.valueOf(44));
            } else {
                result.add(Integer.valueOf(38));
            }
        } else {
            if (hand.tileCounts[roundWind + 27] >= 3) {
                result.add(Integer.valueOf(4));
            }
            // (seat + 4 - dealerSeat) % 4 is the seat's position after the dealer; seat 1 with
            // dealer 3 gives 2, so kind 29 is checked.
            if (hand.tileCounts[(seat + 4 - dealerSeat) % 4 + 27] >= 3) {
                result.add(Integer.valueOf(5));
            }
        }
        // A win on the wall's last tile gives 8 when self-drawn and 9 on a discard, but nothing
        // for a robbed kong.
        if (remainingTiles() == 0) {
            if (selfDrawn != 0) {
                result.add(Integer.valueOf(8));
            } else if (!hand.robbedKong) {
                result.add(Integer.valueOf(9));
            }
        }
        // A robbed kong gives 12; otherwise any kong since the latest discard gives 11.
        if (hand.robbedKong) {
            result.add(Integer.valueOf(12));
        } else if (this.kongCount == 1) {
            result.add(Integer.valueOf(11));
        } else if (this.kongCount >= 2) {
            result.add(Integer.valueOf(11));
        }
        suitCheck: {
            if (honorsOnly == 0) {
                // numberBits bits 9 to 26 clear means only suit 0, bits 0 to 8 and 18 to 26 clear
                // only suit 1, bits 0 to 17 clear only suit 2. With no honors and one suit, a
                // numberBits inside the mask 0x2b80000 gives 43, else 26 unless id 42 or 45 was
                // given.
                if ((hand.honorBits & 0x7f) == 0 && ((0x7fffe00 & hand.numberBits) == 0 || (0x7fc01ff & hand.numberBits) == 0
                        || (0x3ffff & hand.numberBits) == 0)) {
                    if ((0x2b80000 & hand.numberBits) == hand.numberBits) {
                        result.add(Integer.valueOf(43));
                    } else if (flushCovered == 0) {
                        result.add(Integer.valueOf(26));
                    }
                } else {
                    // Reaches the end of the check when all three suits are present or when the
                    // hand holds honors only; otherwise one suit plus honors gives 43 when honors
                    // stay inside bit 0x20 and numbers inside 0x2b80000, and 16 in every other
                    // case.
                    if ((0x7fffe00 & hand.numberBits) != 0) {
                        if ((0x7fc01ff & hand.numberBits) != 0) {
                            if ((0x3ffff & hand.numberBits) != 0) {
                                break suitCheck;
                            }
                        }
                    }
                    if ((hand.honorBits & 0x7f) == hand.honorBits) {
                        if (hand.numberBits == 0) {
                            break suitCheck;
                        }
                    }
                    if ((hand.honorBits & 0x20) == hand.honorBits && (0x2b80000 & hand.numberBits) == hand.numberBits) {
                        result.add(Integer.valueOf(43));
                        dragonsCovered = 1;
                    } else {
                        result.add(Integer.valueOf(16));
                    }
                }
            }
        }
        if (selfDrawn != 0) {
            result.add(Integer.valueOf(2));
        }
        // Single dragon-kind ids are added only when the all-three-kinds case above did not apply.
        if (dragonsCovered == 0) {
            if (dragonPungs == 1) {
                result.add(Integer.valueOf(6));
            } else if (dragonPungs == 2) {
                result.add(Integer.valueOf(47));
            }
        }
        // The first flag holds when honorBits is exactly 127; the second when numberBits is
        // exactly 0x4060301, bits 0, 8, 9, 17, 18 and 26, the number-0 and number-8 kinds of each
        // suit.
        int allHonorsPresent = (hand.honorBits | 0x7f) == 127 && (hand.honorBits & 0x7f) == 127 ? 1 : 0;
        int allTerminalsPresent = (0x4060301 | hand.numberBits) == 67502849 && (0x4060301 & hand.numberBits) == 67502849 ? 1 : 0;
        if (allHonorsPresent != 0 && allTerminalsPresent != 0) {
            result.add(Integer.valueOf(41));
            allTypesBlocked = 1;
        } else if ((hand.honorBits & 0x7f) == 0 && (0x4060301 & hand.numberBits) == 0) {
            result.add(Integer.valueOf(3));
        }
        // Needs honor bits in both groups 0x70 and 0x0f and all three suits; skipped when id 22 or
        // 41 was given.
        if (allTypesBlocked == 0 && (hand.honorBits & 0x70) > 0 && (hand.honorBits & 0xf) > 0 && (hand.numberBits & 0x7fc0000) > 0
                && (hand.numberBits & 0x3fe00) > 0 && (hand.numberBits & 0x1ff) > 0) {
            result.add(Integer.valueOf(13));
        }
        // A concealed hand gives fan 1 unless id 45 was given.
        if (concealed != 0 && blocksConcealed == 0) {
            result.add(Integer.valueOf(1));
        }
        if (allMelded != 0) {
            result.add(Integer.valueOf(7));
        }
        if (minWinFan == 0 && result.size() == 0) {
            result.add(Integer.valueOf(55));
        }
        return result;
    }

    /**
     * Performs at most one action for the current phase and does nothing once winningSeat is set.
     * In phases 2 to 4 a pendingAction of -2 leaves every field unchanged, so step can be called
     * repeatedly until a choice is stored.
     */
    public final void step() {
        // Loop counters shared by several cases; n starts at 0 so each for (; n ...) loop begins
        // at the first listener or candidate.
        int offset = 1;
        int n = 0;
        if (this.winningSeat == -1) {
            switch (phase) {
                case 0:
                    {
                        // dealing
                        addAction(-1, -1, -1);
                        // Each call deals to one seat and passes on: four tiles while it holds
                        // fewer than 12, then two to the dealer and one to each other seat. If
                        // each draw adds one tile, calls 1 to 12 give every seat 12, call 13 gives
                        // the dealer 14, calls 14 to 16 bring the others to 13, and call 17, back
                        // at the dealer, finishes the deal.
                        if (hands[this.currentSeat].handSize < 12) {
                            hands[this.currentSeat].drawTile(false);
                            hands[this.currentSeat].drawTile(false);
                            hands[this.currentSeat].drawTile(false);
                            hands[this.currentSeat].drawTile(false);
                            this.currentSeat++;
                            this.currentSeat %= 4;
                            break;
                        }
                        if (hands[this.currentSeat].handSize < 14) {
                            if (this.currentSeat == dealerSeat) {
                                hands[this.currentSeat].drawTile(false);
                                hands[this.currentSeat].drawTile(false);
                            } else {
                                hands[this.currentSeat].drawTile(false);
                            }
                            this.currentSeat++;
                            this.currentSeat %= 4;
                            break;
                        }
                        // Deal complete: every hand is sorted and its seenTiles reset before the
                        // dealer's first decision.
                        HandAnalyzer hand0 = hands[0];
                        HandAnalyzer.sortTiles(hand0.handTiles, hand0.handSize, null, -1);
                        HandAnalyzer.fillIdentity(hand0.seenTiles);
                        HandAnalyzer hand1 = hands[1];
                        HandAnalyzer.sortTiles(hand1.handTiles, hand1.handSize, null, -1);
                        HandAnalyzer.fillIdentity(hand1.seenTiles);
                        HandAnalyzer hand2 = hands[2];
                        HandAnalyzer.sortTiles(hand2.handTiles, hand2.handSize, null, -1);
                        HandAnalyzer.fillIdentity(hand2.seenTiles);
                        HandAnalyzer hand3 = hands[3];
                        HandAnalyzer.sortTiles(hand3.handTiles, hand3.handSize, null, -1);
                        HandAnalyzer.fillIdentity(hand3.seenTiles);
                        // Builds the dealer's options exactly as drawTile does after an ordinary
                        // draw.
                        int[] options = hands[this.currentSeat].buildSummary();
                        handCandidates.clear();
                        for (int type = 17; type >= 7; type--) {
                            if (options[type] != -1) {
                                handCandidates.add(newCandidate(this.currentSeat, type, options[type]));
                            }
                        }
                        handCandidates.add(newCandidate(this.currentSeat, 18, hands[this.currentSeat].handSize - 1));
                        offeredCandidates.clear();
                        for (int m = 0; m < handCandidates.size(); m++) {
                            offeredCandidates.add(handCandidates.get(m));
                        }
                        if (offeredCandidates.size() == 1) {
                            singleOption = true;
                            this.handCandidate = 0;
                        } else {
                            this.handCandidate = offeredCandidates.size() - 2;
                        }
                        Candidate selected = handCandidates.get(this.handCandidate);
                        // -2 keeps phase 2 waiting for the dealer's choice.
                        this.pendingAction = -2;
                        bufferedTile = selected.value;
                        phase = 2;
                        break;
                    }
                case 1:
                    drawTile(false);
                    break;
                case 2:
                    {
                        // the current player chooses what to do with the hand
                        int choice = this.pendingAction;
                        // Nothing happens until a choice is stored; the chosen option is then
                        // looked up in offeredCandidates.
                        if (this.pendingAction != -2) {
                            // Cleared so that only an added kong made in this step can be robbed.
                            kongTile = -1;
                            Candidate selected = offeredCandidates.get(this.handCandidate);
                            addAction(this.pendingAction, this.handCandidate, selected.seat);
                            switch (selected.type) {
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 13:
                                case 14:
                                case 15:
                                    {
                                        // Types 7 to 15 are kongs declared from the hand, and any
                                        // kong counts as a claim for the opening-hand fans.
                                        claimMade = true;
                                        HandAnalyzer hand = hands[this.currentSeat];
                                        hand.markSpecialFlag();
                                        // A value below 136 is a tile id of the kind to meld; the
                                        // four tiles are copied from the first one found, which
                                        // relies on the sorted hand holding them side by side.
                                        if (instance.pendingAction < 136) {
                                            // concealed kong
                                            int kind = instance.pendingAction >> 2;
                                            int index = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind);
                                            System.arraycopy(hand.handTiles, index, hand.meldTiles, hand.prefixLength, 4);
                                            hand.prefixLength += 4;
                                            // The flag is set at the new meld's index, which
                                            // equals the meld count before the append.
                                            hand.suitFlags[hand.meldTypes.size()] = true;
                                            hand.meldTypes.add(Integer.valueOf(2));
                                            hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, index, 4);
                                            hand.concealedKongCount++;
                                        } else {
                                            // added kong on an exposed pung
                                            hand.claimedSlot = instance.pendingAction - 136;
                                            instance.kongTile = instance.pendingAction - 136;
                                            int kind = instance.pendingAction - 136 >> 2;
                                            int index = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind);
                                            int meldOffset = 0;
                                            for (int meld = 0; meld < hand.meldTypes.size(); meld++) {
                                                switch (hand.meldTypes.get(meld).intValue()) {
                                                    case 1:
                                                        if (hand.meldTiles[meldOffset] >> 2 == kind) {
                                                            hand.meldTypes.set(meld, 2);
                                                            System.arraycopy(hand.meldTiles, meldOffset, hand.meldTiles, meldOffset + 1,
                                                                    hand.prefixLength - meldOffset);
                                                            hand.meldTiles[meldOffset] = hand.handTiles[index];
                                                            hand.prefixLength++;
                                                            hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, index, 1);
                                                            meld = hand.meldTypes.size();
                                                        }
                                                        meldOffset += 3;
                                                        break;
                                                    case 2:
                                                        meldOffset += 4;
                                                        break;
                                                    default:
                                                        meldOffset += 3;
                                                        break;
                                                }
                                            }
                                        }
                                        // After removing tiles, seenTiles is reset to the identity
                                        // order for the remaining positions.
                                        for (int m = 0; m < hand.handSize; m++) {
                                            hand.seenTiles[m] = m;
                                        }
                                        this.kongCount++;
                                        this.pendingAction = -1;
                                        phase = 5;
                                        // Only a non-negative claimedSlot, set by the added-kong
                                        // path, opens robbing; otherwise phase 5 draws the
                                        // replacement tile.
                                        kongTile = hands[this.currentSeat].claimedSlot;
                                        if (kongTile >= 0) {
                                            // others may rob the added kong
                                            handCandidates.clear();
                                            // Checks the other three seats in turn order; each
                                            // whose evaluateWait on the kong tile reaches
                                            // minWinFan gets a type-16 option, and any such option
                                            // switches to phase 4 with all of them offered.
                                            for (; offset < 4; offset++) {
                                                int other = (this.currentSeat + offset) % 4;
                                                if (hands[other].evaluateWait(kongTile) >= minWinFan) {
                                                    handCandidates.add(newCandidate(other, 16, kongTile));
                                                }
                                            }
                                            if (handCandidates.size() > 0) {
                                                phase = 4;
                                                offeredCandidates.clear();
                                                for (int m = 0; m < handCandidates.size(); m++) {
                                                    offeredCandidates.add(handCandidates.get(m));
                                                }
                                                this.pendingAction = -2;
                                                this.handCandidate = 0;
                                            }
                                        }
                                        for (int m = 0; m < listeners.size(); m++) {
                                            // The second argument is null because a kong from the
                                            // hand has no seat that gave the tile.
                                            listeners.get(m).onKong(hands[this.currentSeat], null);
                                        }
                                        break;
                                    }
                                case 17:
                                    {
                                        // self-drawn win
                                        this.winningSeat = this.currentSeat;
                                        // The concealed tiles are appended after the melds and
                                        // counts are rebuilt over the whole, since calculateFans
                                        // reads tileCounts across melds and hand.
                                        lastWinner = this.winningSeat;
                                        HandAnalyzer hand = hands[this.winningSeat];
                                        System.arraycopy(hand.handTiles, 0, hand.meldTiles, hand.prefixLength, hand.handSize);
                                        hand.prefixLength += hand.handSize;
                                        hand.updateCounts(hand.meldTiles, hand.prefixLength);
                                        endReason = 2;
                                        this.pendingAction = -1;
                                        for (int m = 0; m < listeners.size(); m++) {
                                            listeners.get(m).onSelfDrawnWin(hands[this.currentSeat]);
                                        }
                                        break;
                                    }
                                case 18:
                                    {
                                        // discard
                                        hasDiscarded = true;
                                        HandAnalyzer hand = hands[this.currentSeat];
                                        // choice is a position in handTiles; the tile goes to the
                                        // seat's discards and the table-wide tileLog before it
                                        // leaves the hand.
                                        hand.discards[hand.discardSize] = hand.handTiles[choice];
                                        hand.discardSize++;
                                        instance.tileLog[instance.discardCount] = hand.handTiles[choice];
                                        instance.discardCount++;
                                        hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, choice, 1);
                                        HandAnalyzer.fillIdentity(hand.seenTiles);
                                        hand.markSpecialFlag();
                                        lastDiscarder = this.currentSeat;
                                        lastClaimer = -1;
                                        for (int m = 0; m < listeners.size(); m++) {
                                            listeners.get(m).onDiscard();
                                        }
                                        // Kong count for fan 11 covers only kongs since this
                                        // discard.
                                        this.kongCount = 0;
                                        if (handCandidates.size() != 0) {
                                            handCandidates.clear();
                                        }
                                        // options of the other three players on the discarded tile:
                                        // 0-2 chow, 3 pung, 4 kong, 5 win
                                        for (int m = 0; m < 3; m++) {
                                            HandAnalyzer other = hands[(this.currentSeat + m + 1) % 4];
                                            int tile = tileLog[discardCount - 1];
                                            int[] option = this.claimOptions[m];
                                            // Counts are rebuilt from the concealed tiles only, so
                                            // a pung needs two held and a kong three of the
                                            // discarded kind.
                                            other.updateCounts(other.handTiles, other.handSize);
                                            if (option == null || option.length < 20) {
                                                option = new int[20];
                                            }
                                            HandAnalyzer.fillArray(option, -1);
                                            int kind = tile >> 2;
                                            if (other.evaluateWait(tile) >= instance.minWinFan) {
                                                option[5] = tile;
                                            }
                                            if (other.tileCounts[kind] >= 2) {
                                                option[3] = tile;
                                            }
                                            if (other.tileCounts[kind] == 3) {
                                                option[4] = tile;
                                            }
                                            // Chow flags read neighbouring kinds from numberBits,
                                            // and the kind % 9 bounds keep them in the suit: kind
                                            // 10 (number 1) can only be the middle or lowest tile
                                            // of a chow. Honor kinds never allow chows.
                                            if (kind >= 0 && kind <= 26) {
                                                int hasMinus2 = kind >= 2 ? (other.numberBits & 1 << kind - 2) > 0 ? 1 : 0 : 0;
                                                int hasMinus1;
                                                if (kind > 0) {
                                                    if ((other.numberBits & 1 << kind - 1) > 0) {
                                                        hasMinus1 = 1;
                                                    } else {
                                                        hasMinus1 = 0;
                                                    }
                                                } else {
                                                    hasMinus1 = 0;
                                                }
                                                int hasPlus1;
                                                if ((other.numberBits & 1 << kind + 1) > 0) {
                                                    hasPlus1 = 1;
                                                } else {
                                                    hasPlus1 = 0;
                                                }
                                                int hasPlus2 = (other.numberBits & 1 << kind + 2) > 0 ? 1 : 0;
                                                if (kind % 9 >= 2 && hasMinus2 != 0 && hasMinus1 != 0) {
                                                    option[0] = tile;
                                                }
                                                if (kind % 9 > 0 && kind % 9 <= 7 && hasMinus1 != 0 && hasPlus1 != 0) {
                                                    option[1] = tile;
                                                }
                                                if (kind % 9 <= 6 && hasPlus1 != 0 && hasPlus2 != 0) {
                                                    option[2] = tile;
                                                }
                                            }
                                            claimOptions[m] = option;
                                        }
                                        // The queue holds wins first, then kongs, then pungs, each
                                        // in turn order from the seat after the discarder; chows
                                        // follow last, and only for the next seat,
                                        // highest-position first.
                                        for (int type = 5; type > 2; type--) {
                                            for (int m = 0; m < 3; m++) {
                                                if (this.claimOptions[m][type] != -1) {
                                                    handCandidates.add(newCandidate((this.currentSeat + m + 1) % 4, type, this.claimOptions[m][type]));
                                                }
                                            }
                                        }
                                        // only the next player may chow
                                        for (int type = 2; type >= 0; type--) {
                                            if (this.claimOptions[0][type] != -1) {
                                                handCandidates.add(newCandidate((this.currentSeat + 1) % 4, type, this.claimOptions[0][type]));
                                            }
                                        }
                                        // pendingAction -1 makes the next step, now in phase 3,
                                        // offer the first group.
                                        candidateCursor = 0;
                                        this.pendingAction = -1;
                                        phase = 3;
                                        break;
                                    }
                                default:
                                    break;
                            }
                            singleOption = false;
                            // Phase 4 still needs its robbing options, so the list is kept only
                            // then.
                            if (phase != 4) {
                                offeredCandidates.clear();
                            }
                        }
                        break;
                    }
                case 3:
                    // the other players answer a discard
                    if (this.pendingAction == -1) {
                        addAction(this.pendingAction, 0, 5);
                        if (candidateCursor < handCandidates.size()) {
                            this.pendingAction = -2;
                            offeredCandidates.clear();
                            Candidate selected;
                            do {
                                selected = handCandidates.get(candidateCursor);
                                offeredCandidates.add(selected);
                                candidateCursor++;
                            } while (candidateCursor < handCandidates.size() && selected.seat == handCandidates.get(candidateCursor).seat);
                            this.handCandidate = 0;
                            break;
                        }
                        nextSeat();
                        break;
                    }
                    if (this.pendingAction != -2) {
                        Candidate selected = offeredCandidates.get(this.handCandidate);
                        addAction(this.pendingAction, this.handCandidate, selected.seat);
                        // A win on the discard is the only claim that does not set claimMade.
                        if (selected.type != 5) {
                            claimMade = true;
                        }
                        switch (selected.type) {
                            case 0:
                                {
                                    int claimer = selected.seat;
                                    HandAnalyzer hand = hands[claimer];
                                    // The discard is the highest kind, so the held tiles of kind -
                                    // 2 and kind - 1 are stored before it. first lies before
                                    // second in the sorted hand, so after removing first the
                                    // second sits at second - 1.
                                    int kind = instance.tileLog[instance.discardCount - 1] >> 2;
                                    int first = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind - 2);
                                    int second = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind - 1);
                                    hand.meldTiles[hand.prefixLength] = hand.handTiles[first];
                                    hand.meldTiles[hand.prefixLength + 1] = hand.handTiles[second];
                                    hand.meldTiles[hand.prefixLength + 2] = instance.tileLog[instance.discardCount - 1];
                                    hand.prefixLength += 3;
                                    hand.meldTypes.add(Integer.valueOf(0));
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, first, 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, second - 1, 1);
                                    HandAnalyzer.markLastDiscardClaimed();
                                    for (int m = 0; m < listeners.size(); m++) {
                                        listeners.get(m).onChow(hands[claimer], hands[this.currentSeat]);
                                    }
                                    // The claimer becomes current and may only discard, so phase 2
                                    // waits with the discard as the single option.
                                    this.currentSeat = claimer;
                                    handCandidates.clear();
                                    singleOption = true;
                                    handCandidates.add(newCandidate(this.currentSeat, 18, hands[this.currentSeat].handSize - 1));
                                    offeredCandidates.clear();
                                    for (; n < handCandidates.size(); n++) {
                                        offeredCandidates.add(handCandidates.get(n));
                                    }
                                    this.handCandidate = handCandidates.size() - 1;
                                    bufferedTile = handCandidates.get(this.handCandidate).value;
                                    phase = 2;
                                    this.pendingAction = -2;
                                    break;
                                }
                            case 1:
                                {
                                    int claimer = selected.seat;
                                    HandAnalyzer hand = hands[claimer];
                                    // The discard is the middle kind, stored between the held
                                    // tiles of kind - 1 and kind + 1; the removals shift as in the
                                    // chow above.
                                    int kind = instance.tileLog[instance.discardCount - 1] >> 2;
                                    int first = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind - 1);
                                    int second = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind + 1);
                                    hand.meldTiles[hand.prefixLength] = hand.handTiles[first];
                                    hand.meldTiles[hand.prefixLength + 1] = instance.tileLog[instance.discardCount - 1];
                                    hand.meldTiles[hand.prefixLength + 2] = hand.handTiles[second];
                                    hand.prefixLength += 3;
                                    hand.meldTypes.add(Integer.valueOf(0));
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, first, 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, second - 1, 1);
                                    HandAnalyzer.markLastDiscardClaimed();
                                    for (int m = 0; m < listeners.size(); m++) {
                                        listeners.get(m).onChow(hands[claimer], hands[this.currentSeat]);
                                    }
                                    this.currentSeat = claimer;
                                    handCandidates.clear();
                                    singleOption = true;
                                    handCandidates.add(newCandidate(this.currentSeat, 18, hands[this.currentSeat].handSize - 1));
                                    offeredCandidates.clear();
                                    for (; n < handCandidates.size(); n++) {
                                        offeredCandidates.add(handCandidates.get(n));
                                    }
                                    this.handCandidate = handCandidates.size() - 1;
                                    bufferedTile = handCandidates.get(this.handCandidate).value;
                                    phase = 2;
                                    this.pendingAction = -2;
                                    break;
                                }
                            case 2:
                                {
                                    int claimer = selected.seat;
                                    HandAnalyzer hand = hands[claimer];
                                    // The discard is the lowest kind, stored before the held tiles
                                    // of kind + 1 and kind + 2.
                                    int kind = instance.tileLog[instance.discardCount - 1] >> 2;
                                    int first = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind + 1);
                                    int second = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind + 2);
                                    hand.meldTiles[hand.prefixLength] = instance.tileLog[instance.discardCount - 1];
                                    hand.meldTiles[hand.prefixLength + 1] = hand.handTiles[first];
                                    hand.meldTiles[hand.prefixLength + 2] = hand.handTiles[second];
                                    hand.prefixLength += 3;
                                    hand.meldTypes.add(Integer.valueOf(0));
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, first, 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize, second - 1, 1);
                                    HandAnalyzer.markLastDiscardClaimed();
                                    for (int m = 0; m < listeners.size(); m++) {
                                        listeners.get(m).onChow(hands[claimer], hands[this.currentSeat]);
                                    }
                                    this.currentSeat = claimer;
                                    handCandidates.clear();
                                    singleOption = true;
                                    handCandidates.add(newCandidate(this.currentSeat, 18, hands[this.currentSeat].handSize - 1));
                                    offeredCandidates.clear();
                                    for (; n < handCandidates.size(); n++) {
                                        offeredCandidates.add(handCandidates.get(n));
                                    }
                                    this.handCandidate = handCandidates.size() - 1;
                                    bufferedTile = handCandidates.get(this.handCandidate).value;
                                    phase = 2;
                                    this.pendingAction = -2;
                                    break;
                                }
                            case 3:
                                {
                                    int claimer = selected.seat;
                                    HandAnalyzer hand = hands[claimer];
                                    int kind = instance.tileLog[instance.discardCount - 1] >> 2;
                                    // The two held tiles are copied from the first matching
                                    // position and the discard is stored third; each removal
                                    // searches for the kind again because positions shift.
                                    int first = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind);
                                    System.arraycopy(hand.handTiles, first, hand.meldTiles, hand.prefixLength, 2);
                                    hand.meldTiles[hand.prefixLength + 2] = instance.tileLog[instance.discardCount - 1];
                                    hand.prefixLength += 3;
                                    hand.meldTypes.add(Integer.valueOf(1));
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize,
                                            HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind), 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize,
                                            HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind), 1);
                                    HandAnalyzer.markLastDiscardClaimed();
                                    for (int m = 0; m < listeners.size(); m++) {
                                        listeners.get(m).onPung(hands[claimer], hands[this.currentSeat]);
                                    }
                                    this.currentSeat = claimer;
                                    handCandidates.clear();
                                    singleOption = true;
                                    handCandidates.add(newCandidate(this.currentSeat, 18, hands[this.currentSeat].handSize - 1));
                                    offeredCandidates.clear();
                                    for (; n < handCandidates.size(); n++) {
                                        offeredCandidates.add(handCandidates.get(n));
                                    }
                                    this.handCandidate = handCandidates.size() - 1;
                                    bufferedTile = handCandidates.get(this.handCandidate).value;
                                    phase = 2;
                                    this.pendingAction = -2;
                                    break;
                                }
                            case 4:
                                {
                                    int claimer = selected.seat;
                                    HandAnalyzer hand = hands[claimer];
                                    int kind = instance.tileLog[instance.discardCount - 1] >> 2;
                                    int first = HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind);
                                    System.arraycopy(hand.handTiles, first, hand.meldTiles, hand.prefixLength, 3);
                                    hand.meldTiles[hand.prefixLength + 3] = instance.tileLog[instance.discardCount - 1];
                                    hand.prefixLength += 4;
                                    hand.meldTypes.add(Integer.valueOf(2));
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize,
                                            HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind), 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize,
                                            HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind), 1);
                                    hand.handSize = HandAnalyzer.removeTiles(hand.handTiles, hand.handSize,
                                            HandAnalyzer.indexOfKind(hand.handTiles, hand.handSize, kind), 1);
                                    HandAnalyzer.markLastDiscardClaimed();
                                    // After the claimed kong the claimer becomes current and phase
                                    // 5 gives the replacement draw.
                                    for (int m = 0; m < hand.handSize; m++) {
                                        hand.seenTiles[m] = m;
                                    }
                                    this.kongCount++;
                                    for (; n < listeners.size(); n++) {
                                        listeners.get(n).onKong(hands[claimer], hands[this.currentSeat]);
                                    }
                                    this.currentSeat = claimer;
                                    handCandidates.clear();
                                    phase = 5;
                                    break;
                                }
                            case 5:
                                {
                                    // win on the discard
                                    this.winningSeat = selected.seat;
                                    lastWinner = this.winningSeat;
                                    loserSeat = this.currentSeat;
                                    HandAnalyzer hand = hands[this.winningSeat];
                                    hand.handTiles[hand.handSize] = instance.tileLog[instance.discardCount - 1];
                                    hand.handSize++;
                                    HandAnalyzer.sortTiles(hand.handTiles, hand.handSize, null, -1);
                                    System.arraycopy(hand.handTiles, 0, hand.meldTiles, hand.prefixLength, hand.handSize);
                                    hand.prefixLength += hand.handSize;
                                    hand.updateCounts(hand.meldTiles, hand.prefixLength);
                                    endReason = 1;
                                    for (; n < listeners.size(); n++) {
                                        listeners.get(n).onDiscardWin(hands[this.winningSeat], hands[loserSeat]);
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                    break;
                case 4:
                    // others answer an added kong
                    if (this.pendingAction == -1) {
                        addAction(this.pendingAction, 0, 5);
                        // The decrement cancels the increment in nextSeat, so the kong owner stays
                        // current and makes the replacement draw of phase 5. For seat 0 this gives
                        // -1, and (-1 + 1) % 4 is 0.
                        this.currentSeat--;
                        nextSeat();
                        phase = 5;
                        break;
                    }
                    if (this.pendingAction != -2) {
                        // Any answer other than a pass is looked up in the offered robbing
                        // options.
                        Candidate selected = offeredCandidates.get(this.handCandidate);
                        addAction(this.pendingAction, this.handCandidate, selected.seat);
                        switch (selected.type) {
                            case 16:
                                {
                                    // robbing the kong
                                    int robber = this.winningSeat = selected.seat;
                                    lastWinner = this.winningSeat;
                                    loserSeat = this.currentSeat;
                                    this.currentSeat = robber;
                                    hands[this.winningSeat].handTiles[hands[this.winningSeat].handSize] = hands[loserSeat].claimedSlot;
                                    hands[this.winningSeat].handSize++;
                                    HandAnalyzer hand = hands[this.winningSeat];
                                    HandAnalyzer.sortTiles(hand.handTiles, hand.handSize, null, -1);
                                    System.arraycopy(hand.handTiles, 0, hand.meldTiles, hand.prefixLength, hand.handSize);
                                    hand.prefixLength += hand.handSize;
                                    hand.updateCounts(hand.meldTiles, hand.prefixLength);
                                    hand.robbedKong = true;
                                    endReason = 2;
                                    for (; n < listeners.size(); n++) {
                                        listeners.get(n).onDiscardWin(hands[this.winningSeat], hands[loserSeat]);
                                    }
                                    break;
                                }
                            default:
                                break;
                        }
                        // The robbing options are dropped after any answer.
                        offeredCandidates.clear();
                    }
                    break;
                case 5:
                    // Replacement draw after a kong, either after the robbing window closed or
                    // straight after a kong that could not be robbed.
                    drawTile(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Prepares a new match: stores the fan table, start seat and win threshold, replaces all four
     * analyzers and sets dealerSeat to -1 so that the first newRound makes startSeat the dealer.
     * It must run before newRound, which uses every hands entry.
     */
    public final void setup(int minWinFan, int startSeat, int[] fanValues) {
        this.fanValues = fanValues;
        this.startSeat = startSeat;
        this.minWinFan = minWinFan;
        roundWind = 0;
        dealerSeat = -1;
        for (int n = 0; n < 4; n++) {
            if (hands[n] != null) {
                hands[n] = null;
            }
            hands[n] = new HandAnalyzer(n);
        }
        phase = 0;
        repeatCount = 0;
        winningSeat = -1;
        lastWinner = -1;
        roundNumber = 0;
        kongTile = -1;
        dealerContinues = false;
    }

    /**
     * Resets each hand and the table for the next round, keeps actions as the log, rebuilds the
     * wall and chooses the dealer from winnerSeat and the previous endReason, leaving phase 0 with
     * the dealer about to deal.
     */
    public final void newRound(int winnerSeat, Vector<ValueSet> actions) {
        roundNumber++;
        kongTile = -1;
        singleOption = false;
        hasDiscarded = false;
        claimMade = false;
        for (int seat = 0; seat < 4; seat++) {
            HandAnalyzer hand = hands[seat];
            hand.status = -1;
            hand.sevenFlag = false;
            hand.eightFlag = false;
            HandAnalyzer.fillArray(hand.handTiles, 0);
            HandAnalyzer.fillArray(hand.meldTiles, 0);
            HandAnalyzer.fillArray(hand.extraTiles, 0);
            HandAnalyzer.fillArray(hand.tileCounts, 0);
            HandAnalyzer.fillArray(hand.discards, 0);
            hand.selectedTile = -1;
            hand.bonus = 0;
            hand.meldTypes.clear();
            hand.honorBits = 0;
            hand.numberBits = 0;
            hand.handSize = 0;
            hand.prefixLength = 0;
            hand.discardSize = 0;
            hand.lastTile = -1;
            hand.drawCount = 0;
            hand.extraCount = 0;
            hand.concealedKongCount = 0;
            hand.turn = 0;
            hand.robbedKong = false;
            hand.readyHand = false;
            hand.claimedSlot = -1;
            instance.kongTile = instance.pendingAction - 136;
            for (int kind = 0; kind < 34; kind++) {
                hand.tileCounts[kind] = 0;
            }
            for (int n = 0; n < hand.suitFlags.length; n++) {
                hand.suitFlags[n] = false;
            }
            HandAnalyzer.fillArray(hand.seenTiles, 0);
            for (int n = 0; n < 4; n++) {
                hand.claimedFrom[n] = false;
                hand.passedFrom[n] = false;
            }
            hand.chowTotal = 0;
            hand.pungTotal = 0;
            hand.kongTotal = 0;
            hand.winTotal = 0;
            hand.selfDrawTotal = 0;
            hand.dealInTotal = 0;
            hand.flowerTotal = 0;
        }
        // Every later addAction in this round appends to the vector passed in here.
        this.actions = actions;
        bufferedTile = 0;
        turnCounter = 0;
        // -1 means no decision is open while dealing.
        pendingAction = -1;
        phase = 0;
        for (int n = 0; n < wall.length; n++) {
            wall[n] = 0;
        }
        discardCount = 0;
        claimCounter = 0;
        actionSerial = 0;
        handCandidates.clear();
        for (int n = 0; n < tileLog.length; n++) {
            tileLog[n] = -1;
        }
        for (int n = 0; n < 136; n++) {
            shuffleBuffer[n] = n;
        }
        // shuffle the wall from the seed
        for (int n = 0; n < 136; n++) {
            int pick = shuffleSeed % (136 - n);
            wall[n] = shuffleBuffer[pick];
            shuffleBuffer[pick] = shuffleBuffer[136 - n - 1];
        }
        // dealerSeat is -1 only after setup. Otherwise, with dealerContinues, the dealer stays
        // when winnerSeat is the dealer or the previous round ended in an exhaustive draw
        // (endReason 3, not yet cleared here). Else the deal passes on, and the round wind
        // advances when it reaches startSeat again: startSeat 0 with dealer 3 moves to 0 and
        // roundWind 0 becomes 1.
        if (dealerSeat < 0) {
            dealerSeat = startSeat;
        } else if (dealerContinues && (winnerSeat == dealerSeat || endReason == 3)) {
            repeatCount++;
        } else {
            dealerSeat++;
            repeatCount = 0;
            dealerSeat %= 4;
            if (startSeat == dealerSeat) {
                roundWind = (roundWind + 1) % 4;
            }
        }
        // dealerSeat / 4 is 0 for any seat 0 to 3, so the wind is unchanged then.
        roundWind = (roundWind + dealerSeat / 4) % 4;
        // Dealing in phase 0 starts from the dealer.
        currentSeat = dealerSeat;
        wallHead = 0;
        // With head 0 and tail 135, remainingTiles reports all 136 tiles.
        wallTail = 135;
        endReason = 0;
        winningSeat = -1;
        loserSeat = -1;
        HandAnalyzer.fillIdentity(hands[0].seenTiles);
        HandAnalyzer.fillIdentity(hands[1].seenTiles);
        HandAnalyzer.fillIdentity(hands[2].seenTiles);
        HandAnalyzer.fillIdentity(hands[3].seenTiles);
    }

    /**
     * Inclusive count between head and tail: head 0 and tail 135 give 136, and head one past tail
     * gives 0, which drawTile treats as an exhausted wall.
     */
    public final int remainingTiles() {
        return wallTail - wallHead + 1;
    }
}
