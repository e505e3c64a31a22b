package com.ralmeto.android.fishfarm.infrastructure;

/**
 * A part registered with the session: disposed when the game resumes in its orientation, and
 * destroyed when the session ends or the activity finishes.
 */
public interface SessionComponent {
	/**
	 * Runs each time the game resumes in the component's orientation, not only at session end.
	 */
	void dispose();

	void destroy();
}
