package com.ralmeto.android.fishfarm.backup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

import com.ralmeto.android.fishfarm.ServerClock;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.ui.components.reusable.ItemListener;
import com.ralmeto.android.util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Restores the cloud backup; reads backup timestamps sent as JSON with lastModified and timezone
 * fields.
 */
public final class RestoreController {

    /**
     * The result uses the device's default locale and time zone, not the zone named in the JSON.
     */
    static String parseTimestamp(String timestampJson)
    {
        Date date = parseDate(timestampJson);
        // An unreadable timestamp shows as an empty string.
        return date == null ? "" : date.toLocaleString();
    }

    /**
     * Drops the time sync before the backup replaces the saved state, so the restored times are
     * synced again.
     */
    static void clearLocalState(String timestampJson)
    {
        ServerClock.disable();
    }

    final void load(String email, ItemListener itemListener, boolean retrieveAction)
    {
        startRestore(this, email, itemListener, retrieveAction);
    }

    static void startRestore(RestoreController parser, String email, ItemListener itemListener, boolean retrieveAction)
    {
        // A fresh flag for each restore, so cancelling one run cannot stop a later one.
        CancelFlag cancelFlag = new CancelFlag();
        // The cancel listener and the fetch task share cancelFlag and this dialog.
        AlertDialog dialog = BackupManager.showProgressDialog(true, new CancelClickListener2(parser, cancelFlag));
        // The fetch runs on the session's executor; startRestore only queues it.
        GameSession.getExecutor().execute(new StateFetchTask(parser, email, dialog, cancelFlag, retrieveAction, itemListener));
    }

    // seconds since the epoch, 0 when the timestamp can't be read
    static long timestampSeconds(String timestampJson)
    {
        Date date = parseDate(timestampJson);
        // The division truncates: 1,999 ms gives 1 second.
        return date == null ? 0L : date.getTime() / 1000L;
    }

    @SuppressLint("SimpleDateFormat")
    static Date parseDate(String timestampJson)
    {
        if (!Strings.isEmpty(timestampJson))
        {
            try
            {
                JSONObject json = new JSONObject(timestampJson);
                // getString throws JSONException when a field is missing. lastModified must follow
                // the pattern yyyy-MM-dd HH:mm:ss.
                String lastModified = json.getString("lastModified");
                String timezone = json.getString("timezone");
                // A new formatter per call because SimpleDateFormat keeps mutable state.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // An unknown zone id falls back to GMT instead of failing.
                parser.setTimeZone(TimeZone.getTimeZone(timezone));
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing. parse reads from the start of the string and ignores trailing text.
                return parser.parse(lastModified);
             }
            catch (ParseException ex)
            {
            }
            catch (JSONException ex)
            {
            }
        }
        // Empty input, missing fields or a bad date all give null.
        return null;
    }
    
}
