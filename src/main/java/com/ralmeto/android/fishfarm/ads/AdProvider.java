package com.ralmeto.android.fishfarm.ads;

/**
 * An ad source: view factory, support check, loading, and resume handling.
 */
public interface AdProvider {
    ViewFactory getViewFactory();

    boolean isSupported();

    void load();

    void onResume();
}
