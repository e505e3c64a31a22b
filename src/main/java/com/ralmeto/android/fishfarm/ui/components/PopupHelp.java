/*
 * Shows the help text as styled HTML in a WebView. Each constructor loads the content right after
 * the superclass is set up. A static helper deletes the WebView database files and ignores any
 * error.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ralmeto.android.fishfarm.ColorIds;
import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.ui.TextStyles;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.fishfarm.ui.components.reusable.ListenerHolder;

import java.io.File;

/**
 * Help popup showing the help text in a web view.
 */
public class PopupHelp extends WebView implements ListenerHolder {
  @SuppressWarnings("UnusedDeclaration")
  public PopupHelp(Context context) {
    super(context);
    loadHelpContent();
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupHelp(Context context, AttributeSet attrs) {
    super(context, attrs);
    loadHelpContent();
  }

  @SuppressWarnings("UnusedDeclaration")
  public PopupHelp(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    loadHelpContent();
  }

  /**
   * The default font size is the base text size rounded to the nearest integer; for example, 14.6
   * becomes 15. The background comes from a color resource, so the page blends with the popup.
   */
  private void loadHelpContent() {
    getSettings().setDefaultFontSize(Math.round(TextStyles.getBaseTextSize()));
    setBackgroundColor(getResources().getColor(ColorIds.helpBackground));
    String helpString = getResources().getString(StringIds.helpText);
    // The page is built by concatenating an html and head prefix holding the CSS from TextStyles
    // with the help string resource, which supplies the rest of the markup. The null base URL
    // means no base for relative links.
    loadDataWithBaseURL(null, "<html><head>" + TextStyles.buildCssStyle() + "</head>" + helpString, "text/html", "UTF-8", null);
  }

  @Override
  public final void setListener(ItemListener listener) {
    //not used
  }

  /**
   * Deletes the web view databases, ignoring any failure.
   */
  public static void clearWebDatabases(Context context) {
    // Each database is handled in its own try block, so a failure on the first still lets the
    // second be removed.
    try {
      context.deleteDatabase("webview.db");
      // After Context.deleteDatabase, the file at the database path is also deleted if a path is
      // returned.
      File sdDir = context.getDatabasePath("webview.db");
      if (sdDir != null) {
        sdDir.delete();
      }
    } catch (Throwable ignore) {}
    try {
      context.deleteDatabase("webviewCache.db");
      File sdDir = context.getDatabasePath("webviewCache.db");
      if (sdDir != null) {
        sdDir.delete();
      }
    } catch (Throwable ignore) {}
  }
}
