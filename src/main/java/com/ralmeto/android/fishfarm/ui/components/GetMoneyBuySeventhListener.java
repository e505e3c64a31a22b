/*
 * Click listener for the seventh buy button. It passes the GetMoneyBuy's coins60000Item to the
 * progress store's purchase method, with no check or feedback of its own.
 */
package com.ralmeto.android.fishfarm.ui.components;

import android.view.View;

import com.ralmeto.android.fishfarm.infrastructure.GameSession;

final class GetMoneyBuySeventhListener implements View.OnClickListener {
    final GetMoneyBuy buy;

    GetMoneyBuySeventhListener(GetMoneyBuy getMoneyBuy) {
        this.buy = getMoneyBuy;
    }

    @Override
    public final void onClick(View v) {
        GameSession.getProgressStore().purchase(this.buy.coins60000Item);
    }
}
