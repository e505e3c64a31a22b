package com.ralmeto.android.fishfarm.ui.components.reusable;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

/**
 * Opens the free money offer wall.
 */
final class FreeMoneyClickListener implements View.OnClickListener{

	final FreeMoneyView view;

	FreeMoneyClickListener(final FreeMoneyView view){
		this.view = view;
	}

	@Override
	public final void onClick(final View clickedView){
		// Taps that arrive after the session has stopped open nothing.
		if(!GameSession.isStopped( )){
			GameSession.getStatistics( ).showOfferwall( );
		}
	}
}
