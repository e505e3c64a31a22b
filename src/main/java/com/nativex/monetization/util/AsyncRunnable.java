package com.nativex.monetization.util;

/**
 * A task run on a thread of its own.
 */
public abstract class AsyncRunnable implements Runnable {

    public abstract void task();

    @Override
    public void run() {
        task();
    }

    /**
     * Each call starts another thread that runs task() again; calling run() directly keeps task()
     * on the caller's thread.
     */
    public void start() {
        new Thread(this).start();
    }
}
