/*
 * Runs on the session executor and deletes every app file ending in ".png", counting only the
 * deletes that succeed. It then posts a ClearCacheResult to the menu view with that count.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.app.ProgressDialog;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ClearCacheTask implements Runnable
{
  private final ProgressDialog dialog;
  
  final BitmapCache cache;
  
  ClearCacheTask(BitmapCache cache, ProgressDialog dialog)
  {
    this.cache = cache;
    this.dialog = dialog;
  }
  
  @Override
  public final void run()
  {
    int deletedFiles = 0;

    // Returning here posts no result, so the progress dialog is never dismissed by this task.
    if (GameSession.isStopped())
    {
      return;
    }
    
    try
    {
      // delete all cached PNG files
      for (String file : GameSession.getActivityContext().fileList())
      {
        if (file.endsWith(".png"))
        {
          if (GameSession.getActivityContext().deleteFile(file))
          {
            deletedFiles++;
          }
        }
      }
    }
    catch (Throwable t)
    {
      // A failure part-way still posts the result, carrying the count deleted before it.
      GameSession.getMenu().post(new ClearCacheResult(this, dialog, deletedFiles));
      return;
    }
    
    GameSession.getMenu().post(new ClearCacheResult(this, dialog, deletedFiles));
  }
}
