package com.brirevex.agar;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Replaces Robolectric's WallpaperManager shadow, which names a class that SDK 35 lacks: a manager with no
 * live wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    /**
     * A new manager on each call, so callers cannot count on getting the same instance twice.
     */
    @Implementation
    protected static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    /**
     * Null, so code that reads the wallpaper info takes its no-live-wallpaper path.
     */
    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
