/*
 * Contract for building ad views; BaseViewFactory defines how both flags act.
 */
package com.ralmeto.android.fishfarm.ads;

import android.content.Context;
import android.view.View;

public interface ViewFactory {
    View createView(Context context, boolean z, boolean z2);
}
