package com.ralmeto.android.fishfarm.backup;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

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
 * Reads backup timestamps sent as JSON with lastModified and timezone fields.
 */
public final class TimestampParser {

    static String formatTimestamp(String timestampJson)
    {
        Date date = parseTimestamp(timestampJson);
        // An unreadable timestamp shows as an empty string.
        return date == null ? "" : date.toLocaleString();
    }

    static void startRestore(TimestampParser parser, String email, ItemListener itemListener, boolean retrieveAction)
    {
        CancelFlag cancelFlag = new CancelFlag();
        AlertDialog dialog = BackupManager.showProgressDialog(true, new RestoreCancelListener(parser, cancelFlag));
        GameSession.getExecutor().execute(new RestoreTask(parser, email, dialog, cancelFlag, retrieveAction, itemListener));
    }

    // seconds since the epoch, 0 when the timestamp can't be read
    static long timestampSeconds(String timestampJson)
    {
        Date date = parseTimestamp(timestampJson);
        return date == null ? 0L : date.getTime() / 1000L;
    }

    @SuppressLint("SimpleDateFormat")
    static Date parseTimestamp(String timestampJson)
    {
        if (!Strings.isEmpty(timestampJson))
        {
            try
            {
                JSONObject json = new JSONObject(timestampJson);
                String lastModified = json.getString("lastModified");
                String timezone = json.getString("timezone");
                // A new formatter per call because SimpleDateFormat keeps mutable state.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                parser.setTimeZone(TimeZone.getTimeZone(timezone));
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
