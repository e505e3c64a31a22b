package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.TextLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

/**
 * Reference-counted thumbnail cache keyed by Aquarium, FishSpecies or FishType; all maps and lists
 * are guarded by the fair lock.
 */
public final class BitmapCache 
{
  private HashMap<Object, Integer> refCounts = new HashMap<Object, Integer>();   
  private HashMap<Object, Bitmap> bitmaps = new HashMap<Object, Bitmap>();

  private ArrayList<ImageTexture> textures = new ArrayList<ImageTexture>();
  private ArrayList<ViewedBitmap> viewedBitmaps = new ArrayList<ViewedBitmap>();
  
  /**
   * Fair lock, so waiting threads acquire it in arrival order.
   */
  ReentrantLock lock = new ReentrantLock(true);

  private Bitmap acquire(Object key, ImageView view, boolean fromFile)
  {
    lock.lock();

    try
    {
      // is there an existing thumbnail? use it
      if (bitmaps.containsKey(key))
      {
        Bitmap bitmap = bitmaps.get(key);
      
        // increase ref count
        refCounts.put(key, refCounts.get(key) + 1);
        
        boolean pending = false;
        
        // add the view to a pending texture for this key
        for (int i = 0; i < textures.size(); i++)
        {
          ImageTexture texture = textures.get(i);
          
          if (texture.accepts(key))
          {
            texture.addView(view);

            // move the texture to the front of the queue
            textures.remove(i);
            textures.add(0, texture);
            
            pending = true;
            break;
          }
        }
        
        // a changed aquarium needs its cached thumbnail rendered again
        if (!pending && !fromFile && key instanceof Aquarium)
        {
          textures.add(0, new TankTexture((Aquarium)key, bitmap, view));
        }
        
        // add the view to the viewed bitmap holding this bitmap
        for (int i = 0; i < viewedBitmaps.size(); i++)
        {
          ViewedBitmap viewedBitmap = viewedBitmaps.get(i);
          
          if (viewedBitmap.getBitmap() == bitmap)
          {
            viewedBitmap.addView(view);
            break;
          }
        }

        return bitmap;
      }
      // if no thumbnail is found, create a bitmap and either load it from file or enqueue a texture for it
      else
      {
        Bitmap bitmap = null;
        
        if (fromFile)
        {
          String fileName = ImageTexture.nameOf(key);
          
          // A cached PNG exists, so the bitmap is filled in the background instead of being
          // rendered through GL.
          if (new File(GameSession.getActivityContext().getFilesDir(), fileName).exists())
          {
            // Thumbnails are square, one text line high.
            bitmap = Bitmap.createBitmap(TextLayout.getLineHeight(), TextLayout.getLineHeight(), Bitmap.Config.ARGB_8888);
          }
        }
        
        if (bitmap != null)
        {
          // store bitmap for future use
          bitmaps.put(key, bitmap);
          
          // set ref count to 1
          refCounts.put(key, 1);
          
          // create a view instance for the bitmap
          viewedBitmaps.add(new ViewedBitmap(bitmap, view));

          // load the bitmap as background task
          GameSession.getExecutor().execute(
              new BitmapLoadTask(new BitmapLoadRequest(ImageTexture.nameOf(key), bitmap)));

          return bitmap;
        }
        else
        {
          // create a simple bitmap canvas for the thumbnail image
          bitmap = Bitmap.createBitmap(TextLayout.getLineHeight(), TextLayout.getLineHeight(), Bitmap.Config.ARGB_8888);
          
          ImageTexture texture = null;
          
          // pick the proper type of GL texture for storing the thumbnail data
          if (key instanceof FishType)
          {
            // A key of any other type leaves texture null, and the null is still queued.
            texture = new FishTexture((FishType)key, bitmap, view);
          }
          else if (key instanceof FishSpecies)
          {
            texture = new DecorTexture((FishSpecies)key, bitmap, view);
          }
          else if (key instanceof Aquarium)
          {
            texture = new TankTexture((Aquarium)key, bitmap, view);
          }
          
          // place the new texture at the front of the list
          textures.add(0, texture);
            
          // store bitmap for future use
          bitmaps.put(key, bitmap);
          
          // set ref count to 1
          refCounts.put(key, 1);
      
          return bitmap;
        }
      }
    }
    finally
    {
      lock.unlock();
    }
  }
  
