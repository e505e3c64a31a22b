/*
 * A text view that paints a stretched background drawable beneath its text and caches the rendered
 * image, re-rendering only when the view's size changes. All three constructors end in initView,
 * which sets padding from game resources (outside the editor preview) and adds a text shadow.
 * onDraw renders the drawable at double height into the cached bitmap and copies only the
 * view-sized top half onto the canvas. The TextView then draws its text over that background.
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
import android.widget.TextView;

import com.ralmeto.android.fishfarm.DimenIds;
import com.ralmeto.android.fishfarm.DrawableIds2;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;

public class ButtonLowerBorder extends TextView{

	private Rect srcRect = new Rect( );
	private Rect dstRect = new Rect( );
	private Paint paint = new Paint( );

	/**
	 * -1 never equals a real size, so the first non-editor draw always renders the bitmap.
	 */
	private int cachedHeight = - 1;
	private int cachedWidth = - 1;
	private Bitmap cachedBitmap = null;

	public ButtonLowerBorder(final Context context){
		super(context);
		initView( );
	}

	/* Allow xml definition. */
	public ButtonLowerBorder(final Context context, final AttributeSet attrs){
		super(context, attrs);
		initView( );
	}

	public ButtonLowerBorder(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		initView( );
	}

	private void initView( ){
		// The editor preview skips the GameSession lookup and keeps whatever padding the layout
		// supplied.
		if(!isInEditMode( )){
			setPadding(GameSession.getGameContext( ).getResources( ).getDimensionPixelOffset(DimenIds.button_padding_left), GameSession.getGameContext( )
					.getResources( ).getDimensionPixelOffset(DimenIds.button_padding_top), GameSession.getGameContext( ).getResources( ).getDimensionPixelOffset(DimenIds.button_padding_right),
					GameSession.getGameContext( ).getResources( ).getDimensionPixelOffset(DimenIds.button_padding_bottom));
		}
		ViewLayouts.addTextShadow(this);
	}

	@Override
	protected void onDraw(final Canvas canvas){
		try{
			// Source and destination are the same size, so the top-left width by height region of
			// the cached bitmap is copied one-to-one and its lower half is never shown.
			srcRect.set(0, 0, getWidth( ), getHeight( ));
			dstRect.set(0, 0, getWidth( ), getHeight( ));
			Bitmap btmp = null;
			if(isInEditMode( )){
				// The editor preview gets a blank 1x1 bitmap and never reaches GameSession.
				btmp = Bitmap.createBitmap(1, 1, Config.RGB_565);
			}else{
				final int actualWidth = getWidth( );
				final int actualHeight = getHeight( );
				if((actualWidth != cachedWidth) || (actualHeight != cachedHeight) || (cachedBitmap == null)){
					cachedHeight = actualHeight;
					cachedWidth = actualWidth;
					final Drawable bitmap =
							GameSession.getGameContext( ).getResources( ).getDrawable(DrawableIds2.button_lower_border);
					// the background is rendered at double height, only its upper half is shown
					bitmap.setBounds(0, 0, getWidth( ), getHeight( ) * 2);
					// createBitmap rejects a zero size, so a 0 by 0 view (for example, before
					// layout) still gets a 1x1 bitmap.
					cachedBitmap = Bitmap.createBitmap(Math.max(1, getWidth( )), Math.max(1, getHeight( ) * 2), Config.ARGB_8888);
					final Canvas c = new Canvas(cachedBitmap);
					bitmap.draw(c);
				}
				btmp = cachedBitmap;
			}
			canvas.drawBitmap(btmp, srcRect, dstRect, paint);
		}catch(final OutOfMemoryError e){
			// The background is skipped for this frame. If cachedBitmap is still null, the next
			// draw tries again.
			System.gc( );
		}
		// The text is drawn after the background so it lies on top.
		super.onDraw(canvas);
	}
}
