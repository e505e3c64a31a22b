package com.ralmeto.android.fishfarm.ads;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;

/**
 * An ad source: view factory, support check, loading, and resume handling. It is one of the
 * session's saved parts, and is released when the session ends.
 */
public interface AdProvider extends StatePersistable {
    ViewFactory getViewFactory();

    boolean isSupported();

    void load();

    void onResume();

    void release();
}
