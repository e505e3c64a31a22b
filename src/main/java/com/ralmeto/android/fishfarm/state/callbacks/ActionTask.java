/*
 * Base for a parameterless action that subclasses run through execute.
 */
package com.ralmeto.android.fishfarm.state.callbacks;

public abstract class ActionTask {
    public ActionTask() {
    }

    public abstract void execute();
}
