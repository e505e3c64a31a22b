/*
 * Placeholder DUMMY item with empty detail; its inherited purchase and refund do nothing.
 */
package com.ralmeto.android.fishfarm.shop.item;

public final class DummyItem extends ShopItem {

    public DummyItem() {
        super(ItemType.DUMMY, "dummy", ItemManagement.UNMANAGED);
    }

    @Override
    public final String getDetail() {

        return "";
    }


}
