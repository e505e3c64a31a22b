/*
 * A tank row in the move-decoration list that is tied to one decoration item; bindDecoItem stores
 * the item and the tank, and clicks go to a DecoMoveClickListener.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.model.TransferResult;

public class TanksOverviewMoveDecoItemIndividualView extends FishItemView {

	FishState decoItem;

	public TanksOverviewMoveDecoItemIndividualView(Context context) {
		super(context);
	}

	public TanksOverviewMoveDecoItemIndividualView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TanksOverviewMoveDecoItemIndividualView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
	}

	public final void bindDecoItem(Aquarium t, FishState decoItem) {
		// The item is stored before setFish, so if setFish refreshes the row, isDimmed already
		// sees it.
		this.decoItem = decoItem;
		this.setFish(t);
	}


	@Override
	protected final boolean isDimmed() {
		// Dimmed when the tank or the item is missing, or when canPlaceDecor reports SAME_TANK;
		// other results leave the row undimmed.
		return this.fish == null || this.decoItem == null || this.fish.canPlaceDecor(this.decoItem) == TransferResult.SAME_TANK;
	}

	@Override
	protected final View.OnClickListener createClickListener() {
		return new DecoMoveClickListener(this);
	}
}
