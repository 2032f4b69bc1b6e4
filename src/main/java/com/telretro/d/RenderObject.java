/*
 * Holds an int array sized by maxCount when constructed, and a GameView from setView.
 */
package com.telretro.d;

public abstract class RenderObject {

	public static int maxCount = 255;

	protected int[] slots = new int[maxCount];
	protected GameView view = null;

	public final void setView(GameView view) {
		this.view = view;
	}
}
