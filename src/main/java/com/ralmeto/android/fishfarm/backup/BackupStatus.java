/*
 * Lists the possible outcomes of a backup or restore attempt.
 */
package com.ralmeto.android.fishfarm.backup;

enum BackupStatus
{
	SUCCESS, NO_NETWORK, ERROR, APPLICATION_ERROR, CANCELLED
}
