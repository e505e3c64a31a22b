/*
 * A sortable tank list whose only change from its parent is the adapter used to show and swap
 * tanks; the constructors just pass their arguments through.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.LayoutIds;
import com.ralmeto.android.fishfarm.ViewIds;

public class PopupTanksOverviewSwapTank extends SortableTanksListView {
    public PopupTanksOverviewSwapTank(Context context) {
        super(context);
    }

    public PopupTanksOverviewSwapTank(Context context, AttributeSet attrs) {
            super(context, attrs);
    }

    public PopupTanksOverviewSwapTank(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
    }
	
	/**
	 * Builds the adapter from the inherited items list and this view, using the tank-swap item
	 * layout and its text view.
	 */
	@Override
	protected final ArrayAdapter<Aquarium> createAdapter() {
		return new TanksSwapTankAdapter(this, getContext(), LayoutIds.tankSwapItem, ViewIds.tankSwapText, items);
	}
}
