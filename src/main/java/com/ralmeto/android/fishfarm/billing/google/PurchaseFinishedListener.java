/*
 * Handles the helper's report at the end of a purchase flow. A failed result goes to the manager's
 * error handler unless isItemAlreadyUnknown matches it. A successful one must pass the token check
 * and then isPayOutAllowed, and either failure is tracked as a cheat. Accepted purchases are
 * matched by SKU against every product type. Ordinary items are paid out by the manager, while
 * EXCHANGE items are toggled, recorded and saved, and reverted if saving fails. Only a successful
 * payout shows the item's description and tracks new purchases in analytics.
 */
package com.ralmeto.android.fishfarm.billing.google;

import com.ralmeto.android.fishfarm.analytics.AnalyticsTracker;
import com.ralmeto.android.fishfarm.shop.purchase.ShopProducts;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.BillingResult;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.Purchase;
import com.ralmeto.android.fishfarm.billing.inapp.google.util.PurchaseListener;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PreferencesEditorWrapper;
import com.ralmeto.android.fishfarm.ui.components.reusable.MessagePopup;

final class PurchaseFinishedListener implements PurchaseListener
{
    final PurchaseManager manager;

    PurchaseFinishedListener(PurchaseManager manager) {

        this.manager = manager;
    }

    @Override
    public final void onPurchaseFinished(BillingResult billingResult, Purchase purchase)
    {
        String logMessage = "InAppPurchaseManagerGooglePlay Purchase finished: " + billingResult + ", purchase: " + purchase;

        // A null activity stops handling before any check or payout, even for a successful result.
        if (manager.activity == null)
        {
            return;
        }

        if (billingResult.isFailure())
        {
            if (!PurchaseManager.isItemAlreadyUnknown(billingResult))
            {
                manager.handleErrorPurchase(billingResult.getResponse());
            }

        } else {

            if (!PurchaseManager.isPayOutTokenValid(purchase))
            {
                GameSession.getScoring();
                AnalyticsTracker.trackCheat(purchase.getOrderId());

                // The distinct codes, -101 here and -102 below, tell the token failure and the
                // disallowed payout apart when passed to handleErrorPurchase.
                manager.handleErrorPurchase(-101); return;
            }

            if (!manager.isPayOutAllowed(purchase))
            {
                GameSession.getScoring();
                AnalyticsTracker.trackCheat(purchase.getOrderId());

                manager.handleErrorPurchase(-102); return;
            }

            processPurchase(purchase);
        }
    }

    private void processPurchase(Purchase purchase)
    {
        // Each product type makes a fresh item whose name is compared to the purchase SKU; a SKU
        // that matches no name pays out nothing.
        for (ItemType type : ShopProducts.getProductTypes())
        {
            ShopItem shopItem = type.createItem();

            if (shopItem.getName().equals(purchase.getSku()))
            {
                // Read before recordPurchase, so it tells whether this purchase was already
                // recorded before this callback.
                boolean newPurchase = !manager.isRecorded(purchase);

                boolean success = false;

                if (shopItem.getType() != ItemType.EXCHANGE)
                {
                    success = manager.payout(shopItem, purchase);

                    if (success)
                    {
                        String logMessage = "InAppPurchaseManagerGooglePlay Item " + shopItem.getName() + " is purchased.";

                    } else {

                        String logMessage = "InAppPurchaseManagerGooglePlay Item " + shopItem.getName() + " is not purchased.";
                    }

                } else {

                    // A purchase that is neither a purchase event nor a refund event leaves the
                    // item unchanged, but it is still recorded and saved.
                    if (PurchaseManager.isPurchaseEvent(purchase))
                    {
                        shopItem.purchase();

                    } else if (PurchaseManager.isRefundEvent(purchase)) {

                        shopItem.refund();
                    }

                    manager.recordPurchase(purchase);

                    PreferencesEditorWrapper editor = new PreferencesEditorWrapper(GameSession.getGameContext().getPreferences().edit());

                    success = GameSession.commitState(editor, true);

                    // If committing preferences fails, the recorded purchase is reverted and
                    // success stays false, so no popup or analytics follow.
                    if (!success)
                    {
                        manager.revertPurchase(purchase);
                    }
                }

                if (success)
                {
                    String logMessage = "InAppPurchaseManagerGooglePlay Item " + shopItem.getName() + " was payed out successfully, new: " + newPurchase;

                    (new MessagePopup(GameSession.getRootContext(), GameSession.getMenu(), shopItem.getDescription())).show();

                    GameSession.getTasks();
                    shopItem.getType();

                    // Only purchases not recorded before are tracked, so a replayed purchase shows
                    // the popup without a second tracking event.
                    if (newPurchase)
                    {
                        GameSession.getScoring();
                        AnalyticsTracker.trackPurchase(purchase.getOrderId(), shopItem);
                    }
                }
            }
        }
    }
}
