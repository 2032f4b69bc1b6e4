/*
 * Checks that launching the activity registers its SensorTracker with the accelerometer, and that
 * the tracker copies an event's three values into slots 3 to 5 of sensorValues.
 */
package com.telretro.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.telretro.game.mjworld.main.MJWorldAndroidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SensorTrackerTest {

    @Test
    public void theActivityRegistersTheTrackerWithTheAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The shadow sensor is added before the activity is built, so it already exists when the
        // activity registers its listener.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(MJWorldAndroidActivity.class).setup();

        // Takes the first registered listener; the cast throws if anything other than the tracker
        // registered first.
        SensorTracker tracker = (SensorTracker) shadowOf(sensors).getListeners().get(0);
        SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {1.5F, -9.8F, 0.25F}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        // A delta of 0 demands an exact copy: the event's first value, 1.5, must land in slot 3.
        assertEquals(1.5F, tracker.sensorValues[3], 0.0F);
        assertEquals(-9.8F, tracker.sensorValues[4], 0.0F);
        assertEquals(0.25F, tracker.sensorValues[5], 0.0F);
    }
}
