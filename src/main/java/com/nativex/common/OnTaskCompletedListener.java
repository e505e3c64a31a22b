package com.nativex.common;

/**
 * Called when a task ends; a null result means the task failed.
 */
public interface OnTaskCompletedListener {
    /**
     * An empty string is still a success; only null means failure.
     */
    void onTaskCompleted(String result);
}
