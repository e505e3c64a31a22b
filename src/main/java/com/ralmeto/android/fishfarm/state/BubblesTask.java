/*
 * Runnable that plays the bubbles sound effect once per run. It skips playback when
 * GameSession.getWallet returns null or the session reports stopped, so a run arriving after
 * shutdown stays silent.
 */
package com.ralmeto.android.fishfarm.state;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.sound.SoundManager;

final class BubblesTask implements Runnable {
    final GameState owner;

    BubblesTask(GameState gamestate) {
        this.owner = gamestate;
    }

    @Override
    public final void run() {
        SoundManager soundPlayer = GameSession.getWallet();
        if ((soundPlayer != null) && !GameSession.isStopped()) {
            soundPlayer.playSound(SoundEffect.BUBBLES);
        }
    }
}
