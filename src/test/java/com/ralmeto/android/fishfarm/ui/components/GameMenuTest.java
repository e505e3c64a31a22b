package com.ralmeto.android.fishfarm.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.ViewIds;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishAction;
import com.ralmeto.android.fishfarm.model.MenuAction;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.ui.components.reusable.MenuButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HUD and menu, the tool modes, help. */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest extends UiTestBase {

	private String hud(int id) {
		return text(menu.findViewById(id), ViewIds.image_text_label);
	}

	@Test
	public void hudFollowsTheGame() {
		assertEquals("150", hud(ViewIds.cZ));
		assertEquals("10", hud(ViewIds.da));
		GameSession.grantCurrency(new Price(50, CurrencyType.COIN));
		GameSession.grantCurrency(new Price(5, CurrencyType.COWRY));
		assertEquals("200", hud(ViewIds.cZ));
		assertEquals("15", hud(ViewIds.da));
		game.addProgress(20);
		assertEquals(menu.getContext().getString(com.ralmeto.android.fishfarm.StringIds.fN, 1), hud(ViewIds.dc));
		assertEquals((int) (10000 * game.getLevelProgress()), ((android.widget.ProgressBar) menu.findViewById(ViewIds.experience_progress)).getProgress());
		assertTrue(game.getLevelProgress() > 0);
	}

	@Test
	public void menuCollapsesAndExpands() {
		assertEquals(MenuState.MENU_SHOWN, game.getMenuState().getScreen());
		click(menu);
		assertEquals(MenuState.MENUBUTTON_SHOWN, game.getMenuState().getScreen());
		click(this.<Button>field("backgroundButton"));
		assertEquals(MenuState.MENU_SHOWN, game.getMenuState().getScreen());

		assertFalse(game.getMenuState().isAutoMoveDisabled());
		click(this.<MenuButton>field("mainMenuButton"));
		assertTrue(game.getMenuState().isAutoMoveDisabled());
		click(this.<MenuButton>field("actionsButton"));
		assertTrue(game.getMenuState().isSwipeMoveDisabled());
		click(this.<MenuButton>field("actionsButton"));
		assertFalse(game.getMenuState().isSwipeMoveDisabled());

		// Left alone, the menu folds to its button, then hides.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(MenuState.MENUBUTTON_SHOWN, game.getMenuState().getScreen());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals(MenuState.NOTHING_SHOWN, game.getMenuState().getScreen());
	}

	@Test
	public void modesAndFoodTier() {
		click(menu.editTankButton);
		assertEquals(FishAction.FEED, game.getAppearanceMode());
		assertTrue(menu.editTankButton.isSelected());
		MenuButton food = field("expandTankButton");
		assertEquals(View.VISIBLE, food.getVisibility());
		click(food);
		PopupSelectFood popup = content(PopupSelectFood.class);
		assertNotNull(popup);
		click(popup.findViewById(ViewIds.selectFoodPremiumIcon));
		assertEquals(TankTier.PREMIUM, game.getSelectedAquarium().getTankType());
		assertFalse(popup().isShowing());
		assertEquals(MenuAction.NONE, game.getUpgrades().getScreen());

		click(menu.renameButton);
		assertEquals(FishAction.EDIT_FISH, game.getAppearanceMode());
		click(menu.decoButton);
		assertEquals(FishAction.EDIT_DECO, game.getAppearanceMode());
		click(menu.feedButton);
		assertEquals(FishAction.KNOCK, game.getAppearanceMode());
		click(menu.feedButton);
		assertEquals(FishAction.NORMAL, game.getAppearanceMode());
	}

	@Test
	public void backKeyStepsBack() {
		click(menu.editTankButton);
		click(this.<MenuButton>field("swapTankButton"));
		assertEquals(MenuAction.HELP, game.getUpgrades().getScreen());
		assertNotNull(content(PopupHelp.class));
		GameSession.triggerBack();
		assertEquals(MenuAction.NONE, game.getUpgrades().getScreen());
		GameSession.triggerBack();
		assertEquals(FishAction.NORMAL, game.getAppearanceMode());
		GameSession.triggerBack();
		assertEquals(MenuState.MENUBUTTON_SHOWN, game.getMenuState().getScreen());
	}
}
