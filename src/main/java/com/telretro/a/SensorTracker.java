/*
 * Receives sensor events and keeps the first three values of each one in sensorValues; accuracy
 * changes are ignored, and attachView only stores a GameView reference.
 */
package com.telretro.a;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.telretro.d.RenderObject;
import com.telretro.d.GameView;

public final class SensorTracker extends RenderObject implements SensorEventListener {

	protected GameView scene = null;
	protected float[] sensorValues = new float[255];

	public final void attachView(GameView view) {
		scene = view;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Event indices 0 to 2 land in slots 3 to 5; this class writes no other slot.
		sensorValues[3] = event.values[0];
		sensorValues[4] = event.values[1];
		sensorValues[5] = event.values[2];
	}
}
