/*
 * Two-way flag passed to ShopItem; ShopProducts marks only the exchange item MANAGED.
 */
package com.ralmeto.android.fishfarm.shop.item;

public enum ItemManagement {

    MANAGED,

    UNMANAGED
}
