/*
 * A plain holder of three public, mutable ints; the constructor copies them in without checks, so
 * any seat, type or value is kept as given.
 */
package com.telretro.game.mjworld.rules;

/**
 * One option offered to a seat: type 0-2 chow, 3 pung, 4 kong, 5 win on a discard, 7-15 kong from
 * the hand, 16 robbing a kong, 17 self-drawn win, 18 discard. value is a tile id, or a hand index
 * for a discard.
 */
public final class Candidate {
	public int seat;
	public int type;
	public int value;

	public Candidate(final int seat, final int type, final int value) {
		this.seat = seat;
		this.type = type;
		this.value = value;
	}
}
