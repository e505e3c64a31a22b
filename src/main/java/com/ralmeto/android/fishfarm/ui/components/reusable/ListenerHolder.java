package com.ralmeto.android.fishfarm.ui.components.reusable;

/**
 * A popup's content view: it reports to the listener when it is done.
 */
public interface ListenerHolder{

	/**
	 * Implementations call the given listener's onItemClick once the user is done.
	 */
	void setListener(ItemListener listener);
}
