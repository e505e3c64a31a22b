package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.view.View;

/**
 * Told by a popup's content view that the user is done with it.
 */
public interface ItemListener{

	/**
	 * @param view the view that finished, or null
	 */
	void onItemClick(View view);
}
