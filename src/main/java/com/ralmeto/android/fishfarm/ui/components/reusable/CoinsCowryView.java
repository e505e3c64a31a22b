/*
 * A frame layout that inflates a label-and-icon layout and exposes setters for the label's text,
 * color and shadow, while subclasses choose the icon drawable. The XML constructors apply custom
 * attributes only after inflation, because every attribute writes to the label. onMeasure sizes
 * the icon to the square size that ImageTextView last computed, but only when the incoming spec
 * sizes differ from the previous pass.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.StyleableIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.ViewLayouts;

public class CoinsCowryView extends FrameLayout{

	/**
	 * Subclasses set the drawable on this after the superclass constructor has assigned it.
	 */
	protected ImageView icon;
	private TextView label;

	/**
	 * These start at 0, so a first measure with 0 by 0 specs takes the plain branch and leaves the
	 * icon unsized.
	 */
	private int lastWidth;
	private int lastHeight;
	private int measuredWidth;
	private int measuredHeight;

	public CoinsCowryView(final Context context){
		super(context);
		initView(context);
	}

	/* Allow xml definition. */
	public CoinsCowryView(final Context context, final AttributeSet attrs){
		super(context, attrs);
		initView(context);
		// This must follow initView, because every attribute handler writes to the label that
		// initView looks up.
		applyAttributes(context, attrs);
	}

	public CoinsCowryView(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		initView(context);
		applyAttributes(context, attrs);
	}

	private void initView(final Context context){
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.coins_cowry_view, this);
		label = (TextView) findViewById(ViewIds.coins_cowry_text);
		icon = (ImageView) findViewById(ViewIds.coins_cowry_icon);
		updateTextStyle( );
	}

	private void applyAttributes(final Context context, final AttributeSet attrs){
		final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.CoinsCowryView);

		// Only attributes actually present in the XML are visited, so absent ones leave the
		// label's layout defaults untouched.
		final int N = a.getIndexCount( );
		for(int i = 0; i < N; ++ i){
			final int attr = a.getIndex(i);
			if(attr == StyleableIds.CoinsCowryView_textColor){
				setTextColor(a.getColor(attr, 0x00FFFFFF));
			}else if(attr == StyleableIds.CoinsCowryView_textShadow){
				// The textShadow attribute goes to setTextVisible, which adds or removes the
				// label's shadow rather than hiding the text.
				setTextVisible(a.getBoolean(attr, false));
			}else if(attr == StyleableIds.CoinsCowryView_text){
				setText(a.getString(attr));
			}
		}
		// The TypedArray must not be read after recycling.
		a.recycle( );
	}

	private void updateTextStyle( ){
		// refresh calls this again to reapply the current TextStyles base size and the normal
		// typeface.
		label.setTextSize(TextStyles.getBaseTextSize( ));
		label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
	}

	public final void refresh( ){
		updateTextStyle( );
	}

	public final void setTextColor(final int color){
		label.setTextColor(color);
	}

	public final void setText(final String text){
		label.setText(text);
	}

	public final void setTextVisible(final boolean visible){
		if(visible){
			ViewLayouts.addTextShadow(label);
		}else{
			ViewLayouts.removeTextShadow(label);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

		if((lastWidth != measuredWidth) || (lastHeight != measuredHeight)){
			lastWidth = measuredWidth;
			lastHeight = measuredHeight;
			// Any throwable from the superclass measure is swallowed, and the icon is still
			// resized below.
			try{
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}catch(final Throwable t){
				// a failed measure pass is ignored
			}
			// This static value is 0 until some ImageTextView has computed it, in which case the
			// icon is sized 0 by 0.
			final int iconSize = ImageTextView.getIconSize( );
			ViewLayouts.setViewSize(icon, iconSize, iconSize);
		}else{
			// When the sizes are unchanged, the view is measured without touching the icon's size.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
