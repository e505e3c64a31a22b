package com.ralmeto.android.fishfarm;

public final class LayoutIds2 {
    /**
     * Resource id of the shop screen layout.
     */
    public static final int layoutResId = R.layout.shop_screen;
}
