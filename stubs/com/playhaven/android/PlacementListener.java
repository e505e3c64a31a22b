package com.playhaven.android;

import android.os.Bundle;

import com.playhaven.android.view.PlayHavenView;

/**
 * Stand-in for the PlayHaven SDK's placement callbacks.
 */
public interface PlacementListener
{
	void contentLoaded(Placement placement);

	void contentFailed(Placement placement, PlayHavenException exception);

	void contentDismissed(Placement placement, PlayHavenView.DismissType dismissType, Bundle data);
}
