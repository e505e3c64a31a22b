/*
 * Runs a horizontal pager: a ViewGroup that lays its children side by side and scrolls so that one
 * child fills the view. The current index tracks the selected screen. During a drag, onTouchEvent
 * scrolls by the finger's movement and checkForScreenChange moves the index once the drag passes a
 * quarter of the width. On release the Scroller animates back to the current screen's left edge.
 * goToScreen jumps there and scrollToScreen animates; both notify the listener through
 * changeScreen only when the index actually changes. The scrolling flag is shared by
 * onInterceptTouchEvent and onTouchEvent.
 */
package com.nativex.monetization.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nativex.monetization.interfaces.ScreenSwitcher;
import com.nativex.monetization.interfaces.ScreenSwitcher.OnScreenChangedListener;

public class HorizontalScreenSwitcher extends ViewGroup implements ScreenSwitcher{
	
	/**
	 * -1 means no screen is selected, which is the case while the view has no children.
	 */
	private int current = -1;
	private float lastMotionX;
	private boolean scrolling = false;
	/**
	 * Set in onLayout to a quarter of the view width; this is the distance a drag must pass before
	 * the index moves.
	 */
	private int screenChangeAt = 0;
	private int mTouchSlop;
	private Scroller scroller;
	private OnScreenChangedListener screenListener;
	private boolean scrollingDisabled = false;
	/**
	 * Forces onMeasure to measure the children again even when the measure specs have not changed;
	 * set whenever screens are added or removed.
	 */
	private boolean requestRemeasure = true;
	private int oldHeight = 0;
	private int oldWidthSpec, oldHeightSpec;
	/**
	 * Scroll position from which drag distance is measured; a screen change needs more than the
	 * touch slop beyond it.
	 */
	private int lastDirectionChangeAt = 0;
	private int oldDeltaX = 0;
	
	public HorizontalScreenSwitcher(Context context) {
		super(context);
		init();
	}
	
	public HorizontalScreenSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public HorizontalScreenSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * The listener fires only when the index changes, so repeated jumps to the same screen are
	 * silent.
	 */
	private void changeScreen(int newIndex) {
		if(newIndex != current) {
			current = newIndex;
			fireListener(newIndex);
		}
	}
	
	private void checkForScreenChange(int deltaX) {
		View selected = getScreenAt(current);
		if(deltaX*-1 == oldDeltaX)
			lastDirectionChangeAt = getScrollX();
		
		// Example with a width of 400, so screenChangeAt is 100. Dragging from screen 0 (left edge
		// 0) toward the next screen gives deltaX > 0, and the index becomes 1 once scrollX passes
		// 100. Dragging back moves it to 0 once screen 1's left edge of 400 exceeds scrollX + 100,
		// that is, below 300.
		if(selected != null && Math.abs(lastDirectionChangeAt - getScrollX()) > mTouchSlop) {
			int currentScreenLeft = selected.getLeft();
			if(deltaX > 0 && selected.getLeft() < getScrollX() - screenChangeAt && this.isIndexValid(current+1)) {
				changeScreen(current+1);
			} else if(deltaX < 0 && currentScreenLeft > getScrollX() + screenChangeAt && isIndexValid(current-1)) {
				changeScreen(current-1);
			}
		}
	}
	
	private void fireListener(int screenIndex) {
		if(screenListener != null)
			screenListener.onScreenChanged(screenIndex);
	}
	
	private void init() {
		scroller = new Scroller(getContext());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		setWillNotDraw(false);
	}
	
	private boolean isIndexValid(int index) {
		return !(index < 0 || index >= getChildCount());
	}
	
	private void scrollToCurrentScreen() {
		scrollToScreen(current);
	}
	
