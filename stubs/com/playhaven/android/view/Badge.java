package com.playhaven.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for PlayHaven's notification badge: with no server there is nothing new, so it draws
 * nothing and has no size.
 */
public class Badge extends Drawable
{
	private final String tag;

	public Badge(Context context, String tag)
	{
		this.tag = tag;
	}

	public void load(Context context)
	{
		setBounds(0, 0, 0, 0);
	}

	@Override
	public void draw(Canvas canvas)
	{
	}

	@Override
	public void setAlpha(int alpha)
	{
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter)
	{
	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.TRANSPARENT;
	}
}
