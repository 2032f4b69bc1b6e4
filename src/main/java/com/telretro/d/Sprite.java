/*
 * Base for drawable items: GameView sets their position when they are added, calls draw when a
 * surface is created and calls update every frame.
 */
package com.telretro.d;

import javax.microedition.khronos.opengles.GL10;

public abstract class Sprite {

	protected int posX = 0;
	protected int posY = 0;

	public abstract void update(GL10 gl, long elapsedTime);

	public abstract void draw(GL10 gl, int surfaceCount);	

	public final void setPosY(int y) {
		this.posY = y;
	}

	public final void setPosX(int x) {
		this.posX = x;
	}
}
