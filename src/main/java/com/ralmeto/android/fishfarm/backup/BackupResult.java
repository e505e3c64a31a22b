/*
 * Carries the outcome of a backup or restore: a status, a numeric code and a message. The shorter
 * constructors default the code to -1 and the message to the localized unknown-error text.
 */
package com.ralmeto.android.fishfarm.backup;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public final class BackupResult
{
	BackupStatus status;
	int code;
	String message;

	BackupResult(BackupStatus input)
	{
		this(input, -1);
	}

	BackupResult(BackupStatus status, int code)
	{
		this(status, code, GameSession.getActivityContext().getString(StringIds.unknownErrorMessage));
	}

	BackupResult(BackupStatus status, int code, String message)
	{
		this.status = status;
		this.code = code;
		this.message = message;
	}
}
