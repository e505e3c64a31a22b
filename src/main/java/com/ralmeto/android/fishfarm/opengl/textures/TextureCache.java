/*
 * Caches textures by resource id and evicts them frame by frame. Each getter and markUsed marks a
 * texture as used, and evictUnused unloads every cached texture not marked since its previous
 * call, then resets the marks; calling it once per frame keeps only what that frame used. One fair
 * reentrant lock guards all state, so the getters can call markUsed while already holding it.
 */
package com.ralmeto.android.fishfarm.opengl.textures;

import com.ralmeto.android.fishfarm.infrastructure.GameEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

public final class TextureCache {

    /**
     * Keyed by resource id alone, so a PNG request and a PKM request for the same id share
     * whichever texture was created first.
     */
    HashMap<Integer, Texture> textures;
    /**
     * Marks collected since the last evictUnused, releaseAll or unloadAll.
     */
    HashSet<Texture> usedThisFrame;

    ReentrantLock lock;

    public TextureCache() {
        textures = new HashMap<Integer, Texture>();
        usedThisFrame = new HashSet<Texture>();
        lock = new ReentrantLock(true);
    }

    public final Texture getPngTexture(GL10 gl, int resourceId, GameEnvironment context) {
        lock.lock();
        try {
            Texture texture = textures.get(resourceId);
            if (texture == null) {
                texture = new PngTexture(resourceId, context);
                // The texture is cached whether or not load succeeds; isLoaded tells callers which
                // case they got.
                texture.load(gl);
                textures.put(resourceId, texture);
            }
            markUsed(texture);
            return texture;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Makes no GL calls: entries are marked unloaded and dropped while their GL names are left as
     * they are.
     */
    public final void releaseAll() {
        lock.lock();
        try {
            for (Texture texture : textures.values()) {
                texture.release();
            }
            textures.clear();
            usedThisFrame.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Nothing to do: a texture that is no longer requested is deleted by the next evictUnused,
     * and one still requested by another sprite this frame must stay.
     */
    public final void release(Texture texture) {
    }

    public final void markUsed(Texture texture) {
        lock.lock();
        try {
            usedThisFrame.add(texture);
        } finally {
            lock.unlock();
        }
    }

    public final void evictUnused(GL10 gl) {
        lock.lock();
        try {
            // Collected first so the map is not changed while its values are being iterated.
            ArrayList<Texture> removal = new ArrayList<Texture>();
            for (Texture texture : textures.values()) {
                if (!usedThisFrame.contains(texture)) {
                    removal.add(texture);
                }
            }
            for (Texture texture : removal) {
                // Removed from the map before unloading, so a later request for the same id
                // creates and loads a fresh texture.
                textures.remove(texture.getResourceId());
                texture.unload(gl);
            }
            usedThisFrame.clear();
        } finally {
            lock.unlock();
        }
    }

    public final Texture getPkmTexture(GL10 gl, int resourceId, GameEnvironment context) {
        lock.lock();
        try {
            Texture texture = textures.get(resourceId);
            if (texture == null) {
                texture = new PkmTexture(resourceId, context);
                texture.load(gl);
                textures.put(resourceId, texture);
            }
            markUsed(texture);
            return texture;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike releaseAll, this deletes every GL name, so it needs the current GL10.
     */
    public final void unloadAll(GL10 gl) {
        lock.lock();
        try {
            for (Texture texture : textures.values()) {
                texture.unload(gl);
            }
            textures.clear();
            usedThisFrame.clear();
        } finally {
            lock.unlock();
        }
    }

}
