/*
 * A tank row in the move-fish list tied to one fish; bindFish stores the fish and the tank, and
 * clicks go to a FishMoveClickListener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.model.TransferDialogResult;

public class TanksOverviewMoveFishIndividualView extends FishItemView {

	Fish fish2;

	public TanksOverviewMoveFishIndividualView(Context context) {
		super(context);
	}

	public TanksOverviewMoveFishIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TanksOverviewMoveFishIndividualView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	public final void bindFish(Aquarium t, Fish fish2) {
		// Stored before setFish, so any refresh that setFish triggers already sees this fish in
		// isDimmed.
		this.fish2 = fish2;
		this.setFish(t);
	}


	@Override
	protected final boolean isDimmed() {
		// Dimmed only when the tank or the fish is missing, or when canAddFish reports SAME_TANK.
		return this.fish == null || this.fish2 == null || this.fish.canAddFish(this.fish2) == TransferDialogResult.SAME_TANK;
	}

	@Override
	protected final View.OnClickListener createClickListener() {
		return new FishMoveClickListener(this);
	}
}
