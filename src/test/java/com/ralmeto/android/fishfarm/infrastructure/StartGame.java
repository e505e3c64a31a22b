package com.ralmeto.android.fishfarm.infrastructure;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game under Robolectric, its host here, with the game's server stand-in on 127.0.0.1:
 * prints what the menu shows from a new game, then stops the game and starts it again from the
 * save. Run it with: mvn -B -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartGame {

	@Test
	public void start() throws Exception {
		// The server is created and its URL set before any activity, so both starts below use it.
		GameServer server = new GameServer(DefaultStrings.hashSalt);
		DefaultStrings.serverUrl = server.getUrl();
		try {
			ActivityController<MainActivityGooglePlay> game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
			run();
			print("new game", game.get());
			// A full teardown, so the second build starts from the save the pause wrote.
			game.pause().stop().destroy();

			game = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
			run();
			print("after a restart", game.get());
			game.pause().stop().destroy();
		} finally {
			// Stopped in finally, so the server does not outlive a start that throws.
			server.stop();
		}
	}

	/**
	 * Lets the game run for a moment: background work finishes, the main thread catches up and the
	 * tank is drawn frame by frame through the GL surface view's stand-in.
	 */
	private static void run() throws InterruptedException {
		// 20 rounds of 50 ms, about one second, with one frame drawn per round: 20 frames per
		// call.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			GameSession.getRenderer().getSurfaceView().drawFrames(1);
		}
	}

	private static void print(String when, MainActivityGooglePlay activity) {
		System.out.println("== " + when);
		System.out.println("coins:      " + text(activity, ViewIds.cZ));
		System.out.println("cowries:    " + text(activity, ViewIds.da));
		System.out.println("level:      " + text(activity, ViewIds.dc));
		System.out.println("fish:       " + text(activity, ViewIds.db));
		System.out.println("tank:       " + GameSession.getGame().getSelectedAquarium().getName());
		System.out.println("tanks:      " + GameSession.getGame().getAquariums().size());
		System.out.println("frames:     " + GameSession.getGameContext().getRenderer().getFrameIndex());
	}

	private static String text(MainActivityGooglePlay activity, int id) {
		View view = activity.findViewById(id);
		// A view the current layout lacks prints as "(not shown)" instead of failing on null.
		return view == null ? "(not shown)" : text(view);
	}

	/** The text of a text view, or of the text views inside a composite view. */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		// A view that is neither kind gives an empty string; the children's texts are joined with
		// no separator.
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}
}
