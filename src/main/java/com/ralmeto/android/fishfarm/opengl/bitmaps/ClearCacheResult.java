/*
 * Shows the outcome of a disk-cache clear once the deleting task posts it to the menu view. Unless
 * the session has stopped, it dismisses the progress dialog and opens an alert with the number of
 * deleted files. GameSession tracks that alert, and the OK and cancel listeners untrack it.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class ClearCacheResult implements Runnable
{
  private final ProgressDialog dialog;
  private final int deletedFiles;
  
  final ClearCacheTask task;
  
  ClearCacheResult(ClearCacheTask task, ProgressDialog dialog, int deletedFiles)
  {
    this.task = task;
    this.dialog = dialog;
    this.deletedFiles = deletedFiles;
  }
  
  @Override
  public final void run()
  {
    // A stopped session gets no dialogs, so the progress dialog is left as it is.
    if (GameSession.isStopped())
    {
      return;
    }
    
    // Any failure while dismissing is swallowed, so the result dialog still appears.
    try
    {
      // hide progress
      dialog.dismiss();
    }
    catch (Throwable e)
    {
    }
    
    // create and show a finish dialog
    {
      GameSession.trackDialog(new AlertDialog.Builder(GameSession.getActivityContext())  
      .setMessage(String.format(GameSession.getActivityContext().getString(StringIds.cacheClearedMessage), deletedFiles))  
      .setTitle(StringIds.cacheClearedTitle)  
      .setPositiveButton(StringIds.ok, new UntrackOkListener(this))  
      .setOnCancelListener(new UntrackCancelListener(this))
      .show()); 
    }
  }
}
