package com.ralmeto.android.fishfarm;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.util.List;

/**
 * a habitat variant, identified by its type id
 */
public final class Habitat {

    private static List<Habitat> habitats;

    private int typeId;

    public Habitat(int typeId) {
        this.typeId = typeId;

    }

    /**
     * Unknown habitats map to index 0 instead of -1.
     */
    public static int indexOfHabitat(GameEnvironment gameEnvironment, Habitat habitat) {
        List<Habitat> list = loadAll(gameEnvironment);
        int result = list.indexOf(habitat);
        if (result == -1) {
            result = 0;
        }
        return result;
    }

    public static Habitat first(GameEnvironment gameEnvironment) {
        return loadAll(gameEnvironment).get(0);
    }

    public static Habitat atIndex(GameEnvironment gameEnvironment, int i) {
        // Out-of-range indexes wrap to the first habitat; negative indexes are not caught.
        if (loadAll(gameEnvironment).size() <= i) {
            i = 0;
        }
        return loadAll(gameEnvironment).get(i);
    }

    public static Habitat next(GameEnvironment gameEnvironment, Habitat habitat) {
        List<Habitat> list = loadAll(gameEnvironment);
        int index = list.indexOf(habitat);
        // Wraps past the last entry, and an unknown habitat restarts at the first.
        if (index == -1 || index == list.size() - 1) {
            return list.get(0);
        } else {
            return list.get(index + 1);
        }
    }

    private static List<Habitat> loadAll(GameEnvironment gameEnvironment) {
        // Loaded once and cached for the process; later environments are ignored.
        if (habitats == null) {
            habitats = gameEnvironment.getVariants();
        }
        return habitats;
    }

    public final int getTypeId() {
        return typeId;
    }

}
