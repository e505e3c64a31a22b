/*
 * Owns the accelerometer and its shake listener. start resets the listener and registers it at
 * game rate. The listener processes events only while mRegisteredShake is true. stop unregisters
 * the listener and passes on a largest force above SHAKE_REPORT_THRESHOLD. Without a sensor
 * manager or an accelerometer, start does nothing.
 */
package com.brirevex.agar;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;

class Gestures {
    Gestures(Context c) {
        mSensorManager = (SensorManager)c.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            Agar.LogDebug("No sensor manager available");
        } else {
            mShakeSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mShakeEventListener = new Gestures$ShakeEventListener(this);
        }
    }

    SensorManager mSensorManager;
    Sensor mShakeSensor;
    Gestures$ShakeEventListener mShakeEventListener;
    boolean mRegisteredShake = false;

    void start() {
        if (mSensorManager != null && mShakeSensor != null) {
            mShakeEventListener.reset();
            // registerListener returns false on failure, which leaves events ignored and makes
            // stop a no-op.
            mRegisteredShake = mSensorManager.registerListener(mShakeEventListener, mShakeSensor, SensorManager.SENSOR_DELAY_GAME);
            if (Agar.DEBUG_SHAKE)
                Log.d(Agar.LOGTAG, String.format("shake listen start %b", mRegisteredShake));
        }
    }
    void stop() {
        if (mRegisteredShake) {
            if (Agar.DEBUG_SHAKE)
                Log.d(Agar.LOGTAG, "Gesture listen stop");
            mSensorManager.unregisterListener(mShakeEventListener);
            mRegisteredShake = false;
            // Read after unregistering, so no further sensor events can change the value being
            // reported.
            if (mShakeEventListener.mLargestForceSeen > Gestures$ShakeEventListener.SHAKE_REPORT_THRESHOLD)
                Agar.onReportLargestShake((int)mShakeEventListener.mLargestForceSeen);
        }
    }
}