  private void release(Object key)
  {
    lock.lock();

    try
    {
      // make sure thumbnail exists
      if (refCounts.containsKey(key))
      {
        // At count 1 or less the entry and all its bookkeeping are removed.
        int refCount = refCounts.get(key);
        
        if (refCount > 1)
        {
          // decrease ref count
          refCounts.put(key, refCount - 1);
        }
        else if (bitmaps.containsKey(key))
        {
          // remove texture if not loaded yet
          for (int i = 0; i < textures.size(); i++)
          {
            ImageTexture texture = textures.get(i);
          
            if (texture.accepts(key))
            {
              textures.remove(i);
              texture.clearViews();
              
              break;
            }
          }
          
          // forget the viewed bitmap holding the thumbnail
          Bitmap bitmap = bitmaps.get(key);
          
          for (int i = 0; i < viewedBitmaps.size(); i++)
          {
            if (viewedBitmaps.get(i).getBitmap() == bitmap)
            {
              ViewedBitmap viewedBitmap = viewedBitmaps.remove(i);
              viewedBitmap.clearViews();
              break;
            }
          }
          
          bitmaps.remove(key);
          refCounts.remove(key);
          
          String msg = "remaining thumbnails: " + bitmaps.size();
        }
      } 
    }
    finally
    {
      lock.unlock();
    }
  }
  
  public final Bitmap getBitmap(Aquarium key, ImageView view)
  {
    Bitmap bitmap = null;
    
    try
    {
      // only try loading from file if the aquarium is not marked dirty
      boolean fromFile = !key.getDirty();
      // The dirty flag is consumed on every request, so only the first request after a change
      // re-renders.
      key.clearDirty();
      
      bitmap = acquire(key, view, fromFile);
    }
    catch (OutOfMemoryError e)
    {
      // lower memory pressure
      System.gc();
    }
    
    return bitmap;
  }

  public final Bitmap getBitmap(FishSpecies key, ImageView view)
  {
    Bitmap bitmap = null;
    
    try
    {
      bitmap = acquire(key, view, true);
    }
    catch (OutOfMemoryError e)
    {
      // lower memory pressure
      System.gc();
    }
    
    return bitmap;
  }

  public final Bitmap getBitmap(FishType key, ImageView view)
  {
    Bitmap bitmap = null;
    
    try
    {
      bitmap = acquire(key, view, true);
    }
    catch (OutOfMemoryError e)
    {
      // lower memory pressure
      System.gc();
    }
    
    return bitmap;
  }
  
  public final void invalidate(Bitmap bitmap)
  {
    lock.lock();

    try
    {
      for (int i = 0; i < viewedBitmaps.size(); i++)
      {
        ViewedBitmap viewedBitmap = viewedBitmaps.get(i);
        
        if (viewedBitmap.getBitmap() == bitmap)
        {
          viewedBitmap.invalidate();
          // Views are notified once and then forgotten.
          viewedBitmap.clearViews();
          
          break;
        }
      }
    }
    finally
    {
      lock.unlock();
    }
  }
  
  public final void release(Aquarium key)
  {
    release((Object)key);
  }
  
  public final void release(FishSpecies key)
  {
    release((Object)key);
  }
  
  public final void release(FishType key)
  {
    release((Object)key);
  }
  
  /**
   * Renders at most one queued thumbnail per call; a failed load moves it to the back of the
   * queue, so that it is retried after the others.
   */
  public final void loadNext(GL10 gl)
  {
    boolean valid = false;
    ImageTexture nextTexture = null;
    
    lock.lock();

    try
    {
      // terminate immediately if nothing to load
      if (textures.size() == 0)
      {
        return;
      }
      
      // try loading the first queued texture
      nextTexture = textures.get(0);
      
      if (nextTexture.load(gl))
      {
        valid = true;
        
        // remove texture from queue
        textures.remove(nextTexture);
      }
      else
      {
        textures.remove(0);
        textures.add(nextTexture);
      }
    }
    finally
    {
      lock.unlock();
    }
    
    // Drawing, capturing and saving run outside the cache lock; the texture is already out of the
    // queue.
    if (valid)
    { 
      // proceed with drawing the thumbnail content onto the viewed bitmap
      nextTexture.unload(gl);
      nextTexture.captureScreen(gl); 
      nextTexture.save(); 
  
      // mark all views as invalid, so they will be re-drawn using the new bitmap content 
      nextTexture.refreshViews();
      
      // forget all views
      nextTexture.clearViews();
    }
  }
  
  public final boolean hasPending()
  {
    lock.lock();

    try
    {
      return textures.size() > 0;
    }
    finally
    {
      lock.unlock();
    }
  }
  
  final public int clearDiskCache()
  {
    // prepare a progress dialog
    ProgressDialog dialog = new ProgressDialog(GameSession.getActivityContext());
    dialog.setTitle(GameSession.getActivityContext().getString(StringIds.clearingCacheTitle));
    dialog.setCancelable(false);
    dialog.show();
    
    // delete the cached files asynchronously
    GameSession.getExecutor().execute(new ClearCacheTask(this, dialog));
    
    // Always 0; the real count is reported later by ClearCacheResult.
    return 0;
  }
}
