package com.brirevex.agar;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

/**
 * This class is the top level interface for Brirevex.  It is also a
 * collection of shared global state and functions.
 * Most of the members are "package local" (not public) because this
 * class mediates access to them.
 */
public class Agar {
    static final boolean CODEANALYSIS = false;

    static ActivityManager mActivityManager;
    static PackageManager mPackageManager;
    static WallpaperManager mWallpaperManager;
    static Vibrator mVibrator;
    static long mVibratingUntil;
    static File mDataDirectory;
    static MiniPython mMiniPython;
    static LooperThread looperThread;
    static Handler mHandler;
    static EventListener mEventListener;
    static EventListenerJSON mEventListenerJSON;
    static Activity mCurrentActivity;
    
    /**
     * Units: TIME_ACCEL is a percentage, MONITOR_INTERVAL and PLAYBACK_RETRY are milliseconds, and
     * JSON_UPDATE_CHECK, INITIAL_UPDATE_DELAY, UPDATE_RETRY and INTERNAL_STATE_PERIOD are seconds.
     */
    static int TIME_ACCEL = 100;
    static int MONITOR_INTERVAL = 100;
    static int LOWERED_VOLUME = 50;
    static String UPDATE_JSON_URL = "https://cdn.sdkvendor.example/updates/%(package)/%(filename)";
    static int JSON_UPDATE_CHECK = 86400;
    static int INITIAL_UPDATE_DELAY = 0;
    static int UPDATE_RETRY = 180;
    static int SHAKE_THRESHOLD = 400;
    static int INTERNAL_STATE_PERIOD = 197;
    static int PLAYBACK_RETRY = 15000;
    static int HTTP_CONNECTION_TIMEOUT = 30000;
    static int HTTP_READ_TIMEOUT = 15000;
    static boolean DEBUG_SHAKE = false;
    static boolean DEBUG = false;
    static int VISIBILITY_TRANSITION_MONITOR = 1000;
    static int SAVED_CONTROL_MESSAGES = 100; // limits size of saved message list
    static String PROXY = null;  // e.g. 203.0.113.4:8080
    static Map CONFIG_EXTRA = null;
    static boolean TESTDRIVER_IN_USE = false;
    static long mVisibilityTransitionStart;
    static int mediafiles_wanted;
    static int mediafiles_have;
 

    static String LOGTAG = "Brirevex";
    static Visibility mAppVisible = Visibility.Invisible;
        
    static String mCurrentAudio = "null";
    static String mCurrentCampaign = "none";

    static TelephonyManager mTelephonyManager;
    static PowerManager mPowerManager;
    static BCHandler mBCHandler;
    static AudioManager mAudioManager;
    final static int OUTPUT_STREAM = AudioManager.STREAM_MUSIC;
    static int mOriginalVolume;
    static MediaPlayer mPlayer;
    static Application mApp;
    static Semaphore mInitialisationLock = new Semaphore(1);
    static String mPackageName;
    static BrirevexModule mBrirevexModule;
    static int mMiniPythonEpoch = 0;
    static Gestures mGestures;
    static Random mRandom = new Random();
    static Stack<android.os.Message> mSessionMessages;
    /**
     * Volatile because permitNetworking can write it from a caller's thread while the worker reads
     * it.
     */
    static volatile boolean mNetworkingPermitted = true;

    
    // A maximum for both config.json and playback.jmp. 
    static final int JSON_UPDATE_MAX_SIZE = 100*1024;
    // Max size for a binary asset.
    static final int MEDIA_UPDATE_MAX_SIZE = 1024*1024;
    final static int HTTP_BLOCK_SIZE = 1024;
    /**
     * After substitution this becomes, e.g., brirevex.config.json.lastcheck, holding seconds since
     * the epoch.
     */
    static final String JSON_UPDATE_PREFS_KEY = "brirevex.%(filename).lastcheck";
    
