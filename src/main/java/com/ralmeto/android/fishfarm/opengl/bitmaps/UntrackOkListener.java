/*
 * Removes the cache-cleared alert from GameSession's tracked dialogs when its OK button is
 * pressed. This pairs with the trackDialog call made when the alert was shown.
 */
package com.ralmeto.android.fishfarm.opengl.bitmaps;

import android.content.DialogInterface;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class UntrackOkListener implements DialogInterface.OnClickListener
{
  final ClearCacheResult result;
  
  UntrackOkListener(ClearCacheResult clearCacheResult)
  {
    result = clearCacheResult;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // stop tracking the dialog once dismissed
    GameSession.untrackDialog(dialog);
  }
}
