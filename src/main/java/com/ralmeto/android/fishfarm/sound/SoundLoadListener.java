/*
 * Handles SoundPool load completions for SoundManager. Under the manager's lock, it maps a loaded
 * sample id back to its effect through streamIds and plays that effect if it was waiting in
 * pendingSounds. SoundLoader publishes streamIds only after every load call returns, so early
 * completions find no effect. Those are retried after 500 ms through LoadDelayTask and
 * LoadCompleteTask, which call this method again.
 */
package com.ralmeto.android.fishfarm.sound;

import android.media.SoundPool;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.ui.components.GameMenu;

import java.util.Map;
import java.util.concurrent.ExecutorService;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final SoundManager owner;

	SoundLoadListener(SoundManager owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

		/*
		 * check any pending sounds to play.
		 */

		boolean playAfterLoad = false;

		owner.lock.lock();
		try {
			/*
			 * some sound has just loaded.
			 */
			if (status == 0) {
				// Nothing happens once the manager is released, since release clears loaded and
				// the three collections.
				if (owner.loaded && owner.streamIds != null
						&& owner.pendingSounds != null) {
					/*
					 * check if the sound was pending and play it.
					 */
					SoundEffect soundEffect = null;

					for (Map.Entry<SoundEffect, Integer> entry : owner.streamIds
							.entrySet()) {
						if (entry.getValue() == sampleId) {
							soundEffect = entry.getKey();
							break;
						}
					}

					/*
					 * was it pending? An unknown sample is checked again later.
					 */
					if (soundEffect == null)
						playAfterLoad = true;
					else if (owner.pendingSounds.contains(soundEffect)) {
						owner.pendingSounds.remove(soundEffect);

						String debugMsg = "play sound after load: "
								+ soundEffect.name();

						owner.playSound(soundEffect);
					}
				}
			}
		} catch (Throwable e) {
		} finally {
			owner.lock.unlock();
		}

		GameMenu menu = GameSession.getMenu();
		ExecutorService executor = GameSession.getExecutor();
		// The retry is posted after the lock is released; without a menu or executor the event is
		// dropped.
		if (playAfterLoad && menu != null && executor != null) {
			menu.postDelayed(new LoadDelayTask(this, executor, soundPool,
					sampleId, status), 500);
		}
	}
}
