/*
 * Mutable record of five integers filled in per round event; all start at zero.
 */
package com.telretro.game.mjworld.rules;

public final class Event {
	public Event() {
		value = 0;
		count = 0;
		bonus = 0;
		score = 0;
		penalty = 0;
	}
	
	public int value;
	public int count;
	public int bonus;
	public int score;
	public int penalty;

}
