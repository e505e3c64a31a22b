package com.ralmeto.android.fishfarm.opengl.fish.mesh;

/**
 * An enumeration meant to indicate which side (left or right)
 * the object it belongs to is anchored. 
 * @see LimbChain
 *
 */
public enum Side {

    /**
     * FinAnimator uses this to mirror the target angle for the right fin.
     */
    LEFT,
    
    RIGHT
    
}
