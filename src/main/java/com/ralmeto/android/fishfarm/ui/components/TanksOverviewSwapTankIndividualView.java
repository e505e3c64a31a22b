/*
 * A tank row in the swap-tank list whose click goes to a SwapTankClickListener and which is dimmed
 * when its tank is the currently selected aquarium.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public class TanksOverviewSwapTankIndividualView extends FishItemView {

	public TanksOverviewSwapTankIndividualView(Context context) {
		super(context);
	}

	public TanksOverviewSwapTankIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TanksOverviewSwapTankIndividualView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	/**
	 * Only delegates to the superclass; being final, it stops subclasses from changing how the
	 * tank is bound.
	 */
	@Override
	public final void setFish(Aquarium t) {
		super.setFish(t);
	}


	@Override
	protected final boolean isDimmed() {
		return GameSession.getGame().getSelectedAquarium() == this.fish;
	}

	@Override
	protected final View.OnClickListener createClickListener() {
		return new SwapTankClickListener(this);
	}
}
