/*
 * A CoinsCowryView that shows the cowry icon. Each constructor sets the drawable only after the
 * superclass has inflated the layout, because that is where the icon field is assigned.
 */
package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm.DrawableIds2;

public class CowriesView extends CoinsCowryView{

	public CowriesView(final Context context){
		super(context);
		showCowryIcon( );
	}

	/* Allow xml definition. */
	public CowriesView(final Context context, final AttributeSet attrs){
		super(context, attrs);
		showCowryIcon( );
	}

	public CowriesView(final Context context, final AttributeSet attrs, final int defStyle){
		super(context, attrs, defStyle);
		showCowryIcon( );
	}

	private void showCowryIcon( ){
		icon.setImageDrawable(getResources( ).getDrawable(DrawableIds2.cowry_icon));
	}
}
