/*
 * Plays the bubbles sound effect through the SoundManager from GameSession.getWallet(), and does
 * nothing when that returns null; GameState.load posts it on the menu 500 ms after starting
 * background music.
 */
package com.ralmeto.android.fishfarm.state;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.sound.SoundManager;

final class BubbleEffectTask implements Runnable {
    final GameState owner;

    BubbleEffectTask(GameState state) {
        owner = state;
    }

    @Override
    public final void run() {
        final SoundManager soundManager = GameSession.getWallet();
        if (soundManager != null)
            soundManager.playSound(SoundEffect.BUBBLES);
    }

}
