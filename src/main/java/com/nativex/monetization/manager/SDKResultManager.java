/*
 * Delivers SDK results (action complete, action failed, leaving application) for an integer action
 * type to MonetizationSharedDataManager.fireOnSDKResult, either at once or after a delay through a
 * static Handler. Delayed calls pack the action type, result and a check flag into a Message, and
 * handleMessage unpacks it and calls the matching immediate method. Six static flags, set through
 * the setters, record which SDK screens are open. A result posted with the check flag is dropped
 * if any of those flags is set when it comes due. Errors on each path are logged and not rethrown.
 */
package com.nativex.monetization.manager;

import android.os.Handler;
import android.os.Message;

import com.nativex.common.Log;
import com.nativex.monetization.enums.SDKResult;

/**
 * This class is responsible for managing SDKResult calls.
 */
public class SDKResultManager {

    /**
     * Delay in milliseconds used by actionCompleteStandardDelay, so a result posted at uptime t is
     * handled at t + 1000.
     */
    public static final long STANDARD_DELAY = 1000;
    public static final long REQUESTS_DELAY = 5000;

    /**
     * Screen-open flags read by isSDKActivityOpen; only the setters change them, so each flag must
     * be cleared when its screen closes or checked results keep being dropped.
     */
    private static boolean nativeOfferWallOpen = false;
    private static boolean webOfferWallOpen = false;
    private static boolean offerDescriptionOpen = false;
    private static boolean historyOpen = false;
    private static boolean interstitialOpen = false;
    private static boolean complexVideoOpen = false;

    /**
     * Handler() with no looper binds to the thread that first loads this class, so delayed results
     * are dispatched on that thread.
     */
    private static final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            try {
                // Removing every pending message with the same action type means the first result
                // to come due for an action cancels all others still queued for it, whatever their
                // result type.
                removeMessages(message.what);
                // Results flagged in arg2 are dropped while an SDK activity is open.
                if (message.arg2 <= 0 || !SDKResultManager.isSDKActivityOpen()) {
                    // Only these three results are dispatched; a null obj makes the switch throw,
                    // which lands in the catch block below.
                    switch ((SDKResult) message.obj) {
                        case ACTION_COMPLETE:
                            SDKResultManager.actionComplete(message.what);
                            break;
                        case LEAVING_APPLICATION:
                            SDKResultManager.userLeavesApp(message.what);
                            break;
                        case ACTION_FAILED:
                            SDKResultManager.actionFailed(message.what);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                // arg1 carries the result ordinal, and it is read only here to name the result in
                // the log.
                Log.e("SDKResultManager handler: Failed to handle delayed event " + SDKResult.valueOf(message.arg1) + " for " + SDKResult.getActionName(message.what) + " action.");
            }
        }
    };

    /**
     * A null action type returns silently, here and in every other method that checks it.
     */
    public static void actionComplete(Integer actionType) {
        if (actionType == null) {
            return;
        }
        try {
            MonetizationSharedDataManager.fireOnSDKResult(SDKResult.ACTION_COMPLETE, actionType);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of USER_DONE_WITH_SDK event failed. Action type " + actionType, e);
        }
    }
    public static void actionComplete(Integer actionType, long delayInMilliseconds, boolean checkIfSDKActivityOpen) {
        if (actionType == null) {
            return;
        }
        try {
            // what holds the action type (used later for removeMessages), arg1 holds the ordinal,
            // arg2 is 1 when the open-screen check is wanted and 0 otherwise, and obj holds the
            // result for the switch.
            Message msg = handler.obtainMessage(actionType, SDKResult.ACTION_COMPLETE.ordinal(), checkIfSDKActivityOpen ? 1 : 0, SDKResult.ACTION_COMPLETE);
            handler.sendMessageDelayed(msg, delayInMilliseconds);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of USER_DONE_WITH_SDK event failed. Action type " + actionType, e);
        }
    }

    /**
     * For example, actionCompleteStandardDelay(3, true) queues ACTION_COMPLETE for action 3 due in
     * 1000 ms; if the history screen is open at that moment the result is dropped, not re-queued.
     */
    public static void actionCompleteStandardDelay(Integer actionType, boolean checkIfSDKActivityOpen) {
        if (actionType == null) {
            return;
        }
        try {
            actionComplete(actionType, STANDARD_DELAY, checkIfSDKActivityOpen);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of USER_DONE_WITH_SDK event failed. Action type " + actionType, e);
        }
    }

