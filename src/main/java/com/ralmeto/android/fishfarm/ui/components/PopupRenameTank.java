/*
 * Popup for renaming the selected tank, built on TextInputView with a title from a string
 * resource. It prefills the input with the current tank name and puts the cursor at its end. On
 * confirm, it passes the entered text to GameSession.logEvent. Each constructor retries its view
 * setup once after a garbage collection if memory runs out.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public class PopupRenameTank extends TextInputView {

  public PopupRenameTank(Context context) {
    // The title string is resolved from the context before the superclass constructor runs, since
    // it is a constructor argument.
    super(context.getString(StringIds.renameTankTitle), context);
    try {
      initViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      initViews(context);
    }
  }

  public PopupRenameTank(Context context, AttributeSet attrs) {
    super(context.getString(StringIds.renameTankTitle), context, attrs);
    try {
      initViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      initViews(context);
    }
  }

  public PopupRenameTank(Context context, AttributeSet attrs, int defStyle) {
    super(context.getString(StringIds.renameTankTitle), context, attrs, defStyle);
    try {
      initViews(context);
    } catch (OutOfMemoryError e) {
      System.gc();
      initViews(context);
    }
  }

  @Override
  protected final void onInflated() {
    // The cursor is placed after the last character, so typing appends to the existing name.
    input.setText(GameSession.getGame().getSelectedAquarium().getName());
    input.setSelection(input.getText().length());
  }

  @Override
  protected final void onConfirm() {
    // The raw input text is passed on as entered; no trimming or empty check happens here.
    GameSession.logEvent(input.getText().toString());
  }
}
