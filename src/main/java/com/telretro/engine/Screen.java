/*
 * Adapts the listener's four calls to four abstract hooks, passing the same x and y, one hook per
 * call; the adapters are final, so a subclass can change touch handling only through the hooks.
 */
package com.telretro.engine;

import com.telretro.d.TouchListener;

/**
 * A game screen as GameView's touch listener: the press goes to onTouchDown, a move to onDrag, the
 * release to onTouchMove and a cancel to onTouchUp.
 */
public abstract class Screen implements TouchListener {

	public abstract void onTouchDown(float x, float y);

	public abstract void onDrag(float x, float y);

	public abstract void onTouchMove(float x, float y);

	public abstract void onTouchUp(float x, float y);

	@Override
	public final void touchDown(float x, float y) {
		onTouchDown(x, y);
	}

	@Override
	public final void touchMove(float x, float y) {
		onDrag(x, y);
	}

	@Override
	public final void touchUp(float x, float y) {
		onTouchMove(x, y);
	}

	@Override
	public final void touchCancel(float x, float y) {
		onTouchUp(x, y);
	}
}
