/*
 * A mutable cancelled marker shared between a cancel button and a task run on the executor.
 */
package com.ralmeto.android.fishfarm.backup;

public final class CancelFlag
{
    boolean cancelled = false;
}
