package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishState;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fish card; selling and moving a decoration. */
@RunWith(RobolectricTestRunner.class)
public class FishCardTest extends UiTestBase {

	private Aquarium secondTank() {
		GameSession.grantCurrency(new Price(10000, CurrencyType.COWRY));
		Aquarium tank = GameSession.buyAquarium();
		settle();
		return tank;
	}

	/** Selects the fish in fish edit mode, as a tap on it does; the card opens. */
	private FishEditView openCard(Fish fish) {
		click(menu.renameButton);
		game.setSelectedFish(fish);
		settle();
		assertEquals(MenuAction.EDIT_FISH, game.getUpgrades().getScreen());
		FishEditView card = content(FishEditView.class);
		assertNotNull(card);
		return card;
	}

	@Test
	public void cardInfoBreedAndRelease() {
		Fish fish = GameSession.addItem(game.getSelectedAquarium(), FishType.listAll(GameSession.getGameContext()).get(0));
		FishEditView card = openCard(fish);
		assertEquals(fish.getType().getName(), text(card, ViewIds.fishEditNameLabel));
		((android.widget.EditText) card.findViewById(ViewIds.fishEditNameField)).setText("Bubbles");
		assertEquals("Bubbles", fish.getName());

		click(card.findViewById(ViewIds.fishEditInfoButton));
		assertNotSame(card, content(FishEditView.class));
		popup().dismiss();

		// A lone baby fish cannot breed: a message says why and no fish is added.
		click(card.findViewById(ViewIds.fishEditRenameButton));
		assertEquals(1, game.getSelectedAquarium().getFishCount());
		assertNull(content(FishEditView.class));
		popup().dismiss();

		click(card.findViewById(ViewIds.fishEditReleaseButton));
		assertEquals(0, game.getSelectedAquarium().getFishCount());
		assertEquals(MenuAction.NONE, game.getUpgrades().getScreen());
	}

	@Test
	public void moveFishToAnotherTank() {
		Aquarium other = secondTank();
		Fish fish = GameSession.addItem(game.getSelectedAquarium(), FishType.listAll(GameSession.getGameContext()).get(0));
		FishEditView card = openCard(fish);
		click(card.findViewById(ViewIds.fishEditDialogButton));
		TanksFishMoveListView move = content(TanksFishMoveListView.class);
		assertNotNull(move);
		ListView list = move.findViewById(ViewIds.tanks_list);
		for (int i = 0; i < count(list); i++) {
			FishItemView row = (FishItemView) row(list, i);
			if (row.fish == other) click(row.findViewById(ViewIds.clickArea));
		}
		assertEquals(1, other.getFishCount());
	}

	/** Buys a decoration and selects it in decoration edit mode, as a tap on it does. */
	private FishState buyAndSelectDecoration() {
		click(menu.storeFishButton);
		click(row(content(PopupBuyDecoItem.class).listView, 0).findViewById(ViewIds.decoBuyButton));
		FishState decor = null;
		for (FishState d : game.getSelectedAquarium().getAllDecor())
			if (!d.getSpecies().isPremium()) decor = d;
		click(menu.decoButton);
		game.setSelectedDecoration(decor);
		settle();
		return decor;
	}

	@Test
	public void sellDecoration() {
		buyAndSelectDecoration();
		int decor = game.getSelectedAquarium().getDecorCount();
		int coins = game.currentWallet().getCoins().getAmount();
		MenuButton sell = field("deleteButton");
		assertEquals(View.VISIBLE, sell.getVisibility());
		click(sell);
		assertEquals(decor - 1, game.getSelectedAquarium().getDecorCount());
		assertTrue(game.currentWallet().getCoins().getAmount() > coins);
	}

	@Test
	public void moveDecorationToAnotherTank() {
		Aquarium other = secondTank();
		FishState decor = buyAndSelectDecoration();
		click(this.<MenuButton>field("decoEditButton"));
		TanksDecoMoveListView move = content(TanksDecoMoveListView.class);
		assertNotNull(move);
		ListView list = move.findViewById(ViewIds.tanks_list);
		for (int i = 0; i < count(list); i++) {
			FishItemView row = (FishItemView) row(list, i);
			if (row.fish == other) click(row.findViewById(ViewIds.clickArea));
		}
		assertSame(other, decor.getAquarium());
	}
}