	public void addScreen(View v) {
		addScreen(v, getChildCount());
	}
	@Override
	public void addScreen(View v, int index) { 
		requestRemeasure = true;
		// Valid positions run from 0 to childCount inclusive. Other values are ignored, but a
		// remeasure is still requested.
		if(index < 0 || index > getChildCount())
			return;
		
		super.addView(v, index);
		// When the first child arrives, current is reset to -1 so goToScreen(0) counts as a change
		// and tells the listener about screen 0.
		if(getChildCount() == 1) {
			current = -1;
			goToScreen(0);
		}
	}
	
	@Override
	public void computeScroll() {
		// While the Scroller is running, each draw pass moves to its current x and invalidates
		// again until the animation finishes. onScrollChanged is reported with the pre-move x.
		if(scroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int x = scroller.getCurrX();
			
			if(oldX != x) {
				scrollTo(x, 0);
				onScrollChanged(getScrollX(), getScrollY(), oldX, 0);
			}
			postInvalidate();
		}
	}
	
	@Override
	public void disableScrolling(boolean disable) {
		scrollingDisabled = disable;
	}
	
	public int getCurrentScreenIndex() {
		return current;
	}
	
	@Override
	public int getNextScreenIndex() {
		// Returns -1 when nothing is selected or the current screen is the last one;
		// getPrevScreenIndex returns -1 likewise at the first screen.
		return isIndexValid(current) && current + 1 != getChildCount() ? current+1 : -1;
	}
	
	@Override
	public int getPrevScreenIndex() {
		return isIndexValid(current) && current > 0 ? current-1 : -1;
	}
	
	/**
	 * Returns a view at specified index, or null if there is no view at such index
	 */
	@Override
	public View getScreenAt(int index) {
		return isIndexValid(index) ? getChildAt(index) : null;
	}
	
	@Override
	public void goToNext() {
		int next = getNextScreenIndex();
		if(next >= 0)
			goToScreen(next);
	}
	
	@Override
	public void goToPrev() {
		int prev = getPrevScreenIndex();
		if(prev >= 0)
			goToScreen(prev);
	}
	
