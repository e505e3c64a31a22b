package com.ralmeto.android.fishfarm.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralmeto.android.fishfarm.Aquarium;
import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.FishSpecies;
import com.ralmeto.android.fishfarm.FishType;
import com.ralmeto.android.fishfarm.Price;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.MenuState;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.ralmeto.android.fishfarm.state.callbacks.PairAction;
import com.ralmeto.android.fishfarm.ui.components.PurchaseOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Saving when the game pauses and loading when it starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

    private GameServer server;
    private ActivityController<MainActivityGooglePlay> activity;

    /**
     * Builds and starts a fresh activity; the session's game is then whatever that start loaded.
     */
    private GameState start() {
        activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
        return GameSession.getGame();
    }

    private void stop() {
        // The pause is what saves the game, so stopping must pass through it.
        activity.pause().stop().destroy();
    }

    @Before
    public void startServer() throws Exception {
        // The game talks to this local server, so its URL must be in DefaultStrings before start()
        // builds the activity.
        server = new GameServer(DefaultStrings.hashSalt);
        DefaultStrings.serverUrl = server.getUrl();
    }

    @After
    public void stopGame() {
        // Skips the stop when the test itself already stopped the game.
        if (!GameSession.isStopped())
            stop();
        server.stop();
    }

    @Test
    public void aRestartRestoresTanksFishDecorationsMoneyAndSettings() {
        GameState game = start();
        Aquarium tank = game.getSelectedAquarium();
        GameSession.grantCurrency(new Price(200, CurrencyType.COWRY));
        Aquarium second = GameSession.buyAquarium();
        second.setName("Reef");
        second.setTankType(TankTier.PREMIUM);
        second.nextGravel();
        Fish fish = GameSession.addItem(second, FishType.findByKind(FishKind2.A, GameSession.getGameContext()));
        fish.setName("Mossy");
        GameSession.applyAction(tank, FishSpecies.findByKind(SpeciesKind.F, GameSession.getGameContext()));
        game.addProgress(40);
        game.setVibrationOn(true);
        game.setTutorialOn(false);
        game.getUpgrades().setBrowseMode(PurchaseOption.Buy);
        game.getMenuState().setAutoMoveDisabled(true);
        GameSession.getInventory().setSmfDisabled(false);
        // Taken just before the stop, so the restored values can be compared exactly, whatever the
        // actions above cost or earned.
        int coins = game.currentWallet().getCoins().getAmount();
        float progress = game.getLevelProgress();
        stop();

        // A new activity and a new GameState: everything asserted below came from the save.
        game = start();
        assertEquals(2, game.getAquariums().size());
        tank = game.getAquariums().get(0);
        second = game.getAquariums().get(1);
        assertEquals(1, tank.getDecorCount());
        assertEquals(SpeciesKind.F, tank.getAllDecor()[0].getSpecies().getKind());
        assertEquals(SpeciesKind.H2, tank.getAllDecor()[1].getSpecies().getKind());
        assertEquals(1, second.getAllDecor().length);
        assertEquals("Reef", second.getName());
        assertEquals(TankTier.PREMIUM, second.getTankType());
        assertEquals(1, second.getFishCount());
        assertEquals(FishKind2.A, second.getFish()[0].getType().getKind());
        assertEquals("Mossy", second.getFish()[0].getName());
        assertEquals(0.5f, second.getFish()[0].getMood(), 0f);
        assertEquals(coins, game.currentWallet().getCoins().getAmount());
        assertEquals(10, game.currentWallet().getCowries().getAmount());
        assertEquals(progress, game.getLevelProgress(), 0f);
        assertEquals(1, game.getCollection().getFishBoughtCount(FishKind2.A));
        assertTrue(game.isVibrationOn());
        assertFalse(game.isTutorialOn());
        assertTrue(game.isSoundEffectsOn());
        assertEquals(PurchaseOption.Buy, game.getUpgrades().getBrowseMode());
        assertTrue(game.getMenuState().isAutoMoveDisabled());
        assertFalse(GameSession.getInventory().isSmfDisabled());
    }

    @Test
    public void theMenuStateListenerGetsThePreviousStateFirst() {
        final MenuState[] seen = new MenuState[2];
        GameSettings settings = start().getMenuState();
        // Set before the listener is attached, so this change is not reported.
        settings.setScreen(MenuState.MENU_SHOWN);
        settings.setScreenListener(new PairAction() {
            @Override
            public void apply(MenuState previous, MenuState next) {
                seen[0] = previous;
                seen[1] = next;
            }
        });
        // Only this change reaches the listener, with the previous state first and the next
        // second.
        settings.setScreen(MenuState.NOTHING_SHOWN);
        assertEquals(MenuState.MENU_SHOWN, seen[0]);
        assertEquals(MenuState.NOTHING_SHOWN, seen[1]);
    }
}
