/*
 * A frame layout that shows an optional icon beside a text label over a panel background, sized
 * from the label's text metrics. measureText measures either the separately stored text value or
 * the label's own text. computeIconRect turns that height into a square icon size and stores it in
 * a static field, which CoinsCowryView reads through getIconSize. onMeasure and getContentBounds
 * combine these sizes with the container padding, and onMeasure forces exact specs. onDraw caches
 * the background drawn at double width, shows its left half (or its right half when mirrored), and
 * draws nothing while GameSession reports stopped.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StyleableIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;

public class ImageTextView extends FrameLayout{

	private boolean mirrored;
	/**
	 * This field is shared by every instance; each computeIconRect call overwrites it, so the most
	 * recently measured view decides what getIconSize returns.
	 */
	private static int iconSize = 0;
	private ImageView icon;
	private TextView label;
	/**
	 * When set, measureText measures this string instead of the label's displayed text. It is not
	 * shown.
	 */
	private String text;
	private ViewGroup container;
	private boolean iconVisible = true;

	private int cachedHeight = - 1;
	private int cachedWidth = - 1;
	private Bitmap cachedBitmap = null;
	private Rect srcRect = new Rect( );
	private Rect dstRect = new Rect( );
	private Paint paint = new Paint( );

	public ImageTextView(final Context context){
		super(context);
		// FrameLayout skips onDraw by default, and the background is painted there.
		setWillNotDraw(false);
		initView(context);
	}

	/* Allow xml definition. */
	public ImageTextView(final Context context, final AttributeSet attrs){
		super(context, attrs);
		setWillNotDraw(false);
		initView(context);
		// Attributes are applied after inflation because they write to the icon and label.
		applyAttributes(context, attrs);
	}

	public ImageTextView(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		initView(context);
		applyAttributes(context, attrs);
	}

	public static int getIconSize( ){
		return iconSize;
	}

	private void initView(final Context context){
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.image_text_view, this);
		icon = (ImageView) findViewById(ViewIds.image_text_icon);
		label = (TextView) findViewById(ViewIds.image_text_label);
		container = (ViewGroup) findViewById(ViewIds.content_container);
	}

	private void applyAttributes(final Context context, final AttributeSet attrs){
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ImageTextView);

		final int N = a.getIndexCount( );
		for(int i = 0; i < N; ++ i){
			final int attr = a.getIndex(i);
			if(attr == StyleableIds.ImageTextView_icon){
				setIconDrawable(getContext( ).getResources( ).getDrawable(a.getResourceId(attr, 0)));
			}else if(attr == StyleableIds.ImageTextView_gravity){
				setGravity(a.getInt(attr, 0));
			}else if(attr == StyleableIds.ImageTextView_text){
				setText(a.getText(attr));
			}else if(attr == StyleableIds.ImageTextView_textValue){
				setTextValue(a.getText(attr));
			}else if(attr == StyleableIds.ImageTextView_iconVisible){
				setIconVisible(a.getBoolean(attr, true));
			}else if(attr == StyleableIds.ImageTextView_textColor){
				setTextColor(a.getColor(attr, 0x00FFFFFF));
			}else if(attr == StyleableIds.ImageTextView_mirrored){
				// This only changes which half onDraw copies, so it takes effect on the next draw.
				mirrored = a.getBoolean(attr, true);
			}
		}
		a.recycle( );
	}

	private Rect computeIconRect( ){
		final Rect textRect = measureText( );
		// Example: a text height of 20 gives an icon size of (int)(20 * 1.6) = 32.
		iconSize = (int) (textRect.height( ) * 1.6f);
		return new Rect(0, 0, iconSize, iconSize);

	}

	private Rect measureText( ){
		Rect rect = new Rect( );
		if(text != null){
			label.getPaint( ).getTextBounds(text.toString( ), 0, text.length( ), rect);
		}else if(label.getText( ) != null){
			label.getPaint( ).getTextBounds(label.getText( ).toString( ), 0, label.getText( ).length( ), rect);
		}

		// Two extra pixels of width and one of height are added to the raw bounds, plus the label
		// padding. The height is never less than the label's baseline; for example, bounds of 50
		// by 14 with a left padding of 8 give a width of 60 and a height of max(15, baseline).
		final int width = rect.width( ) + 2 + (label.getPaddingLeft( ) + label.getPaddingRight( ));
		final int height = Math.max(rect.height( ) + 1 + (label.getPaddingTop( ) + label.getPaddingBottom( )), label.getBaseline( ));

		rect = new Rect(0, 0, width, height);
		return rect;
	}

	public final void setTextSize(final float sizePixels){
		label.setTextSize(sizePixels);
	}

	public final void setTextColor(final int color){
		label.setTextColor(color);
	}

	public final void setTypeface(final Typeface typeface){
		label.setTypeface(typeface);
	}

	public final void setIconDrawable(final Drawable drawable){
		// The drawable is set as the ImageView's background, so it stretches to the square size
		// onMeasure assigns.
		icon.setBackgroundDrawable(drawable);
	}

	public final void setText(final CharSequence text){
		label.setText(text);
	}

	public final void setMirrored(final boolean mirror){
		mirrored = mirror;
	}

	/**
	 * Example: text of 60 by 15 gives an icon of 24 by 24; with container padding of 4 on every
	 * side and the icon visible, the bounds are 60 + 8 + 24 = 92 wide and 8 + max(24, 15) = 32
	 * high. This call also rewrites the static icon size.
	 */
	public final Rect getContentBounds( ){
		final Rect iconRect = computeIconRect( );
		final Rect textRect = measureText( );

		int xContentSize = textRect.width( );
		xContentSize += container.getPaddingLeft( );
		xContentSize += container.getPaddingRight( );

		if(iconVisible){
			xContentSize += iconRect.width( );
		}
		int yContentSize = container.getPaddingBottom( ) + container.getPaddingTop( );
		yContentSize += Math.max(iconRect.height( ), textRect.height( ));

		final Rect rect = new Rect(0, 0, xContentSize, yContentSize);
		return rect;
	}

	public final void setGravity(final int gravity){
		label.setGravity(gravity);
	}

	public final void setTextValue(final CharSequence text){
		this.text = text.toString( );
	}

	public final void setIconVisible(final boolean visible){
		iconVisible = visible;
		icon.setVisibility(iconVisible ? VISIBLE : GONE);
		// A visible icon gives the label a left-padding gap from resources, while a hidden icon or
		// the editor preview gives no padding.
		if(iconVisible && !isInEditMode( )){
			label.setPadding(GameSession.getGameContext( ).getResources( ).getDimensionPixelOffset(DimenIds.image_text_label_padding_left), 0, 0, 0);
		}else{
			label.setPadding(0, 0, 0, 0);
		}
	}

	@Override
	protected void onDraw(final Canvas canvas){
		// While stopped, both the background and super.onDraw are skipped.
		if(!GameSession.isStopped( )){
			try{
				// the background is rendered at double width; a mirrored view shows its right half
				if(mirrored){
					// The source rectangle is the right half of the double-width bitmap, from
					// getWidth() to twice it.
					srcRect.set(getWidth( ), 0, getWidth( ) * 2, getHeight( ));
					dstRect.set(0, 0, getWidth( ), getHeight( ));
				}else{
					srcRect.set(0, 0, getWidth( ), getHeight( ));
					dstRect.set(0, 0, getWidth( ), getHeight( ));
				}
				Bitmap btmp = null;
				final int actualWidth = getWidth( );
				final int actualHeight = getHeight( );
				// The bitmap is rebuilt only when the size changes or no bitmap exists yet.
				// createBitmap gets at least 1 by 1 even when the view has no size.
				if((actualWidth != cachedWidth) || (actualHeight != cachedHeight) || (cachedBitmap == null)){
					cachedHeight = actualHeight;
					cachedWidth = actualWidth;
					final Drawable bitmap =
							GameSession.getGameContext( ).getResources( ).getDrawable(DrawableIds2.panel_background);
					bitmap.setBounds(0, 0, getWidth( ) * 2, getHeight( ));
					cachedBitmap = Bitmap.createBitmap(Math.max(1, getWidth( ) * 2), Math.max(1, getHeight( )), Config.ARGB_8888);
					final Canvas c = new Canvas(cachedBitmap);
					bitmap.draw(c);
				}
				btmp = cachedBitmap;
				canvas.drawBitmap(btmp, srcRect, dstRect, paint);
			}catch(final OutOfMemoryError e){
				// The background is skipped for this frame, and a null cachedBitmap is rebuilt on
				// the next draw.
				System.gc( );
			}catch(final NullPointerException e){
				// the background is skipped for this frame
			}
			super.onDraw(canvas);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){

		final int extraHorizontalSpace = container.getPaddingLeft( ) + container.getPaddingRight( );
		final int extraVerticalSpace = container.getPaddingTop( ) + container.getPaddingBottom( );
		final int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
		final int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
		// This also rewrites the shared static icon size.
		final Rect iconRect = computeIconRect( );
		final Rect textRect = measureText( );

		final int desiredHeight = textRect.height( );
		final int desiredWidth = textRect.width( );
		final int desiredIconHeight = iconRect.height( );

		// The spec mode is ignored, so each spec size acts as a ceiling in every mode.
		final int safeHeight = Math.min(desiredHeight, totalHeight);
		final int safeIconHeight = Math.min(desiredIconHeight, totalHeight);

		final int safeWidth = Math.min(desiredWidth, totalWidth);
		// The icon stays square: its side is the clamped icon height, further clamped by the
		// width.
		final int safeIconWidth = Math.min(safeIconHeight, totalWidth);

		// The height comes from the icon side plus vertical padding. Example: with totalWidth 200,
		// totalHeight 40, text of 60 by 15, icon 24 and padding of 4 on every side, h is 8 + 24 =
		// 32 and w is 60 + 8 + 24 = 92.
		final int h = MeasureSpec.makeMeasureSpec(extraVerticalSpace + safeIconWidth, MeasureSpec.EXACTLY);
		final int w =
				MeasureSpec.makeMeasureSpec(
						safeWidth + extraHorizontalSpace + (iconVisible ? safeIconWidth : 0), MeasureSpec.EXACTLY);
		// The icon is sized before the superclass measures the children, so the inflated layout
		// sees the square size.
		ViewLayouts.setViewSize(icon, safeIconWidth, safeIconWidth);
		super.onMeasure(w, h);
	}
}
