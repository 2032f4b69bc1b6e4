/*
 * Analyzes one seat's mahjong hand, where a tile id in 0-135 maps to kind id>>2 (kinds 0-26 are
 * three numbered suits of nine, 27-33 are honors) and ids of 136 and up are set aside as extra
 * tiles. drawTile pulls from the shared MahjongTable wall into the concealed hand. evaluateWait
 * tests whether the hand, alone or plus one tile, splits into a winning shape and sums fan values
 * for it. buildSummary and computeFanFlags read the same state for the table. The instance fields
 * act as shared working state: updateCounts rebuilds tileCounts and the kind bitmasks, and
 * evaluateWait reuses results, candidateCount, sortedHand and scratch.
 */
package com.telretro.game.mjworld.rules;

import java.util.Vector;

public final class HandAnalyzer
{
	public boolean[] fanFlags;
	/**
	 * Entry i true means a meld rules out fanFlags[i]; see computeFanFlags.
	 */
	public boolean[] suitSeen;
	public boolean[] suitFlags;
	public boolean open;
	/**
	 * Copies held per kind 0-33, rebuilt from zero by each updateCounts call.
	 */
	public int[] tileCounts;
	/**
	 * Entries gain 200 when markLastDiscardClaimed flags the latest discard.
	 */
	public int[] discards;
	/**
	 * Tile ids of 136 and up taken by drawTile, kept sorted; extraCount is how many are filled.
	 */
	public int[] extraTiles;
	public int candidateCount;
	public int handSize;
	/**
	 * Number of leading meldTiles entries placed before the concealed tiles when evaluateWait
	 * scores a hand.
	 */
	public int prefixLength;
	public int triplets;
	public int chows;
	public int pairs;
	public int honorCount;
	public int manCount;
	public int pinCount;
	public int souCount;
	public int[] seenTiles;
	/**
	 * Bit k is set when numbered kind k is present; honorBits uses bit kind-27.
	 */
	public int numberBits;
	public int honorBits;
	public int[] handTiles;
	/**
	 * Meld tiles laid out in meldTypes order: a type 2 meld takes four slots, types 0 and 1 take
	 * three.
	 */
	public int[] meldTiles;
	public Vector<Integer> meldTypes;
	private int[] resultBuffer;
	public boolean tsumoFlag;
	public boolean ronFlag;
	public int[] sortedHand;
	public int[] pairPositions;
	public int pairTotal;
	public int extraCount;
	public boolean sevenFlag;
	public boolean eightFlag;
	/**
	 * Each row holds the pair index in sortedHand, the pair kind and a shape code (0 runs first, 1
	 * triplets first, 3 thirteen orphans, 4 seven pairs); only the first candidateCount rows are
	 * valid. At most 7 pairs times 2 modes gives 14 rows, which fills the array.
	 */
	public int[][] results;
	public int discardSize;
	public int bufferCount;
	public int turn;
	public int bonus;
	private int[] scratch;
	public int drawnTile;
	public int spare;
	public int savedCount;
	public int seatWind;
	/**
	 * Count of consecutive same-kind runs taken by checkDecomposition mode 0; lastKind is the kind
	 * of the latest run.
	 */
	public int repeatCount;
	public int lastKind;
	public int lastTile;
	public int claimedSlot;
	private int[] tempHand;
	public int concealedKongCount;
	public boolean robbedKong;
	public boolean readyHand;
	public int status;
	public int selectedTile;
	public int drawCount;
	public boolean[] claimedFrom = new boolean[4];
	public boolean[] passedFrom = new boolean[4];
	public int chowTotal;
	public int pungTotal;
	public int kongTotal;
	public int winTotal;
	public int selfDrawTotal;
	public int dealInTotal;
	public int flowerTotal;

	public HandAnalyzer(final int seatWind)
	{
		this.fanFlags = new boolean[4];
		this.suitSeen = new boolean[4];
		this.suitFlags = new boolean[4];
		this.tileCounts = new int[34];
		this.discards = new int[34];
		this.extraTiles = new int[8];
		this.seenTiles = new int[14];
		this.handTiles = new int[14];
		this.meldTiles = new int[18];
		this.meldTypes = new Vector<Integer>();
		this.resultBuffer = new int[20];
		this.sortedHand = new int[14];
		this.pairPositions = new int[7];
		this.results = new int[14][3];
		this.tempHand = new int[18];
		this.scratch = new int[18];
		this.bonus = 0;
		this.seatWind = seatWind;
		for (int i = 0; i < 14; ++i)
		{
			for (int j = 0; j < 3; ++j)
			{
				this.results[i][j] = 0;
			}
		}
		this.turn = 0;
		this.open = true;
		this.repeatCount = 0;
		this.lastKind = 0;
	}

