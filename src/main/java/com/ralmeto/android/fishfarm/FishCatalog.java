/*
 * Builds one shared table of fish definitions the first time the game asks for it, and hands back
 * that same table on every later call. loadFishTypes creates each FishType from positional
 * arguments, including a habitat, a name read from the environment's string resources, numeric
 * values and several enum and drawable IDs. It stores the result in a static field and then passes
 * it to sortFish from FishTypeSorter. Later calls skip construction and return what the field
 * holds. The GameEnvironment therefore matters only on the call that actually builds the list. A
 * construction failure escapes as a RuntimeException and leaves the field unset.
 */
package com.ralmeto.android.fishfarm;

import com.ralmeto.android.androidutilities.exceptions.ParameterException;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.model.Achievement;
import com.ralmeto.android.fishfarm.model.BodyType;
import com.ralmeto.android.fishfarm.model.FishKind;
import com.ralmeto.android.fishfarm.model.FishKind2;
import com.ralmeto.android.fishfarm.model.Habitat;
import com.ralmeto.android.fishfarm.model.NoneOption;

import java.util.Arrays;
import java.util.List;

/**
 * Concrete source of fish definitions for FishTypeSorter: it supplies the list through the
 * loadFishTypes override, and the inherited sortFish is applied to that list before it is
 * returned. The class is final and adds no instance state, so every instance shares the single
 * static table below. Two FishCatalog objects therefore always answer with the same list object
 * once it has been built. Code that needs different definitions for different environments cannot
 * get them from separate instances, because the first built list wins for all of them.
 */
public final class FishCatalog extends FishTypeSorter {

    /**
     * Holds the built table for the whole class loader, and is null until the first loadFishTypes
     * call completes construction. The null check in loadFishTypes treats null as "not built yet",
     * so assigning null here from other code in the package would make the next call rebuild the
     * table and sort it again. The field is package-private rather than private, so code in the
     * same package can read or replace it directly. A replacement list is returned unsorted unless
     * it is sorted beforehand, because sortFish runs only inside the null branch.
     */
    static List<FishType> fishDefinitions;

