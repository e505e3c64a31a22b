/*
 * Links one bitmap to the image views that display it. BitmapCache adds views as the bitmap is
 * acquired, asks them to redraw once its content changes, then forgets them. The HashSet keeps a
 * view added twice only once.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.HashSet;

public final class ViewedBitmap 
{
  protected Bitmap bitmap;
  protected HashSet<ImageView> views = new HashSet<ImageView>();
 
  public ViewedBitmap(Bitmap bitmap, ImageView view)
  {
    this.bitmap = bitmap;
    
    if (view != null)
    {
      views.add(view);
    }
  }
  
  public final Bitmap getBitmap()
  {
    return bitmap;
  }
  
  public final void addView(ImageView view)
  {
    views.add(view);
  }

  public final void invalidate()
  {
    // mark all views as invalid, so they will be re-drawn using the new bitmap content
    for (View v : views)
    {
      // postInvalidate can be called off the UI thread and schedules the redraw there.
      v.postInvalidate();
    }
  }

  public final void clearViews()
  {
    views.clear();
  }
}
