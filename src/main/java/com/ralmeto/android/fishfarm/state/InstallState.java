/*
 * Three named states; their ordinals follow declaration order, noShownYet first.
 */
package com.ralmeto.android.fishfarm.state;

public enum InstallState {
    noShownYet, 
    waitingForInstall, 
    finished
}
