package com.playhaven.android.view;

/**
 * Stand-in for PlayHaven's content view; only its dismiss reasons are used.
 */
public class PlayHavenView
{
	public enum DismissType
	{
		NormalDismiss, NoThanks, Emergency
	}
}
