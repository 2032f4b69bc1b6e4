/*
 * Holds five public int values that the constructor sets and that can be changed freely
 * afterwards.
 */
package com.telretro.game.mjworld.rules;

public final class ValueSet
{
	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	
	public ValueSet(final int first, final int second, final int third, final int fourth, final int fifth)
	{
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
	}
}