    static Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        public final void uncaughtException(final Thread thread, final Throwable throwable) {
            // Only reports the throwable. The worker thread still ends, and queued messages no
            // longer run.
            Agar.reportException(throwable);
        }
    };
    
    static {
        mSessionMessages = new Stack<android.os.Message>();
    }
    
    /**
     * Perform a log at level Debug if we are running in Debug mode
     * 
     * @param message The message to log.
     */
    static void LogDebug(String message) {
        if(DEBUG) {
            Log.d("Brirevex",message);
        }
    }
    
    static void LogDebug(String message, Exception e ) {
        if(DEBUG) {
            Log.d("Brirevex",message, e);
        }
    }

    /**
     * Perform a log at debug if debug mode in on.  The message argument is treated as a
     * format string in the style of String.format().  format() is called
     * to generate the error message.
     * 
     * 
     * @param message The template text of the message to log.
     * @param args The values for message template.
     */
    static void LogDebug(String message, Object... args) {
        // The format call runs only in debug mode, so callers pay nothing otherwise.
        if(DEBUG) {
            Log.d("Brirevex",String.format(message, args));
        }
    }    
    
    static void LogHeap(String event) {
    }
    
    /**
     * Convenience method for converting a relative time value into an
     * absolute value the accounts for accelerated time.
     *
     * @param value How many seconds in the future?
     *
     * @return An absolute time in seconds
     */
    static int timeTransform(int value) {
        if(TIME_ACCEL!=100) {
            // TIME_ACCEL is a percentage. At 10, 180 becomes 18. At 10, 5 becomes 0 and is raised
            // to 1, so a non-zero wait never turns into none. A value of 0 stays 0.
            int scaled = value * TIME_ACCEL / 100;
            
            // If something wants we to wait a non-zero amount of time, make sure
            // we at least wait 1 second. 
            if(scaled<=0 && value>0) {
                scaled = 1;
            }
            value = scaled;
        }
        return value;
    }
    
    /**
     * Get the current volume as a percentage  
     * @return Volume 0..100
     */
    final static int getVolume() {
        // Stream index scaled to a percentage. For example, index 7 of 15 gives 46.
        return mAudioManager.getStreamVolume(OUTPUT_STREAM)*100/mAudioManager.getStreamMaxVolume(OUTPUT_STREAM);
    }            
    
    
    /* *
     * This is called to trigger download of the JSON update file.
     */
    static void checkUpdates() {
        findUpdates();
        // Reschedules every UPDATE_RETRY seconds of uptime while networking is permitted.
        // findUpdates itself does nothing unless downloads are allowed and due.
        if(!TESTDRIVER_IN_USE && mNetworkingPermitted) {
            queueMessage(Message.CheckUpdates, timeTransform(UPDATE_RETRY)*1000);
        }
    }
    

    static File urlToFile(String url)
    {
        File file;
        try {
            java.security.MessageDigest sha1 = java.security.MessageDigest.getInstance("SHA1");
            byte[] digest = sha1.digest(url.getBytes("UTF-8"));

            StringBuffer buffer = new StringBuffer();

            for (byte b : digest) {
                // Masking gives each byte as an unsigned value, so every byte becomes exactly two
                // hex digits, e.g. -1 gives "ff".
                buffer.append(String.format("%02x", b&0xff));    
            }
            // The file name is the 40-character SHA-1 hex of the UTF-8 URL, so the same URL always
            // maps to the same cached file.
            file = new File(mDataDirectory, buffer.toString());
        } catch (Exception e) {
            // Can't happen...no, seriously.
            file = new File("/no/such/file/or/directory");
        } 
        
        return file;
    }
    
    static List<Pair<String, Map>> mSavedControlMessages;
    
    static void loadPlayback() {
        InputStream html = null;
        boolean initial_load = true;
        
        // Search order: external per-package override, external generic override, then the
        // downloaded copy. The first file that opens wins. The bundled asset is used only if none
        // does.
        File[] files = new File[] {
            new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), String.format("playback.%s.jmp", mPackageName)),
            new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), "playback.jmp"),
            new File(mDataDirectory, "playback.jmp")           
        };
        
        for (File jsonOverride : files ) {
            if (jsonOverride.isFile()) {
                try {
                    html = new FileInputStream(jsonOverride);
                    LogDebug("Using " + jsonOverride.toString());
                    break;
                } catch (Exception e) {
                    // A file that cannot be opened is deleted and its timestamp reset, so the next
                    // update check downloads playback.jmp again.
                    jsonOverride.delete();
                    reportException(e);
                    Agar.setJsonUpdateTimestamp("playback.jmp", 0);
                }
            }
        }
        
        try {
            // Used the embedded playback.jmp. 
            if(html==null) {
                LogDebug("Using builtin playback.jmp");
                html = getAssetStream("playback.jmp", true);
            } else {
                initial_load = false;
            }
            

            mMiniPython = new MiniPython();
            mMiniPython.setClient(new MiniPython.Client() {
                public void print(String text) {
                    LogDebug(text);
                }
                
                public void onError(MiniPython.ExecutionError e) {
                    reportException(e);
                }
            });
            
            mMiniPython.addModule("brirevex", mBrirevexModule);
            mMiniPython.setCode(new BufferedInputStream(html));
            
            // Close the file soon as the bytes are read in.  
            html.close();
            // on_start runs before any saved control messages are replayed, so the script is set
            // up when the replay arrives.
            mMiniPython.callMethod("on_start");
            
            // If we have previously saved control messages, send them through to the new script. 
            if(mSavedControlMessages!=null && !initial_load) {
                // Replays only into a playback loaded from a file, and only once. The list came
                // from the bundled playback, and the new script gets that history framed by
                // playback_replay_start and playback_replay_finish.
                if(mSavedControlMessages.size()>0) {
                    mMiniPython.callMethod("on_control", "playback_replay_start", null);
                    for(final Pair<String, Map> msg : mSavedControlMessages) {
                        mMiniPython.callMethod("on_control", msg.first, msg.second);
                    }
                    mMiniPython.callMethod("on_control", "playback_replay_finish", null);
                }
                // Set to null after a replay, so control messages are no longer recorded for later
                // reloads.
                mSavedControlMessages = null;
            }
           
            // Set up to save control messages.
            if(initial_load && SAVED_CONTROL_MESSAGES>0) {
                // Recording starts only when the bundled playback.jmp was used. A downloaded or
                // overriding playback never creates the list.
                mSavedControlMessages = new ArrayList<Pair<String, Map>>();
            }
            
        } catch (Exception e) {
            reportException(e);
            // Any load failure leaves no script. Handler cases and findDownloadMedia check for
            // null before calling it.
            mMiniPython = null;
        }
    }
    
    enum Visibility {
        Invisible,
        Visible,
        Transition
    };
    
    /**
     * Get a InputStream that is connected to the appingtion asset.
     * 
     * @param name The file name to open.  Usually something like foo.jpg
     * 
     * @param cx Context
     * 
     * @param logFailure If we have failed and this is true, output a debug message.
     * 
     * @return An input stream, or null if the asset cannot be opened. 
     */
    static InputStream getAssetStream(String name, Context cx, boolean logFailure) {
        InputStream ret = null;
        try {
            ret = cx.getAssets().open("brirevex/" + name);
        } catch (IOException e) {
            if(logFailure) {
                LogDebug("Request for unknown asset " + name, e);
            }
        }
        return ret;
    }
    
    /**
     * Get a InputStream that is connected to the appingtion asset.  
     * @param name The file name to open.  Usually something like foo.jpg
     * @return An input stream
     */
    static InputStream getAssetStream(String name, boolean logFailure) {
        return getAssetStream(name, Agar.mApp, logFailure);
    }


    /**
     * If the app is about to be visible, start executing a series of checks
     * that will monitor it from becoming invisible.  
     */
    static void monitorAppVisibility() {
        boolean visible;
        
        // This may be thrown off a couple of times.  If the apps fully visible we don't need to keep
        // checking.
        if(mAppVisible==Visibility.Visible) {
            return;
        }
        
        // After onPause, polls every MONITOR_INTERVAL ms for at most VISIBILITY_TRANSITION_MONITOR
        // ms. With the defaults that is about 10 checks. After that window the app counts as
        // invisible even if its process is still in the foreground.
        if(SystemClock.uptimeMillis()-mVisibilityTransitionStart<=VISIBILITY_TRANSITION_MONITOR) {
            visible = isAppVisible();
        } else {
            visible = false;
        } 
        
        // Polling ends when the app turns out invisible. onResumeActivity sets Visible, which also
        // stops polling at the top of this method.
        if(visible) {
            queueMessage(Message.MonitorVisibility, MONITOR_INTERVAL);
        } else {
            mAppVisible = Visibility.Invisible;
            queueMessage(Message.AppStateChange, 0);
        }
    }
    
    /**
     * Return true if the screen is on and this app's process is in the foreground.
     * 
     * @return True if the app is visible.
     */
    static boolean isAppVisible() {
        if(!mBCHandler.PM_isScreenOn(mPowerManager)) {
            return false;
        }
        
        for(ActivityManager.RunningAppProcessInfo info : mActivityManager.getRunningAppProcesses()) {
            // Only a process whose name equals the package name counts, so a foreground secondary
            // process does not make the app visible.
            if(info.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(mPackageName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Return true if audio is in normal mode and no phone call is in progress.
     * 
     * @return True if no phone call is in progress.
     */
    static boolean isAudioIdle() {
        
        // Without an AudioManager the app is never idle. A missing TelephonyManager counts as no
        // call.
        return mAudioManager!=null && mAudioManager.getMode()==AudioManager.MODE_NORMAL &&
                (mTelephonyManager==null || mTelephonyManager.getCallState()==TelephonyManager.CALL_STATE_IDLE);
    }
    
    static void monitorAudioState() {
        // If the player has gone away or is paused, nothing to do.
        if(mPlayer==null || !mPlayer.isPlaying()) {
            return;
        }
        
        if(!isAudioIdle()) {
            queueMessage(Message.AppStateChange, 0);
        } else {
            queueMessage(Message.MonitorAudioState, MONITOR_INTERVAL);
        }
    }

    static boolean mLastStateReport = false;

    /**
     * This will return true if the app is in a state suitable for 
     * interactivity for the user.  Basically both visible and not
     * on the phone.
     * 
     * @return True if we are currently interactive
     */
    static final boolean isAppInteractive() {
        // Transition counts as interactive, so a pause that quickly leads to a resume does not
        // interrupt audio or session time.
        return mAppVisible!=Visibility.Invisible && isAudioIdle();
    }


    static long mAccumulatedSessionTime = 0;
    static long mCurrentInteractivityStart = 0;

    /**
     * Get the elapsed session time in seconds.  It only advances while the app is interactive.
     * 
     * The intent is to make "delay for 10 minutes" mean "10 minutes", no matter how long it takes
     * for a notification to launch the app.  
     * 
     * @return Session time is seconds.
     */
    static int sessionLength() {
        long ret = mAccumulatedSessionTime;
        
        // While interactive, the current stretch is added. For example, 50000 ms accumulated plus
        // 20000 ms since the start gives 70 s.
        if(isAppInteractive() && mCurrentInteractivityStart!=0) {
            ret = ret + SystemClock.uptimeMillis() - mCurrentInteractivityStart;
            
        }
        return (int) (ret / 1000);
    }
    
    /**
     * Execute any actions that are deferred from a period when the app is not visible or is 
     * on the phone and now is.
     */
    static void onAppStateChange() {
        boolean interactive = isAppInteractive();
        
        // We must have had some transient notification, like an app switch. 
        if(interactive==mLastStateReport) {
            return;
        }
        
        mLastStateReport = interactive;
        
        if(interactive) {
            mCurrentInteractivityStart = SystemClock.uptimeMillis();
            
            // Reschedule the deferred messages in session time. 
            if(!mSessionMessages.empty()) {
                // Pops until the stack is empty, and the EmptyStackException ends the loop. The
                // stack is LIFO, so messages come back in reverse order. Each one gets its own
                // delay, so that order does not change when they fire.
                try {
                    while(true) {
                        android.os.Message oldMsg = mSessionMessages.pop();
                        // Messages queued under an earlier playback epoch are dropped here rather
                        // than rescheduled, so a replaced script never gets its old timers.
                        if(oldMsg.arg2==mMiniPythonEpoch) {
                            // The due time is kept, not the original delay. For example, arg1 =
                            // 150 at session length 140 is requeued 10 s out. A message already
                            // due gets a delay of zero or less. mCurrentInteractivityStart was set
                            // just above, so sessionLength() already counts the current stretch.
                            int delay = oldMsg.arg1 - sessionLength();
                            // what is the enum ordinal, which is how queueMessage and
                            // queueSessionMessage build every message. Both sides must keep using
                            // ordinal().
                            queueSessionMessage(Message.values()[oldMsg.what], delay*1000, oldMsg.obj);                        
                        }
                    }
                } catch (EmptyStackException e) {
                    
                }
            }
            
            
        } else {
            // Adds the interactive stretch that just ended. Zeroing the start stops sessionLength
            // from counting time while not interactive.
            mAccumulatedSessionTime = mAccumulatedSessionTime + SystemClock.uptimeMillis() - mCurrentInteractivityStart;
            mCurrentInteractivityStart = 0;
            
            if(mPlayer!=null && mPlayer.isPlaying()) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer=null;
                HostAudioTracker.restoreVolumes();                
                try {
                    mMiniPython.callMethod("on_audio_aborted", mCurrentAudio);
                } catch (MiniPython.ExecutionError e) {
                }
                
                // If audio is still idle here, the loss of interactivity came from visibility.
                // Otherwise it came from the audio mode or a call.
                Analytics.reportAudioAbort(Agar.isAudioIdle()?"adabortedvisibility":"adabortedaudiomode");
            }
            
            if(mGestures!=null) {
                mGestures.stop();
            }

            if(mVibrator!=null) {
                mVibrator.cancel();
            }
        }
        
        Agar.queueMessage(Message.ReportState, 0);
    }
    
    /**
     * Perform the audio epilogue -- raise the volume from ducking, and
     * notify Python that the audio has completed.  
     */
    static void onAudioComplete() {
        int newVolume = mAudioManager.getStreamVolume(Agar.OUTPUT_STREAM);
        if(newVolume!=mOriginalVolume) {
            int max = mAudioManager.getStreamMaxVolume(Agar.OUTPUT_STREAM);
            // The change is reported as a percentage of the stream maximum. For example, max 15,
            // original 6 and final 9 give 20.
            Analytics.reportVolumeChange((newVolume-mOriginalVolume)*100/max);
        }
        
        HostAudioTracker.restoreVolumes();
        if(mPlayer!=null) {
            mPlayer.release();
            mPlayer = null;
        }
        
        try {
            mMiniPython.callMethod("on_audio_end", mCurrentAudio);
        } catch (MiniPython.ExecutionError e) {
            
        }  catch (Exception e) {
            reportException(e);
        }
    }
    
    /**
     * Play an audio file, either a downloaded url or a bundled asset, while
     * lowering the volume of other audio.
     * 
     * @param options "url" or "file", and optionally "loweredvolume".
     * 
     * @return The duration in milliseconds, or 0 if nothing is played.
     */
    static int playAudio(Map<String, Object> options) throws IOException {
        RandomAccessFile file = null;
        AssetFileDescriptor descriptor = null;
        String name = null;
        int duration;
        
        mCurrentAudio = null;
        if(!isAppInteractive()) {
            return 0;
        }
        
        try {
            if(mPlayer==null) {
                // One player is reused. An existing one is stopped and reset before it takes a new
                // data source.
                mPlayer = new MediaPlayer();
                mPlayer.setAudioStreamType(OUTPUT_STREAM);
            } else {
                mPlayer.stop();
                mPlayer.reset();
            }
            
            String url = null;
            FileDescriptor fd;
            long start;
            long length;
            if(options.containsKey("url")) {
                url = (String) options.get("url");
                name = url;
                file = new RandomAccessFile(urlToFile(url), "r");
                fd = file.getFD();
                length = file.length();
                name = Uri.parse(url).getLastPathSegment();
                start = 0;
            } else {
                name = (String) options.get("file");
                // Assets are read through a descriptor with offset and length. openFd needs the
                // asset stored uncompressed in the package.
                descriptor = mApp.getAssets().openFd("brirevex/" + name);
                fd = descriptor.getFileDescriptor();
                start = descriptor.getStartOffset();
                length = descriptor.getLength();
            }
            
            try {
                mPlayer.setDataSource(fd, start, length);
                mPlayer.prepare();
            } catch (Exception e) {
                // A downloaded file that can't be played is removed so it gets fetched again.
                if(file!=null) {
                    // A downloaded file that fails to play is deleted so findDownloadMedia fetches
                    // it again.
                    urlToFile(url).delete();
                }
                throw e;
            }
            
            duration = mPlayer.getDuration();
            // A "loweredvolume" option must be an Integer, or the cast throws and playAudio
            // returns 0.
            HostAudioTracker.reduceVolumes(options.containsKey("loweredvolume")
                    ? ((Integer) options.get("loweredvolume")).intValue() : LOWERED_VOLUME);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public final void onCompletion(MediaPlayer player) {
                    Agar.queueMessage(Message.OnAudioComplete, 0);
                }
            });
            mPlayer.start();
            // A duration of 0 means nothing started. A stream with no known duration is reported
            // as 1 ms so callers still see success.
            if(duration<=0) {
                duration = 1;
            }
            monitorAudioState();
            mMiniPython.callMethod("on_audio_start", name);
        } catch (Exception e) {
            reportException(e);
            duration = 0;
        } finally {
            // The player has its own reference to the descriptor after setDataSource and prepare,
            // so closing here does not stop playback.
            if(file!=null) {
                file.close();
            }
            if(descriptor!=null) {
                descriptor.close();
            }
            // mCurrentAudio is set even on failure. It was nulled at the top, so a call that
            // returns early for a non-interactive app leaves it null.
            mCurrentAudio = name;
        }
        
        if(duration!=0) {
            // Taken after reduceVolumes and used by onAudioComplete to detect a user volume change
            // during playback.
            mOriginalVolume = mAudioManager.getStreamVolume(OUTPUT_STREAM);
            Analytics.reportAudioStart(duration, name);
        }
        return duration;
    }
    
    /**
     * Handle a shake, but only if the app is interactive.
     * 
     * @param magnitude The shake.
     */
    static void onShake(int magnitude) {
        if(!isAppInteractive()) {
            queueMessage(Message.AppStateChange, 0);
            return;
        }
        
        queueMessage(Message.OnShake, 0, Integer.valueOf(magnitude));
    }
    
    /**
     * Start downloads of config.json and playback.jmp when they are due, then
     * of the media files unless a new playback is being downloaded.
     */
    static void findUpdates() {
        if (Agar.shouldDownloadNow()) {
            boolean updatePlayback = false;
            for(DownloadControl dc : downloads) {
                if(dc.shouldStart()) {
                    // Remembers whether a playback download started. Media is then left for after
                    // the reload, since the new playback may want different files.
                    updatePlayback |= dc.isPlayback();
                    Downloader.download(dc.getUrl(), dc.getFile(), dc.getMaxSize(), dc, dc.getEtag());
                }
            }
            
            if(!updatePlayback) {
                findDownloadMedia();
            }
        }
    }
    
    /**
     * Return true if networking is permitted, the app is visible and there
     * is an available network that isn't roaming.
     */
    static boolean shouldDownloadNow() {
        if(!mNetworkingPermitted || !isAppVisible()) {
            return false;
        }
        
        Map<String, ?> info = getConnectivityInfo();
        // The && order matters. available and roaming exist only when there is an active network,
        // so unboxing them first would fail with no network.
        return (Boolean) info.get("active_network_info") && (Boolean) info.get("available")
                && !(Boolean) info.get("roaming");
    }
    
    static void onReportLargestShake(int value) {
        Analytics.reportLargestShake(value);
    }
    
    /**
     * Ask the playback which media files it wants and download the missing ones.
     */
    static void findDownloadMedia() {
        Log.d("Download", "findDownloadMedia called");
        
        
        try {
            if(mMiniPython==null) {
                return;
            }
            
            List<String> downloads = (List<String>) mMiniPython.callMethod("on_get_downloads");
            // mediafiles_have counts files already on disk plus downloads that complete later.
            // Both counters appear in getInternalState.
            mediafiles_wanted = downloads.size();
            mediafiles_have = 0;
            
            for(final String url : downloads ) {
                final File file = urlToFile(url);
                if(!file.isFile()) {
                    Downloader$Control dc = new Downloader$Control() {
                        public final void complete(String etag) {
                            mediafiles_have++;
                        }
                        
                        public final void error(Exception e) {
                            Analytics.logDownloadError(url, e);
                        } 
                        
                        // Checked again when the download actually starts, so a file fetched
                        // meanwhile is not downloaded twice.
                        public final boolean shouldStart() {
                            return !file.isFile();
                        }
                    };
                    Downloader.download(url, file, MEDIA_UPDATE_MAX_SIZE, dc, null);
                } else {
                    mediafiles_have++;
                }
            }

        } catch (MiniPython.ExecutionError e) {
            
        } catch (Exception e) {
            reportException(e);
        }
    }

    /**
     * For tracking downloads of config.json and playback.jmp
     */
    static class DownloadControl implements Downloader$Control {
        String filename;
        
        DownloadControl(String filename) {
            this.filename = filename; 
        }
        
        boolean isPlayback()
        {
            return filename=="playback.jmp";
        }
        
        private int getLastCheck() {
            return (Integer) mBrirevexModule.get_persistent_value(
                    JSON_UPDATE_PREFS_KEY.replace("%(filename)", filename), 0);
        }
                
        private void updateTimestamp() {
            int now = (int) (System.currentTimeMillis() / 1000);
            Agar.setJsonUpdateTimestamp(filename, now);
        }
    
        public void complete(String etag) {
            String oldEtag = getEtag();
            HashMap h = new HashMap();
            // The etag is keyed by the full URL, so a changed UPDATE_JSON_URL or package starts
            // without an etag.
            h.put("brirevex.etag."+getUrl(), etag==null?"No etag for you!":etag);
            mBrirevexModule.set_persistent_values(h);
    
            updateTimestamp();
    
            // If there is no local etag or it it's different from the remote one,
            // reload the config.
            if (oldEtag==null || etag==null || !oldEtag.equals(etag)) {
                // Reloads when the etag changed or either side has none. A new playback is only
                // queued, so the UpdatePlayback case can wait for playing audio to finish. Config
                // is applied at once.
                if(isPlayback()) {
                    LogDebug("Reloading new playback");
                    // This purposefully doesn't load the new playback now, since
                    // we might want to finish up with the old one,
                    Agar.queueMessage(Message.UpdatePlayback, 0);
                } else {
                    LogDebug("Reloading new config");
                    Agar.loadConfig();
                }
            }
        }
    
        public boolean shouldStart() {
            // If we are unit testing, always
            // check for updates.
            int now = getLastCheck();
            // Due when the last check plus JSON_UPDATE_CHECK seconds, scaled by timeTransform, is
            // in the past. With the default 86400 and a check at T, the next download is allowed
            // after T + 86400. A stored 0 makes it due immediately.
            return TESTDRIVER_IN_USE || now + timeTransform(JSON_UPDATE_CHECK) <
                        System.currentTimeMillis() / 1000;
        }
    
        public void error(Exception e) {
            // A FileNotFoundException counts as a completed check and waits the full interval.
            // Other errors reset the timestamp to 0, so the next CheckUpdates retries.
            if (e instanceof FileNotFoundException) {
                updateTimestamp();
            } else {
                setJsonUpdateTimestamp(filename, 0);
                Analytics.logDownloadError(getUrl(), e);
            }
        }
    
        String getUrl() {
            // For example, package com.example.app and config.json give
            // .../updates/com.example.app/config.json.
            return UPDATE_JSON_URL.replace("%(package)", mPackageName)
                    .replace("%(filename)", filename);
        }
    
        File getFile() {
            return new File(mDataDirectory, filename);
        }
    
        String getEtag() {
            int lastCheck = getLastCheck();
            String etag = (String) mBrirevexModule.get_persistent_value("brirevex.etag."+getUrl(), null);
            // After a timestamp reset the stored etag is withheld, so the next download is not
            // matched against the old etag.
            if(lastCheck == 0) {
                etag = null;
            }
            return etag;
        }
    
        int getMaxSize() {
            return JSON_UPDATE_MAX_SIZE;
        }
    }
    

    static DownloadControl downloads[]= {
            new DownloadControl("config.json"),
            new DownloadControl("playback.jmp")
    };

    static void loadConfig() {
        // Reset so that "extra" only reflects the files loaded in this pass.
        CONFIG_EXTRA = null;
        InputStream html = null;
        
        try {
            html = getAssetStream("config.json", true);
            // The bundled config.json is always applied first, as the base the files below
            // override.
            loadConfig(new JSONObject(Util.inputStreamToString(html)));
        } catch (Exception e) {
            reportException(e);
        } 
        
        File[] files = new File[] {
            new File(mDataDirectory, "config.json"),                
            new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), "config.json"),
            new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), "config2.json"),
            new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), String.format("config.%s.json", mPackageName))          
        };
        
        // Every existing file is applied in array order, so the package-specific external file has
        // the last word. A file that fails to parse is deleted, and the config.json timestamp is
        // reset to force a fresh download.
        for (File jsonOverride : files ) {
            if (jsonOverride.isFile()) {
                try {
                    loadConfig(new JSONObject(Util.inputStreamToString(new FileInputStream(jsonOverride))));
                } catch (Exception e) {
                    jsonOverride.delete();
                    reportException(e);
                    Agar.setJsonUpdateTimestamp("config.json", 0);
                }
            } 
        }
        
        LogDebug(String.format("Debug is %s", DEBUG?"true":"false"));
        if(PROXY!=null) {
            LogDebug("Proxy is " + PROXY);
            try {
                // Expects host:port. A missing or non-numeric port throws, is only logged, and no
                // proxy is set.
                String[] p = PROXY.split(":", 2);
                int port = Integer.parseInt(p[1]);
                Downloader.theProxy = new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(p[0], port));
            } catch (Exception e) {
                LogDebug("Error working out proxy", e);
            }
        }
    }
    
    static void loadConfig(JSONObject config) {
        // Each opt* call falls back to the current value. A config that omits a key leaves the
        // earlier setting in place, and later files override earlier ones key by key.
        MONITOR_INTERVAL = config.optInt("MONITOR_INTERVAL", MONITOR_INTERVAL);
        LOWERED_VOLUME = config.optInt("LOWERED_VOLUME", LOWERED_VOLUME);

        JSON_UPDATE_CHECK = config.optInt("JSON_UPDATE_CHECK", JSON_UPDATE_CHECK);
        INITIAL_UPDATE_DELAY = config.optInt("INITIAL_UPDATE_DELAY", INITIAL_UPDATE_DELAY);
        UPDATE_RETRY = config.optInt("UPDATE_RETRY", UPDATE_RETRY);
        UPDATE_JSON_URL = config.optString("UPDATE_JSON_URL", UPDATE_JSON_URL);
        SHAKE_THRESHOLD = config.optInt("SHAKE_THRESHOLD", SHAKE_THRESHOLD);
        DEBUG_SHAKE = config.optBoolean("DEBUG_SHAKE", DEBUG_SHAKE);
        DEBUG = config.optBoolean("DEBUG", DEBUG);
        VISIBILITY_TRANSITION_MONITOR = config.optInt("VISIBILITY_TRANSITION_MONITOR", VISIBILITY_TRANSITION_MONITOR);
        HTTP_CONNECTION_TIMEOUT = config.optInt("HTTP_CONNECTION_TIMEOUT", HTTP_CONNECTION_TIMEOUT);
        HTTP_READ_TIMEOUT = config.optInt("HTTP_READ_TIMEOUT", HTTP_READ_TIMEOUT);
        PLAYBACK_RETRY = config.optInt("PLAYBACK_RETRY", PLAYBACK_RETRY);
        INTERNAL_STATE_PERIOD = config.optInt("INTERNAL_STATE_PERIOD", INTERNAL_STATE_PERIOD);
        SAVED_CONTROL_MESSAGES = config.optInt("SAVED_CONTROL_MESSAGES", SAVED_CONTROL_MESSAGES);
        PROXY = config.optString("PROXY", PROXY);
        
        // TIME_ACCEL is clamped to 1..100 right after this.
        TIME_ACCEL = config.optInt("TIME_ACCEL", TIME_ACCEL);
        // TIME_ACCEL is kept within 1..100, so it can only shorten delays.        
        TIME_ACCEL = Math.max(Math.min(TIME_ACCEL, 100), 1);
        
        Analytics.ANALYTICS_DISPATCH_INTERVAL = config.optInt("ANALYTICS_DISPATCH_INTERVAL", Analytics.ANALYTICS_DISPATCH_INTERVAL);
        
        Analytics.SALMIAKKI_ENABLED = config.optBoolean("SALMIAKKI_ENABLED", Analytics.SALMIAKKI_ENABLED);
        Analytics.SALMIAKKI_URL = config.optString("SALMIAKKI_URL", Analytics.SALMIAKKI_URL);
        Analytics.SALMIAKKI_EXPIRATION = config.optInt("SALMIAKKI_EXPIRATION", Analytics.SALMIAKKI_EXPIRATION);
        Analytics.SALMIAKKI_MAX_DISPATCH = config.optInt("SALMIAKKI_MAX_DISPATCH", Analytics.SALMIAKKI_MAX_DISPATCH);
        Analytics.SALMIAKKI_SAMPLE_RATE = config.optInt("SALMIAKKI_SAMPLE_RATE", Analytics.SALMIAKKI_SAMPLE_RATE);
        Analytics.SALMIAKKI_ID = config.optString("SALMIAKKI_ID", Analytics.SALMIAKKI_ID);
        
        JSONObject jo = config.optJSONObject("extra");
        if(jo!=null) {
            // Replaced, not merged. The last loaded file with an "extra" object wins.
            CONFIG_EXTRA = (Map) Util.jsonToJavaFixup(jo);
        }
    }
    
    static void setJsonUpdateTimestamp(String filename, int now) {
        HashMap h = new HashMap();
        h.put(JSON_UPDATE_PREFS_KEY.replace("%(filename)", filename), now);
        mBrirevexModule.set_persistent_values(h);
    }
    
    
    /**
     * Convenience function to log to Analytics and to log cat.
     * @param e The event.
     */
    static void reportException(final Throwable e) {
        Log.e(LOGTAG, "Exception", e);
        Analytics.reportException(e);
    }

    /**
     * Get a map of connectivity info.
     * @return A Map of connectity information.
     */
    static Map<String,?> getConnectivityInfo()
    {
        ConnectivityManager cm =
                (ConnectivityManager)mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
          
        NetworkInfo nn = cm.getActiveNetworkInfo();
        
        HashMap<String, Object> h = new HashMap<String, Object>();
        
        h.put("background_data", cm.getBackgroundDataSetting());
        // available, roaming, connected, type and subtype are present only when this is true.
        h.put("active_network_info", nn!=null);
        if(nn!=null) {
            h.put("available",  nn.isAvailable());
            h.put("roaming", nn.isRoaming());
            h.put("connected",  nn.isConnected());
            h.put("type", nn.getTypeName());
            h.put("subtype",  nn.getSubtypeName());
        }
            
        return h;
    }

    /**
     * Build an Intent from a Python dict.  Known keys set the intent's fields;
     * any other String, Boolean or Integer value becomes an extra.
     */
    static Intent makeIntent(Map<String, ?> dict) throws MiniPython.ExecutionError {
        Intent intent = new Intent();
        // A url with no action defaults to ACTION_VIEW. An explicit action is applied in the loop
        // regardless of map order.
        if(dict.containsKey("url") && !dict.containsKey("action")) {
            intent.setAction(Intent.ACTION_VIEW);
        }
        
        for(Map.Entry<String, ?> entry : dict.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            
            if(key.equals("url")) {
                intent.setData(Uri.parse((String) value));
            } else if(key.equals("action")) {
                intent.setAction((String) value);
            } else if(key.equals("type")) {
                intent.setType((String) value);
            } else if(key.equals("category")) {
                intent.addCategory((String) value);
            } else if(key.equals("component")) {
                String component = (String) value;
                // "package/class" is a flattened component. A bare package name is resolved to its
                // launcher activity below.
                if(component.contains("/")) {
                    intent.setComponent(ComponentName.unflattenFromString(component));
                } else {
                    // Only a package name: use its launcher activity.
                    Intent launcher = new Intent(Intent.ACTION_MAIN);
                    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                    boolean found = false;
                    for(ResolveInfo ri : mPackageManager.queryIntentActivities(launcher, 0)) {
                        if(ri.activityInfo.packageName.equals(component)) {
                            intent.setClassName(component, ri.activityInfo.name);
                            found = true;
                            break;
                        }
                    }
                    if(!found) {
                        mMiniPython.signalError("ValueError", "Cannot find launch class for " + component);
                    }
                }
            } else if(key.equals("class")) {
                // "class" names an activity inside this app.
                intent.setClassName(mApp, (String) value);
            } else if(value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if(value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if(value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else {
                mMiniPython.signalError("ValueError", "Can't make intent extra key " + key + " value type "
                        + MiniPython.toPyTypeString(value) + " in dict " + mMiniPython.toPyString(dict));
            }
        }
        return intent;
    }

    static class LooperThread extends Thread {
        Message lastMessage;
        Message currentMessage;

        public LooperThread() {
            super("Brirevex Worker");
            // A daemon thread, so the worker does not keep the process alive.
            this.setDaemon(true);
        }
        
        public void run() {
            mBrirevexModule = new BrirevexModule();
            mPackageName = mApp.getPackageName();
            mAudioManager = (AudioManager) mApp.getSystemService(Context.AUDIO_SERVICE);
            mTelephonyManager = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
            mPowerManager = (PowerManager) mApp.getSystemService(Context.POWER_SERVICE);
            mActivityManager = (ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE);
            mPackageManager = mApp.getPackageManager();
            mWallpaperManager = WallpaperManager.getInstance(mApp);
            mVibrator = (Vibrator) mApp.getSystemService(Context.VIBRATOR_SERVICE);    
            mBCHandler = new BCHandler();            
            mDataDirectory = new File(mApp.getCacheDir(), "brirevex");
            mDataDirectory.mkdirs();
            
            // Needs mBrirevexModule and mDataDirectory set above. Reading and resetting update
            // timestamps goes through the module's persistent values.
            loadConfig();
            
            LogDebug("SDK version %s", getSdkVersion());
            
            // Looper.prepare must come before new Handler(), which binds to this thread's looper.
            Looper.prepare();
            mHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    try {
                        currentMessage = Message.values()[msg.what];
                        
                        switch(currentMessage) {
                        case AppStateChange:
                            onAppStateChange();
                            break;
                            
                        case OnPyTimer:
                            // OnPyTimer messages from an earlier playback, whether posted or
                            // deferred, are ignored. mMiniPythonEpoch is bumped on every playback
                            // reload.
                            if(msg.arg2!=mMiniPythonEpoch) {
                                break;
                            }
                            
                            // Brings the interactive state and session clock up to date before
                            // arg1 is compared. A missed transition would otherwise leave
                            // sessionLength() off.
                            onAppStateChange();
                            
                            // On or off of onAppStateChange 
                            // above has moved the session time backwards.  This then is not time
                            // for the message to be schedlued.
                            if((msg.arg1)>sessionLength()) {
                                // The session clock has not reached the due time yet, usually
                                // because the app was not interactive for part of the wait. For
                                // example, arg1 = 600 at session 540 is queued again for 60000 ms.
                                // If the app is still not interactive, queueSessionMessage pushes
                                // it onto the stack instead.
                                int delay = msg.arg1 - sessionLength();
                                queueSessionMessage(Message.OnPyTimer, delay*1000, msg.obj);
                            } else {
                                // Apply it!
                                if(mMiniPython!=null) {
                                    mMiniPython.callMethod("apply", msg.obj, Collections.EMPTY_LIST);
                                }
                            }
                            break;
                            
                        case CheckUpdates:
                            checkUpdates();
                            break;
                            
                        case OnAudioComplete:
                            onAudioComplete();
                            break;
                            
                        case MonitorVisibility:
                            monitorAppVisibility();
                            break;
                            
                        case MonitorAudioState:
                            Agar.monitorAudioState();
                            break;
                            
                        case OnShake:
                            if(mMiniPython!=null) {  
                                mMiniPython.callMethod("on_shake", msg.obj);
                            }
                            break;
                            
                        case ReportState:
                            if(mMiniPython!=null) {
                                mMiniPython.callMethod("on_interactivity", isAppInteractive());
                            }
                            break;
    
                        case UpdatePlayback:
                            // A new playback never replaces the script while audio is playing. The
                            // script can also refuse through on_new_playback. Any return that is
                            // not a Boolean counts as consent.
                            boolean allow = mPlayer==null || !mPlayer.isPlaying();
                            if(allow && mMiniPython!=null) {
                                try {
                                    Object o = mMiniPython.callMethod("on_new_playback");
                                    allow = !(o instanceof Boolean) || (Boolean) o;
                                } catch (MiniPython.ExecutionError e) {
                                }
                            }
                            
                            if(allow) { 
                                if(mGestures!=null) {
                                    mGestures.stop();
                                }
                                
                                if(mMiniPython!=null) {
                                    mMiniPython.clear();
                                }
                                
                                // The old script is cleared and dropped before loadPlayback.
                                // Bumping the epoch right after invalidates every OnPyTimer and
                                // deferred session message the old script queued.
                                mMiniPython = null;                          
                                
                                // Make sure no messages from the last playback fire.
                                mMiniPythonEpoch++;
                                loadPlayback();
                                // Media is fetched only after the new playback is loaded, because
                                // findUpdates skips media while a playback download is in
                                // progress.
                                findDownloadMedia();
                            } else {
                                // The retry delay counts in session time. The epoch is unchanged,
                                // so the retry survives a trip through the deferred stack.
                                queueSessionMessage(Message.UpdatePlayback, PLAYBACK_RETRY, null);
                            }                            
                            break;
                            
                        case OnControl:
                            {
                                Object[] param = (Object[]) msg.obj;
                                // permitNetworking is handled in Java before the script sees the
                                // message. Only a real change has any effect.
                                if(param[0].equals("permitNetworking")) {
                                    boolean permit = (Boolean)((Map)param[1]).get("permit");
                                    if(permit!=mNetworkingPermitted) {
                                        mNetworkingPermitted = permit;
                                        // Start downloads, but don't queue a delayed 
                                        // message yet.
                                        if(permit) {
                                            // Turning networking back on starts an update check at
                                            // once, because checkUpdates stops rescheduling itself
                                            // while networking is forbidden.
                                            queueMessage(Message.CheckUpdates, 0);
                                            SalmiakkiClient.dispatchImmediate();
                                        }
                                    }
                                }
                                
                                if(mMiniPython!=null) {
                                    mMiniPython.callMethod("on_control", param[0], param[1]);
                                    if(mSavedControlMessages!=null) {
                                        // Keeps the replay list below SAVED_CONTROL_MESSAGES
                                        // entries by dropping the oldest first. With the default
                                        // of 100, at most 99 are kept after the add.
                                        while(mSavedControlMessages.size() + 1 >= SAVED_CONTROL_MESSAGES) {
                                            mSavedControlMessages.remove(0);
                                        }                                        
                                        mSavedControlMessages.add(new Pair((String)param[0], (Map)param[1]));
                                    }
                                }
                                break;
                            }
    
                        case SendInternalState:
                            // Re-queues itself in session time, so reports pause while the app is
                            // not interactive.
                            Analytics.event("internal_state", Agar.getInternalState());
                            Agar.queueSessionMessage(Message.SendInternalState, timeTransform(INTERNAL_STATE_PERIOD)*1000);
                            break;
                            
                        default:
                            LogDebug(String.format("Message %s not handled", currentMessage.toString()));
                        }
                    } catch (MiniPython.ExecutionError e) {
                    } catch (Exception e) {
                        reportException(e);
                    } finally {
                        // lastMessage and currentMessage are recorded for getInternalState, even
                        // when the handler throws.
                        lastMessage = currentMessage;
                        currentMessage = null;
                    }
                }
            };
            
            // Released only after mHandler exists. An init call waiting on the semaphore resumes
            // only once messages can be queued.
            mInitialisationLock.release();
    
            try {
                Analytics.prepareAnalytics();
            } catch (Exception e) {
                reportException(e);
            }
            
            if(!TESTDRIVER_IN_USE) {
                // Loads the playback only after mHandler exists, because on_start may call
                // set_timer, and queueSessionMessage drops messages while mHandler is null.
                loadPlayback();
            }else {
                // In test-driver mode no playback is loaded, and the epoch is set to -1.
                mMiniPythonEpoch = -1;
            }
    
            Agar.queueMessage(Message.AppStateChange, 0);
            // Both are session messages, so the first update check and the internal state report
            // wait for interactive time.
            Agar.queueSessionMessage(Message.CheckUpdates, Agar.timeTransform(Agar.INITIAL_UPDATE_DELAY) * 1000);
            Agar.queueSessionMessage(Message.SendInternalState, Agar.timeTransform(Agar.INTERNAL_STATE_PERIOD) * 1000);
            Looper.loop();
        }
    }

    enum Message {
        MonitorVisibility,
        MonitorAudioState,
        CheckUpdates,
        OnShake,
        OnPyTimer,
        AppStateChange,
        OnAudioComplete,
        ReportState,
        UpdatePlayback,
        OnControl,
        SendInternalState
    }

    
    /**
     * Convenience function to send a message to the looper threads.
     * 
     * @param what Which Message
     * @param delay Delay in milliseconds.
     */
    static void queueMessage(Message what, int delay) {       
        // Messages sent before the worker has created mHandler are silently dropped.
        if(mHandler!=null) {
            android.os.Message msg = mHandler.obtainMessage(what.ordinal());
            mHandler.sendMessageDelayed(msg, delay);
        }
    }

    /**
     * Convenience function to send a message to the looper threads.
     * 
     * @param what Which Message
     * @param delay Delay in milliseconds.
     * @param param The message's object.
     */
    static void queueMessage(Message what, int delay, Object param) {       
        if(mHandler!=null) {
            android.os.Message msg = mHandler.obtainMessage(what.ordinal());
            msg.obj = param;
            // Only this overload records the playback epoch in arg2. The two-argument version
            // leaves arg2 at 0.
            msg.arg2 = mMiniPythonEpoch;
            mHandler.sendMessageDelayed(msg, delay);
        }
    }


    
    static void queueSessionMessage(Message what, int delay) { 
        queueSessionMessage(what, delay, null);
    }

    
    /**
     * Schedules in session time, which only advances while the app is interactive. arg1 holds the
     * session second at which the message is due, and arg2 holds the playback epoch. For example,
     * a 30000 ms delay at session length 120 gives arg1 = 150. While interactive, the message is
     * posted with the plain delay. Otherwise it waits on mSessionMessages until onAppStateChange
     * sees the app become interactive again.
     */
    static void queueSessionMessage(Message what, int delay, Object param) { 
        if(mHandler!=null) {
            android.os.Message m = mHandler.obtainMessage(what.ordinal());
            m.obj = param;            
            
            // Integer division drops the sub-second part, so a 1500 ms delay records a due time
            // only 1 second ahead.
            int eventTime = delay/1000 + sessionLength();
            // The session time, in seconds, at which the message is due.
            m.arg1 = eventTime;    
            
            // Add information so, when we revisit this message, we can make sure
            // that this message is from the current playback.
            m.arg2 = mMiniPythonEpoch;

            // If the app is currently interactive, schedule to message to fire
            // at the appropriate time.
            if(isAppInteractive()) {
                // The handler counts uptime, not session time. If the app stops being interactive
                // before this fires, the OnPyTimer case compares arg1 with sessionLength() and
                // queues the message again for the remainder.
                mHandler.sendMessageDelayed(m, delay); 
            } else {
                // ...else defer this activity by pushing it onto a stack.
                mSessionMessages.push(m);
            }
        }
    }    
    
    /**
     * Call this from the activity's onPause() method.
     * 
     * @param activity The activity
     */
    public static void onPauseActivity(Activity activity) {
        // onPause() can get called for a number of reason by the Android SDK.
        // Whenever that happens, be pessimistic that the user might be leaving the app
        // and start monitoring visibility.
    	mCurrentActivity = null;
        // Transition keeps the app interactive while monitorAppVisibility decides whether the user
        // really left.
        mAppVisible = Visibility.Transition;
        mVisibilityTransitionStart = SystemClock.uptimeMillis();
        queueMessage(Message.MonitorVisibility, MONITOR_INTERVAL);
    }
    
    /**
     * Call this from the current activity's onResume() method, so the Agar
     * knows if it can let the user see the ad or not.
     * 
     * @param activity The new current activity.
     */    
    public static void onResumeActivity(Activity activity) {
        mAppVisible = Visibility.Visible;
        mCurrentActivity = activity;
        Agar.queueMessage(Message.AppStateChange, 0);
    }
    
    /**
     * Initialise the Brirevex SDK.  Calls after the first one have no effect.
     * After initialising the SDK, please
     * call Agar.onResumeActivity(this) or when the activity is resumed.
     * 
     * @param application A Android Application object
     */
    public static synchronized void init(Application application) {
        // Double-checked under the semaphore. The first caller takes the only permit, and the
        // worker thread returns it after creating mHandler. A second init call blocks until then,
        // then sees mHandler set and does nothing.
        if(mApp==null || mHandler==null) {
            try {
                mInitialisationLock.acquire();
            } catch (InterruptedException e) {}
            
            if(mApp==null || mHandler==null) {
                mApp = application;
                looperThread = new LooperThread();
                looperThread.setPriority(Thread.MAX_PRIORITY);
                looperThread.setUncaughtExceptionHandler(mUncaughtExceptionHandler);
                looperThread.start();
            }
        }
    }
    
    /**
     * Same as Agar.init(Application), but lets one pass in the Activity too.
     *  
     * @param activity The Android activity.
     */
    public static void init(Activity activity) {
        Agar.init(activity.getApplication());
    }

    /**
     * Allow or forbid network use.  Before initialisation the setting is applied
     * directly, afterwards it is passed on as a control message.
     * 
     * @param permit True to allow networking.
     */
    public static void permitNetworking(boolean permit) {
        // Before init there is no handler to carry a control message, so the flag is set directly.
        if(mHandler==null) {
            mNetworkingPermitted = permit;
        } else {
            HashMap h = new HashMap();
            h.put("permit", permit);
            control("permitNetworking", h);
        }
    }

    public static Map<String, ?> getInternalState() {
        HashMap h = new HashMap();
        
        HandlerThread slow = SlowOperations.mHandlerThread;
        h.put("SlowOperationsRunning", slow!=null);
        if(slow!=null) {
            h.put("SlowOperationsThreadId", slow.getThreadId());
            h.put("SlowOperationsThreadState", slow.getState().toString());
            
            Runnable last = SlowOperations.mLastRan;
            if(last!=null) {
                h.put("SlowOperationsLastWork", last.toString());
            }
            
            Runnable now = SlowOperations.mRunning;
            if(now!=null) {
                h.put("SlowOperationsWork", now.toString());
            } else {
                h.put("SlowOperationsWork", "(idle)");
            }
        }
        
        LooperThread WT = looperThread;
        h.put("WorkerRunning", WT!=null);
        if(WT!=null) {
            h.put("WorkerThreadId", WT.getId());
            h.put("WorkerThreadState", WT.getState().toString());

            Message last = WT.lastMessage;
            Message now = WT.currentMessage;
            if(last!=null) {
                h.put("WorkerLastMessage", last.toString());
            }
            if(now!=null) {
                h.put("WorkerCurrentMessage", now.toString());
            } else {
                h.put("WorkerCurrentMessage", "(idle)");
            }
        }
        
        h.put("MediaTotal", mediafiles_wanted);
        h.put("MediaHave", mediafiles_have);
        
        return h;
    }
    
    public static JSONObject getInternalStateJSON() {
        return (JSONObject) Util.javaToJSONFixup(getInternalState());
    }
    
    /**
     * Queue up a message that will be handlde by the controller.
     * 
     * The control message will be sent to python as 
     * a call to on_control() on a background thread.
     * 
     * @param event
     * @param extra JSON text, or null.
     */
    public static void control(final String event, final String extra) {
        Map m = null;
        if(extra!=null) {
            try {
                m = (Map) Util.jsonToJavaFixup(new JSONObject(extra));
            } catch (Exception e) {
                reportException(e);
                // Bad JSON is reported and then rethrown to the calling thread, so nothing is
                // queued for it.
                throw new RuntimeException(e);
            }
        }
        control(event, m);
    }

    /**
     * Queue up a message that will be handlde by the controller.
     * 
     * The control message will be sent to python as 
     * a call to on_control() on a background thread.
     * 
     * @param event
     * @param extra
     */
    public static void control(String event, Map<?, ?> extra) {
        Object [] message = new Object[] {
                event, extra    
        };
        queueMessage(Message.OnControl, 0, message);
    }

     
    /**
     * Register a Java listener to receive Brirevex events.
     * 
     * Only one listener may be registered at a time.  The listener
     * will be called on a background thread.  
     * 
     * @param listener The new listener to replace the existing one.
     */
    public static void registerListener(EventListener listener) {
        // Registering one listener kind clears the other, so at most one is set.
        mEventListener = listener;
        mEventListenerJSON = null;
    }
    
    /**
     * Register a Java listener to receive Brirevex events.
     * 
     * Only one listener may be registered at a time.  The listener
     * will be called on a background thread.
     * 
     * @param listener The new listener to replace the existing one.
     */
    public static void registerListener(EventListenerJSON listener) {
        mEventListener = null;
        mEventListenerJSON = listener;        
    }

    static void doVibrate(List<Integer> pattern) {
        if(mVibrator!=null) {
            long sizes[] = new long[pattern.size()];
            int total = 0;
            for(int i = 0; i < pattern.size(); i++) {
                // The pattern is in milliseconds. Summing it gives the wall-clock time at which
                // vibration ends. Repeat -1 plays the pattern once.
                sizes[i] = pattern.get(i);
                total += sizes[i];
            }
            mVibrator.cancel();
            mVibrator.vibrate(sizes, -1);        
            mVibratingUntil = System.currentTimeMillis() + total;
        }
    }
    
    static String getSdkVersion() {
        String ret = null;
        
        try {
            // Prefers a version class resolved by reflection. Failing that it uses the git field
            // of the bundled buildinfo.json, and finally "development".
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("com.brirevex.agar.version");
            Field f = c.getDeclaredField("version");
            ret = (String) f.get(null);
        } catch (Exception e) {
            try {
                JSONObject json = new JSONObject(Util.inputStreamToString(getAssetStream("buildinfo.json", false)));
                ret = json.getString("git");
            } catch (Exception e1) {
                ret = "development";
            }
        }
        
        return ret;
    }

    /**
     * The "brirevex" module that playback scripts call into.
     */
    static class BrirevexModule  {
        HashMap persistent_values;
        
        private File getPersistentValuesFile() {        
            File dir = Agar.mApp.getDir("brirevex", Context.MODE_PRIVATE);
            return new File(dir, "persistent_values.json");
        }
        
        private void loadPersistentValues() {
            try {            
                // A missing or unreadable file gives an empty map, so lookups return their
                // defaults.
                persistent_values = (HashMap) Util.jsonToJavaFixup(new JSONObject(Util.inputStreamToString(new FileInputStream(getPersistentValuesFile()))));
            } catch (Exception e) {
                persistent_values = new HashMap();
            }
        }
        
        // Platform     
        public Map _get_platform() {
            HashMap h = new HashMap();
            h.put("os", "android");
            return h;
        }
        
        public Map get_playback_json() {
            return new HashMap();
        }    

        // Platform
        public int brirevex_version() { 
            return 6;
        }



        // Platform
        public String current_activity() {
            Activity act = Agar.mCurrentActivity;
            return act==null?null:act.getClass().getName();
        }
        
        // Platform         
        public void analytics_event(String event, Map<String, ?> values) {
            Analytics.event(event, values);
        } 


        // Platform
        public void analytics_event_always(String event, Map<String, ?> values) {
            Analytics.eventAlways(event, values);
        }    

     

        // OS     
        public String locale() {
            Locale l = Locale.getDefault();
            // ISO3 codes, e.g. "eng-usa". Locale.US keeps the lowercasing free of locale-specific
            // case rules.
            return (l.getISO3Language() + "-" + l.getISO3Country()).toLowerCase(Locale.US);
        }

        // OS     
        public int epoch() {
            return (int) (System.currentTimeMillis()/1000);
        }

        // OS         
        public List<Integer> localtime() {
            Calendar rightNow = Calendar.getInstance();
            // The month is shifted to 1..12. Day of week uses Calendar's 1 for Sunday through 7
            // for Saturday.
            return Arrays.asList(new Integer[] {
                rightNow.get(Calendar.YEAR),
                rightNow.get(Calendar.MONTH)+1,
                rightNow.get(Calendar.DAY_OF_MONTH),
                rightNow.get(Calendar.HOUR_OF_DAY),
                rightNow.get(Calendar.MINUTE),
                rightNow.get(Calendar.SECOND),
                rightNow.get(Calendar.DAY_OF_WEEK)                    
            });
        }

     
        // OS
        public void set_timer(int offset, Object method) {
            // The offset is in seconds, scaled by TIME_ACCEL, and counted in session time.
            Agar.queueSessionMessage(Message.OnPyTimer, Agar.timeTransform(offset)*1000, method);
        }
        
        // Display
        public List<Integer> screen_dimensions() {
            WindowManager wm = (WindowManager) Agar.mApp.getSystemService(Context.WINDOW_SERVICE);        
            if(wm!=null) {
                return Arrays.asList(new Integer[] { 
                    wm.getDefaultDisplay().getWidth(),
                    wm.getDefaultDisplay().getHeight()
                });
            } else {
                return null;
            }
        }

        // Display             
        public int screen_pixels() {
            WindowManager wm = (WindowManager) Agar.mApp.getSystemService(Context.WINDOW_SERVICE);
            if(wm!=null) {
                return wm.getDefaultDisplay().getWidth() * wm.getDefaultDisplay().getHeight();
            } else {
                return 0;
            }
        }


        // === Shake ===

        // Shake        
        public void set_shake(boolean shake) {
            if(shake) {
                if(Agar.mGestures==null) {
                    Agar.mGestures = new Gestures(Agar.mApp);
                }
                Agar.mGestures.start();
            } else {
                if(Agar.mGestures!=null) {
                    Agar.mGestures.stop();
                }
            }
        }

        // Playback    
        public int session_length() {
            return Agar.sessionLength();
        }

        public void sleep(int i) {
            try {
                Thread.sleep(i);
            } catch (InterruptedException e) {

            }
        }

        
        // internal     
        public int time_accel() {
            return Agar.TIME_ACCEL;
        }


        public int load_count() {
            return Agar.mMiniPythonEpoch;
        }

        public void set_sharedprefs(Map<String, Object> values) {
            set_persistent_values(values);    
        }    

        // Audio
        public int play_audio(Map<String, Object> options) throws IOException {
            return Agar.playAudio(options);
        }

        public int api_level() {    
            return Agar.mBCHandler.mAPIlevel;
        }      
        
        // OS
        public boolean is_connected() {
            return Agar.shouldDownloadNow();
        }


        public String get_sdk_version() {
            return Agar.getSdkVersion();
        }

        // OS
        public String get_model() {
            return Build.BRAND + " " + Build.MODEL;
        }


        public int volume() {
            return Agar.getVolume();
        }

        public boolean is_downloaded(String url) {
            return Agar.urlToFile(url).isFile();
        }

        public boolean is_local(String fileName) {
            try {
                // Matches only file names directly under the brirevex asset folder.
                String [] list = Agar.mApp.getAssets().list("brirevex");
                for(String f : list) {
                    if(fileName.equals(f)) {
                        return true;
                    }
                }
            } catch (IOException e) {
            }
            return false;
        }    

        public Object get_sharedprefs(String key, Object def) {
            return get_persistent_value(key, def);
        }

        public Boolean is_sharedprefs_set(String key) {
            return is_persistent_value_set(key);
        }

        // OS    
        public void vibrate(List<Integer> pattern) {
            Agar.doVibrate(pattern);
        }

        
        /**
         * The Java listener is tried first. A listener that throws is reported and returns false.
         * No listener also returns false.
         */
        public boolean java_event(String event, Map<?, ?> data) {
            if(Agar.mEventListener!=null) {
                try {
                    Agar.mEventListener.onEvent(event, data);
                    return true;
                } catch (Exception e) {
                    Agar.reportException(e);
                }
            }
            
            if(Agar.mEventListenerJSON!=null) {
                try {
                    Agar.mEventListenerJSON.onEvent(event, (JSONObject) Util.javaToJSONFixup(data));
                    return true;
                } catch (Exception e) {
                    Agar.reportException(e);
                }
            }
            
            return false;
        }



        // OS
        public Object random_choice(List list) {
            // An empty list makes nextInt(0) throw.
            return list.get(Agar.mRandom.nextInt(list.size()));
        }

        // OS
        public int random_int(int value) {
            // value must be positive, or nextInt throws.
            return Agar.mRandom.nextInt(value);
        }

        // OS    
        public String get_distinct_id() {
            return Analytics.distinctId();
        }

        // OS
        public int get_distinct_id_bucket() {
            return Analytics.distinctIdAsInteger();
        }    

        public boolean is_headset_connected() {
            return Agar.mBCHandler.AM_isWiredHeadsetOn(Agar.mAudioManager);
        }

        // Persistent
        public Object get_persistent_value(String key, Object def) {

            if(persistent_values==null) {
                loadPersistentValues();
            }

            return persistent_values.containsKey(key)?persistent_values.get(key):def;
        }

        // Persistent
        public Boolean is_persistent_value_set(String key) {
            if(persistent_values==null) {
                loadPersistentValues();
            }
            return persistent_values.containsKey(key);
        }
        
        public boolean is_package_installed(String package_name) {
            boolean ret = false;
            try {        
                Agar.mPackageManager.getPackageInfo(package_name, 0);
                ret = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Don't need to do anything in this case
            }
            return ret;
        }
        
        // Persistent
        public void set_persistent_values(Map<String, Object> values) {
            if(persistent_values==null) {
                loadPersistentValues();
            }
            
            persistent_values.putAll(values);
            
            try {
                JSONObject jo = (JSONObject) Util.javaToJSONFixup(persistent_values);     
                
                // Written to a .tmp file first and renamed over the real one, so an interrupted
                // write leaves the previous file intact. The in-memory map is updated even if the
                // write fails.
                File outFile = new File(getPersistentValuesFile().getAbsolutePath() + ".tmp");
                FileWriter fw = new FileWriter(outFile);
                fw.write(jo.toString());
                fw.close();
                outFile.renameTo(getPersistentValuesFile());
            } catch (Exception e) {            
                Agar.reportException(e);
            }        
        }
        
        public Map get_connectivity_info() {
            return Agar.getConnectivityInfo();
        }

        public String carrier() {
            String ret = null;
            
            try {
                TelephonyManager telephonyManager = ((TelephonyManager) Agar.mApp.getSystemService(Context.TELEPHONY_SERVICE));
                if(telephonyManager != null) {
                     String networkOperatorName = telephonyManager.getNetworkOperatorName();
                     if(networkOperatorName != null && networkOperatorName.length()>0) {
                         ret = networkOperatorName.toLowerCase(Locale.US);
                     }
                }
            } catch (Exception e) {
            }
            
            return ret;
        }     

        public Intent make_intent(Map urlDict) throws MiniPython.ExecutionError {
            return Agar.makeIntent(urlDict);
        }

        public boolean start_activity(Intent intent) {
            // Starting from the application context rather than an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Agar.mApp.startActivity(intent);
                return true;
            } catch (Exception e) {
                Agar.reportException(e);
                return false;
            }        
        }

        public Map package_info() {
            HashMap h = new HashMap();
            
            try {
                PackageInfo pi = Agar.mPackageManager.getPackageInfo(Agar.mPackageName, 0);
                h.put("versionCode", pi.versionCode);
                h.put("versionName", pi.versionName);
                
                try {
                    // Read by reflection so API levels without these fields just leave them out.
                    // Values are in seconds.
                    h.put("firstInstallTime", (int) (pi.getClass().getField("firstInstallTime").getLong(pi)/1000));
                    h.put("lastUpdateTime", (int) (pi.getClass().getField("lastUpdateTime").getLong(pi)/1000));
                } catch (NoSuchFieldException e) {
                }
                
            } catch (Exception e) {
                Agar.LogDebug("getPackageInfo", e);
            }
            
            return h;
        }
        
        public String package_name() {
            return Agar.mPackageName;
        }
        
        public Map get_wallpaper() {
            Map ret = null;
            
            if(Agar.mWallpaperManager!=null)  {
                WallpaperInfo wi = Agar.mWallpaperManager.getWallpaperInfo();
                if(wi!=null) {
                    ComponentName componentName = wi.getComponent();
                    if(componentName!=null) {
                        ret = new HashMap();
                        ret.put("package", componentName.getPackageName());
                        ret.put("class", componentName.getClassName());
                    }
                }
            }
            
            return ret;
        }

        public void set_analytics_campaign(String campaign) {
            Agar.mCurrentCampaign = campaign;
        }
        
        public void random_shuffle(List values) { 
            Collections.shuffle(values);
        }
        
        public Map get_config_extra() {
            // Returns a fresh empty map when no config supplied "extra", so the script never gets
            // null.
            return Agar.CONFIG_EXTRA!=null?Agar.CONFIG_EXTRA:new HashMap();
        }
     
    }
    
}
