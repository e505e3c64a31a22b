/*
 * Detects shakes from accelerometer samples. Gravity is tracked as a slowly decaying average and
 * subtracted from each axis. A decaying min/max envelope of the remaining acceleration is kept per
 * axis, and the squared length of its max-min range is compared against Agar.SHAKE_THRESHOLD.
 * Shakes are debounced by two seconds of sensor time, and the largest value seen is kept for
 * Gestures.stop to report.
 */
package com.brirevex.agar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

class Gestures$ShakeEventListener implements SensorEventListener {
    final Gestures gestures;

    float gravity[];
    float maxaccel[];
    float minaccel[];
    float delta[];
    boolean mFirst;

    Gestures$ShakeEventListener(Gestures gestures) {
        this.gestures = gestures;
        gravity = new float[3];
        maxaccel = new float[3];
        minaccel = new float[3];
        delta = new float[3];
        mFirst = true;
    }

    long mLastShake;
    float mLargestForceSeen;

    public void onSensorChanged(SensorEvent sensorEvent) {
        if (gestures.mRegisteredShake) {
            if (mLastShake == 0)
                mLastShake = sensorEvent.timestamp;

            float gravity_decay = 1.0f;
            float accel_decay = 1.0f;
            final float GRAVITY_DECAY = 0.175f;
            final float ACCEL_DECAY = 1.0f;

            if (mFirst) {
                // The first sample seeds gravity with the raw values, and gravity_decay stays 1,
                // so every filtered value and the envelope start at 0.
                for (int i = 0; i < 3; i++)
                    gravity[i] = sensorEvent.values[i];
                lastTimestamp = sensorEvent.timestamp;
            }
            if (!mFirst) {
                // Timestamps are in nanoseconds. For a 20 ms gap, accel_decay = 1 - 0.02 = 0.98
                // and gravity_decay = 1 - 0.02/1.75 ≈ 0.9886, so gravity adapts much more slowly
                // than the envelope.
                accel_decay = 1.0f - (sensorEvent.timestamp - lastTimestamp) / 1.0e9f / ACCEL_DECAY;
                gravity_decay = 1.0f - (sensorEvent.timestamp - lastTimestamp) / 1.0e10f / GRAVITY_DECAY;
                lastTimestamp = sensorEvent.timestamp;
            }
            for (int i = 0; i < 3; i++) {
                gravity[i] = gravity[i] * gravity_decay + sensorEvent.values[i] * (1.0f - gravity_decay);
                float filtered = sensorEvent.values[i] - gravity[i];
                if (mFirst)
                    maxaccel[i] = minaccel[i] = filtered;
                else {
                    minaccel[i] = Math.min(filtered, minaccel[i] * accel_decay);
                    maxaccel[i] = Math.max(filtered, maxaccel[i] * accel_decay);
                }
                delta[i] = maxaccel[i] - minaccel[i];
            }
            mFirst = false;
            float deltasquared = delta[0] * delta[0] + delta[1] * delta[1] + delta[2] * delta[2];
            // Debug output appears only when the value has moved by more than 2 since the last
            // logged value.
            if (Math.abs(mLastDeltaSquared - deltasquared) > 2.0f) {
                if (Agar.DEBUG_SHAKE)
                    Log.d(Agar.LOGTAG, String.format("deltasquared %d", (int) deltasquared));
                mLastDeltaSquared = deltasquared;
            }
            mLargestForceSeen = Math.max(mLargestForceSeen, deltasquared);
            // SHAKE_DEBOUNCE is 2e9 ns, i.e. 2 s. Because mLastShake is set on the first event
            // after a reset, no shake can fire during the first two seconds.
            if (mLastShake + SHAKE_DEBOUNCE <= sensorEvent.timestamp) {
                if (deltasquared > Agar.SHAKE_THRESHOLD) {
                    // The next sample then reseeds gravity and the envelope, dropping the motion
                    // that produced this shake.
                    mFirst = true; // ignore the last ones change
                    mLastShake = sensorEvent.timestamp;
                    Agar.onShake((int)deltasquared);
                }
            }
        }
    }
    float mLastDeltaSquared;
    long lastTimestamp;
    static final long SHAKE_DEBOUNCE = 2000000000l;
    /**
     * Gestures.stop reports the largest force only when it is above this value.
     */
    static final float SHAKE_REPORT_THRESHOLD = 200.0f;
    public void onAccuracyChanged(Sensor sensor, int i) {}
    void reset() {
        mFirst = true;
        mLastShake = 0;
        mLargestForceSeen = 0.0f;
    }
}
