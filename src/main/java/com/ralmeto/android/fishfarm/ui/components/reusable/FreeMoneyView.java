/*
 * A frame layout that inflates one ButtonLowerBorder, gives it the base text size and the normal
 * typeface, and attaches a FreeMoneyClickListener that receives this view. initView also calls
 * GameSession.getStatistics, and calls getAssets outside the editor preview, without keeping
 * either result. finalize and onDetachedFromWindow only delegate to the superclass.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.TextStyles;

public class FreeMoneyView extends FrameLayout{

	private ButtonLowerBorder button;

	public FreeMoneyView(final Context context){
		super(context);
		initView(context);
	}

	/* Allow xml definition. */
	public FreeMoneyView(final Context context, final AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	public FreeMoneyView(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(final Context context){
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.free_money_view, this);
		// The cast requires the inflated free_money_button element to be a ButtonLowerBorder; a
		// different type throws ClassCastException.
		button = (ButtonLowerBorder) findViewById(ViewIds.free_money_button);
		button.setTextSize(TextStyles.getBaseTextSize( ));
		button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		button.setOnClickListener(new FreeMoneyClickListener(this));
		GameSession.getStatistics( );
		if(!isInEditMode( )){
			GameSession.getAssets( );
		}
	}

	@Override
	protected void finalize( ) throws Throwable{
		super.finalize( );
	}

	@Override
	protected void onDetachedFromWindow( ){
		super.onDetachedFromWindow( );
	}
}
