/*
 * A frame layout holding a progress bar inside a padded track and container, drawn over a panel
 * background. setProgress maps a 0 to 1 ratio onto the bar's 0 to 10000 range. layoutContent is
 * called by the owner with the available size; it sizes the bar and centres it vertically by
 * rewriting the container's padding, measured from the padding the container had on the first
 * call. onDraw caches the background rendered at double width and shows its left half.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;

public class ExperienceIndicator extends FrameLayout{

	private ProgressBar progressBar;
	private ViewGroup container;
	private ViewGroup track;
	/**
	 * The track takes 0.75 of the padded height divided by 1.6.
	 */
	private float fillRatio = 0.75f;

	/**
	 * layoutContent overwrites the container's padding, so the original values are captured once.
	 * Without this, later calls would add the centring offset again each time.
	 */
	private boolean paddingCached = false;
	private int paddingTop = - 1;
	private int paddingBottom = - 1;
	private int paddingLeft = - 1;
	private int paddingRight = - 1;

	private int cachedHeight = - 1;
	private int cachedWidth = - 1;
	private Bitmap cachedBitmap = null;
	private Rect srcRect = new Rect( );
	private Rect dstRect = new Rect( );
	private Paint paint = new Paint( );

	public ExperienceIndicator(final Context context){
		super(context);
		// FrameLayout skips onDraw by default, and the background is painted there.
		setWillNotDraw(false);
		initView(context);
	}

	/* Allow xml definition. */
	public ExperienceIndicator(final Context context, final AttributeSet attrs){
		super(context, attrs);
		setWillNotDraw(false);
		initView(context);
	}

	public ExperienceIndicator(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		initView(context);
	}

	private void initView(final Context context){
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.experience_indicator, this);
		progressBar = (ProgressBar) findViewById(ViewIds.experience_progress);
		container = (ViewGroup) findViewById(ViewIds.content_container);
		track = (ViewGroup) findViewById(ViewIds.progress_track);
		// The bar's range is 0 to 10000, which gives the ratio a resolution of 0.0001.
		progressBar.setMax(10000);
	}

	/**
	 * @param ratio float from 0 to 1
	 */
	public final void setProgress(final float ratio){
		// For example, a ratio of 0.4275 becomes 4275; ProgressBar clamps values outside 0 to
		// 10000.
		progressBar.setProgress((int) (10000f * ratio));
	}

	/**
	 * Example: with availableHeight 100, container top and bottom padding 10, and track top and
	 * bottom padding 2, paddedHeight is 80, trackHeight is (int)(80 / 1.6 * 0.75) - 4 = 33, and
	 * the spare (80 - 33 - 4) / 2 = 21 is added above and below, giving 31 each.
	 */
	public final void layoutContent(final int availableWidth, final int availableHeight){
		if(!paddingCached){
			if(paddingLeft == - 1){
				paddingLeft = container.getPaddingLeft( );
			}
			if(paddingTop == - 1){
				paddingTop = container.getPaddingTop( );
			}
			if(paddingRight == - 1){
				paddingRight = container.getPaddingRight( );
			}
			if(paddingBottom == - 1){
				paddingBottom = container.getPaddingBottom( );
			}
			paddingCached = true;
		}
		// This is the track's top plus bottom padding, which is subtracted so that the bar
		// together with its track padding fits the scaled height.
		final int extraHorizontalPadding = track.getPaddingBottom( ) + track.getPaddingTop( );
		final int paddedHeight = availableHeight - paddingBottom - paddingTop;
		final int trackHeight =
				(int) (paddedHeight / 1.6f * fillRatio) - extraHorizontalPadding;
		// The left and right padding of the container and the track are combined, and the bar
		// receives the rest of availableWidth. The container's left and right padding are reset to
		// the cached values on each call, so this stays stable.
		final int extraVerticalPadding =
				container.getPaddingLeft( ) + container.getPaddingRight( ) + track.getPaddingLeft( ) + track.getPaddingRight( );
		progressBar.setMinimumWidth(availableWidth - extraVerticalPadding);
		progressBar.setMinimumHeight(trackHeight);
		ViewLayouts.setViewSize(progressBar, availableWidth - extraVerticalPadding, trackHeight);
		// Integer division drops an odd leftover pixel.
		final int paddingHeight = (paddedHeight - trackHeight - extraHorizontalPadding) / 2;
		container.setPadding(paddingLeft, paddingTop + paddingHeight, paddingRight, paddingHeight + paddingBottom);
	}

	@Override
	protected void onDraw(final Canvas canvas){
		try{
			if((canvas != null) && (srcRect != null) && (dstRect != null) && (paint != null)){
				srcRect.set(0, 0, getWidth( ), getHeight( ));
				dstRect.set(0, 0, getWidth( ), getHeight( ));
				Bitmap btmp = null;
				if(isInEditMode( )){
					btmp = Bitmap.createBitmap(1, 1, Config.RGB_565);
				}else{
					final int actualWidth = getWidth( );
					final int actualHeight = getHeight( );
					if((actualWidth != cachedWidth) || (actualHeight != cachedHeight) || (cachedBitmap == null)){
						cachedHeight = actualHeight;
						cachedWidth = actualWidth;
						final Drawable bitmap =
								GameSession.getGameContext( ).getResources( ).getDrawable(DrawableIds2.panel_background);
						// the background is rendered at double width, only its left half is shown
						bitmap.setBounds(0, 0, getWidth( ) * 2, getHeight( ));
						// As in ButtonLowerBorder, Math.max(1, ...) keeps createBitmap from
						// receiving a zero size at draw time.
						cachedBitmap = Bitmap.createBitmap(Math.max(1, getWidth( ) * 2), Math.max(1, getHeight( )), Config.ARGB_8888);
						final Canvas c = new Canvas(cachedBitmap);
						bitmap.draw(c);
					}
					btmp = cachedBitmap;
				}
				// Source and destination both start at the origin and have the view's size, so
				// only the left half of the double-width bitmap appears.
				canvas.drawBitmap(btmp, srcRect, dstRect, paint);
			}
		}catch(final OutOfMemoryError e){
			// The background is skipped for this frame, and a null cachedBitmap is rebuilt on the
			// next draw.
			System.gc( );
		}
		super.onDraw(canvas);
	}
}