	/**
	 * Jumps without animation to the screen specified by the index
	 * 
	 * @return true on success, false otherwise
	 */
	@Override
	public boolean goToScreen(int index) {
		boolean success = false;
		if(isIndexValid(index)) {
			scrollTo(getChildAt(index).getLeft(), 0);
			changeScreen(index);
			success = true;
		}
		return success;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		if(scrollingDisabled)
			return intercept;
		
		final int action = ev.getAction();
		
		// Once a drag has started, every later move is taken from the children so the pager
		// receives it.
		if((action == MotionEvent.ACTION_MOVE) && (scrolling)) {
			intercept = true;
		} else {
			switch(action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					final float x = ev.getX();
					scrolling = false;
					lastMotionX = x;
					// A touch that lands while a snap animation is still running is intercepted at
					// once, and the animation stops where it is.
					scrolling = scroller.isFinished() ? false : true;
					scroller.abortAnimation();
					break;
				case MotionEvent.ACTION_MOVE:
					final float currentX = ev.getX();
					int dx = (int) (Math.abs(currentX - lastMotionX));
					// Only a horizontal move larger than the touch slop starts a drag; smaller
					// moves, such as taps, stay with the child.
					if(dx > mTouchSlop) {
						scrolling = true;
						lastMotionX = currentX;
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					scrolling = false;
					scrollToCurrentScreen();
					break;
			}
			intercept = scrolling;
		}
		
		return intercept;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed in a row, each starting where the previous one ends, all at the
		// measured height. With a width of 400, child i spans x from 400·i to 400·(i+1).
		screenChangeAt = (r - l)/4;
		int left = 0;
		int right = (r - l);
		int top = getMeasuredHeight();
		int bottom = getMeasuredWidth();
		for(int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(left, 0, bottom, top);
			left = bottom;
			bottom += right;
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = oldHeight;
		// Children are measured again only when needed. The tallest child sets the height
		// (children of 120 and 200 give 200, resolved against the spec), while the width comes
		// from the spec.
		if (requestRemeasure || oldWidthSpec != widthMeasureSpec || oldHeightSpec != heightMeasureSpec) {
			oldWidthSpec = widthMeasureSpec;
			oldHeightSpec = heightMeasureSpec;
			requestRemeasure = false;
			height = 0;
			for (int i = 0, size = getChildCount(); i < size; i++) {
				getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
				height = Math.max(getChildAt(i).getMeasuredHeight(), height);
			}
			oldHeight = height;
		}
		
		// With no children, or only zero-height ones, measuring falls back to the default
		// ViewGroup behaviour.
		if (height > 0)
			setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
		else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if(scrollingDisabled)
			return handled;
		switch(ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Returning false for a down event with no children means the rest of that gesture
				// is not delivered here.
				scrolling = getChildCount() != 0;
				if(!scrolling)
					return handled;
				lastMotionX = ev.getX();
				lastDirectionChangeAt = getScrollX(); 
				break;
			case MotionEvent.ACTION_MOVE:
				if(!scrolling || scrollingDisabled)
					break;
				final float currentX = ev.getX();
				// Moving the finger left gives a positive dx, which scrolls toward the next
				// screen; the same sign drives checkForScreenChange.
				final int dx = (int) (lastMotionX - currentX);
				lastMotionX = currentX;
				scrollBy(dx, 0);
				checkForScreenChange(dx);
				postInvalidate();
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				scrolling = false;
				scrollToCurrentScreen();
				break;
			default:
				break;
		}
		handled = true;
		return handled;
	}
	
	/**
	 * Remove the screen specified by index
	 */
	@Override
	public void removeScreen(int index) {
		if(!isIndexValid(index))
			return;
		View oldCurrent = getScreenAt(current);
		//First reset the current index ourselves
		requestRemeasure = true;
		// Before removal, current is moved so it keeps pointing at a nearby screen. Removing the
		// selected last screen selects the previous one, and removing a screen before the selected
		// one shifts current down by one so it stays on the same view.
		if(index == current) {
			if(index == getChildCount() - 1)
				this.goToPrev();
		} else if(index < current)
			goToPrev();
		
		super.removeViewAt(index);
		
		// When the selected screen itself was removed from the middle, the next view slides into
		// current's slot, so the listener is told even though the index number did not change.
		if(getScreenAt(current) != oldCurrent)
			fireListener(current);
		
		requestLayout();
	}
	
	@Override
	public void removeScreen(View v) {
		// Compares by identity, checking the index against the live child count on each pass.
		for(int i = 0; i < getChildCount(); i++) {
			if(getChildAt(i) == v)
				removeScreen(i);
		}
	}
	
	@Override
	public void scrollNext() {
		int next = getNextScreenIndex();
		if(next >= 0)
			scrollToScreen(next);
	}
	
	@Override
	public void scrollPrev() {
		int prev = getPrevScreenIndex();
		if(prev >= 0)
			scrollToScreen(prev);
	}
	
	/**
	 * Same as goToScreen(int) but smooth scroll will be used to get to desired screen
	 * 
	 * @return true on success, false otherwise
	 */
	@Override
	public boolean scrollToScreen(int index) {
		boolean success = false;
		if(isIndexValid(index)) {
			smoothScrollTo(getChildAt(index).getLeft());
			changeScreen(index);
			success = true;
		}
		return success;
	}
	
	@Override
	public void setOnScreenChangedListener(OnScreenChangedListener listener) {
		this.screenListener = listener;
	}
	
	public void smoothScrollTo(int x) {
		final int dx = x - getScrollX();
		scroller.abortAnimation();
		// The animation lasts one millisecond per pixel with a floor of 300 ms: a 450px move takes
		// 450 ms, while a 100px move takes 300 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.max(300, Math.abs(dx)));
		postInvalidate();
	}
}
