/*
 * Ad provider backed by the PlayHaven SDK, active only when the device reports API level 10 or
 * higher. load configures the SDK with the app id and secret, sends an open request and preloads a
 * placement for the placement tag. showFullScreen launches the full-screen intent only once that
 * placement exists, and release drops it again. Each SDK call is wrapped so any Throwable is
 * swallowed, which leaves the game running with no ad. The persistence methods and onResume do
 * nothing.
 */
package com.ralmeto.android.fishfarm.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.playhaven.android.Placement;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.req.OpenRequest;
import com.playhaven.android.view.Badge;
import com.playhaven.android.view.FullScreen;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public final class PlayHavenPromo implements AdProvider {
    private String appSecret;
    private String appId;
    private String placementTag;
    /**
     * Fixed at construction; createBadgeView, load and showFullScreen each check it before
     * touching the SDK.
     */
    final boolean supported;
    private Placement placement;

    public PlayHavenPromo() {
        this.supported = Build.VERSION.SDK_INT >= 10;
        this.appId = "YOUR_PLAYHAVEN_TOKEN";
        this.appSecret = "YOUR_PLAYHAVEN_SECRET";
        this.placementTag = "more_games";
    }

    /**
     * Returns null when unsupported or when building the badge throws; otherwise it returns a
     * TextView with the badge as its left compound drawable, and text color 0 has zero alpha, so
     * the one-letter text is not visible.
     */
    public final View createBadgeView() {
        TextView textView = null;
        if (this.supported) {
            try {
                Badge badge = new Badge(GameSession.getActivityContext(), this.placementTag);
                badge.load(GameSession.getActivityContext());
                TextView textView2 = new TextView(GameSession.getActivityContext());
                textView2.setText("A");
                textView2.setTextColor(0);
                textView2.setCompoundDrawables(badge, null, null, null);
                textView = textView2;
            } catch (Throwable th) {
            }
        }
        return textView;
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new MoreGamesViewFactory();
    }

    @Override
    public final boolean isSupported() {
        return this.supported;
    }

    @Override
    public final void load() {
        if (this.supported) {
            try {
                PlayHaven.configure(GameSession.getActivity().getApplicationContext(), this.appId, this.appSecret);
                new OpenRequest().send(GameSession.getActivity().getApplicationContext());
                if (this.supported) {
                    PlayHavenListener placementListener = new PlayHavenListener(this);
                    // The placement is created only after configure and the open request succeed;
                    // if either throws, placement stays null and showFullScreen does nothing.
                    this.placement = new Placement(this.placementTag);
                    this.placement.setListener(placementListener);
                    this.placement.preload(GameSession.getActivityContext());
                }
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void release() {
        // After this, showFullScreen is a no-op until load creates a placement again.
        this.placement = null;
    }

    @Override
    public final void save(SharedPreferences.Editor editor) {
    }

    @Override
    public final void saveDefault(SharedPreferences.Editor editor) {
    }

    @Override
    public final void load(SharedPreferences state) {
    }

    @Override
    public final void reset() {
    }

    public final void showFullScreen() {
        if (this.supported) {
            try {
                if (this.placement != null) {
                    // The intent is built from the tag, not from the stored placement; the null
                    // check only requires that load got as far as creating it.
                    Intent createIntent = FullScreen.createIntent(GameSession.getActivityContext(), this.placementTag);
                    GameSession.getActivity().startActivity(createIntent);
                }
            } catch (Throwable th) {
            }
        }
    }
}
