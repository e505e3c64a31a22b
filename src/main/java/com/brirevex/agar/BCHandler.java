/*
 * Looks up PowerManager.isScreenOn and AudioManager.isWiredHeadsetOn by reflection once, at
 * construction, and records the API level. When a method is missing or its call fails, the
 * wrappers return fixed defaults: false for the headset and true for the screen.
 */
package com.brirevex.agar;

import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class BCHandler  {

    Method mIsScreenOn;
    Method mIsWiredHeadsetOn;
    int mAPIlevel = 0;

    BCHandler() {
        try {
            mIsScreenOn = PowerManager.class.getMethod("isScreenOn");
        } catch (Exception ex) {
        }
        try {
            mIsWiredHeadsetOn = AudioManager.class.getMethod("isWiredHeadsetOn");
        } catch (Exception ex) {
        }
        try {
            Field f = Build.VERSION.class.getField("SDK_INT");
            mAPIlevel = f.getInt(null);
        } catch (Exception nfe) {
            // Falls back to the string SDK field when the SDK_INT field cannot be read.
            mAPIlevel = Integer.parseInt(Build.VERSION.SDK);
        }
    }

    boolean AM_isWiredHeadsetOn(AudioManager am) {
           try {
                if (mIsWiredHeadsetOn != null)
                    return ((Boolean)mIsWiredHeadsetOn.invoke(am));
            } catch (Exception ex) {
                Agar.LogDebug("isWiredHeadsetOn", ex);
            }
            return false;
    }

    boolean PM_isScreenOn(PowerManager pm) {
        try {
            if (mIsScreenOn != null) {
                    return ((Boolean)mIsScreenOn.invoke(pm));
            }
        } catch (Exception ex) {
            Agar.LogDebug("PM_isScreenOn", ex);
        }
        // Reports the screen as on when the state cannot be determined.
        return true;
    }
}
