package com.nativex.monetization.ui;

/**
 * Told when the user picks another sort order or currency in the SortingBar.
 */
public interface SortByListener
{
	void onSortSelectionChange(int position);

	void onCurrencyChange(int position);
}
