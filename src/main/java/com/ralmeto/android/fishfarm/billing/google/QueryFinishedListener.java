/*
 * Applies the result of an inventory query to the shop. On success it sets QueryOkay and counts a
 * product as bought only when a purchase exists, its token is valid and payout is allowed. It
 * toggles EXCHANGE items to match, pays out other bought items and finally calls setQuerying. On
 * failure it stores QueryFailed with the message, from which a query may start again, and reports
 * the response code.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.shop.purchase.ShopProducts;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingResult;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Inventory;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.QueryInventoryListener;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;

final class QueryFinishedListener implements QueryInventoryListener
{
    final PurchaseManager manager;

    QueryFinishedListener(PurchaseManager manager) {

        this.manager = manager;
    }

    @Override
    public final void onQueryInventoryFinished(BillingResult billingResult, Inventory inventory)
    {
        if (manager.activity == null)
        {
            return;
        }

        if (!billingResult.isFailure())
        {
            manager.status = new BillingStatus(ConnectionState.QueryOkay);

            for (ItemType type : ShopProducts.getProductTypes())
            {
                ShopItem shopItem = ShopProducts.createForId(type.name());

                Purchase purchase = inventory.getPurchase((shopItem.getName()));

                // The null check comes first, so a missing purchase makes isPurchased false
                // without calling either check.
                boolean isPurchased = purchase != null && PurchaseManager.isPayOutTokenValid(purchase) && manager.isPayOutAllowed(purchase);

                // An EXCHANGE item with no valid purchase is refunded, so a purchase missing from
                // the inventory undoes the item; a valid purchase with neither event leaves it
                // unchanged.
                if (shopItem.getType() == ItemType.EXCHANGE)
                {
                    if (isPurchased && PurchaseManager.isPurchaseEvent(purchase))
                    {
                        shopItem.purchase();

                    } else if (isPurchased && PurchaseManager.isRefundEvent(purchase)) {

                        shopItem.refund();

                    } else if (!isPurchased){

                        shopItem.refund();
                    }

                    String logMessage = "InAppPurchaseManagerGooglePlay Add on " + shopItem.getName() + " was bought: " + isPurchased;

                } else {

                    // payout runs only for a valid purchase, since && skips it otherwise.
                    boolean isConsumed = isPurchased && manager.payout(shopItem, purchase);

                    if (isConsumed) {

                        String logMessage = "InAppPurchaseManagerGooglePlay Item " + shopItem.getName() + " is consumed.";

                    } else if (isPurchased){

                        String logMessage = "InAppPurchaseManagerGooglePlay Item " + shopItem.getName() + " is not consumed.";
                    }
                }
            }

            manager.setQuerying();

        } else {

            manager.status = new BillingStatus(ConnectionState.QueryFailed, billingResult.getMessage());

            manager.handleErrorQuery(billingResult.getResponse());
        }
    }
}
