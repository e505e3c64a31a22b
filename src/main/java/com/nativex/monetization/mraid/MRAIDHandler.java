/*
 * Android Handler that names the MRAID message codes 200 to 208 (open, close, expand, the three
 * property setters, video, resize and log) and receives them on the thread whose Looper it binds
 * to.
 */
package com.nativex.monetization.mraid;

import android.os.Handler;
import android.os.Message;

public class MRAIDHandler extends Handler {
    public static final int MSG_OPEN = 200;
    public static final int MSG_CLOSE = 201;
    public static final int MSG_EXPAND = 202;
    public static final int MSG_SET_EXPANDED_PROPERTIES = 203;
    public static final int MSG_SET_ORIENTATION_PROPERTIES = 204;
    public static final int MSG_SET_RESIZE_PROPERTIES = 205;
    public static final int MSG_PLAY_VIDEO = 206;
    public static final int MSG_RESIZE = 207;
    public static final int MSG_LOG = 208;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
