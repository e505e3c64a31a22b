/*
 * Names two body types, STANDARD and RAY, with no behavior attached.
 */
package com.ralmeto.android.fishfarm.model;

public enum BodyType {

    STANDARD,
    RAY
}
