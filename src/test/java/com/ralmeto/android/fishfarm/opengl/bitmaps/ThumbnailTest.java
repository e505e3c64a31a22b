package com.ralmeto.android.fishfarm.opengl.bitmaps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceViewReplacement;
import android.os.Looper;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ThumbnailTest
{
	/**
	 * Polls up to 100 times at 50 ms, five seconds in all, because files are written and deleted
	 * off the test thread; it returns without failing, and the caller asserts.
	 */
	private static void waitFor(File file, boolean exists) throws InterruptedException
	{
		for (int i = 0; i < 100 && file.exists() != exists; i++)
			Thread.sleep(50);
	}

	@Test
	public void thumbnailsRenderCacheAsPngReloadAndClear() throws Exception
	{
		Activity activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup().get();
		GLSurfaceViewReplacement view = GameSession.getRenderer().getSurfaceView();
		BitmapCache cache = GameSession.getRenderer().getViewState();
		FishType type = FishType.listAll(GameSession.getGameContext()).get(0);
		// Three frames first, so the GL side is up before thumbnails are requested.
		view.drawFrames(3);
		File file = new File(activity.getFilesDir(), ImageTexture.nameOf(type));

		// the first request queues a render; a second one shares the bitmap and counts a reference
		Bitmap bitmap = cache.getBitmap(type, new ImageView(activity));
		// The first request returns a bitmap at once and leaves its render pending.
		assertTrue(cache.hasPending());
		// Each getBitmap call counts a reference; counting the one below, there are three, so
		// three releases are needed to drop the bitmap.
		assertSame(bitmap, cache.getBitmap(type, new ImageView(activity)));
		// One frame renders the pending thumbnail; the file is then written in the background.
		view.drawFrames(1);
		assertFalse(cache.hasPending());
		waitFor(file, true);
		assertTrue(file.exists());

		// one release keeps the bitmap, the last one drops it
		cache.release(type);
		assertSame(bitmap, cache.getBitmap(type, new ImageView(activity)));
		cache.release(type);
		cache.release(type);

		// the next request reads the cached file instead of rendering again
		Bitmap reloaded = cache.getBitmap(type, new ImageView(activity));
		// A new Bitmap object, read from the file written above.
		assertNotSame(bitmap, reloaded);
		assertFalse(cache.hasPending());

		// a tank's thumbnail renders the same way and leaves the renderer lock free
		Aquarium tank = GameSession.getGame().getSelectedAquarium();
		File tankFile = new File(activity.getFilesDir(), ImageTexture.nameOf(tank));
		cache.getBitmap(tank, new ImageView(activity));
		view.drawFrames(1);
		assertFalse(cache.hasPending());
		// Rendering a tank's thumbnail must unlock the renderer lock on the way out.
		assertFalse(((ReentrantLock) GameSession.getRenderer().getLock()).isLocked());
		waitFor(tankFile, true);

		// clearing the cache deletes the files and tells how many went
		cache.clearDiskCache();
		// Files are deleted in the background, so each one is waited for.
		waitFor(file, false);
		waitFor(tankFile, false);
		assertFalse(file.exists() || tankFile.exists());
		shadowOf(Looper.getMainLooper()).idle();
		// The message counts the deleted files: 2, the fish type's and the tank's.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2"));

		// decorations queued together render one a frame
		for (FishSpecies species : FishSpecies.listFiltered(false, GameSession.getGameContext()).subList(0, 3))
			cache.getBitmap(species, new ImageView(activity));
		// Three queued, three frames, one each, so none is left pending.
		view.drawFrames(3);
		assertFalse(cache.hasPending());
	}
}
