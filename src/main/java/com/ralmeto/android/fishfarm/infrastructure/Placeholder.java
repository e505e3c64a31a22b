/*
 * Empty public final class with no members and no behavior of its own.
 */
package com.ralmeto.android.fishfarm.infrastructure;

public final class Placeholder {
}
