package com.ralmeto.android.fishfarm.ui.components;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.state.GameState;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game's activity, in the landscape orientation the game asks for, and drives its real views. */
@Config(qualifiers = "land")
public abstract class UiTestBase {

	ActivityController<MainActivityGooglePlay> controller;
	GameMenu menu;
	GameState game;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
		menu = GameSession.getMenu();
		game = GameSession.getGame();
		// Posted work runs only when the looper is idled, so this must come before looking for the
		// help popup.
		settle();
		// A first start opens the help page; close it.
		PopupWindow help = popup();
		if (help != null && help.isShowing()) help.dismiss();
		settle();
	}

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	/** Runs what the views posted for the next 100 ms. */
	static void settle() {
		// The clock moves 100 ms and only tasks due by then run; anything posted with a longer
		// delay stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static PopupWindow popup() {
		// The latest popup may already be dismissed, which is why callers also check isShowing.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The content view of the popup on show. */
	@SuppressWarnings("unchecked")
	static <T extends View> T content(Class<T> type) {
		PopupWindow window = popup();
		if (window == null || !window.isShowing()) return null;
		// The popup's content view must be a ViewGroup or this cast throws; its first child is
		// taken as the panel.
		View panel = ((ViewGroup) window.getContentView()).getChildAt(0);
		return type.isInstance(panel) ? (T) panel : null;
	}

	/** A private field of the menu (its buttons). */
	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		try {
			// Only fields declared on GameMenu itself are found; a missing name fails the test
			// through the AssertionError.
			java.lang.reflect.Field f = GameMenu.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(menu);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void click(View v) {
		v.performClick();
		settle();
	}

	/** Row of a list as its adapter builds it. */
	static View row(android.widget.ListView list, int position) {
		// Unwrapping the header adapter makes position count rows of the list's own adapter, not
		// header views.
		android.widget.ListAdapter adapter = list.getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter)
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		// A null convert view makes the adapter build a fresh row on each call.
		return adapter.getView(position, null, list);
	}

	static int count(android.widget.ListView list) {
		android.widget.ListAdapter adapter = list.getAdapter();
		if (adapter instanceof android.widget.HeaderViewListAdapter)
			adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter.getCount();
	}

	static android.app.AlertDialog dialog() {
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}
}
