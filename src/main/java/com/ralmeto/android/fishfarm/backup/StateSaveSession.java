/*
 * Declares no members; StateUploadTask keeps an instance as its owner.
 */
package com.ralmeto.android.fishfarm.backup;

public final class StateSaveSession {
}
