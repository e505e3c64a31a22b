/*
 * Builds and applies game-state backups as byte arrays, and shows the progress and result dialogs
 * around them. createBackup commits the running state to shared preferences, drops the keys left
 * out of backups, and writes the remaining map as one Java-serialised object inside a single zip
 * entry. applyBackup reads that entry back, allows only the whitelisted classes during
 * deserialisation, and rewrites the preferences by value type. restoreBackup wraps this with a
 * renderer pause and a state reload, and encodeKey salts and MD5-hashes a key.
 */
package com.ralmeto.android.fishfarm.backup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PreferencesEditorWrapper;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.state.callbacks.ScreenChangeListener;
import com.ralmeto.android.util.Md5Hash;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class BackupManager
{
	// classes that a preferences map written by createBackup is made of
	private static final Set<String> BACKUP_CLASSES = new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.util.LinkedHashMap", "java.util.HashSet", "java.util.LinkedHashSet",
			"java.lang.Boolean", "java.lang.Float", "java.lang.Integer", "java.lang.Long", "java.lang.Number"));
	/**
	 * The message depends on direction: restore text when retrieveAction is true, backup text
	 * otherwise. The caller receives the dialog so it can close it later.
	 */
	public static AlertDialog showProgressDialog(boolean retrieveAction, DialogInterface.OnClickListener cancelListener)
    {
        ProgressDialog localProgressDialog = new ProgressDialog(GameSession.getActivityContext());
        localProgressDialog.setMessage(GameSession.getActivityContext().getString(retrieveAction ? StringIds.restoreProgressMessage : StringIds.backupProgressMessage));
        localProgressDialog.setTitle(GameSession.getActivityContext().getString(StringIds.progressTitle));
        // Back presses and outside taps can't close it, so the optional negative button below is
        // the only way for the user to stop it.
        localProgressDialog.setCancelable(false);

        // A negative button is added only when a listener is given; passing null shows a dialog
        // the user can't cancel.
        if (cancelListener != null)
        {
        	localProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, GameSession.getGameContext().getAppContext().getString(StringIds.progressCancel), cancelListener);
        }

        localProgressDialog.show();
        return localProgressDialog;
    }

	/**
	 * Puts the same salt on both sides of the key before hashing, so a given key always maps to
	 * the same hash of salt+key+salt.
	 */
	public static String encodeKey(String key)
    {
    	return Md5Hash.hash(DefaultStrings.hashSalt + key + DefaultStrings.hashSalt);
    }

    /**
     * Picks the message by checking these cases in order: success (backup or restore text),
     * cancellation (backup or restore text), no network, code 204 on a restore (no-backup text),
     * and otherwise the error format filled with the code and message. For example, a restore
     * whose code is 204 shows the no-backup text, while a backup with the same result shows the
     * formatted error. The title is the success title only for SUCCESS and the error title for
     * every other status.
     */
    public static void showResultDialog(BackupResult result, boolean retrieveAction) {
    	GameSession.trackDialog(new AlertDialog.Builder(GameSession.getActivityContext()).setMessage(result.status == BackupStatus.SUCCESS && !retrieveAction ? GameSession.getActivityContext().getString(StringIds.backupSuccessMessage) :
                               result.status == BackupStatus.SUCCESS && retrieveAction ? GameSession.getActivityContext().getString(StringIds.restoreSuccessMessage) :
                               result.status == BackupStatus.CANCELLED && !retrieveAction ? GameSession.getActivityContext().getString(StringIds.backupCancelledMessage) :
                               result.status == BackupStatus.CANCELLED && retrieveAction ? GameSession.getActivityContext().getString(StringIds.restoreCancelledMessage) :
                               result.status == BackupStatus.NO_NETWORK ? GameSession.getActivityContext().getString(StringIds.noNetworkMessage) :
                               retrieveAction && result.code == 204 ? GameSession.getActivityContext().getString(StringIds.noBackupFoundMessage) :
                               String.format(GameSession.getActivityContext().getString(StringIds.errorMessageFormat), result.code, result.message))
                               .setTitle(result.status == BackupStatus.SUCCESS ? GameSession.getActivityContext().getString(StringIds.successTitle) : GameSession.getActivityContext().getString(StringIds.errorTitle))
                               .setPositiveButton(StringIds.resultConfirm, new DismissOnClick())
                               .setOnCancelListener(new DismissOnCancel())
                               .show());
    }

    /**
     * Pauses the renderer while preferences are replaced and resumes it whether applyBackup
     * succeeds or not. On success it hides any menu and detaches the upgrades listener, so
     * loadState runs with no screen-change listener attached. It then resets upgrades to NONE and
     * puts the earlier listener back.
     */
    public static boolean restoreBackup(byte[] data)
    {
        GameSession.getRenderer().pause();
        boolean success = applyBackup(data, GameSession.getGameContext().getPreferences());
        if (success)
        {
            SharedPreferences preferences = GameSession.getGameContext().getPreferences();
            GameSession.getGame().getMenuState().setScreen(MenuState.NOTHING_SHOWN);

            ScreenChangeListener previousListener = GameSession.getGame().getUpgrades().getListener();
            GameSession.getGame().getUpgrades().setListener((ScreenChangeListener) null);

            // Reloads game state from the preferences that applyBackup has just committed.
            GameSession.loadState(preferences);

            GameSession.getGame().getUpgrades().setScreen(MenuAction.NONE);
            GameSession.getGame().getUpgrades().setListener(previousListener);
        }
        GameSession.getRenderer().resume();

        return success;
    }

	/**
	 * Returns true only when the first zip entry holds a non-empty map that was committed to
	 * preferences. A zip with no entry, a null or empty map, a rejected class or an IO error
	 * returns false without committing anything.
	 */
	private static boolean applyBackup(byte[] data, SharedPreferences p) {
        InputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        ByteArrayInputStream memIn = null;
        ObjectInputStream objInputStream = null;
        inputStream = new ByteArrayInputStream(data);
        zipInputStream = new ZipInputStream(inputStream);

        try
        {
            // Only the first entry is read, and createBackup writes exactly one, named "data".
            if(zipInputStream.getNextEntry() != null)
            {
                // Reads the whole entry into memory so it can be deserialised from a byte stream.
                byte[] b = readAllBytes(zipInputStream);
                memIn = new ByteArrayInputStream(b);
                objInputStream = new ObjectInputStream(memIn)
                {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                    {
                        // Names outside BACKUP_CLASSES are refused before they load, with an
                        // InvalidClassException; this is an IOException, so the catch below turns
                        // it into a false result.
                        if (!BACKUP_CLASSES.contains(desc.getName()))
                        {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in backup data");
                        }
                        return super.resolveClass(desc);
                    }
                };

                @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) objInputStream.readObject();
                if (map != null && map.isEmpty() != true)
                {
                    SharedPreferences.Editor editor = new PreferencesEditorWrapper(p.edit());
                    // Clearing first makes the backup replace the preferences instead of merging
                    // with them, so keys missing from the backup disappear on commit.
                    editor.clear();

                    Object obj;
                    for (Map.Entry<String, Object> entry : map.entrySet())
                    {
                        obj = entry.getValue();
                        // Exact class comparisons send each boxed value to its typed put; a
                        // restored Integer, for example, can be read back with getInt as before.
                        if (obj.getClass() == Boolean.class)
                        {
                            editor.putBoolean(entry.getKey(), ((Boolean) entry.getValue()).booleanValue());
                        }
                        else if (obj.getClass() == Float.class)
                        {
                            editor.putFloat(entry.getKey(), (Float) entry.getValue());
                        }
                        else if (obj.getClass() == Integer.class)
                        {
                            editor.putInt(entry.getKey(), (Integer) entry.getValue());
                        }
                        else if (obj.getClass() == Long.class)
                        {
                            editor.putLong(entry.getKey(), (Long) entry.getValue());
                        }
                        else if (obj instanceof Set)
                        {
                            // Preferences hold sets only as string sets, so the set is cast to
                            // that type.
                            @SuppressWarnings("unchecked") Set<String> set = (Set<String>) obj;
                            editor.putStringSet(entry.getKey(), set);
                        }
                        else
                        {
                            // Any value that is not one of the four primitive wrappers or a set
                            // is stored as its string form.
                            editor.putString(entry.getKey(), entry.getValue().toString());
                        }

                    }

                    // All puts and the earlier clear are written together, so after success the
                    // preferences hold exactly the backup's entries.
                    editor.commit();

                    return true;
                }
            }
        }
        catch (StreamCorruptedException e)
        {
        }
        catch (IOException e)
        {
        }
        catch (ClassNotFoundException e)
        {
        }
        finally
        {
            // Close errors are ignored, so they can't change the result that the try block has
            // already decided.
            try
            {
                zipInputStream.close();
                inputStream.close();
                if (memIn != null)
                {
                    memIn.close();
                }
                if (objInputStream != null)
                {
                    objInputStream.close();
                }
            }
            catch (Throwable ex)
            {
            	// ignore
            }
        }

        return false;
    }

    /**
     * Returns null if the state can't be committed or the serialising fails; otherwise it returns
     * the zipped map of every preference except the excluded keys.
     */
    public static byte[] createBackup()
    {
        SharedPreferences localSharedPreferences = GameSession.getGameContext().getPreferences();
        // Saves the running game state into preferences first, so the snapshot taken by getAll
        // matches the current game.
        boolean commited = GameSession.commitState(new PreferencesEditorWrapper(localSharedPreferences.edit()), true);
        if(commited)
        {
            // Keys are removed from this map below; the loop walks an array copy of the keys, so
            // the removals don't disturb the iteration.
            @SuppressWarnings("unchecked") Map<String, Object> localMap = (Map<String, Object>) localSharedPreferences.getAll();

            // keys marked NBCK are not part of a backup
            for (String s : localMap.keySet().toArray(new String[0]))
            {
                if(s.contains("NBCK"))
                {
                    localMap.remove(s);
                }
            }

            // This key is also kept out of every backup.
            localMap.remove("HAHA");

            ZipOutputStream zipOutputStream = null;
            ObjectOutputStream objOutputStream = null;
            ByteArrayOutputStream memOut = null;
            memOut = new ByteArrayOutputStream();

            try
            {
                 zipOutputStream = new ZipOutputStream(memOut);
                 // The single entry's name is "data"; applyBackup reads only the first entry and
                 // ignores its name.
                 ZipEntry zipEntry = new ZipEntry("data");
                 zipOutputStream.putNextEntry(zipEntry);

                 objOutputStream = new ObjectOutputStream(zipOutputStream);
                 objOutputStream.writeObject(localMap);
                 zipOutputStream.closeEntry();
              }
          	catch (IOException ioe)
              {
                  // A write failure returns null, and the finally block still closes the streams.
                  return null;
              }
              finally
              {
              	try
              	{
            		if(objOutputStream != null)
            		{
            			objOutputStream.close();
            		}
            		if (zipOutputStream!= null)
            		{
            			zipOutputStream.close();
            		}
            		memOut.close();
              	}
              	catch (Throwable ex)
                {
                		// ignore
                }

              }

              // Read only after the streams are closed, so the bytes include what the zip stream
              // writes when it finishes.
              return memOut.toByteArray();
        }

        return null;
    }    


    /*
     * Reads the stream until its end.
     */
    public static byte[] readAllBytes(InputStream inStream) throws IOException {
        // Collects bytes in 1024-byte reads until read returns -1, then copies them into one
        // array; when read returns -1 the copy loop runs no steps.
        List<Byte> byteList = new ArrayList<Byte>();
        int bufsz = 1024;
        byte[] buf = new byte[bufsz];
        int len;         
        do {
            len = inStream.read(buf);

            for (int i = 0; i < len; i++)
                byteList.add(buf[i]);

        } while (len != -1);

        byte[] dataBuffer = new byte[byteList.size()];
        for(int i = 0; i < byteList.size(); i++)
            dataBuffer[i] = byteList.get(i);

        return dataBuffer;        
    }
    
    
	
}
