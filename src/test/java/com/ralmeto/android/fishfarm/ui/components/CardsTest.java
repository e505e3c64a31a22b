package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trophies, the trophy and level-up cards, tips. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends UiTestBase {

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void trophiesList() {
		click(this.<MenuButton>field("menuButtonHelp"));
		assertEquals(MenuAction.TROPHIES, game.getUpgrades().getScreen());
		PopupTrophies trophies = content(PopupTrophies.class);
		assertNotNull(trophies);
		ListView list = trophies.findViewById(ViewIds.trophyList);
		assertTrue(count(list) > 0);
		assertNotNull(row(list, 0).findViewById(ViewIds.trophyTitle));
	}

	@Test
	public void levelUpAndTrophyCards() {
		game.addProgress(20);
		wait(1100);
		assertNotNull(content(FarmStatsView.class));
		popup().dismiss();

		GameSession.grantCurrency(new Price(10000, CurrencyType.COWRY));
		GameSession.buyAquarium();
		Aquarium third = GameSession.buyAquarium();
		third.changeWaterType(Habitat.FRESH);
		GameSession.refreshMilestones();
		wait(1100);
		ItemDetailView card = content(ItemDetailView.class);
		assertNotNull(card);
		assertEquals(Achievement.MULTIPLE_TANKS.getTitle(), text(card, ViewIds.trophy_detail_description));
	}

	// a tip that came due shows when the game comes back from a pause
	@Test
	public void tipShowsAndHides() {
		game.getMenuState().setTutorialDuration(-1000000);
		controller.pause().resume();
		wait(200);
		assertNotNull(menu.tipPopup);
		assertTrue(popup().isShowing());
		click(this.<MenuButton>field("actionsButton"));
		assertFalse(popup().isShowing());
	}
}
