/*
 * Gathers the drawable ids for bubbles, feed, coins and splashes as texture id constants taken
 * from DrawableIds.
 */
package com.ralmeto.android.fishfarm.opengl;

import com.ralmeto.android.fishfarm.DrawableIds;

public final class TextureIds
{
	public final static int bubblesTextureId = DrawableIds.bubbles;

	public final static int feedTextureId = DrawableIds.feed;

	public final static int coinTextureId = DrawableIds.coin;
	
	public final static int splashTextureId = DrawableIds.splash;

}
