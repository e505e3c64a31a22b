package com.ralmeto.android.fishfarm;

import android.content.SharedPreferences;

import com.ralmeto.android.androidutilities.infrastructure.StatePersistable;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.infrastructure.GameSession;
import com.ralmeto.android.fishfarm.infrastructure.PrefsScrambler;
import com.ralmeto.android.fishfarm.model.SpeciesKind;
import com.ralmeto.android.fishfarm.opengl.GlUtils;
import com.ralmeto.android.fishfarm.opengl.sprites.BaseSprite;
import com.ralmeto.android.fishfarm.opengl.sprites.BubbleSystem;
import com.ralmeto.android.fishfarm.opengl.sprites.Obstacle;

/**
 * model for a fish
 *
 */
public final class FishState implements StatePersistable {
    Aquarium aquarium;
    FishSpecies species;
    BaseSprite model;
    GameEnvironment gameContext;

    public FishState(Aquarium aquarium, FishSpecies species, GameEnvironment gameContext) {
        this.aquarium = aquarium;
        this.species = species;
        this.gameContext = gameContext;
    }

    public FishState(Aquarium aquarium, GameEnvironment gameContext) {
        this.aquarium = aquarium;
        this.gameContext = gameContext;
    }

    /**
     * Keys depend on list positions, so reordering aquariums or decor changes which entries are
     * read.
     */
    private static final String speciesKey(int aquariumIndex, int fishIndex) {
        return "A." + aquariumIndex + ".D" + fishIndex + ".SP";
    }

    private static final String xKey(int aquariumIndex, int fishIndex) {
        return "A." + aquariumIndex + ".D" + fishIndex + ".X";
    }

    private static final String yKey(int aquariumIndex, int fishIndex) {
        return "A." + aquariumIndex + ".D" + fishIndex + ".Y";
    }

    private static final String zKey(int aquariumIndex, int fishIndex) {
        return "A." + aquariumIndex + ".D" + fishIndex + ".Z";
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void save(SharedPreferences.Editor edit) {
        // Sandboxed games never write fish state.
        if (!gameContext.isSandboxed()) {
            int aquaIdx = GameSession.getGame().getAquariums().indexOf(aquarium);
            int fishIdx = aquarium.getDecorIndex(this);
            edit.putString(speciesKey(aquaIdx, fishIdx), PrefsScrambler.substitute(species.getKind().name()));
            edit.putFloat(xKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[0]));
            edit.putFloat(yKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[1]));
            edit.putFloat(zKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[2]));
        }
    }

    /**
     * Writes the same keys and values as save().
     */
    @Override
    public final void saveDefault(SharedPreferences.Editor edit) {
        if (!gameContext.isSandboxed()) {
            int aquaIdx = GameSession.getGame().getAquariums().indexOf(aquarium);
            int fishIdx = aquarium.getDecorIndex(this);
            edit.putString(speciesKey(aquaIdx, fishIdx), PrefsScrambler.substitute(species.getKind().name()));
            edit.putFloat(xKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[0]));
            edit.putFloat(yKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[1]));
            edit.putFloat(zKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(getModel().getPosition()[2]));
        }
    }

    @Override
    public final void load(SharedPreferences state) {
        if (!gameContext.isSandboxed()) {
            int aquaIdx = GameSession.getGame().getAquariums().indexOf(aquarium);
            int fishIdx = aquarium.getDecorIndex(this);
            // A missing key defaults to kind N; a stored name that is not a SpeciesKind makes
            // valueOf throw.
            species = FishSpecies.findByKind(SpeciesKind.valueOf(
                            PrefsScrambler.unsubstitute(
                                    state.getString(
                                            speciesKey(aquaIdx, fishIdx),
                                            PrefsScrambler.substitute(SpeciesKind.N.name()))
                            )
                    ),
                    gameContext);
            // Missing x defaults to the tank's bottom offset.
            float startX = PrefsScrambler.scrambleFloat(state.getFloat(xKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(GlUtils.getBottomOffset(aquarium.getSize()))));
            // Out-of-range x is moved to half the violated bound, not clamped to it.
            if (startX > GlUtils.getRightOffset(aquarium.getSize())) {
                startX = GlUtils.getRightOffset(aquarium.getSize()) / 2f;
            }
            if (startX < GlUtils.getLeftOffset(aquarium.getSize())) {
                startX = GlUtils.getLeftOffset(aquarium.getSize()) / 2f;
            }
            getModel().setPosition(startX,
                    PrefsScrambler.scrambleFloat(state.getFloat(yKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(-185))),
                    PrefsScrambler.scrambleFloat(state.getFloat(zKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(300))));
        }
    }

    /**
     * Mirror of load() only for sandboxed games; the aquarium index is passed in and x is not
     * range-checked.
     */
    public final void loadFishAt(SharedPreferences state, int aquaIdx) {
        if (gameContext.isSandboxed()) {
            int fishIdx = aquarium.getDecorIndex(this);
            species = FishSpecies.findByKind(SpeciesKind.valueOf(
                            PrefsScrambler.unsubstitute(
                                    state.getString(
                                            speciesKey(aquaIdx, fishIdx),
                                            PrefsScrambler.substitute(SpeciesKind.N.name()))
                            )
                    ),
                    gameContext);
            float startX = PrefsScrambler.scrambleFloat(state.getFloat(xKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(GlUtils.getBottomOffset(aquarium.getSize()))));
            float startY = PrefsScrambler.scrambleFloat(state.getFloat(yKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(-185)));
            float startZ = PrefsScrambler.scrambleFloat(state.getFloat(zKey(aquaIdx, fishIdx), PrefsScrambler.scrambleFloat(300)));
            getModel().setPosition(startX, startY, startZ);
        }
    }

    /**
     * @return the aquarium
     */
    public final Aquarium getAquarium() {
        return aquarium;
    }

    /**
     * @return the species
     */
    public final FishSpecies getSpecies() {
        return species;
    }

    /**
     * Model type is fixed by the species when first requested, so species must be set before this
     * is called.
     */
    public final BaseSprite getModel() {
        if (model == null) {
            GameEnvironment gameEnvironment = gameContext;
            model = species.getKind() == SpeciesKind.H2 ? new BubbleSystem(this, gameEnvironment) : new Obstacle(this, gameEnvironment);
        }
        return model;
    }
}
