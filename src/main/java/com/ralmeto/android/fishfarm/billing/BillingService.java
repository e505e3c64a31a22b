/*
 * Contract for a billing backend that also saves and restores its state through StatePersistable.
 * Callers load it, buy shop items, ask whether an item is bought, whether play is ad-free or an
 * exchange was made, and can query isReady and isBusy.
 */
package com.ralmeto.android.fishfarm.billing;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;
import com.ralmeto.android.fishfarm.state.callbacks.ActionTask;

public interface BillingService extends StatePersistable
{
    @Override
    public void reset();

    public void setListener(ActionTask actionTask);

    public void setEnabled(boolean enabled);

    public boolean isPurchased(ShopItem shopItem);

    public void release();

    public void load();

    public void purchase(ShopItem shopItem);

    public boolean isSupported();

    public boolean hasExchanged();

    public void setExchangePurchased(boolean exchangePurchased);

    public boolean isAdFree();

    public boolean isReady();

    public boolean isBusy();
}
