/*
 * Base for a no-argument callback whose onComplete subclasses implement.
 */
package com.ralmeto.android.fishfarm.state.callbacks;

public abstract class CompletionCallback {
    public CompletionCallback() {
    }

    public abstract void onComplete();
}