	public static int indexOfKind(final int[] tiles, final int count, final int kind)
	{
		for (int i = 0; i < count; ++i)
		{
			if (tiles[i] >> 2 == kind)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Closes a gap of length tiles at start, fills the freed tail with -1 and returns the new
	 * count; start+length must not exceed count. Example: count 5, start 1, length 2 moves
	 * tiles[3..4] to [1..2], sets [3] and [4] to -1 and returns 3.
	 */
	public static int removeTiles(final int[] tiles, final int count, final int start, final int length)
	{
		final int end = start + length;
		System.arraycopy(tiles, end, tiles, start, count - end);
		for (int i = 1; i <= length; ++i)
		{
			tiles[count - i] = -1;
		}
		return count - length;
	}

	/**
	 * Writes 0-13 whatever the array length, so indices needs at least 14 slots.
	 */
	public static void fillIdentity(final int[] indices)
	{
		for (int i = 0; i < 14; ++i)
		{
			indices[i] = i;
		}
	}

	public static void fillArray(final int[] values, final int value)
	{
		for (int i = 0; i < values.length; ++i)
		{
			values[i] = value;
		}
	}

	/**
	 * Bubble-sorts the first count tiles ascending and stops after a pass with no swap. When tile
	 * is found and order is given, order becomes the identity with the tile's final position moved
	 * to index count-1. Example: count 5 with the tile ending at position 1 gives order 0,2,3,4,1
	 * followed by 5-13.
	 */
	public static void sortTiles(final int[] tiles, final int count, final int[] order, final int tile)
	{
		boolean swapped = true;
		for (int pass = 1; pass < count && swapped; ++pass)
		{
			swapped = false;
			for (int i = count - 1; i >= pass; --i)
			{
				if (tiles[i] < tiles[i - 1])
				{
					final int tmp = tiles[i];
					tiles[i] = tiles[i - 1];
					tiles[i - 1] = tmp;
					swapped = true;
				}
			}
		}
		int position = -1;
		if (tile >= 0)
		{
			for (int j = 0; j < count; ++j)
			{
				// With no break, the last matching position is kept.
				if (tiles[j] == tile)
				{
					position = j;
				}
			}
		}
		if (order != null && position != -1)
		{
			fillIdentity(order);
			System.arraycopy(order, position + 1, order, position, count - position - 1);
			order[count - 1] = position;
		}
	}

	/**
	 * Needs discardSize and discardCount of at least 1, or the index is -1.
	 */
	public static void markLastDiscardClaimed()
	{
		// Acts on the hand of MahjongTable's current seat, not on this instance; adding 200 keeps
		// the tile id recoverable by subtracting 200.
		final HandAnalyzer handAnalyzer = MahjongTable.instance.hands[MahjongTable.instance.currentSeat];
		handAnalyzer.discards[handAnalyzer.discardSize - 1] += 200;
		MahjongTable.instance.tileLog[MahjongTable.instance.discardCount - 1] += 200;
	}

	// Mode 0 tries runs before triplets, mode 1 triplets before runs
	private boolean checkDecomposition(final int[] tiles, int count, final int mode)
	{
		// Consumes the sorted tiles from the lowest one, which must start a run or a triplet each
		// time. The tiles array is changed in place, and the method returns false at the first
		// tile that fits neither. Mode 0 only tries a triplet for honors and for kind%9 of 7 or 8,
		// so three equal lower-rank tiles with no neighbours need mode 1.
		boolean complete = true;
		do
		{
			final int kind = tiles[0] >> 2;
			// Both indices are found before any removal. Because the list is sorted, they lie
			// after index 0 in increasing order, so after index 0 is removed the second tile sits
			// at nextIndex-1, and after that removal the third sits at secondIndex-2.
			final int nextIndex = indexOfKind(tiles, count, kind + 1);
			final int secondIndex = indexOfKind(tiles, count, kind + 2);
			boolean matched = false;
			if (mode == 0)
			{
				if (kind >= 25 || kind % 9 >= 7)
				{
					if (kind == tiles[2] >> 2)
					{
						matched = true;
						count = removeTiles(tiles, count, 0, 3);
					}
				}
				else if (nextIndex != -1 && secondIndex != -1)
				{
					matched = true;
					int remaining = removeTiles(tiles, count, 0, 1);
					remaining = removeTiles(tiles, remaining, nextIndex - 1, 1);
					count = removeTiles(tiles, remaining, secondIndex - 2, 1);
					// lastKind and repeatCount are not reset on entry, so a run repeating the
					// latest run kind from an earlier call also counts.
					if (this.lastKind == kind)
					{
						++this.repeatCount;
					} else
					{
						this.repeatCount = 1;
						this.lastKind = kind;
					}
				}
			} else if (mode == 1)
			{
				if (kind == tiles[2] >> 2)
				{
					matched = true;
					count = removeTiles(tiles, count, 0, 3);
				} else if (kind < 25 && kind % 9 < 7 && nextIndex != -1 && secondIndex != -1)
				{
					matched = true;
					int remaining = removeTiles(tiles, count, 0, 1);
					remaining = removeTiles(tiles, remaining, nextIndex - 1, 1);
					count = removeTiles(tiles, remaining, secondIndex - 2, 1);
				}
			}
			if (matched == false)
			{
				complete = false;
				break;
			}
		} while (count != 0);
		return complete;
	}

	/**
	 * Returns the summed fan value of the hand completed by tile, or of the hand as it stands when
	 * tile is negative, and -1 when no winning shape is found. The shapes tried are a single tile
	 * matched by tile, two tiles of one kind, thirteen orphans and seven pairs on 14 tiles, and
	 * then each pair with a runs-first and a triplets-first decomposition of the rest.
	 */
	public final int evaluateWait(final int tile)
	{
		boolean complete = true;
		int fanValue = 0;
		check:
		{
			int kind;
			if (tile >= 0)
			{
				kind = tile >> 2;
			} else
			{
				// Seven or eight unmarked extra tiles count as complete without checking the hand
				if ((this.extraCount == 7 && !this.sevenFlag) || (this.extraCount == 8 && !this.eightFlag))
				{
					break check;
				}
				kind = -1;
			}
			int pairKinds = 0;
			this.candidateCount = 0;
			if (this.handSize == 1)
			{
				final int singleKind = this.handTiles[0] >> 2;
				if (singleKind == kind)
				{
					this.results[0][0] = 0;
					this.results[0][1] = singleKind;
					this.results[0][2] = 0;
					this.candidateCount = 1;
				} else
				{
					complete = false;
				}
			} else if (this.handSize == 2)
			{
				final int firstKind = this.handTiles[0] >> 2;
				if (firstKind == this.handTiles[1] >> 2)
				{
					this.results[0][0] = 0;
					this.results[0][1] = firstKind;
					this.results[0][2] = 0;
					this.candidateCount = 1;
				} else
				{
					complete = false;
				}
			} else
			{
				System.arraycopy(this.handTiles, 0, this.sortedHand, 0, this.handSize);
				// The local copies take the tested tile's bit, so the thirteen-orphans test sees
				// all 14 tiles.
				int honorBits = this.honorBits;
				int numberBits = this.numberBits;
				int handSize = this.handSize;
				if (tile >= 0)
				{
					this.sortedHand[handSize] = tile;
					sortTiles(this.sortedHand, ++handSize, null, -1);
					if (kind >= 27)
					{
						honorBits |= 1 << kind - 27;
					} else
					{
						numberBits |= 1 << kind;
					}
				}
				this.updateCounts(this.sortedHand, handSize);
				if (handSize == 14)
				{
					// Thirteen orphans: every honor and every terminal present
					if ((honorBits | 0x7F) == 0x7F && (numberBits | 0x4060301) == 0x4060301 && (honorBits & 0x7F) == 0x7F && (numberBits & 0x4060301) == 0x4060301)
					{
						// When the masks match on 14 tiles, exactly one kind is doubled, and its
						// position goes into row 0.
						for (int i = 0; i < handSize - 1; ++i)
						{
							if (this.sortedHand[i] >> 2 == this.sortedHand[i + 1] >> 2)
							{
								this.results[0][0] = i;
								this.results[0][1] = this.sortedHand[i] >> 2;
								this.results[0][2] = 3;
								this.candidateCount = 1;
							}
						}
						break check;
					}
					// Seven pairs
					for (int j = 0; j < 34; ++j)
					{
						// Exactly two per kind is required, so four of one kind does not count as
						// two pairs.
						if (this.tileCounts[j] == 2)
						{
							++pairKinds;
						}
					}
					if (pairKinds == 7)
					{
						this.results[0][0] = 0;
						this.results[0][1] = this.sortedHand[0] >> 2;
						this.results[0][2] = 4;
						this.candidateCount = 1;
						break check;
					}
				}
				// Restores counts to the concealed hand after the seven-pairs test used counts
				// that included the tested tile.
				this.updateCounts(this.handTiles, this.handSize);
				// Only 3n+2 tiles can split into one pair plus sets, so sizes 14, 11, 8 and 5
				// pass.
				if (handSize % 3 == 2)
				{
					this.pairTotal = 0;
					for (int k = 0; k < handSize - 1; ++k)
					{
						if (this.sortedHand[k] >> 2 == this.sortedHand[k + 1] >> 2)
						{
							this.pairPositions[this.pairTotal] = k;
							// Skipping the partner tile means three of a kind yields one pair
							// position and four of a kind yields two, at k and k+2.
							++k;
							++this.pairTotal;
						}
					}
					for (int l = 0; l < this.pairTotal; ++l)
					{
						final int pairIndex = this.pairPositions[l];
						final int pairKind = this.sortedHand[pairIndex] >> 2;
						fillArray(this.scratch, 0);
						System.arraycopy(this.sortedHand, 0, this.scratch, 0, handSize);
						removeTiles(this.scratch, handSize, pairIndex, 2);
						if (this.checkDecomposition(this.scratch, handSize - 2, 0))
						{
							this.results[this.candidateCount][0] = pairIndex;
							this.results[this.candidateCount][1] = pairKind;
							this.results[this.candidateCount][2] = 0;
							++this.candidateCount;
						}
						// Copied again because checkDecomposition consumed the first scratch copy
						// in place.
						System.arraycopy(this.sortedHand, 0, this.scratch, 0, handSize);
						removeTiles(this.scratch, handSize, pairIndex, 2);
						if (this.checkDecomposition(this.scratch, handSize - 2, 1))
						{
							this.results[this.candidateCount][0] = pairIndex;
							this.results[this.candidateCount][1] = pairKind;
							this.results[this.candidateCount][2] = 1;
							++this.candidateCount;
						}
					}
					complete = this.candidateCount > 0;
				} else
				{
					complete = false;
				}
			}
		}
		int result;
		if (complete)
		{
			// tempHand holds the prefixLength meld tiles, the concealed tiles and the tested tile.
			// tileCounts covers that full set during calculateFans and is set back to the
			// concealed hand right after.
			fillArray(this.tempHand, 0);
			final int baseCount = this.prefixLength + this.handSize;
			for (int i = 0; i < this.prefixLength; ++i)
			{
				this.tempHand[i] = this.meldTiles[i];
			}
			for (int j = 0; j < this.handSize; ++j)
			{
				this.tempHand[this.prefixLength + j] = this.handTiles[j];
			}
			int total;
			if (tile >= 0)
			{
				total = this.prefixLength + this.handSize + 1;
				this.tempHand[total - 1] = tile;
			} else
			{
				total = baseCount;
			}
			this.updateCounts(this.tempHand, total);
			final Vector<Integer> collectFans = MahjongTable.instance.calculateFans(this.seatWind);
			this.updateCounts(this.handTiles, this.handSize);
			for (int index = 0; index < collectFans.size(); ++index)
			{
				// calculateFans returns indices into MahjongTable.fanValues, and their values are
				// summed.
				fanValue += MahjongTable.instance.fanValues[collectFans.get(index)];
			}
			result = fanValue;
		} else
		{
			result = -1;
		}
		return result;
	}

	/**
	 * Takes the next wall tile from the head (moving forward) or the tail (moving back), updating
	 * MahjongTable's shared indices, and returns it. The caller needs room in handTiles (fewer
	 * than 14) or in extraTiles (fewer than 8).
	 */
	public final int drawTile(final boolean fromTail)
	{
		int tile;
		if (fromTail)
		{
			tile = MahjongTable.instance.wall[MahjongTable.instance.wallTail];
			--MahjongTable.instance.wallTail;
		} else
		{
			tile = MahjongTable.instance.wall[MahjongTable.instance.wallHead];
			++MahjongTable.instance.wallHead;
		}
		this.lastTile = tile;
		// Ids of 136 and up go to extraTiles and count toward claimCounter; the others join the
		// concealed hand and count toward turnCounter.
		if (tile >= 136)
		{
			this.drawnTile = tile;
			this.extraTiles[this.extraCount] = tile;
			++this.extraCount;
			++MahjongTable.instance.claimCounter;
			sortTiles(this.extraTiles, this.extraCount, null, -1);
		} else
		{
			++MahjongTable.instance.turnCounter;
			this.handTiles[this.handSize] = tile;
			++this.handSize;
			if (MahjongTable.instance.phase != 0)
			{
				// Outside phase 0 the hand is sorted again, and seenTiles receives the new order
				// with the drawn tile's position last.
				sortTiles(this.handTiles, this.handSize, this.seenTiles, tile);
			}
		}
		this.claimedSlot = -1;
		MahjongTable.instance.pendingAction = -1;
		return tile;
	}

	/**
	 * Fills a 20-slot array with -1. Slot 17 then gets the last concealed tile if the current hand
	 * scores at least minWinFan. Slots from 7 upward get one tile of each four-of-a-kind in the
	 * concealed hand, and slot 11+m gets a concealed tile id plus 136 when type-1 meld m has a
	 * matching tile in hand. The array returned is this instance's resultBuffer, so the next call
	 * overwrites it.
	 */
	public final int[] buildSummary()
	{
		this.updateCounts(this.handTiles, this.handSize);
		final int[] summary = (this.resultBuffer == null || this.resultBuffer.length < 20) ? new int[20] : this.resultBuffer;
		fillArray(summary, -1);
		int i = 0;
		if (this.evaluateWait(-1) >= MahjongTable.instance.minWinFan)
		{
			summary[17] = this.handTiles[this.handSize - 1];
		}
		int kongCount = 0;
		// Assumes handTiles is sorted, so tiles i and i+3 sharing a kind means four of that kind;
		// i then jumps past all four.
		while (i < this.handSize - 3)
		{
			if (this.handTiles[i] >> 2 == this.handTiles[i + 3] >> 2)
			{
				summary[kongCount + 7] = this.handTiles[i];
				++kongCount;
				i += 3;
			}
			++i;
		}
		int meld = 0;
		int index = 0;
		// index tracks where meld m starts in meldTiles and advances by that meld's size.
		while (meld < this.meldTypes.size())
		{
			final int meldType = this.meldTypes.get(meld);
			if (meldType == 1)
			{
				for (int j = 0; j < this.handSize; ++j)
				{
					if (this.handTiles[j] >> 2 == this.meldTiles[index] >> 2)
					{
						summary[meld + 11] = this.handTiles[j] + 136;
						break;
					}
				}
				index += 3;
			} else if (meldType == 2)
			{
				index += 4;
			} else if (meldType == 0)
			{
				index += 3;
			}
			++meld;
		}
		return summary;
	}

	/**
	 * Clears tileCounts and both bitmasks, then adds each of the first count tiles, so counts and
	 * bits describe only the array last passed.
	 */
	public final void updateCounts(final int[] tiles, final int count)
	{
		for (int i = 0; i < 34; ++i)
		{
			this.tileCounts[i] = 0;
		}
		this.numberBits = (this.honorBits = 0);
		for (int j = 0; j < count; ++j)
		{
			final int kind = tiles[j] >> 2;
			++this.tileCounts[kind];
			if (kind >= 27)
			{
				this.honorBits |= 1 << kind - 27;
			} else
			{
				this.numberBits |= 1 << kind;
			}
		}
	}

	/**
	 * Counts melds and concealed tiles per suit and per set, then sets fanFlags. Flags 0-2 go to a
	 * numbered suit whose tile count is at least 8 or not below the other two, unless a meld of
	 * another numbered suit rules it out. Flag 3 is set when triplets and pairs number four or
	 * more and no type-0 meld exists.
	 */
	public final void computeFanFlags()
	{
		this.pinCount = 0;
		this.manCount = 0;
		this.souCount = 0;
		this.pairs = 0;
		this.triplets = 0;
		this.chows = 0;
		this.honorCount = 0;
		for (int i = 0; i < 4; ++i)
		{
			this.fanFlags[i] = false;
			this.suitSeen[i] = false;
		}
		int j = 0;
		int meldTileIndex = 0;
		int meldSize = 0;
		while (j < this.meldTypes.size())
		{
			final int meldType = this.meldTypes.get(j);
			switch (meldType)
			{
				case 0:
					++this.chows;
					this.suitSeen[3] = true;
					meldSize = 3;
					break;
				case 1:
					++this.triplets;
					meldSize = 3;
					break;
				case 2:
					++this.triplets;
					meldSize = 4;
					break;
			}
			final int kind = this.meldTiles[meldTileIndex] >> 2;
			if (kind < 9)
			{
				this.manCount += 3;
				this.suitSeen[1] = true;
				this.suitSeen[2] = true;
			} else if (kind < 18)
			{
				this.pinCount += 3;
				this.suitSeen[0] = true;
				this.suitSeen[2] = true;
			} else if (kind < 27)
			{
				this.souCount += 3;
				this.suitSeen[0] = true;
				this.suitSeen[1] = true;
			} else
			{
				// An honor meld adds one for kinds 31-33 or the round wind, and one more for the
				// seat's wind relative to the dealer, so one meld can add two. Example: seatWind 1
				// and dealerSeat 3 give (1-3+4)%4 = 2, which is kind 29.
				if (kind == 31 || kind == 32 || kind == 33 || kind == 27 + MahjongTable.instance.roundWind)
				{
					++this.honorCount;
				}
				if (kind == (this.seatWind - MahjongTable.instance.dealerSeat + 4) % 4 + 27)
				{
					++this.honorCount;
				}
			}
			meldTileIndex += meldSize;
			++j;
		}
		for (int k = 0; k < this.handSize; ++k)
		{
			// Tile ids below 36, 72 and 108 fall in the first, second and third nine-kind suits
			// (four copies each); honor ids are not counted.
			if (this.handTiles[k] < 36)
			{
				++this.manCount;
			} else if (this.handTiles[k] < 72)
			{
				++this.pinCount;
			} else if (this.handTiles[k] < 108)
			{
				++this.souCount;
			}
		}
		// Relies on a sorted hand: three equal kinds count as a triplet and are skipped over, two
		// count as a pair.
		for (int l = 0; l < this.handSize - 1; ++l)
		{
			if (this.handTiles[l] >> 2 == this.handTiles[l + 1] >> 2)
			{
				if (l < 134 && l < this.handSize - 2 && this.handTiles[l] >> 2 == this.handTiles[l + 2] >> 2)
				{
					++this.triplets;
					l += 2;
				} else
				{
					++this.pairs;
					++l;
				}
			}
		}
		if (this.triplets + this.pairs >= 4 && !this.suitSeen[3])
		{
			this.fanFlags[3] = true;
		}
		if ((this.manCount >= 8 || (this.manCount >= this.pinCount && this.manCount >= this.souCount)) && !this.suitSeen[0])
		{
			this.fanFlags[0] = true;
		}
		if ((this.pinCount >= 8 || (this.pinCount >= this.manCount && this.pinCount >= this.souCount)) && !this.suitSeen[1])
		{
			this.fanFlags[1] = true;
		}
		if ((this.souCount >= 8 || (this.souCount >= this.pinCount && this.souCount >= this.manCount)) && !this.suitSeen[2])
		{
			this.fanFlags[2] = true;
		}
	}

	/**
	 * Records the first time seven or eight extra tiles are held, which stops evaluateWait from
	 * treating that count as complete again.
	 */
	public final void markSpecialFlag()
	{
		if (this.extraCount == 7 && !this.sevenFlag)
		{
			this.sevenFlag = true;
		} else if (this.extraCount == 8 && !this.eightFlag)
		{
			this.eightFlag = true;
		}
	}
}
