package com.ralmeto.android.fishfarm.network;

/**
 * Keys and addresses of the game's servers. serverUrl is the host of the backup, time and settings
 * services; it is read from the system property fishfarm.server when that is set.
 */
public final class DefaultStrings
{
	public static String signatureHash = "YOUR_SIGNATURE_HASH";

	public static String backupSignatureHash = "YOUR_BACKUP_SIGNATURE_HASH";

	public static String appId = "YOUR_BACKUP_APP_ID";

	public static String hashSalt = "YOUR_BACKUP_HASH_SALT";

	/**
	 * This is read once, when the class loads, so setting the property later changes nothing.
	 */
	public static String serverUrl = System.getProperty("fishfarm.server", "https://state-service.example");
}
