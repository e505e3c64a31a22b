package com.nativex.monetization.manager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The downloaded offer icons by URL. When the SDK's screens close the cache is dropped a few
 * seconds later, unless a screen opens again in time.
 */
public class ImageCacheManager {
    private static final long RELEASE_DELAY = 5000;
    private static ImageCacheManager instance = null;

    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    /**
     * The handler uses the main looper, so the delayed release runs on the UI thread whichever
     * thread scheduled it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable release = new Runnable() {
        @Override
        public void run() {
            releaseNow();
        }
    };

    public static synchronized ImageCacheManager getInstance() {
        if (instance == null)
            instance = new ImageCacheManager();
        return instance;
    }

    /**
     * This returns null for a URL that was never cached or that was cleared by a release.
     */
    public synchronized Bitmap get(String url) {
        return cache.get(url);
    }

    public synchronized void put(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    public void releaseLater() {
        // Removing the pending release first keeps at most one queued, so each call restarts the 5
        // second wait.
        handler.removeCallbacks(release);
        handler.postDelayed(release, RELEASE_DELAY);
    }

    public synchronized void releaseNow() {
        handler.removeCallbacks(release);
        // Only the map is cleared, and views that are still showing a bitmap keep it.
        cache.clear();
    }

    public void stopReleasingCache() {
        handler.removeCallbacks(release);
    }
}
