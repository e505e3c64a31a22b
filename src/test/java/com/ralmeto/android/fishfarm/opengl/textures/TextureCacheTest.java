package com.ralmeto.android.fishfarm.opengl.textures;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.StandInGL;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.opengl.TextureIds;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class TextureCacheTest
{
	@Test
	public void texturesNotRequestedSinceTheLastFrameAreEvicted()
	{
		Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		GameEnvironment env = GameSession.getGameContext();
		GL10 gl = StandInGL.create();
		// A fresh cache rather than the renderer's, so only the two textures below are in it.
		TextureCache cache = new TextureCache();

		Texture coin = cache.getPngTexture(gl, TextureIds.coinTextureId, env);
		Texture feed = cache.getPngTexture(gl, TextureIds.feedTextureId, env);
		assertTrue(coin.isLoaded() && feed.isLoaded() && coin.getTextureId() != feed.getTextureId());
		// Both textures were requested since the last eviction, so both stay loaded.
		cache.evictUnused(gl);

		// the next frame asks for the coin only; a sprite that lets its texture go changes nothing
		assertSame(coin, cache.getPngTexture(gl, TextureIds.coinTextureId, env));
		// A sprite's release does not evict; only going unrequested between two evictions does.
		cache.release(coin);
		cache.evictUnused(gl);
		assertTrue(coin.isLoaded());
		assertFalse(feed.isLoaded());
		// An evicted texture is loaded again as a new object.
		assertNotSame(feed, cache.getPngTexture(gl, TextureIds.feedTextureId, env));

		// a lost GL context drops every texture
		cache.releaseAll();
		// A lost GL context invalidates every texture id, so even the coin, requested this frame,
		// is unloaded.
		assertFalse(coin.isLoaded());
	}
}
