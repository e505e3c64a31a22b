/*
 * A CoinsCowryView that shows the coin icon. Each constructor sets the drawable only after the
 * superclass has inflated the layout, because that is where the icon field is assigned.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm.DrawableIds2;

public class CoinsView extends CoinsCowryView{

	public CoinsView(final Context context){
		super(context);
		showCoinIcon( );
	}

	/* Allow xml definition. */
	public CoinsView(final Context context, final AttributeSet attrs){
		super(context, attrs);
		showCoinIcon( );
	}

	public CoinsView(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		showCoinIcon( );
	}

	private void showCoinIcon( ){
		icon.setImageDrawable(getResources( ).getDrawable(DrawableIds2.coin_icon));
	}
}
