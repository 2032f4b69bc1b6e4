/*
 * Declares one callback per touch phase, press, move, release and cancel, each given the point's x
 * and y.
 */
package com.telretro.d;

/**
 * Receives the touches GameView reads, already mapped to design coordinates.
 */
public interface TouchListener {

	void touchDown(float x, float y);

	void touchMove(float x, float y);

	void touchUp(float x, float y);

	void touchCancel(float x, float y);
}
