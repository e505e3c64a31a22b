/*
 * Shows the offers held by OfferManager as OfferwallRow children of a pull-to-load-more container
 * and draws separator lines between them. In list mode there is one offer per row; in grid mode
 * there are as many as the width allows. onMeasure derives each offer's width and height from the
 * parent size through calculateOfferDimention, then measures every row twice so that all reward
 * boxes share the widest one's width. onLayout places the rows left to right, wraps after
 * offersPerRow and sets the scroll limits. While progress is shown, measure and layout handle only
 * the centred progress view and no separators are drawn. A click stores the offer as selected,
 * opens a description screen or posts the click to the server, and closes the offerwall.
 */
package com.nativex.monetization.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.nativex.common.Log;
import com.nativex.common.OnTaskCompletedListener;
import com.nativex.monetization.business.OfferBasic;
import com.nativex.monetization.communication.ServerRequestManager;
import com.nativex.monetization.interfaces.IOfferContainer;
import com.nativex.monetization.manager.ActivityManager;
import com.nativex.monetization.manager.OfferClickManager;
import com.nativex.monetization.manager.OfferManager;
import com.nativex.monetization.manager.SelectedCurrencyManager;
import com.nativex.monetization.theme.ThemeElementTypes;
import com.nativex.monetization.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class OfferwallOfferListV2 extends PullToLoadMoreView implements IOfferContainer {

	/**
	 * Corner radius in dip for the fallback offer background built in init.
	 */
	private static final int OFFER_BACKGROUND_ROUND_EDGE_RADIUS = 10;
	private static final int OFFER_MARGIN = 8;

	/**
	 * Pixel values converted in init from 350 dp, 80 dp, twice that height, and OFFER_MARGIN dp.
	 */
	private int offerWidthDip;
	private int offerHeightDip;
	private int offerHeightMaxDip;
	private int offersMargin;

	/**
	 * Results of calculateOfferDimention, used as EXACTLY specs for every row in onMeasure and as
	 * the row width in onLayout.
	 */
	private int offerRowCalculatedWidth;
	private int offerItemCalculatedHeight;

	/**
	 * Offers per row. It is 1 unless grid mode is on and the width fits more than one offer.
	 */
	private int offersPerRow;
	private Paint gridlinesPaint;
	/**
	 * While true, requestLayout is swallowed, so adding many offers in a loop costs a single
	 * layout at the end.
	 */
	protected boolean loadingOffers = false;
	/**
	 * Last measured size. onMeasure recomputes offer dimensions only when it differs.
	 */
	private int oldParentHeight = 0;
	private int oldParentWidth = 0;
	private List<OfferwallRow> offerViews;
	private Drawable offerBackground;
	/**
	 * Target stored by scrollToOffer(int) while a layout is pending. onLayout consumes it once
	 * child positions are final.
	 */
	private View offerToScrollTo = null;

	private boolean gridView = false;

	private DeviceScreenSize screenSize;

	private OnClickListener onOfferClick = new OnClickListener() {
		@Override
		public synchronized void onClick(View v) {
			if (!(v instanceof OfferwallRow)) {
				return;
			}

			// The click lock lives in OfferClickManager and is shared by all rows. It is taken
			// before any work so repeated taps are ignored.
			if (!OfferClickManager.isClickDisabled()) {
				// disable further clicks
				OfferClickManager.disableClick();

				OfferBasic offer = ((OfferwallRow) v).getOffer();

				if (offer != null) {
					OfferManager.getInstance().setSelectedOffer(offer);
					offer.setSelectedCurrencyIndex(SelectedCurrencyManager.getInstance().getSelectedCurrencyIndex());

					// A non-blank full conversion message sends the user to the description
					// activity. Otherwise the click is saved straight away while the progress view
					// is shown.
					if (offer.getFullConversionActionMessage() != null && offer.getFullConversionActionMessage().trim().length() > 0) {
						ActivityManager.startOfferDescriptionActivity(getContext(), offer, 1);
						// Only this branch releases the lock here. The server branch leaves it
						// taken.
						OfferClickManager.enableClick(); // re-enabling for next click on offerwall
					} else {
						showProgress();
						ServerRequestManager.getInstance().saveOfferClick(getContext(), offer, 1, new OnTaskCompletedListener() {
							@Override
							public void onTaskCompleted(String result) {
								hideProgress(); // remove progress bar
							}
						});
					}

					// The offerwall is closed in both branches, after the activity or request has
					// been started.
					OfferwallLayout.fireOnCloseOfferwallListener(); // close the offerwall
				}
			}
		}
	};

	public OfferwallOfferListV2(Context context, DeviceScreenSize size) {
		super(context);
		this.screenSize = size;
		init();
	}

	public OfferwallOfferListV2(Context context) {
		super(context);
		init();
	}

	public OfferwallOfferListV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OfferwallOfferListV2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Example at density 3: offerWidthDip is 1050 and offersMargin is 24, so a width of 2400 in
	 * grid mode gives 2400/1074 = 2 per row and a row width of (2400-48)/2 = 1176. For a height of
	 * 1920, the grid item height is 1920/6 = 320, clamped between 240 and 480.
	 */
	private void calculateOfferDimention(int width, int height) {
		offersPerRow = width / (offerWidthDip + offersMargin);

		// List mode always forces one column. The check also keeps the division below from ever
		// dividing by zero.
		if (offersPerRow <= 0 || !gridView) {
			offersPerRow = 1;
		}

		offerRowCalculatedWidth = (width - (offersMargin * offersPerRow)) / offersPerRow;

		if (gridView) {
			offerItemCalculatedHeight = Math.min(offerHeightMaxDip, Math.max(offerHeightDip, height / 6));
		} else {
			offerItemCalculatedHeight = offerHeightDip;
		}

	}

	/**
	 * Expects offerViews to be non-empty and offersPerRow above 1, which onDraw ensures. rows
	 * counts full rows and orpahnOffers the remainder; for example, 7 offers at 3 per row give 2
	 * full rows and 1 leftover.
	 */
	private void drawGridSeparators(Canvas canvas) {
		int rows = offerViews.size() / offersPerRow;
		int orpahnOffers = offerViews.size() % offersPerRow;

		int visibleTop = getScrollY();
		int visibleBottom = visibleTop + getHeight();
		int halfMargin = offersMargin / 2;

		// horizontal grid lines
		OfferwallRow topLeftOfferView = offerViews.get(0);

		if (rows > 0) {
			// The last offer of the first row gives the right end of every horizontal line.
			OfferwallRow topRightOfferView = offerViews.get(offersPerRow - 1);

			// top line
			canvas.drawLine(topLeftOfferView.getLeft(), topLeftOfferView.getTop() - halfMargin, topRightOfferView.getRight(), topRightOfferView.getTop() - halfMargin, gridlinesPaint);

			// Tests only the first offer of each full row. Rows above the visible area are
			// skipped, and the loop stops at the first row starting below it.
			for (int i = 0; i < rows; i++) {
				OfferwallRow offerView = offerViews.get(i * offersPerRow);
				

				if (offerView.getBottom() >= visibleTop) {
					if (offerView.getTop() > visibleBottom) {
						break;
					}

					int y = offerView.getBottom() + halfMargin;
					canvas.drawLine(topLeftOfferView.getLeft(), y, topRightOfferView.getRight(), y, gridlinesPaint);

				}
			}

		}

		// last row
		OfferwallRow bottomLeftOfferView = offerViews.get(offerViews.size() - 1);

		// bottomLeftOfferView is the last offer overall. This branch runs only when the last row
		// is incomplete and starts above the visible bottom. The bottom line spans from the first
		// column's left edge to that offer's right edge.
		if (orpahnOffers > 0 && bottomLeftOfferView.getTop() < visibleBottom) {
			int minTop = Math.max(topLeftOfferView.getTop() - halfMargin, visibleTop);

			// bottom line
			int yBottomPos = bottomLeftOfferView.getBottom() + halfMargin;
			canvas.drawLine(topLeftOfferView.getLeft(), yBottomPos, bottomLeftOfferView.getRight(), yBottomPos, gridlinesPaint);

			boolean firstLineDrawn = false;

			// Only one partial row exists, so each offer gets a right-edge line, plus a left-edge
			// line before the first one.
			if (rows == 0) {
				// if there are only orpahns
				firstLineDrawn = false;

				for (int i = offerViews.size() - orpahnOffers; i < offerViews.size(); i++) {
					OfferwallRow currOfferView = offerViews.get(i);

					if (!firstLineDrawn) {
						canvas.drawLine(currOfferView.getLeft(), currOfferView.getTop() - halfMargin, currOfferView.getLeft(), currOfferView.getBottom() + halfMargin, gridlinesPaint);
						firstLineDrawn = true;
					}

					canvas.drawLine(currOfferView.getRight(), currOfferView.getTop() - halfMargin, currOfferView.getRight(), currOfferView.getBottom() + halfMargin, gridlinesPaint);
				}
			} else {
				// all rows plus the orpihan offers
				firstLineDrawn = false;

				// Columns that hold a leftover offer end their vertical line at that offer; the
				// others end at the last full row. With 7 offers at 3 per row, column 0 ends at
				// index 6 and columns 1 and 2 end at indices 4 and 5. The decrement changes only
				// this local count.
				for (int i = 0; i < offersPerRow; i++) {
					OfferwallRow startOfferView = offerViews.get(i);
					OfferwallRow endOfferView = null;

					if (orpahnOffers > 0) {
						endOfferView = offerViews.get(offerViews.size() - orpahnOffers);
						orpahnOffers--;
					} else {
						endOfferView = offerViews.get(i + offersPerRow * (rows - 1));
					}
					
					int yEndPos = endOfferView.getBottom() + halfMargin;

					if (!firstLineDrawn) {
						// Vertical lines start at minTop, so they are clipped to the visible top
						// rather than drawn from the list's start.
						canvas.drawLine(startOfferView.getLeft(), minTop, endOfferView.getLeft(), yEndPos, gridlinesPaint);
						firstLineDrawn = true;
					}

					canvas.drawLine(startOfferView.getRight(), minTop, endOfferView.getRight(), yEndPos, gridlinesPaint);
					
				}
			}
		} else {

			// Every row is full here, so one set of column lines, clipped to the visible range,
			// covers the whole grid.
			int minTop = Math.max(topLeftOfferView.getTop() - halfMargin, visibleTop);
			int maxBottom = Math.min(bottomLeftOfferView.getBottom() + halfMargin, visibleBottom);

			// if there are only rows or rows plus the last one is full
			boolean firstLineDrawn = false;

			for (int i = 0; i < offersPerRow; i++) {
				OfferwallRow offerView = offerViews.get(i);

				if (!firstLineDrawn) {
					canvas.drawLine(offerView.getLeft(), minTop, offerView.getLeft(), maxBottom, gridlinesPaint);
					firstLineDrawn = true;
				}

				canvas.drawLine(offerView.getRight(), minTop, offerView.getRight(), maxBottom, gridlinesPaint);
			}
		}

	}

	/**
	 * Draws a line above the first visible row and below each visible row. It then draws two
	 * vertical lines over the full list height at the first row's left and right edges, which
	 * works because every row shares the same x range in a single column.
	 */
	private void drawListSeparators(Canvas canvas) {
		int visibleTop = getScrollY();
		int visibleBottom = visibleTop + getHeight();
		int halfMargin = offersMargin / 2;

		boolean firstLineDrawn = false;

		for (OfferwallRow offerView : offerViews) {
			if (offerView.getBottom() < visibleTop) {
				continue;
			}
			
			if (offerView.getTop() > visibleBottom) {
				break;
			}

			if (!firstLineDrawn) {
				canvas.drawLine(offerView.getLeft(), offerView.getTop() - halfMargin, offerView.getRight(), offerView.getTop() - halfMargin, gridlinesPaint);
				firstLineDrawn = true;
			}

			canvas.drawLine(offerView.getLeft(), offerView.getBottom() + halfMargin, offerView.getRight(), offerView.getBottom() + halfMargin, gridlinesPaint);
		}
		
		OfferwallRow first = offerViews.get(0);
		OfferwallRow last = offerViews.get(offerViews.size() - 1);
		canvas.drawLine(first.getLeft(), first.getTop() - halfMargin, first.getLeft(), last.getBottom() + halfMargin, gridlinesPaint);
		canvas.drawLine(first.getRight(), first.getTop() - halfMargin, first.getRight(), last.getBottom() + halfMargin, gridlinesPaint);
	}

	/**
	 * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and the
	 * separators are drawn there.
	 */
	private void init() {
		offerWidthDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350, getContext().getResources().getDisplayMetrics());
		offerHeightDip = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getContext().getResources().getDisplayMetrics());
		offerHeightMaxDip = offerHeightDip * 2;
		offersMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OFFER_MARGIN, getContext().getResources().getDisplayMetrics());

		setWillNotDraw(false);

		offerViews = new ArrayList<OfferwallRow>();

		int gridlineColor = ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_GRIDLINE_COLOR);
		// With no themed gridline colour, gridlinesPaint stays null and onDraw draws no
		// separators. The row paint is set statically on OfferwallRow and cleared again in
		// release.
		if (gridlineColor != 0) {
			gridlinesPaint = new Paint();
			gridlinesPaint.setAntiAlias(true);
			gridlinesPaint.setStrokeWidth(2);
			gridlinesPaint.setColor(gridlineColor);

			Paint rowLinePaint = new Paint();
			rowLinePaint.setAntiAlias(true);
			rowLinePaint.setStrokeWidth(1);
			rowLinePaint.setColor(gridlineColor);

			OfferwallRow.setGridlinePaint(rowLinePaint);
		}

		int round = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OFFER_BACKGROUND_ROUND_EDGE_RADIUS, getContext().getResources().getDisplayMetrics());

		// Radii come in x,y pairs for the four corners, with each x one pixel smaller than y.
		float[] outerRadiuses = new float[] { round - 1, round, round - 1, round, round - 1, round, round - 1, round };
		RoundRectShape roundRect = new RoundRectShape(outerRadiuses, null, null);

		// The gradient drawable is used only when the theme gives no offer background. Its
		// gradient runs down to two thirds of the width and mirrors after that.
		offerBackground = ThemeManager.getDrawable(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_BACKGROUND);
		if (offerBackground == null) {
			final ShapeDrawable grayDrawable = new CustomShapeDrawable(roundRect, Color.BLACK);
			grayDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
				@Override
				public Shader resize(int width, int height) {
					return new LinearGradient(0, 0, 0, width * 2 / 3, ThemeManager.getColor(ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_BACKGROUND), Color.LTGRAY, Shader.TileMode.MIRROR);
				}
			});

			offerBackground = grayDrawable;
		}

		ThemeManager.setViewBackground(OfferwallOfferListV2.this, ThemeElementTypes.OFFERWALL_OFFERLIST_BACKGROUND);
	}

	/**
	 * Clears the pending target before scrolling so that onLayout does not repeat the scroll.
	 * Clamping to scrollBottom keeps the offer from being scrolled past the end of the content.
	 * Returns false only for a null view.
	 */
	private boolean scrollToOffer(final View offerView) {
		boolean scrolled = false;

		if (offerView != null) {
			offerToScrollTo = null;
			int top = Math.min(offerView.getTop() - offersMargin / 2, scrollBottom);
			scrollSmoothTo(top, 1500, false);
			scrolled = true;
		}

		return scrolled;
	}

	@Override
	public void addLoadMore(final OnClickListener clickListener) {
		super.addLoadMore(clickListener);
	}

	/**
	 * Looks the offer up by index in OfferManager and appends it at the end.
	 */
	@Override
	public void addOffer(int index, boolean inFront) {
		OfferBasic offer = OfferManager.getInstance().get(index);
		addOffer(offer);
	}

	/**
	 * Each row is added both as a child and to offerViews, so drawing and measuring see the rows
	 * in the order they were added. remeasureChildren forces the next onMeasure to measure every
	 * row again, including the reward box pass.
	 */
	public void addOffer(OfferBasic offer) {
		OfferwallRow offerView = new OfferwallRow(getContext(), screenSize);
		offerView.setOfferData(offer);
		offerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ThemeManager.setViewBackground(offerView, ThemeElementTypes.OFFERWALL_OFFERLIST_OFFER_BACKGROUND);

		offerView.setOnClickListener(onOfferClick);

		remeasureChildren = true;
		addView(offerView);
		offerViews.add(offerView);
	}

	@Override
	public void clearOffers() {
		// Does nothing when there are no children. Each row is released before removeAllViews.
		if (getChildCount() > 0) {
			remeasureChildren = true;

			for (int i = 0; i < getChildCount(); i++) {
				View offerView = getChildAt(i);
				if (offerView instanceof OfferwallRow) {
					((OfferwallRow) offerView).release();
				}
			}

			removeAllViews();
			offerViews.clear();

			if (loadMore != null) {
				loadMore.setVisibility(View.GONE);
			}

			// progressShown is reset before showProgress is called so that the progress state is
			// set up again after all children were removed.
			if (progressShown) {
				progressShown = false;
				showProgress();
			}

			postInvalidate();
		}
	}

	@Override
	public int getOffersPerScreen(int parentWidth, int parentHeight) {
		calculateOfferDimention(parentWidth, parentHeight);
		int numberOfOffers = parentHeight / (offerItemCalculatedHeight + offersMargin);
		return Math.max(numberOfOffers * offersPerRow, 10);
	}

	@Override
	public void hideProgress() {
		super.showProgress(false);
	}

	@Override
	public boolean isGridView() {
		return gridView;
	}

	@Override
	public void loadOffersFromOfferManager(OnClickListener loadMoreClickListener) {
		// Any exception while adding is logged. The flag is then cleared in every case and a
		// single layout is requested.
		try {
			if (OfferManager.getInstance().size() > 0) {
				loadingOffers = true;

				for (OfferBasic offer : OfferManager.getInstance().getItems()) {
					addOffer(offer);
				}

				if (OfferManager.getInstance().hasMore()) {
					addLoadMore(loadMoreClickListener);
				}
			}
		} catch (Exception ex) {
			Log.e("Exception caught while loading offers in the offerwall", ex);
		}

		loadingOffers = false;

		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// No separators are drawn without offers, without a gridline colour, or while progress
		// covers the list.
		if (offerViews.isEmpty() || gridlinesPaint == null || progressShown) {
			return;
		}

		// A grid that fits only one column is drawn as a list.
		if (offersPerRow == 1 || !gridView) {
			drawListSeparators(canvas);
		} else {
			drawGridSeparators(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Centres the progress view in the currently visible area, since centerY adds the scroll
		// offset; the view's own size comes from onMeasure.
		if (progressShown) {
			if (progress != null) {
				int w = r - l;
				int h = b - t;

				final int centerX = w / 2;
				final int centerY = getScrollY() + h / 2;

				final int halfProgressWith = progress.getMeasuredWidth() / 2;
				final int halfProgressHeight = progress.getMeasuredHeight() / 2;

				final int progressRight = centerX + halfProgressWith;
				final int progressLeft = centerX - halfProgressWith;

				final int proghressBottom = centerY + halfProgressHeight;
				final int progressTop = centerY - halfProgressHeight;

				progress.layout(progressLeft, progressTop, progressRight, proghressBottom);
			}

		} else {

			// Placement starts half a margin in, with 4 dp extra at the top. Row width comes from
			// calculateOfferDimention and row height from the child's measured height.
			int currOfferY = offersMargin / 2, bottom = 0, right = 0;
			int currOfferX = offersMargin / 2;

			int offersPerRowPlaced = 0;

			boolean loadMoreShown = false;

			int extraHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getContext().getResources().getDisplayMetrics());
			currOfferY += extraHeight;

			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);

				if (child instanceof OfferwallRow) {

					right = currOfferX + offerRowCalculatedWidth;
					int childBottom = currOfferY + child.getMeasuredHeight();

					child.layout(currOfferX, currOfferY, right, childBottom);

					currOfferX = right + offersMargin;
					offersPerRowPlaced++;

					// keep the lowest edge placed so far
					if (childBottom > bottom) {
						bottom = childBottom;
					}

					// After a full row, the next row starts one margin below the lowest bottom
					// placed so far, back at the left edge.
					if (offersPerRowPlaced >= offersPerRow) {
						offersPerRowPlaced = 0;
						currOfferY = bottom + offersMargin;
						currOfferX = offersMargin / 2;
					}
				} else if (child == loadMore) {
					loadMoreShown = true;
				}
			}

			bottom += offersMargin / 2 + 2;
			if (loadMoreShown && loadMore != null) {
				loadMore.setVisibility(View.VISIBLE);
				int loadMoreHeight = loadMore.visiblePart.getMeasuredHeight();

				// Its top sits loadMoreHeight above a bottom that is at least the view's height
				// plus one. It extends two view heights further down, matching the arrowContainer
				// minimum height set in onMeasure.
				bottom = Math.max(bottom + loadMoreHeight, getMeasuredHeight()) + 1;
				loadMore.layout(0, bottom - loadMoreHeight, getMeasuredWidth(), bottom - loadMoreHeight + loadMoreHeight + 2 * getMeasuredHeight());
			}

			scrollTop = 0;
			// The scroll range covers the content beyond one view height, or nothing if the
			// content fits.
			scrollBottom = Math.max(bottom - getMeasuredHeight(), 0);

			// Applies a scroll that was deferred until the positions were known. A null target
			// does nothing.
			scrollToOffer(offerToScrollTo);

			// Set after a width change, since re-laid rows can leave the current scroll past the
			// new limits.
			if (checkScrollPosition) {
				if (getScrollY() > scrollBottom) {
					scrollTo(0, scrollBottom);
				} else if (getScrollY() < scrollTop) {
					scrollTo(0, scrollTop);
				}

				checkScrollPosition = false;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes as they are, whatever the mode, so this view always fills what it
		// is offered.
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);

		// Any size change recomputes the offer dimensions and the pull threshold. Only a width
		// change forces the rows to be measured again and the scroll to be clamped.
		if (oldParentHeight != measuredHeight || oldParentWidth != measuredWidth) {
			calculateOfferDimention(measuredWidth, measuredHeight);
			pullToRefreshTreshold = measuredHeight / 2;

			if (measuredWidth != oldParentWidth) {
				checkScrollPosition = true;
				remeasureChildren = true;
			}

			oldParentHeight = measuredHeight;
			oldParentWidth = measuredWidth;
		}

		if (progressShown) {
			if (progress != null) {
				// The progress view is square, a fifth of the smaller side capped at
				// progressMaxSize; for example, 1080x1920 gives 216.
				int size = Math.min(Math.min(measuredHeight, measuredWidth) / 5, progressMaxSize);
				int childWidthSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
				int childHeightSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

				measureChild(progress, childWidthSpec, childHeightSpec);
			}
		} else {

			// Load-more is measured only when it is flagged and visible. Its arrow container is
			// made at least twice the view's height.
			if ((remeasureLoadMore || remeasureChildren) && loadMore != null && loadMore.getVisibility() == View.VISIBLE) {
				int minHeight = measuredHeight * 2;
				loadMore.arrowContainer.setMinimumHeight(minHeight);
				measureChild(loadMore, widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST));
			}

			int childWidthSpec = 0;
			int childHeightSpec = 0;

			if (remeasureChildren) {
				if (!offerViews.isEmpty()) {
					if (remeasureChildren) {
						remeasureChildren = false;

						// first we measure all children to find RB max width
						int maxRBWidth = 0;
						// Resetting the shared maximum to 0 lets the first pass report each row's
						// own preferred reward box width.
						OfferwallRow.setRewardBoxMaxWidth(0);

						for (OfferwallRow offerView : offerViews) {
							offerView.resetRewardBoxWidth();
							childWidthSpec = MeasureSpec.makeMeasureSpec(offerRowCalculatedWidth, MeasureSpec.EXACTLY);
							childHeightSpec = MeasureSpec.makeMeasureSpec(offerItemCalculatedHeight, MeasureSpec.EXACTLY);
							measureChild(offerView, childWidthSpec, childHeightSpec);

							int optimumRBwidth = offerView.getRewardBoxWidth();
							maxRBWidth = optimumRBwidth > maxRBWidth ? optimumRBwidth : maxRBWidth;
						}

						// Example: preferred widths of 100, 140 and 120 set a maximum of 140. The
						// second pass then measures every row with it.
						OfferwallRow.setRewardBoxMaxWidth(maxRBWidth);

						// now we measure with the box widths set to max width
						// so that all of them are the same
						for (OfferwallRow offerView : offerViews) {
							offerView.resetRewardBoxWidth();
							childWidthSpec = MeasureSpec.makeMeasureSpec(offerRowCalculatedWidth, MeasureSpec.EXACTLY);
							childHeightSpec = MeasureSpec.makeMeasureSpec(offerItemCalculatedHeight, MeasureSpec.EXACTLY);
							measureChild(offerView, childWidthSpec, childHeightSpec);
						}

					}
				}
			}
		}
	}

	@Override
	public void release() {
		clearOffers();
		OfferwallRow.setGridlinePaint(null);

		super.release();
	}

	@Override
	public void removeLoadMore() {
		super.removeLoadMore();
	}

	@Override
	public void requestLayout() {
		if (!loadingOffers) {
			super.requestLayout();
		}
	}

	@Override
	public void reset() {
		scrollTo(0, 0);
		clearOffers();
	}

	@Override
	public void scrollToOffer(int index) {
		OfferBasic offer = OfferManager.getInstance().get(index);

		View viewToScroll = null;

		if (getChildCount() > index) {
			View offerView = getChildAt(index);
			if (offerView instanceof OfferwallRow && ((OfferwallRow) offerView).getOffer() == offer) {
				viewToScroll = offerView;
			}
		}

		if (viewToScroll == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View offerView = getChildAt(i);
				if (offerView instanceof OfferwallRow && ((OfferwallRow) offerView).getOffer() == offer) {
					viewToScroll = offerView;
					break;
				}
			}

			if (viewToScroll == null) {
				return;
			}
		}

		if (isLayoutRequested()) {
			this.offerToScrollTo = viewToScroll;
		} else {
			scrollToOffer(viewToScroll);
		}
	}

	@Override
	public void showInGrid(boolean grid) {
		this.gridView = grid;
	}

	@Override
	public void showProgress() {
		super.showProgress(true);
	}

	/**
	 * A ShapeDrawable that draws its normal fill and then a 1 px anti-aliased outline in the given
	 * colour.
	 */
	public class CustomShapeDrawable extends ShapeDrawable {

		private final Paint strokePaint = new Paint();

		public CustomShapeDrawable(Shape shape, int strokeColor) {
			super(shape);

			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(1);
			strokePaint.setColor(strokeColor);
			strokePaint.setAntiAlias(true);
		}

		@Override
		protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
			super.onDraw(shape, canvas, paint);
			shape.draw(canvas, strokePaint);
		}

	}

}
