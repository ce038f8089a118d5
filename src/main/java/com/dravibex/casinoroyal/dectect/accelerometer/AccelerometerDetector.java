/*
 * Decides whether the device is an emulator from accelerometer data. detect registers a listener,
 * keeps eventCount readings spaced at least delay ms apart, then unregisters it and passes the
 * readings to UnchangedDataProcessor. That processor reports an emulator only when every reading
 * equals the first. Instances are created only through Builder, and a missing sensor is reported
 * through onError instead of onDetect.
 */
package com.dravibex.casinoroyal.dectect.accelerometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dravibex.casinoroyal.dectect.Callback;
import com.dravibex.casinoroyal.dectect.IDetector;
import com.dravibex.casinoroyal.dectect.ISensorDataProcessor;

import java.util.Arrays;

/**
 * Samples the accelerometer: a real sensor's noise makes its readings differ, while an emulator's
 * stay the same.
 */
public class AccelerometerDetector implements IDetector {

    /**
     * In milliseconds; it sets both the sampling rate requested from the system and the minimum
     * gap between kept readings.
     */
    private final int delay;
    private final int eventCount;
    /**
     * The processor is fixed here; Builder offers no way to change it.
     */
    private final ISensorDataProcessor processor = new UnchangedDataProcessor();

    private AccelerometerDetector(int delay, int eventCount) {
        this.delay = delay;
        this.eventCount = eventCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Keeps one reading every delay ms until eventCount readings are in, then reports.
     */
    @Override
    public void detect(Context context, final Callback callback) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            callback.onError(new Exception("No accelerometer"));
            return;
        }
        // One row per kept reading, filled in order through count; the listener stops once the
        // last row is set.
        final float[][] readings = new float[eventCount][];
        sensorManager.registerListener(new SensorEventListener() {
            // count and lastTimestamp belong to this listener, so each detect call keeps its own
            // progress.
            private int count;
            private long lastTimestamp;

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Event timestamps are in nanoseconds; readings closer than delay are skipped
                if (count > 0 && event.timestamp - lastTimestamp < delay * 1000000L) {
                    return;
                }
                lastTimestamp = event.timestamp;
                // The values array is copied because the framework may reuse SensorEvent objects
                // between events.
                readings[count++] = event.values.clone();
                if (count == eventCount) {
                    // The listener is unregistered before the result is reported, so no further
                    // events reach the readings array.
                    sensorManager.unregisterListener(this);
                    callback.onDetect(processor.isEmulator(readings));
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, sensor, delay * 1000);
    }

    /**
     * Readings that never change are an emulator's.
     */
    static class UnchangedDataProcessor implements ISensorDataProcessor {

        @Override
        public boolean isEmulator(float[][] sensorData) {
            // Each reading is compared with the first; with fewer than two readings the loop does
            // not run and the result is true.
            for (int i = 1; i < sensorData.length; i++) {
                if (!Arrays.equals(sensorData[0], sensorData[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * With the defaults, the first reading is kept at once and nine more follow at least one
     * second apart, so detection takes at least 9 s.
     */
    public static class Builder {
        private int delay = 1000;
        private int eventCount = 10;

        public Builder setDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder setEventCount(int eventCount) {
            this.eventCount = eventCount;
            return this;
        }

        public AccelerometerDetector build() {
            return new AccelerometerDetector(delay, eventCount);
        }
    }
}
