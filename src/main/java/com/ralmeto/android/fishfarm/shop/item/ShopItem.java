/*
 * Base for shop items, holding a type, name and management flag set once in the constructor.
 * Description, purchase and refund act specially only for the EXCHANGE type, which sets or clears
 * a flag in the progress store; currency packs override them, and every subclass supplies
 * getDetail.
 */
package com.ralmeto.android.fishfarm.shop.item;

import com.ralmeto.android.fishfarm.StringIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;

public abstract class ShopItem {

    private
    String name;

    private
    ItemManagement management;

    private
    ItemType type;

    public ShopItem(ItemType type, String name, ItemManagement management) {

        this.name = name;
        this.management = management;
        this.type = type;
    }

    public abstract String getDetail();

    public final String getName() {

        return name;
    }

    public final ItemType getType() {

        return this.type;
    }

    public String getDescription() {

        return (type == ItemType.EXCHANGE) ? GameSession.getGameContext().getAppContext().getString(StringIds.exchangeDescription) : GameSession.getGameContext().getAppContext().getString(StringIds.itemDescription);
    }

    public void purchase() {

        if (type == ItemType.EXCHANGE) {
            GameSession.getProgressStore().setExchangePurchased(true);
            // Milestones are refreshed after the flag is set, so they see the exchange as bought;
            // refund clears the flag without a refresh.
            GameSession.refreshMilestones();
        }
    }

    public void refund() {

        if (type == ItemType.EXCHANGE) {
            GameSession.getProgressStore().setExchangePurchased(false);
        }
    }
}
