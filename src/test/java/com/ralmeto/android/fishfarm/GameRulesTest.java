package com.ralmeto.android.fishfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.MainActivityGooglePlay;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.AquariumPurchaseResult;
import com.ralmeto.android.fishfarm.model.BreedResult;
import com.ralmeto.android.fishfarm.model.CurrencyType;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.FishSize;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.PlacementResult;
import com.ralmeto.android.fishfarm.model.PurchaseResult;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.model.TankTier;
import com.ralmeto.android.fishfarm.model.TransferDialogResult;
import com.ralmeto.android.fishfarm.model.TransferResult;
import com.ralmeto.android.fishfarm.model.UnlockResult;
import com.ralmeto.android.fishfarm.model.WaterTypeChangeResult;
import com.ralmeto.android.fishfarm.network.DefaultStrings;
import com.ralmeto.android.fishfarm.server.GameServer;
import com.ralmeto.android.fishfarm.shop.item.ItemType;
import com.ralmeto.android.fishfarm.shop.item.ShopItem;
import com.ralmeto.android.fishfarm.state.GameState;
import com.ralmeto.android.fishfarm.ui.components.FarmStatsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules of the game, run through the session that the game's activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    private GameServer server;
    private ActivityController<MainActivityGooglePlay> activity;
    private GameState game;
    private GameEnvironment env;
    private Aquarium tank;

    @Before
    public void startGame() throws Exception {
        ServerClock.disable();
        server = new GameServer(DefaultStrings.hashSalt);
        DefaultStrings.serverUrl = server.getUrl();
        activity = Robolectric.buildActivity(MainActivityGooglePlay.class).setup();
        game = GameSession.getGame();
        env = GameSession.getGameContext();
        tank = game.getSelectedAquarium();
    }

    @After
    public void stopGame() {
        activity.pause().stop().destroy();
        server.stop();
    }

    private int coins() {
        return game.currentWallet().getCoins().getAmount();
    }

    private int cowries() {
        return game.currentWallet().getCowries().getAmount();
    }

    private FishType fish(FishKind2 kind) {
        return FishType.findByKind(kind, env);
    }

    /** Feeds a fish with cowry food and lets two days pass, so it is content. */
    private void makeContent(Fish fish) {
        GameSession.grantCurrency(new Price(1, CurrencyType.COWRY));
        fish.feed(TankTier.SUPERPREMIUM);
        fish.update(fish.lastUpdateTime + 48 * 3600);
    }

    @Test
    public void newGameHasOneSaltTankWithItsHeaterAndTheStartingMoney() {
        assertEquals(1, game.getAquariums().size());
        assertEquals(Habitat.SALT, tank.getWaterType());
        assertEquals(FishSize.SMALL, tank.getSize());
        assertEquals(0, tank.getFishCount());
        assertEquals(0, tank.getDecorCount());
        assertEquals(1, tank.getAllDecor().length);
        assertEquals(SpeciesKind.H2, tank.getAllDecor()[0].getSpecies().getKind());
        assertEquals(150, coins());
        assertEquals(10, cowries());
        assertEquals(0, game.getLevel());
    }

    @Test
    public void cataloguesListEveryFishAndDecorationInLevelOrder() {
        List<FishType> all = FishType.listAll(env);
        assertEquals(205, all.size());
        assertEquals(126, FishType.listBySizeClass(Habitat.SALT, env).size());
        assertEquals(64, FishType.listBySizeClass(Habitat.FRESH, env).size());
        assertEquals(15, FishType.listBySizeClass(Habitat.BIG, env).size());
        for (int i = 1; i < all.size(); i++) {
            FishType a = all.get(i - 1), b = all.get(i);
            assertTrue(a.getGroupId() < b.getGroupId() || a.getGroupId() == b.getGroupId()
                    && a.getCoinPrice().getAmount() <= b.getCoinPrice().getAmount());
        }
        assertEquals(env.getResources().getString(StringIds.P), fish(FishKind2.A).getName());

        assertEquals(91, FishSpecies.listFiltered(false, env).size());
        // each decoration has a name of its own
        assertEquals(91, FishSpecies.listFiltered(false, env).stream().map(FishSpecies::getName).distinct().count());
        assertEquals(90, FishSpecies.listFiltered(true, env).size());
        for (FishSpecies species : FishSpecies.listForCategory(Habitat.FRESH, env)) {
            assertTrue(species.getWaterType().accepts(Habitat.FRESH));
            assertFalse(species.isPremium());
        }
        assertTrue(FishSpecies.listForCategory(Habitat.BIG, env).isEmpty());
    }

    @Test
    public void buyingAFishChargesItsPriceAndGivesExperience() {
        FishType type = fish(FishKind2.A);
        assertEquals(PlacementResult.SUCCESS, tank.canAddItem(type));

        Fish bought = GameSession.addItem(tank, type);

        assertEquals(150 - type.getBasePrice().getAmount(), coins());
        assertSame(bought, tank.getFish()[0]);
        assertEquals(1, game.getCollection().getFishBoughtCount(FishKind2.A));
        assertTrue(game.getLevelProgress() > 0);
    }

    @Test
    public void aFishIsRefusedForWaterLevelMoneyTrophyAndSpace() {
        assertEquals(PlacementResult.WATERTYPE_INCOMPATIBLE, tank.canAddItem(fish(FishKind2.G1)));
        assertEquals(PlacementResult.EXPERIENCE_NEEDED, tank.canAddItem(fish(FishKind2.T)));

        // Level 13 and enough cowries: fish T still needs the trophy of owning fish F.
        game.addProgress(2000);
        assertEquals(13, game.getLevel());
        GameSession.grantCurrency(new Price(200, CurrencyType.COWRY));
        assertEquals(PlacementResult.TROPHY_NEEDED, tank.canAddItem(fish(FishKind2.T)));
        GameSession.addItem(tank, fish(FishKind2.F));
        assertTrue(GameSession.hasMilestone(Achievement.NEMO));
        assertEquals(PlacementResult.SUCCESS, tank.canAddItem(fish(FishKind2.T)));

        GameSession.chargeCurrency(new Price(coins() - 7, CurrencyType.COIN));
        assertEquals(PlacementResult.COINS_NEEDED, tank.canAddItem(fish(FishKind2.A)));
        GameSession.chargeCurrency(new Price(cowries(), CurrencyType.COWRY));
        assertEquals(PlacementResult.COWRIES_NEEDED, tank.canAddItem(fish(FishKind2.F)));

        GameSession.grantCurrency(new Price(1000, CurrencyType.COIN));
        while (tank.getFishCount() < 10)
            GameSession.addItem(tank, fish(FishKind2.A));
        assertEquals(PlacementResult.TANK_FULL, tank.canAddItem(fish(FishKind2.A)));
    }

    @Test
    public void decorationsAreBoughtWithinTheirOwnCapacityAndSold() {
        FishSpecies rock = FishSpecies.findByKind(SpeciesKind.F, env);
        assertEquals(PlacementResult.SUCCESS, rock.buyStatus(env));
        GameSession.applyAction(tank, rock);
        assertEquals(150 - 30, coins());
        assertEquals(1, tank.getDecorCount());

        // A full set of fish leaves room for decorations.
        GameSession.grantCurrency(new Price(1000, CurrencyType.COIN));
        while (tank.getFishCount() < tank.getMaxFish())
            GameSession.addItem(tank, fish(FishKind2.A));
        assertEquals(PlacementResult.SUCCESS, rock.buyStatus(env));
        while (tank.getDecorCount() < tank.getMaxDecor())
            GameSession.applyAction(tank, rock);
        assertEquals(PlacementResult.TANK_FULL, rock.buyStatus(env));

        int before = coins();
        GameSession.endGesture(tank, tank.getAllDecor()[0]);
        assertEquals(before + 22, coins());
        assertEquals(tank.getMaxDecor() - 1, tank.getDecorCount());
    }

    @Test
    public void sellingAFishGrantsItsPriceForItsMood() {
        // A grown fish sells for half its price, a cowry counting ten coins.
        Fish bought = GameSession.addItem(tank, fish(FishKind2.A));
        int before = coins();
        GameSession.removeItem(tank, bought);
        assertEquals(before + 4, coins());
        assertEquals(0, tank.getFishCount());

        GameSession.grantCurrency(new Price(5, CurrencyType.COWRY));
        bought = GameSession.addItem(tank, fish(FishKind2.F));
        before = coins();
        GameSession.removeItem(tank, bought);
        assertEquals(before + 75, coins());
    }

    @Test
    public void feedingChargesTheFoodTierAndFallsBackToStandardFood() {
        Fish bought = GameSession.addItem(tank, fish(FishKind2.A));
        int before = coins();

        bought.feed(TankTier.PREMIUM);
        assertEquals(before - 5, coins());
        assertEquals(1f, bought.getFeedAmount(), 0f);

        GameSession.chargeCurrency(new Price(cowries(), CurrencyType.COWRY));
        tank.setTankType(TankTier.SUPERPREMIUM);
        Fish other = GameSession.addItem(tank, fish(FishKind2.A));
        other.feed(TankTier.SUPERPREMIUM);
        assertEquals(0, cowries());
        assertEquals(TankTier.STANDARD, tank.getTankType());
        assertEquals(0.2f, other.getFeedAmount(), 0.0001f);
    }

    @Test
    public void fishGrowWithoutFoodAndGetHappyWithFood() {
        Fish adult = GameSession.addItem(tank, fish(FishKind2.A));
        Fish baby = new Fish(tank, env, fish(FishKind2.A), null, true);
        tank.addFish(baby);

        // The game's clock drives the tanks: fish A grows up in half an hour.
        ServerClock.enable();
        baby.lastUpdateTime = ServerClock.getGameTime() - 900;
        adult.lastUpdateTime = ServerClock.getGameTime() - 3600;
        GameSession.updateAquariums();
        assertEquals(0.25f, baby.getMood(), 0.01f);
        baby.update(baby.lastUpdateTime + 2700);
        assertEquals(0.5f, baby.getMood(), 0.001f);

        // A grown fish without food stays as it is; food raises its mood as it is eaten.
        assertEquals(0.5f, adult.getMood(), 0.001f);
        adult.feed(TankTier.STANDARD);
        adult.update(adult.lastUpdateTime + 3600);
        assertTrue(adult.getMood() > 0.5f);
        assertTrue(adult.getFeedAmount() < 0.2f);

        // The hunger text tells when the food makes a fish fully happy: not before, and by then.
        Fish hungry = GameSession.addItem(tank, fish(FishKind2.A));
        hungry.feed(TankTier.STANDARD);
        Matcher numbers = Pattern.compile("\\d+").matcher(hungry.getHungerText());
        int minutes = 0;
        while (numbers.find())
            minutes = minutes * 60 + Integer.parseInt(numbers.group());
        long fed = hungry.lastUpdateTime;
        hungry.update(fed + (minutes - 1) * 60);
        assertTrue(hungry.getMood() < 1f);
        hungry.update(fed + (minutes + 1) * 60);
        assertEquals(1f, hungry.getMood(), 0f);
    }

    @Test
    public void twoContentFishOfOneKindBreedOncePerDay() {
        Fish first = GameSession.addItem(tank, fish(FishKind2.A));
        assertEquals(BreedResult.TOO_SMALL, tank.canBreedFish(first));
        makeContent(first);
        assertEquals(BreedResult.NO_MATE, tank.canBreedFish(first));
        Fish second = GameSession.addItem(tank, fish(FishKind2.A));
        makeContent(second);
        assertEquals(BreedResult.SUCCESS, tank.canBreedFish(first));

        int before = coins();
        Fish baby = GameSession.attachItem(tank, first);

        assertEquals(3, tank.getFishCount());
        assertEquals(0f, baby.getMood(), 0f);
        assertEquals(before - fish(FishKind2.A).getPremiumPrice().getAmount(), coins());
        assertEquals(1, game.getCollection().getFishCaughtCount(FishKind2.A));
        assertEquals(BreedResult.NOT_READY, tank.canBreedFish(first));
        assertEquals(BreedResult.NOT_READY, tank.canBreedFish(second));
        String wait = env.getResources().getString(StringIds.breedNotReadyHours);
        String message = BreedResult.NOT_READY.getMessage(first);
        assertTrue(message, message.equals(String.format(wait, 24, 0)) || message.equals(String.format(wait, 23, 59)));
    }

    @Test
    public void tanksAreBoughtExpandedConvertedAndMovedBetween() {
        assertEquals(PurchaseResult.INSUFFICIENT_FUNDS, Aquarium.canBuyAquarium(env));
        GameSession.grantCurrency(new Price(200, CurrencyType.COWRY));
        assertEquals(PurchaseResult.SUCCESS, Aquarium.canBuyAquarium(env));
        Aquarium second = GameSession.buyAquarium();
        assertEquals(2, game.getAquariums().size());
        assertEquals(SpeciesKind.H2, second.getAllDecor()[0].getSpecies().getKind());
        assertEquals(10, cowries());
        assertEquals(400, Aquarium.getBuyPrice(env).getAmount());

        assertEquals(AquariumPurchaseResult.AQUARIUM_INSUFFICIENT_FUNDS, second.canUpgrade());
        GameSession.grantCurrency(new Price(3000, CurrencyType.COIN));
        assertEquals(AquariumPurchaseResult.SUCCESS, second.upgrade());
        assertEquals(15, second.getMaxFish());
        assertEquals(AquariumPurchaseResult.SUCCESS, second.upgrade());
        assertEquals(AquariumPurchaseResult.AQUARIUM_MAXIMUM_SIZE, second.upgrade());
        assertEquals(3150 - 1000 - 2000, coins());

        // Fresh water needs three tanks, big water level 35.
        assertEquals(WaterTypeChangeResult.FISHWATERTYPE_NOT_AVAILABLE, second.changeWaterType(Habitat.FRESH));
        assertEquals(UnlockResult.SUCCESS, Aquarium.checkWaterTypeUnlock(Habitat.FRESH, true, env));
        assertEquals(UnlockResult.BIG_HIGHER_LEVEL_NEEDED, Aquarium.checkWaterTypeUnlock(Habitat.BIG, false, env));
        GameSession.grantCurrency(new Price(400, CurrencyType.COWRY));
        Aquarium third = GameSession.buyAquarium();
        Fish fish = GameSession.addItem(second, fish(FishKind2.A));
        assertEquals(WaterTypeChangeResult.AQUARIUM_NOT_EMPTY, second.changeWaterType(Habitat.FRESH));

        assertEquals(TransferDialogResult.SUCCESS, tank.canAddFish(fish));
        GameSession.moveItem(second, tank, fish);
        assertEquals(0, second.getFishCount());
        assertSame(tank, fish.getPond());
        assertEquals(WaterTypeChangeResult.SUCCESS, second.changeWaterType(Habitat.FRESH));
        assertEquals(TransferDialogResult.WATERTYPE_INCOMPATIBLE, second.canAddFish(fish));
        assertTrue(GameSession.hasMilestone(Achievement.MULTIPLE_TANKS));

        GameSession.applyAction(tank, FishSpecies.findByKind(SpeciesKind.F, env));
        FishState rock = tank.getAllDecor()[0];
        assertEquals(TransferResult.WATERTYPE_INCOMPATIBLE, second.canPlaceDecor(rock));
        assertEquals(TransferResult.SUCCESS, third.canPlaceDecor(rock));
        GameSession.clampDrag(tank, third, rock);
        assertEquals(0, tank.getDecorCount());
        assertEquals(1, third.getDecorCount());

        com.ralmeto.android.fishfarm.Habitat background = second.getBackground();
        Cycle gravel = second.getGravel();
        second.nextBackground();
        second.nextGravel();
        assertNotEquals(background, second.getBackground());
        assertNotEquals(gravel, second.getGravel());
    }

    @Test
    public void experienceRaisesTheLevelAtTheThresholds() {
        // 10 experience counts 9, 20 counts 16: 25 in all, between level 1 (10) and level 2 (30).
        game.addProgress(10);
        assertEquals(0, game.getLevel());
        game.addProgress(20);
        assertEquals(1, game.getLevel());
        assertEquals(0.75f, game.getLevelProgress(), 0.001f);

        // The level-up shows the farm statistics a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        assertTrue(((ViewGroup) shown.getContentView()).getChildAt(0) instanceof FarmStatsView);
    }

    @Test
    public void shopItemsGrantAndRefundWhatTheyHold() {
        ShopItem pack = ItemType.COWRIES1000.createItem();
        pack.purchase();
        assertEquals(1010, cowries());
        assertEquals(1000, game.getCiaCount());
        pack.refund();
        assertEquals(10, cowries());
        assertEquals(0, game.getCiaCount());

        ShopItem exchange = ItemType.EXCHANGE.createItem();
        exchange.purchase();
        assertTrue(GameSession.hasMilestone(Achievement.EXCHANGE));
        exchange.refund();
        assertFalse(Achievement.EXCHANGE.isUnlocked());
    }

    @Test
    public void gameTimeFollowsTheServerAndNotALocalClockThatRunsAhead() {
        long now = System.currentTimeMillis();
        ServerClock.disable();
        // Since the last sync the local clock went on 120 s, the server only 60 s.
        game.setLocalTime(now - 120000);
        game.setStartTime(5000000);
        ServerClock.syncServerTime(5060000);
        assertEquals(now / 1000 - 60, ServerClock.getGameTime(), 2);

        // Game time never goes back behind the last saved time.
        ServerClock.disable();
        assertEquals(game.getLastKnownTime(), ServerClock.getGameTime());
        ServerClock.enable();
    }
}