    /**
     * Returns the fish table, creating it on demand. For example, the first call with an
     * environment E1 finds the field null, builds every entry with names resolved through E1,
     * sorts, stores and returns the list. A second call with a different environment E2 finds the
     * field set and returns the same list at once, so E2 is never consulted and the names stay
     * those E1 produced. The method is final, so subclasses of FishTypeSorter further down cannot
     * change this lazy, build-once behaviour through this class.
     */
    @Override
    protected final List<FishType> loadFishTypes(final GameEnvironment environment) {

        // The definitions are built once, kept in a static field and sorted after creation.
        if (fishDefinitions == null) {
            // The try block covers only the construction of the list. If any FishType constructor
            // raises ParameterException, the assignment to fishDefinitions never happens, because
            // Java evaluates every constructor argument and every asList element before the
            // assignment runs. The field keeps its previous null value and sortFish is skipped,
            // since the exception leaves the method before that call is reached. A later call
            // therefore starts the whole construction again from the first entry rather than
            // continuing from a partly filled table.
            try {
                // Arrays.asList wraps the freshly built array in a fixed-size list. Elements can
                // be replaced through set, which a sort performed in place relies on, but add or
                // remove throw UnsupportedOperationException. New fish must therefore be added
                // here in source, not appended at run time. Entries are positional and come in two
                // shapes. The first entry passes 12.f, 8, 0, 1, 5, 0 followed by three floats,
                // 0.5f, 0.5f and 0.5f, before its Achievement. The fourth entry passes only two
                // floats, 2.f and 2.f, so FishType offers both constructor forms. Dropping or
                // adding one float silently selects the other constructor, or breaks compilation.
                // Drawable IDs repeat across entries; DrawableIds.dX is used by both the first and
                // fourth, so they cannot serve as unique keys.
                fishDefinitions = Arrays.asList(
                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.P), // fish name
                                12.f,
                                8,
                                0,
                                1,
                                5,
                                0,
                                0.5f,
                                0.5f,
                                0.5f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A,
                                DrawableIds.dX,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.O
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.cA), // fish name
                                12.f,
                                10,
                                0,
                                1,
                                8,
                                0,
                                0.25f,
                                0.25f,
                                0.25f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W8,
                                DrawableIds.ht,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cr
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.X), // fish name
                                12.0f,
                                0,
                                5,
                                4,
                                40,
                                0,
                                1.f,
                                1.f,
                                0.75f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B,
                                DrawableIds.el,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.W
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.Q), // fish name
                                12.0f,
                                20,
                                0,
                                6,
                                13,
                                1,
                                2.f,
                                2.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C,
                                DrawableIds.dX,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.P
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.av), // fish name
                                13.f,
                                0,
                                10,
                                4,
                                75,
                                1,
                                1.f,
                                2.f,
                                1.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D,
                                DrawableIds.eE,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ar
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.ax), // fish name
                                13.f,
                                60,
                                0,
                                9,
                                40,
                                2,
                                3.f,
                                3.f,
                                2.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E,
                                DrawableIds.dC,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.at
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.bt), // fish name
                                13.f,
                                0,
                                15,
                                16,
                                120,
                                2,
                                4.f,
                                4.f,
                                2.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F,
                                DrawableIds.fH,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bn
                        ),

                        new FishType(
                                Habitat.SALT,      // habitat
                                environment.getResources().getString(StringIds.v), // fish name
                                13.f,
                                95,
                                0,
                                22,
                                55,
                                3,
                                6.f,
                                5.f,
                                3.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G,
                                DrawableIds.dC,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.u
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bv), // fish name
                                13.f,
                                0,
                                20,
                                30,
                                126,
                                3,
                                8.f,
                                7.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H,
                                DrawableIds.fJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bn
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bu), // fish name
                                13.f,
                                130,
                                0,
                                40,
                                80,
                                4,
                                10.f,
                                8.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I,
                                DrawableIds.fI,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bo
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bn), // fish name
                                13.f,
                                0,
                                30,
                                48,
                                175,
                                4,
                                11.f,
                                10.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J,
                                DrawableIds.ft,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.bh
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bK), // fish name
                                13.f,
                                180,
                                0,
                                70,
                                120,
                                5,
                                12.f,
                                12.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K,
                                DrawableIds.gg,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bD
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ba), // fish name
                                14.f,
                                0,
                                40,
                                80,
                                220,
                                5,
                                13.f,
                                14.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L,
                                DrawableIds.fi,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aW
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aX), // fish name
                                14.f,
                                260,
                                0,
                                90,
                                150,
                                6,
                                14.f,
                                16.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M,
                                DrawableIds.ff,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aT
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aW), // fish name
                                14.f,
                                0,
                                50,
                                100,
                                250,
                                7,
                                15.f,
                                16.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N,
                                DrawableIds.fe,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aS
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aZ), // fish name
                                14.f,
                                500,
                                0,
                                120,
                                280,
                                8,
                                16.f,
                                17.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O,
                                DrawableIds.fh,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aV
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aY), // fish name
                                14.f,
                                0,
                                65,
                                130,
                                330,
                                9,
                                17.f,
                                18.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P,
                                DrawableIds.fg,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aU
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.am), // fish name
                                14.f,
                                700,
                                0,
                                140,
                                400,
                                10,
                                18.f,
                                19.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q,
                                DrawableIds.ex,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ai
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.an), // fish name
                                14.f,
                                0,
                                85,
                                150,
                                500,
                                11,
                                19.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R,
                                DrawableIds.ey,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aj
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ae), // fish name
                                15.f,
                                950,
                                0,
                                170,
                                600,
                                12,
                                20.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S,
                                DrawableIds.er,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ab
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ac), // fish name
                                15.f,
                                0,
                                110,
                                180,
                                650,
                                13,
                                21.f,
                                22.f,
                                Achievement.NEMO, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T,
                                DrawableIds.ep,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.Z
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ad), // fish name
                                15.f,
                                1200,
                                0,
                                240,
                                750,
                                14,
                                22.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U,
                                DrawableIds.eq,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aa
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bW), // fish name
                                15.f,
                                0,
                                140,
                                300,
                                900,
                                15,
                                23.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V,
                                DrawableIds.gp,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bP
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.af), // fish name
                                15.f,
                                1600,
                                0,
                                400,
                                1000,
                                16,
                                24.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W,
                                DrawableIds.es,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ac
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ch), // fish name
                                8.f,
                                0,
                                180,
                                440,
                                1100,
                                17,
                                25.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X,
                                DrawableIds.gJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ca
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cz), // fish name
                                15.f,
                                2000,
                                0,
                                510,
                                1250,
                                18,
                                26.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y,
                                DrawableIds.hs,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cq
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.l), // fish name
                                15.f,
                                0,
                                200,
                                610,
                                1150,
                                25,
                                28.f,
                                19.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z,
                                DrawableIds.dt,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.k
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.B), // fish name
                                15.f,
                                2100,
                                0,
                                555,
                                1300,
                                20,
                                29.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A1,
                                DrawableIds.du,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.w
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.H), // fish name
                                15.f,
                                0,
                                200,
                                600,
                                1150,
                                23,
                                29.f,
                                22.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B1,
                                DrawableIds.dK,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.G
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aG), // fish name
                                15.f,
                                0,
                                200,
                                590,
                                1200,
                                21,
                                30.f,
                                22.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C1,
                                DrawableIds.eO,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aC
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bL), // fish name
                                15.f,
                                2200,
                                0,
                                570,
                                1350,
                                22,
                                28.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D1,
                                DrawableIds.gh,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bE
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bR), // fish name
                                15.f,
                                2200,
                                0,
                                600,
                                1250,
                                24,
                                29.f,
                                22.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E1,
                                DrawableIds.gl,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bK
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ci), // fish name
                                8.f,
                                0,
                                200,
                                560,
                                1300,
                                19,
                                30.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F1,
                                DrawableIds.gK,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ca
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.n), // fish name
                                13.f,
                                0,
                                35,
                                150,
                                220,
                                5,
                                21.f,
                                19.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G1,
                                DrawableIds.dx,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.m
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.G), // fish name
                                13.f,
                                265,
                                0,
                                110,
                                150,
                                6,
                                22.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H1,
                                DrawableIds.dx,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.F
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.at), // fish name
                                14.5f,
                                0,
                                60,
                                240,
                                330,
                                9,
                                22.f,
                                22.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I1,
                                DrawableIds.fj,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ap
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bb), // fish name
                                13.f,
                                490,
                                0,
                                220,
                                280,
                                8,
                                21.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J1,
                                DrawableIds.fj,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aX
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bw), // fish name
                                10.5f,
                                16,
                                0,
                                15,
                                12,
                                1,
                                13.f,
                                7.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K1,
                                DrawableIds.fK,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bp
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bE), // fish name
                                13.f,
                                680,
                                0,
                                250,
                                400,
                                10,
                                23.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L1,
                                DrawableIds.fQ,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.bx
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bJ), // fish name
                                14.f,
                                0,
                                82,
                                300,
                                500,
                                11,
                                24.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M1,
                                DrawableIds.fQ,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.bC
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ce), // fish name
                                12.f,
                                0,
                                52,
                                200,
                                250,
                                7,
                                21.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N1,
                                DrawableIds.gG,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bX
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cq), // fish name
                                11.5f,
                                930,
                                0,
                                360,
                                600,
                                12,
                                26.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O1,
                                DrawableIds.gW,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ci
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cr), // fish name
                                11.5f,
                                0,
                                105,
                                380,
                                650,
                                13,
                                25.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P1,
                                DrawableIds.gX,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ci
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cB), // fish name
                                13.f,
                                70,
                                0,
                                30,
                                40,
                                2,
                                13.f,
                                11.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q1,
                                DrawableIds.hu,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cs
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cG), // fish name
                                13.f,
                                0,
                                22,
                                90,
                                120,
                                3,
                                18.f,
                                16.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R1,
                                DrawableIds.hz,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cx
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cV), // fish name
                                13.f,
                                140,
                                0,
                                70,
                                85,
                                4,
                                19.f,
                                14.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S1,
                                DrawableIds.fK,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cN
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cn), // fish name
                                14.f,
                                1150,
                                0,
                                420,
                                750,
                                14,
                                25.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T1,
                                DrawableIds.gT,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cf
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cQ), // fish name
                                14.f,
                                0,
                                135,
                                450,
                                900,
                                15,
                                25.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U1,
                                DrawableIds.iT,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cI
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cU), // fish name
                                14.f,
                                1500,
                                0,
                                500,
                                1000,
                                16,
                                29.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V1,
                                DrawableIds.iW,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.cM
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bN), // fish name
                                14.f,
                                0,
                                185,
                                520,
                                1100,
                                17,
                                28.f,
                                22.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W1,
                                DrawableIds.iW,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bG
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bV), // fish name
                                14.f,
                                1950,
                                0,
                                540,
                                1250,
                                18,
                                29.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X1,
                                DrawableIds.go,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bO
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.L), // fish name
                                14.f,
                                0,
                                190,
                                560,
                                1300,
                                19,
                                29.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y1,
                                DrawableIds.dU,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.K
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.M), // fish name
                                14.5f,
                                2000,
                                0,
                                555,
                                1300,
                                20,
                                28.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z1,
                                DrawableIds.dU,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.L
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.Z), // fish name
                                13.f,
                                0,
                                200,
                                590,
                                1200,
                                21,
                                29.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A2,
                                DrawableIds.em,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.Y
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.aa), // fish name
                                13.f,
                                2150,
                                0,
                                570,
                                1350,
                                22,
                                29.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B2,
                                DrawableIds.en,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.Y
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ab), // fish name
                                13.f,
                                0,
                                200,
                                600,
                                1150,
                                23,
                                28.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C2,
                                DrawableIds.eo,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.Y
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ck), // fish name
                                14.f,
                                2200,
                                0,
                                600,
                                1250,
                                24,
                                28.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D2,
                                DrawableIds.gM,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cc
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bC), // fish name
                                15.f,
                                0,
                                200,
                                610,
                                1150,
                                25,
                                29.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E2,
                                DrawableIds.fO,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bv
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ca), // fish name
                                13.f,
                                0,
                                45,
                                120,
                                170,
                                6,
                                20.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F2,
                                DrawableIds.gu,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bT
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cj), // fish name
                                13.f,
                                0,
                                60,
                                240,
                                300,
                                8,
                                20.f,
                                20.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G2,
                                DrawableIds.gL,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cb
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cl), // fish name
                                28.5f,
                                0,
                                550,
                                1800,
                                2400,
                                43,
                                49.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H2,
                                DrawableIds.gN,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cd
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cC), // fish name
                                18.f,
                                5500,
                                0,
                                1700,
                                2400,
                                42,
                                50.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I2,
                                DrawableIds.hv,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ct
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cH), // fish name
                                15.f,
                                2800,
                                0,
                                750,
                                1500,
                                28,
                                34.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J2,
                                DrawableIds.hB,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cy
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bQ), // fish name
                                15.f,
                                2500,
                                0,
                                650,
                                1400,
                                26,
                                30.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K2,
                                DrawableIds.gk,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bJ
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cm), // fish name
                                14.f,
                                3800,
                                0,
                                1000,
                                1900,
                                34,
                                40.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L2,
                                DrawableIds.gS,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ce
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bB), // fish name
                                15.f,
                                0,
                                440,
                                1200,
                                2100,
                                37,
                                44.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M2,
                                DrawableIds.fN,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bu
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.aE), // fish name
                                15.f,
                                3400,
                                0,
                                950,
                                1800,
                                32,
                                39.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N2,
                                DrawableIds.eN,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aA
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.be), // fish name
                                15.f,
                                3000,
                                0,
                                850,
                                1600,
                                30,
                                37.f,
                                27.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O2,
                                DrawableIds.fm,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ba
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.aA), // fish name
                                12.f,
                                0,
                                15,
                                70,
                                80,
                                2,
                                14.f,
                                12.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P2,
                                DrawableIds.eI,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aw
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bG), // fish name
                                13.f,
                                0,
                                260,
                                700,
                                1400,
                                27,
                                32.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q2,
                                DrawableIds.fS,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bz
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cJ), // fish name
                                15.f,
                                4200,
                                0,
                                1000,
                                2000,
                                36,
                                42.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R2,
                                DrawableIds.hG,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cA
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.al), // fish name
                                15.f,
                                5000,
                                0,
                                1500,
                                2200,
                                40,
                                48.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S2,
                                DrawableIds.ew,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ah
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.S), // fish name
                                15.f,
                                0,
                                290,
                                800,
                                1600,
                                29,
                                36.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T2,
                                DrawableIds.ea,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.R
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aF), // fish name
                                14.f,
                                0,
                                520,
                                1600,
                                2200,
                                41,
                                49.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U2,
                                DrawableIds.fA,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aB
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.w), // fish name
                                15.f,
                                0,
                                320,
                                900,
                                1700,
                                31,
                                38.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V2,
                                DrawableIds.dE,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.y
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.x), // fish name
                                15.f,
                                0,
                                360,
                                850,
                                2000,
                                33,
                                34.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W2,
                                DrawableIds.dF,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.z
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.as), // fish name
                                15.f,
                                4600,
                                0,
                                1300,
                                2100,
                                38,
                                46.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X2,
                                DrawableIds.eC,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ao
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cF), // fish name
                                27.5f,
                                0,
                                500,
                                1800,
                                2000,
                                39,
                                58.f,
                                40.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y2,
                                DrawableIds.hy,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cw
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.ay), // fish name
                                26.5f,
                                0,
                                400,
                                1500,
                                1700,
                                35,
                                55.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z2,
                                DrawableIds.eG,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.au
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.c), // fish name
                                15.f,
                                0,
                                650,
                                800,
                                5000,
                                47,
                                32.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A3,
                                DrawableIds.hH,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.b
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.h), // fish name
                                14.f,
                                0,
                                700,
                                900,
                                5400,
                                49,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B3,
                                DrawableIds.hI,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.g
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.i), // fish name
                                15.f,
                                0,
                                750,
                                900,
                                6000,
                                51,
                                32.f,
                                28.f,
                                Achievement.BACKUP, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C3,
                                DrawableIds.hJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.h
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.o), // fish name
                                14.f,
                                7000,
                                0,
                                900,
                                5500,
                                48,
                                32.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D3,
                                DrawableIds.hK,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.n
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.u), // fish name
                                14.f,
                                0,
                                800,
                                1100,
                                6700,
                                53,
                                32.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E3,
                                DrawableIds.hL,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.t
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.A), // fish name
                                15.f,
                                6500,
                                0,
                                600,
                                5000,
                                46,
                                28.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F3,
                                DrawableIds.hM,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.v
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.D), // fish name
                                13.5f,
                                0,
                                600,
                                600,
                                4200,
                                45,
                                32.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G3,
                                DrawableIds.hN,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.C
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.E), // fish name
                                15.f,
                                8000,
                                0,
                                1100,
                                6500,
                                52,
                                32.f,
                                31.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H3,
                                DrawableIds.hO,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.D
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.Y), // fish name
                                14.f,
                                9500,
                                0,
                                1200,
                                8000,
                                58,
                                35.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I3,
                                DrawableIds.hW,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.X
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ai), // fish name
                                15.f,
                                11000,
                                0,
                                1350,
                                9600,
                                64,
                                40.f,
                                27.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J3,
                                DrawableIds.hY,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ae
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.aj), // fish name
                                15.f,
                                0,
                                950,
                                1200,
                                8100,
                                59,
                                36.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K3,
                                DrawableIds.hZ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.af
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ao), // fish name
                                13.f,
                                6000,
                                0,
                                600,
                                4500,
                                44,
                                30.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L3,
                                DrawableIds.ia,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ak
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bg), // fish name
                                13.f,
                                8500,
                                0,
                                1150,
                                7000,
                                54,
                                34.f,
                                30.f,
                                Achievement.HAPPY, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M3,
                                DrawableIds.ie,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bb
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.by), // fish name
                                15.f,
                                0,
                                1050,
                                1400,
                                9200,
                                63,
                                39.f,
                                28.f,
                                Achievement.HAPPY, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N3,
                                DrawableIds.ih,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.br
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bP), // fish name
                                14.f,
                                0,
                                900,
                                1200,
                                7500,
                                57,
                                34.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O3,
                                DrawableIds.ii,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bI
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cy), // fish name
                                14.f,
                                10000,
                                0,
                                1300,
                                8400,
                                60,
                                38.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P3,
                                DrawableIds.ip,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cp
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cS), // fish name
                                15.f,
                                10500,
                                0,
                                1100,
                                9100,
                                62,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q3,
                                DrawableIds.ix,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cJ
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bf), // fish name
                                15.f,
                                0,
                                850,
                                1200,
                                7200,
                                55,
                                35.f,
                                28.f,
                                Achievement.EXCHANGE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R3,
                                DrawableIds.id,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ba
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.bm), // fish name
                                26.5f,
                                7500,
                                0,
                                1500,
                                5000,
                                50,
                                50.f,
                                40.f,
                                Achievement.SHARK_BREEDER, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S3,
                                DrawableIds.sharkBreederFishImage,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bg
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.bx), // fish name
                                26.5f,
                                9000,
                                0,
                                1800,
                                6800,
                                56,
                                50.f,
                                40.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T3,
                                DrawableIds.ig,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bq
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.bS), // fish name
                                26.5f,
                                0,
                                1000,
                                1800,
                                7800,
                                61,
                                50.f,
                                40.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U3,
                                DrawableIds.ij,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bL
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cX), // fish name
                                26.5f,
                                0,
                                1100,
                                1800,
                                8800,
                                65,
                                50.f,
                                40.f,
                                Achievement.MULTIPLE_TANKS, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V3,
                                DrawableIds.iy,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cP
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.b), // fish name
                                12.f,
                                8000,
                                0,
                                1100,
                                6500,
                                66,
                                32.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W3,
                                DrawableIds.cX,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.a
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.j), // fish name
                                13.f,
                                8500,
                                0,
                                1200,
                                7500,
                                67,
                                34.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X3,
                                DrawableIds.dr,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.i
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.J), // fish name
                                14.f,
                                9000,
                                0,
                                1250,
                                7500,
                                68,
                                36.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y3,
                                DrawableIds.dR,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.I
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ag), // fish name
                                13.f,
                                0,
                                950,
                                950,
                                8200,
                                69,
                                28.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z3,
                                DrawableIds.et,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ad
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.aw), // fish name
                                14.f,
                                10000,
                                0,
                                1400,
                                8800,
                                70,
                                40.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A4,
                                DrawableIds.eF,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.as
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cK), // fish name
                                14.f,
                                10500,
                                0,
                                1100,
                                9000,
                                71,
                                32.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B4,
                                DrawableIds.iJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cB
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cW), // fish name
                                13.f,
                                11000,
                                0,
                                1150,
                                9600,
                                72,
                                33.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C4,
                                DrawableIds.iX,
                                BodyType.RAY,
                                FishKind.STANDARD,
                                DrawableIds.cO
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aK), // fish name
                                15.f,
                                11500,
                                0,
                                950,
                                10300,
                                86,
                                27.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D4,
                                DrawableIds.eS,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aG
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aL), // fish name
                                15.f,
                                9000,
                                0,
                                750,
                                8000,
                                73,
                                24.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E4,
                                DrawableIds.eT,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aH
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aM), // fish name
                                15.f,
                                0,
                                1050,
                                1050,
                                9200,
                                93,
                                30.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F4,
                                DrawableIds.eU,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aI
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aN), // fish name
                                15.f,
                                10500,
                                0,
                                1040,
                                9400,
                                90,
                                30.f,
                                27.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G4,
                                DrawableIds.eV,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aJ
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aO), // fish name
                                15.f,
                                9800,
                                0,
                                1100,
                                8650,
                                77,
                                32.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H4,
                                DrawableIds.eW,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aK
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aP), // fish name
                                15.f,
                                0,
                                1000,
                                1050,
                                8600,
                                87,
                                30.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I4,
                                DrawableIds.eX,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aL
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aQ), // fish name
                                15.f,
                                0,
                                900,
                                1200,
                                7500,
                                83,
                                36.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J4,
                                DrawableIds.eY,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aM
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.d), // fish name
                                13.f,
                                11000,
                                0,
                                1000,
                                9800,
                                92,
                                28.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K4,
                                DrawableIds.cZ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.c
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.e), // fish name
                                15.f,
                                10500,
                                0,
                                1310,
                                9400,
                                81,
                                39.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L4,
                                DrawableIds.da,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.d
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.f), // fish name
                                15.f,
                                10800,
                                0,
                                1400,
                                9600,
                                84,
                                40.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M4,
                                DrawableIds.da,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.e
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.m), // fish name
                                15.f,
                                0,
                                960,
                                1200,
                                8300,
                                75,
                                36.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N4,
                                DrawableIds.dv,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.l
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.z), // fish name
                                14.f,
                                11000,
                                0,
                                1100,
                                9900,
                                85,
                                31.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O4,
                                DrawableIds.dH,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.B
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.R), // fish name
                                15.f,
                                10000,
                                0,
                                1000,
                                8800,
                                79,
                                29.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P4,
                                DrawableIds.dZ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.Q
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.az), // fish name
                                14.f,
                                10000,
                                0,
                                1280,
                                8700,
                                88,
                                38.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q4,
                                DrawableIds.eH,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.av
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bh), // fish name
                                12.f,
                                9500,
                                0,
                                960,
                                8200,
                                74,
                                28.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R4,
                                DrawableIds.fn,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bc
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bi), // fish name
                                14.f,
                                0,
                                1000,
                                1150,
                                8700,
                                80,
                                33.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S4,
                                DrawableIds.fp,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bd
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bk), // fish name
                                13.f,
                                11000,
                                0,
                                980,
                                10000,
                                82,
                                28.f,
                                23.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T4,
                                DrawableIds.fr,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.be
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.br), // fish name
                                15.f,
                                0,
                                1000,
                                1150,
                                8900,
                                78,
                                34.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U4,
                                DrawableIds.fx,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bl
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bX), // fish name
                                12.f,
                                9600,
                                0,
                                1400,
                                8400,
                                76,
                                40.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V4,
                                DrawableIds.gr,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bQ
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cs), // fish name
                                15.f,
                                0,
                                950,
                                720,
                                8700,
                                89,
                                24.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W4,
                                DrawableIds.hf,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cj
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cO), // fish name
                                14.f,
                                0,
                                1000,
                                880,
                                9000,
                                91,
                                26.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X4,
                                DrawableIds.iR,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cG
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cD), // fish name
                                25.f,
                                0,
                                1050,
                                1300,
                                9000,
                                95,
                                36.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y4,
                                DrawableIds.hw,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cu
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cM), // fish name
                                29.f,
                                12000,
                                0,
                                1800,
                                9900,
                                98,
                                48.f,
                                48.f,
                                Achievement.SHARK_BREEDER, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z4,
                                DrawableIds.iP,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cE
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.g), // fish name
                                13.5f,
                                0,
                                1050,
                                950,
                                9600,
                                97,
                                26.f,
                                21.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A5,
                                DrawableIds.dq,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.f
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bz), // fish name
                                15.f,
                                10000,
                                0,
                                1050,
                                9000,
                                94,
                                30.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B5,
                                DrawableIds.fL,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bs
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cd), // fish name
                                15.f,
                                10500,
                                0,
                                1000,
                                9400,
                                96,
                                28.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C5,
                                DrawableIds.gF,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bW
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bj), // fish name
                                14.f,
                                0,
                                1000,
                                1000,
                                8800,
                                99,
                                30.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D5,
                                DrawableIds.fq,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aa
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cw), // fish name
                                15.f,
                                11000,
                                0,
                                1110,
                                9800,
                                100,
                                32.f,
                                28.f,
                                Achievement.MULTIPLE_TANKS, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E5,
                                DrawableIds.hj,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cn
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aB), // fish name
                                13.f,
                                0,
                                950,
                                880,
                                8200,
                                101,
                                26.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K5,
                                DrawableIds.eJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ax
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cx), // fish name
                                13.f,
                                10000,
                                0,
                                950,
                                8900,
                                102,
                                28.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q5,
                                DrawableIds.hk,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.co
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cP), // fish name
                                13.f,
                                0,
                                1000,
                                1100,
                                8800,
                                103,
                                32.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S5,
                                DrawableIds.iS,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cH
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aR), // fish name
                                15.f,
                                10700,
                                0,
                                1400,
                                9400,
                                104,
                                40.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T5,
                                DrawableIds.eZ,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aN
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.U), // fish name
                                15.f,
                                0,
                                1050,
                                1300,
                                9100,
                                105,
                                38.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H5,
                                DrawableIds.ei,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.T
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.W), // fish name
                                15.f,
                                10000,
                                0,
                                1250,
                                8800,
                                106,
                                36.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I5,
                                DrawableIds.ek,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.V
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bF), // fish name
                                15.f,
                                0,
                                1020,
                                980,
                                8700,
                                107,
                                28.f,
                                36.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M5,
                                DrawableIds.fR,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.by
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bU), // fish name
                                15.f,
                                11000,
                                0,
                                1020,
                                9600,
                                108,
                                30.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O5,
                                DrawableIds.gm,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bM
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.co), // fish name
                                15.f,
                                0,
                                990,
                                1150,
                                8700,
                                109,
                                34.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P5,
                                DrawableIds.gU,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cg
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cI), // fish name
                                15.f,
                                10400,
                                0,
                                950,
                                9100,
                                110,
                                28.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R5,
                                DrawableIds.hF,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cz
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aS), // fish name
                                15.f,
                                0,
                                1050,
                                1020,
                                9400,
                                111,
                                30.f,
                                25.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U5,
                                DrawableIds.fa,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aO
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aI), // fish name
                                15.f,
                                10000,
                                0,
                                1090,
                                8600,
                                112,
                                32.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L5,
                                DrawableIds.eQ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aE
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ar), // fish name
                                15.f,
                                0,
                                1000,
                                1220,
                                8700,
                                113,
                                36.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J5,
                                DrawableIds.eB,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.an
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.k), // fish name
                                14.f,
                                10500,
                                0,
                                1290,
                                9300,
                                114,
                                38.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F5,
                                DrawableIds.ds,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.j
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bI), // fish name
                                13.f,
                                0,
                                980,
                                1000,
                                8500,
                                115,
                                29.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N5,
                                DrawableIds.fV,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bB
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.F), // fish name
                                15.f,
                                10800,
                                0,
                                1110,
                                9600,
                                116,
                                33.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G5,
                                DrawableIds.dJ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.E
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.T), // fish name
                                15.f,
                                0,
                                1000,
                                800,
                                9000,
                                117,
                                24.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W5,
                                DrawableIds.eb,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.S
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bZ), // fish name
                                13.f,
                                10000,
                                0,
                                1070,
                                8660,
                                118,
                                30.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X5,
                                DrawableIds.gt,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bS
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.C), // fish name
                                13.f,
                                0,
                                950,
                                1000,
                                8100,
                                119,
                                28.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E6,
                                DrawableIds.dD,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.x
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cb), // fish name
                                14.f,
                                11000,
                                0,
                                1200,
                                9600,
                                120,
                                35.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L6,
                                DrawableIds.gv,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bU
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bc), // fish name
                                14.f,
                                0,
                                1050,
                                1250,
                                9000,
                                121,
                                36.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I6,
                                DrawableIds.fk,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aY
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bA), // fish name
                                15.f,
                                10500,
                                0,
                                1110,
                                9200,
                                122,
                                30.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z5,
                                DrawableIds.fM,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bt
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.q), // fish name
                                14.f,
                                0,
                                980,
                                950,
                                8700,
                                123,
                                26.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D6,
                                DrawableIds.dy,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.p
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bp), // fish name
                                13.f,
                                10700,
                                0,
                                750,
                                9500,
                                124,
                                22.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J6,
                                DrawableIds.fv,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bj
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aq), // fish name
                                14.f,
                                0,
                                1000,
                                1040,
                                8500,
                                125,
                                30.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G6,
                                DrawableIds.eA,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.am
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cg), // fish name
                                14.f,
                                10200,
                                0,
                                1300,
                                8600,
                                126,
                                38.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A6,
                                DrawableIds.gI,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bZ
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cv), // fish name
                                14.f,
                                0,
                                1030,
                                1110,
                                8900,
                                127,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N6,
                                DrawableIds.hi,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cm
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bs), // fish name
                                15.f,
                                11000,
                                0,
                                1110,
                                9600,
                                128,
                                33.f,
                                31.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K6,
                                DrawableIds.fy,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bm
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.y), // fish name
                                26.5f,
                                0,
                                900,
                                1450,
                                7200,
                                129,
                                40.f,
                                39.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V5,
                                DrawableIds.dG,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.A
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cf), // fish name
                                14.f,
                                10000,
                                0,
                                1000,
                                8550,
                                130,
                                29.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M6,
                                DrawableIds.gH,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bY
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ak), // fish name
                                15.f,
                                0,
                                950,
                                1250,
                                7900,
                                131,
                                36.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y5,
                                DrawableIds.ev,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ag
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cL), // fish name
                                15.f,
                                10500,
                                0,
                                850,
                                9300,
                                132,
                                24.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O6,
                                DrawableIds.iM,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cC
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.t), // fish name
                                15.f,
                                0,
                                1000,
                                1050,
                                8700,
                                133,
                                30.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C6,
                                DrawableIds.dB,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.s
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ap), // fish name
                                15.f,
                                10200,
                                0,
                                1110,
                                8900,
                                134,
                                31.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F6,
                                DrawableIds.ez,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.al
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aD), // fish name
                                15.f,
                                0,
                                980,
                                1110,
                                8350,
                                135,
                                33.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H6,
                                DrawableIds.eM,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.az
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.O), // fish name
                                14.f,
                                10000,
                                0,
                                1150,
                                8600,
                                136,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q6,
                                DrawableIds.dW,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.N
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aV), // fish name
                                15.f,
                                0,
                                950,
                                930,
                                8300,
                                137,
                                26.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.D7,
                                DrawableIds.fd,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aR
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bO), // fish name
                                13.f,
                                10500,
                                0,
                                1220,
                                9100,
                                138,
                                34.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R6,
                                DrawableIds.gj,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bH
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aT), // fish name
                                15.f,
                                0,
                                980,
                                1250,
                                8400,
                                139,
                                36.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.B7,
                                DrawableIds.fb,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aP
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bl), // fish name
                                14.5f,
                                11000,
                                0,
                                1100,
                                9700,
                                140,
                                30.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U6,
                                DrawableIds.fs,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bf
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aH), // fish name
                                14.f,
                                0,
                                1000,
                                1000,
                                8800,
                                141,
                                29.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.X6,
                                DrawableIds.eP,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aD
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cc), // fish name
                                13.f,
                                10200,
                                0,
                                900,
                                9200,
                                142,
                                25.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.A7,
                                DrawableIds.gw,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bV
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.bq), // fish name
                                14.f,
                                0,
                                960,
                                1200,
                                8200,
                                143,
                                35.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T6,
                                DrawableIds.fw,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bk
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cT), // fish name
                                14.f,
                                10500,
                                0,
                                1110,
                                9200,
                                144,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Z6,
                                DrawableIds.iV,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cL
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.p), // fish name
                                14.f,
                                10400,
                                0,
                                850,
                                9200,
                                146,
                                24.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P6,
                                DrawableIds.dw,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.o
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.cN), // fish name
                                13.f,
                                0,
                                950,
                                1050,
                                8350,
                                145,
                                29.f,
                                27.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S6,
                                DrawableIds.iQ,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cF
                        ),

                        new FishType(
                                Habitat.FRESH,  // habitat
                                environment.getResources().getString(StringIds.ct), // fish name
                                13.f,
                                0,
                                1000,
                                1190,
                                8500,
                                147,
                                33.f,
                                35.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V6,
                                DrawableIds.hg,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ck
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aU), // fish name
                                15.f,
                                0,
                                990,
                                1300,
                                8500,
                                149,
                                36.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.C7,
                                DrawableIds.fc,
                                BodyType.STANDARD,
                                FishKind.JELLY,
                                DrawableIds.aQ
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.au), // fish name
                                14.f,
                                10000,
                                0,
                                860,
                                8850,
                                148,
                                24.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W6,
                                DrawableIds.eD,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aq
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bH), // fish name
                                14.f,
                                10100,
                                0,
                                1150,
                                8600,
                                150,
                                32.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Y6,
                                DrawableIds.fU,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bA
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.r), // fish name
                                12.f,
                                10000,
                                0,
                                900,
                                8800,
                                151,
                                26.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.W7,
                                DrawableIds.dz,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.q
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.N), // fish name
                                13.f,
                                0,
                                1000,
                                1300,
                                8600,
                                152,
                                36.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.S7,
                                DrawableIds.dV,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.M
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cp), // fish name
                                13.f,
                                10500,
                                0,
                                1000,
                                9300,
                                153,
                                28.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.M7,
                                DrawableIds.gV,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.ch
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bY), // fish name
                                14.f,
                                0,
                                1100,
                                900,
                                9900,
                                154,
                                25.f,
                                24.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.N7,
                                DrawableIds.gs,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bR
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bD), // fish name
                                13.f,
                                11000,
                                0,
                                1050,
                                9600,
                                155,
                                30.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.P7,
                                DrawableIds.fP,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bw
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.V), // fish name
                                14.f,
                                0,
                                1000,
                                1150,
                                8600,
                                156,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.R7,
                                DrawableIds.ej,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.U
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.K), // fish name
                                14.f,
                                10100,
                                0,
                                950,
                                8800,
                                157,
                                27.f,
                                29.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.T7,
                                DrawableIds.dT,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.J
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.aC), // fish name
                                22.f,
                                0,
                                980,
                                1200,
                                8400,
                                158,
                                34.f,
                                32.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.J7,
                                DrawableIds.eL,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.ay
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.cu), // fish name
                                24.f,
                                10000,
                                0,
                                1000,
                                8600,
                                159,
                                29.f,
                                31.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.I7,
                                DrawableIds.hh,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.cl
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bM), // fish name
                                14.f,
                                0,
                                950,
                                900,
                                8250,
                                160,
                                26.f,
                                28.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.O7,
                                DrawableIds.gi,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.bF
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.bo), // fish name
                                28.5f,
                                15000,
                                0,
                                1150,
                                13600,
                                161,
                                32.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.E7,
                                DrawableIds.fu,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.bi
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.bT), // fish name
                                15.f,
                                0,
                                1000,
                                1250,
                                8600,
                                162,
                                36.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.F7,
                                DrawableIds.gn,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.bN
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.aJ), // fish name
                                14.f,
                                11000,
                                0,
                                850,
                                9800,
                                163,
                                24.f,
                                26.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.Q7,
                                DrawableIds.eR,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.aF
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.ah), // fish name
                                15.f,
                                0,
                                960,
                                1200,
                                8100,
                                164,
                                35.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.G7,
                                DrawableIds.iN,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.cD
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.I), // fish name
                                14.f,
                                10500,
                                0,
                                1000,
                                9300,
                                165,
                                28.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.U7,
                                DrawableIds.dP,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.H
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cR), // fish name
                                13.f,
                                0,
                                950,
                                1100,
                                8200,
                                166,
                                31.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.L7,
                                DrawableIds.iU,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.cK
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.s), // fish name
                                14.f,
                                10000,
                                0,
                                1200,
                                8600,
                                167,
                                35.f,
                                33.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.V7,
                                DrawableIds.dA,
                                BodyType.STANDARD,
                                FishKind.STANDARD,
                                DrawableIds.r
                        ),

                        new FishType(
                                Habitat.BIG,  // habitat
                                environment.getResources().getString(StringIds.bd), // fish name
                                28.f,
                                0,
                                1500,
                                1150,
                                13500,
                                168,
                                32.f,
                                34.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.K7,
                                DrawableIds.fl,
                                BodyType.STANDARD,
                                FishKind.WHALE,
                                DrawableIds.aZ
                        ),

                        new FishType(
                                Habitat.SALT,  // habitat
                                environment.getResources().getString(StringIds.cE), // fish name
                                15.f,
                                11000,
                                0,
                                1000,
                                9700,
                                169,
                                28.f,
                                30.f,
                                Achievement.NONE, // needed achivement
                                NoneOption.NONE,
                                FishKind2.H7,
                                DrawableIds.hx,
                                BodyType.RAY,
                                FishKind.RAY,
                                DrawableIds.cv
                        )
                );
            } catch (ParameterException e) {
                // Converts the caught ParameterException into an unchecked RuntimeException, so
                // the overridden loadFishTypes keeps its signature without declaring the checked
                // exception. The original exception is passed as the cause, so its stack trace and
                // message remain available to whoever logs the failure. Because this happens
                // during the first load, any caller asking for fish types sees the failure
                // immediately rather than getting a partial or empty list. The NON-NLS marker
                // keeps the message out of translation tooling.
                throw new RuntimeException("Incorrect FishDefinition", e); //NON-NLS
            }

            // Runs only inside the null branch, right after a successful build, so the inherited
            // sortFish is applied once per construction and never on cache hits. The argument is
            // the same list object that is stored in the field and later returned. Any reordering
            // sortFish performs in place is therefore what every later caller sees, and the source
            // order of the entries above does not have to match the order callers get. If sortFish
            // throws, the field is already assigned, so the next call returns the list without
            // retrying the sort.
            sortFish(fishDefinitions);
        }

        // Returns the shared list itself, not a copy. Callers all receive the same fixed-size
        // object, and a set on it from one caller changes what every other caller and every later
        // call sees. When construction failed, this line is not reached because the
        // RuntimeException has already left the method. On a normal path the value is never null:
        // the field was either already set or has just been assigned inside the branch above.
        return fishDefinitions;
    }
}
