package com.nativex.monetization.interfaces;

import android.view.View;

/**
 * A container that shows one child view at a time and moves between them either animated (scroll)
 * or instantly (goTo).
 */
public interface ScreenSwitcher {
	
    /**
     * Add a item to the screen switcher
     *
     * @param child view to add
     */
	void addScreen(View child);

    /**
     * Add a item to the screen switcher
     *
     * @param child view to add
     * @param position position to add it
     */

    void addScreen(View child, int position);

    /**
     * Remove a item from the screen switcher
     *
     * @param child view to remove
     */

    void removeScreen(View child);

    /**
     * Remove a item from the screen switcher by identifier
     *
     * @param position position to remove
     */

    void removeScreen(int position);

    /**
     * Moves to the previous screen
     */
    void scrollPrev();

    /**
     * Moves to the next screen
     */
    void scrollNext();

    /**
     * Move to a position without scrolling
     *
     * @param screen index of the screen
     */

    boolean goToScreen(int screen);

    /**
     * Scrolls to a position
     *
     * @param screen index of the screen
     */
    boolean scrollToScreen(int screen);

    /**
     * Goes to a previous screen (no scroll)
     */
    void goToPrev();

    /**
     * Goes to a next screen
     */
    void goToNext();

    /**
     * Notifies when the screen changes
     *
     * @param listener listener to notify
     */
    void setOnScreenChangedListener(OnScreenChangedListener listener);

    /**
     * Returns the index of the previous screen
     */
    int getPrevScreenIndex();

    /**
     * Returns the index of the next screen
     */
    int getNextScreenIndex();

    /**
     * Returns the view at the index
     *
     * @param index index of the screen
     */

    View getScreenAt(int index);

    /**
     * Disables scrolling with the finger
     *
     * @param disableScrolling true to disable scrolling
     */

    void disableScrolling(boolean disableScrolling);

    interface OnScreenChangedListener {

        /**
         * Called when the screen changes
         * 
         * @param screen Number that is the screen index
         */

        public void onScreenChanged(int screen);

    }
}
