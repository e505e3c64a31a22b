/*
 * Builds the sprite for one fish by pairing a sprite class chosen by fish kind with a body model
 * that is created once per fish kind and animation type, cached, and then shared by every later
 * sprite with the same pair. JELLY, RAY and WHALE each get their own model and sprite classes, and
 * every other kind falls through to SegmentChainB and SegmentedFish.
 */
package com.ralmeto.android.fishfarm.opengl.fish;

import com.ralmeto.android.fishfarm.Fish;
import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;
import com.ralmeto.android.fishfarm.model.FishKind;

import java.util.Hashtable;

public final class FishFactory {

    /**
     * Static and never cleared, so a cached model lives for the whole process; Hashtable
     * synchronizes each get and put.
     */
    private static Hashtable<FishPartKey, BodyModel> bodyModelCache;

    static {
        bodyModelCache = new Hashtable<FishPartKey, BodyModel>();
    }

    public static FishSprite create(Fish fish, FishKind fishKind,
            int animationType, GameEnvironment worldContext) {
        final FishPartKey key = new FishPartKey(fishKind, animationType);
        BodyModel bodyModel = bodyModelCache.get(key);
        if (bodyModel == null) {
            switch (fishKind) {
            case JELLY:
                bodyModel = new FishMesh(animationType, worldContext);
                break;
            case RAY:
                bodyModel = new SegmentChainA(animationType, worldContext);
                break;
            case WHALE:
                bodyModel = new FishBody(animationType, worldContext);
                break;

            default:
                bodyModel = new SegmentChainB(animationType, worldContext);
            }
            bodyModelCache.put(key, bodyModel);
        }
        FishSprite fishSprite;
        // The casts below hold because both switches branch on the same kind, so a cached model
        // for a key was always built by the matching case above.
        switch (fishKind) {
        case JELLY:
            fishSprite = new TailModel(fish, (FishMesh) bodyModel,
                    worldContext);
            break;
        case RAY:
            fishSprite = new SwayingFin(fish, (SegmentChainA) bodyModel,
                    worldContext);
            break;
        case WHALE:
            fishSprite = new FishAnimator(fish, (FishBody) bodyModel,
                    worldContext);
            break;

        default:
            fishSprite = new SegmentedFish(fish, (SegmentChainB) bodyModel,
                    worldContext);

        }
        return fishSprite;
    }

}
