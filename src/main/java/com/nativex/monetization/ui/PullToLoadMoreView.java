/*
 * A vertically scrolling container that follows drags and flings, and with a footer attached lets
 * the user pull past the bottom bound to ask for more content. Drag moves scroll the view;
 * checkPullToRefresh compares scrollY with scrollBottom and the pull threshold, and
 * movePullToRefresh updates the footer while the finger is down. On release,
 * scrollAfterPullToRefresh fires the load-more listener or just springs back, and computeScroll
 * drives every animated scroll. scrollTop and scrollBottom are bounds shared by touch handling,
 * computeScroll and the scroll bar range. showProgress swaps all children for one progress bar and
 * blocks touch while it is shown.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.nativex.monetization.custom.views.CustomProgressBar;
import com.nativex.monetization.enums.StringResources;
import com.nativex.monetization.manager.DensityManager;
import com.nativex.monetization.manager.StringsManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

import java.lang.reflect.Field;

public abstract class PullToLoadMoreView extends ViewGroup {

	/**
	 * Footer texts, loaded per instance from the strings manager; LoadMoreView reads these fields
	 * each time it changes its label, and setMessages replaces them.
	 */
	String releaseMessage = StringsManager.getString(StringResources.OFFERWALL_PULLTOLOADMORE_RELEASE_MESSAGE);
	String pullMessage = StringsManager.getString(StringResources.OFFERWALL_PULLTOLOADMORE_PULL_MESSAGE);
	String loadingMessage = StringsManager.getString(StringResources.OFFERWALL_PULLTOLOADMORE_LOADING);

	public static final int PROGRESS_MAX_SIZE = 150;

	public static final int ID_LOAD_MORE = 2142;
	/**
	 * Ids given to the footer's arrow, visible part, label and spinner when LoadMoreView and
	 * VisiblePart build them.
	 */
	public static final int ID_LOAD_MORE_PROGRESS = 1122;
	public static final int ID_LOAD_MORE_ARROW = 231;
	public static final int ID_LOAD_MORE_VISIBLE_PART = 433;
	public static final int ID_LOAD_MORE_TEXT = 324;
	private int flingMinimumVelocity;
	private int flingMaximumVelocity;

	/**
	 * Set once a drag passes the touch slop; while true, onInterceptTouchEvent takes every later
	 * move event away from the children.
	 */
	protected boolean scrolling = false;
	/**
	 * True only for a fling started from a drag; computeScroll then stops it at a bound and
	 * springs back into range.
	 */
	private boolean flinging = false;
	private int touchSlop;

	protected CustomProgressBar progress;
	private float lastTouchY;
	/**
	 * Pixels past scrollBottom needed to arm a load: with scrollBottom 1000, scrollY 1150 is only
	 * pulled (150), while 1250 is release-to-refresh (250 > 200).
	 */
	protected int pullToRefreshTreshold = 200;
	private Scroller scroller;
	private VelocityTracker velocityTracker;	

	/**
	 * Scroll bounds for scrollY: drags clamp at scrollTop, flings stop at both, and scrolling
	 * below scrollBottom with a visible footer counts as a pull.
	 */
	protected int scrollTop = 0;
	protected int scrollBottom = 0;


	protected int progressMaxSize;
	public PullToLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public PullToLoadMoreView(Context context) {
		super(context);
		init();
	}
	public PullToLoadMoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	/**
	 * Reports bottom states only; with no footer or a GONE footer the result is always NOT_PULLED,
	 * whatever the scroll position.
	 */
	private PullToRefreshState checkPullToRefresh() {
		if (loadMore != null && loadMore.getVisibility() != GONE) {
			if (scrollBottom < getScrollY()) {
				if ((getScrollY() - scrollBottom) > pullToRefreshTreshold) {
					return PullToRefreshState.BOTTOM_RELEASE_TO_REFRESH;
				} else {
					return PullToRefreshState.BOTTOM_PULLED;
				}
			} else {
				return PullToRefreshState.NOT_PULLED;
			}
		} else {
			return PullToRefreshState.NOT_PULLED;
		}
	}

	private void init() {
		final ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		flingMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		flingMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		scroller = new Scroller(getContext());
		setVerticalScrollBarEnabled(true);
		// PROGRESS_MAX_SIZE in dp, converted to pixels for this screen's density.
		progressMaxSize = DensityManager.getDIP(getContext(), PROGRESS_MAX_SIZE);
		// Scroll bars are only set up from the internal ScrollView styleable, looked up by reflection
		try {
			Class<?> c = Class.forName("com.android.internal.R$styleable");
			Field scrollViewField = c.getField("ScrollView");
			scrollViewField.setAccessible(true);
			int[] scrollViewResourceId = (int[]) scrollViewField.get(null);
			TypedArray arr = getContext().getTheme().obtainStyledAttributes(scrollViewResourceId);
			// initializeScrollbars needs the ScrollView attribute set, so the styled attributes
			// are obtained from the theme and recycled after use; any exception from the lookup is
			// caught and ignored.
			initializeScrollbars(arr);
			arr.recycle();
		} catch (Exception e) {

		}
	}
	/**
	 * Runs on every drag move: only the release state switches the footer to the release text and
	 * flipped arrow, and every other state restores the pull text; both are no-ops while the
	 * footer is loading.
	 */
	private void movePullToRefresh(PullToRefreshState state) {
		if (loadMore != null) {
			switch (state) {
			case BOTTOM_RELEASE_TO_REFRESH:
				loadMore.pulledBelowTreshold();
				break;
			default:
				loadMore.pullNotEnought();
			}
		}
	}
	/**
	 * Runs on finger up after a pull. Past the threshold it locks the footer into loading, calls
	 * the listener and then springs back to scrollBottom over 500 ms; the later pullNotEnought
	 * call leaves the loading text because refreshing is already set.
	 */
	private void scrollAfterPullToRefresh(PullToRefreshState state) {
		switch (state) {
		case BOTTOM_RELEASE_TO_REFRESH:
			if (loadMore != null) {
				loadMore.refreshing();
			}
			onPullToRefreshBottom();
			// falls through to scroll back to the bottom
		case BOTTOM_PULLED:
			scrollSmoothTo(scrollBottom,500, false);
			if (loadMore != null) {
				loadMore.pullNotEnought();
			}
			break;
		// Any non-bottom state returns the footer to its pull label and arrow, unless it is loading.
		default:
			if (loadMore != null) {
				loadMore.pullNotEnought();
			}
		}
	}

	/**
	 * Set to true whenever the child set or the footer's content changes.
	 */
	protected View.OnClickListener loadMoreListener;
	protected boolean remeasureChildren = true;
	protected boolean remeasureLoadMore = true;
	/**
	 * Builds the footer on first use. After removeLoadMore, which detaches it and marks it GONE,
	 * the same instance is reset and reattached; otherwise only the listener is replaced. After
	 * release the reference is null, so a new footer is built.
	 */
	public void addLoadMore(View.OnClickListener listener) {
		loadMoreListener = listener;
		if (loadMore == null){
			remeasureChildren = true;
			loadMore = new LoadMoreView(getContext());
			addView(loadMore);
			loadMore.reset();
		} else if (loadMore.getVisibility() == View.GONE && loadMore.getParent() == null){
			remeasureChildren = true;
			loadMore.reset();
			loadMore.setVisibility(View.VISIBLE);
			addView(loadMore);
		}
	}

	/**
	 * Advances the Scroller each frame and reposts until it finishes. During a fling that frame's
	 * y is still applied after the abort, so the view can end slightly past a bound; once
	 * finished, a 250 ms smooth scroll brings it back, and because scrollSmoothTo clears flinging
	 * this happens once.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			final int oldY = getScrollY();
			final int y = scroller.getCurrY();
			if (getChildCount() > 0) {
				if (flinging) {
					if (y < scrollTop || y> scrollBottom) {
						scroller.abortAnimation();	
					}
				} 
				scrollTo(0, y);
			}
			if (oldY != getScrollY()) {
				onScrollChanged(getScrollX(), getScrollY(), 0, oldY);
			}

			postInvalidate();
		} else {
			if (flinging) {
				if (getScrollY() < scrollTop) {
					scrollSmoothTo(scrollTop, 250, false);
				} else if (getScrollY() > scrollBottom) {
					scrollSmoothTo(scrollBottom, 250, false);
				}

			}
			flinging = false;
		}
	}

	/**
	 * Content span plus one viewport, so the scroll bar thumb matches the bounds: scrollTop 0,
	 * scrollBottom 600 and height 400 give a range of 1000.
	 */
	@Override
	protected int computeVerticalScrollRange() {
		return scrollBottom - scrollTop + getHeight();
	}
	public void fling(int velocityY) {
		fling(velocityY, true);
	}
	/**
	 * The Scroller gets unbounded limits, so bounds are enforced in computeScroll instead. The
	 * boolean only decides whether scroll bars show for the fling's duration; the flinging field
	 * is set by the caller.
	 */
	public void fling(int velocityY, boolean setFlingingTrue) {
		if (getChildCount() > 0) {
			scroller.abortAnimation();
			scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
			if (setFlingingTrue) {
				awakenScrollBars(scroller.getDuration());
			}
			postInvalidate();
		}
	}
	/**
	 * A DOWN records the start y and intercepts at once if an animation is still running, so
	 * touching stops it. A MOVE intercepts after passing the touch slop from that y. While the
	 * progress bar is shown nothing is intercepted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_MOVE && scrolling) {
			return true;
		}

		if (progressShown) {
			scrolling = false;
			return false;
		}
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			final int yDiff = (int) Math.abs(y - lastTouchY);
			if (yDiff > touchSlop) {
				scrolling = true;
			}
			break;

		case MotionEvent.ACTION_DOWN:

			lastTouchY = y;
			scrolling = !scroller.isFinished();
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:

			scrolling = false;
			break;
		}
		return scrolling;
	}

	/**
	 * The footer view is passed as the listener's view argument.
	 */
	public void onPullToRefreshBottom() {
		if (loadMoreListener != null) {
			loadMoreListener.onClick(loadMore);
		}
	}
	/**
	 * Consumes every event itself; with the progress bar shown it only stops animations. DOWN
	 * events with edge flags are declined.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (progressShown) {
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			scrolling = false;
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}

		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		final int action = ev.getAction();
		final float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			flinging = false;
			awakenScrollBars();
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Scroll to follow the motion event

			final int incrementalDeltaY = (int) (lastTouchY - y);
			lastTouchY = y;
			if (incrementalDeltaY < 0 &&  getScrollY() + incrementalDeltaY <= scrollTop) {
				scrollTo(0,scrollTop);
				return true;
			}
			// Going below scrollBottom is allowed only with a visible footer, where it becomes a
			// pull; without one the view is clamped to scrollBottom.
			if ((loadMore != null && loadMore.getVisibility() != GONE) || getScrollY() + incrementalDeltaY < scrollBottom) {
				scrollBy(0, incrementalDeltaY);
				PullToRefreshState pullState = checkPullToRefresh();
				movePullToRefresh(pullState);
			} else {
				scrollTo(0,scrollBottom);
			}
			break;

		case MotionEvent.ACTION_UP:
			final PullToRefreshState pullState = checkPullToRefresh();
			// Velocity in pixels per second, capped at the system maximum; it is negated for fling
			// because content scrolls against the finger.
			velocityTracker.computeCurrentVelocity(1000, flingMaximumVelocity);
			final int velocityY = (int) velocityTracker.getYVelocity();
			// A fling starts only when nothing is pulled and scrollY lies strictly between the
			// bounds; any pull state goes to scrollAfterPullToRefresh instead.
			if (pullState == PullToRefreshState.NOT_PULLED && (Math.abs(velocityY) > flingMinimumVelocity) && (getChildCount() > 0)) {
				if (getScrollY() > scrollTop && getScrollY() < scrollBottom) {
					flinging = true;
					fling(-velocityY);
				}
			} else {
				scrollAfterPullToRefresh(pullState);
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;

		}
		return true;

	}

	/**
	 * Clears the footer's arrow drawable and children and drops the reference, so the next
	 * addLoadMore creates a new footer.
	 */
	public void release() {
		if (loadMore !=null ) {
			loadMore.release();
			loadMore = null;    
		}
	}
	/**
	 * Detaches the footer and marks it GONE, the combination addLoadMore checks before reattaching
	 * it; the listener is cleared so a pull cannot fire it.
	 */
	public void removeLoadMore() {
		if (loadMore != null){
			remeasureChildren = true;
			removeView(loadMore);
			loadMoreListener = null;
			loadMore.setVisibility(GONE);
		}
	}

	/**
	 * The only way to clear the footer's loading lock, after which pulls update its label and
	 * arrow again.
	 */
	public void resetLoadMode() {
		if (loadMore !=null) {
			loadMore.reset();
		}
	}
	protected LoadMoreView loadMore;
	/**
	 * Scrolls from the current scrollY by the difference over time ms; clearing flinging keeps
	 * computeScroll from adding its own spring-back afterwards. remeasure only shows the scroll
	 * bars.
	 */
	public void scrollSmoothTo(int y, int time, boolean remeasure) {
		flinging = false;
		scroller.abortAnimation();
		scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), time);
		if (remeasure) {
			awakenScrollBars();
		}
		postInvalidate();
	}
	/**
	 * A footer that already exists keeps its current text until its next state change.
	 */
	public void setMessages(String pullMessage, String releaseMessage, String loadingMessage) {
		this.pullMessage = pullMessage;
		this.releaseMessage = releaseMessage;
		this.loadingMessage = loadingMessage;
	}
	protected boolean checkScrollPosition = false;
	protected boolean progressShown = false;
	/**
	 * Repeat calls with the same state do nothing. Showing hides every child before adding the
	 * progress bar, so the bar stays visible, and resets scroll to 0; hiding removes the bar
	 * first, then makes every remaining child VISIBLE whatever its earlier visibility.
	 */
	public void showProgress(boolean state) {
		if (progressShown!= state) {
			if (state) {
				for (int i=0; i<getChildCount(); i++) {
					getChildAt(i).setVisibility(GONE);
				}
				if (progress == null) {
					progress = new CustomProgressBar(getContext());
				}
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				scrollTo(0,0);
				progress.setVisibility(VISIBLE);
				addView(progress);

			} else {
				if (progress != null) {
					progress.setVisibility(GONE);
					removeView(progress);
				}

				for (int i=0; i<getChildCount(); i++) {
					getChildAt(i).setVisibility(VISIBLE);
				}		

			}
			remeasureChildren = true;
			this.requestLayout();
			this.invalidate();
			progressShown = state;
		}
	}

	/**
	 * checkPullToRefresh produces only the bottom states and NOT_PULLED.
	 */
	public enum PullToRefreshState {
		TOP_RELEASE_TO_REFRESH,
		TOP_PULLED,
		BOTTOM_RELEASE_TO_REFRESH,
		BOTTOM_PULLED,
		NOT_PULLED
	}

	/**
	 * Vertical footer: VisiblePart with spinner and label on top, and below it a separately themed
	 * container with the direction arrow.
	 */
	public class LoadMoreView extends LinearLayout{

		public LoadMoreView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init();
		}

		public LoadMoreView(Context context) {
			super(context);
			init();
		}
		ArrowView arrow;
		VisiblePart visiblePart;
		LinearLayout arrowContainer;
		private void init() {
			setOrientation(LinearLayout.VERTICAL);
			visiblePart = new VisiblePart(getContext());
			arrow = new ArrowView(getContext());
			arrow.setId(PullToLoadMoreView.ID_LOAD_MORE_ARROW);
			visiblePart.setId(PullToLoadMoreView.ID_LOAD_MORE_VISIBLE_PART);
			setGravity(Gravity.CENTER_HORIZONTAL);
			setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			int minHeightDP;
			// Minimum height is 38 dp on NORMAL screens and 48 dp on every other size, small
			// included.
			if (DeviceScreenSize.getDeviceScreenSize() != DeviceScreenSize.SCREEN_SIZE.SMALL) {
				if (DeviceScreenSize.getDeviceScreenSize() == DeviceScreenSize.SCREEN_SIZE.NORMAL) {
					minHeightDP = 38;
				} else {
					minHeightDP = 48;
				}
			} else {
				minHeightDP = 48; // small
			}
			
			ThemeManager.setViewBackground(this,ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_VISIBLE_BACKGROUND);
			int minHeight = DensityManager.getDIP(getContext(), minHeightDP);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			visiblePart.setLayoutParams(layoutParams);
			visiblePart.setMinimumHeight(minHeight);
			// The threshold is read as dp, capped at 75: the default 200 gives 75 dp, which is 150
			// px at density 2.
			int arrowSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Math.min(75, PullToLoadMoreView.this.pullToRefreshTreshold), getContext().getResources().getDisplayMetrics()));
			layoutParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
			arrow.setLayoutParams(layoutParams);
			arrowContainer = new LinearLayout(getContext());
			arrowContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.MATCH_PARENT));
			arrowContainer.setGravity(Gravity.CENTER_HORIZONTAL);
			ThemeManager.setViewBackground(arrowContainer,ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_BELOW_BACKGROUND);
			arrowContainer.addView(arrow);
			addView(visiblePart);
			addView(arrowContainer);
			PullToLoadMoreView.this.remeasureLoadMore = true;
		}
		
		
		/**
		 * Label and arrow calls are ignored while loading, so a pull cannot overwrite the loading
		 * text.
		 */
		public void pullNotEnought() {
			if (!refreshing) {
				PullToLoadMoreView.this.remeasureLoadMore = true;
				visiblePart.loadMoreLabel.setText(PullToLoadMoreView.this.pullMessage);
				arrow.pullState();			
			}
		}
		
		public void pulledBelowTreshold() {
			if (!refreshing) {
				PullToLoadMoreView.this.remeasureLoadMore = true;
				visiblePart.loadMoreLabel.setText(PullToLoadMoreView.this.releaseMessage);
				arrow.releaseState();
			}
			
		}
		/**
		 * Once set by refreshing(), only reset() clears it.
		 */
		boolean refreshing = false;
		public void refreshing() {
			if (!refreshing) {
				PullToLoadMoreView.this.remeasureLoadMore = true;
				visiblePart.loadMoreLabel.setText(PullToLoadMoreView.this.loadingMessage);
				visiblePart.progress.setVisibility(View.VISIBLE);
				arrow.releaseState();
				refreshing = true;
			}
		}
		/**
		 * Also removes the footer's children, so the footer must not be reused afterwards.
		 */
		public void release() {
			arrow.release();
			removeAllViews();
		}
		/**
		 * Unlocks the footer, restores the pull text, hides the spinner and returns the arrow to
		 * its resting pose.
		 */
		public void reset() {
			PullToLoadMoreView.this.remeasureLoadMore = true;
			refreshing = false;
			visiblePart.loadMoreLabel.setText(PullToLoadMoreView.this.pullMessage);
			visiblePart.progress.setVisibility(View.GONE);
			arrow.pullState();
		}

		/**
		 * Arrow drawn from its themed background and rotated 180 degrees between the pull and
		 * release poses.
		 */
		public class ArrowView extends View {

			public ArrowView(Context context, AttributeSet attrs,
					int defStyle) {
				super(context, attrs, defStyle);
				init();
			}

			public ArrowView(Context context, AttributeSet attrs) {
				super(context, attrs);
				init();
			}

			public ArrowView(Context context) {
				super(context);
				init();
			}

			private void init() {
				setBackgroundDrawable(ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_ARROW_BACKGROUND));
				setWillNotDraw(false);
			}

			private void startTransitionAnimation(int fromDegrees, int toDegrees) {
				clearAnimation();
				// Pivot is the horizontal centre and 7/16 of the height; fillAfter keeps the
				// rotated pose after the 250 ms animation.
				RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.4375f);
				rotateAnimation.setRepeatCount(0);
				rotateAnimation.setDuration(250);
				rotateAnimation.setFillAfter(true);
				setAnimation(rotateAnimation);
				rotateAnimation.start();
			}
			
			private int calculatedHeight = 0;
			private int calculatedWidth = 0;
			private int oldMeasureSpecWidth = 0;
			private int oldMeasureSpecHeight = 0;
			/**
			 * Size comes from the theme drawable and ignores the measure specs: a bitmap's pixel
			 * size, otherwise the drawable's minimum size. It is cached per spec pair; if the
			 * drawable gives zero, the default measure is used and cached too.
			 */
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				if (oldMeasureSpecHeight != heightMeasureSpec || oldMeasureSpecWidth != widthMeasureSpec) {
					oldMeasureSpecHeight = heightMeasureSpec;
					oldMeasureSpecWidth = widthMeasureSpec;
					calculatedHeight = 0;
					calculatedWidth = 0;
					Drawable background = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_ARROW_BACKGROUND);
					if (background != null) {
						if (background instanceof BitmapDrawable) {
							Bitmap bmp = ((BitmapDrawable)background).getBitmap();
							calculatedHeight = bmp.getHeight();
							calculatedWidth = bmp.getWidth();
						} else {
							calculatedWidth = background.getMinimumWidth();
							calculatedHeight = background.getMinimumHeight();
						}
					}
				}
				if (calculatedHeight > 0 && calculatedWidth > 0) {
					setMeasuredDimension(calculatedWidth, calculatedHeight);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
					calculatedHeight = getMeasuredHeight();
					calculatedWidth = getMeasuredWidth();
				}
			}
			
			/**
			 * True while the arrow rests at 0 degrees; it makes each animation run only on a real
			 * change of pose.
			 */
			boolean pullState = true;
			public void pullState() {
				if (!pullState) {
					startTransitionAnimation(180, 0);
					pullState = true;
				}
			}
			
			public void release() {
				setBackgroundDrawable(null);
			}
			
			public void releaseState() {
				if (pullState) {
					startTransitionAnimation(0, 180);
					pullState = false;
				}
			}

			@Override
			public void setBackgroundDrawable(Drawable d) {
				// Clears the cached size but not the stored specs, so the next onMeasure with
				// unchanged specs falls back to the default measure.
				calculatedHeight = 0;
				calculatedWidth = 0;
				super.setBackgroundDrawable(d);
			}
			
		}

		/**
		 * Centred horizontal row: a 20 dp spinner with an 8 dp right margin, hidden until loading,
		 * then a single-line label.
		 */
		public class VisiblePart extends LinearLayout{
			
			public VisiblePart(Context context, AttributeSet attrs) {
				super(context, attrs);
				init();
			}

			public VisiblePart(Context context) {
				super(context);
				init();
			}
			CustomProgressBar progress;
			TextView loadMoreLabel;
			private void init() {
				setOrientation(LinearLayout.HORIZONTAL);
				setGravity(Gravity.CENTER);
				setWillNotDraw(false);
				loadMoreLabel = new TextView(getContext());
				loadMoreLabel.setId(PullToLoadMoreView.ID_LOAD_MORE_TEXT);
				loadMoreLabel.setGravity(Gravity.CENTER);
				progress = new CustomProgressBar(getContext());
				progress.setId(PullToLoadMoreView.ID_LOAD_MORE_PROGRESS);
				final int progressSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics()));
				final int progressMaginRight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()));
				LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 0, 0, 0);
				loadMoreLabel.setLayoutParams(layoutParams);
				loadMoreLabel.setText(PullToLoadMoreView.this.pullMessage);
				loadMoreLabel.setTextColor(ThemeManager.getColor(ThemeElementTypes.OFFERWALL_PULL_TO_LOAD_MORE_TEXT_COLOR));
				loadMoreLabel.setLines(1);
				layoutParams = new LayoutParams(progressSize, progressSize);
				layoutParams.setMargins(0, 0, progressMaginRight, 0);
				progress.setLayoutParams(layoutParams); 
				progress.setVisibility(View.GONE);
				addView(progress);
				addView(loadMoreLabel);
				
			}
			
			
		}
		
	}
}
