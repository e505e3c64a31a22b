package com.ralmeto.android.fishfarm.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralmeto.android.fishfarm.DrawableIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.SoundEffect;
import com.ralmeto.android.fishfarm.state.GameState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SoundManagerTest
{
	@Test
	public void effectsPlayAtTheSetVolumeOnlyWhileSwitchedOnAndBubblesLoopOnce() throws Exception
	{
		ActivityController<MainActivityGooglePlay> activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		SoundManager sounds = GameSession.getWallet();
		GameState game = GameSession.getGame();
		game.setSoundEffectsOn(true);
		game.setVolume(40);

		// the pool is built and the samples load in the background
		sounds.updateVolumes();
		// Waits at most 100 × 50 ms = 5 s for every effect to load; if loading is slower the loop
		// just ends and the asserts below run anyway.
		for (int i = 0; i < 100 && sounds.streamIds.size() < SoundEffect.values().length; i++)
			Thread.sleep(50);
		ShadowSoundPool pool = shadowOf(sounds.soundPool);
		sounds.playSound(SoundEffect.CASH);
		// setVolume(40) shows up as 0.4f; the zero delta demands an exact float.
		assertEquals(0.4f, pool.getResourcePlaybacks(DrawableIds.cash).get(0).leftVolume, 0f);

		// the bubbles loop, and a second call while they play starts nothing
		sounds.playSound(SoundEffect.BUBBLES);
		sounds.playSound(SoundEffect.BUBBLES);
		assertEquals(1, pool.getResourcePlaybacks(DrawableIds.bubblesSound).size());
		// -1 is SoundPool's loop-forever count.
		assertEquals(-1, pool.getResourcePlaybacks(DrawableIds.bubblesSound).get(0).loop);

		// the feed sounds take turns, each tap plays the next
		sounds.playSound(FeedTypeCycler.nextFeed());
		sounds.playSound(FeedTypeCycler.nextFeed());
		assertEquals(2, pool.getResourcePlaybacks(DrawableIds.feedSound).size());

		// switched off, effects stay silent
		game.setSoundEffectsOn(false);
		sounds.playSound(SoundEffect.KNOCK);
		assertTrue(pool.getResourcePlaybacks(DrawableIds.knock).isEmpty());

		// stopAll forgets every playing stream, so the bubbles can start again
		sounds.stopAll();
		assertTrue(sounds.playingStreams.isEmpty());

		// a pause releases the pool; the resume builds a new one and the bubbles loop again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		activity.pause().resume();
		// streamIds can be null between the pause releasing the old pool and the new one loading,
		// hence the null check.
		for (int i = 0; i < 100 && (sounds.streamIds == null || sounds.streamIds.size() < SoundEffect.values().length); i++)
			Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Reads soundPool again, because the resume replaced the pool that the earlier shadow
		// wrapped.
		assertEquals(1, shadowOf(sounds.soundPool).getResourcePlaybacks(DrawableIds.bubblesSound).size());
	}
}
