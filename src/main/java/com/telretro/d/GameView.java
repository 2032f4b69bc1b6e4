package com.telretro.d;

import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Core game controlling class.
 * 
 * This implements all the OpenGL callback methods and provides a platform for
 * OpenGL allowing the application to get on with functioning.
 * 
 */
public final class GameView extends TouchDelegate implements GLSurfaceView.Renderer,
		SurfaceHolder.Callback {

	/**
	 * These statics are shared by every GameView, and onSurfaceChanged overwrites the layout
	 * values.
	 */
	public static int defaultFps = 10;
	public static int initialWidth = 480;
	public static int initialHeight = 320;

	public static float scale = 1.0F;

	public static int offsetX = 0;
	public static int offsetY = 0;

	public static int designWidth = initialWidth;
	public static int designHeight = initialHeight;

	public static int screenHeight = initialHeight;
	public static int screenWidth = designWidth;

	public static int marginRight = 0;
	public static int marginBottom = 0;

	public static int contentRight = 0;
	public static int contentBottom = 0;

	public static String sizeLabel = null;

	// indicates if GLView has been destroyed
	public boolean destroyed;

	private ArrayList<Sprite> sprites = new ArrayList<Sprite>();

	private ArrayList<RenderObject> layers = new ArrayList<RenderObject>();

	/**
	 * The list of current listeners
	 */
	private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>();

	public static Bundle identityBundle(Bundle b) {
		return b;
	}

	/**
	 * The current x coordinate of the pointer
	 */
	private float touchX = 0;

	/**
	 * The current y coordinate of the pointer
	 */
	private float touchY = 0;

	/**
	 * States if the user has their finger down on the screen.
	 */
	private boolean touching = false;

	private Object lock = new Object();

	private int initialX = 0, initialY = 0;

	private int frameRate;
	private int frameDelay;

	{
		// indicates if GLView has been destroyed
		this.destroyed = false;

		this.initialX = initialWidth;
		this.initialY = initialHeight;

		// Default frame rate
		frameRate = defaultFps;
		// Target frame length in ms, for example 10 fps gives 100 ms. defaultFps must be above
		// zero or this division throws.
		frameDelay = 1000 / frameRate;
	}

	public final void useLowFrameRate() {
		frameRate = 10;
		frameDelay = 1000 / frameRate;
	}

	public final void addSprite(Sprite sprite) {
		sprites.add(sprite);
		sprite.setPosY(initialY);
		sprite.setPosX(initialX);
	}

	public final void addLayer(RenderObject ro) {
		layers.add(ro);
		ro.setView(this);
	}

	public final void addTouchListener(TouchListener tl) {
		touchListeners.add(tl);
	}

	Rect bounds = null;
	View hostView = null;

	public GameView(Rect bounds, View view) {
		super(bounds, view);
		this.bounds = bounds;
		this.hostView = view;
	}

	/**
	 * Both timestamps start at construction, so the first frame's elapsed time includes any setup
	 * delay.
	 */
	long lastFrameTime = System.currentTimeMillis();
	long frameTime = System.currentTimeMillis();
	int surfaceCount = 0;

	/**
	 * This method is executed only once per frame and is provided with the GL
	 * context in order to update the scene.
	 */
	@Override
	public final void onDrawFrame(GL10 gl) {

		// An exception from any sprite is printed and ends the updates for this frame, so later
		// sprites are skipped until the next frame.
		try {
			frameTime = System.currentTimeMillis();
			long elapsedTime =  frameTime - lastFrameTime;
			
			// update the last frame time
			lastFrameTime = frameTime;
			
			// use elapsed time to adjust for the framerate
			long sleepTime = frameDelay - elapsedTime;
			// Pads a short frame to frameDelay. With 30 ms elapsed and a 100 ms delay, it sleeps
			// 70 ms and sprites see 100.
			if (sleepTime > 0) {
				try {
					// Send the thread to sleep for the remaining time
					Thread.sleep(sleepTime);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// add onto the elapsed time, and start the next frame's count after the sleep.
				elapsedTime += sleepTime;
				lastFrameTime += sleepTime;
			}
			
			// Only update is called per frame. Sprites get draw in onSurfaceCreated.
			for (int index = 0; index < sprites.size(); index++) {
				Sprite sprite = sprites.get(index);
				// Update and draw the item
				sprite.update(gl, elapsedTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the viewport and the projection for the new surface size.
	 */
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		System.out.println("#####################onSurfaceChanged width: "
				+ width + ", height: " + height);

		gl.glViewport(0, 0, width, height);

		screenHeight = height;
		screenWidth = width;

		sizeLabel = screenWidth + "x" + screenHeight;
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		// Letterboxing uses the smaller of the two scales. For an 800x480 surface and a 480x320
		// design, xScale is 1.67 and yScale is 1.5. That gives scale 1.5, content width 720,
		// offsetX 40, contentRight 760 and marginRight 40.
		float xScale = (float) width / (float) designWidth;
		float yScale = (float) height / (float) designHeight;

		float innerScale = xScale;
		int x = 0;
		int y = 0;

		if (innerScale > yScale) {
			// y scale is smaller
			innerScale = yScale;
			x = (int) ((width - (designWidth * innerScale)) / 2);
			contentRight = (int) (x + (designWidth * innerScale));
			marginRight = width - contentRight;
			contentBottom = height;
			marginBottom = 0;

		} else {
			// The content fills the width, and the bottom values take the letterbox.
			y = (int) ((height - (designHeight * innerScale)) / 2);
			contentBottom = (int) (y + (designHeight * innerScale));
			marginBottom = height - contentBottom;
			contentRight = width;
			marginRight = 0;
		}

		scale = innerScale;
		offsetX = x;
		offsetY = y;

		// The projection is in raw pixels with y pointing down. scale and the offsets are not
		// applied here.
		gl.glOrthof(0.0f, width, height, 0.0f, -1.0f, 1.0f);
	}

	/**
	 * Initialize OpenGL colours.
	 */
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		System.out.println("#####################onSurfaceCreated");
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glClearDepthf(1.0f);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		try {
			// Initialize all the sprites
			for (int index = 0; index < sprites.size(); index++) {
				Sprite sprite = sprites.get(index);
				sprite.draw(gl, surfaceCount);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Counts surface creations. draw receives the count before this increment, so the first
		// creation passes 0.
		surfaceCount++;
	}

	/**
	 * This method is used to determine if the user has pressed or touched the
	 * screen.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		touchX = event.getX();
		touchY = event.getY();

		// Maps screen pixels to design coordinates: subtract the letterbox offset, then divide by
		// scale. For example, x 340 with offset 40 and scale 1.5 gives 200.
		touchX -= offsetX;
		touchY -= offsetY;

		touchX /= scale;
		touchY /= scale;

		// Other actions, including secondary-pointer events, reach no listener, but the event is
		// still reported as handled.
		switch (event.getAction()) {

		// First touch event
		case MotionEvent.ACTION_DOWN:
			touching = true;
			for (int i = 0; i < touchListeners.size(); i++) {
				touchListeners.get(i).touchDown(touchX, touchY);
			}
			break;

		// Touch has stopped
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			for (int i = 0; i < touchListeners.size(); i++) {
				touchListeners.get(i).touchCancel(touchX, touchY);
			}
			break;

		// End touch
		case MotionEvent.ACTION_UP:
			touching = false;
			for (int i = 0; i < touchListeners.size(); i++) {
				touchListeners.get(i).touchUp(touchX, touchY);
			}
			break;

		// Movement
		case MotionEvent.ACTION_MOVE:
			touching = true;
			for (int i = 0; i < touchListeners.size(); i++) {
				touchListeners.get(i).touchMove(touchX, touchY);
			}
			break;
		}

		return true;
	}

	// Do nothing with the next two methods.

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int w,
			int h) {
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		System.out.println("##############surfaceDestroyed");
		// Only sets the flag. Nothing here stops rendering or clears sprites.
		this.destroyed = true;
	}
}
