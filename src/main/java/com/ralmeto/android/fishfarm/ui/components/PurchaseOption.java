/*
 * Browse modes for upgrades; BuyClickListener passes Buy to setBrowseMode.
 */
package com.ralmeto.android.fishfarm.ui.components;

public enum PurchaseOption {
    Exchange,
    Buy,
    Free,
}
