/*
 * Tracks one seat's level and step across rounds in a 91-slot counters array and turns each
 * round's four final scores into level and step changes. advanceRound ranks the scores with ties,
 * picks a table row from the tie pattern and moves level and step by the seat's column, leaving a
 * trail in events and the flag fields for callers to read. updateStats tallies per-hand results
 * into other slots, including slots 87 to 89, which advanceRound compares when choosing a level-up
 * bonus.
 */
package com.telretro.game.mjworld.rules;

import java.util.Vector;

public final class RoundState {
	/**
	 * Reset to the starting step by advanceRound and raised by one per step gained; only the
	 * branches from level 40 up also lower it when a step within a level is lost.
	 */
	public int endCount;
	public RoundState() {
		// Slot use in this class: fan tallies at the low indexes, placement history at 47..66,
		// hand tallies at 67..72, round count at 73, placement tallies at 74..77, level at 78,
		// step at 79, carried points at 80, progress at 81 and 82, and 87..89 for the level-up
		// bonus.
		counters = new int[91];
		thresholds = new int[] {0, 10, 20, 30, 41, 42, 43, 51, 52, 53, 61, 62, 63, 70, 81, 82, 83, 90, 100, 999};
		order = new int[4];
		ranks = new int[4];
		offsets = new int[4];
		// Slot 0 records the starting level and step; each later slot records one step or level
		// change, in order.
		events = new Event[10];
		for (int i = 0; i < events.length; i++)
			events[i] = new Event();
		// Rows are chosen by shapeIndex and columns by the seat's sorted position; tied positions
		// always get equal entries, so the order inside a tie never matters, and row 4, a four-way
		// tie, is all zeros.
		longGameOffsets = new int[][]{
				{100, 40, 0, -100}, {70, 70, -50, -50}, {70, 70, 0, -100}, {47, 47, 47, -100},
				{0, 0, 0, 0}, {100, 20, 20,  -100}, {100,-20,-20, -20}, {100, 40, -50, -50}};
		longGameMoves = new int[][]{
				{2, 1, -1, -2}, {2, 2, -2, -2}, {2, 2, -1, -2}, {1, 1, 1, -2},
				{0, 0, 0, 0}, {2, 0, 0, -2}, {2, -1, -1, -1}, {2, 1, -2, -2}};
		// In levels 70 and up, an entry of 1 adds one progress point, 0 wipes stored progress and
		// -1 keeps it.
		upperLevelMoves = new int[][]{
				{1, 0, 0, 0}, {1, 1, 0, 0}, {1, 1, 0, 0}, {-1, -1, -1, 0},
				{-1, -1, -1, -1}, {1, 0, 0, 0}, {1, 0, 0, 0}, {1, 0, 0, 0}};
		shortGameOffsets = new int[][]{
				{50, 20, 0, -50}, {35, 35, -25, -25}, {35, 35, 0, -50}, {23, 23, 23, -50},
				{0, 0, 0, 0}, {50, 10, 10,  -50}, {50,-10,-10, -10}, {50, 20, -25, -25}};
		shortGameMoves = new int[][]{
				{1, 0, 0, -1}, {1, 1, -1, -1}, {1, 1, 0, -1}, {0, 0, 0, -1},
				{0, 0, 0, 0}, {1, 0, 0, -1}, {1, 0, 0, 0}, {1, 0, -1, -1}};
		stepGained = false;
		penaltyApplied = false;
		shapeIndex = 0;
		endValue = 0;
		endCount = 0;
		startValue = 0;
		startCount = 0;
		gain = 0;
		lastDelta = 0;
		drawBonus = 0;
	}
	
	public final void clearCounters() {
		for (int index = 0; index < 91; index++)
			counters[index] = 0;
	}
	
