/*
 * Identifies each shop product and builds its item through one static factory shared by all
 * constants; createItem returns null until setFactory has been called.
 */
package com.ralmeto.android.fishfarm.shop.item;

public enum ItemType {

    COWRIES1000,
    COWRIES2500,
    COWRIES6000,
    COWRIES15000,

    EXCHANGE,

    DUMMY,

    COINS10000,

    COINS25000,
    COINS60000,
    COINS150000;

    public static void setFactory(ShopFactory factory) {

        ItemType.factory = factory;
    }

    private static ShopFactory factory;

    public final ShopItem createItem() {

        return (factory == null) ? null : factory.create(this);
    }
}
