/*
 * Turns touch gestures on the aquarium view into game actions, choosing each action from the
 * game's current appearance mode. Depending on the mode, a down event selects a fish, selects a
 * decoration, knocks fish or feeds them. A scroll moves the selected decoration or pans the view.
 * A single tap goes to the click listener unless it landed on an editable fish or decoration. Each
 * handler except onFling first returns true without acting while the session is stopped.
 */
package com.ralmeto.android.fishfarm.opengl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.ScrollRepeatFilter;
import com.ralmeto.android.fishfarm.sound.FeedTypeCycler;
import com.ralmeto.android.fishfarm.model.FishAction;

/**
 * Implements touch-based interaction with the aquarium scene, including
 * selecting, feeding, and knocking fishes, handling scrolling, and managing user-editable decorations.
 * 
 */
public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	private View.OnClickListener clickListener;
	/**
	 * One filter per listener, consulted on every scroll before any movement is applied.
	 */
	private ScrollRepeatFilter scrollFilter;
	
	/**
	 * Instantiates a new touch gesture listener.
	 * 
	 * @param clickListener the click listener
	 */
	public TouchGestureListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		scrollFilter = new ScrollRepeatFilter();
	}
	
	private static Fish findFishAt(float x, float y) {
		return GameSession.getGame().getSelectedAquarium().findFishAt(x, y);
	}
	
	private static FishState findDecorationAt(float x, float y) {
		return GameSession.getGame().getSelectedAquarium().findDecorAt(x, y);
	}
	
	@Override
	public final boolean onDown(final MotionEvent e) {
		if(GameSession.isStopped()) return true;
		
		if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_FISH) {
			Fish touchedFish = findFishAt(e.getX(), e.getY());

			if(touchedFish != null) {
				GameSession.getGame().setSelectedFish(touchedFish);
				
				// Unlike the other paths, this reports the down event as unhandled once a fish is
				// selected.
				return false;
			}
		}
		else if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_DECO) {
			FishState state = findDecorationAt(e.getX(), e.getY());
			if(state != null) {
				if(clickListener != null) {
					// The listener hears of the touched decoration here, so onSingleTapUp skips it
					// for the same tap.
					clickListener.onClick(null);
				}
				GameSession.getGame().setSelectedDecoration(state);
			}
		}
		else if(GameSession.getGame().getAppearanceMode() == FishAction.KNOCK) {
			Aquarium aquarium = GameSession.getGame().getSelectedAquarium();
			if(aquarium != null) {
				aquarium.knockFishAt(e.getX(), e.getY());
			}
		}
		else if(GameSession.getGame().getAppearanceMode() == FishAction.FEED) {
			Aquarium aquarium = GameSession.getGame().getSelectedAquarium();
			if(aquarium != null) {
				aquarium.onTankTouch(e.getX(), e.getY());
			}
			// Each feeding touch plays the next of the feed sounds.
			GameSession.getWallet().playSound(FeedTypeCycler.nextFeed());
		}
		
		return true;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// SimpleOnGestureListener's default returns false, so flings are not consumed.
		boolean handled = super.onFling(e1, e2, velocityX, velocityY);
		return handled;
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if(GameSession.isStopped()) return true;
		
		if(scrollFilter.isRepeatedScroll(distanceX)) {
			return false;
		}
		
		// convert the screen distance to world units
		float worldDistanceX = GameSession.getGameContext().getRenderer().getViewSize() 
				/ GameSession.getGameContext().getRenderer().getWidth() * distanceX;
		// Both axes use the ratio viewSize / width, where viewSize comes from setupCamera: with
		// viewSize 1000 and width 500, a 10-pixel scroll gives 20 world units.
		float worldDistanceY = GameSession.getGameContext().getRenderer().getViewSize() 
				/ GameSession.getGameContext().getRenderer().getWidth() * distanceY;
		
		if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_DECO && 
				GameSession.getGame().getSelectedDecoration() != null) {
			// The X distance is negated so content follows the finger; Y is converted with the
			// same world scale.
			GameSession.getGame().getSelectedDecoration().getModel().moveBy(-worldDistanceX, worldDistanceY);
		}
		else { 
			// Outside decoration editing, only horizontal scroll pans the view; the Y distance is
			// unused, and X is negated as for decorations.
			GameSession.getGameContext().getRenderer().clampScroll(GameSession.getGame().getSelectedAquarium(), -worldDistanceX);
		}

		return true;
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent event) {
		if(GameSession.isStopped()) return true;
		
		if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_FISH &&
				findFishAt(event.getX(), event.getY()) != null) {
			// No click is forwarded for a tap on a fish in edit mode, since onDown has already
			// selected it.
			return false;
		}
		if(GameSession.getGame().getAppearanceMode() == FishAction.EDIT_DECO &&
				findDecorationAt(event.getX(), event.getY()) != null) {
			return false;
		}
		// Any other tap, including taps in KNOCK or FEED mode, reaches the listener with a null
		// view.
		if(clickListener != null) {
			clickListener.onClick(null);
		}
		
		return true;
	}
}
