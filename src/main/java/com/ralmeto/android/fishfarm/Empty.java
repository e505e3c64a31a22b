/*
 * A final class with no fields, methods or behaviour.
 */
package com.ralmeto.android.fishfarm;

public final class Empty
{
}
