/*
 * Removes the cache-cleared alert from GameSession's tracked dialogs when the user cancels it.
 * This pairs with the trackDialog call made when the alert was shown.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class UntrackCancelListener implements DialogInterface.OnCancelListener
{
  final ClearCacheResult result;
  
  UntrackCancelListener(ClearCacheResult clearCacheResult)
  {
    result = clearCacheResult;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // stop tracking the dialog once cancelled
    GameSession.untrackDialog(dialog);
  }
}