    public static void actionFailed(Integer actionType) {
        if (actionType == null) {
            return;
        }
        try {
            MonetizationSharedDataManager.fireOnSDKResult(SDKResult.ACTION_FAILED, actionType);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of ACTION_FAILED event failed. Action type " + actionType, e);
        }
    }

    public static void actionFailed(Integer actionType, long delayInMilliseconds, boolean checkIfSDKActivityOpen) {
        if (actionType == null) {
            return;
        }
        try {
            // Same packing as the delayed actionComplete, with ACTION_FAILED in arg1 and obj.
            Message msg = handler.obtainMessage(actionType, SDKResult.ACTION_FAILED.ordinal(), checkIfSDKActivityOpen ? 1 : 0, SDKResult.ACTION_FAILED);
            handler.sendMessageDelayed(msg, delayInMilliseconds);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of ACTION_FAILED event failed. Action type " + actionType, e);
        }
    }

    /**
     * Cancels all pending delayed results for the action type; actionType is unboxed, so a null
     * value throws inside the try and is only logged.
     */
    public static void cancelCallback(Integer actionType) {
        try {
            handler.removeMessages(actionType);
        } catch (Exception e) {
            Log.e("SDKResultManager: Failed to cancel action type " + actionType, e);
        }
    }

    /**
     * True when at least one of the six screen flags is set.
     */
    static boolean isSDKActivityOpen() {
        return nativeOfferWallOpen || historyOpen || offerDescriptionOpen || interstitialOpen || complexVideoOpen || webOfferWallOpen;
    }

    /**
     * The caller picks the result here, and it is fired at once, with no delay and no open-screen
     * check.
     */
    public static void sendResult(SDKResult result, Integer actionType) {
        if (actionType == null) {
            return;
        }
        try {
            MonetizationSharedDataManager.fireOnSDKResult(result, actionType);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of " + result.toString() + " failed. Action type " + actionType, e);
        }
    }

    public static void setComplexVideoOpen(boolean complexVideoOpen) {
        SDKResultManager.complexVideoOpen = complexVideoOpen;
    }

    public static void setHistoryOpen(boolean historyOpen) {
        SDKResultManager.historyOpen = historyOpen;
    }

    public static void setInterstitialOpen(boolean interstitialOpen) {
        SDKResultManager.interstitialOpen = interstitialOpen;
    }

    public static void setNativeOfferwallOpen(boolean nativeOfferWallOpen) {
        SDKResultManager.nativeOfferWallOpen = nativeOfferWallOpen;
    }

    public static void setOfferDescriptionOpen(boolean offerDescriptionOpen) {
        SDKResultManager.offerDescriptionOpen = offerDescriptionOpen;
    }

    public static void setWebOfferwallOpen(boolean webOfferWallOpen) {
        SDKResultManager.webOfferWallOpen = webOfferWallOpen;
    }

    public static void userLeavesApp(Integer actionType) {
        if (actionType == null) {
            return;
        }
        try {
            MonetizationSharedDataManager.fireOnSDKResult(SDKResult.LEAVING_APPLICATION, actionType);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of USER_LEAVES_APP event failed. Action type " + actionType, e);
        }
    }

    public static void userLeavesApp(Integer actionType, long delayInMilliseconds, boolean checkIfSDKActivityOpen) {
        if (actionType == null) {
            return;
        }
        try {
            // Same packing as the other delayed methods, with LEAVING_APPLICATION, so it competes
            // with them under the same action type.
            Message msg = handler.obtainMessage(actionType, SDKResult.LEAVING_APPLICATION.ordinal(), checkIfSDKActivityOpen ? 1 : 0, SDKResult.LEAVING_APPLICATION);
            handler.sendMessageDelayed(msg, delayInMilliseconds);
        } catch (Exception e) {
            Log.e("SDKResultManager: Execution of USER_LEAVES_APP event failed. Action type " + actionType, e);
        }
    }
}
