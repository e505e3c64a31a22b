/*
 * Abstract hook that turns an ItemType into a ShopItem; ShopProducts is one implementation.
 */
package com.ralmeto.android.fishfarm.shop.item;

public abstract class ShopFactory {

    public abstract ShopItem create(ItemType type);
}
