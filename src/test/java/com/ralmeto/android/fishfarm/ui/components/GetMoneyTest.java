package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;

import android.view.View;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.MenuAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Get money: exchange, in-app packs, free money. */
@RunWith(RobolectricTestRunner.class)
public class GetMoneyTest extends UiTestBase {

	private int coins() {
		return game.currentWallet().getCoins().getAmount();
	}

	private int cowries() {
		return game.currentWallet().getCowries().getAmount();
	}

	@Test
	public void tabsAndExchange() {
		click(menu.storeTankButton);
		assertEquals(MenuAction.GETMONEY, game.getUpgrades().getScreen());
		PopupGetMoney money = content(PopupGetMoney.class);
		assertNotNull(money);
		View exchange = money.findViewById(ViewIds.getMoneyExchangePanel);
		View packs = money.findViewById(ViewIds.getMoneyBuyPanel);
		click(money.findViewById(ViewIds.getMoneyFirstTab));
		assertEquals(View.VISIBLE, exchange.getVisibility());
		assertEquals(View.GONE, packs.getVisibility());

		// The first tiles trade coins for cowries, the last ones cowries for coins.
		GameSession.grantCurrency(new Price(100000, CurrencyType.COIN));
		GameSession.grantCurrency(new Price(100000, CurrencyType.COWRY));
		int coins = coins(), cowries = cowries();
		click(exchange.findViewById(ViewIds.buyButton1));
		assertTrue(coins() < coins);
		assertTrue(cowries() > cowries);
		coins = coins();
		cowries = cowries();
		click(exchange.findViewById(ViewIds.buyButton8));
		assertTrue(coins() > coins);
		assertTrue(cowries() < cowries);

		click(money.findViewById(ViewIds.getMoneySecondTab));
		assertEquals(View.GONE, exchange.getVisibility());
		assertEquals(View.VISIBLE, packs.getVisibility());
	}

	@Test
	public void packsStayUnpaid() {
		click(menu.storeTankButton);
		PopupGetMoney money = content(PopupGetMoney.class);
		click(money.findViewById(ViewIds.getMoneySecondTab));
		// Each pack shows the amount it grants.
		assertEquals(com.ralmeto.android.util.Strings.intToText(1000), text(money.findViewById(ViewIds.cowriesView1000), ViewIds.coins_cowry_text));
		int cowries = cowries();
		click(money.findViewById(ViewIds.cowries1000Button));
		click(money.findViewById(ViewIds.coins10000Button));
		assertEquals(cowries, cowries());
		assertEquals(150, coins());
		click(money.findViewById(ViewIds.getMoneyThirdTab));
		assertEquals(150, coins());
	}
}