	/**
	 * Call once per finished round. scores, when given, holds four seat scores; null counts the
	 * seat as sole last. gameLength 4 or 8 selects the short or long tables.
	 */
	public final void advanceRound(int seat, int[] scores, int gameLength) {
		gain = 0;
		lastDelta = 0;
		drawBonus = 0;
		penaltyApplied = false;
		stepGained = false;
		if (scores != null) {
			for (int index = 0; index < 4; index++) {
				order[index] = index;
				ranks[index] = index;
			}
			// Swap sort of seat indexes into descending score order; after the pass, order[0] is a
			// top-scoring seat.
			for (int outer = 0; outer < 4; outer++)
				for (int inner = outer + 1; inner < 4; inner++) {
					int first = scores[order[outer]];
					if (scores[order[inner]] > first) {
						int swap = order[inner];
						order[inner] = order[outer];
						order[outer] = swap;
					}
				}
			// Tied neighbours share the earlier rank, so scores 300, 200, 200, 100 give ranks 0,
			// 1, 1, 3.
			for (int index = 1; index < 4; index++)
				if (scores[order[index - 1]] == scores[order[index]])
					ranks[index] = ranks[index - 1];
			// The rank pattern picks the table row: 0,1,2,3 gives 0; 0,0,2,2 gives 1; 0,0,2,3
			// gives 2; 0,0,0,3 gives 3; all zero gives 4; 0,1,1,3 gives 5; 0,1,1,1 gives 6;
			// 0,1,2,2 gives 7.
			shapeIndex = 0;
			if (ranks[1] == 0) {
				if (ranks[2] == 0) {
					if (ranks[3] == 0) {
						shapeIndex = 4;
					} else {
						shapeIndex = 3;
					}
				} else {
					if (ranks[3] == 2) {
						shapeIndex = 1;	
					} else {
						shapeIndex = 2;
					}
				}
			} else {
				if (ranks[2] == 1) {
					if (ranks[3] == 1) {
						shapeIndex = 6;	
					} else {
						shapeIndex = 5;
					}
				} else {
					if (ranks[3] == 2) {
						shapeIndex = 7;	
					} else {
						shapeIndex = 0;
					}
				}
			}
		}
		// slot 78 holds the current level, slot 79 the step within it
		int majorValue = counters[78];
		int minorCount = counters[79];
		int sortedPosition = 0;
		int placement = 0;
		if (scores != null) {
			for (int index = 0; index < 4; index++) {
				// placement is the shared tie rank, used for tallies and history, while
				// sortedPosition is distinct per seat and indexes the tables.
				if (order[index] == seat) {
					placement = ranks[index];
					sortedPosition = index;
				}
			}
		} else {
			sortedPosition = 3;
			placement = 3;
		}
		counters[73]++;
		counters[74 + placement]++;
		// slots 47..66 keep the last 20 placements
		if (counters[73] > 20) {
			// After 20 rounds, the window shifts left so that slot 66 always holds the newest
			// placement.
			for (int index = 1; index < 20; index++)
				counters[47 + index - 1] = counters[47 + index];
			counters[47 + (20 - 1)] = placement;
		} else {
			// The first round writes slot 47, the twentieth slot 66.
			counters[47 + counters[73] - 1] = placement;
		}
		endValue = majorValue;
		endCount = minorCount;
		startValue = majorValue;
		startCount = minorCount;
		eventIndex = 0;
		cursor = 0;
		for (int index = 0; index < 10; index++)
			events[index].penalty = 0;
		events[eventIndex].value = majorValue;
		events[eventIndex].count = minorCount;
		// Below level 40, progress is counted in points, with the remainder carried in slot 80.
		if (majorValue < 40) {
			int carriedPoints = counters[80];
			events[eventIndex].bonus = carriedPoints;
			int baseline;
			// gameLength 4 uses the lower 20000 baseline; every other value uses 25000. Only 4 and 8
			// reload offsets, so any other value reuses the offsets from an earlier call.
			switch (gameLength) {
				case 4:
					System.arraycopy(shortGameOffsets[shapeIndex], 0, offsets, 0, 4);
					baseline = 20000;
					break;
				case 8:
					System.arraycopy(longGameOffsets[shapeIndex], 0, offsets, 0, 4);
					// falls through
				default:
					baseline = 25000;
					break;
			}
			int deltaUnits = 0;
			if (scores != null)
				deltaUnits = (scores[seat] - baseline) / 100;
			int outcome = deltaUnits + carriedPoints + offsets[sortedPosition];
			gain = outcome - carriedPoints;
			if (outcome < 0) {
				// Each pass gives back one step, or one level when no step is left, and adds that
				// level's threshold until outcome is no longer negative; at level 0 with no steps,
				// outcome is clamped to 0.
				while (outcome < 0) {
					if (minorCount > 0) {
						events[eventIndex].score = 0;
						events[eventIndex].penalty = 25;
						eventIndex++;
						minorCount--;
						penaltyApplied = true;
						int threshold = 0;
						if (majorValue < 10) {
							threshold = 100;
						} else if (majorValue < 20) {
							threshold = 150;
						} else if (majorValue < 30) {
							threshold = 300;
						} else {
							threshold = 500;
						}
						outcome += threshold;
						counters[79] = minorCount;
						events[eventIndex].value = majorValue;
						events[eventIndex].count = minorCount;
						events[eventIndex].bonus = threshold;
						events[eventIndex].score = outcome;
					} else {
						if (majorValue > 0) {
							penaltyApplied = true;
							events[eventIndex].score = 0;
							events[eventIndex].penalty = 20;
							eventIndex++;
							// Example: level 10, step 0, outcome -40 drops to level 0, step 8, and
							// adds 100, leaving 60 carried.
							majorValue -= 10;
							minorCount = 8;
							int threshold = 0;
							if (majorValue < 10) {
								threshold = 100;
							} else if (majorValue < 20) {
								threshold = 150;
							} else if (majorValue < 30) {
								threshold = 300;
							} else {
								threshold = 500;
							}
							outcome += threshold;
							counters[78] = majorValue;
							counters[79] = minorCount;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
							events[eventIndex].bonus = threshold;
							events[eventIndex].score = outcome;
							events[eventIndex].penalty = 20;
						} else {
							outcome = 0;
							events[eventIndex].score = 0;
						}
					}
				}
				counters[80] = outcome;
			} else {
				// Each pass spends one threshold per step gained, rechecking the threshold after a
				// level-up. From 230 at level 0, two steps are gained and 30 is carried.
				for (;;) {
					int threshold = 0;
					if (majorValue < 10) {
						threshold = 100;
					} else if (majorValue < 20) {
						threshold = 150;
					} else if (majorValue < 30) {
						threshold = 300;
					} else {
						threshold = 500;
					}
					if (majorValue < 30) {
						if (outcome >= threshold) {
							minorCount++;
							endCount++;
							stepGained = true;
							outcome -= threshold;
							events[eventIndex].score = threshold;
							events[eventIndex].penalty = 25;
							eventIndex++;
							if (minorCount > 8) {
								events[eventIndex].value = majorValue;
								events[eventIndex].count = 9;
								majorValue += 10;
								counters[78] = majorValue;
								minorCount = 0;
							} else {
								events[eventIndex].value = majorValue;
								events[eventIndex].count = minorCount;
							}
							counters[79] = minorCount;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
							events[eventIndex].bonus = 0;
						} else {
							events[eventIndex].score = outcome;
						}
					} else {
						if (outcome >= threshold) {
							minorCount++;
							endCount++;
							stepGained = true;
							outcome -= threshold;
							events[eventIndex].score = threshold;
							events[eventIndex].penalty = 25;
							eventIndex++;
							if (minorCount > 8) {
								minorCount = 0;
								// The bonus comes from slots 87..89: slot 88 largest or tied gives
								// +1, else slot 87 largest gives +2, else +3, so level 30 becomes
								// 41, 42 or 43.
								int eastCount = counters[87];
								int southCount = counters[87 + 1];
								int westCount = counters[87 + 2];
								events[eventIndex].value = majorValue;
								events[eventIndex].count = 9;
								majorValue = majorValue + 10;
								if ((southCount >= eastCount) && (southCount >= westCount)) {
									majorValue++;
								} else if ((eastCount >= southCount) && (eastCount >= westCount)) {
									majorValue = majorValue + 2;
								} else {
									majorValue += 3;
								}
								counters[78] = majorValue;
							} else {
								events[eventIndex].value = majorValue;
								events[eventIndex].count = minorCount;
							}
							counters[79] = minorCount;
							events[eventIndex].bonus = 0;
						}
					}
					events[eventIndex].score = outcome;
					if (outcome < threshold) {
						counters[80] = outcome;
						break;
					}
				}
			}
		} else {
			// From level 40 to 69, the table entry is added to stored progress in slot 81, and at
			// most one step changes per round.
			if (majorValue < 70) {
				int carriedProgress = counters[81];
				switch (gameLength) {
					case 4:
						System.arraycopy(shortGameMoves[shapeIndex], 0, offsets, 0, 4);
						break;
					case 8:
						System.arraycopy(longGameMoves[shapeIndex], 0, offsets, 0, 4);
						break;
				}
				int delta = offsets[sortedPosition];
				int progress = carriedProgress + delta;
				lastDelta = delta;
				// Losing a step or a level adds back that level's need of 5, 7 or 9. Example:
				// level 52, step 0, progress -2 becomes level 42, step 8, progress 5. At level 50
				// or below with no step left, progress is reset to 0.
				if (progress < 0) {
					if (minorCount > 0) {
						minorCount--;
						endCount--;
						penaltyApplied = true;
						counters[79] = minorCount;
						int need = 0;
						if (majorValue < 50) {
							need = 5; 
						} else if (majorValue < 60) {
							need = 7; 
						} else {
							need = 9; 
						}
						progress += need;
						eventIndex++;
						events[eventIndex].value = majorValue;
						events[eventIndex].count = minorCount;
					} else {
						int need = 0;
						if (majorValue < 50) {
							need = 5; 
						} else if (majorValue < 60) {
							need = 7; 
						} else {
							need = 9; 
						}
						if (majorValue > 50) {
							penaltyApplied = true;
							majorValue -= 10;
							progress += need;
							counters[78] = majorValue;
							minorCount = 8;
							counters[79] = 8;
						} else {
							counters[79] = 0;
							progress = 0;
						}
					}
					counters[81] = progress;
				} else {
					int need = 0;
					if (majorValue < 50) {
						need = 5; 
					} else if (majorValue < 60) {
						need = 7; 
					} else {
						need = 9; 
					}
					// Below level 60, the surplus over need is kept, and the ninth step adds 10,
					// so level 41 becomes 51.
					if (majorValue < 60) {
						if (progress >= need) {
							minorCount++;
							endCount++;
							stepGained = true;
							progress -= need;
							if (minorCount > 8) {
								majorValue += 10;
								counters[78] = majorValue;
								minorCount = 0;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
						}
						counters[81] = progress;
					} else {
						if (progress >= need) {
							minorCount++;
							endCount++;
							stepGained = true;
							progress = 0;
							if (minorCount > 8) {
								// From level 60 up, progress is reset after each step, and a
								// level-up always lands on 70.
								majorValue = 70;
								counters[78] = majorValue;
								minorCount = 0;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
						}
						counters[81] = progress;
					}
				}
			} else if (majorValue < 999) {
				// From level 70 up, progress in slot 82 counts table-driven points; only a
				// positive change can gain a step.
				int extraProgress = counters[82];
				System.arraycopy(upperLevelMoves[shapeIndex], 0, offsets, 0, 4);
				int delta = offsets[sortedPosition];
				int change = 0;
				if (delta == 1) {
					change = 1;
				} else if (delta == 0) {
					change = -extraProgress;
				} else if (delta == -1) {
					change = 0;
				}
				drawBonus = change;
				// A negative own score with at least one step costs a step and clears the stored
				// progress, so a wipe has nothing left to take.
				if ((scores != null) && (scores[seat] < 0) && (minorCount > 0)) {
					minorCount--;
					endCount--;
					counters[79] = minorCount;
					penaltyApplied = true;
					extraProgress = 0;
					change = Math.max(change, 0);
					counters[82] = extraProgress;
					eventIndex++;
					events[eventIndex].value = majorValue;
					events[eventIndex].count = minorCount;
				}
				// Example: level 81, step 2, stored 4 and an entry of 1 gives progress 5, enough
				// for step 3 with progress reset to 0.
				int progress = extraProgress + change;
				if (change > 0) {
					if (majorValue < 80) {
						if (progress >= 3) {
							minorCount++;
							endCount++;
							stepGained = true;
							if (minorCount > 8) {
								majorValue += 10;
								minorCount = 0;
								int eastCount = counters[87];
								int southCount = counters[87 + 1];
								int westCount = counters[87 + 2];
								if ((southCount >= eastCount) && (southCount >= westCount)) {
									majorValue++;
								} else if ((eastCount >= southCount) && (eastCount >= westCount)) {
									majorValue = majorValue + 2;
								} else {
									majorValue += 3;
								}
								counters[78] = majorValue;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
							progress = 0;
						}
					} else if (majorValue < 90) {
						if (progress >= 5) {
							minorCount++;
							endCount++;
							stepGained = true;
							if (minorCount > 8) {
								majorValue = 90;
								counters[78] = majorValue;
								minorCount = 0;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
							progress = 0;
						}
					} else if (majorValue < 100) {
						if (progress >= 7) {
							minorCount++;
							endCount++;
							stepGained = true;
							if (minorCount > 8) {
								majorValue = 100;
								counters[78] = majorValue;
								minorCount = 0;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
							progress = 0;
						}
					} else {
						// The top band needs 9 points per step, or 12 from step 8; the next step
						// sets level 999 and step 9, which no branch of this method changes
						// further.
						int required = 9;
						if (minorCount >= 8) {
							required = 12;
						}
						if (progress >= required) {
							minorCount++;
							endCount++;
							stepGained = true;
							progress = 0;
							if (minorCount > 8) {
								majorValue = 999;
								counters[78] = majorValue;
								minorCount = 9;
							}
							counters[79] = minorCount;
							eventIndex++;
							events[eventIndex].value = majorValue;
							events[eventIndex].count = minorCount;
						}
					}
				}
				counters[82] = progress;
			}
		}
	}
	
	/**
	 * scores is read only when winnerSeat equals seat, and must then be non-null.
	 */
	public final void updateStats(boolean groupCheck, Vector<Integer> fans, int claimValue, int winnerSeat, int loserSeat, int seat, int[] scores) {
		// fans must be non-null and each entry must index a counters slot below 91. The groupCheck
		// path skips the clamping below.
		if (groupCheck) {
			counters[69]++;
			counters[88] += 2;
		} else {
			if (winnerSeat == seat) {
				counters[68]++;
				counters[67] += scores[seat];
				for (int index = 0; index < fans.size(); index++) {
					int fan = fans.elementAt(index);
					// Fan 47 would land on the first history slot, so it is counted in slot 6.
					if (fan == 47)
						fan = 6;
					counters[fan]++;
				}
				if (loserSeat == -1) {
					counters[87] += 6;
				} else {
					counters[87] += 5;
				}
				counters[88] += 2;
				// claimValue uses integer division, so 8000 adds 9 and 999 adds 1.
				counters[89] += 1 + claimValue / 1000;
			} else {
				if (loserSeat == seat) {
					counters[70]++;
					counters[88] -= 1 + claimValue / 1000;
				} else {
					if (loserSeat == -1) {
						counters[71]++;
						counters[88] -= 1;
					} else {
						counters[88] += 2;
					}
				}
			}
			// Slots 87..89 never stay negative after this path.
			if (counters[87] < 0)
				counters[87] = 0;
			if (counters[88] < 0)
				counters[88] = 0;
			if (counters[89] < 0)
				counters[89] = 0;
		}
		// Counted for every call, whichever path was taken.
		counters[72]++;
	}
	
	/**
	 * Copies data into counters element by element only when limit equals the slot count of 91,
	 * and returns whether it did; data must then hold at least 91 entries.
	 */
	public final boolean loadCounters(int[] data, int limit) {
		boolean matched = false;
		int count = counters.length;
		if (count == limit) {
			matched = true;
			for (int index = 0; index < count; index++)
				counters[index] = data[index + 0];
		}
		return matched;
	}
	
	/**
	 * Both flags are cleared at the start of advanceRound and set when that round gains or loses a
	 * step or level.
	 */
	public boolean stepGained;
	public boolean penaltyApplied;
	public int shapeIndex;
	public int endValue;
	public int startValue;
	public int startCount;
	/**
	 * Set only below level 40: the round's points without the carried amount, or 180 in the
	 * example above.
	 */
	public int gain;
	public int cursor;
	/**
	 * lastDelta holds the table entry used from level 40 to 69; drawBonus holds the change used
	 * from level 70 up.
	 */
	public int lastDelta;
	public int drawBonus;
	public int[] counters;
	public final int[] thresholds;
	/**
	 * order lists seat indexes by descending score, and ranks gives the tie rank for each sorted
	 * position.
	 */
	public int[] order;
	public int[] ranks;
	/**
	 * Reloaded only for gameLength 4 or 8 below level 70, so any other length reuses the previous
	 * contents.
	 */
	public int[] offsets;
	public Event[] events;
	public int eventIndex;
	int[][] longGameOffsets;
	int[][] longGameMoves;
	int[][] upperLevelMoves;
	int[][] shortGameOffsets;
	int[][] shortGameMoves;

}
