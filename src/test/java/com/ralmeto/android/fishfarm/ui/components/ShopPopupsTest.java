package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.MenuAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buy fish, buy decoration, tanks, convert, rename, swap. */
@RunWith(RobolectricTestRunner.class)
public class ShopPopupsTest extends UiTestBase {

	@Test
	public void buyFishThenNameIt() {
		// The naming step follows the game's option.
		game.setTutorialOn(true);
		click(menu.storeButton);
		PopupBuyFish shop = content(PopupBuyFish.class);
		assertNotNull(shop);
		BuyFishIndividualView row = (BuyFishIndividualView) row(shop.listView, 0);
		click(row.findViewById(ViewIds.buyFishButton));
		assertEquals(1, game.getSelectedAquarium().getFishCount());
		assertTrue(game.currentWallet().getCoins().getAmount() < 150 || game.currentWallet().getCowries().getAmount() < 10);
		assertEquals(game.getSelectedAquarium().getFishCount() + " / " + game.getSelectedAquarium().getMaxFish(),
				text(menu.findViewById(ViewIds.db), ViewIds.image_text_label));
		FishNameInputView naming = content(FishNameInputView.class);
		assertNotNull(naming);
		((EditText) naming.findViewById(ViewIds.inputText)).setText("Nemo");
		click(naming.findViewById(ViewIds.inputIcon));
		assertEquals("Nemo", game.getSelectedAquarium().getFish()[0].getName());
	}

	@Test
	public void tooPoorOffersGetMoneyAndFilterFollowsHabitat() {
		GameSession.chargeCurrency(new Price(150, CurrencyType.COIN));
		GameSession.chargeCurrency(new Price(10, CurrencyType.COWRY));
		click(menu.storeButton);
		PopupBuyFish shop = content(PopupBuyFish.class);
		int all = count(shop.listView);
		click(shop.findViewById(ViewIds.BUY_BUTTON));
		int filtered = count(shop.listView);
		assertNotEquals(all, filtered);
		click(row(shop.listView, 0).findViewById(ViewIds.buyFishButton));
		assertEquals(0, game.getSelectedAquarium().getFishCount());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(MenuAction.GETMONEY, game.getUpgrades().getScreen());
		assertNotNull(content(PopupGetMoney.class));
	}

	@Test
	public void buyDecoration() {
		int decor = game.getSelectedAquarium().getDecorCount();
		click(menu.storeFishButton);
		PopupBuyDecoItem shop = content(PopupBuyDecoItem.class);
		assertNotNull(shop);
		BuyDecoIndividualView row = (BuyDecoIndividualView) row(shop.listView, 0);
		click(row.findViewById(ViewIds.decoBuyButton));
		assertEquals(decor + 1, game.getSelectedAquarium().getDecorCount());
		assertFalse(popup().isShowing());
	}

	/** Buys a tank through the tanks popup and the water type choice. */
	private void buyTank(int icon) {
		click(menu.storeDecoButton);
		PopupTanksBuyExpand tanks = content(PopupTanksBuyExpand.class);
		assertNotNull(tanks);
		ListView list = tanks.findViewById(ViewIds.tanksBuyExpandList);
		click(row(list, 0).findViewById(ViewIds.tankButton));
		PopupConvertAquarium convert = content(PopupConvertAquarium.class);
		assertNotNull(convert);
		click(convert.findViewById(icon));
	}

	@Test
	public void buyAndExpandTanks() {
		click(menu.storeDecoButton);
		ListView list = content(PopupTanksBuyExpand.class).findViewById(ViewIds.tanksBuyExpandList);
		click(row(list, 0).findViewById(ViewIds.tankButton));
		// The second tank costs more cowries than a new game holds: the dialog offers Get money.
		assertEquals(1, game.getAquariums().size());
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertNotNull(content(PopupGetMoney.class));
		popup().dismiss();
		settle();

		GameSession.grantCurrency(new Price(10000, CurrencyType.COWRY));
		GameSession.grantCurrency(new Price(100000, CurrencyType.COIN));
		buyTank(ViewIds.FIRST_ICON);
		assertEquals(2, game.getAquariums().size());
		assertEquals(com.ralmeto.android.fishfarm.model.Habitat.SALT, game.getAquariums().get(1).getWaterType());

		Object size = game.getSelectedAquarium().getSize();
		click(menu.storeDecoButton);
		list = content(PopupTanksBuyExpand.class).findViewById(ViewIds.tanksBuyExpandList);
		click(row(list, 1).findViewById(ViewIds.tankButton));
		assertNotEquals(size, game.getSelectedAquarium().getSize());

		// At the tank limit the buy row says why and buys nothing.
		int limit = GameSession.gameVersion;
		GameSession.gameVersion = game.getAquariums().size();
		try {
			click(menu.storeDecoButton);
			list = content(PopupTanksBuyExpand.class).findViewById(ViewIds.tanksBuyExpandList);
			click(row(list, 0).findViewById(ViewIds.tankButton));
			assertNull(content(PopupConvertAquarium.class));
			assertEquals(2, game.getAquariums().size());
		} finally {
			GameSession.gameVersion = limit;
		}
	}

	@Test
	public void convertRenameAndSwapTanks() {
		// Edit decoration mode with nothing selected shows the tank tools.
		click(menu.decoButton);
		click(this.<android.view.View>field("sellButton"));
		PopupConvertAquarium convert = content(PopupConvertAquarium.class);
		// Fresh water needs three tanks: nothing happens.
		click(convert.findViewById(ViewIds.SECOND_ICON));
		assertTrue(popup().isShowing());
		assertEquals(com.ralmeto.android.fishfarm.model.Habitat.SALT, game.getSelectedAquarium().getWaterType());
		popup().dismiss();
		settle();

		GameSession.grantCurrency(new Price(10000, CurrencyType.COWRY));
		buyTank(ViewIds.FIRST_ICON);
		buyTank(ViewIds.FIRST_ICON);
		assertEquals(3, game.getAquariums().size());

		click(this.<android.view.View>field("sellButton"));
		convert = content(PopupConvertAquarium.class);
		click(convert.findViewById(ViewIds.THIRD_ICON));
		// Big water needs level 35: nothing happens.
		assertTrue(popup().isShowing());
		click(convert.findViewById(ViewIds.SECOND_ICON));
		assertEquals(com.ralmeto.android.fishfarm.model.Habitat.FRESH, game.getSelectedAquarium().getWaterType());

		click(this.<android.view.View>field("exchangeButton"));
		PopupRenameTank rename = content(PopupRenameTank.class);
		((EditText) rename.findViewById(ViewIds.inputText)).setText("Reef");
		click(rename.findViewById(ViewIds.inputIcon));
		assertEquals("Reef", game.getSelectedAquarium().getName());

		click(this.<android.view.View>field("helpButton"));
		PopupTanksOverviewSwapTank swap = content(PopupTanksOverviewSwapTank.class);
		ListView list = swap.findViewById(ViewIds.tanks_list);
		assertEquals(3, count(list));
		FishItemView first = (FishItemView) row(list, 0);
		click(swap.findViewById(ViewIds.tanks_sort_button));
		assertNotEquals(com.ralmeto.android.fishfarm.ui.components.SortType.name, game.getUpgrades().getTankSort());
		list = swap.findViewById(ViewIds.tanks_list);
		FishItemView other = null;
		for (int i = 0; i < count(list); i++) {
			FishItemView r = (FishItemView) row(list, i);
			if (r.fish != game.getSelectedAquarium()) other = r;
		}
		click(other.findViewById(ViewIds.clickArea));
		assertSame(other.fish, game.getSelectedAquarium());
	}
}
