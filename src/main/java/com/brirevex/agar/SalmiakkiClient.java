/*
 * Stores analytics events in a local SQLite database and schedules their upload. addEntry queues
 * an insert on the background thread. Each insert writes the event as JSON tagged with the current
 * session id and schedules the dispatch runnable, coalesced so a pending dispatch is not
 * duplicated. The database is opened and closed around each operation through the shared db field,
 * and the first open in a process creates a session row. init deletes sessions, with their events,
 * whose last activity is older than the expiration period.
 */
package com.brirevex.agar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.Iterator;

import org.json.JSONObject;

class SalmiakkiClient {
	static SQLiteDatabase db;

	/**
	 * Run in one transaction when the stored user_version differs. The trigger keeps each
	 * session's last_time_stamp at the time of its newest event, which init uses for expiry.
	 */
	static final String[] schema = new String[] {"CREATE TABLE session (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "first_time_stamp INTEGER DEFAULT (strftime('%s', 'now')), "
			+ "last_time_stamp INTEGER DEFAULT (strftime('%s', 'now')), " + "dummy)",
			"CREATE TABLE event" + "(id INTEGER PRIMARY KEY AUTOINCREMENT, session_id INTEGER, json_text STRING)",
			"CREATE TRIGGER session_update_timestamp AFTER INSERT ON event BEGIN UPDATE session SET last_time_stamp=strftime('%s', 'now') WHERE session.id=NEW.session_id ; END",
			"PRAGMA user_version=77"};
	/**
	 * Part of the database file name, so a different value opens a different file.
	 */
	final static int version = 1;
	static void addEntry(final String name, final JSONObject properties) {
		SlowOperations.call(new AddEntryTask(name, properties));
	}
	static void addEntryToDb(final String name, final JSONObject properties) {
		try {
		
		// merge the properties into a new json object
			JSONObject merged = new JSONObject();
		
			for (final Iterator iter = properties.keys(); iter.hasNext();) {
				final String key = (String) iter.next();
				merged.put(key, properties.get(key));
			}
		
			// Added after the copy, so an "event" key in the properties is replaced by the name.
			merged.put("event", name);
		
			try {
				openDatabase();
				ContentValues row = new ContentValues();
				// openDatabase has just set session on the first open, so it is a real row id
				// here.
				row.put("session_id", session);
				row.put("json_text", merged.toString());
				db.insert("event", null, row);
				// Coalesced: if a dispatch is already queued, nothing is added and the queued time
				// is kept.
				SlowOperations.call(dispatch, (int)Agar.timeTransform(Analytics.ANALYTICS_DISPATCH_INTERVAL),
						true);
			} finally {
				closeDatabase();
			}
		} catch (final Exception e) {
			Agar.LogDebug("salmiakki.addEntry", e);
		}
	}
	
	/**
	 * Stays -1 until the first open inserts a session row; later opens in the same process reuse
	 * that id.
	 */
	private static long session = -1;

	static void closeDatabase() {
		if (db != null) {
			db.close();
			db = null;
		}
	}

	static Runnable dispatch = new DispatchRunnable();

	/**
	 * Runs the dispatch now only if one is already queued; with nothing pending it does nothing.
	 */
	static void dispatchImmediate() {
		if (SlowOperations.hasRunnable(dispatch)) {
			SlowOperations.removeRunnable(dispatch);
			SlowOperations.call(dispatch, 0, false);
		}
	}

	static void init() {
		try {
			openDatabase();
			db.beginTransaction();
			try {
				// Cutoff in Unix seconds, the same unit as the strftime('%s') timestamps.
				long expiry = System.currentTimeMillis() / 1000 - Agar.timeTransform(Analytics.SALMIAKKI_EXPIRATION);
				Cursor c = db.query("session", new String[] {"id"}, "last_time_stamp<" + Long.toString(expiry), null, null, null, null);
				while (c.moveToNext()) {
					long id = c.getLong(0);
					Agar.LogDebug("Purging session id %s", id);
					int count = db.delete("event", "session_id=" + Long.toString(id), null);
					Agar.LogDebug("Deleted %s rows", count);
					db.delete("session", "id=" + Long.toString(id), null);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		} finally {
			closeDatabase();
		}
	}

	static void openDatabase() {
		try {
			db = Agar.mApp.openOrCreateDatabase(String.format("brirevex.%s.db", Integer.toString(version)),
					Context.MODE_PRIVATE, null);
		} catch (SQLiteException e) {
			Agar.LogDebug("cant open db", e);
			throw e;
		}
		// 77 matches the user_version set by the last schema statement
		if (db.getVersion() != 77) {
			db.beginTransaction();
			try {
				for (String stmt:schema)
					db.execSQL(stmt);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		if (session < 0) 
			session = db.insert("session", "dummy", null);
	}
	static JSONObject superproperties;

	/**
	 * Kept by reference; each dispatch copies its current keys into the top level of the upload
	 * body.
	 */
	static void setSuperProperties(JSONObject properties) {
		superproperties = properties;
	}
}
