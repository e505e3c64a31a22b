package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;

import java.util.Date;

/**
 * helper for handling the server/client time offset
 *
 */
public final class ServerClock {
	
	private static long lastServerTime = 0L;
	
	private static long lastLocalTime = 0L;
	
	private static long currentServerTime = 0L;
	
	private static long currentLocalTime = 0L;
	
	/**
	 * Seconds by which local clock ran ahead of server time since the last sync.
	 */
	private static long timeOffset = 0L;
	
	private static boolean offsetEnabled = false;
	
	static long lastKnownTime;
	
	/**
	 * @param value
	 * @return the {@link HourMinute} representation for the given fractional hour value
	 */
	public static HourMinute toHourMinute(float value) {
		// Truncates toward zero; 2.5 gives 2 h 30 min, and -1.5 gives -1 h -30 min.
		int hours = (int) value;
		return new HourMinute(hours, (int) (60F * (value - hours)));
	}

	public static void enable() {
		offsetEnabled = true;
	}
	
	/**
	 * Runs at most once per enable/disable cycle: after one sync offsetEnabled stays true until
	 * disable().
	 */
	public static void syncServerTime(long serverTime) {
		if (GameSession.isStopped()) {
			return;
		}
		if (offsetEnabled) {
			return;
		}
		lastLocalTime = GameSession.getGame().getLocalTime();
		lastServerTime = GameSession.getGame().getServerTime();

		currentServerTime = serverTime;
		currentLocalTime = System.currentTimeMillis();
		
		if (lastServerTime > 0 && currentServerTime > 0 && lastLocalTime > 0) {
			long localDistance = currentLocalTime - lastLocalTime;
			long serverDistance = currentServerTime - lastServerTime;
			// Only a local clock that advanced faster than the server is corrected. E.g. local
			// +120000 ms, server +60000 ms gives offset 60 s.
			if (localDistance >= serverDistance) {
				timeOffset = (localDistance - serverDistance)/1000L;
				String info = "local time offset is greater than server time offset, setting offset to " + timeOffset;
			} else {
				timeOffset = 0;
			}
		} else {
			timeOffset = 0;
		}
		String info1 = "time offset: " + timeOffset;
		// Stores local time shifted back by the offset so the next sync measures from a corrected
		// base.
		GameSession.getGame().setLocalTime(currentLocalTime - (timeOffset*1000L));
		GameSession.getGame().setStartTime(currentServerTime);
		String info = String.format("last server: %s / current server: %s / last local: %s / current local: %s", new Date(lastServerTime).toString(), new Date(currentServerTime).toString(), new Date(lastLocalTime).toString(), new Date(currentLocalTime).toString());
		offsetEnabled = true;
	}
	
	public static void loadLastKnownTime(GameEnvironment gameEnvironment) {
		// Unscrambles the stored value; the default is scrambled zero so a missing key yields 0.
		lastKnownTime = PrefsScrambler.scrambleLong(gameEnvironment.getPreferences().getLong("GS.LKT", PrefsScrambler.scrambleLong(0L)));
	}
	
	public static void disable() {
		offsetEnabled = false;
	}
	
	public static long getGameTime() {
		if(GameSession.isStopped()) {
			return 0;
		}
		if (!offsetEnabled) {
			return GameSession.getGame().getLastKnownTime();
		}
		// Never returns less than the last game time, so game time cannot move backwards.
		return Math.max(System.currentTimeMillis()/1000L - timeOffset, GameSession.getGame().getLastKnownTime());
	}
	
	public static long nowSeconds() {
		// Clamps to the last known time so a clock set back does not rewind.
		return Math.max(System.currentTimeMillis()/1000L, lastKnownTime);
	}
}
